/*
 * Animates cards being played onto the table and redraws each seat's hand from the per-seat card
 * lists held in gameState. Hands pass through formatCards, which groups card codes by suit letter
 * and orders them by number, and displaySection then maps each result onto that seat's row of
 * image views using the parallel cardCodes, backImages and trumpImages arrays. showPlayedCard
 * picks a path by seat: the own seat slides a hand card toward the centre, while other seats scale
 * the shared cardImageQ, and every completed animation ends in finishCardMove. The animating flag
 * is raised at the start of each play and cleared by a 1500 ms timer, whether or not the
 * animations have finished.
 */
package com.fensabex.card.games.coat;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fensabex.card.games.database.CardHelper;
import com.fensabex.card.games.database.UserDatabase;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class Playing2 extends Activity implements View.OnClickListener
{
	/**
	 * One image reused by every play animation: it is made visible, animated, then set GONE when
	 * its animation ends, and each new play first clears any animation still running on it.
	 */
	ImageView cardImageQ;
	ImageView cardImageR;
	FrameLayout bottomLeftFrame;
	FrameLayout rightSeatFrame;
	FrameLayout leftSeatFrame;
	FrameLayout bottomRightSeatFrame;
	FrameLayout topSeatFrame;
	FrameLayout bottomSectionFrame;
	TextView statusText;
	FrameLayout popupFrame;
	UserDatabase chipDisplay;
	FrameLayout tableLayout;
	int boardTopMargin;
	int centerX;
	int centerY;
	int extraSpacing;
	public int counter;
	/**
	 * cardViews and cardIds share an index; playCardAnimation subtracts cardIds[index] from
	 * centerX, so that entry acts as the card's horizontal position.
	 */
	ImageView cardViews[];
	int cardIds[];
	/**
	 * True from the start of showPlayedCard until its 1500 ms timer runs.
	 */
	boolean animating;
	/**
	 * When true, showPlayedCard skips the slide animation for the own seat.
	 */
	boolean ownCardShown;
	/**
	 * Seat ids are compared with the player or party argument; findSectionOf and showPlayedCard
	 * test mySeat first, so if two seats hold the same value the earlier test wins.
	 */
	int mySeat;
	int leftSeat;
	int topSeat;
	int rightSeat;
	int bottomSection;
	int bottomRightSeat;
	/**
	 * Play animations run for animDuration - 100 ms, so this must be at least 100, because
	 * setDuration throws on a negative duration.
	 */
	long animDuration;
	ImageView bottomHandImages[];
	ImageView dealImagesD[];
	ImageView dealImagesE[];
	ImageView dealImagesF[];
	ImageView bottomCards[];
	public CardHelper gameState;
	ArrayList<HashMap<String, String>> playerList;
	/**
	 * cardCodes, backImages and trumpImages are parallel: the index j of a matched code picks the
	 * drawable from one of the other two arrays.
	 */
	String cardCodes[];
	int backImages[];
	int trumpImages[];

	/**
	 * Adds getLeft of the view and of each ancestor until the parent is the root view, giving the
	 * x offset from the root; for example, a view at left 20 inside a frame at left 100 whose
	 * parent is the root returns 120.
	 */
	private int getAbsoluteLeft(View myView) {
		if (myView.getParent() == myView.getRootView())
			return myView.getLeft();
		else
			return myView.getLeft() + getAbsoluteLeft((View) myView.getParent());

	}

	// 0 when the card is empty ("N") or still in that player's hand, otherwise 1
	private int findSectionOf(String relocCardID, int party) {
		// "N" is checked before any hand lookup, so an empty slot never searches a list.
		if (relocCardID.equals("N"))
			return 0;

		// The default of 1 also covers a party that matches no seat.
		int f = 1;

		if (party == mySeat) {
			for (int i = 0; i < gameState.myCards.size(); i++) {
				// contains is a substring test, so the code matches any hand entry that embeds it,
				// not only an exact entry.
				if (gameState.myCards.get(i).contains(relocCardID)) {
					f = 0;
					break;
				}
			}

		} else if (party == leftSeat) {
			for (int i = 0; i < gameState.leftCards.size(); i++) {
				if (gameState.leftCards.get(i).contains(relocCardID)) {
					f = 0;
					break;
				}
			}
		} else if (party == topSeat) {
			for (int i = 0; i < gameState.topCards.size(); i++) {
				if (gameState.topCards.get(i).contains(relocCardID)) {
					f = 0;
					break;
				}
			}
		} else if (party == rightSeat) {
			for (int i = 0; i < gameState.rightCards.size(); i++) {
				if (gameState.rightCards.get(i).contains(relocCardID)) {
					f = 0;
					break;
				}
			}
		} else if (party == bottomRightSeat) {
			for (int i = 0; i < gameState.bottomRightCards.size(); i++) {
				if (gameState.bottomRightCards.get(i).contains(relocCardID)) {
					f = 0;
					break;
				}
			}
		} else if (party == bottomSection) {
			for (int i = 0; i < gameState.bottomSectionCards.size(); i++) {
				if (gameState.bottomSectionCards.get(i).contains(relocCardID)) {
					f = 0;
					break;
				}
			}
		}
		return f;
	}



	// Groups the cards by suit (S, F, L, K), each suit sorted highest value first
	private static ArrayList<String> formatCards(ArrayList<String> aList) {
		ArrayList<String> tempCraole = new ArrayList<>();
		// This sorts the caller's list in place; the order of the result comes only from the
		// per-suit numeric sorts below.
		Collections.sort(aList);

		ArrayList<Integer> interm1 = new ArrayList<>();
		// Removing the dashes and the suit letter leaves a number: "S-12-3" gives 123 and "S-9-2"
		// gives 92. Entries with any other leading letter are dropped, and a non-digit remainder
		// throws NumberFormatException.
		for (int i = 0; i < aList.size(); i++)
			if (aList.get(i).startsWith("S"))
				interm1.add(Integer.valueOf(aList.get(i)
						.replace("-", "").replace("S", "")));
		Collections.sort(interm1);
		// Sorting ascending and then reversing gives descending order by the joined digits, so 123
		// comes before 92.
		Collections.reverse(interm1);

		for (int i = 0; i < interm1.size(); i++) {
			String tx = String.valueOf(interm1.get(i));
			// Rebuilding splits off the last digit: 123 becomes "12-3" and 92 becomes "9-2". A
			// remainder of one digit makes charAt(1) throw, so every code must yield two or three
			// digits.
			if (tx.length() == 3) {

				tx = tx.substring(0, 2) + "-" + tx.charAt(2);
			} else {

				tx = tx.charAt(0) + "-" + tx.charAt(1);
			}
			tempCraole.add("S-".concat(tx));

		}

		// Same parse, sort and rebuild as the S group; these entries are appended after all S
		// entries.
		ArrayList<Integer> intermQ = new ArrayList<>();
		for (int i = 0; i < aList.size(); i++)
			if (aList.get(i).startsWith("F"))
				intermQ.add(Integer.valueOf(aList.get(i)
						.replace("-", "").replace("F", "")));
		Collections.sort(intermQ);
		Collections.reverse(intermQ);
		for (int i = 0; i < intermQ.size(); i++) {
			String tx = String.valueOf(intermQ.get(i));
			if (tx.length() == 3) {

				tx = tx.substring(0, 2) + "-" + tx.charAt(2);
			} else {

				tx = tx.charAt(0) + "-" + tx.charAt(1);
			}
			tempCraole.add("F-".concat(tx));
		}

		ArrayList<Integer> intermR = new ArrayList<>();
		for (int i = 0; i < aList.size(); i++)
			if (aList.get(i).startsWith("L"))
				intermR.add(Integer.valueOf(aList.get(i)
						.replace("-", "").replace("L", "")));
		Collections.sort(intermR);
		Collections.reverse(intermR);
		for (int i = 0; i < intermR.size(); i++) {
			String tx = String.valueOf(intermR.get(i));
			if (tx.length() == 3) {

				tx = tx.substring(0, 2) + "-" + tx.charAt(2);
			} else {

				tx = tx.charAt(0) + "-" + tx.charAt(1);
			}
			tempCraole.add("L-".concat(tx));
		}

		ArrayList<Integer> intermS = new ArrayList<>();
		for (int i = 0; i < aList.size(); i++)
			if (aList.get(i).startsWith("K"))
				intermS.add(Integer.valueOf(aList.get(i)
						.replace("-", "").replace("K", "")));
		Collections.sort(intermS);
		Collections.reverse(intermS);

		for (int i = 0; i < intermS.size(); i++) {
			String tx = String.valueOf(intermS.get(i));
			if (tx.length() == 3) {

				tx = tx.substring(0, 2) + "-" + tx.charAt(2);
			} else {

				tx = tx.charAt(0) + "-" + tx.charAt(1);
			}
			tempCraole.add("K-".concat(tx));
		}

		return tempCraole;
	}



	/**
	 * Fetches the player list and shuffles it in place; if getPlayerList throws, the exception is
	 * ignored and playerList keeps its previous value.
	 */
	private void loadDeck() {
		try {
			playerList = chipDisplay.getPlayerList();

			Collections.shuffle(playerList);

		} catch (Exception e) {
		}
	}

	private void playCardAnimation(final int index) {
		// The offset is dx = centerX - cardIds[index] and dy = centerY - boardTopMargin; for
		// example, centerX 540 and cardIds 300 move the card 240 pixels right.
		TranslateAnimation tan1 = new TranslateAnimation(0.0f, centerX
				- cardIds[index], 0.0f, centerY - boardTopMargin);
		tan1.setDuration(500);
		// With fillAfter false the view snaps back to its layout position, which is why the end
		// listener hides it.
		tan1.setFillAfter(false);

		cardViews[index].startAnimation(tan1);
		final AnimationSet anim1 = new AnimationSet(true);
		TranslateAnimation trans1 = new TranslateAnimation(0.0f, centerX
				- cardIds[index], 0.0f, centerY - boardTopMargin);
		trans1.setDuration(animDuration - 100);

		anim1.addAnimation(trans1);
		ScaleAnimation scale1 = new ScaleAnimation(1.0f, 0.6f, 1.0f, 0.6f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		scale1.setDuration(animDuration - 100);

		anim1.addAnimation(scale1);
		anim1.setFillAfter(false);

		// The listener is attached after startAnimation, which still works because the animation
		// only begins on the next drawn frame.
		tan1.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public final void onAnimationEnd(Animation arg0) {

				if (cardViews[index].getAnimation() != null)
					cardViews[index].clearAnimation();
				// Hiding the hand card here stops it from reappearing at its origin while
				// cardImageQ takes over.
				cardViews[index].setVisibility(View.INVISIBLE);
				bottomLeftFrame.bringToFront();
				tableLayout.invalidate();

				bringTableLayerToFront();

				if (cardImageQ.getAnimation() != null)
					cardImageQ.clearAnimation();
				cardImageQ.setAnimation(null);
				cardImageQ.setVisibility(View.VISIBLE);

				// The second stage has cardImageQ replay the same offset while shrinking to 60%
				// about its own centre, over animDuration - 100 ms.
				cardImageQ.startAnimation(anim1);

			}

			@Override
			public final void onAnimationRepeat(Animation arg0) {

			}

			@Override
			public final void onAnimationStart(Animation arg0) {

			}
		});

		anim1.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public final void onAnimationEnd(Animation arg0) {

				if (cardImageQ.getAnimation() != null)
					cardImageQ.clearAnimation();

				cardImageQ.setAnimation(null);
				cardImageQ.setVisibility(View.GONE);
				// finishCardMove is reached only after both stages have ended.
				Playing2.finishCardMove(Playing2.this);

			}

			@Override
			public final void onAnimationRepeat(Animation arg0) {

			}

			@Override
			public final void onAnimationStart(Animation arg0) {

			}
		});

	}



	/**
	 * Hides every image in the seat's row, then shows one image per formatted card at the same
	 * index i, so the row must hold at least as many images as the seat has cards, or indexing
	 * throws.
	 */
	private void displaySection(int playarID, ArrayList<String> playarCards) {

		ArrayList<String> playarCrds = formatCards(playarCards);

		// This if stands apart from the else-if chain below, so a leftSeat match is still followed
		// by the topSeat, rightSeat and other tests; mySeat has no branch and only causes the
		// final invalidate.
		if (playarID == leftSeat) {

			for (int i = 0; i < bottomHandImages.length; i++)
				bottomHandImages[i].setVisibility(View.GONE);

			for (int i = 0; i < playarCrds.size(); i++) {
				for (int j = 0; j < cardCodes.length; j++) {
					// Every cardCodes entry is tested with contains; if several match,
					// setImageResource runs for each, and the last matching j decides the image.
					if (playarCrds.get(i).contains(cardCodes[j])) {

						bottomHandImages[i].setVisibility(View.VISIBLE);
						// The trump test is also a substring match against gameState.trumpSuit: a
						// match selects trumpImages[j], otherwise backImages[j].
						if (playarCrds.get(i).contains(gameState.trumpSuit)) {

							bottomHandImages[i]
									.setImageResource(trumpImages[j]);
						} else {
							bottomHandImages[i]
									.setImageResource(backImages[j]);
						}

					}

				}
			}
		}

		if (playarID == topSeat) {
			for (int i = 0; i < bottomCards.length; i++)
				bottomCards[i].setVisibility(View.GONE);

			for (int i = 0; i < playarCrds.size(); i++) {
				for (int j = 0; j < cardCodes.length; j++) {
					if (playarCrds.get(i).contains(cardCodes[j])) {

						bottomCards[i].setVisibility(View.VISIBLE);
						if (playarCrds.get(i).contains(gameState.trumpSuit)) {

							bottomCards[i].setImageResource(trumpImages[j]);
						} else {
							bottomCards[i].setImageResource(backImages[j]);
						}

					}

				}
			}
		} else if (playarID == rightSeat) {
			for (int i = 0; i < dealImagesD.length; i++)
				dealImagesD[i].setVisibility(View.GONE);

			for (int i = 0; i < playarCrds.size(); i++) {
				for (int j = 0; j < cardCodes.length; j++) {
					if (playarCrds.get(i).contains(cardCodes[j])) {

						dealImagesD[i].setVisibility(View.VISIBLE);
						if (playarCrds.get(i).contains(gameState.trumpSuit)) {

							dealImagesD[i].setImageResource(trumpImages[j]);
						} else {
							dealImagesD[i].setImageResource(backImages[j]);
						}

					}

				}
			}
		} else if (playarID == bottomRightSeat) {
			for (int i = 0; i < dealImagesE.length; i++)
				dealImagesE[i].setVisibility(View.GONE);

			for (int i = 0; i < playarCrds.size(); i++) {
				for (int j = 0; j < cardCodes.length; j++) {
					if (playarCrds.get(i).contains(cardCodes[j])) {

						dealImagesE[i].setVisibility(View.VISIBLE);
						if (playarCrds.get(i).contains(gameState.trumpSuit)) {

							dealImagesE[i].setImageResource(trumpImages[j]);
						} else {
							dealImagesE[i].setImageResource(backImages[j]);
						}

					}

				}
			}
		} else if (playarID == bottomSection) {

			for (int i = 0; i < dealImagesF.length; i++)
				dealImagesF[i].setVisibility(View.GONE);

			for (int i = 0; i < playarCrds.size(); i++) {
				for (int j = 0; j < cardCodes.length; j++) {
					if (playarCrds.get(i).contains(cardCodes[j])) {

						dealImagesF[i].setVisibility(View.VISIBLE);
						if (playarCrds.get(i).contains(gameState.trumpSuit)) {

							dealImagesF[i].setImageResource(trumpImages[j]);
						} else {
							dealImagesF[i].setImageResource(backImages[j]);
						}

					}

				}
			}
		}

		tableLayout.invalidate();
	}

	// Moves the played card of the given player to the table
	static void showPlayedCard(final Playing2 playing, int player, int cardIndex) {
		try {
			// Raised before any animation starts and lowered only by the timer at the end.
			playing.animating = true;
			if (playing.cardImageQ.getAnimation() != null)
				playing.cardImageQ.clearAnimation();
			// Hides the overlays so that only the played card is seen moving.
			playing.cardImageQ.setVisibility(View.GONE);
			playing.cardImageR.setVisibility(View.GONE);
			playing.statusText.setVisibility(View.GONE);
			playing.popupFrame.setVisibility(View.GONE);

			if (player == playing.mySeat) {
				// For the own seat, cardIndex selects which hand view slides to the centre.
				if (!playing.ownCardShown)
					playing.playCardAnimation(cardIndex);
			} else {
				if (playing.cardImageQ.getAnimation() != null)
					playing.cardImageQ.clearAnimation();
				playing.cardImageQ.setAnimation(null);

				// Other seats ignore cardIndex. Their seat frame is raised, then cardImageQ scales
				// from 100% to 60% about its centre; for example, animDuration 600 gives a 500 ms
				// scale.
				if (player == playing.leftSeat) {
					AnimationSet set = new AnimationSet(true);
					ScaleAnimation scale = new ScaleAnimation(1.0f, 0.6f, 1.0f, 0.6f,
							Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
							0.5f);
					scale.setDuration(playing.animDuration - 100);
					set.addAnimation(scale);
					set.setFillAfter(false);
					playing.leftSeatFrame.bringToFront();
					playing.tableLayout.invalidate();
					playing.bringTableLayerToFront();
					playing.cardImageQ.setVisibility(View.VISIBLE);
					playing.cardImageQ.startAnimation(set);
					set.setAnimationListener(new Animation.AnimationListener() {

						@Override
						public final void onAnimationEnd(Animation arg0) {
							if (playing.cardImageQ.getAnimation() != null)
								playing.cardImageQ.clearAnimation();
							playing.cardImageQ.setAnimation(null);
							playing.cardImageQ.setVisibility(View.GONE);
							Playing2.finishCardMove(playing);
						}

						@Override
						public final void onAnimationRepeat(Animation arg0) {

						}

						@Override
						public final void onAnimationStart(Animation arg0) {

						}
					});
				} else if (player == playing.topSeat) {
					AnimationSet set = new AnimationSet(true);
					ScaleAnimation scale = new ScaleAnimation(1.0f, 0.6f, 1.0f, 0.6f,
							Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
							0.5f);
					scale.setDuration(playing.animDuration - 100);
					set.addAnimation(scale);
					set.setFillAfter(false);
					playing.topSeatFrame.bringToFront();
					playing.tableLayout.invalidate();
					playing.bringTableLayerToFront();
					playing.cardImageQ.setVisibility(View.VISIBLE);
					playing.cardImageQ.startAnimation(set);
					set.setAnimationListener(new Animation.AnimationListener() {

						@Override
						public final void onAnimationEnd(Animation arg0) {
							if (playing.cardImageQ.getAnimation() != null)
								playing.cardImageQ.clearAnimation();
							playing.cardImageQ.setAnimation(null);
							playing.cardImageQ.setVisibility(View.GONE);
							Playing2.finishCardMove(playing);
						}

						@Override
						public final void onAnimationRepeat(Animation arg0) {

						}

						@Override
						public final void onAnimationStart(Animation arg0) {

						}
					});
				} else if (player == playing.rightSeat) {
					AnimationSet set = new AnimationSet(true);
					ScaleAnimation scale = new ScaleAnimation(1.0f, 0.6f, 1.0f, 0.6f,
							Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
							0.5f);
					scale.setDuration(playing.animDuration - 100);
					set.addAnimation(scale);
					set.setFillAfter(false);
					playing.rightSeatFrame.bringToFront();
					playing.tableLayout.invalidate();
					playing.bringTableLayerToFront();
					playing.cardImageQ.setVisibility(View.VISIBLE);
					playing.cardImageQ.startAnimation(set);
					set.setAnimationListener(new Animation.AnimationListener() {

						@Override
						public final void onAnimationEnd(Animation arg0) {
							if (playing.cardImageQ.getAnimation() != null)
								playing.cardImageQ.clearAnimation();
							playing.cardImageQ.setAnimation(null);
							playing.cardImageQ.setVisibility(View.GONE);
							Playing2.finishCardMove(playing);
						}

						@Override
						public final void onAnimationRepeat(Animation arg0) {

						}

						@Override
						public final void onAnimationStart(Animation arg0) {

						}
					});
				} else if (player == playing.bottomRightSeat) {
					AnimationSet set = new AnimationSet(true);
					ScaleAnimation scale = new ScaleAnimation(1.0f, 0.6f, 1.0f, 0.6f,
							Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
							0.5f);
					scale.setDuration(playing.animDuration - 100);
					set.addAnimation(scale);
					set.setFillAfter(false);
					// bottomRightSeat and bottomSection raise their frame but do not call
					// bringTableLayerToFront, unlike the left, top and right seats.
					playing.bottomRightSeatFrame.bringToFront();
					playing.tableLayout.invalidate();
					playing.cardImageQ.setVisibility(View.VISIBLE);
					playing.cardImageQ.startAnimation(set);
					set.setAnimationListener(new Animation.AnimationListener() {

						@Override
						public final void onAnimationEnd(Animation arg0) {
							if (playing.cardImageQ.getAnimation() != null)
								playing.cardImageQ.clearAnimation();
							playing.cardImageQ.setAnimation(null);
							playing.cardImageQ.setVisibility(View.GONE);
							Playing2.finishCardMove(playing);
						}

						@Override
						public final void onAnimationRepeat(Animation arg0) {

						}

						@Override
						public final void onAnimationStart(Animation arg0) {

						}
					});
				} else if (player != playing.bottomSection) {
					if (player == playing.mySeat)
						playing.playCardAnimation(6);
				} else {
					AnimationSet set = new AnimationSet(true);
					ScaleAnimation scale = new ScaleAnimation(1.0f, 0.6f, 1.0f, 0.6f,
							Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
							0.5f);
					scale.setDuration(playing.animDuration - 100);
					set.addAnimation(scale);
					set.setFillAfter(false);
					playing.bottomSectionFrame.bringToFront();
					playing.tableLayout.invalidate();
					playing.cardImageQ.setVisibility(View.VISIBLE);
					playing.cardImageQ.startAnimation(set);
					set.setAnimationListener(new Animation.AnimationListener() {

						@Override
						public final void onAnimationEnd(Animation arg0) {
							if (playing.cardImageQ.getAnimation() != null)
								playing.cardImageQ.clearAnimation();
							playing.cardImageQ.setAnimation(null);
							playing.cardImageQ.setVisibility(View.GONE);
							Playing2.finishCardMove(playing);
						}

						@Override
						public final void onAnimationRepeat(Animation arg0) {

						}

						@Override
						public final void onAnimationStart(Animation arg0) {

						}
					});
				}
			}
			// The Handler is bound to the calling thread's Looper and clears animating after 1500
			// ms whatever state the animations are in; an exception thrown before this point
			// leaves animating true.
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					playing.animating = false;
				}
			}, 1500);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
