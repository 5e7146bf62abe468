/*
 * Runs a six-seat trick-taking card table as an Android activity. It draws played cards and swaps
 * in trump artwork, and it decides whether the user's played card gets a highlight animation by
 * checking it against the current trick. It also starts each round by charging bets and scheduling
 * a timed deal, and settles chips when it shows the round result. Every method reads and changes
 * the same CardHelper state (hands, trick cards, trump and lead suits, dealer seat) and the same
 * view fields. The timed steps rely on Handler delays and a Timer, so their order is set by delay
 * lengths rather than by call order.
 */
package com.fensabex.card.games.coat;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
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
import com.utils.FontHolder;
import com.utils.GameConfig;
import com.utils.PreferenceManager;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

/**
 * The activity is also its own click listener. Its package-level static helpers take the activity
 * as a parameter, which lets timer tasks and runnables such as RoundCountdownTask,
 * ScoreMoveEndRunnable and ResultDelayRunnable call back into a specific instance.
 */
public class Playing2 extends Activity implements View.OnClickListener {

    /**
     * Static, so other code can reach it without an activity reference; any message posted to it
     * is handled on the thread whose Looper the handler was created with.
     */
    public static Handler gameHandler;

    // ==================== CARD UI ====================
    // Cards shown on the table for each seat
    ImageView seat2TableCard, seat3TableCard, userTableCard, seat5TableCard, seat4TableCard, seat6TableCard;
    // Cards that fly from a hand to the table
    ImageView otherFlyingCard1, userFlyingCard, otherFlyingCard2, otherFlyingCard3, otherFlyingCard4;
    ImageView extraCardView1, extraCardView2;
    /**
     * Corner card views. startNextRound clears their animations and hides them 1.75 s after a
     * round starts.
     */
    ImageView animCardBottom, animCardLeft, animCardTop, animCardRight, animCardRightTop, animCardLeftTop;
    ImageView[] cardViews;

    // ==================== TABLE & LAYOUT ====================
    FrameLayout tableLayout, tableLayout2, overlayFrame, roundPanel;
    /**
     * showRoundResult slides each score frame toward its matching target over 400 ms. Fill-after
     * is off, so each frame returns to its own position when the slide ends.
     */
    FrameLayout teamOneScoreFrame, teamOneScoreTarget, teamTwoScoreFrame, teamTwoScoreTarget;

    // ==================== PLAYER AVATARS ====================
    CircularImageView avatar1, avatar2, avatar3, avatar4, avatar5, avatar6;

    // ==================== TEXT LABELS ====================
    TextView bottomName, nameLeft, leftName, nameRight, leftNameAlt, nameTopRight;
    /**
     * statusText shows the round-start countdown and is hidden again once the deal begins.
     */
    TextView scoreLabel, dealerLabel, statusText, handLabel, exitText, helpDataLabel, helpLabel;
    TextView deckGreenHathCounter, deckRedHathWinnerCounter, bottomTitleText, bootValueText;
    /**
     * resultTitle gets a winner or loser drawable and resultMessage gets the mindi and hand totals
     * in showRoundResult.
     */
    TextView resultTitle, resultMessage, chatBox, tutorialText;

    // ==================== BUTTONS ====================
    Button actionButton, tutorialButton, exitButton;

    // ==================== ARRAYS (per-seat UI) ====================
    TextView[] cardCountLabels;
    /**
     * The three arrays below are indexed in step with cardCountLabels in applyScaledStyles, so
     * each must be at least as long as that array.
     */
    TextView[] deckGreenCounters;
    TextView[] bidLabels;
    TextView[] deckGreenWinnerCounters;

    // ==================== POSITION & SIZE ====================
    int screenHeight, screenWidth;
    int handOffset, pileLeftX, seatLeftX, boardTopMargin, fanStartLeft, bottomRightHandSize;
    int centerX, centerY, cardWidth, dealRound, cardCount, activeSeat;
    public int bottomScore;
    public int roundCount;
    public int topSeat;
    public int rightSeat;
    public int bottomRightSeat;
    public int bottomSection;
    public int dealerIndex;
    /**
     * Each slot is passed to displaySection together with the hand of the same seat, for example
     * userHandSlot with gameState.userHand.
     */
    int userHandSlot, seat2HandSlot, seat3HandSlot, seat5HandSlot, seat4HandSlot;
    /**
     * countdownSeconds is the number shown in the countdown text. mindiCount with ourTeamHands, or
     * mindiCount with opponentHands, fill the result message.
     */
    int countdownSeconds, mindiCount, ourTeamHands, opponentHands;
    /**
     * cardFaceImages and trumpCardImages run parallel to cardCodes: the position of the matching
     * code picks the image at the same position.
     */
    int[] cardIds, cardFaceImages, trumpCardImages;

