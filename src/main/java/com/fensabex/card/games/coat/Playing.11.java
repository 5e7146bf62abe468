/*
 * Runs the table side of a four-seat card game inside an Activity. It lays out and colours the
 * local player's fanned hand, works out which seat took a trick, and plays the end-of-round result
 * with its win and coin bookkeeping. Cards are strings made of a suit, a hyphen and a numeric
 * rank. The shared gameState holds the hand, the trick in play order, the trump and hukum suits,
 * and the cards carried between tricks. Seats are found from a card's index in playedCards counted
 * from firstSeatIndex, so playedCards must start with the leader. layoutTableCards must run before
 * layoutTutorial, which reuses its slot margins and sorted order.
 */
package com.fensabex.card.games.coat;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fensabex.card.games.database.CardHelper;
import com.fensabex.card.games.database.UserDatabase;
import com.utils.GameConfig;
import com.utils.PreferenceManager;
import java.util.ArrayList;
import java.util.HashMap;

public class Playing extends Activity implements View.OnClickListener {
    int cardCount;
    ImageView leftCardView;
    ImageView rightCardView;
    ImageView bottomCardView;
    ImageView topCardView;
    ImageView middleCardView;
    ImageView frontCardView;
    ImageView backCardView;
    ImageView sideCardView;
    ImageView extraCardView;
    FrameLayout bottomPanelFrame;
    FrameLayout greenDeckFrame;
    FrameLayout redWinnerFrame;
    FrameLayout greenWinnerFrame;
    FrameLayout redDeckFrame;
    /**
     * Used as the width and height of every hand card view, and as the base for slot spacing and
     * top offsets.
     */
    float boardHeight;
    float boardWidth;
    TextView messageText;
    TextView tutorialText;
    FrameLayout waitingFrame;
    TextView bigLabel;
    TextView resultText;
    FrameLayout tutorialFrame;
    Button tutorialNextButton;
    FrameLayout rootLayout;
    UserDatabase cardDeck;
    FrameLayout boardLayout;
    ImageView deckBackView;
    ImageView courtBadgeView;
    int boardTop;
    int halfTopY;
    int bottomY;
    int centerY;
    int fanRightX;
    int fanStepX;
    int cardOffset;
    int cardOffsetX;
    int bidSeat;
    int bottomPanel;
    int bottomDealFrame;
    final String prefsKey;
    final String extraKey;
    /**
     * One view per hand slot, where slot i shows handCards.get(i); slots past the hand size stay
     * hidden.
     */
    ImageView[] cardViews;
    /**
     * Left margin per hand slot, rebuilt by layoutTableCards for the current hand size and reused
     * by layoutTutorial to place its bubble.
     */
    int[] cardLeftMargins;
    /**
     * Set once animateCourtCards has started its two slides.
     */
    boolean courtCardsShown;
    /**
     * Chooses whether animateCourtCards slides its views in from the side edges or from the top
     * and bottom edges.
     */
    boolean dealFromSides;
    /**
     * Reset to -1 every time the hand is laid out again.
     */
    int activeSeat;
    /**
     * When set, hand cards not of hukumSuit are dimmed as long as the hand holds at least one
     * hukum card.
     */
    boolean hukumMode;
    /**
     * Seat ids; play runs in the cycle my, right, top, left, so with leftSeat leading, trick index
     * 1 is mySeat and index 3 is topSeat.
     */
    int mySeat;
    int leftSeat;
    int topSeat;
    int rightSeat;
    boolean tutorialFrameAllowed;
    /**
     * Color filters: disabledColor dims cards that are not playable or are not the tutorial card,
     * and normalColor restores them.
     */
    int disabledColor;
    int normalColor;
    /**
     * Indexes tutorialCards and selects the tutorial message.
     */
    int tutorialStep;
    int pendingTutorialStep;
    /**
     * Stake passed to cardDeck.addCoins at the round result; on a win the user's stored balance
     * grows by twice this.
     */
    long betAmount;
    boolean bidRaised;
    boolean roundPaused;
    boolean exitRequested;
    GameConfig screenMetrics;
    int teamHandCount;
    int opponentHandCount;
    CardHelper gameState;
    /**
     * Player rows looked up by screenMetrics.idKey; a win credits index 1 along with the user, and
     * a loss credits indices 0 and 2.
     */
    ArrayList<HashMap<String, String>> deckEntries;
    boolean revealHands;
    /**
     * Parallel to cardDrawables and alternateCardDrawables: a hand card containing cardCodes[k]
     * shows cardDrawables[k], or alternateCardDrawables[k] when it is a trump card.
     */
    String[] cardCodes;
    int[] cardDrawables;
    int[] alternateCardDrawables;
    /**
     * Rows are indexed by 13 minus the hand size and columns by hand slot; values are degrees
     * passed to setRotation.
     */
    int[][] cardRotations;
    /**
     * Indexed the same way as cardRotations; each value is a top offset in 720ths of boardHeight,
     * added to boardTop.
     */
    int[][] cardOffsets;
    /**
     * Highest trump-suit card of the last trick ranked by takeHighCardSeat.
     */
    String highCard;
    private String[] tutorialCards;

