/*
 * Drives the card-table screen of a four-seat trick-taking game: it draws the local hand,
 * highlights whose turn it is, sends played cards and trump choices as JSON, and animates coins
 * toward the winning team's score. Turn data arrives through onTransferReceived, which resets the
 * play flags, schedules robot play for other seats, lights up the active seat and dims hand cards
 * that may not be played. The shared gameState holds the hand, the led suit and the played cards,
 * and cardViews line up by index with the sorted hand. Updates to screens go through static
 * Handlers, so they happen only while those handlers are set.
 */
package com.fensabex.card.games.coat;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fensabex.card.games.database.CardHelper;
import com.fensabex.card.games.database.UserDatabase;
import com.utils.CircularImageView;
import com.utils.GameConfig;
import com.utils.PreferenceManager;
import com.utils.SoundPlayer;
import com.utils.StaggeredTranslator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import org.json.JSONException;
import org.json.JSONObject;

public class Playing extends Activity implements View.OnClickListener {

	/**
	 * Static so other classes can post to this screen; postToUi sends through it, and animateCoins
	 * assumes it is non-null.
	 */
	public static Handler uiHandler;

	ImageView hintArrow3;
	ImageView hintArrow2;
	ImageView hintArrow4;
	ImageView hintArrow1;

	CircularImageView myAvatar;
	CircularImageView leftAvatar;
	CircularImageView rightAvatar;
	CircularImageView topAvatar;

	ImageView leftTurnRing;
	ImageView topTurnRing;
	ImageView myTurnRing;
	ImageView rightTurnRing;

	TextView teamTwoLabel;
	FrameLayout scoreLayout;
	TextView potLabel;
	StaggeredTranslator flipViewBf;
	TextView teamOneLabel;
	Animation animationCa;
	TextView messageText;
	TextView tutorialText;

	// Sound
	SoundPlayer appSettings;

	FrameLayout.LayoutParams cornerParams;
	FrameLayout.LayoutParams dealParams;
	FrameLayout tutorialFrame;
	FrameLayout rootLayout;
	UserDatabase cardDeck;
	FrameLayout boardLayout;

	int cardOffset;
	int cardCount;
	int bottomY;
	int boardTop;
	int bottomOffset;
	int fanStepX;
	int baseY;

	final String keyB;
	final String keyC;

	/**
	 * View i shows gameState.handCards entry i after showHandCards sorts the hand, so any code
	 * that indexes these views must use that sorted order.
	 */
	ImageView[] cardViews;
	int[] cardOffsets;
	/**
	 * Coin views that animateCoins flies from the pot to a team label; each one is hidden again
	 * when its own animation ends.
	 */
	ImageView[] cardViewsBe;

	boolean lastCardPlayed;
	boolean cardSelected;
	/**
	 * Gate for the local player's input: onTransferReceived clears it on every turn message and
	 * sets it again only for the local seat.
	 */
	boolean canPlay;

	/**
	 * Seat numbers that map a seat from incoming data to the bottom, right, left or top avatar; a
	 * seat matching none of them is not highlighted.
	 */
	int mySeat;
	int rightSeat;
	int leftSeat;
	int topSeat;

	boolean cardInPlay;

	/**
	 * Colour filters for hand cards: dimColor marks cards that cannot follow the led suit, and
	 * highlightColor marks playable ones.
	 */
	int dimColor;
	int highlightColor;

	boolean isTutorial;
	int tutorialStep;
	boolean playSounds;

	GameConfig gameConfig;
	CardHelper gameState;
	ArrayList<HashMap<String, String>> deckEntries;
	/**
	 * Parallel to cardDrawables: a hand card containing cardCodes[i] is drawn with
	 * cardDrawables[i].
	 */
	String[] cardCodes;
	int[] cardDrawables;

	// Delay before an opponent's card is transferred
	private long clickCooldownMs;