    // ==================== GAME STATE ====================
    GameConfig screenInfo;
    /**
     * Shared round state: the hand of each seat, the cards of the current trick, the trump and
     * chosen suits, and the dealer and current seats.
     */
    CardHelper gameState;
    /**
     * Holds the five other players. Ids are read with the screenInfo.idSuffix key. Entry 1 is paid
     * together with the user on a win, and entries 0 and 2 are paid on a loss, so the list needs
     * at least five entries.
     */
    ArrayList<HashMap<String, String>> playerList;
    FontHolder assetHelper;
    /**
     * Store used for games played, games won, win amounts and chip balances, keyed by player id.
     */
    UserDatabase chipDisplay;

    // ==================== SOUND & ANIMATION ====================
    long animDuration, betAmount;
    /**
     * Replaced on every countdown; startRoundCountdown cancels the old timer first so two
     * countdowns never tick together.
     */
    Timer roundTimer;
    /**
     * betsEnabled gates the chip check and the bet deduction. tutorialMode skips the timed deal.
     * redrawHandOnPlay redraws the user's hand after each play. animationsEnabled chooses between
     * animating a played card and showing it at once.
     */
    boolean betsEnabled, tutorialMode, redrawHandOnPlay, animationsEnabled;

    // ==================== CARD DATA ====================
    String[] cardCodes;

    /**
     * Shows the sixth seat's table card, removes the card at the given index
     * from that seat's hand and re-arranges the hand.
     *
     * @param index The card index to be removed.
     */
    private void removeCard(int index) {
        // Visibility 0 is View.VISIBLE.
        seat6TableCard.setVisibility(0);
        seat6TableCard.bringToFront();

        bringTableLayerToFront();

        // List.remove(int) removes by position, not by value, and throws for an index outside the
        // hand. arrangeHand() then runs on the shortened list.
        gameState.seat6Hand.remove(index);

        arrangeHand();
    }

    /**
     * Returns whether playing 'card' should get the highlighted animation.
     * Without hasTenOnTable() only a 10 qualifies.
     */
    private boolean canPlayCard(String card) {

        // When hasTenOnTable() is true, the full trick check in isPlayable decides.
        if (hasTenOnTable()) {
            return isPlayable(card);
        } else {
            // Otherwise only a code containing "10" can pass. A trump ten passes when
            // hasTrumpSuit() is false or its rank is at least highestTrumpValue(). A non-trump ten
            // does not test the card itself: with two trick cards it returns isPlayableAt(0), with
            // three it returns isPlayableAt(1), and with any other count it returns false. For
            // example, "s-10" with trump "h" and one trick card gives false.
            return card.contains("10")
                    && (card.contains(gameState.trumpSuit)  // The card is in trump suit AND
                    ? (
                    // player does NOT have trump OR card rank >= highest trump on table
                    !hasTrumpSuit()
                            || (hasTrumpSuit() && getCardRank(card) >= highestTrumpValue())
            )
                    : (

                    gameState.trickCards.size() == 2
                            ? isPlayableAt(0)
                            : (gameState.trickCards.size() == 3
                            ? isPlayableAt(1)
                            : false
                    )
            ));
        }
    }

    /**
     * Shows the trump image on every visible table card of the trump suit.
     */
    final void highlightMatchingCards() {

        // Each seat block has the same form: only a visible table card whose played code contains
        // the trump suit is repainted. If several cardCodes entries are substrings of the code,
        // the last match in array order sets the image.
        if (seat6TableCard.getVisibility() == 0 && gameState.seat6PlayedCard.contains(gameState.trumpSuit)) {
            for (int i = 0; i < cardCodes.length; i++) {
                if (gameState.seat6PlayedCard.contains(cardCodes[i])) {
                    seat6TableCard.setBackgroundResource(trumpCardImages[i]);
                }
            }
        }
        if (userTableCard.getVisibility() == 0 && gameState.userPlayedCard.contains(gameState.trumpSuit)) {
            for (int i = 0; i < cardCodes.length; i++) {
                if (gameState.userPlayedCard.contains(cardCodes[i])) {
                    userTableCard.setBackgroundResource(trumpCardImages[i]);
                }
            }
        }
        if (seat4TableCard.getVisibility() == 0 && gameState.seat4PlayedCard.contains(gameState.trumpSuit)) {
            for (int i = 0; i < cardCodes.length; i++) {
                if (gameState.seat4PlayedCard.contains(cardCodes[i])) {
                    seat4TableCard.setBackgroundResource(trumpCardImages[i]);
                }
            }
        }
        if (seat2TableCard.getVisibility() == 0 && gameState.seat2PlayedCard.contains(gameState.trumpSuit)) {
            for (int i = 0; i < cardCodes.length; i++) {
                if (gameState.seat2PlayedCard.contains(cardCodes[i])) {
                    seat2TableCard.setBackgroundResource(trumpCardImages[i]);
                }
            }
        }
        if (seat3TableCard.getVisibility() == 0 && gameState.seat3PlayedCard.contains(gameState.trumpSuit)) {
            for (int i = 0; i < cardCodes.length; i++) {
                if (gameState.seat3PlayedCard.contains(cardCodes[i])) {
                    seat3TableCard.setBackgroundResource(trumpCardImages[i]);
                }
            }
        }
        if (seat5TableCard.getVisibility() == 0 && gameState.seat5PlayedCard.contains(gameState.trumpSuit)) {
            for (int i = 0; i < cardCodes.length; i++) {
                if (gameState.seat5PlayedCard.contains(cardCodes[i])) {
                    seat5TableCard.setBackgroundResource(trumpCardImages[i]);
                }
            }
        }
    }

