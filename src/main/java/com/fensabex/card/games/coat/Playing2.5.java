/*
 * Runs one six-seat card table on screen. The local player takes the bottom seat and five shuffled
 * players from the database fill the other seats, with their names and avatars shown and each
 * seat's name and id stored in gameSettings. Dealing is posted 1.5 s later, and animateDeal moves
 * one card image from the table centre to each seat in a fixed cycle, chaining animations through
 * their end callbacks. Hand cards are drawn by matching each card string against cardCodes and
 * using the image at the same index. One tap selects a card, and a second tap on the same card
 * sends a JSON move with seat, card, hukam and lead-suit fields.
 */
package com.fensabex.card.games.coat;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fensabex.card.games.database.CardHelper;
import com.fensabex.card.games.database.UserDatabase;
import com.utils.CircularImageView;
import com.utils.GameConfig;
import com.utils.PreferenceManager;
import com.utils.SoundPlayer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import org.json.JSONObject;

public class Playing2 extends Activity implements View.OnClickListener {

	public static Handler gameHandler;

	ImageView bottomRightCardView;
	ImageView leftSeatCard;
	ImageView bottomRightSeatCard;
	ImageView bottomCardView;
	ImageView bottomSectionCard;
	ImageView dealingCard;
	ImageView bottomCardShadow;
	/**
	 * The six turn-indicator views from topCardTurn to bottomCardTurn are the ones setCardsVisible
	 * clears and then shows or hides together.
	 */
	ImageView topCardTurn;
	ImageView leftCardTurn;
	ImageView rightCardTurn;
	ImageView secondLeftCardTurn;
	ImageView secondRightCardTurn;
	ImageView bottomCardTurn;
	FrameLayout tableLayout;

	CircularImageView avatar1;
	CircularImageView avatar2;
	CircularImageView avatar3;
	CircularImageView avatar4;
	CircularImageView avatar5;
	CircularImageView avatar6;

	TextView bottomName;
	TextView nameLeft;
	TextView leftName;
	TextView nameRight;
	TextView leftNameAlt;
	TextView nameTopRight;
	TextView statusText;

	UserDatabase chipDisplay;
	SoundPlayer soundPlayer;
	FrameLayout tableLayout2;

	/**
	 * Pixel positions. Every dealt card starts at centerX and centerY, so each deal translation is
	 * a target position minus these values; boardTopMargin is the vertical target for the local
	 * seat.
	 */
	int boardTopMargin;
	int centerX;
	int centerY;
	int pileTopY;
	int handOffset;

	public int bidIndex;
	public int activeSeat;
	public int kingCount;
	public int cardCount;
	public int dealerIndex;
	public int dealRound;
	public int turnIndex;

	/**
	 * Hand slots, indexed the same way as gameState.myCards; showHand and handleCardTap need
	 * myCards to hold no more cards than there are slots.
	 */
	ImageView[] cardViews;
	/**
	 * The deal callbacks treat this as a stop signal: when it is true, the deal chain ends at the
	 * next finished animation.
	 */
	boolean animating;
	/**
	 * Counts the deal animations finished in the current deal; at 40 the deal ends and the count
	 * goes back to 0.
	 */
	int currentRound;
	boolean cardPlayed;
	/**
	 * Index of the last tapped hand card; a tap on this same index plays the card.
	 */
	int selectedCard;
	boolean cardChoosing;
	boolean trumpChoosing;
	/**
	 * While true, a second tap on the selected card does nothing; selecting a different card
	 * clears it.
	 */
	boolean cardLocked;
	boolean clearCards;

	/**
	 * Seat numbers that animateDeal compares with its seat argument to choose the first animation.
	 */
	int mySeat;
	int leftSeat;
	int topSeat;
	int rightSeat;
	int bottomSection;
	int bottomRightSeat;