    /**
     * Finds the highest-ranked card of the given suit among gameState.candidateCards and returns
     * the seat that played it, taken from that card's index in playedCards counted from the
     * leader. If no candidate holds the suit, only the first candidate is ranked. Returns 1 when
     * the leader is none of the four seats or the card is not in playedCards.
     */
    private int getWinnerSeat(String trump) {

        ArrayList<String> cards = new ArrayList<>();
        for (int n = 0; n < gameState.candidateCards.size(); n++) {
            if (gameState.candidateCards.get(n).contains(trump)) {
                cards.add(gameState.candidateCards.get(n));
            }
        }
        // Fallback so the ranking loop always has at least one card.
        if (cards.size() == 0) {
            cards.add(gameState.candidateCards.get(0));
        }
        int highRank = getCardRank(cards.get(0));
        String winningCard = "N";
        // highRank starts at the first card's rank and the test is >=, so the "N" default is
        // always replaced on the first pass and equal ranks go to the later card.
        for (int i = 0; i < cards.size(); i++) {
            if (getCardRank(cards.get(i)) >= highRank) {
                highRank = getCardRank(cards.get(i));
                winningCard = cards.get(i);
            }
        }
        // Index 0 is the leader and each later index is the next seat in the my, right, top, left
        // cycle.
        if (gameState.firstSeatIndex == mySeat) {
            if (gameState.playedCards.get(1).equals(winningCard)) {
                return rightSeat;
            } else if (gameState.playedCards.get(2).equals(winningCard)) {
                return topSeat;
            } else if (gameState.playedCards.get(3).equals(winningCard)) {
                return leftSeat;
            } else if (gameState.playedCards.get(0).equals(winningCard)) {
                return mySeat;
            }
            return 1;
        } else if (gameState.firstSeatIndex == leftSeat) {
            if (gameState.playedCards.get(1).equals(winningCard)) {
                return mySeat;
            } else if (gameState.playedCards.get(2).equals(winningCard)) {
                return rightSeat;
            } else if (gameState.playedCards.get(3).equals(winningCard)) {
                return topSeat;
            } else if (gameState.playedCards.get(0).equals(winningCard)) {
                return leftSeat;
            }
            return 1;
        } else if (gameState.firstSeatIndex == topSeat) {
            if (gameState.playedCards.get(1).equals(winningCard)) {
                return leftSeat;
            } else if (gameState.playedCards.get(2).equals(winningCard)) {
                return mySeat;
            } else if (gameState.playedCards.get(3).equals(winningCard)) {
                return rightSeat;
            } else if (gameState.playedCards.get(0).equals(winningCard)) {
                return topSeat;
            }
            return 1;
        } else if (gameState.firstSeatIndex == rightSeat) {
            if (gameState.playedCards.get(1).equals(winningCard)) {
                return topSeat;
            } else if (gameState.playedCards.get(2).equals(winningCard)) {
                return leftSeat;
            } else if (gameState.playedCards.get(3).equals(winningCard)) {
                return mySeat;
            } else if (gameState.playedCards.get(0).equals(winningCard)) {
                return rightSeat;
            }
            return 1;
        }
        return 1;
    }
    /**
     * True when any hand card's text contains hukumSuit; this is a substring match on the whole
     * card string.
     */
    private boolean hasHukumCard() {
        for (int k = 0; k < gameState.handCards.size(); k++) {
            if (gameState.handCards.get(k).contains(gameState.hukumSuit)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ranks the current trick itself: it picks the highest played card of the given suit, stores
     * it in highCard, rebuilds candidateCards from the trick without that card, and maps the card
     * to a seat as getWinnerSeat does. At least one played card must contain the suit, since
     * cards.get(0) is read directly.
     */
    private int takeHighCardSeat(String trump) {

        ArrayList<String> cards = new ArrayList<>();
        for (int n = 0; n < gameState.playedCards.size(); n++) {
            if (gameState.playedCards.get(n).contains(trump)) {
                cards.add(gameState.playedCards.get(n));
            }
        }
        int highRank = getCardRank(cards.get(0));
        String highest = "N";
        for (int i = 0; i < cards.size(); i++) {

            if (getCardRank(cards.get(i)) >= highRank) {
                highRank = getCardRank(cards.get(i));
                highest = cards.get(i);
            }
        }
        highCard = highest;

        // On the first call candidateCards is empty, so it is seeded with the trick.
        if (gameState.candidateCards.size() == 0) {
            for (int n = 0; n < gameState.playedCards.size(); n++) {
                gameState.candidateCards.add(gameState.playedCards.get(n));
            }
        }

        // Copies the trick into candidateCards slot by slot. After an earlier removal it holds
        // three cards, so the first pass adds one before set overwrites. Example: candidates
        // [a,b,c] and trick [p,q,r,s] give [p,b,c,p] after u=0, then [p,q,r,s].
        for (int u = 0; u < gameState.playedCards.size(); u++) {
            if (gameState.candidateCards.size() == 3) {
                gameState.candidateCards.add(gameState.playedCards.get(u));
            }
            gameState.candidateCards.set(u, gameState.playedCards.get(u));
        }

        // Removes the first occurrence of the winning card, leaving the other trick cards for
        // getWinnerSeat to rank.
        gameState.candidateCards.remove(highest);

        if (gameState.firstSeatIndex == mySeat) {
            if (gameState.playedCards.get(1).equals(highest)) {
                return rightSeat;
            } else if (gameState.playedCards.get(2).equals(highest)) {
                return topSeat;
            } else if (gameState.playedCards.get(3).equals(highest)) {
                return leftSeat;
            } else if (gameState.playedCards.get(0).equals(highest)) {
                return mySeat;
            }
            return 1;
        } else if (gameState.firstSeatIndex == leftSeat) {
            if (gameState.playedCards.get(1).equals(highest)) {
                return mySeat;
            } else if (gameState.playedCards.get(2).equals(highest)) {
                return rightSeat;
            } else if (gameState.playedCards.get(3).equals(highest)) {
                return topSeat;
            } else if (gameState.playedCards.get(0).equals(highest)) {
                return leftSeat;
            }
            return 1;
        } else if (gameState.firstSeatIndex == topSeat) {
            if (gameState.playedCards.get(1).equals(highest)) {
                return leftSeat;
            } else if (gameState.playedCards.get(2).equals(highest)) {
                return mySeat;
            } else if (gameState.playedCards.get(3).equals(highest)) {
                return rightSeat;
            } else if (gameState.playedCards.get(0).equals(highest)) {
                return topSeat;
            }
            return 1;
        } else if (gameState.firstSeatIndex == rightSeat) {
            if (gameState.playedCards.get(1).equals(highest)) {
                return topSeat;
            } else if (gameState.playedCards.get(2).equals(highest)) {
                return leftSeat;
            } else if (gameState.playedCards.get(3).equals(highest)) {
                return mySeat;
            } else if (gameState.playedCards.get(0).equals(highest)) {
                return rightSeat;
            }
            return 1;
        }
        return 1;
    }

    /**
     * Rebuilds the local hand on the board. It computes slot positions for the current hand size,
     * hides and resets every card view, and positions the slots. It then sorts and paints the
     * hand, dims cards under hukum rules and shows one view per card.
     */
    final void layoutTableCards() {
        activeSeat = -1;
        double cardGap = (double) screenMetrics.baseWidth / 5.3D;
        int cardWidth = (int) ((double) boardWidth / 4.0D);
        // Row into cardOffsets and cardRotations: 0 with a full 13-card hand, rising by one for
        // each card played.
        int yOffset = 13 - gameState.handCards.size();
        try {
            // Example: baseWidth 1280 and boardWidth 180 give cardGap of about 241.5 and cardWidth
            // 45. With 10 cards yOffset is 3, so slot 0 sits at 241+135=376 and each later slot
            // 100 further right. An empty hand keeps the old margins.
            if (gameState.handCards.size() > 0) {
                cardLeftMargins = new int[gameState.handCards.size()];
                cardLeftMargins[0] = (int) ((double) (int) cardGap +
                        (double) cardWidth * (double) yOffset);
                for (int k = 1; k < cardLeftMargins.length; k++) {
                    cardLeftMargins[k] = (int) ((double) cardLeftMargins[0] + (double) k * ((double) boardWidth / 1.8D));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every view is hidden and unrotated, including slots the smaller hand no longer uses, so
        // no card or angle from the last layout stays on screen.
        for (int i = 0; i < cardViews.length; i++) {
            if (cardViews[i].getAnimation() != null) {
                cardViews[i].clearAnimation();
            }
            cardViews[i].setRotation(0.0F);
            cardViews[i].bringToFront();
            boardLayout.invalidate();
            cardViews[i].setVisibility(8);
        }
        refreshBoard();
        try {
            // Geometry is set per slot before sorting, and only the images below depend on the
            // sorted order. Any index error, such as a hand longer than the tables, is swallowed
            // silently and leaves the remaining slots unplaced.
            for (int i1 = 0; i1 < gameState.handCards.size(); i1++) {
                FrameLayout.LayoutParams params =
                        new FrameLayout.LayoutParams((int) boardWidth, (int) boardHeight);
                params.leftMargin = cardLeftMargins[i1];
                params.topMargin = (int) ((float) boardTop + (float) boardHeight *
                        (float) cardOffsets[yOffset][i1] / 720.0F);
                cardViews[i1].setRotation((float) cardRotations[yOffset][i1]);
                cardViews[i1].setLayoutParams(params);
                cardViews[i1].bringToFront();
            }
        } catch (Exception ignored) {
        }


        // After sorting, slot i shows the i-th card in sortCardsBySuit order, which is also the
        // order layoutTutorial searches.
        gameState.handCards = sortCardsBySuit(gameState.handCards);
        for (int j1 = 0; j1 < gameState.handCards.size(); j1++) {
            // Each code that the card string contains sets the image in turn, so the last matching
            // entry of cardCodes decides the face.
            for (int k = 0; k < cardCodes.length; k++) {
                if (gameState.handCards.get(j1).contains(cardCodes[k])) {
                    try {
                        if (j1 < cardViews.length) {
                            cardViews[j1].setColorFilter(normalColor);
                            cardViews[j1].setImageResource(cardDrawables[k]);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // "N" means no trump is set. Once a trump exists, trump cards are repainted with the
        // alternate face at the same code index.
        if (!gameState.trumpSuit.equals("N")) {
            for (int l = 0; l < gameState.handCards.size(); l++) {
                for (int k1 = 0; k1 < cardCodes.length; k1++) {
                    if (gameState.handCards.get(l).contains(gameState.trumpSuit)) {
                        if (gameState.handCards.get(l).contains(cardCodes[k1])) {
                            try {
                                if (l < cardViews.length) {
                                    cardViews[l].setImageResource(alternateCardDrawables[k1]);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }

        try {
            // In hukum mode only hukum cards stay undimmed, unless the hand holds none, in which
            // case every card is shown normally. This overrides the normal filter set while
            // painting.
            if (hukumMode) {
                for (int i2 = 0; i2 < gameState.handCards.size(); i2++) {
                    if (i2 < cardViews.length) {
                        if (gameState.handCards.get(i2).contains(gameState.hukumSuit)) {
                            cardViews[i2].setColorFilter(normalColor);
                        } else if (hasHukumCard()) {
                            cardViews[i2].setColorFilter(disabledColor);
                        } else {
                            cardViews[i2].setColorFilter(normalColor);
                        }
                    }
                }

            } else {
                for (int i2 = 0; i2 < gameState.handCards.size(); i2++) {
                    if (i2 < cardViews.length) {
                        cardViews[i2].setColorFilter(normalColor);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Views become visible only after their images and filters are final.
            for (int i2 = 0; i2 < gameState.handCards.size(); i2++) {
                if (i2 < cardViews.length) {
                    cardViews[i2].bringToFront();
                    cardViews[i2].setVisibility(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        boardLayout.invalidate();
    }

    /**
     * Ends a round: it reveals the other seats' hands when revealHands is set, shows win or loss
     * text, advances resultState, and records wins and coins in cardDeck. It then slides both
     * collected piles and schedules the follow-up runnables. Everything runs in one try, so a
     * failure part way leaves the later steps undone and only prints the trace.
     */
    static void showRoundResult(Playing playing) {
        try {
            playing.waitingFrame.setVisibility(View.INVISIBLE);
            if (playing.revealHands) {
                playing.showSeatCards(playing.leftSeat, playing.gameState.leftSeatCards);
                playing.showSeatCards(playing.topSeat, playing.gameState.topSeatCards);
                playing.showSeatCards(playing.rightSeat, playing.gameState.rightSeatCards);
            }
            if (playing.isMyTeamWinner()) {
                playing.bigLabel.setBackgroundResource(R.drawable.you_are_winner);
                playing.resultText.setText("Your team acquired total " + playing.teamHandCount + " hands");
                // On a win resultState moves 2 to 3 and 4 to 1, keeping 1 and 3. On a loss it
                // moves 1 to 2 and 3 to 4, keeping 2 and 4. Other values are never changed.
                if (playing.gameState.resultState != 1 && playing.gameState.resultState != 3) {
                    if (playing.gameState.resultState == 2) {
                        playing.gameState.resultState = 3;
                    } else if (playing.gameState.resultState == 4) {
                        playing.gameState.resultState = 1;
                    }
                }
                // The user and deckEntries index 1 each get one win, betAmount through the
                // two-argument addCoins and twice betAmount through the three-argument one. The
                // stored balance rises by twice betAmount, so a bet of 500 adds 1000.
                playing.cardDeck.addWin(PreferenceManager.getUserId());
                playing.cardDeck.addWin(playing.deckEntries.get(1).get(playing.screenMetrics.idKey));
                playing.cardDeck.addCoins(PreferenceManager.getUserId(), playing.betAmount);
                playing.cardDeck.addCoins(playing.deckEntries.get(1).get(playing.screenMetrics.idKey), playing.betAmount);
                playing.cardDeck.addCoins(PreferenceManager.getUserId(), playing.betAmount * 2L, true);
                playing.cardDeck.addCoins(playing.deckEntries.get(1).get(playing.screenMetrics.idKey), playing.betAmount * 2L, true);
                PreferenceManager.setCoins(PreferenceManager.getCoins() + playing.betAmount * 2L);
                PreferenceManager.getCoins();
                PreferenceManager.getCoins();
                playing.refreshCoins();
                recordWin();
            } else {
                playing.bigLabel.setBackgroundResource(R.drawable.you_lost);
                playing.resultText.setText("Opponents acquired total " + playing.opponentHandCount + " hands");
                if (playing.gameState.resultState != 2 && playing.gameState.resultState != 4) {
                    if (playing.gameState.resultState == 1) {
                        playing.gameState.resultState = 2;
                    } else if (playing.gameState.resultState == 3) {
                        playing.gameState.resultState = 4;
                    }
                }
                // On a loss the same credits go to deckEntries indices 0 and 2, and the user's
                // stored balance is left unchanged.
                playing.cardDeck.addWin(playing.deckEntries.get(0).get(playing.screenMetrics.idKey));
                playing.cardDeck.addWin(playing.deckEntries.get(2).get(playing.screenMetrics.idKey));
                playing.cardDeck.addCoins(playing.deckEntries.get(0).get(playing.screenMetrics.idKey), playing.betAmount);
                playing.cardDeck.addCoins(playing.deckEntries.get(2).get(playing.screenMetrics.idKey), playing.betAmount);
                playing.cardDeck.addCoins(playing.deckEntries.get(0).get(playing.screenMetrics.idKey), playing.betAmount * 2L, true);
                playing.cardDeck.addCoins(playing.deckEntries.get(2).get(playing.screenMetrics.idKey), playing.betAmount * 2L, true);
            }
            // move both collected piles onto their winner frames
            float redDeltaX = playing.getViewX(playing.redWinnerFrame) - playing.getViewX(playing.redDeckFrame);
            // Each delta is the winner frame's position minus the deck frame's, so each pile
            // slides onto its winner frame. fillAfter false lets the frames jump back once the 400
            // ms run ends.
            float redDeltaY = playing.getViewY(playing.redWinnerFrame) - playing.getViewY(playing.redDeckFrame);
            TranslateAnimation redAnimation = new TranslateAnimation(0.0F, redDeltaX, 0.0F, redDeltaY);
            redAnimation.setDuration(400L);
            redAnimation.setFillAfter(false);
            float greenDeltaX = playing.getViewX(playing.greenWinnerFrame) - playing.getViewX(playing.greenDeckFrame);
            float greenDeltaY = playing.getViewY(playing.greenWinnerFrame) - playing.getViewY(playing.greenDeckFrame);
            TranslateAnimation greenAnimation = new TranslateAnimation(0.0F, greenDeltaX, 0.0F, greenDeltaY);
            greenAnimation.setDuration(400L);
            greenAnimation.setFillAfter(false);
            // Running animations on the seven trick views are cleared before the views are hidden,
            // so no animation keeps drawing them.
            if (playing.frontCardView.getAnimation() != null) {
                playing.frontCardView.clearAnimation();
            }
            if (playing.middleCardView.getAnimation() != null) {
                playing.middleCardView.clearAnimation();
            }
            if (playing.backCardView.getAnimation() != null) {
                playing.backCardView.clearAnimation();
            }
            if (playing.topCardView.getAnimation() != null) {
                playing.topCardView.clearAnimation();
            }
            if (playing.bottomCardView.getAnimation() != null) {
                playing.bottomCardView.clearAnimation();
            }
            if (playing.leftCardView.getAnimation() != null) {
                playing.leftCardView.clearAnimation();
            }
            if (playing.rightCardView.getAnimation() != null) {
                playing.rightCardView.clearAnimation();
            }
            playing.frontCardView.setVisibility(View.GONE);
            playing.middleCardView.setVisibility(View.GONE);
            playing.backCardView.setVisibility(View.GONE);
            playing.topCardView.setVisibility(View.GONE);
            playing.bottomCardView.setVisibility(View.GONE);
            playing.leftCardView.setVisibility(View.GONE);
            playing.rightCardView.setVisibility(View.GONE);
            playing.redDeckFrame.startAnimation(redAnimation);
            playing.greenDeckFrame.startAnimation(greenAnimation);
            // The first runnable fires as the 400 ms collect slide ends, and the second after 3
            // seconds of showing the result.
            new Handler().postDelayed(new AfterCollectRunnable(playing), 400L);
            new Handler().postDelayed(new AfterResultRunnable(playing), 3000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when a card has been played and the lead card's text contains trumpSuit; every
     * pass checks index 0, so the loop only guards against an empty trick.
     */
    private boolean firstCardIsTrump() {
        for (int r = 0; r < gameState.playedCards.size(); r++) {
            if (gameState.playedCards.get(0).contains(gameState.trumpSuit)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the text before the first hyphen of the lead card, or "N" when nothing has been
     * played.
     */
    private String getFirstCardSuit() {
        for (int r = 0; r < gameState.playedCards.size(); r++) {
            return gameState.playedCards.get(0).split("-")[0];
        }
        return "N";
    }

    /**
     * True when a trump is set (trumpSuit is not "N") and any played card contains it.
     */
    private boolean isTrumpPlayed() {
        boolean trumpPlayed = false;
        for (int t = 0; t < gameState.playedCards.size(); t++) {
            if (!gameState.trumpSuit.equals("N")) {
                if (gameState.playedCards.get(t).contains(gameState.trumpSuit)) {
                    trumpPlayed = true;
                }
            }
        }
        return trumpPlayed;
    }

    /**
     * Highest rank after the hyphen among played trump cards, or 0 when there are none or no trump
     * is set. Example: trick ["p-5","q-11","q-4"] with trumpSuit "q" gives 11. A rank that is not
     * an integer throws NumberFormatException.
     */
    private int getMaxTrumpRank() {
        int trumpRank = 0;
        for (int k = 0; k < gameState.playedCards.size(); k++) {
            if (!gameState.trumpSuit.equals("N")) {
                if (gameState.playedCards.get(k).contains(gameState.trumpSuit)) {

                    int curTrump = Integer.parseInt(gameState.playedCards.get(k).split("-")[1]);
                    if (curTrump >= trumpRank) {
                        trumpRank = curTrump;
                    }
                }
            }
        }
        return trumpRank;
    }

    /**
     * Highest rank among cards of the lead suit, counting the lead card itself, or 0 for an empty
     * trick. Example: ["p-7","q-13","p-12","p-3"] gives 12, since the "q" card is off-suit.
     */
    private int getMaxLeadRank() {
        int leadCard = 0;
        String leadSuit = "N";
        if (gameState.playedCards.size() > 0) {
            leadSuit = gameState.playedCards.get(0).split("-")[0];
            leadCard = Integer.parseInt(gameState.playedCards.get(0).split("-")[1]);
        }
        for (int k = 1; k < gameState.playedCards.size(); k++) {
            if (gameState.playedCards.get(k).contains(leadSuit)) {
                int curRank = Integer.parseInt(gameState.playedCards.get(k).split("-")[1]);
                if (curRank >= leadCard) {
                    leadCard = curRank;
                }
            }
        }
        return leadCard;
    }

    /**
     * Slides the deck-back and court badge views toward the middle from two opposite edges, either
     * horizontally or vertically. Sizes are scaled from screenMetrics as a 399 by 97 strip, so
     * baseWidth 1280 gives 399 by 97.
     */
    static void animateCourtCards(Playing playing) {
        int courtWidth = playing.screenMetrics.baseWidth * 399 / 1280;
        int courtHeight = courtWidth * 97 / 399;
        float fromX1;
        float toX1;
        float fromY1;
        float toY1;
        float fromX2;
        float toX2;
        float fromY2;
        float toY2;
        // Example at 1280 by 720: the deck goes from x 0 to 441 at y 250, and the badge goes from
        // x 881 to 441 at y 358.
        if (playing.dealFromSides) {
            // slide in from the left and right edges
            fromY1 = playing.screenMetrics.baseHeight * 250 / 720;
            int halfScreen = playing.screenMetrics.baseWidth / 2;
            int halfCourt = courtWidth / 2;
            fromX2 = playing.screenMetrics.baseWidth - courtWidth;
            fromY2 = playing.screenMetrics.baseHeight * 358 / 720;
            toX2 = playing.screenMetrics.baseWidth / 2 - halfCourt;
            toX1 = halfScreen - halfCourt;
            toY2 = fromY2;
            fromX1 = 0.0F;
            toY1 = fromY1;
        } else {
            // slide in from the top and bottom edges
            int halfScreen = playing.screenMetrics.baseWidth / 2;
            int halfCourt = courtWidth / 2;
            fromX1 = halfScreen - halfCourt;
            toY1 = playing.screenMetrics.baseHeight * 250 / 720;
            fromX2 = playing.screenMetrics.baseWidth / 2 - halfCourt;
            fromY2 = playing.screenMetrics.baseHeight - courtHeight;
            toY2 = playing.screenMetrics.baseHeight * 358 / 720;
            fromY1 = 0.0F;
            toX2 = fromX2;
            toX1 = fromX1;
        }
        // The float constructor treats these values as offsets from each view's laid-out position,
        // so they match screen coordinates only when both views sit at the parent's origin.
        // fillAfter keeps each view at its end point after the 200 ms delay and 500 ms slide.
        TranslateAnimation deckAnimation = new TranslateAnimation(fromX1, toX1, fromY1, toY1);
        deckAnimation.setDuration(500L);
        deckAnimation.setStartOffset(200L);
        deckAnimation.setFillAfter(true);
        TranslateAnimation courtAnimation = new TranslateAnimation(fromX2, toX2, fromY2, toY2);
        courtAnimation.setStartOffset(200L);
        courtAnimation.setDuration(500L);
        courtAnimation.setFillAfter(true);
        // Backgrounds and visibility are set before the animations start, so the views first
        // appear at their start offsets.
        playing.deckBackView.setBackgroundResource(R.drawable.c52);
        playing.courtBadgeView.setBackgroundResource(R.drawable.ccourt);
        playing.deckBackView.setVisibility(View.VISIBLE);
        playing.courtBadgeView.setVisibility(View.VISIBLE);
        playing.courtCardsShown = true;
        playing.deckBackView.startAnimation(deckAnimation);
        playing.courtBadgeView.startAnimation(courtAnimation);
    }

    /**
     * Points the tutorial bubble at the hand card the current step expects. It finds that card's
     * slot in the sorted hand, dims every other card, and places the bubble above the slot. It
     * then sets the text and Next button for the step.
     */
    private void layoutTutorial() {
        int q = 0;
        // If no hand card equals tutorialCards[tutorialStep], q stays 0, every card is dimmed and
        // the bubble sits over the first slot.
        for (int i = 0; i < gameState.handCards.size(); i++) {
            if (gameState.handCards.get(i).equals
                    (tutorialCards[tutorialStep])) {
                q = i;
            } else {
                cardViews[i].setColorFilter(disabledColor);
            }
        }
        // Example: baseWidth 1280 gives tutorialWidth 227 and arrowHeight 146, so the frame is 454
        // by 292. Gravity 83 is bottom plus left, so the margins below are measured from those
        // edges.
        int tutorialWidth = screenMetrics.baseWidth * 227 / 1280;
        int arrowHeight = tutorialWidth * 146 / 227;
        FrameLayout.LayoutParams tParams =
                new FrameLayout.LayoutParams(tutorialWidth * 2, arrowHeight * 2, 83);
        // The bubble's left edge sits tutorialWidth/1.5 left of the target slot, which is 151 px
        // at a width of 227. Its bottom sits boardHeight/1.2 up.
        tParams.leftMargin = (int) ((double) cardLeftMargins[q] - (double) tutorialWidth / 1.5D);
        tParams.bottomMargin = (int) ((double) boardHeight / 1.2D);
        tutorialFrame.setLayoutParams(tParams);
        FrameLayout.LayoutParams tutorialTextParams =
                new FrameLayout.LayoutParams(-1, -1, 1);
        tutorialTextParams.rightMargin = tutorialTextParams.leftMargin = tutorialWidth / 12;
        tutorialTextParams.topMargin = tutorialWidth / 22;
        tutorialTextParams.bottomMargin = (int) ((double) tutorialWidth / 3.1D);
        tutorialText.setLayoutParams(tutorialTextParams);

        // At step 3 the bubble is only made visible when tutorialFrameAllowed is set; otherwise it
        // keeps its current visibility.
        if (tutorialStep != 3 || tutorialFrameAllowed) {
            tutorialFrame.setVisibility(View.VISIBLE);
        }

        if (tutorialStep == 0) {
            messageText.setVisibility(View.GONE);
            tutorialFrame.setBackgroundResource(R.drawable.tutorial_back);
            tutorialNextButton.setVisibility(View.GONE);
            tutorialText.setText
                    ("You have only one card of Club. Let's start trick with Q of Club so in next trick of club we can open Suprem color card. Double tap on highlighted card to play.");
        } else if (tutorialStep == 1) {
            messageText.setVisibility(View.GONE);
            tutorialText.setText
                    ("If there are two Ace (or King/Queen/Jack) in played trick then person who played last Ace will win that Hand.");
            tutorialNextButton.setVisibility(View.VISIBLE);
            tutorialNextButton.setEnabled(true);
            // Step 1 shows an explanation with an enabled Next button and records 4 in
            // pendingTutorialStep.
            pendingTutorialStep = 4;
        } else if (tutorialStep == 2) {
            messageText.setVisibility(View.GONE);
            tutorialFrame.setVisibility(View.VISIBLE);
            tutorialFrame.setBackgroundResource(R.drawable.tutorial_back);
            tutorialNextButton.setVisibility(View.GONE);
            tutorialText.setText
                    ("You got first turn as you played highest card in last trick. Double tap on highlighted card to play.");
        } else if (tutorialStep == 3) {
            messageText.setVisibility(View.GONE);
            tutorialFrame.setBackgroundResource(R.drawable.tutorial_back);
            tutorialNextButton.setVisibility(View.GONE);
            tutorialText.setText
                    ("Let's play 10 of Spades to win Hands with MINDI. Double tap on highlighted card to play.");
        } else if (tutorialStep == 6) {
            tutorialText.setText
                    ("Always remember already played cards, Our Partner played MINDI because he knows that 2 Ace & 1 King of Diamond already gone so our King will become highest card.");
        } else if (tutorialStep == 8) {
            tutorialText.setText
                    ("You don't have card of Club. Let's play HUKUM card 10 of Spades to win Hands with MINDI. Double tap on highlighted card to play.");
        } else if (tutorialStep == 11) {
            tutorialText.setText
                    ("Our partner don't have Diamond cards. Let's start trick with Diamond so our partner can use HUKUM card and we can win more Hands. Double tap on highlighted card to play.");
        } else {
            tutorialText.setText
                    ("Double tap on highlighted card to play.");
            tutorialNextButton.setVisibility(View.GONE);
        }
        // Bringing the bubble to the front and refreshing makes it draw over the hand cards.
        tutorialFrame.bringToFront();
        rootLayout.invalidate();
        refreshBoard();
    }
}