	/**
	 * With show false, every card view is hidden. With faceDown, every view gets the card back.
	 * Otherwise the hand is sorted and stored back into gameState, and each view i gets the
	 * drawable of the code its card contains; if several codes match, the last one in cardCodes
	 * wins. All views then become visible, including views past the hand's size, which keep their
	 * previous image.
	 */
	private void showHandCards(boolean show, boolean faceDown) {
		int i1 = 0;
		if (show) {
			if (faceDown) {
				for (int i2 = 0; i2 < cardViews.length; i2++) {
					cardViews[i2].setImageResource(R.drawable.back_card);
				}
			} else {
				// Sorting before the images are set keeps view indexes aligned with the list that
				// throwCard and the colour loops read later.
				gameState.handCards = sortHand(gameState.handCards);
				for (int i2 = 0; i2 < gameState.handCards.size(); i2++) {
					for (int i3 = 0; i3 < cardCodes.length; i3++) {
						if (gameState.handCards.get(i2).contains(cardCodes[i3])) {
							cardViews[i2].setImageResource(cardDrawables[i3]);
						}
					}
				}
			}
			for (int i2 = 0; i2 < cardViews.length; i2++) {
				cardViews[i2].setVisibility(View.VISIBLE);
			}
			return;
		}
		for (; i1 < cardViews.length; i1++) {
			cardViews[i1].setVisibility(View.GONE);
		}
	}

	// Marks the given suit in the array: K, L, F, S
	private void markSuit(boolean[] suits, String suit) {
		// Any string other than the four suit letters leaves the array unchanged; the array needs
		// at least four slots.
		boolean equals = suit.equals("K");
		int i1 = 0;
		if (equals) {
			suits[0] = true;
		} else if (suit.equals("L")) {
			suits[1] = true;
		} else if (suit.equals("F")) {
			suits[2] = true;
		} else if (suit.equals("S")) {
			suits[3] = true;
		}
		for (; i1 < gameState.leftKapat.length; i1++) {
			new StringBuilder("LEFt KAPAT ARRAY : ").append(gameState.leftKapat[i1]);
			new StringBuilder("right KAPAT ARRAY : ").append(gameState.rightKapat[i1]);
			new StringBuilder("top KAPAT ARRAY : ").append(gameState.topKapat[i1]);
			new StringBuilder("bottom KAPAT ARRAY : ").append(gameState.bottomKapat[i1]);
		}
	}

	// True when more than one card of rank 14 is in the list
	private static boolean hasMultipleAces(ArrayList<String> list) {
		// The rank is the field between the first and second dashes, so "K-14-1" counts and
		// "K-4-1" does not. Two or more rank-14 cards give true; one or none gives false. An entry
		// with no dash throws ArrayIndexOutOfBoundsException.
		new StringBuilder(".....savedWinner Crad = ").append(list);
		boolean found = false;
		int count = 0;
		for (int i2 = 0; i2 < list.size(); i2++) {
			new StringBuilder(".....splited array = ").append(list.get(i2).split("-")[1]);
			if (list.get(i2).split("-")[1].equals("14")) {
				count++;
			}
		}
		return count > 1 ? true : found;
	}

	/**
	 * Adds each ancestor's top recursively until it reaches the view whose parent is the root
	 * view, which gives the offset within the root. For example, top 20 inside a container at top
	 * 100 that sits directly under the root gives 120. The view must be attached below the root
	 * view.
	 */
	private int getAbsoluteTop(View view) {
		if (view.getParent() == view.getRootView()) {
			return view.getTop();
		}
		return view.getTop() + getAbsoluteTop((View) view.getParent());
	}

