/*
 * Runs one table of a four-seat trick-taking card game on Android, where robot seats choose cards
 * and trump through gameState.robot and pickTrumpSuit. Each move is built as a JSON object wrapped
 * under "data" and passed back into this activity's own handlers (processCardPlayed,
 * onTransferReceived, declareTrump), so robot moves and turn changes take the same message path.
 * gameState holds the shared round state: the hand, the cards on the current trick, the lead suit,
 * the trump suit and each seat's known missing suits. The static helpers take the activity
 * instance as their first argument, and sizes are scaled from a 1280 by 720 reference screen.
 */
package com.fensabex.card.games.coat;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fensabex.card.games.database.CardHelper;
import com.utils.GameConfig;
import java.io.PrintStream;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that also receives taps on its views through View.OnClickListener; every helper below
 * reads and writes the fields of one instance.
 */
public class Playing extends Activity implements View.OnClickListener {

    // Layout
    int cardWidth;
    int topCardHeight;
    int cardMarginX;
    int cardMarginY;
    int screenWidth;
    int screenHeight;
    int handLeft;
    int handTop;
    int handSpacing;
    int bottomCardX;
    int bottomCardY;
    int topCardX;
    int topCardY;
    int leftCardX;
    int leftCardY;
    int rightCardX;
    int rightCardY;
    int[] cardLeftMargins;
    /**
     * Supplies the screen width and height that collectTrickCards uses to find the board centre.
     */
    GameConfig screenMetrics;

    // UI
    FrameLayout boardLayout;
    FrameLayout rootLayout;
    FrameLayout backMenuFrame;
    FrameLayout handFrame;
    FrameLayout handCardsFrame;
    FrameLayout trumpSelectFrame;
    LinearLayout trickInfoLayout;
    TextView trickInfoText;
    TextView waitingText;
    TextView tutorialText;

    ImageView avatarImage;
    ImageView turnIndicator;
    ImageView turnIndicatorBg;
    ImageView dealerImage;
    ImageView trumpImage;
    ImageView firstTrickCard;
    ImageView secondTrickCard;
    ImageView thirdTrickCard;
    ImageView fourthTrickCard;
    ImageView spadeSuitButton;
    ImageView diamondSuitButton;
    ImageView clubSuitButton;
    ImageView[] cardViews;

    Animation blinkAnimation;
    /**
     * Applied as a colour filter to the spade, diamond and club buttons during the tutorial's
     * trump choice, so hearts stands out.
     */
    int highlightColor;

    // Constants
    final String waitingLabel;
    final String statusLabel;

    // Seats
    int mySeat;
    int rightSeat;
    int topSeat;
    int leftSeat;
    /**
     * Seat that started the round; isLeadingTrump uses it only to break a tied score.
     */
    int startSeat;

    // Scores
    int rivalScore;
    int teamScore;

    // Game state
    CardHelper gameState;
    /**
     * Set together with isMyTurn when the dealt hand reaches stage 4 on this player's seat.
     */
    boolean canThrowCard;
    boolean isMyTurn;
    boolean isTutorial;
    boolean mediumLevel;
    boolean hardLevel;
    /**
     * While true, robot moves are built but never handed to processCardPlayed.
     */
    boolean isPaused;
    /**
     * Passed to the robot's chooseCard only on medium or hard level; easy level always passes
     * false.
     */
    boolean useBestCard;