    /**
     * Shows the "New round will start in" countdown and starts its timer.
     */
    static void startRoundCountdown(Playing2 playing) {
        // Cancelling and dropping the previous timer keeps an earlier countdown task from updating
        // the text alongside the new one.
        if (playing.roundTimer != null) {
            playing.roundTimer.cancel();
            playing.roundTimer = null;
        }
        playing.statusText.bringToFront();
        playing.tableLayout.invalidate();
        playing.statusText.setVisibility(View.VISIBLE);
        // Shows the current countdownSeconds at once, before the first timer tick.
        playing.statusText.setText("New round will start in " + playing.countdownSeconds);
        playing.roundTimer = new Timer();
        // A first delay of 0 runs the first tick immediately, then one tick every 1000 ms on the
        // Timer's own background thread. The task gets the activity so it can reach its fields.
        playing.roundTimer.scheduleAtFixedRate(new RoundCountdownTask(playing), 0L, 1000L);
    }

    /**
     * Checks whether the trick card at index idx beats the cards played so far,
     * depending on the lead suit and trump.
     */
    private boolean isPlayableAt(int idx) {
        // The result is true if the check passes on any pass of the loop. An empty trick skips the
        // loop and returns false. Callers pass idx 0 when the trick has two cards and 1 when it
        // has three, so idx is always within range there.
        boolean res = false;
        for (int i = 0; i < (gameState.trickCards.size()); i++) {
            boolean playable;
            // If the lead is trump, the card must follow the lead suit and rank at least
            // highestTrumpValue().
            if (leadIsTrump()) {
                playable = gameState.trickCards.get(idx).contains(leadSuit())
                        && getCardRank(gameState.trickCards.get(idx)) >= highestTrumpValue();
            } else if (gameState.trickCards.get(idx).contains(leadSuit())) {
                playable = !hasTrumpSuit() && getCardRank(gameState.trickCards.get(idx)) >= highestLeadValue();
            } else {
                playable = gameState.trickCards.get(idx).contains(gameState.trumpSuit)
                        && (!hasTrumpSuit() || getCardRank(gameState.trickCards.get(idx)) >= highestTrumpValue());
            }
            if (playable) {
                res = true;
            }
        }
        return res;
    }


    /**
     * Checks whether 'card' beats the cards played so far in the trick,
     * given the lead suit and trump.
     */
    private boolean isPlayable(String card) {
        boolean res = false;
        for (int i = 0; i < gameState.trickCards.size(); i++) {
            PrintStream out = System.out;
            new StringBuilder("uttor card size-----------------").append(i).append("---").append(gameState.trickCards.get(i));
        }
        // With one card on the table, a card following the lead must match or beat that card's
        // rank, for example "d-9" against "d-7" gives 9 >= 7, true, while "d-5" gives false. Any
        // trump card passes whatever its rank.
        if (gameState.trickCards.size() == 1) {
            if (card.contains(leadSuit())) {
                // A lead-suit card must be at least as high as the first card
                return getCardRank(card) >= getCardRank(gameState.trickCards.get(0));
            } else {
                // Otherwise only a trump card qualifies
                return card.contains(gameState.trumpSuit);
            }
        }
        else if (gameState.trickCards.size() == 2) {
            // The lead-is-trump test comes first, so a card that is both lead suit and trump is
            // judged only by the trump ranking.
            if (leadIsTrump()) {
                res = card.contains(leadSuit())
                        && getCardRank(card) >= highestTrumpValue();
            } else if (card.contains(leadSuit())) {
                res = !hasTrumpSuit()
                        && getCardRank(card) >= highestLeadValue();
            }
            else if (card.contains(gameState.trumpSuit)) {
                res = !hasTrumpSuit()
                        || getCardRank(card) >= highestTrumpValue();
            }
        }
        else if (gameState.trickCards.size() == 3) {
            if (leadIsTrump()) {
                res = card.contains(leadSuit())
                        && getCardRank(card) >= highestTrumpValue();
            } else if (card.contains(leadSuit())) {
                res = !hasTrumpSuit()
                        && getCardRank(card) >= highestLeadValue();
            } else if (card.contains(gameState.trumpSuit)) {
                res = !hasTrumpSuit()
                        || getCardRank(card) >= highestTrumpValue();
            }
        }
        return res;
    }

