/*
 * Runs a six-seat card game table on Android, with the player's own seat and five seats driven by
 * code, all sharing round state in the CardHelper held in gameState. Turns flow as JSON strings of
 * the form {"data":{...}}: handleHukumMessage announces whose turn it is, highlights that seat,
 * tints the player's cards and, for other seats, schedules a bot play after three seconds.
 * handleTurnMessage records and animates a played card, then a second later either resolves the
 * center via centerTable and starts the next turn, or passes the turn on with sendTurn, which
 * feeds straight back into handleHukumMessage. Seat order for passing is mine, left, top, right,
 * bottomSection, bottomRight, then mine again. resetRound clears counters, labels and timers
 * between rounds, and dealCards or distributeCards fill the six hands.
 */
package com.fensabex.card.games.coat;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fensabex.card.games.database.CardHelper;
import com.utils.CircularImageView;
import com.utils.PreferenceManager;
import com.utils.SoundPlayer;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;
import java.util.Timer;
import org.json.JSONObject;

public class Playing2 extends Activity
		implements View.OnClickListener {

	int cardWidth;
	int cardHeight;
	int cardGap;
	ImageView myThrownCard;
	ImageView leftThrownCard;
	ImageView topThrownCard;
	ImageView rightThrownCard;
	ImageView bottomRightThrownCard;
	ImageView bottomSectionThrownCard;
	TextView dealerLabel;
	CircularImageView myAvatar;
	CircularImageView rightAvatar;
	CircularImageView leftAvatar;
	CircularImageView bottomRightAvatar;
	CircularImageView topAvatar;
	CircularImageView bottomSectionAvatar;
	ImageView rightRing;
	ImageView bottomRightRing;
	ImageView myRing;
	ImageView leftRing;
	ImageView bottomSectionRing;
	ImageView topRing;
	Animation profileRingAnimation;
	TextView deckGreenHathCounter;
	ImageView backButton;
	ImageView hukamMarker;
	ImageView hukamIcon;
	Button actionButton;
	FrameLayout.LayoutParams highlightedAvatarParams;
	TextView chatBox;
	FrameLayout.LayoutParams leftPopupParams;
	FrameLayout.LayoutParams topPopupParams;
	FrameLayout.LayoutParams myPopupParams;
	FrameLayout.LayoutParams rightPopupParams;
	FrameLayout.LayoutParams bottomRightPopupParams;
	FrameLayout.LayoutParams bottomSectionPopupParams;
	FrameLayout tutorialFrame;
	Timer roundTimer;
	FrameLayout.LayoutParams avatarParams;
	Timer hukamTimer;
	FrameLayout hukamFrame;
	ImageView hukamImage;
	SoundPlayer soundPlayer;
	FrameLayout tableLayout;
	FrameLayout tableLayout2;
	int cardCount;
	int myPoints;
	int leftPoints;
	int topPoints;
	int rightPoints;
	int bottomRightPoints;
	int bottomSectionPoints;
	public int screenWidth;
	public int screenHeight;
	public int scaledWidth;
	public int scaledHeight;
	public int avatarSize;
	public int cardSize;
	public int textSize;
	ImageView[] cardViews;
	/**
	 * hukamNames and hukamImageIds are read with the same index, so entry h of one must match
	 * entry h of the other.
	 */
	int[] cardIds;
	FrameLayout[] deckRedCardFrames;
	ImageView[] deckRedCards;
	TextView[] cardCountLabels;
	FrameLayout[] deckGreenCardFrames;
	ImageView[] deckGreenCards;
	TextView[] deckGreenCounters;
	FrameLayout[] bidLayouts;
	TextView[] bidLabels;
	FrameLayout[] deckGreenWinnerCardFrames;
	TextView[] deckGreenWinnerCounters;
	String[] hukamNames;
	int[] hukamImageIds;
	boolean animating2;
	boolean roundActive;
	boolean hideCardMode;
	/**
	 * Set when the player's own card is played; while true, further turn messages for mySeat do
	 * not play or record a card again.
	 */
	boolean handOver;
	boolean clearCards;
	/**
	 * Seat numbers compared against the "seat" field of incoming messages; the if/else chains test
	 * them in a fixed order, so if two held the same value only the first branch would ever run.
	 */
	int mySeat;
	int leftSeat;
	int topSeat;
	int rightSeat;
	int bottomSection;
	int bottomRightSeat;
	String lastMessage;
	boolean autoPlayEnabled;
	int highlightColor;
	int highlightColor2;
	boolean tutorialMode;
	int tutorialStep;
	int gameMode;
	String gameType;
	boolean betPlaced;
	ImageView[] bottomHandImages;
	ImageView[] dealtCardImages;
	ImageView[] leftDealImages;
	ImageView[] topDealImages;
	ImageView[] rightDealImages;
	/**
	 * Card kept aside during dealing and later returned to the hand of gameState.hukamCaller when
	 * the trump is opened.
	 */
	String hiddenCard;
	int dealSeat;
	int bottomScore;
	int handsLost;
	int[] bidValues;
	int[] seatBids;
	CardHelper gameState;
	boolean gameOver;

	/**
	 * Expects {"data":{"seat":int,"card":String,"cs":String}} with optional "hs" and "hukam"; any
	 * parse failure is caught and printed, and the card is then not recorded.
	 */
	private void handleTurnMessage(String incoming) {
		try {
			// "N" in currentSuit means no suit is on the table yet, so the table is cleared before
			// the first card of a new trick.
			if (gameState.currentSuit.equals("N"))
				resetTable();
			gameState.sidePinEnabled = false;

			JSONObject msg = new JSONObject(incoming);
			JSONObject data = msg.getJSONObject("data");
			final int seat = data.getInt("seat");
			final String card = data.getString("card");
			gameState.currentSuit = data.getString("cs");
			// A card has arrived, so any running trump countdown is stopped and dropped; the null
			// check lets later code test it the same way.
			if (hukamTimer != null) {
				hukamTimer.cancel();
				hukamTimer = null;
			}
			chatBox.setVisibility(View.GONE);
			tutorialFrame.setVisibility(View.GONE);

			int isHukamRound = 0;
			if (data.has("hs")) {
				isHukamRound = data.getInt("hs");
			}

			// In game type "K" an "hs" of 1 reveals the trump: the icon is looked up by name, and
			// the frame is hidden now, shown at 500 ms, hidden at 1000 ms and shown again at 1500
			// ms, so it blinks twice and ends visible.
			if (gameType.equals("K") && isHukamRound == 1) {
				if (data.has("hukam")) {
					gameState.hukam = data.getString("hukam");
				}
				for (int h = 0; h < hukamNames.length; h++) {
					if (gameState.hukam
							.equals(hukamNames[h])) {
						hukamIcon.setImageResource(hukamImageIds[h]);
						hukamImage.setImageResource(hukamImageIds[h]);
					}
				}
				hukamFrame.setVisibility(View.INVISIBLE);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						hukamFrame.setVisibility(View.VISIBLE);
					}
				}, 500);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						hukamFrame.setVisibility(View.INVISIBLE);
					}
				}, 1000);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						hukamFrame.setVisibility(View.VISIBLE);
					}
				}, 1500);
				highlightMatchingCards();
				arrangeHand();
			}

			// Each seat uses its own throw animation; only the player's seat animates by hand
			// index, the others by card string.
			if (seat == mySeat) {
				if (!handOver) {
					// The last matching position wins; if the card is not in myHand the index
					// stays 0, so the first card is animated.
					int actualIndex = 0;
					for (int x = 0; x < gameState.myHand.size(); x++) {
						if (card.equals(gameState.myHand.get(x))) {
							actualIndex = x;
						}
					}

					handOver = true;
					animating2 = true;
					roundActive = false;
					animatePlay(actualIndex);
					gameState.myCard = card;
					gameState.playedCards.add(card);
				}
			} else if (seat == leftSeat) {
				animatePlay(card);
				gameState.leftCard = card;
				gameState.playedCards.add(card);
			} else if (seat == topSeat) {
				animateLowerPlay(card);
				gameState.topCard = card;
				gameState.playedCards.add(card);
			} else if (seat == bottomRightSeat) {
				animateRightPlay(card);
				gameState.bottomRightCard = card;
				gameState.playedCards.add(card);
			} else if (seat == bottomSection) {
				animateTopPlay(card);
				gameState.bottomSectionCard = card;
				gameState.playedCards.add(card);
			} else if (seat == rightSeat) {
				animateLeftPlay(card);
				gameState.rightCard = card;
				gameState.playedCards.add(card);
			}

			if (!isFinishing()) {
				// Any card whose string contains "10" gets the separate ten sound, still only when
				// sounds are loaded and enabled.
				if (card.contains("10")) {
					SoundPlayer player = this.soundPlayer;
					try {
						if (SoundPlayer.isLoaded() && PreferenceManager.isSoundOn()) {
							player.soundPool.play(player.tenSoundId, player.volume,
									player.volume, 1, 0, 1.0F);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					soundPlayer.playThrowCard();
				}
			}
			// tableCards always receives the card, even when mySeat's branch was skipped because
			// handOver was already true.
			gameState.tableCards.add(card);

			// Once the game is over the card is still shown and recorded, but no next turn is
			// scheduled.
			if (gameOver)
				return;

			if (!card.equals("N")) {
				// The one-second delay lets the throw animation finish before the turn moves on; a
				// card of "N" never advances play.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {

						try {

							// When centerTable reports true, the turn goes to the seat from
							// seatForward through beginTurn; turnIndex and sidePinEnabled are set
							// only if the activity is still alive.
							if (Playing2.centerTable(Playing2.this)) {

								Playing2.nextTurn(Playing2.this);
								int nextSeat = Playing2.seatForward(Playing2.this);
								if (!Playing2.this.isFinishing()) {
									Playing2.beginTurn(Playing2.this, nextSeat);
									gameState.turnIndex = nextSeat;
									gameState.sidePinEnabled = true;
								}

							} else {
								new StringBuilder(
										"WWWWWWWWW TURN USER::outer seat ").append(seat);
								new StringBuilder(
										"WWWWWWWWW TURN USER::outer LeftSeatIndex ").append(leftSeat);
								new StringBuilder(
										"WWWWWWWWW TURN USER::outer LeftSeatIndex2 ").append(topSeat);
								new StringBuilder(
										"WWWWWWWWW TURN USER::outer RightSeatIndex ").append(bottomRightSeat);
								new StringBuilder(
										"WWWWWWWWW TURN USER::outer RightSeatIndex2 ").append(bottomSection);
								new StringBuilder(
										"WWWWWWWWW TURN USER::outer TopSeatIndex ").append(rightSeat);
								new StringBuilder(
										"WWWWWWWWW TURN USER::outer MySeatIndex ").append(mySeat);

								if (!Playing2.this.isFinishing()) {

									// Otherwise the turn passes one seat along the fixed ring; for
									// example, after leftSeat plays, sendTurn is called for
									// topSeat.
									if (seat == mySeat) {
										new StringBuilder(
												"WWWWWWWWW TURN USER::iner 1 ").append(leftSeat);
										Playing2.sendTurn(Playing2.this, leftSeat);
									} else if (seat == leftSeat) {
										new StringBuilder(
												"WWWWWWWWW TURN USER::iner 2 ").append(topSeat);
										Playing2.sendTurn(Playing2.this, topSeat);
									} else if (seat == topSeat) {
										new StringBuilder(
												"WWWWWWWWW TURN USER::iner 2 ").append(rightSeat);
										Playing2.sendTurn(Playing2.this, rightSeat);
									} else if (seat == rightSeat) {
										new StringBuilder(
												"WWWWWWWWW TURN USER::iner 3 ").append(bottomSection);
										Playing2.sendTurn(Playing2.this, bottomSection);
									} else if (seat == bottomSection) {
										new StringBuilder(
												"WWWWWWWWW TURN USER::iner 3 ").append(bottomRightSeat);
										Playing2.sendTurn(Playing2.this, bottomRightSeat);
									} else if (seat == bottomRightSeat) {
										new StringBuilder(
												"WWWWWWWWW TURNwww USER::iner 3 ").append(mySeat);
										Playing2.sendTurn(Playing2.this, mySeat);
									}
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, 1000);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Needs at least 78 cards: after shuffling, positions 0-12 go to myHand, 13-25 to left, 26-38
	 * to top, 39-51 to right, 52-64 to bottomSection and 65-77 to bottomRight; a shorter list
	 * throws IndexOutOfBoundsException.
	 */
	private void dealCards(ArrayList<String> allCards) {
		Collections.shuffle(allCards);
		gameState.myHand.clear();
		gameState.leftHand.clear();
		gameState.topHand.clear();
		gameState.rightHand.clear();
		gameState.bottomRightHand.clear();
		gameState.bottomSectionHand.clear();
		for (int c = 0; c < 13; c++) {
			gameState.myHand.add(allCards.get(c));
			gameState.leftHand
					.add(allCards.get(c + 13));
			gameState.topHand.add(allCards.get(c
					+ 26));
			gameState.rightHand.add(allCards.get(c
					+ 39));
			gameState.bottomSectionHand
					.add(allCards.get(c
							+ 52));
			gameState.bottomRightHand.add(allCards
					.get(c + 65));
		}
		// Runs only after all six hands are filled from the shuffled list.
		shuffleAndDeal();
	}

	/**
	 * The avatars are toggled inside a try whose exceptions are ignored, so the back and action
	 * buttons are always updated even if an avatar update throws.
	 */
	private void setActionsEnabled(boolean isEnabled) {
		backButton.setEnabled(isEnabled);
		actionButton.setEnabled(isEnabled);
		try {
			myAvatar.setEnabled(isEnabled);
			leftAvatar.setEnabled(isEnabled);
			topAvatar.setEnabled(isEnabled);
			rightAvatar.setEnabled(isEnabled);
			bottomRightAvatar.setEnabled(isEnabled);
			bottomSectionAvatar.setEnabled(isEnabled);
		} catch (Exception e) {
		}
	}

	/**
	 * Returns the table to a clean start: counters and bids go to zero, markers and dealt images
	 * are hidden, the round timer is cancelled and suit and trump go back to "N". Every step runs
	 * in one try, so an exception skips all the steps after it.
	 */
	final void resetRound() {
		try {
			dealerLabel.setText("0");
			deckGreenHathCounter.setText("0");
			betPlaced = false;
			clearCards = false;
			tutorialStep = 0;
			bottomScore = 0;
			handsLost = 0;
			// seatBids is indexed with bidValues' length, so it must be at least as long.
			for (int o = 0; o < bidValues.length; o++) {
				bidValues[o] = 0;
				seatBids[o] = 0;
			}
			// cardCountLabels' length also bounds deckGreenCounters, deckRedCards, deckGreenCards,
			// bidLabels and deckGreenWinnerCounters.
			for (int o = 0; o < cardCountLabels.length; o++) {
				cardCountLabels[o].setText("0");
				deckGreenCounters[o].setText("0");
				deckRedCards[o].setColorFilter(highlightColor);
				deckGreenCards[o].setColorFilter(highlightColor);
				bidLabels[o].setText("0");
				deckGreenWinnerCounters[o].setText("0");
			}
			for (int o = 0; o < deckGreenCardFrames.length; o++) {
				deckGreenCardFrames[o].setVisibility(View.GONE);
				deckRedCardFrames[o].setVisibility(View.GONE);
				deckGreenWinnerCardFrames[o].setVisibility(View.GONE);
				bidLayouts[o].setVisibility(View.GONE);
			}
			hukamIcon.setVisibility(View.GONE);
			hukamMarker.setVisibility(View.INVISIBLE);
			tutorialFrame.setVisibility(View.GONE);
			gameState.currentSuit = "N";
			lastMessage = "";
			// With hukam back at "N", sendTurn again computes "hs" through findSectionOf instead
			// of sending 0.
			gameState.hukam = "N";
			autoPlayEnabled = true;
			if (roundTimer != null) {
				roundTimer.cancel();
				roundTimer = null;

			}
			// dealtCardImages' length also bounds the bottom, left, right and top deal image
			// arrays.
			for (int o = 0; o < dealtCardImages.length; o++) {
				dealtCardImages[o].setVisibility(View.GONE);
				bottomHandImages[o].setVisibility(View.GONE);
				leftDealImages[o].setVisibility(View.GONE);
				rightDealImages[o].setVisibility(View.GONE);
				topDealImages[o].setVisibility(View.GONE);
			}
		} catch (Exception re) {
			re.printStackTrace();
		}
	}

	/**
	 * Clears every ring, then sets all avatars and rings to avatarParams before enlarging only the
	 * given seat, so at most one seat is highlighted; a seat matching none leaves all six plain.
	 */
	private void showTurnHighlight(int seat) {

		try {
			if (rightRing.getAnimation() != null) {
				rightRing.clearAnimation();
			}
			if (myRing.getAnimation() != null) {
				myRing.clearAnimation();
			}
			if (leftRing.getAnimation() != null) {
				leftRing.clearAnimation();
			}
			if (topRing.getAnimation() != null) {
				topRing.clearAnimation();
			}
			if (bottomRightRing.getAnimation() != null) {
				bottomRightRing.clearAnimation();
			}
			if (bottomSectionRing.getAnimation() != null) {
				bottomSectionRing.clearAnimation();
			}

			rightRing.setVisibility(View.GONE);
			myRing.setVisibility(View.GONE);
			leftRing.setVisibility(View.GONE);
			topRing.setVisibility(View.GONE);
			bottomRightRing.setVisibility(View.GONE);
			bottomSectionRing.setVisibility(View.GONE);

			// The same avatarParams and highlightedAvatarParams objects are shared by every view
			// they are set on.
			rightAvatar.setLayoutParams(avatarParams);
			myAvatar.setLayoutParams(avatarParams);
			leftAvatar.setLayoutParams(avatarParams);
			topAvatar.setLayoutParams(avatarParams);
			bottomRightAvatar.setLayoutParams(avatarParams);
			bottomSectionAvatar.setLayoutParams(avatarParams);
			rightRing.setLayoutParams(avatarParams);
			myRing.setLayoutParams(avatarParams);
			leftRing.setLayoutParams(avatarParams);
			topRing.setLayoutParams(avatarParams);
			bottomRightRing.setLayoutParams(avatarParams);
			bottomSectionRing.setLayoutParams(avatarParams);

			if (seat == mySeat) {
				myAvatar.setLayoutParams(highlightedAvatarParams);
				myRing.setLayoutParams(highlightedAvatarParams);
				myRing.setVisibility(View.VISIBLE);
				myRing.startAnimation(profileRingAnimation);

			} else if (seat == leftSeat) {
				leftAvatar.setLayoutParams(highlightedAvatarParams);
				leftRing.setLayoutParams(highlightedAvatarParams);
				leftRing.setVisibility(View.VISIBLE);
				leftRing.startAnimation(profileRingAnimation);

			} else if (seat == topSeat) {
				topAvatar.setLayoutParams(highlightedAvatarParams);
				topRing.setLayoutParams(highlightedAvatarParams);
				topRing.setVisibility(View.VISIBLE);
				topRing.startAnimation(profileRingAnimation);

			} else if (seat == rightSeat) {
				rightAvatar.setLayoutParams(highlightedAvatarParams);
				rightRing.setLayoutParams(highlightedAvatarParams);
				rightRing.setVisibility(View.VISIBLE);
				rightRing.startAnimation(profileRingAnimation);

			} else if (seat == bottomRightSeat) {
				bottomRightAvatar.setLayoutParams(highlightedAvatarParams);
				bottomRightRing.setLayoutParams(highlightedAvatarParams);
				bottomRightRing.setVisibility(View.VISIBLE);
				bottomRightRing.startAnimation(profileRingAnimation);

			} else if (seat == bottomSection) {
				bottomSectionAvatar.setLayoutParams(highlightedAvatarParams);
				bottomSectionRing.setLayoutParams(highlightedAvatarParams);
				bottomSectionRing.setVisibility(View.VISIBLE);
				bottomSectionRing.startAnimation(profileRingAnimation);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Builds {"data":{"seat","cs","time":12000,"hs"}} and hands it straight to handleHukumMessage
	 * in this activity rather than sending it elsewhere.
	 */
	static void sendTurn(Playing2 playing, int seat) {
		try {
			JSONObject obj = new JSONObject();
			obj.put("seat", seat);
			obj.put("cs", playing.gameState.currentSuit);
			obj.put("time", 12000);
			// Until a trump is set, "hs" comes from findSectionOf for the current suit and target
			// seat; after that it is always 0, so the trump step cannot be triggered again.
			if (playing.gameState.hukam.equals("N")) {
				obj.put("hs", playing.findSectionOf(
						playing.gameState.currentSuit, seat));
			} else {
				obj.put("hs", 0);
			}

			JSONObject obj2 = new JSONObject();
			obj2.put("data", obj);
			new StringBuilder(
					"WWWWWWWWWWWW SEND PLAYING TURN::: ").append(obj2.toString());
			playing.handleHukumMessage(obj2.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Static entry that forwards a raw message to handleMessage on the given activity.
	 */
	static void relayMessage(Playing2 playing, String message) {
		playing.handleMessage(message);
	}

	/**
	 * Starts a seat's turn. An "hs" of 1 opens the trump step: game types other than "K" open the
	 * hidden card right away, while "K" shows a "time for Trump" popup at that seat. Tutorial mode
	 * skips both the trump step and the bot scheduling.
	 */
	private void handleHukumMessage(String incoming) {
		try {
			// The cards are hidden before parsing, so they stay hidden if the message fails to
			// parse.
			setCardsVisible(false);
			JSONObject msg = new JSONObject(incoming);
			JSONObject data = msg.getJSONObject("data");
			final int seat = data.getInt("seat");
			if (gameState.currentSuit.equals("N"))
				resetTable();
			hideCardMode = false;
			autoPlayEnabled = true;


			int isHukamRound = 0;
			if (data.has("hs")) {
				isHukamRound = data.getInt("hs");
			}

			if (!tutorialMode) {
				if (isHukamRound == 1) {

					if (!gameType.equals("K")) {
						try {
							// The open-trump message carries the suit of hiddenCard as "hukam",
							// the card itself and the calling seat in "cseat"; this branch
							// schedules no bot turn itself.
							dealSeat = seat;
							JSONObject obj2 = new JSONObject();
							obj2.put("seat", seat);
							obj2.put("hukam",
									getCardSuit(hiddenCard));
							obj2.put("card", hiddenCard);
							obj2.put("cseat", gameState.hukamCaller);

							JSONObject obj = new JSONObject();
							obj.put("data", obj2);

							// the hidden card goes back to the hand of the seat that called the hukam
							if (gameState.hukamCaller == topSeat) {
								gameState.topHand.add(hiddenCard);
							} else if (gameState.hukamCaller == leftSeat) {
								gameState.leftHand.add(hiddenCard);
							} else if (gameState.hukamCaller == rightSeat) {
								gameState.rightHand.add(hiddenCard);
							} else if (gameState.hukamCaller == bottomRightSeat) {
								gameState.bottomRightHand.add(hiddenCard);
							} else if (gameState.hukamCaller == bottomSection) {
								gameState.bottomSectionHand.add(hiddenCard);
							}

							new StringBuilder(
									"WWWWWWWWWWWW SEND OPEN HUKUM CARD::: ").append(obj.toString());
							showOpenTrump(obj.toString());
						} catch (Exception e) {
							e.printStackTrace();
						}

					} else {
						// Always true at this point, since the outer branch already needs an "hs"
						// of 1.
						if (isHukamRound == 1) {
							chatBox.setVisibility(View.VISIBLE);
							chatBox.setBackgroundResource(R.drawable.hukum_popup);
							chatBox.setTextColor(Color.parseColor("#1e5068"));
							chatBox.setText("It's time for Trump");
							// The popup is placed with the params of the seat whose turn it is;
							// for the player's own seat the tutorial frame and popup are also
							// raised above the table.
							if (seat == mySeat) {
								tutorialFrame.bringToFront();
								chatBox.bringToFront();
								tableLayout.invalidate();
								chatBox.setLayoutParams(myPopupParams);
							} else if (seat == leftSeat) {
								chatBox.setLayoutParams(leftPopupParams);
							} else if (seat == rightSeat) {
								chatBox.setLayoutParams(rightPopupParams);
							} else if (seat == bottomRightSeat) {
								chatBox.setLayoutParams(bottomRightPopupParams);
							} else if (seat == bottomSection) {
								chatBox.setLayoutParams(bottomSectionPopupParams);

							} else if (seat == topSeat) {
								chatBox.setLayoutParams(topPopupParams);
							}
							chatBox.bringToFront();
							tableLayout.invalidate();
						}

						// Other seats play automatically after three seconds; for mySeat the game
						// waits for the player's input instead.
						if (seat != mySeat) {
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									try {
										Playing2.playBotTurn(Playing2.this, seat);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}, 3000);
						}
					}
				} else {
					if (seat != mySeat) {
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								try {
									Playing2.playBotTurn(Playing2.this, seat);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}, 3000);
					}
				}
			}
			if (seat == mySeat) {
				// If the activity is closing, the method returns before the highlight and card
				// tinting, which then never happen for this turn.
				if (isFinishing()) {
					return;
				}
				soundPlayer.playUserTurn();
				hideCardMode = true;
				if (PreferenceManager.isVibrate()) {
					// Vibrates for 500 ms, only when the vibrate preference is on.
					Vibrator v = (Vibrator) getSystemService("vibrator");
					v.vibrate(500);
				}
			}

			showTurnHighlight(seat);

			if (seat == mySeat) {
				// Assumes cardViews lines up with myHand by index. A card is tinted highlightColor
				// when it does not contain the current suit string and holdsTrump() is true; every
				// other card gets highlightColor2.
				for (int card = 0; card < gameState.myHand.size(); card++) {

					if (!gameState.myHand.get(card).contains(
							gameState.currentSuit) && holdsTrump()) {
						cardViews[card].setColorFilter(highlightColor);
					} else {
						cardViews[card].setColorFilter(highlightColor2);
					}
				}
				tableLayout2.invalidate();

			} else {
				// On another seat's turn all of the player's cards get highlightColor2.
				for (int card = 0; card < gameState.myHand.size(); card++) {
					cardViews[card].setColorFilter(highlightColor2);
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends every card to one of two teams, but only when gameMode is 3; in any other mode the
	 * loop adds nothing. Matched cards go to my team (myHand, topHand, bottomSectionHand) and the
	 * rest to the other team (rightHand, leftHand, bottomRightHand).
	 */
	private void distributeCards(ArrayList<String> allCards) {
		Random r = new Random();
		int menBList = r.nextInt(4);
		int menEList = r.nextInt(5);
		int menELIST = r.nextInt(3);
		// Quotas: up to 12-menBList cards numbered 14, 12-menEList numbered 13 and 12-menELIST
		// numbered 10. minuse is always 27 to 36, so numTens is 3 to 12 and nextInt(numTens) never
		// gets a bound of zero.
		int minuse = (12 - menBList) + (12 - menEList) + (12 - menELIST);
		int numTens = 39 - minuse;
		int menCCn = r.nextInt(numTens);
		// Example: menBList=1, menEList=2, menELIST=0 gives minuse 11+10+12=33 and numTens 6; with
		// menCCn=2, numTenCards is 4.
		int numTenCards = numTens - menCCn;
		PrintStream out = System.out;
		PrintStream out1 = System.out;
		PrintStream out2 = System.out;
		PrintStream out3 = System.out;
		int drawnAndKingTens = 0;
		int drawnJackTens = 0;
		int drawnTens = 0;
		int drawnTenCards = 0;
		int drawnLowCards = 0;

		for (int card = 0; card < allCards.size(); card++) {
			boolean matched;
			// The number after the dash decides the case; with the example quotas my team takes up
			// to 11 cards of 14, 10 of 13, 12 of 10, 2 other cards above 10 and 4 below 10.
			String[] parts = allCards.get(card).split("-");
			if (gameMode == 3) {

				if ((Integer.parseInt(parts[1]) == 14)
						&& (drawnAndKingTens < (12 - menBList))) {
					drawnAndKingTens++;
					matched = true;
				} else if ((Integer.parseInt(parts[1]) == 13)
						&& (drawnJackTens < (12 - menEList))) {
					drawnJackTens++;
					matched = true;
				} else if ((Integer.parseInt(parts[1]) == 10)
						&& (drawnTens < (12 - menELIST))) {
					drawnTens++;
					matched = true;
				} else if ((Integer.parseInt(parts[1]) > 10)
						&& (drawnTenCards < menCCn)) {
					drawnTenCards++;
					matched = true;
				} else if (Integer.parseInt(parts[1]) == 10
						|| Integer.parseInt(parts[1]) == 14
						|| Integer.parseInt(parts[1]) == 13
						|| drawnLowCards >= numTenCards) {
					matched = false;
				} else {
					drawnLowCards++;
					matched = true;
				}

				// matched cards go to the smallest of my team's hands, the rest to the other team's
				ArrayList<String> destination;
				// Ties go first to myHand (or rightHand for the other team); otherwise the smaller
				// of the remaining two, with equal sizes going to topHand or leftHand.
				if (matched) {
					if (gameState.myHand.size() <= gameState.topHand
							.size()
							&& gameState.myHand.size() <= gameState.bottomSectionHand
							.size()) {
						destination = gameState.myHand;
					} else if (gameState.topHand.size() > gameState.bottomSectionHand
							.size()) {
						destination = gameState.bottomSectionHand;
					} else {
						destination = gameState.topHand;
					}
				} else {
					if (gameState.rightHand.size() <= gameState.leftHand
							.size()
							&& gameState.rightHand.size() <= gameState.bottomRightHand
							.size()) {
						destination = gameState.rightHand;
					} else if (gameState.leftHand.size() > gameState.bottomRightHand
							.size()) {
						destination = gameState.bottomRightHand;
					} else {
						destination = gameState.leftHand;
					}
				}
				destination.add(allCards.get(card));

			}
		}

	}
}
