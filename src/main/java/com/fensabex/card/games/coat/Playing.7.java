/*
 * Settles each finished trick of a four-seat card game and drives the board views that show it.
 * onRoundWinner packs the winning seat and a team trick total into a JSON message, clears the
 * per-trick state in the shared CardHelper, then reads the message back. From it, it updates the
 * per-seat counters, applies one of three scoring modes and animates the played cards toward a
 * team pile. It then posts a delayed follow-up on a Handler: a table layout in tutorial mode,
 * resetBoardState once the game is over, or refreshBoard for the next trick. distributeCards
 * splits a deck into high and low ranks and deals them into the temp hands, and removeHandCard
 * takes a played card out of the player's hand. Every method works through the activity's fields
 * and gameState, so the order in which they change those fields matters.
 */
package com.fensabex.card.games.coat;
import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fensabex.card.games.database.CardHelper;
import com.utils.SoundPlayer;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds every board view and all game counters as package fields; the static onRoundWinner reads
 * and writes them directly through the instance it is given.
 */
public class Playing extends Activity implements View.OnClickListener {
	public static Handler handler;
	int fanBaseX;
	int baseY;
	int cardOffset;
	int halfWidthX;
	int halfTopY;
	int centerX;
	ImageView topPlayedCard;
	ImageView leftPlayedCard;
	ImageView rightPlayedCard;
	ImageView cardSlot;
	ImageView bottomBadge;
	ImageView rightBadge;
	ImageView topBadge;
	TextView bottomHandsText;
	TextView topHandsText;
	TextView rightHandsText;
	TextView leftHandsText;
	ImageView bottomMarker;
	ImageView rightMarker;
	ImageView topMarker;
	ImageView leftMarker;
	ImageView bottomAvatarCard;
	ImageView leftBadge;
	FrameLayout oppoPileFrame;
	TextView deckRedCounterHathWinner;
	TextView deckGreenCounterHathWinner;
	TextView hathCounterText;
	ImageView winnerCardView;
	ImageView highlightCardView;
	TextView bottomPanelLabel;
	/**
	 * X targets for collected-trick animations; the matching Y comes from getViewY on myPileFrame
	 * or oppoPileFrame.
	 */
	int myPileX;
	int oppoPileX;
	FrameLayout myPileFrame;
	TextView bottomUserStarCount;
	Timer roundTimer;
	SoundPlayer appSettings;
	FrameLayout tutorialFrame;
	FrameLayout boardLayout;
	ImageView card52View;
	ImageView cardBackView;
	/**
	 * Positions of the four played-card views, used as animation start points: each move delta is
	 * pile position minus card position.
	 */
	int rightCardX;
	int leftCardX;
	int topCardX;
	int bottomCardX;
	int rightCardY;
	int leftCardY;
	int topCardY;
	int bottomCardY;
	int centerY;
	int indexL;
	final String keyB;
	final String keyD;
	ImageView[] cardViews;
	int[] cardLeftMargins;
	/**
	 * Per-seat trick counts shown in the hands texts; onRoundWinner increments one per trick and
	 * resetBoardState zeroes all four.
	 */
	int bottomHands;
	int topHands;
	int rightHands;
	int leftHands;
	/**
	 * Seat that won the pending tricks in spare-hands and ace-rule modes; 0 means nothing is
	 * pending, as set on award and on reset.
	 */
	int spareWinnerSeat;
	/**
	 * Tricks pending in spare-hands and ace-rule modes, raised by one every trick there and added
	 * whole to a team total on award; resetBoardState sets it back to 0.
	 */
	int spareHathCount;
	/**
	 * Turned on once either team total reaches 13; resetBoardState turns it off.
	 */
	boolean autoPlayEnabled;
	FrameLayout[] bottomPanel2;
	ImageView[] bottomAvatar;
	TextView[] bottomNameView;
	FrameLayout[] deckGreenCardFrames;
	ImageView[] sideAvatars;
	TextView[] deckGreenCounters;
	FrameLayout[] deckRedCardFramesWinner;
	TextView[] deckRedCountersWinner;
	FrameLayout[] bottomSeatFrames;
	TextView[] bottomSeatLabels;
	int turnSeat;
	boolean newTrick;
	boolean cardPlayed;
	boolean cardSelected;
	int bottomSeat;
	int rightSeat;
	int topSeat;
	int leftSeat;
	/**
	 * Should be at least 50 ms, since every rotation starts 50 ms late and runs animDuration - 50.
	 */
	long animDuration;
	String selectedCard;
	boolean trickStarted;
	boolean firstTrickFree;
	int highlightColor;
	boolean isTutorial;
	int trickCount;
	/**
	 * onRoundWinner tests singleSirMode first, then spareHandsMode, then aceRuleMode, so only the
	 * first true one scores; aceRuleMode also drives the ace flags and saved winner cards on its
	 * own.
	 */
	boolean singleSirMode;
	boolean spareHandsMode;
	boolean aceRuleMode;
	ImageView[] rightCardViews;
	ImageView[] leftCardViews;
	ImageView[] topCardViews;
	/**
	 * Team trick totals; bottom and top count as one team, right and left as the other. Seven
	 * against a non-zero total ends the game.
	 */
	int myHathCount;
	int oppoHathCount;
	CardHelper gameState;
	/**
	 * True while spare tricks are pending for spareWinnerSeat.
	 */
	boolean hasSpareHands;
	int threeHathSeat;
	/**
	 * Set to -1 by resetBoardState.
	 */
	int markedSeat;
	/**
	 * Appended to gameState.savedWinnerCards in ace-rule mode.
	 */
	String winningCard;
	/**
	 * The game ends once myCards shrinks to this size or below.
	 */
	private int endCardCount;
	boolean isGameOver;