	boolean cardSent;
	/**
	 * Holds each seat's user name and id under keys such as left_user_name and top_user_id, filled
	 * by showPlayers.
	 */
	HashMap<String, String> gameSettings;
	boolean hideCardMode;
	String gameType;
	GameConfig screenInfo;
	CardHelper gameState;
	ArrayList<HashMap<String, String>> playerList;
	/**
	 * Raised by 5000 each time showPlayers finds fewer than five players.
	 */
	int maxScore;
	/**
	 * Parallel arrays: a card whose string contains cardCodes[i] is drawn with cardBackIds[i], or
	 * with altImageIds[i] when selected in hideCardMode, so all three need the same length and
	 * order.
	 */
	String[] cardCodes;
	int[] cardBackIds;
	int[] altImageIds;

	/**
	 * Shows or hides all six turn indicators at once. Any attached animation is cleared first so
	 * that a running animation does not keep drawing an indicator after it is set to GONE.
	 */
	private void setCardsVisible(boolean visible) {
		if (bottomCardTurn.getAnimation() != null) {
			bottomCardTurn.clearAnimation();
		}
		if (topCardTurn.getAnimation() != null) {
			topCardTurn.clearAnimation();
		}
		if (rightCardTurn.getAnimation() != null) {
			rightCardTurn.clearAnimation();
		}
		if (leftCardTurn.getAnimation() != null) {
			leftCardTurn.clearAnimation();
		}
		if (secondLeftCardTurn.getAnimation() != null) {
			secondLeftCardTurn.clearAnimation();
		}
		if (secondRightCardTurn.getAnimation() != null) {
			secondRightCardTurn.clearAnimation();
		}
		if (visible) {
			bottomCardTurn.setVisibility(View.VISIBLE);
			topCardTurn.setVisibility(View.VISIBLE);
			rightCardTurn.setVisibility(View.VISIBLE);
			leftCardTurn.setVisibility(View.VISIBLE);
			secondLeftCardTurn.setVisibility(View.VISIBLE);
			secondRightCardTurn.setVisibility(View.VISIBLE);
		} else {
			bottomCardTurn.setVisibility(View.GONE);
			topCardTurn.setVisibility(View.GONE);
			rightCardTurn.setVisibility(View.GONE);
			leftCardTurn.setVisibility(View.GONE);
			secondLeftCardTurn.setVisibility(View.GONE);
			secondRightCardTurn.setVisibility(View.GONE);
		}
	}