    // Lets a robot seat pick a card and hands the move on
    static void sendTransferCard(Playing playing, int seat) {
        try {
            JSONObject jo = new JSONObject();
            jo.put("seat", seat);
            new StringBuilder(">>>>>>...  @send Transffer ...current color of card = ").append(playing.gameState.currentSuit);
            // Computed from the lead suit before the card is chosen; it only reaches the message
            // while trump is still "N".
            int trumpShow = playing.getTrumpShowState(playing.gameState.currentSuit, seat);
            String card;
            if (!playing.mediumLevel && !playing.hardLevel) {
                card = playing.gameState.robot.chooseCard(seat, false);
            } else {
                new StringBuilder(">>>>>>>>>>>>>>>>...valuee of getBestCard = ").append(playing.useBestCard);
                card = playing.gameState.robot.chooseCard(seat, playing.useBestCard);
            }
            // a seat that trumps instead of following has none of the lead suit left
            if (!playing.gameState.currentSuit.equals(getCardSuit(card)) && getCardSuit(card).equals(playing.gameState.trumpSuit)) {
                boolean[] missingSuits;
                String suit;
                // The array is picked by seat; a seat that matches none of the four records
                // nothing.
                if (seat == playing.mySeat) {
                    missingSuits = playing.gameState.bottomMissingSuits;
                    suit = playing.gameState.currentSuit;
                    playing.markSuitMissing(missingSuits, suit);
                } else if (seat == playing.rightSeat) {
                    missingSuits = playing.gameState.rightMissingSuits;
                    suit = playing.gameState.currentSuit;
                    playing.markSuitMissing(missingSuits, suit);
                } else if (seat == playing.leftSeat) {
                    missingSuits = playing.gameState.leftMissingSuits;
                    suit = playing.gameState.currentSuit;
                    playing.markSuitMissing(missingSuits, suit);
                } else if (seat == playing.topSeat) {
                    missingSuits = playing.gameState.topMissingSuits;
                    suit = playing.gameState.currentSuit;
                    playing.markSuitMissing(missingSuits, suit);
                }
            }
            jo.put("card", card);
            String trump;
            // While trump is undeclared ("N"), hs carries trumpShow, and a value of 1 makes the
            // played card's suit the new trump; for example, card "S-10" with trumpShow 1 sends
            // hukam "S". Once trump is set, hs is 0 and hukam is "N".
            if (playing.gameState.trumpSuit.equals("N")) {
                jo.put("hs", trumpShow);
                trump = trumpShow == 1 ? getCardSuit(card) : "N";
            } else {
                jo.put("hs", 0);
                trump = "N";
            }
            jo.put("hukam", trump);
            // With no lead suit yet ("N") the played card sets it, so a lead of "H-12" sends cs
            // "H"; otherwise the current lead suit is repeated.
            jo.put("cs", playing.gameState.currentSuit.equals("N") ? getCardSuit(card) : playing.gameState.currentSuit);
            JSONObject jo1 = new JSONObject();
            jo1.put("data", jo);
            new StringBuilder(">>>>>>>>>>>>>>>>>>>>>>>>.. SEND TRANSFER CARD::: ").append(jo1.toString());
            if (!playing.isPaused) {
                playing.processCardPlayed(jo1.toString());
            }
        }
        catch (Exception e)
        {
            // Any JSON or robot failure is only printed, and no move is sent for that seat.
            e.printStackTrace();
        }
    }