	/**
	 * Scores the finished trick for the winning seat, animates the played cards
	 * towards the winning team's pile and schedules the next step of the game.
	 */
	static void onRoundWinner(final Playing playing, int winnerSeat) {
		// Both catch blocks print the stack trace and return, so an exception partway leaves
		// counters and gameState partly updated.
		try {
			JSONObject object = new JSONObject();
			object.put("w", winnerSeat);
			JSONArray array;
			// The JSON team count here picks the side by the literal seat numbers 1 and 3, while
			// the animations and the spare scoring compare against bottomSeat and topSeat.
			if (winnerSeat != 1 && winnerSeat != 3) {
				if (playing.singleSirMode) {
					playing.oppoHathCount++;
				}
				object.put("hc", playing.oppoHathCount);
				array = new JSONArray();
			} else {
				if (playing.singleSirMode) {
					playing.myHathCount++;
				}
				for (int i = 0; i < playing.gameState.currentTrickCards.size(); i++) {
					playing.gameState.currentTrickCards.get(i).contains("10");
				}
				object.put("hc", playing.myHathCount);
				array = new JSONArray();
			}
			object.put("m", array);
			JSONObject message = new JSONObject();
			message.put("data", object);
			new StringBuilder(">>>>>>>>>>>>>>>>>>>>>>>>.. SEND WINNER OF ROUND::: ").append(message.toString());
			// Serialised here and parsed back further down, so the winner and hc values the rest
			// of the method uses come through this JSON round trip.
			String data = message.toString();
			// All four ace flags are cleared every trick, so at most the current trick's winner
			// can hold one.
			playing.gameState.rightWonAce = false;
			playing.gameState.leftWonAce = false;
			playing.gameState.topWonAce = false;
			playing.gameState.bottomWonAce = false;
			playing.trickCount++;
			new StringBuilder("....single sir = ").append(playing.singleSirMode);
			int lowerSeat;
			boolean winnerCardsMatch;
			// If the joined trick cards contain "14", the matching winner's WonAce flag is set; a
			// winnerSeat matching no seat sets none.
			if (playing.aceRuleMode) {
				if (playing.gameState.cardsToString(playing.gameState.currentTrickCards).contains("14")) {
					if (winnerSeat == playing.bottomSeat) {
						playing.gameState.bottomWonAce = true;
					} else if (winnerSeat == playing.rightSeat) {
						playing.gameState.rightWonAce = true;
					} else if (winnerSeat == playing.leftSeat) {
						playing.gameState.leftWonAce = true;
					} else if (winnerSeat == playing.topSeat) {
						playing.gameState.topWonAce = true;
					}
				}
				// lowerSeat is chosen within the trump suit when trump is active, otherwise within
				// the lead suit. It only matters when winnerCardsMatch is true.
				lowerSeat = playing.findLowerSeat(playing.isTrumpSuitActive() ? playing.gameState.trumpSuit
						: playing.gameState.leadSuit);
				new StringBuilder(">>>>>>uttarcards = ").append(playing.gameState.currentTrickCards)
						.append(" winner seat = ").append(winnerSeat).append(" lowerSeat ").append(lowerSeat);
				// While the same seat keeps winning, its winning cards pile up and
				// checkWinnerCards judges the whole list; a different winner restarts the list
				// with just this card.
				if (winnerSeat == playing.spareWinnerSeat) {
					playing.gameState.savedWinnerCards.add(playing.winningCard);
					new StringBuilder(".....saved wiiner cards = ").append(playing.gameState.savedWinnerCards);
					winnerCardsMatch = checkWinnerCards(playing.gameState.savedWinnerCards);
				} else {
					playing.gameState.savedWinnerCards.clear();
					playing.gameState.savedWinnerCards.add(playing.winningCard);
					winnerCardsMatch = false;
				}
			} else {
				winnerCardsMatch = false;
				lowerSeat = 0;
			}
			// Per-trick state is cleared before updateRoundInfo and before any delayed refresh, so
			// the next trick starts from no lead suit and empty seat cards.
			playing.gameState.startSeat = 0;
			playing.gameState.currentTrickCards.clear();
			playing.trickStarted = false;
			playing.newTrick = true;
			playing.cardPlayed = false;
			playing.cardSelected = false;
			playing.gameState.leadSuit = "N";
			playing.gameState.bottomCard = "";
			playing.gameState.rightCard = "";
			playing.gameState.topCard = "";
			playing.gameState.leftCard = "";
			CardHelper.isTrickRunning = false;
			if (!playing.isTutorial) {
				playing.updateRoundInfo();
			}
			try {
				// Reads back what was just built; getJSONArray("m") only checks that the key
				// exists.
				JSONObject jsonObject = new JSONObject(data).getJSONObject("data");
				final int winSeat = jsonObject.getInt("w");
				jsonObject.getJSONArray("m");
				final int hathCount = jsonObject.getInt("hc");
				PrintStream out = System.out;
				new StringBuilder("collect all card-------").append(jsonObject.toString());
				playing.highlightSeat(0);
				// Only the matching seat's counter and label change; an unknown winSeat changes
				// none.
				if (winSeat == playing.bottomSeat) {
					playing.bottomHands++;
					playing.bottomHandsText.setText("" + playing.bottomHands);
				} else if (winSeat == playing.leftSeat) {
					playing.leftHands++;
					playing.leftHandsText.setText("" + playing.leftHands);
				} else if (winSeat == playing.topSeat) {
					playing.topHands++;
					playing.topHandsText.setText("" + playing.topHands);
				} else if (winSeat == playing.rightSeat) {
					playing.rightHands++;
					playing.rightHandsText.setText("" + playing.rightHands);
				}
				new StringBuilder(">>>>>>HATHCOUNT..winseat = ").append(winSeat).append(" isw = 0 hathcount = ")
						.append(hathCount);
				if (playing.singleSirMode) {
					PrintStream console = System.out;
					// With turnSeat -1 and startSeat 0, no seat holds the turn while the cards fly
					// to the pile.
					playing.turnSeat = -1;
					playing.gameState.startSeat = 0;
					// Bottom or top winning sends the cards to myPileX; right or left sends them
					// to oppoPileX; any other value animates nothing.
					if (winSeat != playing.bottomSeat && winSeat != playing.topSeat) {
						if (winSeat == playing.rightSeat || winSeat == playing.leftSeat) {
							// Opponents won: rotate and move the four played cards to their pile
							AnimationSet bottomSet = new AnimationSet(true);
							// Pivot type 1 with 0.5 on both axes turns each card about its own
							// centre, and every seat's card gets its own angle.
							RotateAnimation bottomRotate = new RotateAnimation(0.0F, -90.0F, 1, 0.5F, 1, 0.5F);
							bottomRotate.setStartOffset(50L);
							bottomRotate.setDuration(playing.animDuration - 50L);
							bottomSet.addAnimation(bottomRotate);
							// Example: oppoPileX 600 and bottomCardX 400 give a dx of 200, moving
							// the card 200 px right over animDuration.
							float bottomDx = playing.oppoPileX - playing.bottomCardX;
							float bottomDy = playing.getViewY(playing.oppoPileFrame) - playing.bottomCardY;
							TranslateAnimation bottomMove = new TranslateAnimation(0.0F, bottomDx, 0.0F, bottomDy);
							bottomMove.setDuration(playing.animDuration);
							bottomSet.addAnimation(bottomMove);
							// fillAfter is false, so the views jump back when the animation ends;
							// the delayed Runnable hides them at that moment.
							bottomSet.setFillAfter(false);
							AnimationSet rightSet = new AnimationSet(true);
							RotateAnimation rightRotate = new RotateAnimation(0.0F, -180.0F, 1, 0.5F, 1, 0.5F);
							rightRotate.setStartOffset(50L);
							rightRotate.setDuration(playing.animDuration - 50L);
							rightSet.addAnimation(rightRotate);
							float rightDx = playing.oppoPileX - playing.rightCardX;
							float rightDy = playing.getViewY(playing.oppoPileFrame) - playing.rightCardY;
							TranslateAnimation rightMove = new TranslateAnimation(0.0F, rightDx, 0.0F, rightDy);
							rightMove.setDuration(playing.animDuration);
							rightSet.addAnimation(rightMove);
							rightSet.setFillAfter(false);
							AnimationSet topSet = new AnimationSet(true);
							RotateAnimation topRotate = new RotateAnimation(0.0F, 90.0F, 1, 0.5F, 1, 0.5F);
							topRotate.setStartOffset(50L);
							topRotate.setDuration(playing.animDuration - 50L);
							topSet.addAnimation(topRotate);
							float topDx = playing.oppoPileX - playing.topCardX;
							float topDy = playing.getViewY(playing.oppoPileFrame) - playing.topCardY;
							TranslateAnimation topMove = new TranslateAnimation(0.0F, topDx, 0.0F, topDy);
							topMove.setDuration(playing.animDuration);
							topMove.setFillAfter(false);
							topSet.addAnimation(topMove);
							topSet.setFillAfter(false);
							// In this branch the left card only translates; in the own-team branch
							// the top card is the one without a rotation.
							float leftDx = playing.oppoPileX - playing.leftCardX;
							float leftDy = playing.getViewY(playing.oppoPileFrame) - playing.leftCardY;
							TranslateAnimation leftMove = new TranslateAnimation(0.0F, leftDx, 0.0F, leftDy);
							leftMove.setDuration(playing.animDuration);
							leftMove.setFillAfter(false);
							playing.cardSlot.startAnimation(bottomSet);
							playing.rightPlayedCard.startAnimation(rightSet);
							playing.topPlayedCard.startAnimation(topSet);
							playing.leftPlayedCard.startAnimation(leftMove);
							// new Handler() binds to the calling thread's Looper, so onRoundWinner
							// has to run on a thread that has one, such as the UI thread.
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									playing.cardSlot.setVisibility(View.INVISIBLE);
									playing.rightPlayedCard.setVisibility(View.INVISIBLE);
									playing.topPlayedCard.setVisibility(View.INVISIBLE);
									playing.leftPlayedCard.setVisibility(View.INVISIBLE);
								}
							}, playing.animDuration);
						}
					} else {
						// Own team won: rotate and move the four played cards to our pile
						AnimationSet bottomSet = new AnimationSet(true);
						RotateAnimation bottomRotate = new RotateAnimation(0.0F, 180.0F, 1, 0.5F, 1, 0.5F);
						bottomRotate.setStartOffset(50L);
						bottomRotate.setDuration(playing.animDuration - 50L);
						bottomSet.addAnimation(bottomRotate);
						float bottomDx = playing.myPileX - playing.bottomCardX;
						float bottomDy = playing.getViewY(playing.myPileFrame) - playing.bottomCardY;
						TranslateAnimation bottomMove = new TranslateAnimation(0.0F, bottomDx, 0.0F, bottomDy);
						bottomMove.setDuration(playing.animDuration);
						bottomSet.addAnimation(bottomMove);
						bottomSet.setFillAfter(false);
						AnimationSet rightSet = new AnimationSet(true);
						RotateAnimation rightRotate = new RotateAnimation(0.0F, 90.0F, 1, 0.5F, 1, 0.5F);
						rightRotate.setStartOffset(50L);
						rightRotate.setDuration(playing.animDuration - 50L);
						rightSet.addAnimation(rightRotate);
						float rightDx = playing.myPileX - playing.rightCardX;
						float rightDy = playing.getViewY(playing.myPileFrame) - playing.rightCardY;
						TranslateAnimation rightMove = new TranslateAnimation(0.0F, rightDx, 0.0F, rightDy);
						rightMove.setDuration(playing.animDuration);
						rightSet.addAnimation(rightMove);
						rightSet.setFillAfter(false);
						// Top card: translation only, no rotation set.
						float topDx = playing.myPileX - playing.topCardX;
						float topDy = playing.getViewY(playing.myPileFrame) - playing.topCardY;
						TranslateAnimation topMove = new TranslateAnimation(0.0F, topDx, 0.0F, topDy);
						topMove.setDuration(playing.animDuration);
						topMove.setFillAfter(false);
						AnimationSet leftSet = new AnimationSet(true);
						RotateAnimation leftRotate = new RotateAnimation(0.0F, -90.0F, 1, 0.5F, 1, 0.5F);
						leftRotate.setStartOffset(50L);
						leftRotate.setDuration(playing.animDuration - 50L);
						leftSet.addAnimation(leftRotate);
						float leftDx = playing.myPileX - playing.leftCardX;
						float leftDy = playing.getViewY(playing.myPileFrame) - playing.leftCardY;
						TranslateAnimation leftMove = new TranslateAnimation(0.0F, leftDx, 0.0F, leftDy);
						leftMove.setDuration(playing.animDuration);
						leftSet.addAnimation(leftMove);
						leftSet.setFillAfter(false);
						playing.cardSlot.startAnimation(bottomSet);
						playing.rightPlayedCard.startAnimation(rightSet);
						playing.topPlayedCard.startAnimation(topMove);
						playing.leftPlayedCard.startAnimation(leftSet);
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								playing.cardSlot.setVisibility(View.INVISIBLE);
								playing.rightPlayedCard.setVisibility(View.INVISIBLE);
								playing.topPlayedCard.setVisibility(View.INVISIBLE);
								playing.leftPlayedCard.setVisibility(View.INVISIBLE);
							}
						}, playing.animDuration);
					}
				} else if (playing.spareHandsMode) {
					int handWon;
					// The pending winner won again.
					if (winSeat == playing.spareWinnerSeat) {
						new StringBuilder(">>>>>HATHCOUNT>SpareHands= ")
								.append(Integer.parseInt(playing.bottomPanelLabel.getText().toString()))
								.append(" winSeat ").append(winSeat).append(" threeHathSeat ")
								.append(playing.threeHathSeat);
						// The pending tricks are awarded unless exactly one is pending and the
						// hand still has 11 or more cards. Example: spareHathCount 1 with 12 cards
						// left stays pending and becomes 2. Spare count 3 becomes 4, and those 4
						// go to the winner's team.
						if (playing.spareHathCount != 1 || playing.gameState.myCards.size() < 11) {
							playing.spareHathCount++;
							if (winSeat != playing.bottomSeat && winSeat != playing.topSeat) {
								playing.oppoHathCount += playing.spareHathCount;
							} else {
								playing.myHathCount += playing.spareHathCount;
							}
							new StringBuilder(">>>>>> .HATHCOUNT..111111....111111......myhath =")
									.append(playing.myHathCount).append(" oppohath = ").append(playing.oppoHathCount);
							// Clearing the pending seat makes the next trick's winner start a new
							// chain.
							playing.spareWinnerSeat = 0;
							playing.hasSpareHands = false;
							handWon = 1;
						} else {
							playing.spareWinnerSeat = winSeat;
							playing.hasSpareHands = true;
							playing.spareHathCount++;
							new StringBuilder(">>>>>> .HATHCOUNT..... 222222.......spareHathCount = ")
									.append(playing.spareHathCount);
							handWon = 0;
						}
					} else {
						// A new seat won, so the pending tricks grow by one and pass to that seat.
						playing.spareHathCount++;
						new StringBuilder(">>>>>> .HATHCOUNT.....33333333..... spareHathCount = ")
								.append(playing.spareHathCount);
						playing.spareWinnerSeat = winSeat;
						playing.hasSpareHands = true;
						handWon = 0;
					}
					// Last trick: pending spare hands go to the winner
					if (playing.gameState.myCards.size() == 0 && handWon != 1) {
						// When the hand is empty, whatever is still pending goes to this trick's
						// winner, so no tricks are left unscored.
						if (winSeat != playing.bottomSeat && winSeat != playing.topSeat) {
							playing.oppoHathCount += playing.spareHathCount;
						} else {
							playing.myHathCount += playing.spareHathCount;
						}
						new StringBuilder(">>>>>> .HATHCOUNT..111111....111111......myhath =")
								.append(playing.myHathCount).append(" oppohath = ").append(playing.oppoHathCount);
						playing.spareWinnerSeat = 0;
						playing.hasSpareHands = false;
						handWon = 1;
					}
					// handWon is 1 only when the pending tricks were just credited to a team.
					playing.showHandResult(winSeat, handWon, playing.spareHathCount);
					playing.showWinner(winSeat);
				} else if (playing.aceRuleMode) {
					int handWon;
					if (winSeat == playing.spareWinnerSeat) {
						// When the saved winner cards match, the tricks stay pending, and both the
						// next trick's start seat and the pending seat become lowerSeat rather
						// than the winner.
						if (winnerCardsMatch) {
							playing.spareHathCount++;
							playing.gameState.startSeat = lowerSeat;
							playing.spareWinnerSeat = lowerSeat;
							playing.hasSpareHands = true;
							new StringBuilder(">>>>>> .HATHCOUNT..... 5555555.......spareHathCount = ")
									.append(playing.spareHathCount);
							handWon = 0;
						} else if (playing.spareHathCount != 1 || playing.gameState.myCards.size() < 11) {
							playing.spareHathCount++;
							if (winSeat != playing.bottomSeat && winSeat != playing.topSeat) {
								playing.oppoHathCount += playing.spareHathCount;
							} else {
								playing.myHathCount += playing.spareHathCount;
							}
							new StringBuilder(">>>>>> .HATHCOUNT..666666......myhath =").append(playing.myHathCount)
									.append(" oppohath = ").append(playing.oppoHathCount);
							playing.spareWinnerSeat = 0;
							playing.hasSpareHands = false;
							handWon = 1;
						} else {
							playing.spareHathCount++;
							playing.spareWinnerSeat = winSeat;
							playing.hasSpareHands = true;
							new StringBuilder(">>>>>> .HATHCOUNT..... 777777.......spareHathCount = ")
									.append(playing.spareHathCount);
							handWon = 0;
						}
					} else {
						playing.spareHathCount++;
						new StringBuilder(">>>>>> .HATHCOUNT.....44444444..... spareHathCount = ")
								.append(playing.spareHathCount);
						playing.spareWinnerSeat = winSeat;
						playing.hasSpareHands = true;
						handWon = 0;
					}
					// Last trick: pending spare hands go to the winner
					if (playing.gameState.myCards.size() == 0 && handWon != 1) {
						if (winSeat != playing.bottomSeat && winSeat != playing.topSeat) {
							playing.oppoHathCount += playing.spareHathCount;
						} else {
							playing.myHathCount += playing.spareHathCount;
						}
						new StringBuilder(">>>>>> .HATHCOUNT..111111....111111......myhath =")
								.append(playing.myHathCount).append(" oppohath = ").append(playing.oppoHathCount);
						playing.spareWinnerSeat = 0;
						playing.hasSpareHands = false;
						handWon = 1;
					}
					playing.showHandResult(winSeat, handWon, playing.spareHathCount);
					playing.showWinner(winSeat);
				}
				playing.appSettings.play();
				// The single mode's result uses the hc value read back from JSON and appears 600
				// ms after the trick.
				if (playing.singleSirMode) {
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							playing.showHandResult(winSeat, 1, hathCount);
						}
					}, 600L);
				}
				// The tutorial skips the game-over checks and only lays out the table after 1300
				// ms.
				if (playing.isTutorial) {
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							playing.layoutTableCards();
						}
					}, 1300L);
					return;
				}
				new StringBuilder(">>>>>>>>>>.....HATHCOUNT.... checking for GameOver   myhath =")
						.append(playing.myHathCount).append(" oppohath = ").append(playing.oppoHathCount);
				// Reaching 13 turns on auto play but does not by itself end the game.
				if (playing.myHathCount >= 13) {
					playing.autoPlayEnabled = true;
				}
				if (playing.oppoHathCount >= 13) {
					playing.autoPlayEnabled = true;
				}
				// && binds before ||. Example: 7 against 2 ends the game, 7 against 0 does not
				// unless myCards is at or below endCardCount.
				if (playing.myHathCount >= 7 && playing.oppoHathCount > 0
						|| playing.oppoHathCount >= 7 && playing.myHathCount > 0
						|| playing.gameState.myCards.size() <= playing.endCardCount) {
					playing.isGameOver = true;
					// Play is disabled at once, and the board is wiped 2 s later so the last
					// result stays visible.
					playing.setPlayEnabled(false);
					new StringBuilder(">>>>>>......HATHCOUNT.......now game is over.............,myHath = ")
							.append(playing.myHathCount).append(".,oppoHath = ").append(playing.oppoHathCount)
							.append(",.,.,.,.,.,.,,,..,.,.,.,.,.,.,.,.,.,.,..............................................................................................................");
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							playing.resetBoardState();
						}
					}, 2000L);
					return;
				}
				// Otherwise the next trick's board is refreshed after 1 s.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						playing.refreshBoard();
					}
				}, 1000L);
				return;
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
	}

	/** Splits the deck into high (11 and above) and low cards and deals them alternately into the temp hands. */
	private void distributeCards(ArrayList<String> arrayList) {
		ArrayList<String> largeCards, smallCards;
		largeCards = new ArrayList<String>();
		smallCards = new ArrayList<String>();
		for (int i = 0; i < arrayList.size(); i++) {
			// Cards are "X-N" strings; split("-")[1] must parse as an int, or this throws
			// NumberFormatException, or ArrayIndexOutOfBoundsException if there is no dash.
			if (Integer.parseInt((arrayList.get(i).split("-"))[1]) >= 11) {
				largeCards.add(arrayList.get(i));
			}
		}
		// A second pass keeps the low cards in deck order, just as the first pass does for the
		// high ones.
		for (int i = 0; i < arrayList.size(); i++) {
			if (Integer.parseInt((arrayList.get(i).split("-"))[1]) < 11) {
				smallCards.add(arrayList.get(i));
			}
		}
		ArrayList<String> tempTopCardsArray, tempMyCardsArray;
		tempTopCardsArray = new ArrayList<String>();
		tempMyCardsArray = new ArrayList<String>();
		// Needs at least 16 cards ranked 11 or above and 36 below 11, or get() throws; cards past
		// those counts are not dealt. tempTopCardsArray takes the first 10 high and first 16 low
		// cards, and tempMyCardsArray takes the next 6 high and next 20 low, so each holds 26.
		for (int i = 0; i < 10; i++)
			tempTopCardsArray.add(largeCards.get(i));
		for (int i = 0; i < 6; i++)
			tempMyCardsArray.add(largeCards.get(i + 10));
		for (int i = 0; i < 16; i++)
			tempTopCardsArray.add(smallCards.get(i));
		for (int i = 0; i < 20; i++)
			tempMyCardsArray.add(smallCards.get(i + 16));
		// Alternating indices split 26 cards into 13 each: tempRightCards and tempLeftCards each
		// get 3 high and 10 low. The lists are appended to, never cleared here.
		for (int i = 0; i < tempMyCardsArray.size(); i++) {
			if (i % 2 == 0)
				gameState.tempRightCards.add(tempMyCardsArray.get(i));
			else
				gameState.tempLeftCards.add(tempMyCardsArray.get(i));
		}
		// tempMyCards and tempTopCards each get 13 cards: 5 high from indices 0 to 9 and 8 low
		// from indices 10 to 25.
		for (int i = 0; i < tempTopCardsArray.size(); i++) {
			if (i % 2 == 0)
				gameState.tempMyCards.add(tempTopCardsArray.get(i));
			else
				gameState.tempTopCards.add(tempTopCardsArray.get(i));
		}
		new StringBuilder(">>>> sosyo.tempTopCardsArray size = ").append(gameState.tempTopCards.size())
				.append(":: tempTopCardsArray =").append(gameState.tempTopCards);
		new StringBuilder(">>>> sosyo.tempMyCardsArray size = ").append(gameState.tempMyCards.size())
				.append(":: tempMyCardsArray =").append(gameState.tempMyCards);
		new StringBuilder(">>>> sosyo.tempRightCardsArray size = ").append(gameState.tempRightCards.size())
				.append(":: tempRightCardsArray =").append(gameState.tempRightCards);
		new StringBuilder(">>>> sosyo.tempLeftCardsArray size = ").append(gameState.tempLeftCards.size())
				.append(":: tempLeftCardsArray =").append(gameState.tempLeftCards);
	}

	/**
	 * A case-insensitive linear search of myCards for the given card string.
	 */
	private boolean hasHandCard(String i) {
		for (int index = 0; index < gameState.myCards.size(); index++) {
			if (gameState.myCards.get(index)
					.equalsIgnoreCase(i)) {
				return true;
			}
		}
		return false;
	}

	/** Resets the score displays, counters and board views. */
	final void resetBoardState() {
		// The empty catch swallows any exception, so one failing view stops the remaining resets
		// without notice.
		try {
			autoPlayEnabled = false;
			spareWinnerSeat = 0;
			bottomUserStarCount.setText("0");
			deckRedCounterHathWinner.setText("0");
			deckGreenCounterHathWinner.setText("0");
			hathCounterText.setText("0");
			bottomPanelLabel.setText("0");
			bottomHandsText.setText("0");
			rightHandsText.setText("0");
			topHandsText.setText("0");
			leftHandsText.setText("0");
			bottomHands = 0;
			topHands = 0;
			rightHands = 0;
			leftHands = 0;
			spareHathCount = 0;
			trickCount = 0;
			markedSeat = -1;
			myHathCount = 0;
			oppoHathCount = 0;
			card52View.setVisibility(View.GONE);
			cardBackView.setVisibility(View.GONE);
			bottomAvatarCard.setVisibility(View.INVISIBLE);
			bottomMarker.setVisibility(View.INVISIBLE);
			topMarker.setVisibility(View.INVISIBLE);
			rightMarker.setVisibility(View.INVISIBLE);
			leftMarker.setVisibility(View.INVISIBLE);
			// The loop runs to bottomNameView.length, so the five other arrays indexed here need
			// at least that many entries; the same holds for deckGreenCardFrames and leftCardViews
			// in the loops below.
			for (int i = 0; i < bottomNameView.length; i++) {
				bottomNameView[i].setText("0");
				deckGreenCounters[i].setText("0");
				bottomAvatar[i].setColorFilter(highlightColor);
				sideAvatars[i].setColorFilter(highlightColor);
				deckRedCountersWinner[i].setText("0");
				bottomSeatLabels[i].setText("0");
			}
			for (int i = 0; i < deckGreenCardFrames.length; i++) {
				deckGreenCardFrames[i].setVisibility(View.GONE);
				bottomPanel2[i].setVisibility(View.GONE);
				bottomSeatFrames[i].setVisibility(View.GONE);
				deckRedCardFramesWinner[i].setVisibility(View.GONE);
			}
			highlightCardView.setVisibility(View.GONE);
			winnerCardView.setVisibility(View.INVISIBLE);
			tutorialFrame.setVisibility(View.GONE);
			gameState.leadSuit = "N";
			selectedCard = "";
			gameState.trumpSuit = "N";
			firstTrickFree = true;
			// The timer is cancelled and then set to null, so a later reset does not cancel it
			// again.
			if (roundTimer != null) {
				roundTimer.cancel();
				roundTimer = null;
			}

			for (int i = 0; i < leftCardViews.length; i++) {
				cardViews[i].setVisibility(View.GONE);
				leftCardViews[i].setVisibility(View.GONE);
				rightCardViews[i].setVisibility(View.GONE);
				topCardViews[i].setVisibility(View.GONE);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * index must be valid in gameState.myCards. The played card is shown in cardSlot, then
	 * refreshBoard runs while the card is still in the hand, and only then is it removed and the
	 * rest of the hand laid out again.
	 */
	private void removeHandCard(int index) {
		// Show the card being played on board
		cardSlot.setVisibility(View.VISIBLE);
		cardSlot.bringToFront();
		refreshBoard();
		// Remove player card from array
		gameState.myCards.remove(index);
		layoutTableCards();
	}
}
