/*
 * Runs one four-seat card table: it seats three opponents around the local player, reveals one
 * card per seat from a JSON round result, and animates a seat's card to the centre of the board.
 * dealPlayers loads and shuffles opponents from cardDeck, writes their names, ids, coins and
 * avatars into the views and cardMap, then schedules startDealing. applyRoundResult reads the
 * winner and each seat's card, then slides the four reveal slots out. playCard picks the seat's
 * card image, sets the lead colour if none is set, and animates the card. The canDeal flag makes
 * sure handleSeatTurn runs only once per play.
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
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fensabex.card.games.database.CardHelper;
import com.fensabex.card.games.database.UserDatabase;
import com.utils.CircularImageView;
import com.utils.GameConfig;
import com.utils.PreferenceManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Playing extends Activity implements View.OnClickListener {
    int topCardY;
    int leftCardX;
    int leftCardY;
    int rightCardX;
    int rightCardY;
    int anchorX;
    int bottomEdgeY;
    ImageView markerImage;
    ImageView bottomCardView;
    ImageView cardSlot10;
    ImageView cardSlot14;
    ImageView cardSlot11;
    ImageView cardSlot12;
    ImageView bottomCardTurn;
    FrameLayout bottomPanel;
    FrameLayout bottomCenterFrame;
    FrameLayout bottomRightFrame;
    CircularImageView avatar1;
    CircularImageView avatar2;
    CircularImageView avatar3;
    CircularImageView avatar4;
    TextView bottomCoins;
    TextView topNameText;
    TextView leftCoins;
    TextView rightNameText;
    ImageView bottomTurnArrow;
    ImageView cardSlot16;
    ImageView cardSlot17;
    TextView messageText;
    TextView tutorialText;
    Animation pulseAnimation;
    FrameLayout tutorialFrame;
    Button nextButton;
    UserDatabase cardDeck;
    FrameLayout boardLayout;
    int cardStartY;
    int cardWidth;
    int centerX;
    int centerY;
    int cardOffsetX;
    int cardOffsetY;
    int cardHeight;
    int boardHeight;
    final String tagName;
    final String tagId;
    final String tagImage;
    ImageView[] cardViews;
    /**
     * Indexed by seat number in playCard, like cardViews, giving the horizontal start used to work
     * out the move to centerX.
     */
    int[] halfWidthX;
    /**
     * One-shot latch: playCard sets it to true, and whichever path first sees it true clears it
     * and calls handleSeatTurn.
     */
    boolean canDeal;
    /**
     * Seat numbers are 1-based: applyRoundResult reads the JSON card array at seat minus one.
     */
    int mySeat;
    int leftSeat;
    int topSeat;
    int rightSeat;
    long animationDuration;
    /**
     * Holds the per-seat names and ids under keys such as "left_user_name" and "top_user_id",
     * filled by dealPlayers and read when the first turn is announced.
     */
    HashMap<String, String> cardMap;
    boolean isTutorial;
    int tutorialStep;
    boolean animateCards;
    boolean trackWinner;
    GameConfig screenMetrics;
    CardHelper gameState;
    ArrayList<HashMap<String, String>> playerList;
    /**
     * Grows by 5000 each time dealPlayers finds fewer than three opponents.
     */
    int retryDelay;
    int bottomTotal;
    /**
     * cardCodes, cardDrawables and alternateCardDrawables are parallel arrays, so one index links
     * a card code to both of its images.
     */
    String[] cardCodes;
    int[] cardDrawables;
    int[] alternateCardDrawables;

    /**
     * Expects a payload shaped as {"data":{"W":seat,"card":[...]}}, where the card array is
     * ordered by seat number. For example, with mySeat 3 the local card is read from index 2.
     */
    private void applyRoundResult(String sosyoTotalData) {
        try {
            // The board is made visible before parsing, so it stays shown even if the payload
            // fails to parse below.
            boardLayout.setVisibility(View.VISIBLE);
            JSONObject jsonObject = new JSONObject(sosyoTotalData)
                    .getJSONObject("data");
            final int winnerId = jsonObject.getInt("W");
            if (trackWinner)
                bottomTotal = winnerId;
            JSONArray jsonArray = jsonObject.getJSONArray("card");
            String cardOne = jsonArray.getString(mySeat - 1);
            String cardTwo = jsonArray.getString(leftSeat - 1);
            String cardThree = jsonArray.getString(topSeat - 1);
            String cardFour = jsonArray.getString(rightSeat - 1);
            setCardSlotsVisible(true);
            // Each seat's code is checked against every known code. A code that matches none
            // leaves that slot's previous background in place.
            for (int i = 0; i < cardCodes.length; i++) {
                if (cardOne.equals(cardCodes[i])) {
                    bottomCardTurn.setBackgroundResource(cardDrawables[i]);
                }
                if (cardTwo.equals(cardCodes[i])) {
                    cardSlot11.setBackgroundResource(cardDrawables[i]);
                }
                if (cardThree.equals(cardCodes[i])) {
                    cardSlot10.setBackgroundResource(cardDrawables[i]);
                }
                if (cardFour.equals(cardCodes[i])) {
                    cardSlot12.setBackgroundResource(cardDrawables[i]);
                }
            }
            // Each translation runs from the slot's own offset to its seat position, and fillAfter
            // keeps the card there after the 250 ms move ends.
            TranslateAnimation topAnimation = new TranslateAnimation(0, 0, 0,
                    (float) (topCardY - cardOffsetY));
            topAnimation.setFillAfter(true);
            topAnimation.setDuration(250);
            TranslateAnimation leftAnimation = new TranslateAnimation(0,
                    (float) (leftCardX - cardOffsetX), 0,
                    (float) (leftCardY - cardOffsetY));
            leftAnimation.setFillAfter(true);
            leftAnimation.setDuration(250);
            TranslateAnimation rightAnimation = new TranslateAnimation(0,
                    (float) (rightCardX - cardOffsetX), 0,
                    (float) (rightCardY - cardOffsetY));
            rightAnimation.setFillAfter(true);
            rightAnimation.setDuration(250);
            TranslateAnimation bottomAnimation = new TranslateAnimation(0,
                    (float) (anchorX - cardOffsetX), 0,
                    (float) (bottomEdgeY - cardOffsetY));
            bottomAnimation.setFillAfter(true);
            bottomAnimation.setDuration(250);
            cardSlot10.startAnimation(topAnimation);
            cardSlot11.startAnimation(leftAnimation);
            cardSlot12.startAnimation(rightAnimation);
            bottomCardTurn.startAnimation(bottomAnimation);
            // In tutorial mode no winner message is shown and no reset is scheduled. Instead the
            // bottom arrow pulses at 250 ms, and at 2000 ms the tutorial panel opens and advances
            // tutorialStep to 11.
            if (isTutorial) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        try {
                            bottomTurnArrow.startAnimation(pulseAnimation);
                        } catch (Exception e) {
                        }
                    }
                }, 250);

                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        try {
                            tutorialFrame.setVisibility(View.VISIBLE);
                            nextButton.setVisibility(View.GONE);
                            tutorialText
                                    .setText("Congratulation! You are the winner! You get a chance to decide RUNG.");
                            nextButton.setVisibility(View.VISIBLE);
                            nextButton.setEnabled(true);
                            tutorialStep = 11;
                        } catch (Exception e) {
                        }
                    }
                }, 2000);
            } else {
                // After 750 ms the winner's name is announced and that seat's marker pulses. Only
                // the left seat's marker is made visible first. If winnerId matches no seat, the
                // message view is shown with its old text.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        try {
                            messageText.setVisibility(View.VISIBLE);
                            if (winnerId == leftSeat) {
                                messageText.setText(cardMap.get("left_user_name")
                                        + " will take first turn.");
                                cardSlot17.setVisibility(View.VISIBLE);
                                cardSlot17.startAnimation(pulseAnimation);
                            } else if (winnerId == rightSeat) {
                                messageText.setText(cardMap.get("right_user_name")
                                        + " will take first turn.");
                                cardSlot14.startAnimation(pulseAnimation);
                            } else if (winnerId == mySeat) {
                                messageText.setText(cardMap.get("bottom_user_name")
                                        + " will take first turn.");
                                bottomTurnArrow.startAnimation(pulseAnimation);
                            } else if (winnerId == topSeat) {
                                messageText.setText(cardMap.get("top_user_name")
                                        + " will take first turn.");
                                cardSlot16.startAnimation(pulseAnimation);
                            }
                        } catch (Exception e) {
                        }
                    }
                }, 750);
                // Called right away, not inside the 750 ms callback, so the reset timer starts at
                // the same time as the announcement delay.
                scheduleRoundReset();
            }
        } catch (Exception e) {
            // Any missing key, wrong type or index past the card array ends up here, and the rest
            // of the reveal is skipped.
            e.printStackTrace();
        }
    }


    /**
     * Fills the three opponent seats and, only when all three succeed, starts dealing after 1.5 s.
     * If there are too few opponents it lengthens retryDelay and reloads the deck instead.
     */
    private void dealPlayers() {
        try {
            playerList = cardDeck.getPlayerList();
            // Shuffling means the same stored opponents land in different seats each game.
            Collections.shuffle(playerList);
            new StringBuilder(">>>>>>...>>   playing users = ")
                    .append(playerList);
            // Not enough opponents yet: wait longer and reload
            if (playerList.size() < 3) {
                // Each retry adds 5000 ms, so successive retries see 5000, 10000, 15000 and so on,
                // counting up from the starting value.
                retryDelay = retryDelay + 5000;
                loadShuffledDeck();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while loading players stops here, so no seat is filled and dealing never
            // starts.
            return;
        }
        try {
            new StringBuilder(">>>>>> PLAYERS SIZE:: ").append(
                    playerList.size());
            bottomCoins.setText(PreferenceManager.getCoins(PreferenceManager
                    .getUserName())
                    + "");
            cardMap.put("bottom_user_name", PreferenceManager.getUserName());
            cardMap.put("bottom_user_id", PreferenceManager.getUserId());
            // An empty profile path falls back to a default avatar. Otherwise the file is decoded
            // and scaled to 256 by 256 pixels.
            if (PreferenceManager.getProfileImagePath().equals(
                    ""))
                avatar1.setImageResource(R.drawable.u1);
            else {
                Bitmap decodeFile = BitmapFactory
                        .decodeFile(PreferenceManager.getProfileImagePath());
                avatar1.setImageBitmap(Bitmap.createScaledBitmap(decodeFile,
                        256, 256, false));
            }
            // Shuffled opponents map to seats in a fixed way: index 0 goes left, 1 goes top and 2
            // goes right. Any entries past index 2 are ignored.
            leftCoins.setText(PreferenceManager.getCoins(playerList.get(0).get(
                    screenMetrics.nameKey))
                    + randomLetter());
            cardMap.put("left_user_name", playerList.get(0).get(screenMetrics.nameKey));
            cardMap.put("left_user_id", playerList.get(0).get(screenMetrics.idSuffix));
            // The stored image value is a 1-based index into cardDrawableIds, so "3" selects
            // element 2. An empty value selects a fixed default per seat, element 0, 1 or 2.
            if (playerList.get(0).get(screenMetrics.imageKey).equals(""))
                avatar3.setImageResource(screenMetrics.cardDrawableIds[0]);
            else
                avatar3.setImageResource(screenMetrics.cardDrawableIds[Integer.valueOf(playerList.get(0).get(screenMetrics.imageKey)) - 1]);
            topNameText.setText(PreferenceManager.getCoins(playerList.get(1).get(screenMetrics.nameKey))
                    + randomLetter());
            cardMap.put("top_user_name", playerList.get(1).get(screenMetrics.nameKey));
            cardMap.put("top_user_id", playerList.get(1).get(screenMetrics.idSuffix));
            if (playerList.get(1).get(screenMetrics.imageKey).equals(""))
                avatar2.setImageResource(screenMetrics.cardDrawableIds[1]);
            else
                avatar2.setImageResource(screenMetrics.cardDrawableIds[Integer
                        .valueOf(playerList.get(1).get(screenMetrics.imageKey)) - 1]);
            rightNameText.setText(PreferenceManager.getCoins(playerList.get(2).get(screenMetrics.nameKey))
                    + randomLetter());
            cardMap.put("right_user_name", playerList.get(2).get(screenMetrics.nameKey));
            cardMap.put("right_user_id", playerList.get(2).get(screenMetrics.idSuffix));
            if (playerList.get(2).get(screenMetrics.imageKey).equals(""))
                avatar4.setImageResource(screenMetrics.cardDrawableIds[2]);
            else
                avatar4.setImageResource(screenMetrics.cardDrawableIds[Integer
                        .valueOf(playerList.get(2).get(screenMetrics.imageKey)) - 1]);

            new StringBuilder(">>>>all user data  = ").append(cardMap);
            // Reached only after all three seats are filled, so startDealing can rely on cardMap
            // holding every seat's name and id.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    try {
                        startDealing();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 1500);
        } catch (Exception e) {

        }
    }

    /**
     * Shows the given seat's card, moves it to the board centre, and passes control to
     * handleSeatTurn exactly once, either at the end of the animation or right away when animation
     * is off.
     */
    private void playCard(final int seat) {
        tutorialFrame.setVisibility(View.GONE);
        // Arming the latch here is what lets the direct call or the animation listener below call
        // handleSeatTurn.
        canDeal = true;
        bottomCardView.setVisibility(View.GONE);
        String cardCode = "";
        // Every code is tested against the seat's cards. If several match, the last match sets
        // cardCode and the images.
        for (int index = 0; index < cardCodes.length; index++) {
            if (gameState.seatCards.get(seat)
                    .contains(cardCodes[index])) {
                cardCode = cardCodes[index];
                // The alternate image set is used whenever the seat's cards contain the current
                // rung.
                if (gameState.seatCards.get(seat).contains(
                        gameState.rung)) {
                    cardViews[seat].setImageResource(alternateCardDrawables[index]);
                    bottomCardView.setBackgroundResource(alternateCardDrawables[index]);
                } else {
                    cardViews[seat].setImageResource(cardDrawables[index]);
                    bottomCardView.setBackgroundResource(cardDrawables[index]);
                }
                // "N" means no colour has been led yet. The first card played then sets it to the
                // part before "-", so a code "X-7" gives "X".
                if (gameState.currentColor.equals("N")) {
                    String[] str = cardCodes[index].split("-");
                    gameState.currentColor = str[0];
                    new StringBuilder(">>>>> new current color assingned = sosyo.currentColor").append(
                            gameState.currentColor);
                }
            }
        }
        // The true argument makes the rotation, move and scales share one interpolator.
        AnimationSet animationSet = new AnimationSet(true);
        RotateAnimation rotateAnimation = new RotateAnimation(0,
                180,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animationSet.addAnimation(rotateAnimation);
        // The rotation starts 50 ms late and is shortened by 50 ms, so it ends together with the
        // move.
        rotateAnimation.setStartOffset(50);
        rotateAnimation.setDuration(animationDuration - 50);
        // The move runs from the seat's start position to the board centre on both axes.
        float toXDelta = (float) (centerX - halfWidthX[seat]);
        float toYDelta = (float) (centerY - cardStartY);
        new StringBuilder(">>>>>>>>>>>>>>>>>>>>>>>>..... isHighCard:: ").append(
                canPlay(cardCode));
        // A card that passes canPlay also grows to 1.1x over 400 ms and shrinks back between 600
        // and 700 ms. Scale type 1 is Animation.RELATIVE_TO_SELF, so both scales pivot on the
        // card's centre.
        if (canPlay(cardCode)) {
            TranslateAnimation moveAnimation = new TranslateAnimation(0, toXDelta, 0,
                    toYDelta);
            moveAnimation.setDuration(animationDuration);
            moveAnimation.setFillAfter(true);
            animationSet.addAnimation(moveAnimation);
            ScaleAnimation growAnimation = new ScaleAnimation(1, 1.1f, 1, 1.1f,
                    1, 0.5f, 1,
                    0.5f);
            growAnimation.setDuration(400);
            growAnimation.setFillAfter(true);
            animationSet.addAnimation(growAnimation);
            ScaleAnimation shrinkAnimation = new ScaleAnimation(1.1f, 1f, 1.1f, 1f,
                    1, 0.5f, 1,
                    0.5f);
            shrinkAnimation.setDuration(100);
            shrinkAnimation.setStartOffset(600);
            shrinkAnimation.setFillAfter(true);
            animationSet.addAnimation(shrinkAnimation);
        } else {
            TranslateAnimation moveAnimation = new TranslateAnimation(0, toXDelta, 0,
                    toYDelta);
            moveAnimation.setDuration(animationDuration);
            animationSet.addAnimation(moveAnimation);
        }
        // Because the set does not fill after, the card view snaps back to its layout position
        // once the animation ends.
        animationSet.setFillAfter(false);
        if (animateCards) {
            cardViews[seat].startAnimation(animationSet);
        } else if (canDeal) {
            canDeal = false;
            handleSeatTurn(seat);
        }
        // Halfway through the move the card is raised above the others and the board is refreshed,
        // so the played card is drawn on top as it arrives.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                try {
                    cardViews[seat].bringToFront();
                    boardLayout.invalidate();
                    refreshBoard();
                } catch (Exception e) {
                }
            }
        }, animationDuration / 2);
        bringCardsToFront();
        // The listener is attached after startAnimation, which still works because onAnimationEnd
        // fires only when the animation finishes later.
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation arg0) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                try {
                    // Checking and clearing the latch stops a second call to handleSeatTurn if one
                    // was already made for this play.
                    if (canDeal) {
                        canDeal = false;
                        handleSeatTurn(seat);
                    }
                } catch (Exception e) {
                }
            }
        });
    }
}
