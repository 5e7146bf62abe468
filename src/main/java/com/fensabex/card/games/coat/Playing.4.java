/*
 * Runs the table screen of a four-seat card game, turning JSON play and trump messages into card
 * animations and hand redraws. Seats are plain ints compared against mySeat, rightSeat, topSeat
 * and leftSeat, and turns pass in the order me, right, top, left. Hands, trick cards and suits
 * live in gameState, which these methods read and update. The flags canDeal, canPlay, canDrag and
 * cardPlayed decide whether a tap throws a card. Multi-step visuals are sequenced by
 * Handler.postDelayed calls, which re-enter the UI thread through runOnUiThread before touching
 * views.
 */
package com.fensabex.card.games.coat;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fensabex.card.games.database.GameState;
import com.utils.ScreenMetrics;
import com.utils.SoundPlayer;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Timer;
import org.json.JSONObject;

/**
 * Keeps the views and game flags as package-visible fields so the static helpers below can read
 * and change them through a Playing reference.
 */
public class Playing extends Activity
  implements View.OnClickListener {

  /**
   * Shared by every instance because it is static; showHukam creates it on first use when it is
   * still null.
   */
  public static Handler handler;
  int cardIndexC;
  int cardIndexD;
  int cardIndexE;
  int bootCountF;
  int savedIndex;
  ImageView cardSlot8;
  ImageView cardSlot9;
  ImageView cardSlot10;
  TextView leftSeatLabel;
  TextView rightSeatLabel;
  ImageView bottomCrownView;
  ImageView topCrownView;
  ImageView leftCrownView;
  ImageView rightCrownView;
  /**
   * Size given to avatarImage when moveCardToSeat commits the image's final position.
   */
  int avatarWidth;
  int avatarHeight;
  ImageView avatarImage;
  ImageView cardSlot11;
  FrameLayout actionPanel;
  ImageView actionIcon;
  ImageView trumpSlotView;
  ImageView trumpIconView;
  FrameLayout bottomPanel;
  /**
   * Card size in pixels; it is cast to int whenever layout params are built for a hand card.
   */
  float cardHeight;
  float cardWidth;
  ObjectAnimator trumpAnimator;
  LinearLayout deckRow;
  TextView messageText;
  Animation bannerAnimation;
  /**
   * Used only for sound effects; several calls check it for null first and others do not.
   */
  SoundPlayer appSettings;
  /**
   * Precomputed moves of animatedCard from each seat, chosen in showHukam by which seat named the
   * trump.
   */
  TranslateAnimation leftSeatMove;
  TranslateAnimation topSeatMove;
  TranslateAnimation mySeatMove;
  TranslateAnimation rightSeatMove;
  ImageView animatedCard;
  TextView chatBox;
  FrameLayout tutorialFrame;
  FrameLayout rootLayout;
  FrameLayout bannerFrame;
  ImageView myProfileView;
  ImageView topProfileView;
  ImageView leftProfileView;
  ImageView rightProfileView;
  LinearLayout leftHandLayout;
  LinearLayout bottomHandLayout;
  LinearLayout rightHandLayout;
  /**
   * Cancelled and cleared in handlePlayMessage every time any seat plays a card.
   */
  Timer turnTimer;
  FrameLayout closeFrame;
  ImageView trumpRevealIcon;
  /**
   * Extra offset added to the top and side deal targets outside tutorial mode: three times for the
   * top seat, half for each side seat.
   */
  int dealOffset;
  FrameLayout boardLayout;
  /**
   * Y position of the player's hand row, used both as the base of each card's top margin and as
   * the target of cards dealt to the player.
   */
  int handTop;
  int handStartX;
  int handStepX;
  int handEndX;
  /**
   * Deck origin; deal animations move by the difference between a seat target and this point.
   */
  int deckX;
  int deckY;
  int leftDealX;
  int rightDealX;
  int topDealX;
  int leftDealY;
  int rightDealY;
  int topDealY;
  final String firstKey;
  final String secondKey;
  final String thirdKey;
  /**
   * Indexed in step with gameState.myHand, so view i always shows hand card i.
   */
  ImageView[] myCardViews;
  /**
   * Rest left margin for each hand position, reused when a card is lowered or raised.
   */
  int[] cardLeftMargins;
  /**
   * Parallel to hukamImages: the image at index i is used when the trump code equals
   * hukamCodes[i].
   */
  String[] hukamCodes;
  int[] hukamImages;
  boolean canDeal;
  int selectedIndex;
  boolean canPlay;
  boolean canDrag;
  boolean cardPlayed;
  /**
   * Seat numbers that incoming message seat fields and startSeat arguments are compared against.
   */
  int mySeat;
  int leftSeat;
  int topSeat;
  int rightSeat;
  boolean hukamShown;
  boolean trumpOpened;
  /**
   * Colour filters applied to hand cards: dimColor marks cards that may not be played, clearColor
   * removes the dimming.
   */
  int dimColor;
  int clearColor;
  boolean isTutorial;
  boolean animateCards;
  ScreenMetrics screenMetrics;
  ImageView[] leftHandCards;
  ImageView[] topHandCards;
  ImageView[] rightHandCards;
  GameState gameState;
  /**
   * When true, the other three hands are drawn face up once the trump is shown.
   */
  boolean showAllHands;
  /**
   * While true, played cards are still recorded but no trick check or next turn is scheduled.
   */
  boolean turnsPaused;
  /**
   * Cards sent to each seat during the current deal; dealCards resets all four to zero before
   * counting the first card.
   */
  int rightDealCount;
  int topDealCount;
  int leftDealCount;
  int myDealCount;
  /**
   * Parallel to cardDrawables, selectedCardDrawables and alternateCardDrawables, so a matching
   * index j picks the normal, raised or trump image of the same card.
   */
  String[] cardCodes;
  int[] cardDrawables;
  int[] selectedCardDrawables;
  int[] alternateCardDrawables;
  /**
   * Indexed by [13 - hand size][position], so a full 13-card hand uses row 0 and a 9-card hand
   * uses row 4.
   */
  int[][] cardRotations;
  /**
   * Offsets are in 720ths of the card height: topMargin = handTop + cardHeight * offset / 720.
   */
  int[][] cardTopOffsets;

  /**
   * Slides avatarImage from (startX, startY) to (endX, endY) for 500 ms, then commits that
   * position through layout params and shows the crown beside the given seat.
   */
  private void moveCardToSeat(int startX, final int endX, int startY, final int endY, final int seat) {
    (new StringBuilder(">>>>>:: toX: ")).append(endX).append(",, toY: ").append(endY);
    // TranslateAnimation takes deltas from the view's current spot, so a move from x 100 to x 400
    // passes 300.
    TranslateAnimation translateanimation = new TranslateAnimation(0.0F, endX - startX, 0.0F, endY - startY);
    translateanimation.setDuration(500L);
    // With fill-after off the view snaps back when the animation ends, which is why the runnable
    // below sets real margins at the same 500 ms mark.
    translateanimation.setFillAfter(false);
    avatarImage.startAnimation(translateanimation);
    hideIcons();
    Handler handler1 = new Handler();
    Runnable runnable = new Runnable() {

      public void run() {
        runOnUiThread(new Runnable() {

          public void run() {
            FrameLayout.LayoutParams layoutparams;
            ImageView imageview;
            layoutparams = new FrameLayout.LayoutParams(avatarWidth, avatarHeight);
            layoutparams.leftMargin = endX;
            layoutparams.topMargin = endY;
            avatarImage.setLayoutParams(layoutparams);
            // 4 is View.INVISIBLE; the image keeps its new margins but is hidden while the crown
            // marks the seat.
            avatarImage.setVisibility(4);
            // A seat that matches none of the four shows no crown.
            if(seat == mySeat) {
              imageview = bottomCrownView;
              imageview.setVisibility(0);
            }
            else if(seat == rightSeat) {
              imageview = rightCrownView;
              imageview.setVisibility(0);
            } else if(seat == topSeat) {
              imageview = topCrownView;
              imageview.setVisibility(0);
            } else if(seat == leftSeat) {
              imageview = leftCrownView;
              imageview.setVisibility(0);
            }
            boardLayout.invalidate();
          }

        });
      }
    };
    handler1.postDelayed(runnable, 500L);
  }

  /**
   * Reveals the trump in timed stages: seat animation now, scale-in of closeFrame at 1 s, its
   * slide to trumpSlotView at 1.5 s, the final trump slot at 2 s, the next deal at 2.5 s and
   * runDelayedStep at 8 s.
   */
  private void showHukam(int hukamSeat, String message) {
    if(handler == null)
      handler = new Handler();
    copySeatCards();
    Handler handler2 = new Handler();
    Runnable runnable1 = new Runnable() {

      public void run() {
        if(showAllHands) {
          showSeatCards(leftSeat, gameState.leftHand);
          showSeatCards(topSeat, gameState.topHand);
          showSeatCards(rightSeat, gameState.rightHand);
        }
        // Dealing here runs when the app is in the background or when animateCards is set. The
        // repeat count of 4 makes each deal animation play five times.
        if(!isAppInForeground() || animateCards) {
          dealCards(Playing.this, gameState.leaderSeat, 4);
        }
      }
    };
    // These two posts are made before the message is parsed, so they still fire when the JSON
    // below fails.
    handler2.postDelayed(runnable1, 2500L);
    handler.postDelayed(new Runnable() {
      public void run() {
        runOnUiThread(new Runnable() {
          public void run() {
            runDelayedStep(Playing.this, 4);
          }
        });
      }
    }, 8000L);
    // Set before parsing, so the trump counts as shown even if the message is malformed.
    hukamShown = true;
    bannerFrame.setVisibility(View.GONE);
    bannerFrame.startAnimation(bannerAnimation);
    setCardSlotsVisible(false);
    try {
      JSONObject tempJsonObject = (new JSONObject(message)).getJSONObject("data");
      String hukam = tempJsonObject.getString("hukam");
      // There is no break and the comparison is an exact equals; an unknown code leaves both icons
      // on their previous image.
      for (int i = 0; i < hukamCodes.length; i++) {
        if (hukam.equals(hukamCodes[i])) {
          trumpIconView.setImageResource(hukamImages[i]);
          trumpRevealIcon.setImageResource(hukamImages[i]);
        }
      }

      closeFrame.setVisibility(View.GONE);

      // Picks which precomputed path animatedCard takes, so the card appears to come from the seat
      // that chose trump; any other seat value shows nothing here.
      if (hukamSeat == leftSeat) {
        animatedCard.setVisibility(View.VISIBLE);
        animatedCard.startAnimation(leftSeatMove);

      } else if (hukamSeat == rightSeat) {
        animatedCard.setVisibility(View.VISIBLE);
        animatedCard.startAnimation(rightSeatMove);

      } else if (hukamSeat == mySeat) {
        animatedCard.setVisibility(View.VISIBLE);
        animatedCard.startAnimation(mySeatMove);
      } else if (hukamSeat == topSeat) {
        animatedCard.setVisibility(View.VISIBLE);
        animatedCard.startAnimation(topSeatMove);
      }

      handler.postDelayed(new Runnable() {
        public void run() {
          if (animatedCard.getAnimation() != null) {
            animatedCard.clearAnimation();

          }
          animatedCard.setVisibility(View.GONE);

          // Banner size follows screen width at a fixed 370:110 ratio; on a 1920 px wide screen
          // this gives 555 by 165.
          int setWidth = screenMetrics.screenWidth * 370 / 1280;
          int setHeight = setWidth * 110 / 370;
          FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(setWidth, setHeight);
          animatedCard.setLayoutParams(params);

          // Grows closeFrame from nothing to full size around its own centre.
          ScaleAnimation scale = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
          scale.setDuration(500);
          scale.setFillAfter(false);

          closeFrame.setVisibility(View.VISIBLE);
          bannerFrame.setVisibility(View.GONE);

          closeFrame.startAnimation(scale);

        }
      }, 1000);
      handler.postDelayed(new Runnable() {
        public void run() {
          runOnUiThread(new Runnable() {

            public void run() {
              // Differences of absolute screen positions, because the animation moves closeFrame
              // relative to where it sits.
              float toX = getAbsoluteLeft(trumpSlotView) - getAbsoluteLeft(closeFrame);
              float toY = getAbsoluteTop(trumpSlotView) - getAbsoluteTop(closeFrame);
              TranslateAnimation raiseUp = new TranslateAnimation(0f, toX, 0f, toY);
              raiseUp.setDuration(500);
              raiseUp.setFillAfter(false);

              bannerFrame.setVisibility(View.GONE);
              if (closeFrame.getAnimation() != null) {
                closeFrame.clearAnimation();
              }
              if (animatedCard.getAnimation() != null) {
                animatedCard.clearAnimation();
              }
              closeFrame.startAnimation(raiseUp);
            }
          });
        }
      }, 1500);

      handler.postDelayed(new Runnable() {
        public void run() {
          runOnUiThread(new Runnable() {

            public void run() {
              try {
                // Final stage: the trump slot takes over from closeFrame, which is hidden, and the
                // profile views become tappable again.
                trumpAnimator.start();
                trumpSlotView.setVisibility(View.VISIBLE);
                trumpIconView.setVisibility(View.VISIBLE);
                if (closeFrame.getAnimation() != null) {
                  closeFrame.clearAnimation();
                }
                if (animatedCard.getAnimation() != null) {
                  animatedCard.clearAnimation();
                }
                closeFrame.setVisibility(View.GONE);
                bannerFrame.setVisibility(View.GONE);
                myProfileView.setEnabled(true);
                rightProfileView.setEnabled(true);
                topProfileView.setEnabled(true);
                leftProfileView.setEnabled(true);
              } catch (Exception e) {
                e.printStackTrace();
              }

            }
          });
        }
      }, 2000);
      // In tutorial mode the PC1 step is posted at the same 1.5 s mark as the slide to the trump
      // slot.
      if (isTutorial) {
        handler.postDelayed(new Runnable() {
          public void run() {
            runOnUiThread(new Runnable() {

              public void run() {
                showTutorialStep(Playing.this, "PC1");
              }
            });
          }
        }, 1500);
      }
    } catch (Exception ex) {
      ex.printStackTrace();

    }
    // Outside the try, so the sound still plays when parsing failed, but only in the foreground
    // with the keyguard unlocked and a non-null appSettings.
    if (isAppInForeground() && isKeyguardLocked() == false && appSettings != null)
      appSettings.playHukumOpen();
  }

  /**
   * Redraws one opponent's hand face up: all of that seat's views are hidden, then view i is shown
   * for sorted card i. The list must not hold more cards than the seat's view array.
   */
  private void showSeatCards(int seat, ArrayList<String> cardsList) {
    cardsList = sortCardsBySuit(cardsList);

    if (seat == leftSeat) {
      for (int i = 0; i < leftHandCards.length; i++) {
        leftHandCards[i].setVisibility(View.GONE);
      }

      for (int i = 0; i < cardsList.size(); i++) {
        for (int j = 0; j < cardCodes.length; j++) {
          // Matching uses contains, so when several codes occur in one card string the last
          // matching j decides the image.
          if (cardsList.get(i).contains(cardCodes[j])) {
            leftHandCards[i].setVisibility(View.VISIBLE);
            // Cards of the trump suit get the alternate image so they stand out.
            if (cardsList.get(i).contains(gameState.trumpSuit)) {
              leftHandCards[i].setImageResource(alternateCardDrawables[j]);
            } else {
              leftHandCards[i].setImageResource(cardDrawables[j]);
            }

          }
        }
      }
    } else if (seat == topSeat) {
      for (int i = 0; i < topHandCards.length; i++) {
        topHandCards[i].setVisibility(View.GONE);
      }

      for (int i = 0; i < cardsList.size(); i++) {
        for (int j = 0; j < cardCodes.length; j++) {
          if (cardsList.get(i).contains(cardCodes[j])) {
            topHandCards[i].setVisibility(View.VISIBLE);
            if (cardsList.get(i).contains(gameState.trumpSuit)) {
              topHandCards[i].setImageResource(alternateCardDrawables[j]);
            } else {
              topHandCards[i].setImageResource(cardDrawables[j]);
            }

          }
        }
      }
    } else if (seat == rightSeat) {
      for (int i = 0; i < rightHandCards.length; i++) {
        rightHandCards[i].setVisibility(View.GONE);
      }

      for (int i = 0; i < cardsList.size(); i++) {
        for (int j = 0; j < cardCodes.length; j++) {
          if (cardsList.get(i).contains(cardCodes[j])) {
            rightHandCards[i].setVisibility(View.VISIBLE);
            if (cardsList.get(i).contains(gameState.trumpSuit)) {
              rightHandCards[i].setImageResource(alternateCardDrawables[j]);
            } else {
              rightHandCards[i].setImageResource(cardDrawables[j]);
            }

          }
        }
      }
    }
    // A seat that matches none of the three still raises the hand layouts above the board.
    bottomHandLayout.bringToFront();
    leftHandLayout.bringToFront();
    rightHandLayout.bringToFront();
    rootLayout.invalidate();

  }

  // A second tap on the selected card throws it; a tap on another card raises that one.
  static void selectCard(Playing playing, int index) {
    playing.appSettings.playTapSound();
    // Compared with the new index to tell a second tap on the raised card from a tap on a
    // different card.
    int previous = playing.selectedIndex;
    int k = 0;
    if (previous == index) {
      // Once cardPlayed is true, a repeat tap does nothing, so a card cannot be thrown twice.
      if (!playing.cardPlayed) {
        playing.canDeal = true;
        playing.canPlay = false;
        playing.canDrag = false;
        playing.throwSelectedCard(index);
        return;
      }
    } else {
      // A new selection clears cardPlayed, so the next tap on this same card throws it.
      playing.cardPlayed = false;
      playing.selectedIndex = index;
      // Tutorial mode only swaps in the raised image and skips the redraw and relayout below.
      if (playing.isTutorial) {
        for (; k < playing.cardCodes.length; k++) {
          if (playing.gameState.myHand.get(index).contains(playing.cardCodes[k])) {
            playing.myCardViews[index].setImageResource(playing.selectedCardDrawables[k]);
          }
        }
        return;
      }
      try {
        // Every card is reset to its normal image first, so the previously raised card loses its
        // highlight.
        for (int i = 0; i < playing.gameState.myHand.size(); i++) {
          for (int j = 0; j < playing.cardCodes.length; j++) {
            if (playing.gameState.myHand.get(i).contains(playing.cardCodes[j])) {
              playing.myCardViews[i].setImageResource(playing.cardDrawables[j]);
            }
          }
        }
        if (!playing.gameState.trumpSuit.equals("N")) {
          for (int i = 0; i < playing.gameState.myHand.size(); i++) {
            for (int j = 0; j < playing.cardCodes.length; j++) {
              if (playing.gameState.myHand.get(i).contains(playing.gameState.trumpSuit)
                  && playing.gameState.myHand.get(i).contains(playing.cardCodes[j])) {
                playing.myCardViews[i].setImageResource(playing.alternateCardDrawables[j]);
              }
            }
          }
        }
        if (!playing.gameState.currentSuit.equals("N")) {
          for (int i = 0; i < playing.gameState.myHand.size(); i++) {
            // Cards off the led suit are dimmed only when mustFollowSuit allows it; the others are
            // cleared.
            if (!playing.gameState.myHand.get(i).contains(playing.gameState.currentSuit) && playing.mustFollowSuit()) {
              playing.myCardViews[i].setColorFilter(playing.dimColor);
            } else {
              playing.myCardViews[i].setColorFilter(playing.clearColor);
            }
          }
        }
        // Runs after the suit pass and overrides it: until trumpOpened is set, only trump-suit
        // cards stay clear.
        if (!playing.trumpOpened) {
          for (int i = 0; i < playing.gameState.myHand.size(); i++) {
            if (playing.gameState.myHand.get(i).contains(playing.gameState.trumpSuit)) {
              playing.myCardViews[i].setColorFilter(playing.clearColor);
            } else {
              playing.myCardViews[i].setColorFilter(playing.dimColor);
            }
          }
        }
        // With index -1 the images and filters are refreshed, but no card is moved or raised.
        if (index != -1) {
          // Raise height scales with the screen: 1080 px of height gives 1080 * 15 / 720 = 22 px.
          int raise = playing.screenMetrics.screenHeight * 15 / 720;
          // Every card returns to its rest margin and rotation first, so an earlier raised card
          // drops back.
          for (int i = 0; i < playing.gameState.myHand.size(); i++) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) playing.cardWidth,
                (int) playing.cardHeight);
            params.leftMargin = playing.cardLeftMargins[i];
            params.topMargin = (int) (playing.handTop
                + playing.cardHeight * playing.cardTopOffsets[13 - playing.gameState.myHand.size()][i] / 720.0F);
            playing.myCardViews[i].setRotation(playing.cardRotations[13 - playing.gameState.myHand.size()][i]);
            playing.myCardViews[i].setLayoutParams(params);
          }
          for (; k < playing.cardCodes.length; k++) {
            if (playing.gameState.myHand.get(index).contains(playing.cardCodes[k])) {
              playing.myCardViews[index].setImageResource(playing.selectedCardDrawables[k]);
              FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) playing.cardWidth,
                  (int) playing.cardHeight);
              params.leftMargin = playing.cardLeftMargins[index];
              params.topMargin = (int) (playing.handTop
                  + playing.cardHeight * playing.cardTopOffsets[13 - playing.gameState.myHand.size()][index] / 720.0F - raise);
              playing.myCardViews[index].setRotation(playing.cardRotations[13 - playing.gameState.myHand.size()][index]);
              playing.myCardViews[index].setLayoutParams(params);
            }
          }
        }
      } catch (OutOfMemoryError | Exception e) {
        // layout failures while redrawing the hand are ignored
      }
    }
  }

  /**
   * Sends cardSlot8 from the deck toward startSeat first. Each seat animation plays repeatCount +
   * 1 times and restarts from the deck.
   */
  static void dealCards(Playing playing, int startSeat, int repeatCount) {
    playing.setCardSlotsVisible(false);
    // The player's seat is straight below the deck, so only Y moves: deck at 300 and handTop at
    // 600 gives a 300 px drop.
    float toMyY = playing.handTop - playing.deckY;
    TranslateAnimation toMySeat = new TranslateAnimation(0.0F, 0.0F, 0.0F, toMyY);
    toMySeat.setDuration(130L);
    toMySeat.setFillAfter(false);
    toMySeat.setRepeatCount(repeatCount);
    // 1 is Animation.RESTART, so each repeat starts again at the deck instead of sliding back.
    toMySeat.setRepeatMode(1);
    float toTopY = !playing.isTutorial ? playing.topDealY - playing.deckY + playing.dealOffset * 3 : playing.topDealY - playing.deckY;
    TranslateAnimation toTopSeat = new TranslateAnimation(0.0F, 0.0F, 0.0F, toTopY);
    toTopSeat.setDuration(130L);
    toTopSeat.setFillAfter(false);
    toTopSeat.setRepeatCount(repeatCount);
    toTopSeat.setRepeatMode(1);
    float toLeftX = playing.leftDealX - playing.deckX;
    // Side seats aim at the top of their seat label, shifted by half of dealOffset outside the
    // tutorial.
    float toLeftY = !playing.isTutorial ? playing.getAbsoluteTop(playing.leftSeatLabel) - playing.deckY + playing.dealOffset / 2 : playing.getAbsoluteTop(playing.leftSeatLabel) - playing.deckY;
    TranslateAnimation toLeftSeat = new TranslateAnimation(0.0F, toLeftX, 0.0F, toLeftY);
    toLeftSeat.setDuration(130L);
    toLeftSeat.setFillAfter(false);
    toLeftSeat.setRepeatCount(repeatCount);
    toLeftSeat.setRepeatMode(1);
    float toRightX = playing.rightDealX - playing.deckX;
    float toRightY = !playing.isTutorial ? playing.getAbsoluteTop(playing.rightSeatLabel) - playing.deckY + playing.dealOffset / 2 : playing.getAbsoluteTop(playing.rightSeatLabel) - playing.deckY;
    TranslateAnimation toRightSeat = new TranslateAnimation(0.0F, toRightX, 0.0F, toRightY);
    toRightSeat.setDuration(130L);
    toRightSeat.setFillAfter(false);
    toRightSeat.setRepeatCount(repeatCount);
    toRightSeat.setRepeatMode(1);
    playing.cardSlot8.bringToFront();
    playing.boardLayout.invalidate();
    playing.refreshBoard();
    if (playing.cardSlot8.getAnimation() != null) {
      playing.cardSlot8.clearAnimation();
    }
    playing.boardLayout.setVisibility(View.VISIBLE);
    playing.cardSlot8.setAnimation(null);
    playing.cardSlot8.setVisibility(View.VISIBLE);
    playing.cardSlot9.setVisibility(View.VISIBLE);
    playing.messageText.setText("Dealing cards");
    playing.messageText.setVisibility(View.VISIBLE);
    playing.deckRow.bringToFront();
    playing.rootLayout.invalidate();
    // Reset before the first card is counted, so after this call the starting seat's count is 1
    // and the others are 0.
    playing.rightDealCount = 0;
    playing.topDealCount = 0;
    playing.leftDealCount = 0;
    playing.myDealCount = 0;
    PrintStream printstream = System.out;
    // A startSeat that matches no seat starts no animation and counts nothing, though the
    // listeners are still attached.
    if (startSeat == playing.mySeat) {
      if (playing.isAppInForeground() && !playing.isKeyguardLocked() && playing.appSettings != null) {
        playing.appSettings.playDealtCard();
      }
      playing.myDealCount++;
      printstream = System.out;
      playing.cardSlot8.startAnimation(toMySeat);
    } else if (startSeat == playing.leftSeat) {
      if (playing.isAppInForeground() && !playing.isKeyguardLocked() && playing.appSettings != null) {
        playing.appSettings.playDealtCard();
      }
      playing.leftDealCount++;
      printstream = System.out;
      playing.cardSlot8.startAnimation(toLeftSeat);
    } else if (startSeat == playing.topSeat) {
      if (playing.isAppInForeground() && !playing.isKeyguardLocked() && playing.appSettings != null) {
        playing.appSettings.playDealtCard();
      }
      playing.topDealCount++;
      printstream = System.out;
      playing.cardSlot8.startAnimation(toTopSeat);
    } else if (startSeat == playing.rightSeat) {
      if (playing.isAppInForeground() && !playing.isKeyguardLocked() && playing.appSettings != null) {
        playing.appSettings.playDealtCard();
      }
      playing.rightDealCount++;
      printstream = System.out;
      playing.cardSlot8.startAnimation(toRightSeat);
    }
    // each listener hands the next card to the following seat
    toMySeat.setAnimationListener(new DealToMeListener(playing, repeatCount, toRightSeat));
    toLeftSeat.setAnimationListener(new DealToLeftListener(playing, repeatCount, toMySeat));
    toTopSeat.setAnimationListener(new DealToTopListener(playing, repeatCount, toLeftSeat));
    toRightSeat.setAnimationListener(new DealToRightListener(playing, repeatCount, toTopSeat));
  }

  /**
   * Static bridge to the private handleMessage for callers holding a Playing reference.
   */
  static void handleMessageFor(Playing playing, String s) {
    playing.handleMessage(s);
  }

  /**
   * Static bridge to the private updateControls, passing both flags through unchanged.
   */
  static void updateControlsFor(Playing playing, boolean flag, boolean flag1) {
    playing.updateControls(flag, flag1);
  }

  /**
   * Applies one played card from a message: it records the card, animates it from the right seat,
   * and after 1 s either resolves the trick or starts the next seat's turn.
   */
  private void handlePlayMessage(String message) {
    int selected = 0;

    try {
      int seat = 0;
      String cardCode = "";
      // A current suit of "N" means no trick is in progress, so the table is cleared before the
      // new trick's first card.
      if (gameState.currentSuit.equals("N")) {
        resetTable();

      }
      gameState.trickComplete = false;
      JSONObject jsonData = (new JSONObject(message)).getJSONObject("data");

      seat = jsonData.getInt("seat");
      cardCode = jsonData.getString("card");
      // The led suit comes from the message, so later dimming in selectCard follows the server's
      // value.
      gameState.currentSuit = jsonData.getString("cs");

      if (turnTimer != null) {
        turnTimer.cancel();
        turnTimer = null;
      }
      chatBox.setVisibility(View.GONE);
      tutorialFrame.setVisibility(View.GONE);

      if (jsonData.has("hs")) {
        jsonData.getInt("hs");
      }

      if (seat == mySeat) {

        // When cardPlayed is already true, the player's own card is neither moved nor added to the
        // trick by this message.
        if (cardPlayed == false) {
          for (int i = 0; i < gameState.myHand.size(); i++) {
            if (cardCode.equals(gameState.myHand.get(i)))
              selected = i;
          }
          cardPlayed = true;
          canDeal = true;
          canPlay = false;
          playCardAtIndex(selected);
          gameState.myCard = cardCode;
          gameState.trickCards.add(cardCode);
        }
      } else if (seat == leftSeat) {
        animateSeat1Play(cardCode);
        gameState.leftCard = cardCode;
        gameState.trickCards.add(cardCode);

      } else if (seat == rightSeat) {
        animateSeat3Play(cardCode);
        gameState.rightCard = cardCode;
        gameState.trickCards.add(cardCode);
      } else if (seat == topSeat) {
        animateSeat2Play(cardCode);
        gameState.topCard = cardCode;
        gameState.trickCards.add(cardCode);
      }
      // Leaving here also skips the sound, the playedCards entry and the next-turn scheduling.
      if (isFinishing())
        return;
      if (animateCards) {
        appSettings.playThrowCard();
      }
      gameState.playedCards.add(cardCode);

      // With turns paused the card is recorded, but no trick check or next turn is scheduled.
      if (turnsPaused) {
        return;
      }
      // A card of "N" is recorded but schedules nothing further.
      if (cardCode.equals("N")) {
        return;
      }
      // Copied into a final local so the delayed runnable can read it.
      final int finalSeat = seat;
      (new Handler()).postDelayed(new Runnable() {
        public void run() {
          try {
            (new StringBuilder(">>>>>>  in handler checking is last turn....= isLastTurn() = ")).append(isLastTurn(Playing.this));
            if (isLastTurn(Playing.this)) {
              collectTrickCards(Playing.this);
              int winner = findTrickWinner(Playing.this);
              if (!isFinishing()) {
                showTrickWinner(Playing.this, winner);
              }
              // The trick winner leads the next trick, and trickComplete marks the trick as done.
              gameState.leaderSeat = winner;
              gameState.trickComplete = true;

              return;
            }
            if (isFinishing())
              return;
            // Turns pass from me to right, right to top, top to left, and left back to me.
            if (finalSeat == mySeat) {
              startTurn(Playing.this, rightSeat);
            } else if (finalSeat == rightSeat) {
              startTurn(Playing.this, topSeat);
            } else if (finalSeat == topSeat) {
              startTurn(Playing.this, leftSeat);
            } else if (finalSeat == leftSeat) {
              startTurn(Playing.this, mySeat);
            }
          } catch (Exception e) {

          }
        }

      }, 1000);

    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Removes only the first entry equal to cardCode, so a duplicate stays; returning right away
   * avoids the index shift after removal. An absent card leaves the list unchanged.
   */
  private static void removeCardFromList(String cardCode, ArrayList<String> cardsList) {
    for (int i = 0; i < cardsList.size(); i++) {
      if (cardCode.equals(cardsList.get(i))) {
        cardsList.remove(i);
        return;
      }
    }

  }

  /**
   * Keeps the action panel, bottom panel and action icon in the same enabled state.
   */
  private void setControlsEnabled(boolean enabled) {
    actionPanel.setEnabled(enabled);
    bottomPanel.setEnabled(enabled);
    actionIcon.setEnabled(enabled);
  }

}
