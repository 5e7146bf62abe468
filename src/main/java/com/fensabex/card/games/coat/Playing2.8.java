/*
 * Animates dealing and card play on a six-seat table and makes the moves for bot seats.
 * animateDeal reads a deal message, slides each seat's dealt card from the table centre to that
 * seat, then either shows the tutorial prompt or announces who plays first and starts the next
 * round. playBotCard asks the CardBot for a card based on where the bot sits relative to the
 * trick's lead seat, counts aces and kings, records suits a seat has shown it lacks, and builds
 * the play message passed to handleTurnMessage. animatePlay moves a seat's card view toward the
 * table, and the animating2 flag makes removeCard run once per play. All three read the shared
 * seat numbers, screen coordinates and gameState, which must be set before any of them runs.
 */
package com.fensabex.card.games.coat;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fensabex.card.games.database.CardBot;
import com.fensabex.card.games.database.CardHelper;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Playing2 extends Activity implements View.OnClickListener {
	/**
	 * Y target of the card dealt to bottomSection in animateDeal, paired with handOffset as its X
	 * target.
	 */
	int cardWidth3;
	/**
	 * X and Y target, with centerTop, of the card dealt to mySeat (bottomCardTurn) in animateDeal.
	 */
	int centerLeft;
	int centerTop;
	ImageView bottomCard;
	ImageView playedCardView2;
	ImageView playedCardView3;
	ImageView playedCardView4;
	ImageView playedCardView5;
	ImageView playedCardView6;
	ImageView cardImageS;
	ImageView cardImageT;
	ImageView cardImageU;
	ImageView cardImageV;
	ImageView cardImageW;
	ImageView bottomCardTurn;
	ImageView animCardBottom;
	ImageView animCardLeft;
	ImageView animCardTop;
	ImageView animCardRight;
	ImageView animCardRightTop;
	ImageView animCardLeftTop;
	TextView statusText;
	FrameLayout tutorialFrame;
	Button tutorialButton;
	TextView tutorialText;
	Animation blinkAnimation;
	FrameLayout tableLayout;
	FrameLayout tableLayout2;
	/**
	 * Subtracted from bottomCard's absolute top in animatePlay to get the vertical travel of a
	 * played card.
	 */
	int boardTopMargin;
	/**
	 * Start point of every deal animation; each deal target is turned into a delta by subtracting
	 * centerX or centerY.
	 */
	int centerX;
	int centerY;
	/**
	 * Y target for the card dealt to topSeat, which moves only vertically.
	 */
	int pileTopY;
	int seatLeftX;
	int dealtSlotA;
	int cardHeight3;
	int sideTopRight;
	int bottomRightHandSize;
	int dealtSlotE;
	int handOffset;
	/**
	 * Aces played by bots, one counter per suit letter K, L, S and F, raised in playBotCard.
	 */
	public int aceCountK;
	public int aceCountL;
	public int aceCountS;
	public int aceCountF;
	/**
	 * Kings played by bots, one counter per suit letter, raised in playBotCard.
	 */
	public int kingCountK;
	public int kingCountL;
	public int kingCountS;
	public int kingCountF;
	/**
	 * Card views indexed by seat number, so a seat value reads its view directly.
	 */
	ImageView[] cardViews;
	/**
	 * Indexed by seat and subtracted from bottomCard's absolute left to give a played card's
	 * horizontal travel.
	 */
	int[] cardIds;
	/**
	 * True while a play animation is pending; whichever path clears it first is the one that calls
	 * removeCard.
	 */
	boolean animating2;
	int mySeat;
	int leftSeat;
	int bottomRightSeat;
	int topSeat;
	int bottomSection;
	int rightSeat;
	/**
	 * Length of the play animation; the mid-play redraw is posted at half this value.
	 */
	long animDuration;
	HashMap<String, String> gameSettings;
	boolean tutorialMode;
	int tutorialNextStep;
	/**
	 * When false, animatePlay removes the card at once instead of waiting for an animation to end.
	 */
	boolean animationsEnabled;
	String gameType;
	CardHelper gameState;
	/**
	 * When true, playBotCard builds the play message but does not pass it to handleTurnMessage.
	 */
	boolean localOnly;
	/**
	 * Parallel to cardBackIds and trumpCardImages: the image for cardCodes[i] sits at index i in
	 * each.
	 */
	String[] cardCodes;
	int[] cardBackIds;
	int[] trumpCardImages;

	/**
	 * Moves the card shown for seat from its view toward bottomCard's position, turning it half a
	 * turn, and removes it when done. The travel is bottomCard's absolute left minus
	 * cardIds[seat], and its absolute top minus boardTopMargin.
	 */
	private void animatePlay(final int seat) {
		tutorialFrame.setVisibility(View.GONE);

		// Set before the animation starts so that the end callback, or the branch with animations
		// off, removes the card exactly once.
		animating2 = true;
		bottomCard.setVisibility(View.GONE);

		String cardPlayed = "";
		// Every code found in the seat's hand updates the images, so if several match, the highest
		// index is what ends up in cardPlayed and on both views.
		for (int i = 0; i < cardCodes.length; i++) {

			if (gameState.hands.get(seat).contains((cardCodes[i]))) {
				cardPlayed = (cardCodes[i]);
				// The trump image set is used when the seat's hand contains the trumpSuit value;
				// otherwise the card back images are used.
				if (gameState.hands.get(seat).contains(gameState.trumpSuit)) {
					cardViews[seat].setImageResource(trumpCardImages[i]);
					bottomCard.setBackgroundResource(trumpCardImages[i]);
				} else {
					cardViews[seat].setImageResource(cardBackIds[i]);
					bottomCard.setBackgroundResource(cardBackIds[i]);
				}
				// hukum "N" means no suit has been led yet, so the first card played sets it to
				// the part of its code before the first hyphen.
				if (gameState.hukum.equals("N")) {
					String[] spbcut = cardCodes[i].split("-");
					gameState.hukum = spbcut[0];
				}
			}
		}

		AnimationSet ams2 = new AnimationSet(true);

		RotateAnimation rotateAnim2 = new RotateAnimation(0, 180,
				Animation.RELATIVE_TO_SELF, (float) 0.5,
				Animation.RELATIVE_TO_SELF, (float) 0.5);
		// The 50 ms offset with a duration of animDuration - 50 makes the rotation end with the
		// translation; with animDuration 500 it runs from 50 to 500 ms.
		rotateAnim2.setStartOffset(50);
		rotateAnim2.setDuration(animDuration - 50);
		ams2.addAnimation(rotateAnim2);

		float storedValue2 = (getAbsoluteLeft(bottomCard) - (cardIds[seat]));
		float storedValue2h = (getAbsoluteTop(bottomCard) - boardTopMargin);

		new StringBuilder("WWWWWWWWWWWWWWWWW HHHHHHHHHHHHHHH:: ").append(canPlayCard(cardPlayed));

		// A card that canPlayCard accepts gets a translation that holds its end position and a
		// brief pop: it grows to 1.1 over 400 ms, then shrinks back from 600 to 700 ms. Any other
		// card only translates.
		if (canPlayCard(cardPlayed)) {
			TranslateAnimation anim = new TranslateAnimation(0,
					storedValue2, 0,
					storedValue2h);
			anim.setDuration(animDuration);
			anim.setFillAfter(true);
			ams2.addAnimation(anim);

			ScaleAnimation ska = new ScaleAnimation(1, 1.1f, 1, 1.1f,
					Animation.RELATIVE_TO_SELF, (float) 0.5,
					Animation.RELATIVE_TO_SELF, (float) 0.5);
			ska.setDuration(400);
			ska.setFillAfter(true);
			ams2.addAnimation(ska);

			ska = new ScaleAnimation(1.1f, 1f, 1.1f, 1f,
					Animation.RELATIVE_TO_SELF, (float) 0.5,
					Animation.RELATIVE_TO_SELF, (float) 0.5);
			ska.setDuration(100);
			ska.setStartOffset(600);
			ska.setFillAfter(true);
			ams2.addAnimation(ska);
		} else {
			TranslateAnimation anim = new TranslateAnimation(0,
					storedValue2, 0,
					storedValue2h);
			anim.setDuration(animDuration);
			ams2.addAnimation(anim);
		}
		ams2.setFillAfter(false);

		// With animations off, no end callback will fire, so the flag is cleared and the card
		// removed here.
		if (animationsEnabled)
			cardViews[seat].startAnimation(ams2);
		else if (animating2) {
			animating2 = false;
			removeCard(seat);
		}
		// Halfway through the move the card view is raised and the table redrawn so the moving
		// card draws above the other views; any error is ignored.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					cardViews[seat].bringToFront();
					tableLayout2.invalidate();

					bringTableLayerToFront();
				} catch (Exception e) {
				}
			}
		}, animDuration / 2);
		bringSeatCardsToFront();
		ams2.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The flag check stops a second removal if the card was already removed in the
				// branch with animations off.
				try {
					if (animating2) {
						animating2 = false;

						removeCard(seat);
					}
				} catch (Exception e) {
				}
			}
		});
	}

	/**
	 * Hides all card views through setCardsVisible(false).
	 */
	static void hideCards(Playing2 playing) {
		playing.setCardsVisible(false);
	}

	// Lets the bot at the given seat choose a card and sends the play to the server
	static void playBotCard(Playing2 playing, int seat) {
		try {
			JSONObject message = new JSONObject();
			message.put("seat", seat);
			// section is sent as "hs" only when gameType is "K" and no trump is set yet.
			int section = playing.findSectionOf(playing.gameState.hukum, seat);
			CardBot bot = playing.gameState.bot;
			// Stays "N" when seat matches none of the five bot seats handled below, or when the
			// lead seat matches none of the branches.
			String card = "N";
			// The bot's choice depends on how many players came before it in this trick
			if (seat == bot.state.sixthSeat) {
				// In each branch the bot leads or plays second through sixth. From third place on,
				// void records of seats that played earlier are passed to considerVoids first. In
				// fourth and sixth place, playAgainstVoid runs if hasVoid reports a void for
				// another seat. For example, seat sixthSeat with leadSeat thirdSeat considers
				// bottomRightSeatVoids, may call playAgainstVoid for topSeatVoids, then uses
				// playFourth.
				if (bot.state.leadSeat == bot.state.sixthSeat) {
					card = bot.leadCard(bot.state.sixthHand);
				} else if (bot.state.leadSeat == bot.state.fifthSeat) {
					card = bot.playSecond(bot.state.sixthHand);
				} else if (bot.state.leadSeat == bot.state.fourthSeat) {
					bot.considerVoids(bot.state.bottomRightSeatVoids);
					card = bot.playThird(bot.state.sixthHand);
				} else if (bot.state.leadSeat == bot.state.thirdSeat) {
					bot.considerVoids(bot.state.bottomRightSeatVoids);
					if (bot.hasVoid(bot.state.topSeatVoids)) {
						bot.playAgainstVoid();
					}
					card = bot.playFourth(bot.state.sixthHand);
				} else if (bot.state.leadSeat == bot.state.secondSeat) {
					bot.considerVoids(bot.state.bottomRightSeatVoids);
					bot.considerVoids(bot.state.bottomSectionVoids);
					card = bot.playFifth(bot.state.sixthHand);
				} else if (bot.state.leadSeat == bot.state.firstSeat) {
					bot.considerVoids(bot.state.bottomRightSeatVoids);
					bot.considerVoids(bot.state.bottomSectionVoids);
					if (bot.hasVoid(bot.state.rightSeatVoids)) {
						bot.playAgainstVoid();
					}
					card = bot.playSixth(bot.state.sixthHand);
				}
			} else if (seat == bot.state.fourthSeat) {
				if (bot.state.leadSeat == bot.state.fourthSeat) {
					card = bot.leadCard(bot.state.fourthHand);
				} else if (bot.state.leadSeat == bot.state.thirdSeat) {
					card = bot.playSecond(bot.state.fourthHand);
				} else if (bot.state.leadSeat == bot.state.secondSeat) {
					bot.considerVoids(bot.state.bottomSectionVoids);
					card = bot.playThird(bot.state.fourthHand);
				} else if (bot.state.leadSeat == bot.state.firstSeat) {
					bot.considerVoids(bot.state.bottomSectionVoids);
					if (bot.hasVoid(bot.state.rightSeatVoids)) {
						bot.playAgainstVoid();
					}
					card = bot.playFourth(bot.state.fourthHand);
				} else if (bot.state.leadSeat == bot.state.sixthSeat) {
					bot.considerVoids(bot.state.bottomSectionVoids);
					bot.considerVoids(bot.state.mySeatVoids);
					card = bot.playFifth(bot.state.fourthHand);
				} else if (bot.state.leadSeat == bot.state.fifthSeat) {
					bot.considerVoids(bot.state.bottomSectionVoids);
					bot.considerVoids(bot.state.mySeatVoids);
					if (bot.hasVoid(bot.state.leftSeatVoids)) {
						bot.playAgainstVoid();
					}
					card = bot.playSixth(bot.state.fourthHand);
				}
			} else if (seat == bot.state.secondSeat) {
				if (bot.state.leadSeat == bot.state.secondSeat) {
					card = bot.leadCard(bot.state.secondHand);
				} else if (bot.state.leadSeat == bot.state.firstSeat) {
					card = bot.playSecond(bot.state.secondHand);
				} else if (bot.state.leadSeat == bot.state.sixthSeat) {
					bot.considerVoids(bot.state.mySeatVoids);
					card = bot.playThird(bot.state.secondHand);
				} else if (bot.state.leadSeat == bot.state.fifthSeat) {
					bot.considerVoids(bot.state.mySeatVoids);
					if (bot.hasVoid(bot.state.leftSeatVoids)) {
						bot.playAgainstVoid();
					}
					card = bot.playFourth(bot.state.secondHand);
				} else if (bot.state.leadSeat == bot.state.fourthSeat) {
					bot.considerVoids(bot.state.mySeatVoids);
					bot.considerVoids(bot.state.bottomRightSeatVoids);
					card = bot.playFifth(bot.state.secondHand);
				} else if (bot.state.leadSeat == bot.state.thirdSeat) {
					bot.considerVoids(bot.state.mySeatVoids);
					bot.considerVoids(bot.state.bottomRightSeatVoids);
					if (bot.hasVoid(bot.state.topSeatVoids)) {
						bot.playAgainstVoid();
					}
					card = bot.playSixth(bot.state.secondHand);
				}
			} else if (seat == bot.state.fifthSeat) {
				if (bot.state.leadSeat == bot.state.fifthSeat) {
					card = bot.leadCard(bot.state.fifthHand);
				} else if (bot.state.leadSeat == bot.state.fourthSeat) {
					card = bot.playSecond(bot.state.fifthHand);
				} else if (bot.state.leadSeat == bot.state.thirdSeat) {
					bot.considerVoids(bot.state.topSeatVoids);
					card = bot.playThird(bot.state.fifthHand);
				} else if (bot.state.leadSeat == bot.state.secondSeat) {
					bot.considerVoids(bot.state.topSeatVoids);
					if (bot.hasVoid(bot.state.bottomSectionVoids)) {
						bot.playAgainstVoid();
					}
					card = bot.playFourth(bot.state.fifthHand);
				} else if (bot.state.leadSeat == bot.state.firstSeat) {
					bot.considerVoids(bot.state.topSeatVoids);
					bot.considerVoids(bot.state.rightSeatVoids);
					card = bot.playFifth(bot.state.fifthHand);
				} else if (bot.state.leadSeat == bot.state.sixthSeat) {
					bot.considerVoids(bot.state.topSeatVoids);
					bot.considerVoids(bot.state.rightSeatVoids);
					if (bot.hasVoid(bot.state.mySeatVoids)) {
						bot.playAgainstVoid();
					}
					card = bot.playSixth(bot.state.fifthHand);
				}
			} else if (seat == bot.state.thirdSeat) {
				if (bot.state.leadSeat == bot.state.thirdSeat) {
					card = bot.leadCard(bot.state.thirdHand);
				} else if (bot.state.leadSeat == bot.state.secondSeat) {
					card = bot.playSecond(bot.state.thirdHand);
				} else if (bot.state.leadSeat == bot.state.firstSeat) {
					bot.considerVoids(bot.state.rightSeatVoids);
					card = bot.playThird(bot.state.thirdHand);
				} else if (bot.state.leadSeat == bot.state.sixthSeat) {
					bot.considerVoids(bot.state.rightSeatVoids);
					if (bot.hasVoid(bot.state.mySeatVoids)) {
						bot.playAgainstVoid();
					}
					card = bot.playFourth(bot.state.thirdHand);
				} else if (bot.state.leadSeat == bot.state.fifthSeat) {
					bot.considerVoids(bot.state.rightSeatVoids);
					bot.considerVoids(bot.state.leftSeatVoids);
					card = bot.playFifth(bot.state.thirdHand);
				} else if (bot.state.leadSeat == bot.state.fourthSeat) {
					bot.considerVoids(bot.state.rightSeatVoids);
					bot.considerVoids(bot.state.leftSeatVoids);
					if (bot.hasVoid(bot.state.bottomRightSeatVoids)) {
						bot.playAgainstVoid();
					}
					card = bot.playSixth(bot.state.thirdHand);
				}
			}

			// Count aces (14) and kings (13) played, per suit
			if (getCardRank(card) == 14) {
				if (getCardSuit(card).equals("K")) {
					playing.aceCountK++;
				} else if (getCardSuit(card).equals("S")) {
					playing.aceCountS++;
				} else if (getCardSuit(card).equals("F")) {
					playing.aceCountF++;
				} else if (getCardSuit(card).equals("L")) {
					playing.aceCountL++;
				}
			} else if (getCardRank(card) == 13) {
				if (getCardSuit(card).equals("K")) {
					playing.kingCountK++;
				} else if (getCardSuit(card).equals("S")) {
					playing.kingCountS++;
				} else if (getCardSuit(card).equals("F")) {
					playing.kingCountF++;
				} else if (getCardSuit(card).equals("L")) {
					playing.kingCountL++;
				}
			}

			// A seat that plays trump off the current suit cannot follow that suit
			if (!playing.gameState.hukum.equals(getCardSuit(card))
					&& getCardSuit(card).equals(playing.gameState.trumpSuit)) {
				String currentSuit = playing.gameState.hukum;
				// Seats are matched against this activity's seat numbers, and voids go into
				// gameState's lists, not into the bot's state.
				if (seat == playing.mySeat) {
					markVoidSuit(playing.gameState.mySeatVoids, currentSuit);
				} else if (seat == playing.leftSeat) {
					markVoidSuit(playing.gameState.leftSeatVoids, currentSuit);
				} else if (seat == playing.bottomRightSeat) {
					markVoidSuit(playing.gameState.bottomRightSeatVoids, currentSuit);
				} else if (seat == playing.rightSeat) {
					markVoidSuit(playing.gameState.rightSeatVoids, currentSuit);
				} else if (seat == playing.bottomSection) {
					markVoidSuit(playing.gameState.bottomSectionVoids, currentSuit);
				} else if (seat == playing.topSeat) {
					markVoidSuit(playing.gameState.topSeatVoids, currentSuit);
				}
			}

			// The message carries seat, card, hs, hukam and cs.
			message.put("card", card);
			String hukam;
			// Only when gameType is "K" and trumpSuit is still "N" does hs carry the section;
			// hukam is then the card's suit if section is 1, and "N" otherwise. In every other
			// case hs is 0 and hukam is "N".
			if (playing.gameType.equals("K") && playing.gameState.trumpSuit.equals("N")) {
				message.put("hs", section);
				hukam = section == 1 ? getCardSuit(card) : "N";
			} else {
				message.put("hs", 0);
				hukam = "N";
			}
			message.put("hukam", hukam);
			// cs is the suit in play: the current hukum, or this card's suit when nothing has been
			// led yet.
			message.put("cs", playing.gameState.hukum.equals("N") ? getCardSuit(card)
					: playing.gameState.hukum);
			JSONObject packet = new JSONObject();
			// Wrapped under "data", the same key animateDeal reads from incoming messages.
			packet.put("data", message);
			new StringBuilder("WWWWWWWWWWWW SEND TRANSFER CARD::: ").append(packet.toString());
			if (!playing.localOnly) {
				playing.handleTurnMessage(packet.toString());
			}
		} catch (Exception e) {
			// Any JSON or bot error is printed, and no play is passed on for this seat.
			e.printStackTrace();
		}
	}

	/**
	 * Reads {"data": {"W": first player seat, "card": [...]}} and animates one dealt card to each
	 * of the six seats.
	 */
	private void animateDeal(String data) {
		try {
			tableLayout2.setVisibility(View.VISIBLE);

			JSONObject idata = new JSONObject(data).getJSONObject("data");
			// Final so the delayed announcement below can read it.
			final int firstWinner = idata.getInt("W");
			JSONArray suffled = idata.getJSONArray("card");
			// Seats are numbered from 1 and the card array from 0; for example, mySeat 3 reads
			// index 2.
			String card1 = suffled.getString(mySeat - 1);
			String card2 = suffled.getString(leftSeat - 1);
			String card3 = suffled.getString(bottomRightSeat - 1);
			String card4 = suffled.getString(topSeat - 1);
			String card5 = suffled.getString(rightSeat - 1);
			String card6 = suffled.getString(bottomSection - 1);

			// Each seat's view is shown, then gets the back image whose code matches its dealt
			// card; a card with no matching code leaves that view's background unchanged.
			setCardsVisible(true);
			for (int i = 0; i < cardCodes.length; i++) {
				if (card1.equals(cardCodes[i]))
					bottomCardTurn.setBackgroundResource(cardBackIds[i]);
				if (card2.equals(cardCodes[i]))
					cardImageT.setBackgroundResource(cardBackIds[i]);
				if (card3.equals(cardCodes[i]))
					cardImageV.setBackgroundResource(cardBackIds[i]);
				if (card4.equals(cardCodes[i]))
					cardImageS.setBackgroundResource(cardBackIds[i]);
				if (card5.equals(cardCodes[i]))
					cardImageU.setBackgroundResource(cardBackIds[i]);
				if (card6.equals(cardCodes[i]))
					cardImageW.setBackgroundResource(cardBackIds[i]);
			}
			// Each translation is the seat's target minus the centre; for example, pileTopY 100
			// with centerY 400 moves the top seat's card up 300 pixels.
			float storedValue5 = (pileTopY - centerY);
			TranslateAnimation anim2 = new TranslateAnimation(0, 0, 0,
					storedValue5);
			// Fill-after keeps each dealt card at its seat once the 250 ms move ends.
			anim2.setFillAfter(true);
			anim2.setDuration(250);

			float storedValue4 = (seatLeftX - centerX);
			float storedValue4h = (dealtSlotA - centerY);
			TranslateAnimation anim4 = new TranslateAnimation(0,
					storedValue4, 0,
					storedValue4h);
			anim4.setFillAfter(true);
			anim4.setDuration(250);

			float storedValue6 = (bottomRightHandSize - centerX);
			float storedValue6h = (dealtSlotE - centerY);
			TranslateAnimation anim6 = new TranslateAnimation(0,
					storedValue6, 0,
					storedValue6h);
			anim6.setFillAfter(true);
			anim6.setDuration(250);

			float storedValue7 = (handOffset - centerX);
			float storedValue7h = (cardWidth3 - centerY);
			TranslateAnimation anim7 = new TranslateAnimation(0,
					storedValue7, 0,
					storedValue7h);
			anim7.setFillAfter(true);
			anim7.setDuration(250);

			float storedValue8 = (cardHeight3 - centerX);
			float storedValue8h = (sideTopRight - centerY);
			TranslateAnimation anim8 = new TranslateAnimation(0,
					storedValue8, 0,
					storedValue8h);
			anim8.setFillAfter(true);
			anim8.setDuration(250);

			float storedValue9 = (centerLeft - centerX);
			float storedValue9h = (centerTop - centerY);
			TranslateAnimation anim9 = new TranslateAnimation(0,
					storedValue9, 0,
					storedValue9h);
			anim9.setFillAfter(true);
			anim9.setDuration(250);

			// View to seat: S is topSeat, T leftSeat, V bottomRightSeat, U rightSeat, W
			// bottomSection, and bottomCardTurn mySeat.
			cardImageS.startAnimation(anim2);
			cardImageT.startAnimation(anim4);
			cardImageV.startAnimation(anim6);
			cardImageU.startAnimation(anim8);
			cardImageW.startAnimation(anim7);
			bottomCardTurn.startAnimation(anim9);

			// The tutorial blinks the bottom marker after 250 ms, shows the hide-card prompt at
			// 2000 ms and sets tutorialNextStep to 11; this branch does not call startNextRound.
			if (tutorialMode) {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						try {
							animCardBottom.startAnimation(blinkAnimation);

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, 250);

				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						try {
							tutorialFrame.setVisibility(View.VISIBLE);
							tutorialButton.setVisibility(View.GONE);
							tutorialText.setText("Congratulation! You are the winner! You get a chance to hide HUKUM card.");
							tutorialButton.setVisibility(View.VISIBLE);
							tutorialButton.setEnabled(true);
							tutorialNextStep = 11;

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, 2000);
			}

			else {
				// After 750 ms the status names the first player and blinks that seat's marker.
				// The marker for each seat is as coded: leftSeat uses animCardTop, topSeat uses
				// animCardLeft, bottomRightSeat uses animCardRightTop and bottomSection uses
				// animCardLeftTop.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						try {
							statusText.setVisibility(View.VISIBLE);

							if (firstWinner == leftSeat) {
								statusText.setText(gameSettings
										.get("left_user_name")
										+ " will take first turn.");
								animCardTop.setVisibility(View.VISIBLE);
								animCardTop.startAnimation(blinkAnimation);
							} else if (firstWinner == rightSeat) {
								statusText.setText(gameSettings
										.get("right_user_name")
										+ " will take first turn.");
								animCardRight.startAnimation(blinkAnimation);
							} else if (firstWinner == mySeat) {
								statusText.setText(gameSettings
										.get("bottom_user_name")
										+ " will take first turn.");
								animCardBottom.startAnimation(blinkAnimation);
							} else if (firstWinner == topSeat) {
								statusText.setText(gameSettings
										.get("top_user_name")
										+ " will take first turn.");
								animCardLeft.startAnimation(blinkAnimation);
							} else if (firstWinner == bottomRightSeat) {
								statusText.setText(gameSettings
										.get("left_user_name2")
										+ " will take first turn.");
								animCardRightTop
										.startAnimation(blinkAnimation);
							} else if (firstWinner == bottomSection) {
								statusText.setText(gameSettings
										.get("right_user_name2")
										+ " will take first turn.");
								animCardLeftTop
										.startAnimation(blinkAnimation);
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, 750);
				// Called at once, without waiting for the 750 ms announcement.
				startNextRound();
			}

		} catch (Exception e) {
			// A malformed deal message stops the deal here and is only printed.
			e.printStackTrace();
		}

	}

}