	// Returns the suit that occurs most often in the list
	private static String dominantSuit(ArrayList<String> list) {
		// Each card is counted once, under the first of K, L, F, S that it contains.
		int kCount = 0;
		int lCount = 0;
		int fCount = 0;
		int sCount = 0;
		for (int i5 = 0; i5 < list.size(); i5++) {
			if (list.get(i5).contains("K")) {
				kCount++;
			} else if (list.get(i5).contains("L")) {
				lCount++;
			} else if (list.get(i5).contains("F")) {
				fCount++;
			} else if (list.get(i5).contains("S")) {
				sCount++;
			}
		}
		ArrayList<Integer> counts = new ArrayList<>();
		counts.add(Integer.valueOf(kCount));
		counts.add(Integer.valueOf(lCount));
		counts.add(Integer.valueOf(fCount));
		counts.add(Integer.valueOf(sCount));
		// The nested tests return a suit as soon as it strictly beats all three others, checking
		// K, L, S, F in that order. With no strict winner, the first of K, L, S that ties the
		// maximum is chosen, else F. For example, K=2, L=2, F=1, S=0 gives "K", and K=1, L=3, F=0,
		// S=0 returns "L" at the second test. An empty list gives all zeros and returns "K".
		if (kCount <= lCount || kCount <= fCount || kCount <= sCount) {
			if (lCount <= kCount || lCount <= fCount || lCount <= sCount) {
				if (sCount <= kCount || sCount <= lCount || sCount <= fCount) {
					if (fCount <= kCount || fCount <= lCount || fCount <= sCount) {
						if (kCount >= lCount && kCount >= fCount && kCount >= sCount) {
							return "K";
						}
						if (lCount >= kCount && lCount >= fCount && lCount >= sCount) {
							return "L";
						}
						if (sCount >= kCount && sCount >= lCount && sCount >= fCount) {
							return "S";
						}
					}
					return "F";
				}
				return "S";
			}
			return "L";
		}
		return "K";
	}

	/**
	 * Message code 1033 goes to the Dashboard screen; if that screen's handler is not set, the
	 * notice is dropped.
	 */
	static void notifyDashboard() {
		Message message = new Message();
		message.what = 1033;
		if (Dashboard.uiHandler != null) {
			Dashboard.uiHandler.sendMessage(message);
		}
	}