	/**
	 * With visible and showBack both true, every slot gets the card back and clearCards is reset.
	 * With showBack false, myCards is first replaced by formatCards' result and each card's slot
	 * gets the image for the code it contains. Slots past the end of myCards keep their old image
	 * but are still made visible; a hidden hand only sets every slot to GONE.
	 */
	private void showHand(boolean visible, boolean showBack) {
		if (visible) {
			if (showBack) {
				clearCards = false;
				for (int index = 0; index < cardViews.length; index++) {
					cardViews[index].setImageResource(R.drawable.back_card);
				}
			} else {
				gameState.myCards = formatCards(gameState.myCards);
				for (int cardIndex = 0; cardIndex < gameState.myCards.size(); cardIndex++) {
					// The test uses contains rather than equals, so if a card string holds more
					// than one code, the last matching index decides the image.
					for (int cardIndex2 = 0; cardIndex2 < cardCodes.length; cardIndex2++) {
						if (gameState.myCards
								.get(cardIndex).contains(
										cardCodes[cardIndex2])) {
							cardViews[cardIndex].setImageResource(cardBackIds[cardIndex2]);
						}
					}
				}
			}
			for (ImageView imageView : cardViews) {
				imageView.setVisibility(View.VISIBLE);
			}
		} else {
			for (ImageView imageView : cardViews) {
				imageView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Sets one flag for an exact suit letter: K sets index 0, L index 1, F index 2 and S index 3,
	 * and any other string changes nothing. flags needs at least four entries and card must not be
	 * null.
	 */
	private static void markSuit(boolean[] flags, String card) {
		if (card.equals("K")) {
			flags[0] = true;
		} else if (card.equals("L")) {
			flags[1] = true;
		} else if (card.equals("F")) {
			flags[2] = true;
		} else if (card.equals("S")) {
			flags[3] = true;
		}
	}

	/**
	 * Adds the getTop of the view and of each ancestor below the root, which gives its top edge in
	 * root coordinates. For example, a view at top 20 inside a layout at top 100 whose parent is
	 * the root returns 120. The result only means something after layout, and the view must sit
	 * inside the root view's hierarchy.
	 */
	private int getAbsoluteTop(View view) {
		if (view.getParent() == view.getRootView())
			return (int) (view.getTop());
		else
			return (int) (view.getTop() + getAbsoluteTop((View) view.getParent()));
	}

	/**
	 * With fewer than five players in the database it raises maxScore by 5000 and calls loadDeck
	 * instead of seating anyone. Otherwise the first five shuffled entries fill the five opponent
	 * seats and dealing is scheduled. Any exception, such as a missing map entry or a non-numeric
	 * image value, is printed and the rest of the setup, including the deal, is skipped.
	 */
	private void showPlayers() {
		try {
			playerList = chipDisplay.getPlayerList();

			// Shuffling gives the same stored players a new seating order in each game.
			Collections.shuffle(playerList);

			if (playerList.size() < 5) {
				maxScore += 5000;
				loadDeck();
			} else {
				try {
					new StringBuilder("WWWWWWWW PLAYERS SIZE:: ").append(playerList.size());

					// The local player always takes the bottom seat, using the stored preferences
					// rather than the list.
					bottomName.setText("" + PreferenceManager.firstWord(PreferenceManager.getUserName()));

					gameSettings.put("bottom_user_name",
							PreferenceManager.getUserName());

					gameSettings.put(
							"bottom_user_id",
							PreferenceManager.getId());

					// An empty picture path gives the default avatar; otherwise the file is
					// decoded and scaled to 256 by 256 pixels without filtering.
					if (PreferenceManager.getUserPicture().equals("")) {
						avatar1.setImageResource(R.drawable.user_default);
					} else {
						Bitmap decodeFile = BitmapFactory
								.decodeFile(PreferenceManager
										.getUserPicture());
						Bitmap createScaledBitmap = Bitmap
								.createScaledBitmap(decodeFile, 256, 256, false);
						avatar1.setImageBitmap(createScaledBitmap);
					}

					// Entry 0 fills leftName, avatar3 and the left_user keys. Entries 1 to 4 then
					// fill leftNameAlt, avatar5 and the left keys ending in 2; nameLeft, avatar2
					// and the top keys; nameTopRight, avatar6 and the right keys ending in 2; and
					// nameRight, avatar4 and the right keys.
					leftName.setText(""
							+ PreferenceManager.firstWord(playerList
									.get(0).get(screenInfo.nameKey)));

					gameSettings.put("left_user_name",
							playerList.get(0).get(screenInfo.nameKey));

					gameSettings.put("left_user_id",
							playerList.get(0).get(screenInfo.idSuffix));

					// An empty image value uses the default drawable at the player's list
					// position. Otherwise the value is a 1-based index, so "3" selects
					// cardDrawableIds[2].
					if (playerList.get(0).get(screenInfo.imageKey).equals("")) {

						avatar3.setImageResource(screenInfo.cardDrawableIds[0]);
					} else {
						int imageIndex = Integer.valueOf(
								playerList.get(0).get(screenInfo.imageKey))
								.intValue() - 1;
						avatar3.setImageResource(screenInfo.cardDrawableIds[imageIndex]);
					}
					leftNameAlt.setText(""
							+ PreferenceManager.firstWord(playerList
									.get(1).get(screenInfo.nameKey)));

					gameSettings.put("left_user_name2",
							playerList.get(1).get(screenInfo.nameKey));

					gameSettings.put("left_user_id2",
							playerList.get(1).get(screenInfo.idSuffix));

					if (playerList.get(1).get(screenInfo.imageKey).equals("")) {

						avatar5.setImageResource(screenInfo.cardDrawableIds[1]);
					} else {
						int imageIndex2 = Integer.valueOf(
								playerList.get(1).get(screenInfo.imageKey))
								.intValue() - 1;
						avatar5.setImageResource(screenInfo.cardDrawableIds[imageIndex2]);
					}
					nameLeft.setText(""
							+ PreferenceManager.firstWord(playerList
									.get(2).get(screenInfo.nameKey)));

					gameSettings.put("top_user_name",
							playerList.get(2).get(screenInfo.nameKey));

					gameSettings.put("top_user_id",
							playerList.get(2).get(screenInfo.idSuffix));

					if (playerList.get(2).get(screenInfo.imageKey).equals("")) {

						avatar2.setImageResource(screenInfo.cardDrawableIds[2]);
					} else {
						int imageIndex3 = Integer.valueOf(
								playerList.get(2).get(screenInfo.imageKey))
								.intValue() - 1;
						avatar2.setImageResource(screenInfo.cardDrawableIds[imageIndex3]);
					}
					nameTopRight.setText(""
							+ PreferenceManager.firstWord(playerList
									.get(3).get(screenInfo.nameKey)));

					gameSettings.put("right_user_name2",
							playerList.get(3).get(screenInfo.nameKey));

					gameSettings.put("right_user_id2",
							playerList.get(3).get(screenInfo.idSuffix));

					if (playerList.get(3).get(screenInfo.imageKey).equals("")) {

						avatar6.setImageResource(screenInfo.cardDrawableIds[3]);
					} else {
						int imageIndex4 = Integer.valueOf(
								playerList.get(3).get(screenInfo.imageKey))
								.intValue() - 1;
						avatar6.setImageResource(screenInfo.cardDrawableIds[imageIndex4]);
					}
					nameRight.setText(""
							+ PreferenceManager.firstWord(playerList
									.get(4).get(screenInfo.nameKey)));

					gameSettings.put("right_user_name",
							playerList.get(4).get(screenInfo.nameKey));

					gameSettings.put("right_user_id",
							playerList.get(4).get(screenInfo.idSuffix));

					if (playerList.get(4).get(screenInfo.imageKey).equals("")) {

						avatar4.setImageResource(screenInfo.cardDrawableIds[4]);
					} else {
						int imageIndex5 = Integer.valueOf(
								playerList
										.get(4)
										.get(screenInfo.imageKey))
								.intValue() - 1;
						avatar4.setImageResource(screenInfo.cardDrawableIds[imageIndex5]);
					}
					// Dealing is posted to run 1500 ms later rather than here, so the filled seat
					// views are drawn first; an exception inside dealCards is only printed.
					new Handler().postDelayed(new Runnable() {
						@Override
						public final void run() {
							try {
								Playing2.dealCards(Playing2.this);
							} catch (Exception exception) {
								exception.printStackTrace();
							}
						}
					}, 1500L);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e2) {
			e2.printStackTrace();
		}
	}

	// Deals cards around the table: each animation's end starts the next seat's one, 40 cards in all.
	private void animateDeal(int seat) {
		// The turn indicators stay hidden for the whole deal.
		setCardsVisible(false);

		// The local seat and the right seat only move vertically, to boardTopMargin and to the top
		// of bottomRightCardView.
		final float deltaY1 = boardTopMargin - centerY;
		final TranslateAnimation moveBottom = new TranslateAnimation(0.0F, 0.0F, 0.0F, deltaY1);
		moveBottom.setDuration(100L);
		moveBottom.setFillAfter(false);
		final float deltaY2 = getAbsoluteTop(bottomRightCardView)
				- centerY;
		final TranslateAnimation moveRight = new TranslateAnimation(0.0F, 0.0F, 0.0F, deltaY2);
		moveRight.setDuration(100L);
		moveRight.setFillAfter(false);
		// The side seats turn the card a quarter turn about its own centre (type 1 is relative to
		// self, pivot 0.5) while it slides, and their targets are shifted down by scaleWidth(30).
		// The turn starts 50 ms in and runs for 100 ms, so these sets last 150 ms, against 100 ms
		// for the plain moves.
		final AnimationSet rotateLeft = new AnimationSet(true);
		RotateAnimation rotate = new RotateAnimation(0.0F, -90.0F, 1, 0.5F, 1,
				0.5F);
		rotate.setStartOffset(50L);
		rotate.setDuration(100L);
		rotateLeft.addAnimation(rotate);
		final float deltaX = getAbsoluteLeft(leftSeatCard) - centerX;
		final float deltaY3 = (getAbsoluteTop(leftSeatCard) - centerY)
				+ scaleWidth(30);
		TranslateAnimation moveLeft = new TranslateAnimation(0.0F, deltaX, 0.0F, deltaY3);
		moveLeft.setDuration(100L);
		rotateLeft.addAnimation(moveLeft);
		rotateLeft.setFillAfter(false);
		final AnimationSet rotateBR = new AnimationSet(true);
		RotateAnimation rotateB = new RotateAnimation(0.0F, 90.0F, 1, 0.5F, 1,
				0.5F);
		rotateB.setStartOffset(50L);
		rotateB.setDuration(100L);
		rotateBR.addAnimation(rotateB);
		final float deltaX2 = getAbsoluteLeft(bottomRightSeatCard) - centerX;
		final float deltaY4 = (getAbsoluteTop(bottomRightSeatCard) - centerY)
				+ scaleWidth(30);
		TranslateAnimation moveBR = new TranslateAnimation(0.0F, deltaX2, 0.0F, deltaY4);
		moveBR.setDuration(100L);
		rotateBR.addAnimation(moveBR);
		rotateBR.setFillAfter(false);
		// The bottom-section and top sets start turning at 30 ms and turn for 70 ms, so the turn
		// ends together with their 100 ms slide.
		final AnimationSet rotatePi = new AnimationSet(true);
		RotateAnimation rotateP = new RotateAnimation(0.0F, 90.0F, 1, 0.5F, 1,
				0.5F);
		rotateP.setStartOffset(30L);
		rotateP.setDuration(70L);
		rotatePi.addAnimation(rotateP);
		final float deltaX3 = getAbsoluteLeft(bottomSectionCard) - centerX;
		final float deltaY5 = (getAbsoluteTop(bottomSectionCard) - centerY)
				+ scaleWidth(30);
		TranslateAnimation moveP = new TranslateAnimation(0.0F, deltaX3, 0.0F, deltaY5);
		moveP.setDuration(100L);
		rotatePi.addAnimation(moveP);
		rotatePi.setFillAfter(false);
		final AnimationSet rotateTop = new AnimationSet(true);
		RotateAnimation rotateT = new RotateAnimation(0.0F, -90.0F, 1, 0.5F, 1,
				0.5F);
		rotateT.setStartOffset(30L);
		rotateT.setDuration(70L);
		rotateTop.addAnimation(rotateT);
		final float deltaX4 = getAbsoluteLeft(bottomCardView) - centerX;
		final float deltaY6 = (getAbsoluteTop(bottomCardView) - centerY)
				+ scaleWidth(30);
		TranslateAnimation moveTop = new TranslateAnimation(0.0F, deltaX4, 0.0F, deltaY6);
		moveTop.setDuration(100L);
		rotateTop.addAnimation(moveTop);
		rotateTop.setFillAfter(false);
		// The moving card and its layer are brought to the front so the card is drawn above the
		// seat cards while it travels.
		dealingCard.bringToFront();
		tableLayout2.invalidate();
		bringTableLayerToFront();
		// Any animation left on the card from an earlier deal is removed before the first one
		// starts. animating is reset so that an earlier stop request does not end this deal at
		// once.
		if (dealingCard.getAnimation() != null) {
			dealingCard.clearAnimation();
		}
		dealingCard.setAnimation(null);
		dealingCard.setVisibility(View.VISIBLE);
		bottomCardShadow.setVisibility(View.VISIBLE);
		animating = false;
		statusText.setText("Dealing cards");

		statusText.setVisibility(View.VISIBLE);
		// The seat argument only picks where the cycle starts. If it matches none of the six
		// seats, no animation starts, no end callback ever runs, and the dealing card and status
		// text stay visible.
		if (seat == mySeat) {
			soundPlayer.playDealtCard();
			dealingCard.startAnimation(moveBottom);
		} else if (seat == leftSeat) {
			soundPlayer.playDealtCard();
			dealingCard.startAnimation(rotateLeft);
		} else if (seat == topSeat) {
			soundPlayer.playDealtCard();
			dealingCard.startAnimation(rotateTop);
		} else if (seat == rightSeat) {
			soundPlayer.playDealtCard();
			dealingCard.startAnimation(moveRight);
		} else if (seat == bottomRightSeat) {
			soundPlayer.playDealtCard();
			dealingCard.startAnimation(rotateBR);
		} else if (seat == bottomSection) {
			soundPlayer.playDealtCard();
			dealingCard.startAnimation(rotatePi);
		}
		// Each end callback counts one dealt card and starts the next seat's animation, giving the
		// cycle local, left, top, right, bottom section, bottom right, then local again. Starting
		// from currentRound 0, 40 cards over six seats give the first four seats of the cycle 7
		// cards each and the last two 6. The listeners are attached after startAnimation; this
		// works because the end callback runs on a later frame.
		moveBottom.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public final void onAnimationEnd(Animation animation) {
				try {
					if (dealingCard.getAnimation() != null) {
						dealingCard.clearAnimation();
					}
					currentRound++;
					if (!Playing2.this.animating) {
						// After the 40th card the dealing card and its shadow are hidden and the
						// counter is reset for the next deal.
						if (currentRound >= 40) {
							if (dealingCard.getAnimation() != null) {
								dealingCard.clearAnimation();
							}
							dealingCard.setVisibility(View.GONE);
							bottomCardShadow.setVisibility(View.GONE);
							currentRound = 0;
							statusText.setVisibility(View.GONE);
							return;
						}
						soundPlayer.playDealtCard();
						dealingCard.startAnimation(rotateLeft);
						return;
					}
					// If animating was set to true during the deal, the deal stops here: the
					// counter is reset and the card is hidden without dealing further.
					currentRound = 0;
					statusText.setVisibility(View.GONE);
					if (dealingCard.getAnimation() != null) {
						dealingCard.clearAnimation();
					}
					dealingCard.setVisibility(View.GONE);
					bottomCardShadow.setVisibility(View.GONE);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public final void onAnimationRepeat(Animation animation) {

			}

			@Override
			public final void onAnimationStart(Animation animation) {

			}
		});
		// The same counting and stop rules apply; the left seat hands on to the top seat.
		rotateLeft.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public final void onAnimationEnd(Animation animation) {
				try {
					if (dealingCard.getAnimation() != null) {
						dealingCard.clearAnimation();
					}
					currentRound++;
					if (!Playing2.this.animating) {
						if (currentRound >= 40) {
							if (dealingCard.getAnimation() != null) {
								dealingCard.clearAnimation();
							}
							dealingCard.setVisibility(View.GONE);
							bottomCardShadow.setVisibility(View.GONE);
							currentRound = 0;
							statusText.setVisibility(View.GONE);
							return;
						}
						soundPlayer.playDealtCard();
						dealingCard.startAnimation(rotateTop);
						return;
					}
					currentRound = 0;
					statusText.setVisibility(View.GONE);
					if (dealingCard.getAnimation() != null) {
						dealingCard.clearAnimation();
					}
					dealingCard.setVisibility(View.GONE);
					bottomCardShadow.setVisibility(View.GONE);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public final void onAnimationRepeat(Animation animation) {
			}

			@Override
			public final void onAnimationStart(Animation animation) {
			}
		});
		// The top seat hands on to the right seat; this callback has no try block around it.
		rotateTop.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public final void onAnimationEnd(Animation animation) {
				if (dealingCard.getAnimation() != null) {
					dealingCard.clearAnimation();
				}
				currentRound++;
				if (!Playing2.this.animating) {
					if (currentRound >= 40) {
						if (dealingCard.getAnimation() != null) {
							dealingCard.clearAnimation();
						}
						dealingCard.setVisibility(View.GONE);
						bottomCardShadow.setVisibility(View.GONE);
						currentRound = 0;
						statusText.setVisibility(View.GONE);
						return;
					}
					soundPlayer.playDealtCard();
					dealingCard.startAnimation(moveRight);
					return;
				}
				currentRound = 0;
				statusText.setVisibility(View.GONE);
				if (dealingCard.getAnimation() != null) {
					dealingCard.clearAnimation();
				}
				dealingCard.setVisibility(View.GONE);
				bottomCardShadow.setVisibility(View.GONE);
			}

			@Override
			public final void onAnimationRepeat(Animation animation) {

			}

			@Override
			public final void onAnimationStart(Animation animation) {

			}
		});
		// The right seat hands on to the bottom-section seat.
		moveRight.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public final void onAnimationEnd(Animation animation) {
				try {
					if (dealingCard.getAnimation() != null) {
						dealingCard.clearAnimation();
					}
					currentRound++;
					if (!animating) {
						if (currentRound >= 40) {
							if (dealingCard.getAnimation() != null) {
								dealingCard.clearAnimation();
							}
							dealingCard.setVisibility(View.GONE);
							bottomCardShadow.setVisibility(View.GONE);
							currentRound = 0;
							statusText.setVisibility(View.GONE);
							return;
						}
						soundPlayer.playDealtCard();
						dealingCard.startAnimation(rotatePi);
						return;
					}
					currentRound = 0;
					statusText.setVisibility(View.GONE);
					if (dealingCard.getAnimation() != null) {
						dealingCard.clearAnimation();
					}
					dealingCard.setVisibility(View.GONE);
					bottomCardShadow.setVisibility(View.GONE);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public final void onAnimationRepeat(Animation animation) {
			}

			@Override
			public final void onAnimationStart(Animation animation) {
			}
		});
		// The bottom-section seat hands on to the bottom-right seat.
		rotatePi.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public final void onAnimationEnd(Animation animation) {
				if (dealingCard.getAnimation() != null) {
					dealingCard.clearAnimation();
				}
				currentRound++;
				if (!animating) {
					if (currentRound >= 40) {
						if (dealingCard.getAnimation() != null) {
							dealingCard.clearAnimation();
						}
						dealingCard.setVisibility(View.GONE);
						bottomCardShadow.setVisibility(View.GONE);
						currentRound = 0;
						statusText.setVisibility(View.GONE);
						return;
					}
					soundPlayer.playDealtCard();
					dealingCard.startAnimation(rotateBR);
					return;
				}
				currentRound = 0;
				statusText.setVisibility(View.GONE);
				if (dealingCard.getAnimation() != null) {
					dealingCard.clearAnimation();
				}
				dealingCard.setVisibility(View.GONE);
				bottomCardShadow.setVisibility(View.GONE);
			}

			@Override
			public final void onAnimationRepeat(Animation animation) {
			}

			@Override
			public final void onAnimationStart(Animation animation) {
			}
		});
		// The bottom-right seat closes the cycle by starting the local seat's move again.
		rotateBR.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public final void onAnimationEnd(Animation animation) {
				try {
					if (dealingCard.getAnimation() != null) {
						dealingCard.clearAnimation();
					}
					currentRound++;
					if (!animating) {
						if (currentRound >= 40) {
							if (dealingCard.getAnimation() != null) {
								dealingCard.clearAnimation();
							}
							dealingCard.setVisibility(View.GONE);
							bottomCardShadow.setVisibility(View.GONE);
							currentRound = 0;
							statusText.setVisibility(View.GONE);

							return;
						}
						soundPlayer.playDealtCard();
						dealingCard.startAnimation(moveBottom);
						return;
					}
					currentRound = 0;
					statusText.setVisibility(View.GONE);
					if (dealingCard.getAnimation() != null) {
						dealingCard.clearAnimation();
					}
					dealingCard.setVisibility(View.GONE);
					bottomCardShadow.setVisibility(View.GONE);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public final void onAnimationRepeat(Animation animation) {
			}

			@Override
			public final void onAnimationStart(Animation animation) {
			}
		});
	}

	// A first tap on a hand card selects it; a second tap on the same card plays it.
	static void handleCardTap(Playing2 playing, int cardIndex) {
		// A tap on a different card only selects it. A tap on the already selected card sends it,
		// unless cardLocked is set, in which case nothing happens.
		int selected = playing.selectedCard;
		int codeIndex = 0;
		if (selected == cardIndex) {
			if (!playing.cardLocked) {
				playing.cardPlayed = true;
				playing.cardChoosing = false;
				playing.trumpChoosing = false;
				// card stays empty if the tapped string contains none of the known codes.
				String card = "";
				for (int index = 0; index < playing.cardCodes.length; index++) {
					if (playing.gameState.myCards.get(cardIndex).contains(playing.cardCodes[index])) {
						card = playing.gameState.myCards.get(cardIndex);
					}
				}
				// These flags are set before the message is built, so a JSON failure below still
				// blocks further play, and the throw sound still plays.
				playing.cardSent = true;
				CardHelper.playAllowed = false;
				try {
					JSONObject data = new JSONObject();
					data.put("seat", playing.mySeat);
					if (!card.equals("N")) {
						data.put("card", card);
					} else {
						data.put("card", "L-11-0");
					}
					String hukam;
					// hs and hukam are only worked out in game type K while hukamState is "N".
					// There hs is suitState for the lead suit and this seat, and when that is 1,
					// hukam becomes the played card's suit. In every other case hs is 0 and hukam
					// is "N".
					if (playing.gameType.equals("K") && playing.gameState.hukamState.equals("N")) {
						data.put("hs", playing.suitState(playing.gameState.leadSuit, playing.mySeat));
						hukam = playing.suitState(playing.gameState.leadSuit, playing.mySeat) == 1 ? cardSuit(card) : "N";
					} else {
						data.put("hs", 0);
						hukam = "N";
					}
					data.put("hukam", hukam);
					// cs is "N" when no card is on the table yet, so this card is the first one;
					// otherwise it carries the current lead suit.
					data.put("cs", playing.gameState.tableCards.size() == 0 ? "N" : playing.gameState.leadSuit);
					// The fields are wrapped under a single "data" key before the text goes to
					// sendMove.
					JSONObject message = new JSONObject();
					message.put("data", data);
					new StringBuilder("WWWWWWWWWWWW SEND TRANSFER CARD::: ").append(message.toString());
					playing.sendMove(message.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
				playing.soundPlayer.playCardThrow();
				return;
			}
		} else {
			// Selecting a new card clears cardLocked, so the next tap on that card can play it.
			playing.cardLocked = false;
			playing.selectedCard = cardIndex;
			// In hideCardMode the selected card switches to its alternate image instead of being
			// raised.
			if (playing.hideCardMode) {
				for (; codeIndex < playing.cardCodes.length; codeIndex++) {
					if (playing.gameState.myCards.get(cardIndex).contains(playing.cardCodes[codeIndex])) {
						playing.cardViews[cardIndex].setImageResource(playing.altImageIds[codeIndex]);
					}
				}
				return;
			}
			playing.raiseCard(cardIndex);
		}
	}
}