    /**
     * Scales a value given for a 720-pixel reference to the screen height.
     */
    private int scaleWidth(int value) {
        // Multiplies before dividing, so integer truncation happens only once, at the end. For
        // example, screenHeight 1080 and value 50 give 54000 / 720 = 75.
        return (screenHeight * value) / 720;
    }

    /**
     * Parses card code to extract the rank portion, e.g. "c-6" -> 6
     */
    private static int getCardRank(String card) {
        // Takes the text after the first dash, so "c-6" splits into ["c","6"] and gives 6. A code
        // with no dash throws ArrayIndexOutOfBoundsException, and a non-numeric rank throws
        // NumberFormatException.
        return Integer.parseInt(card.split("-")[1]);
    }

    /**
     * Starts the next round:
     * - Leaves the game if chips no longer cover the bet
     * - Resets the round and collects the bets
     * - After 1.75 sec hides the previous animations and deals
     * - After 7 sec calls shuffleAndDeal()
     */
    final void startNextRound() {
        // ------------------ 1) CHECK IF PLAYER HAS ENOUGH CHIPS ------------------
        if (betsEnabled && PreferenceManager.getChips() < betAmount) {
            // If the user can't afford to continue, notify the dashboard and close
            Message msgObj = new Message();
            // The message goes out only if Dashboard.uiHandler exists. finish() and the return run
            // either way, so no round state is reset and nothing is scheduled.
            msgObj.what = 2009;
            msgObj.arg1 = 1;
            if (Dashboard.uiHandler != null) Dashboard.uiHandler.sendMessage(msgObj);
            finish();
            return;
        }

        // ------------------ 2) RESET THE ROUND SETTINGS ------------------
        resetRound();
        // Play starts from the dealer seat, and the delayed deal below also starts from
        // dealerSeat.
        gameState.currentSeat = gameState.dealerSeat;

        // ------------------ 3) PROCESS BETS ------------------
        if (betsEnabled && !isFinishing()) {
            // One try covers every step. If any step throws, the steps before it stay applied and
            // the rest, including the local chip change, are skipped.
            try {
                // Increment "games played" for each player
                chipDisplay.incrementGamesPlayed(PreferenceManager.getId());
                // Indices 0 to 4 are read, so playerList needs five entries; with the user that
                // makes six counted players.
                chipDisplay.incrementGamesPlayed(playerList.get(0).get(screenInfo.idSuffix));
                chipDisplay.incrementGamesPlayed(playerList.get(1).get(screenInfo.idSuffix));
                chipDisplay.incrementGamesPlayed(playerList.get(2).get(screenInfo.idSuffix));
                chipDisplay.incrementGamesPlayed(playerList.get(3).get(screenInfo.idSuffix));
                chipDisplay.incrementGamesPlayed(playerList.get(4).get(screenInfo.idSuffix));

                // subtract bet amounts from each user
                chipDisplay.updateChips(PreferenceManager.getId(), betAmount, false);
                chipDisplay.updateChips(playerList.get(0).get(screenInfo.idSuffix), betAmount, false);
                chipDisplay.updateChips(playerList.get(1).get(screenInfo.idSuffix), betAmount, false);
                chipDisplay.updateChips(playerList.get(2).get(screenInfo.idSuffix), betAmount, false);
                chipDisplay.updateChips(playerList.get(3).get(screenInfo.idSuffix), betAmount, false);
                chipDisplay.updateChips(playerList.get(4).get(screenInfo.idSuffix), betAmount, false);

                // Deduct chips from local preference
                PreferenceManager.setChips(PreferenceManager.getChips() - betAmount);
                PreferenceManager.getChips();
                PreferenceManager.getChips();

                scheduleScoreUpdate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // ------------------ 4) WAIT 1.75 SEC, HIDE PREVIOUS ANIMATIONS ------------------
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // In tutorial mode the status text stays up and no deal starts, but the corner
                    // cleanup below still runs.
                    if (!tutorialMode) {
                        // Hide the status message
                        statusText.setVisibility(8);
                        statusText.bringToFront();
                        tableLayout.invalidate();

                        // Deal starting from the dealer seat
                        animateDeal(gameState.dealerSeat);
                    }

                    // Clean up any leftover temporary-card views on each corner
                    if (animCardLeft.getAnimation() != null) animCardLeft.clearAnimation();
                    if (animCardTop.getAnimation() != null) animCardTop.clearAnimation();
                    if (animCardRightTop.getAnimation() != null) animCardRightTop.clearAnimation();
                    if (animCardBottom.getAnimation() != null) animCardBottom.clearAnimation();
                    if (animCardRight.getAnimation() != null) animCardRight.clearAnimation();
                    if (animCardLeftTop.getAnimation() != null) animCardLeftTop.clearAnimation();

                    animCardTop.setVisibility(View.INVISIBLE);
                    animCardRightTop.setVisibility(View.INVISIBLE);
                    animCardLeft.setVisibility(View.INVISIBLE);
                    animCardBottom.setVisibility(View.INVISIBLE);
                    animCardRight.setVisibility(View.INVISIBLE);
                    animCardLeftTop.setVisibility(View.INVISIBLE);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1750);

        // ------------------ 5) AFTER SOME TIME, CALL shuffleAndDeal() ------------------
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    shuffleAndDeal();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 7000);
    }