    /**
     * True if any hand card id contains the trump suit string as a substring; an empty hand gives
     * false.
     */
    static boolean hasTrumpInHand(Playing playing) {
        for (int i = 0; i < playing.gameState.handCards.size(); i++) {
            if (playing.gameState.handCards.get(i).contains(playing.gameState.trumpSuit)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Delegates to isValidPlay.
     */
    private boolean canPlayCard(String cardId) {
        return isValidPlay(cardId);
    }

    /**
     * Builds a turn message for the given seat with the current lead suit, a time of 12000 and hs
     * 0, and passes it to onTransferReceived.
     */
    private void sendPlayingTurn(int playerId) {
        try {

            JSONObject jo = new JSONObject();
            jo.put("seat", playerId);
            jo.put("cs", gameState.currentSuit);
            jo.put("time", 12000);
            jo.put("hs", 0);
            JSONObject jo1 = new JSONObject();
            jo1.put("data", jo);
            new StringBuilder(">>>>>>...>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>. SEND PLAYING TURN::: ").append(jo1.toString());

            onTransferReceived(jo1.toString());

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // Moves the four played cards to the board centre
    static void collectTrickCards(Playing playing) {
        try {
            playing.firstTrickCard.setVisibility(View.VISIBLE);
            playing.thirdTrickCard.setVisibility(View.VISIBLE);
            playing.secondTrickCard.setVisibility(View.VISIBLE);
            playing.fourthTrickCard.setVisibility(View.VISIBLE);
            playing.trickInfoLayout.setVisibility(View.INVISIBLE);
            playing.trickInfoText.setText("");
            // Each offset is the screen centre minus the card's current position, so all four
            // cards slide to the middle; the half-width is integer-divided before the float
            // subtraction.
            float firstX = playing.screenMetrics.screenWidth / 2 - playing.getViewX(playing.firstTrickCard);
            float firstY = playing.screenMetrics.screenHeight / 2 - playing.getViewY(playing.firstTrickCard);
            TranslateAnimation firstAnimation = new TranslateAnimation(0.0F, firstX, 0.0F, firstY);
            firstAnimation.setDuration(500L);
            // With fill-after off, each card drops back to its original spot when the animation
            // ends.
            firstAnimation.setFillAfter(false);
            float thirdX = playing.screenMetrics.screenWidth / 2 - playing.getViewX(playing.thirdTrickCard);
            float thirdY = playing.screenMetrics.screenHeight / 2 - playing.getViewY(playing.thirdTrickCard);
            TranslateAnimation thirdAnimation = new TranslateAnimation(0.0F, thirdX, 0.0F, thirdY);
            thirdAnimation.setDuration(500L);
            thirdAnimation.setFillAfter(false);
            float secondX = playing.screenMetrics.screenWidth / 2 - playing.getViewX(playing.secondTrickCard);
            float secondY = playing.screenMetrics.screenHeight / 2 - playing.getViewY(playing.secondTrickCard);
            TranslateAnimation secondAnimation = new TranslateAnimation(0.0F, secondX, 0.0F, secondY);
            secondAnimation.setDuration(500L);
            secondAnimation.setFillAfter(false);
            float fourthX = playing.screenMetrics.screenWidth / 2 - playing.getViewX(playing.fourthTrickCard);
            float fourthY = playing.screenMetrics.screenHeight / 2 - playing.getViewY(playing.fourthTrickCard);
            TranslateAnimation fourthAnimation = new TranslateAnimation(0.0F, fourthX, 0.0F, fourthY);
            fourthAnimation.setDuration(500L);
            fourthAnimation.setFillAfter(false);
            playing.firstTrickCard.startAnimation(firstAnimation);
            playing.thirdTrickCard.startAnimation(thirdAnimation);
            playing.secondTrickCard.startAnimation(secondAnimation);
            playing.fourthTrickCard.startAnimation(fourthAnimation);
            // The delay matches the 500 ms animations, so CollectTrickTask runs once the slide has
            // finished; failures in this method are swallowed.
            new Handler().postDelayed(new CollectTrickTask(playing), 500L);
        }
        catch (Exception e)
        {}
    }

    // Shows the dealt hand; stage 4 starts play, stage 5 asks for the trump suit
    static void onCardsDealt(Playing playing, int stage) {
        // Any running animation is cleared before hiding the indicator, since a running animation
        // can keep drawing a view that was set to GONE.
        if (playing.turnIndicator.getAnimation() != null) {
            playing.turnIndicator.clearAnimation();
        }
        playing.turnIndicator.setVisibility(View.GONE);
        playing.turnIndicatorBg.setVisibility(View.GONE);
        if (stage == 4) {
            // At stage 4 the hand is rebuilt from dealtCards, leaving out every card for which
            // isExcludedCard returns true.
            playing.gameState.handCards.clear();
            for (int i = 0; i < playing.gameState.dealtCards.size(); i++) {
                if (!playing.isExcludedCard(playing.gameState.dealtCards.get(i))) {
                    playing.gameState.handCards.add(playing.gameState.dealtCards.get(i));
                }
            }
        }
        playing.showMyCards(true, false);
        playing.layoutHand();
        // The hand frames are shown only when the hand has cards, and the waiting text is hidden
        // at that point.
        if (playing.gameState.handCards.size() != 0) {
            playing.handFrame.setVisibility(View.VISIBLE);
            playing.handCardsFrame.setVisibility(View.VISIBLE);
            playing.waitingText.setVisibility(View.GONE);
        }
        // The trump chooser is always hidden first and shown again only when it is this player's
        // turn at stage 5.
        if (playing.trumpSelectFrame.getAnimation() != null) {
            playing.trumpSelectFrame.clearAnimation();
        }
        playing.trumpSelectFrame.setVisibility(View.GONE);
        if (playing.gameState.turnSeat == playing.mySeat && stage == 5) {
            playing.trumpSelectFrame.setVisibility(View.VISIBLE);
            playing.trumpSelectFrame.startAnimation(playing.blinkAnimation);
            playing.trumpSelectFrame.bringToFront();
            if (playing.isTutorial) {
                playing.tutorialText.setVisibility(View.VISIBLE);
                playing.tutorialText.setText("You have to decide RUNG. We have more cards of Hearts. Let's announce Hearts as trump suit (RUNG).");
                playing.tutorialText.bringToFront();
                playing.spadeSuitButton.setColorFilter(playing.highlightColor);
                playing.diamondSuitButton.setColorFilter(playing.highlightColor);
                playing.clubSuitButton.setColorFilter(playing.highlightColor);
            }
        }
        if (stage == 4) {
            if (playing.gameState.handCards.size() != 0) {
                playing.handFrame.setVisibility(View.VISIBLE);
                playing.handCardsFrame.setVisibility(View.VISIBLE);
            }
            playing.trumpSelectFrame.setVisibility(View.GONE);
            if (playing.isTutorial) {
                // In tutorial mode the method returns here, so isMyTurn, canThrowCard and showTurn
                // are not set; TutorialTurnTask takes over after 2.5 seconds.
                new Handler().postDelayed(new TutorialTurnTask(playing), 2500L);
                return;
            }
            if (playing.gameState.turnSeat == playing.mySeat) {
                playing.isMyTurn = true;
                playing.canThrowCard = true;
            } else {
                // Another seat's turn is sent as a turn message rather than enabling this player's
                // cards.
                playing.sendPlayingTurn(playing.gameState.turnSeat);
            }
            playing.showTurn(playing.gameState.turnSeat);
        }
    }

    // False when ahead; true when behind; on a tie only if our side started
    final boolean isLeadingTrump() {
        try
        {
            if (teamScore > rivalScore)
                return false;
            return teamScore != rivalScore || startSeat == mySeat || startSeat == topSeat;
        }
        catch (Exception e)
        {}
        return false;
    }

    /**
     * Judges a card only when one to three cards are already on the trick; any other trick size
     * returns false.
     */
    private boolean isValidPlay(String cardId) {
        for(int i=0; i<gameState.trickCards.size(); i++)
        {
            PrintStream out = System.out;
            new StringBuilder("uttor card size-----------------").append(i).append("---").append(gameState.trickCards.get(i));
        }
        // With one card down, a card of the lead suit must rank at least as high as that card, and
        // any trump card is allowed; for example, after "H-9", "H-11" passes and "H-7" fails.
        if (gameState.trickCards.size() == 1) {
            if (cardId.contains(getFirstCardSuit())) // same suit
            {
                return getCardRank(cardId) >= getCardRank(gameState.trickCards.get(0));
            }
            else if(cardId.contains(gameState.trumpSuit))
            {
                return true;
            }
            return false;
        } else if (gameState.trickCards.size() == 2) {
            // When trump was led, only a card of that suit ranking at least the highest trump
            // played is allowed.
            if(firstCardIsTrump())
            {
                if((cardId.contains(getFirstCardSuit()) && getCardRank(cardId) >= getMaxTrumpRank()))
                {
                    return true;
                }
                return false;
            }
            else
            {
                // A lead-suit card is refused once someone has trumped; otherwise it must reach
                // the highest lead-suit rank played.
                if (cardId.contains(getFirstCardSuit())) // same suit
                {
                    if(isTrumpPlayed())  return false;
                    return getCardRank(cardId) >= getMaxLeadRank();
                }
                else if(cardId.contains(gameState.trumpSuit))
                {
                    // A trump card must at least match the highest trump already played, if there
                    // is one.
                    if(isTrumpPlayed() && getCardRank(cardId) < getMaxTrumpRank())
                    {
                        return false;
                    }
                    return true;
                }
            }
            return false;
        } else if (gameState.trickCards.size() == 3) {
            if(firstCardIsTrump())
            {
                if((cardId.contains(getFirstCardSuit()) && getCardRank(cardId) >= getMaxTrumpRank()))
                {
                    return true;
                }
                return false;
            }
            else
            {
                if (cardId.contains(getFirstCardSuit())) // same suit
                {
                    if(isTrumpPlayed())  return false;
                    return getCardRank(cardId) >= getMaxLeadRank();
                }
                else if(cardId.contains(gameState.trumpSuit))
                {
                    if(isTrumpPlayed() && getCardRank(cardId) < getMaxTrumpRank())
                    {
                        return false;
                    }
                    return true;
                }
            }
            return false;
        }

        return false;
    }

    /**
     * Scales a pixel value from a 720-pixel-high reference; for example, 100 on a 1080-pixel-high
     * screen gives 150. Multiplying before dividing keeps the integer result precise.
     */
    private int scaleHeight(int px) { return screenHeight * px / 720; }

    /**
     * Card ids take the form "suit-rank", so "H-12" gives 12; an id without "-" throws
     * ArrayIndexOutOfBoundsException, and a non-numeric rank throws NumberFormatException.
     */
    private static int getCardRank(String cardId) {
        return Integer.parseInt(cardId.split("-")[1]);
    }

    /**
     * Raises the back-menu frame above the board, then invalidates the root so the new order is
     * drawn.
     */
    private void refreshBoard() {
        try {
            backMenuFrame.bringToFront();
            rootLayout.invalidate();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls updateControls with false.
     */
    static void resetControls(Playing playing) {
        playing.updateControls(false);
    }

    // Picks the trump suit for a robot seat from its cards and announces it
    static void declareTrumpForRobot(Playing playing, int seat) {
        // Seat 1 is skipped. The chained choices take the cards of seat 2, 3 or 4; for seat 3,
        // secondChoice is "", thirdChoice becomes the pick from thirdPlayerCards, and because the
        // seat is not 4, trumpSuit takes thirdChoice. Any other seat sets trump to "".
        if (seat != 1) {
            CardHelper state = playing.gameState;
            String secondChoice = seat == 2 ? pickTrumpSuit(playing.gameState.secondPlayerCards) : "";
            String thirdChoice = seat == 3 ? pickTrumpSuit(playing.gameState.thirdPlayerCards) : secondChoice;
            state.trumpSuit = seat == 4 ? pickTrumpSuit(playing.gameState.fourthPlayerCards) : thirdChoice;
            // If building the message fails, jo stays an empty object, and that is what
            // declareTrump receives.
            JSONObject jo = null;
            try {
                jo = new JSONObject();
                JSONObject data = new JSONObject();
                data.put("hukam", playing.gameState.trumpSuit);
                jo.put("data", data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            new StringBuilder(">>>>>>...>  declarehumum,,for robot.......at selectobject.toString() = ")
                    .append(jo.toString());
            playing.declareTrump(seat, jo.toString());
        }
    }

    /**
     * Scales a pixel value from a 1280-pixel-wide reference; for example, 64 on a 1920-pixel-wide
     * screen gives 96.
     */
    private int scaleWidth(int px) { return screenWidth * px / 1280; }

    /**
     * Returns the part before "-", so "S-10" gives "S".
     */
    private static String getCardSuit(String cardId) {
        return cardId.split("-")[0];
    }

}