	// Highlights the avatar and turn ring of the given seat
	private void highlightSeat(int seat) {
		// Every ring is stopped and hidden, and every avatar is reset to cornerParams, before any
		// seat is chosen, so only the chosen seat ends up enlarged and animated. If an exception
		// occurs, the rings stay in whatever state was reached.
		try {
			if (leftTurnRing.getAnimation() != null) {
				leftTurnRing.clearAnimation();
			}
			if (myTurnRing.getAnimation() != null) {
				myTurnRing.clearAnimation();
			}
			if (rightTurnRing.getAnimation() != null) {
				rightTurnRing.clearAnimation();
			}
			if (topTurnRing.getAnimation() != null) {
				topTurnRing.clearAnimation();
			}
			leftTurnRing.setVisibility(View.GONE);
			myTurnRing.setVisibility(View.GONE);
			rightTurnRing.setVisibility(View.GONE);
			topTurnRing.setVisibility(View.GONE);
			leftAvatar.setLayoutParams(cornerParams);
			myAvatar.setLayoutParams(cornerParams);
			rightAvatar.setLayoutParams(cornerParams);
			topAvatar.setLayoutParams(cornerParams);
			leftTurnRing.setLayoutParams(cornerParams);
			myTurnRing.setLayoutParams(cornerParams);
			rightTurnRing.setLayoutParams(cornerParams);
			topTurnRing.setLayoutParams(cornerParams);
			if (seat == mySeat) {
				myAvatar.setLayoutParams(dealParams);
				myTurnRing.setLayoutParams(dealParams);
				myTurnRing.setVisibility(View.VISIBLE);
				myTurnRing.startAnimation(animationCa);
				return;
			}
			if (seat == rightSeat) {
				rightAvatar.setLayoutParams(dealParams);
				rightTurnRing.setLayoutParams(dealParams);
				rightTurnRing.setVisibility(View.VISIBLE);
				rightTurnRing.startAnimation(animationCa);
				return;
			}
			if (seat == leftSeat) {
				leftAvatar.setLayoutParams(dealParams);
				leftTurnRing.setLayoutParams(dealParams);
				leftTurnRing.setVisibility(View.VISIBLE);
				leftTurnRing.startAnimation(animationCa);
				return;
			}
			if (seat == topSeat) {
				topAvatar.setLayoutParams(dealParams);
				topTurnRing.setLayoutParams(dealParams);
				topTurnRing.setVisibility(View.VISIBLE);
				topTurnRing.startAnimation(animationCa);
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Sends {"data":{"hukam":<trump suit>}} for the local seat, so gameState.trumpSuit must
	 * already hold the chosen suit.
	 */
	private void declareHukam() {
		JSONObject object = null;
		try {
			object = new JSONObject();
			JSONObject data = new JSONObject();
			data.put("hukam", gameState.trumpSuit);
			object.put("data", data);
		} catch (JSONException ex) {
			ex.printStackTrace();
		}
		new StringBuilder(">>>>>>...>  declarehumum,,,,at selectobject.toString() = ").append(object.toString());
		sendForSeat(mySeat, object.toString());
	}

	/**
	 * Expects {"data":{"seat":n,...}}; a missing seat or bad JSON is caught and only printed.
	 */
	private void onTransferReceived(String s) {
		int index = 0;
		try {
			showHintArrows(false);
			JSONObject jsonObject = new JSONObject(s).getJSONObject("data");
			final int seat = jsonObject.getInt("seat");
			// "N" as the current suit means no card has been led yet, so the table is cleared for
			// a new trick.
			if (gameState.currentSuit.equals("N")) {
				clearTable();
			}
			canPlay = false;
			cardInPlay = true;
			// Optional flag that reads as 0 when absent, so robot play is scheduled unless the
			// message sets hs to 1.
			int hs = jsonObject.has("hs") ? jsonObject.getInt("hs") : 0;
			// Outside the tutorial, another seat's card is played by playRobotCard after
			// clickCooldownMs, on the looper of the thread that created this Handler.
			if (!isTutorial && hs != 1 && seat != mySeat) {
				new Handler().postDelayed(new Runnable() {
					@Override
					public final void run() {
						try {
							new StringBuilder(">>>>>>...> SendTransferCard(seat) =").append(seat);
							playRobotCard(seat);
						} catch (Exception ex) {
						}
					}
				}, clickCooldownMs);
			}
			if (seat == mySeat) {
				canPlay = true;
				if (playSounds && !isFinishing()) {
					appSettings.playUserTurn();
					if (PreferenceManager.isVibration()) {
						((Vibrator) getSystemService("vibrator")).vibrate(500L);
					}
				}
				// Only one card left: throw it automatically
				if (gameState.handCards.size() == 1) {
					lastCardPlayed = true;
					cardSelected = false;
					canPlay = false;
					// Index 0 is the only card left; canPlay was cleared just before, so a tap
					// cannot send a second card.
					throwCard(0);
					appSettings.playThrowCard();
				}
			}
			highlightSeat(seat);
			if (seat == mySeat) {
				for (int i4 = 0; i4 < gameState.handCards.size(); i4++) {
					ImageView view;
					int color;
					// A card is dimmed only when it is off the led suit and hasCurrentSuit() is
					// true, so a player with no card of that suit sees every card highlighted.
					if (!gameState.handCards.get(i4).contains(gameState.currentSuit) && hasCurrentSuit()) {
						view = cardViews[i4];
						color = dimColor;
					} else {
						view = cardViews[i4];
						color = highlightColor;
					}
					view.setColorFilter(color);
				}
				boardLayout.invalidate();
			} else {
				// On other players' turns, all cards are reset to highlightColor.
				for (int i4 = 0; i4 < gameState.handCards.size(); i4++) {
					cardViews[i4].setColorFilter(highlightColor);
				}
			}
			if (isTutorial) {
				// In the tutorial, canPlay stays false for 350 ms. Then either the step-3 message
				// is shown or input is reopened and the tutorial continues.
				if (canPlay) {
					canPlay = false;
					new Handler().postDelayed(new Runnable() {
						@Override
						public final void run() {
							try {
								if (Playing.this.tutorialStep == 3) {
									// The frame scales a 227 by 146 reference box to the screen
									// width and doubles it; on a screen 1280 pixels wide, width is
									// 227, height is 146 and the frame is 454 by 292.
									int width = Playing.this.gameConfig.screenWidth * 227 / 1280;
									int height = width * 146 / 227;
									FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width * 2, height * 2, Gravity.CENTER);
									Playing.this.tutorialFrame.setLayoutParams(params);
									Playing.this.messageText.setVisibility(View.GONE);
									Playing.this.tutorialFrame.setVisibility(View.VISIBLE);
									Playing.this.tutorialText.setText("Oops! You don't have a card of Club. It's times to open Suprem color card.");
									Playing.this.tutorialFrame.bringToFront();
									Playing.this.rootLayout.invalidate();
									Playing.this.showTutorialPointer();
									new Handler().postDelayed(new Runnable() {
										@Override
										public final void run() {
										}
									}, 5000L);
									// Returning here leaves canPlay false at this tutorial step.
									return;
								}
								Playing.this.canPlay = true;
								Playing.this.continueTutorial();
							} catch (Exception ex) {
							}
						}
					}, 350L);
					return;
				}
				for (; index < gameState.handCards.size(); index++) {
					cardViews[index].setColorFilter(highlightColor);
				}
				new Handler().postDelayed(new Runnable() {
					@Override
					public final void run() {
						try {
							Playing.this.runOnUiThread(new Runnable() {
								@Override
								public final void run() {
								}
							});
						} catch (Exception ex) {
						}
					}
				}, 3000L);
			}
			return;
		} catch (Exception ex) {
			ex.printStackTrace();
			return;
		}
	}

	private void showHintArrows(boolean show) {
		// Each arrow's animation is cleared before its visibility changes, for both show and hide,
		// and all four arrows end with the same visibility.
		if (this.hintArrow1.getAnimation() != null) {
			this.hintArrow1.clearAnimation();
		}
		if (hintArrow2.getAnimation() != null) {
			hintArrow2.clearAnimation();
		}
		if (hintArrow3.getAnimation() != null) {
			hintArrow3.clearAnimation();
		}
		if (hintArrow4.getAnimation() != null) {
			hintArrow4.clearAnimation();
		}
		ImageView arrow;
		int visibility;
		if (show) {
			arrow = this.hintArrow1;
			visibility = View.VISIBLE;
		} else {
			arrow = this.hintArrow1;
			visibility = View.GONE;
		}
		arrow.setVisibility(visibility);
		hintArrow2.setVisibility(visibility);
		hintArrow3.setVisibility(visibility);
		hintArrow4.setVisibility(visibility);
	}

	// Sorts the hand by suit (S, F, L, K), each suit by descending value
	private static ArrayList<String> sortHand(ArrayList<String> list) {
		ArrayList<String> sorted = new ArrayList<>();
		// The input list is also sorted in place. Cards whose first letter is not S, F, L or K are
		// dropped from the result.
		Collections.sort(list);
		ArrayList<Integer> spades = new ArrayList<>();
		for (int i1 = 0; i1 < list.size(); i1++) {
			if (list.get(i1).startsWith("S")) {
				// Each card "X-r-d" becomes the integer formed from its rank and trailing digit:
				// "S-14-2" gives 142 and "S-9-1" gives 91. A descending sort therefore orders by
				// rank first, because two-digit ranks give three-digit numbers.
				spades.add(Integer.valueOf(list.get(i1).replace("-", "").replace("S", "")));
			}
		}
		Collections.sort(spades);
		Collections.reverse(spades);
		for (int i1 = 0; i1 < spades.size(); i1++) {
			String s = String.valueOf(spades.get(i1));
			StringBuilder builder;
			char charAt;
			// Rebuilding splits the number again: three digits means a two-digit rank ("142"
			// becomes "14-2") and two digits a one-digit rank ("91" becomes "9-1"), which requires
			// the trailing part to be a single digit.
			if (s.length() == 3) {
				builder = new StringBuilder();
				builder.append(s.substring(0, 2));
				builder.append("-");
				charAt = s.charAt(2);
			} else {
				builder = new StringBuilder();
				builder.append(s.charAt(0));
				builder.append("-");
				charAt = s.charAt(1);
			}
			sorted.add("S-".concat(String.valueOf(builder.append(charAt).toString())));
		}
		ArrayList<Integer> fCards = new ArrayList<>();
		for (int i1 = 0; i1 < list.size(); i1++) {
			if (list.get(i1).startsWith("F")) {
				fCards.add(Integer.valueOf(list.get(i1).replace("-", "").replace("F", "")));
			}
		}
		Collections.sort(fCards);
		Collections.reverse(fCards);
		for (int i1 = 0; i1 < fCards.size(); i1++) {
			String s = String.valueOf(fCards.get(i1));
			StringBuilder builder;
			char charAt;
			if (s.length() == 3) {
				builder = new StringBuilder();
				builder.append(s.substring(0, 2));
				builder.append("-");
				charAt = s.charAt(2);
			} else {
				builder = new StringBuilder();
				builder.append(s.charAt(0));
				builder.append("-");
				charAt = s.charAt(1);
			}
			sorted.add("F-".concat(String.valueOf(builder.append(charAt).toString())));
		}
		ArrayList<Integer> lCards = new ArrayList<>();
		for (int i1 = 0; i1 < list.size(); i1++) {
			if (list.get(i1).startsWith("L")) {
				lCards.add(Integer.valueOf(list.get(i1).replace("-", "").replace("L", "")));
			}
		}
		Collections.sort(lCards);
		Collections.reverse(lCards);
		for (int i1 = 0; i1 < lCards.size(); i1++) {
			String s = String.valueOf(lCards.get(i1));
			StringBuilder builder;
			char charAt;
			if (s.length() == 3) {
				builder = new StringBuilder();
				builder.append(s.substring(0, 2));
				builder.append("-");
				charAt = s.charAt(2);
			} else {
				builder = new StringBuilder();
				builder.append(s.charAt(0));
				builder.append("-");
				charAt = s.charAt(1);
			}
			sorted.add("L-".concat(String.valueOf(builder.append(charAt).toString())));
		}
		ArrayList<Integer> kCards = new ArrayList<>();
		for (int i1 = 0; i1 < list.size(); i1++) {
			if (list.get(i1).startsWith("K")) {
				kCards.add(Integer.valueOf(list.get(i1).replace("-", "").replace("K", "")));
			}
		}
		Collections.sort(kCards);
		Collections.reverse(kCards);
		for (int i1 = 0; i1 < kCards.size(); i1++) {
			String s = String.valueOf(kCards.get(i1));
			StringBuilder builder;
			char charAt;
			if (s.length() == 3) {
				builder = new StringBuilder();
				builder.append(s.substring(0, 2));
				builder.append("-");
				charAt = s.charAt(2);
			} else {
				builder = new StringBuilder();
				builder.append(s.charAt(0));
				builder.append("-");
				charAt = s.charAt(1);
			}
			sorted.add("K-".concat(String.valueOf(builder.append(charAt).toString())));
		}
		return sorted;
	}

	private void loadShuffledDeck() {
		try {
			// Replaces deckEntries with the database entries shuffled in place. On failure the
			// stack trace is printed and the previous deckEntries is kept.
			deckEntries = cardDeck.getCardEntries();
			Collections.shuffle(deckEntries);
			return;
		} catch (Exception ex) {
			ex.printStackTrace();
			return;
		}
	}

	// Sends the card at the given hand index to the table
	private void throwCard(int index) {
		// The card string is used only when it contains some code from cardCodes; otherwise an
		// empty card is sent. The index must be within the hand.
		String card = "";
		for (int i2 = 0; i2 < cardCodes.length; i2++) {
			if (gameState.handCards.get(index).contains(cardCodes[i2])) {
				card = gameState.handCards.get(index);
			}
		}
		cardInPlay = true;
		// Both flags are set before the request is built, so they stay set even if building or
		// sending fails.
		CardHelper.canThrow = false;
		try {
			JSONObject object = new JSONObject();
			object.put("seat", mySeat);
			object.put("card", card);
			// "N" marks the lead card of a trick; later cards carry the suit already led.
			object.put("cs", gameState.playedCards.size() == 0 ? "N" : gameState.currentSuit);
			JSONObject request = new JSONObject();
			request.put("data", object);
			new StringBuilder(">>>>>>>>>>>>>>>>>>>>>>>>.. SEND TRANSFER CARD::: ").append(request.toString());
			sendToServer(request.toString());
			return;
		} catch (Exception ex) {
			ex.printStackTrace();
			return;
		}
	}

	// Animates the coin views from the pot to the winning team's label
	private void animateCoins(int seat) {
		potLabel.bringToFront();
		scoreLayout.invalidate();
		// Seats mine and left credit teamOneLabel, and right and top credit teamTwoLabel; any
		// other seat only brings the pot to the front.
		if (seat != mySeat && seat != leftSeat) {
			if (seat == rightSeat || seat == topSeat) {
				uiHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						scoreLayout.invalidate();
					}
				}, 500L);
				// A new translator is built for each win, with one animation per coin view,
				// running from the pot's on-screen position to the team label's.
				flipViewBf = new StaggeredTranslator();
				flipViewBf.setCount(cardViewsBe.length);
				flipViewBf.setPath(getAbsoluteLeft(potLabel), getAbsoluteLeft(teamTwoLabel), getAbsoluteTop(potLabel), getAbsoluteTop(teamTwoLabel));
				for (int i2 = 0; i2 < cardViewsBe.length; i2++) {
					// The loop index is copied to a final local so each listener hides its own
					// coin.
					final int coinIndex = i2;
					cardViewsBe[i2].setVisibility(View.VISIBLE);
					cardViewsBe[i2].startAnimation(flipViewBf.animations[i2]);
					flipViewBf.animations[i2].setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							cardViewsBe[coinIndex].setVisibility(View.GONE);
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}
					});
				}
			}
			return;
		}
		uiHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				scoreLayout.invalidate();
			}
		}, 500L);
		flipViewBf = new StaggeredTranslator();
		flipViewBf.setCount(cardViewsBe.length);
		flipViewBf.setPath(getAbsoluteLeft(potLabel), getAbsoluteLeft(teamOneLabel), getAbsoluteTop(potLabel), getAbsoluteTop(teamOneLabel));
		for (int i2 = 0; i2 < cardViewsBe.length; i2++) {
			final int coinIndex = i2;
			cardViewsBe[i2].setVisibility(View.VISIBLE);
			cardViewsBe[i2].startAnimation(flipViewBf.animations[i2]);
			flipViewBf.animations[i2].setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					cardViewsBe[coinIndex].setVisibility(View.GONE);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}
			});
		}
	}

	/**
	 * The text from buildUiMessage is posted as message 1016; any exception or a null uiHandler
	 * drops it without notice.
	 */
	private void postToUi(String s) {
		try {
			String text = buildUiMessage(s);
			Message message = new Message();
			message.what = 1016;
			message.obj = text;
			if (uiHandler != null) {
				uiHandler.sendMessage(message);
			}
		} catch (Exception ex) {
		}
	}
}