    /**
     * Scales a value given for a 1280-pixel reference to the screen width.
     */
    private int scaleHeight(int value) {
        // Multiplies before dividing. For example, screenWidth 1920 and value 100 give 192000 /
        // 1280 = 150.
        return screenWidth * value / 1280;
    }

    /**
     * Returns the text before the first dash, for example "h-14" gives "h"; a code with no dash is
     * returned whole.
     */
    private static String getCardSuit(String card) {
        return card.split("-")[0];
    }

    /**
     * Adjusts the text sizes according to screenInfo.scaleWidth(x)
     * so all labels scale properly on various resolutions.
     */
    private void applyScaledStyles() {
        // Unit 0 in setTextSize is TypedValue.COMPLEX_UNIT_PX, so sizes are raw pixels from
        // screenInfo.scaleWidth. A single outer try means one failing view stops the styling of
        // every view after it.
        try {
            // Player name labels
            nameLeft.setTextSize(0, screenInfo.scaleWidth(25.0F));
            leftName.setTextSize(0, screenInfo.scaleWidth(25.0F));
            leftNameAlt.setTextSize(0, screenInfo.scaleWidth(25.0F));
            nameRight.setTextSize(0, screenInfo.scaleWidth(25.0F));
            nameTopRight.setTextSize(0, screenInfo.scaleWidth(25.0F));
            bottomName.setTextSize(0, screenInfo.scaleWidth(25.0F));
            dealerLabel.setTextSize(0, screenInfo.scaleWidth(25.0F));
            deckGreenHathCounter.setTextSize(0, screenInfo.scaleWidth(25.0F));
            actionButton.setTextSize(0, screenInfo.scaleWidth(25.0F));
            handLabel.setTextSize(0, screenInfo.scaleWidth(25.0F));
            deckRedHathWinnerCounter.setTextSize(0, screenInfo.scaleWidth(25.0F));
            bottomTitleText.setTextSize(0, screenInfo.scaleWidth(25.0F));

            // Over each seat’s label arrays
            for (int i = 0; i < cardCountLabels.length; i++) {
                cardCountLabels[i].setTextSize(0, screenInfo.scaleWidth(25.0F));
                deckGreenCounters[i].setTextSize(0, screenInfo.scaleWidth(25.0F));
                bidLabels[i].setTextSize(0, screenInfo.scaleWidth(25.0F));
                deckGreenWinnerCounters[i].setTextSize(0, screenInfo.scaleWidth(25.0F));

                // Also apply typeface
                cardCountLabels[i].setTypeface(assetHelper.typeface);
                deckGreenCounters[i].setTypeface(assetHelper.typeface);
                bidLabels[i].setTypeface(assetHelper.typeface);
                deckGreenWinnerCounters[i].setTypeface(assetHelper.typeface);
            }

            deckRedHathWinnerCounter.setTypeface(assetHelper.typeface);
            bottomTitleText.setTypeface(assetHelper.typeface);
            handLabel.setTypeface(assetHelper.typeface);

            // Text in the middle
            statusText.setTextSize(0, screenInfo.scaleWidth(30.0F));

            exitText.setTextSize(0, screenInfo.scaleWidth(25.0F));
            helpDataLabel.setTextSize(0, screenInfo.scaleWidth(25.0F));
            helpLabel.setTextSize(0, screenInfo.scaleWidth(25.0F));

            scoreLabel.setTextSize(0, screenInfo.scaleWidth(55.0F));

            // Circular avatars
            try {
                // The cast truncates the scaled float, for example 4.8 becomes 4.
                avatar2.setBorderWidth((int) screenInfo.scaleWidth(4.0F));
                avatar3.setBorderWidth((int) screenInfo.scaleWidth(4.0F));
                avatar5.setBorderWidth((int) screenInfo.scaleWidth(4.0F));
                avatar4.setBorderWidth((int) screenInfo.scaleWidth(4.0F));
                avatar6.setBorderWidth((int) screenInfo.scaleWidth(4.0F));
                avatar1.setBorderWidth((int) screenInfo.scaleWidth(4.0F));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Others
            resultTitle.setTextSize(0, screenInfo.scaleWidth(75.0F));
            resultMessage.setTextSize(0, screenInfo.scaleWidth(45.0F));
            chatBox.setTextSize(0, screenInfo.scaleWidth(22.0F));
            bootValueText.setTextSize(0, screenInfo.scaleWidth(22.0F));
            tutorialText.setTextSize(0, screenInfo.scaleWidth(30.0F));
            tutorialButton.setTextSize(0, screenInfo.scaleWidth(30.0F));
            exitButton.setTextSize(0, screenInfo.scaleWidth(35.0F));

            // Typeface for each
            nameLeft.setTypeface(assetHelper.typeface);
            leftName.setTypeface(assetHelper.typeface);
            leftNameAlt.setTypeface(assetHelper.typeface);
            nameRight.setTypeface(assetHelper.typeface);
            nameTopRight.setTypeface(assetHelper.typeface);
            bottomName.setTypeface(assetHelper.typeface);
            dealerLabel.setTypeface(assetHelper.typeface);
            deckGreenHathCounter.setTypeface(assetHelper.typeface);
            actionButton.setTypeface(assetHelper.typeface);
            scoreLabel.setTypeface(assetHelper.typeface);
            statusText.setTypeface(assetHelper.typeface);
            exitText.setTypeface(assetHelper.typeface);
            helpDataLabel.setTypeface(assetHelper.typeface);
            helpLabel.setTypeface(assetHelper.typeface);
            resultTitle.setTypeface(assetHelper.typeface);
            resultMessage.setTypeface(assetHelper.typeface);
            chatBox.setTypeface(assetHelper.typeface);
            bootValueText.setTypeface(assetHelper.typeface);
            tutorialText.setTypeface(assetHelper.typeface);
            tutorialButton.setTypeface(assetHelper.typeface);
            exitButton.setTypeface(assetHelper.typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Animates the user's card flying onto the user's table slot,
     * rotating it on the way.
     *
     * @param card The card code being played (like "h-14")
     */
    private void animatePlay(final String card) {
        // Stops any earlier animation on the table card before it is hidden and restyled.
        if (userTableCard.getAnimation() != null) {
            userTableCard.clearAnimation();
        }
        // The table slot stays hidden until the flying card lands, or until the no-animation
        // branch shows it.
        userTableCard.setVisibility(View.GONE);
        // Both views start with the card back
        userFlyingCard.setBackgroundResource(R.drawable.back_card);
        userTableCard.setBackgroundResource(R.drawable.back_card);

        // Look up the card in cardCodes and show its trump or normal image
        for (int i = 0; i < cardCodes.length; i++) {
            if (card.contains(cardCodes[i])) {
                // If trump
                if (card.contains(gameState.trumpSuit)) {
                    userFlyingCard.setBackgroundResource(trumpCardImages[i]);
                    userTableCard.setBackgroundResource(trumpCardImages[i]);
                } else {
                    // Non-trump
                    userFlyingCard.setBackgroundResource(cardFaceImages[i]);
                    userTableCard.setBackgroundResource(cardFaceImages[i]);
                }
            }
        }

        // ------------- BUILD ANIMATION -------------
        AnimationSet animSet = new AnimationSet(true);

        // 1) Rotate by 135° after a 50ms offset
        final RotateAnimation rotateAnim =
                new RotateAnimation(0, 135, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // The rotation starts 50 ms late and lasts animDuration - 50, so it ends together with the
        // move. For example, with animDuration 500 it runs from 50 ms to 500 ms.
        rotateAnim.setStartOffset(50);
        rotateAnim.setDuration(animDuration - 50);
        animSet.addAnimation(rotateAnim);

        // 2) Move the flying card to the table slot's location
        float offsetX = (getAbsoluteLeft(userTableCard) - getAbsoluteLeft(userFlyingCard));
        float offsetY = (getAbsoluteTop(userTableCard) - getAbsoluteTop(userFlyingCard));
        new StringBuilder("WWWWWWWWWWWWWWWWW HHHHHHHHHHHHHHH:: ").append(canPlayCard(card));
        // If it's "playable," we do an extra scale out/in to highlight it
        if (canPlayCard(card)) {
            TranslateAnimation moveAnim =
                    new TranslateAnimation(0, offsetX, 0, offsetY);
            moveAnim.setDuration(animDuration);
            moveAnim.setFillAfter(true);
            animSet.addAnimation(moveAnim);

            // A scale-out to highlight
            ScaleAnimation scale1 = new ScaleAnimation(1f, 1.1f, 1f, 1.1f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scale1.setDuration(400);
            scale1.setFillAfter(true);
            animSet.addAnimation(scale1);

            // Then scale back “in”
            ScaleAnimation scale2 = new ScaleAnimation(1.1f, 1f, 1.1f, 1f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scale2.setDuration(100);
            scale2.setStartOffset(600);
            scale2.setFillAfter(true);
            animSet.addAnimation(scale2);
        } else {
            // If not "playable," just move
            TranslateAnimation moveAnim =
                    new TranslateAnimation(0, offsetX, 0, offsetY);
            moveAnim.setDuration(animDuration);
            animSet.addAnimation(moveAnim);
        }
        // ------------- END BUILD ANIMATION -------------

        animSet.setFillAfter(false);
        tableLayout2.bringToFront();
        tableLayout.invalidate();

        // Show the card that moves
        userFlyingCard.bringToFront();
        tableLayout2.invalidate();
        userFlyingCard.setVisibility(View.VISIBLE);

        // Without animations, the final state is set at once: the flying card is hidden and the
        // table card shown and raised.
        if (animationsEnabled) {
            userFlyingCard.startAnimation(animSet);
        } else {
            // If animations disabled, skip and show the final
            userFlyingCard.setVisibility(View.GONE);
            userTableCard.setVisibility(View.VISIBLE);
            userTableCard.bringToFront();
            tableLayout2.invalidate();
            bringSeatCardsToFront();
        }

        // Remove the played card from user’s hand data
        removeFirstMatch(card, gameState.userHand);
        // Redrawn from the already shortened hand, so the played card no longer appears.
        if (redrawHandOnPlay) displaySection(userHandSlot, gameState.userHand);

        bringTableLayerToFront();

        // Listener to handle end-of-animation cleanup
        animSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    userFlyingCard.setVisibility(View.GONE);
                    userTableCard.setVisibility(View.VISIBLE);
                    userTableCard.bringToFront();
                    tableLayout2.invalidate();
                    bringSeatCardsToFront();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }




    /**
     * Checks whether the sixth seat's hand holds a card of the chosen suit.
     */
    private boolean handHasChosenSuit() {
        // This is a substring test on each code against chosenSuit, and an empty hand returns
        // false.
        for (int i = 0; i < gameState.seat6Hand.size(); i++) {
            if (gameState.seat6Hand.get(i).contains(gameState.chosenSuit)) return true;
        }
        return false;
    }

    /**
     * Shows the round result, settles the chips, moves the score frames
     * and clears the table cards.
     */
    static void showRoundResult(Playing2 playing) {
        try {
            playing.roundPanel.setVisibility(View.INVISIBLE);
            // Redraws five hands; the sixth seat's hand is not redrawn here.
            playing.displaySection(playing.userHandSlot, playing.gameState.userHand);
            playing.displaySection(playing.seat2HandSlot, playing.gameState.seat2Hand);
            playing.displaySection(playing.seat3HandSlot, playing.gameState.seat3Hand);
            playing.displaySection(playing.seat4HandSlot, playing.gameState.seat4Hand);
            playing.displaySection(playing.seat5HandSlot, playing.gameState.seat5Hand);
            if (playing.isTeamWinner()) {
                playing.resultTitle.setBackgroundResource(R.drawable.you_are_winner);
                playing.resultMessage.setText("Your team acquired " + playing.mindiCount + " mindis & total " + playing.ourTeamHands + " hands");
                // After a win, a dealer at seat 2 moves to 3 and a dealer at seat 4 moves to 1; a
                // dealer at seat 1 or 3 stays put.
                if (playing.gameState.dealerSeat != 1 && playing.gameState.dealerSeat != 3) {
                    if (playing.gameState.dealerSeat == 2) {
                        playing.gameState.dealerSeat = 3;
                    } else if (playing.gameState.dealerSeat == 4) {
                        playing.gameState.dealerSeat = 1;
                    }
                }
                // The user and player 1 win the pot
                playing.chipDisplay.incrementGamesWon(PreferenceManager.getId());
                playing.chipDisplay.incrementGamesWon(playing.playerList.get(1).get(playing.screenInfo.idSuffix));
                playing.chipDisplay.recordWinAmount(PreferenceManager.getId(), playing.betAmount);
                playing.chipDisplay.recordWinAmount(playing.playerList.get(1).get(playing.screenInfo.idSuffix), playing.betAmount);
                playing.chipDisplay.updateChips(PreferenceManager.getId(), playing.betAmount * 2L, true);
                playing.chipDisplay.updateChips(playing.playerList.get(1).get(playing.screenInfo.idSuffix), playing.betAmount * 2L, true);
                // The local balance rises only on a win, matching the single bet taken in
                // startNextRound.
                PreferenceManager.setChips(PreferenceManager.getChips() + playing.betAmount * 2L);
                PreferenceManager.getChips();
                PreferenceManager.getChips();
                playing.scheduleScoreUpdate();
            } else {
                playing.resultTitle.setBackgroundResource(R.drawable.you_lost);
                playing.resultMessage.setText("Opponents acquired " + playing.mindiCount + " mindis & total " + playing.opponentHands + " hands");
                // After a loss, a dealer at seat 1 moves to 2 and a dealer at seat 3 moves to 4; a
                // dealer at seat 2 or 4 stays put.
                if (playing.gameState.dealerSeat != 2 && playing.gameState.dealerSeat != 4) {
                    if (playing.gameState.dealerSeat == 1) {
                        playing.gameState.dealerSeat = 2;
                    } else if (playing.gameState.dealerSeat == 3) {
                        playing.gameState.dealerSeat = 4;
                    }
                }
                // Players 0 and 2 win the pot
                playing.chipDisplay.incrementGamesWon(playing.playerList.get(0).get(playing.screenInfo.idSuffix));
                playing.chipDisplay.incrementGamesWon(playing.playerList.get(2).get(playing.screenInfo.idSuffix));
                playing.chipDisplay.recordWinAmount(playing.playerList.get(0).get(playing.screenInfo.idSuffix), playing.betAmount);
                playing.chipDisplay.recordWinAmount(playing.playerList.get(2).get(playing.screenInfo.idSuffix), playing.betAmount);
                playing.chipDisplay.updateChips(playing.playerList.get(0).get(playing.screenInfo.idSuffix), playing.betAmount * 2L, true);
                playing.chipDisplay.updateChips(playing.playerList.get(2).get(playing.screenInfo.idSuffix), playing.betAmount * 2L, true);
            }
            // Each score frame slides by its offset to its target. With fill-after off it snaps
            // back after 400 ms, the same delay as ScoreMoveEndRunnable below.
            float offsetX1 = playing.getAbsoluteLeft(playing.teamOneScoreTarget) - playing.getAbsoluteLeft(playing.teamOneScoreFrame);
            float offsetY1 = playing.getAbsoluteTop(playing.teamOneScoreTarget) - playing.getAbsoluteTop(playing.teamOneScoreFrame);
            TranslateAnimation moveTeamOne = new TranslateAnimation(0.0F, offsetX1, 0.0F, offsetY1);
            moveTeamOne.setDuration(400L);
            moveTeamOne.setFillAfter(false);
            float offsetX2 = playing.getAbsoluteLeft(playing.teamTwoScoreTarget) - playing.getAbsoluteLeft(playing.teamTwoScoreFrame);
            float offsetY2 = playing.getAbsoluteTop(playing.teamTwoScoreTarget) - playing.getAbsoluteTop(playing.teamTwoScoreFrame);
            TranslateAnimation moveTeamTwo = new TranslateAnimation(0.0F, offsetX2, 0.0F, offsetY2);
            moveTeamTwo.setDuration(400L);
            moveTeamTwo.setFillAfter(false);

            // Clear and hide every flying and table card
            if (playing.userFlyingCard.getAnimation() != null) {
                playing.userFlyingCard.clearAnimation();
            }
            if (playing.otherFlyingCard3.getAnimation() != null) {
                playing.otherFlyingCard3.clearAnimation();
            }
            if (playing.otherFlyingCard1.getAnimation() != null) {
                playing.otherFlyingCard1.clearAnimation();
            }
            if (playing.otherFlyingCard2.getAnimation() != null) {
                playing.otherFlyingCard2.clearAnimation();
            }
            if (playing.otherFlyingCard4.getAnimation() != null) {
                playing.otherFlyingCard4.clearAnimation();
            }
            if (playing.seat6TableCard.getAnimation() != null) {
                playing.seat6TableCard.clearAnimation();
            }
            if (playing.userTableCard.getAnimation() != null) {
                playing.userTableCard.clearAnimation();
            }
            if (playing.seat4TableCard.getAnimation() != null) {
                playing.seat4TableCard.clearAnimation();
            }
            if (playing.seat2TableCard.getAnimation() != null) {
                playing.seat2TableCard.clearAnimation();
            }
            if (playing.seat3TableCard.getAnimation() != null) {
                playing.seat3TableCard.clearAnimation();
            }
            if (playing.seat5TableCard.getAnimation() != null) {
                playing.seat5TableCard.clearAnimation();
            }
            playing.userFlyingCard.setVisibility(View.GONE);
            playing.otherFlyingCard3.setVisibility(View.GONE);
            playing.otherFlyingCard1.setVisibility(View.GONE);
            playing.otherFlyingCard2.setVisibility(View.GONE);
            playing.otherFlyingCard4.setVisibility(View.GONE);
            playing.seat6TableCard.setVisibility(View.GONE);
            playing.userTableCard.setVisibility(View.GONE);
            playing.seat4TableCard.setVisibility(View.GONE);
            playing.seat2TableCard.setVisibility(View.GONE);
            playing.seat3TableCard.setVisibility(View.GONE);
            playing.seat5TableCard.setVisibility(View.GONE);
            playing.teamOneScoreFrame.startAnimation(moveTeamOne);
            playing.teamTwoScoreFrame.startAnimation(moveTeamTwo);
            // Both runnables get the activity: one at the end of the 400 ms slide, the other after
            // 3000 ms.
            new Handler().postDelayed(new ScoreMoveEndRunnable(playing), 400L);
            new Handler().postDelayed(new ResultDelayRunnable(playing), 3000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
