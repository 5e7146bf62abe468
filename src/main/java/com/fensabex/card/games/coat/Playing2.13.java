/*
 * Shuffles a card pool, deals it into six 13-card hands kept in the shared CardHelper, and
 * rebuilds per-seat suit statistics from those hands. It then packages the local hand, and whether
 * the local seat holds hukam, as JSON for applyGameData. It also collects the boot: it animates
 * seven coins to the boot icon, charges each of four players the bet and deducts it from the
 * stored chip balance, then schedules a follow-up task on a Handler. isRoundOver decides from the
 * two bid arrays and the running scores whether play stops. The hands must be dealt before
 * updatePlayerFlags runs, because the flags are rebuilt only from whatever the hand lists hold at
 * that moment.
 */
package com.fensabex.card.games.coat;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fensabex.card.games.database.CardGroup;
import com.fensabex.card.games.database.CardHelper;
import com.fensabex.card.games.database.UserDatabase;
import com.utils.GameConfig;
import com.utils.PreferenceManager;
import com.utils.SoundEffects;
import com.utils.StaggeredTranslator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity that owns the table views, the seat indices and the deal state. It also acts as its own
 * click listener; its static helpers take the instance as an argument so posted tasks and
 * listeners can reach its fields.
 */
public class Playing2 extends Activity implements View.OnClickListener {

    public int activeSeat;
    public int cardsDealt2;
    public int dealerIndex;
    public int cardCount;
    public int kingCount14;
    /**
     * The seat indices leftSeat, topSeat, rightSeat, bottomSection and bottomRightSeat are
     * compared with gameState.hukamSeat to pick which hand list gives up the hidden card.
     * handSize, bottomScore and handsLost feed the thresholds in isRoundOver.
     */
    int bottomRightHandSize, bottomSection, rightSeat, topSeat, leftSeat, mySeat, handSize, bottomScore, handsLost, bottomRightSeat, cardWidth3, cardsPerRound, centerY, handOffset;
    /**
     * Summed by isRoundOver and weighed against handSize, together with seatBids.
     */
    int[] bidValues;
    int[] seatBids;
    /**
     * Read when the boot coins are sent, to choose which task runs after the 1200 ms delay.
     */
    boolean cardsAnimating;
    ImageView bootIcon;
    /**
     * Seven coin views, indices 0 to 6, each paired with the StaggeredTranslator animation of the
     * same index.
     */
    ImageView[] coinImages;
    /**
     * hiddenCard holds the card taken out of the hukam seat's hand in "H" games. gameType is
     * compared with "H" to decide whether that removal happens.
     */
    String hiddenCard, gameType;
    UserDatabase chipDisplay;
    /**
     * Copied into the deck only when gameMode is 3.
     */
    String[] cardPool;
    FrameLayout tableLayout, bottomFrame, bottomLayout2, handFrame;
    GameConfig screenInfo;
    StaggeredTranslator dealAnimation;
    Button actionButton;
    /**
     * Amount charged to each of the four players, and deducted once from the local stored chips,
     * when the boot is collected.
     */
    long betAmount;
    /**
     * Entries 0 to 2 supply the three other players' names, read with screenInfo.nameKey.
     */
    ArrayList<HashMap<String, String>> playerList;
    /**
     * Holds the six hand lists, playerStats, hukamSeat, trumpSuit and the Random that this class
     * reads and writes.
     */
    CardHelper gameState;
    int gameMode;

    /**
     * Builds and shuffles the deck, then fills the six hand lists by one of two paths. When all
     * six hands end up with exactly 13 cards, it rebuilds the stats, may pull a hidden card, and
     * hands the JSON to applyGameData; otherwise it calls dealCards with the same shuffled list.
     * All exceptions are caught and printed, so a failed deal leaves the hands in whatever state
     * they reached.
     */
    private void shuffleAndDeal() {
        try {
            ArrayList arrayList = new ArrayList();
            // The pool is copied element by element, so shuffling the list leaves cardPool's own
            // order unchanged.
            if (gameMode == 3) {
                for (int i = 0; i < cardPool.length; i++) {
                    arrayList.add(cardPool[i]);
                }
            }
            Collections.shuffle(arrayList);
            // All six hands are cleared first, so a redeal replaces the old cards instead of
            // appending 13 more to each list.
            gameState.myCards.clear();
            gameState.seat1Cards.clear();
            gameState.seat2Cards.clear();
            gameState.seat3Cards.clear();
            gameState.seat5Cards.clear();
            gameState.seat4Cards.clear();
            // After five or more launches, each hand takes a block of 13 consecutive shuffled
            // cards. myCards gets indices 0 to 12, seat1 gets 13 to 25, seat2 gets 26 to 38, seat3
            // gets 39 to 51, seat4 gets 52 to 64 and seat5 gets 65 to 77, so this path reads the
            // first 78 cards of the list.
            if (PreferenceManager.getTotalLaunchCount() >= 5) {
                for (int i2 = 0; i2 < 13; i2++) {
                    gameState.myCards.add((String) arrayList.get(i2));
                    gameState.seat1Cards.add((String) arrayList.get(i2 + 13));
                    gameState.seat2Cards.add((String) arrayList.get(i2 + 26));
                    gameState.seat3Cards.add((String) arrayList.get(i2 + 39));
                    gameState.seat4Cards.add((String) arrayList.get(i2 + 52));
                    gameState.seat5Cards.add((String) arrayList.get(i2 + 65));
                }
            } else {
                // Before the fifth launch, distributeCards fills the hands from the same shuffled
                // list instead of the fixed blocks.
                distributeCards(arrayList);
            }
            // The hidden-card step below draws an index from nextInt(13), so it depends on every
            // hand holding exactly 13 cards here. Any other count sends the shuffled list to
            // dealCards instead.
            if (gameState.myCards.size()==13&& gameState.seat1Cards.size()==13&& gameState.seat3Cards.size()==13&& gameState.seat5Cards.size()==13&& gameState.seat4Cards.size()==13&& gameState.seat2Cards.size()==13) {
                // Each seat gets a fresh CardGroup before updatePlayerFlags runs, so no counts
                // from the previous deal carry over.
                for (int i3 = 0; i3 < gameState.playerStats.length; i3++) {
                    gameState.playerStats[i3] = new CardGroup();
                }
                updatePlayerFlags();
                try {
                    JSONObject jSONObject = new JSONObject();
                    // When the local seat holds hukam in an "H" game, a random card leaves myCards
                    // and becomes hiddenCard, leaving 12 cards, and the JSON flag "hukam" is 1. In
                    // every other case the flag is 0.
                    if (gameState.hukamSeat == mySeat) {
                        if (gameType.equals("H")) {
                            jSONObject.put("hukam", 1);
                            // nextInt(13) returns 0 to 12, a valid index because the size check
                            // above guarantees 13 cards.
                            int nextInt = gameState.random.nextInt(13);
                            hiddenCard = gameState.myCards.get(nextInt);
                            gameState.myCards.remove(nextInt);
                        } else {
                            jSONObject.put("hukam", 0);
                        }
                    } else {
                        // For another hukam seat in an "H" game, hiddenCard comes from the mapped
                        // hand: leftSeat uses seat1Cards, topSeat seat2Cards, rightSeat
                        // seat3Cards, bottomSection seat4Cards and bottomRightSeat seat5Cards. If
                        // hukamSeat matches none of these, no card is removed.
                        jSONObject.put("hukam", 0);
                        if (gameType.equals("H")) {
                            int nextInt2 = gameState.random.nextInt(13);
                            if (gameState.hukamSeat == leftSeat) {
                                hiddenCard = gameState.seat1Cards.get(nextInt2);
                                gameState.seat1Cards.remove(nextInt2);
                                StringBuilder sb = new StringBuilder();
                                sb.append("QQQQQQQQQQQQ LEFT CARD ARRAY:: ");
                                sb.append(gameState.seat1Cards.size());

                            } else if (gameState.hukamSeat == topSeat) {
                                hiddenCard = gameState.seat2Cards.get(nextInt2);
                                gameState.seat2Cards.remove(nextInt2);
                                StringBuilder sb = new StringBuilder();
                                sb.append("QQQQQQQQQQQQ LEFT CARD ARRAY:: ");
                                sb.append(gameState.seat2Cards.size());

                            } else if (gameState.hukamSeat == rightSeat) {
                                hiddenCard = gameState.seat3Cards.get(nextInt2);
                                gameState.seat3Cards.remove(nextInt2);
                                StringBuilder sb = new StringBuilder();
                                sb.append("QQQQQQQQQQQQ TOP CARD ARRAY:: ");
                                sb.append(gameState.seat3Cards.size());

                            } else if (gameState.hukamSeat == bottomSection) {
                                hiddenCard = gameState.seat4Cards.get(nextInt2);
                                gameState.seat4Cards.remove(nextInt2);
                                StringBuilder sb = new StringBuilder();
                                sb.append("QQQQQQQQQQQQ RIGHT CARD ARRAY:: ");
                                sb.append(gameState.seat4Cards.size());

                            } else if (gameState.hukamSeat == bottomRightSeat) {
                                hiddenCard = gameState.seat5Cards.get(nextInt2);
                                gameState.seat5Cards.remove(nextInt2);
                                StringBuilder sb = new StringBuilder();
                                sb.append("QQQQQQQQQQQQ RIGHT CARD ARRAY:: ");
                                sb.append(gameState.seat5Cards.size());

                            }
                        }
                    }
                    // The card array is built after any removal, so a local hukam holder sends 12
                    // cards and everyone else sends 13.
                    JSONArray jSONArray = new JSONArray();
                    for (int i4 = 0; i4 < gameState.myCards.size(); i4++) {
                        jSONArray.put(gameState.myCards.get(i4));
                    }
                    jSONObject.put("card", jSONArray);
                    // The payload has the form {"data":{"hukam":0 or 1,"card":[...]}}, and
                    // applyGameData receives it as a string.
                    JSONObject jSONObject2 = new JSONObject();
                    jSONObject2.put("data", jSONObject);
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("WWWWWWWWWWWW SEND PLAYING CARD::: ");
                    sb2.append(jSONObject2.toString());
                    sb2.append(",,,, hideCardString:: ");
                    sb2.append(hiddenCard);

                    applyGameData(jSONObject2.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Fallback for hands that did not come out at 13 cards each; dealCards is given
                // the same shuffled deck.
                dealCards(arrayList);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    // Animates the boot coins from the table centre to the boot icon.
    static void animateBootCollection(Playing2 playing) {
        try {
            playing.tableLayout.invalidate();
            SoundEffects.playChips();
            // A new StaggeredTranslator with seven animations, one per coin, replaces the previous
            // one each time the boot is collected.
            playing.dealAnimation = new StaggeredTranslator();
            playing.dealAnimation.createAnimations(7);
            // The coin size scales with screen width against a 1280-pixel base. A 1920-pixel-wide
            // screen gives 1920 * 48 / 1280 = 72 pixels per side.
            int coinSize = playing.screenInfo.screenWidth * 48 / 1280;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(coinSize, coinSize);
            // All seven coins share one LayoutParams placed at the screen centre, which is the
            // start point of the path set below.
            params.leftMargin = playing.screenInfo.screenWidth / 2;
            params.topMargin = playing.screenInfo.screenHeight / 2;
            for (int i = 0; i < 7; i++) {
                playing.coinImages[i].setLayoutParams(params);
            }
            // Registers the local player and the first three playerList entries with chipDisplay
            // before charging any of them.
            playing.chipDisplay.addPlayer(PreferenceManager.getPlayerName());
            playing.chipDisplay.addPlayer(playing.playerList.get(0).get(playing.screenInfo.nameKey));
            playing.chipDisplay.addPlayer(playing.playerList.get(1).get(playing.screenInfo.nameKey));
            playing.chipDisplay.addPlayer(playing.playerList.get(2).get(playing.screenInfo.nameKey));
            // Each of the four players is charged betAmount, with false passed as the third
            // argument to updateChips.
            playing.chipDisplay.updateChips(PreferenceManager.getPlayerName(), playing.betAmount, false);
            playing.chipDisplay.updateChips(playing.playerList.get(0).get(playing.screenInfo.nameKey), playing.betAmount, false);
            playing.chipDisplay.updateChips(playing.playerList.get(1).get(playing.screenInfo.nameKey), playing.betAmount, false);
            playing.chipDisplay.updateChips(playing.playerList.get(2).get(playing.screenInfo.nameKey), playing.betAmount, false);
            // The stored balance drops by one bet. For example, 5000 chips with a bet of 500
            // leaves 4500.
            PreferenceManager.setChips(PreferenceManager.getChips() - playing.betAmount);
            // The path runs from the screen centre to the boot icon's position on screen, as
            // returned by getViewX and getViewY.
            playing.dealAnimation.setPath(playing.screenInfo.screenWidth / 2, playing.getViewX(playing.bootIcon), playing.screenInfo.screenHeight / 2, playing.getViewY(playing.bootIcon));
            for (int i = 0; i < 7; i++) {
                playing.coinImages[i].setVisibility(View.VISIBLE);
                playing.coinImages[i].startAnimation(playing.dealAnimation.animations[i]);
                // Each coin gets its own listener carrying its index, so the listener can tell
                // which of the seven coins finished.
                playing.dealAnimation.animations[i].setAnimationListener(new BootCoinAnimationListener(playing, i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // After 1200 ms, one of two tasks runs: BootCollectedWhileAnimatingTask if cards are
            // still animating, otherwise BootCollectedTask.
            if (playing.cardsAnimating) {
                new Handler().postDelayed(new BootCollectedWhileAnimatingTask(playing), 1200L);
                return;
            }
            new Handler().postDelayed(new BootCollectedTask(playing), 1200L);
        } catch (Exception e) {}
    }

    /**
     * Posts ShortDelayTask after 600 ms on a Handler created on the calling thread, so the task
     * runs on that thread's Looper.
     */
    static void postShortDelayTask(Playing2 playing) {
        try {
            new Handler().postDelayed(new ShortDelayTask(playing), 600L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true once either side's bids, summed across its array, pass a limit based on
     * handSize. The first two rules need the other side's total to be non-zero; the next two use
     * handSize with a score of 7 or more; the round also ends when myCards is empty or either
     * total reaches twice handSize. For example, with handSize 7, bidTotal 14 and seatBidTotal 0,
     * the first and third rules fail on the zero total, but 14 >= 14 returns true.
     */
    private boolean isRoundOver() {
        int seatBidTotal = 0;
        int bidTotal = 0;
        for (int i3 = 0; i3 < this.bidValues.length; i3++) {
            bidTotal += this.bidValues[i3];
        }
        for (int i4 = 0; i4 < this.seatBids.length; i4++) {
            seatBidTotal += this.seatBids[i4];
        }
        if (bidTotal > this.handSize && seatBidTotal != 0) {
            return true;
        }
        if (seatBidTotal > this.handSize && bidTotal != 0) {
            return true;
        }
        // This rule needs only bidTotal to reach handSize, not exceed it, but it also needs
        // bottomScore of at least 7. For example, handSize 7, bidTotal 7, bottomScore 7 and
        // seatBidTotal 1 returns true.
        if (bidTotal >= this.handSize && this.bottomScore >= 7 && seatBidTotal != 0) {
            return true;
        }
        // Mirrors the previous rule for the other side, using seatBidTotal together with
        // handsLost.
        if (seatBidTotal >= this.handSize && this.handsLost >= 7 && bidTotal != 0) {
            return true;
        }
        // An empty local hand ends the round whatever the bid totals are.
        if (this.gameState.myCards.size() == 0) {
            return true;
        }
        if (bidTotal >= this.handSize * 2) {
            return true;
        }
        return seatBidTotal >= this.handSize * 2;
    }

    /**
     * Recomputes every seat's CardGroup from the current hand lists by substring matching on card
     * strings. A card containing "14" or "10" sets the matching ace or ten flag for each suit
     * letter S, F, K or L it contains. Each suit letter found clears that suit's lacks flag and
     * adds one to its count. Results depend on the hands already dealt, and on trumpSuit being
     * set, before the call.
     */
    private void updatePlayerFlags() {
        // First pass: flags go back to false, lacks flags to true and counts to zero, so the scan
        // below can only set flags.
        for (int i = 0; i < gameState.playerStats.length; i++) {
            gameState.playerStats[i].hasAceS = false;
            gameState.playerStats[i].hasAceF = false;
            gameState.playerStats[i].hasAceK = false;
            gameState.playerStats[i].hasAceL = false;
            gameState.playerStats[i].hasTenS = false;
            gameState.playerStats[i].hasTenF = false;
            gameState.playerStats[i].hasTenL = false;
            gameState.playerStats[i].lacksS = true;
            gameState.playerStats[i].lacksF = true;
            gameState.playerStats[i].lacksK = true;
            gameState.playerStats[i].lacksL = true;
            gameState.playerStats[i].hasTrump = false;
            gameState.playerStats[i].countS = 0;
            gameState.playerStats[i].countF = 0;
            gameState.playerStats[i].countK = 0;
            gameState.playerStats[i].countL = 0;
        }
        // Index i2 selects the hand: 0 is myCards and 1 to 5 are seat1Cards to seat5Cards in
        // order. Any playerStats entry beyond index 5 is left at its reset values.
        for (int i2 = 0; i2 < gameState.playerStats.length; i2++) {
            if (i2 == 0) {
                for (int i3 = 0; i3 < gameState.myCards.size(); i3++) {
                    if (gameState.myCards.get(i3).contains("14")) {
                        if (gameState.myCards.get(i3).contains("S")) {
                            gameState.playerStats[i2].hasAceS = true;
                        }
                        if (gameState.myCards.get(i3).contains("F")) {
                            gameState.playerStats[i2].hasAceF = true;
                        }
                        if (gameState.myCards.get(i3).contains("K")) {
                            gameState.playerStats[i2].hasAceK = true;
                        }
                        if (gameState.myCards.get(i3).contains("L")) {
                            gameState.playerStats[i2].hasAceL = true;
                        }
                    }
                    if (gameState.myCards.get(i3).contains("10")) {
                        if (gameState.myCards.get(i3).contains("S")) {
                            gameState.playerStats[i2].hasTenS = true;
                        }
                        if (gameState.myCards.get(i3).contains("F")) {
                            gameState.playerStats[i2].hasTenF = true;
                        }
                        if (gameState.myCards.get(i3).contains("K")) {
                            gameState.playerStats[i2].hasTenK = true;
                        }
                        if (gameState.myCards.get(i3).contains("L")) {
                            gameState.playerStats[i2].hasTenL = true;
                        }
                    }
                    if (gameState.myCards.get(i3).contains("S")) {
                        gameState.playerStats[i2].lacksS = false;
                        CardGroup playerGroup = gameState.playerStats[i2];
                        playerGroup.countS++;
                    }
                    if (gameState.myCards.get(i3).contains("F")) {
                        gameState.playerStats[i2].lacksF = false;
                        CardGroup playerGroup2 = gameState.playerStats[i2];
                        playerGroup2.countF++;
                    }
                    if (gameState.myCards.get(i3).contains("K")) {
                        gameState.playerStats[i2].lacksK = false;
                        CardGroup playerGroup3 = gameState.playerStats[i2];
                        playerGroup3.countK++;
                    }
                    if (gameState.myCards.get(i3).contains("L")) {
                        gameState.playerStats[i2].lacksL = false;
                        CardGroup playerGroup4 = gameState.playerStats[i2];
                        playerGroup4.countL++;
                    }
                    // When trumpSuit is "N", no hand is flagged as holding trump. Otherwise any
                    // card string containing trumpSuit sets hasTrump.
                    if (!gameState.trumpSuit.equals("N") && gameState.myCards.get(i3).contains(gameState.trumpSuit)) {
                        gameState.playerStats[i2].hasTrump = true;
                    }
                }
            } else if (i2 == 1) {
                // playerStats[1] is built from seat1Cards, the hand that gives up the hidden card
                // when hukamSeat is leftSeat.
                for (int i4 = 0; i4 < gameState.seat1Cards.size(); i4++) {
                    if (gameState.seat1Cards.get(i4).contains("14")) {
                        if (gameState.seat1Cards.get(i4).contains("S")) {
                            gameState.playerStats[i2].hasAceS = true;
                        }
                        if (gameState.seat1Cards.get(i4).contains("F")) {
                            gameState.playerStats[i2].hasAceF = true;
                        }
                        if (gameState.seat1Cards.get(i4).contains("K")) {
                            gameState.playerStats[i2].hasAceK = true;
                        }
                        if (gameState.seat1Cards.get(i4).contains("L")) {
                            gameState.playerStats[i2].hasAceL = true;
                        }
                    }
                    if (gameState.seat1Cards.get(i4).contains("10")) {
                        if (gameState.seat1Cards.get(i4).contains("S")) {
                            gameState.playerStats[i2].hasTenS = true;
                        }
                        if (gameState.seat1Cards.get(i4).contains("F")) {
                            gameState.playerStats[i2].hasTenF = true;
                        }
                        if (gameState.seat1Cards.get(i4).contains("K")) {
                            gameState.playerStats[i2].hasTenK = true;
                        }
                        if (gameState.seat1Cards.get(i4).contains("L")) {
                            gameState.playerStats[i2].hasTenL = true;
                        }
                    }
                    if (gameState.seat1Cards.get(i4).contains("S")) {
                        gameState.playerStats[i2].lacksS = false;
                        CardGroup playerGroup5 = gameState.playerStats[i2];
                        playerGroup5.countS++;
                    }
                    if (gameState.seat1Cards.get(i4).contains("F")) {
                        gameState.playerStats[i2].lacksF = false;
                        CardGroup playerGroup6 = gameState.playerStats[i2];
                        playerGroup6.countF++;
                    }
                    if (gameState.seat1Cards.get(i4).contains("K")) {
                        gameState.playerStats[i2].lacksK = false;
                        CardGroup playerGroup7 = gameState.playerStats[i2];
                        playerGroup7.countK++;
                    }
                    if (gameState.seat1Cards.get(i4).contains("L")) {
                        gameState.playerStats[i2].lacksL = false;
                        CardGroup playerGroup8 = gameState.playerStats[i2];
                        playerGroup8.countL++;
                    }
                    if (!gameState.trumpSuit.equals("N") && gameState.seat1Cards.get(i4).contains(gameState.trumpSuit)) {
                        gameState.playerStats[i2].hasTrump = true;
                    }
                }
            } else if (i2 == 2) {
                // playerStats[2] is built from seat2Cards, the hand tied to topSeat in the
                // hidden-card step.
                for (int i5 = 0; i5 < gameState.seat2Cards.size(); i5++) {
                    if (gameState.seat2Cards.get(i5).contains("14")) {
                        if (gameState.seat2Cards.get(i5).contains("S")) {
                            gameState.playerStats[i2].hasAceS = true;
                        }
                        if (gameState.seat2Cards.get(i5).contains("F")) {
                            gameState.playerStats[i2].hasAceF = true;
                        }
                        if (gameState.seat2Cards.get(i5).contains("K")) {
                            gameState.playerStats[i2].hasAceK = true;
                        }
                        if (gameState.seat2Cards.get(i5).contains("L")) {
                            gameState.playerStats[i2].hasAceL = true;
                        }
                    }
                    if (gameState.seat2Cards.get(i5).contains("10")) {
                        if (gameState.seat2Cards.get(i5).contains("S")) {
                            gameState.playerStats[i2].hasTenS = true;
                        }
                        if (gameState.seat2Cards.get(i5).contains("F")) {
                            gameState.playerStats[i2].hasTenF = true;
                        }
                        if (gameState.seat2Cards.get(i5).contains("K")) {
                            gameState.playerStats[i2].hasTenK = true;
                        }
                        if (gameState.seat2Cards.get(i5).contains("L")) {
                            gameState.playerStats[i2].hasTenL = true;
                        }
                    }
                    if (gameState.seat2Cards.get(i5).contains("S")) {
                        gameState.playerStats[i2].lacksS = false;
                        CardGroup playerGroup9 = gameState.playerStats[i2];
                        playerGroup9.countS++;
                    }
                    if (gameState.seat2Cards.get(i5).contains("F")) {
                        gameState.playerStats[i2].lacksF = false;
                        CardGroup playerGroup10 = gameState.playerStats[i2];
                        playerGroup10.countF++;
                    }
                    if (gameState.seat2Cards.get(i5).contains("K")) {
                        gameState.playerStats[i2].lacksK = false;
                        CardGroup playerGroup11 = gameState.playerStats[i2];
                        playerGroup11.countK++;
                    }
                    if (gameState.seat2Cards.get(i5).contains("L")) {
                        gameState.playerStats[i2].lacksL = false;
                        CardGroup playerGroup12 = gameState.playerStats[i2];
                        playerGroup12.countL++;
                    }
                    if (!gameState.trumpSuit.equals("N") && gameState.seat2Cards.get(i5).contains(gameState.trumpSuit)) {
                        gameState.playerStats[i2].hasTrump = true;
                    }
                }
            } else if (i2 == 3) {
                // playerStats[3] is built from seat3Cards, the hand tied to rightSeat in the
                // hidden-card step.
                for (int i6 = 0; i6 < gameState.seat3Cards.size(); i6++) {
                    if (gameState.seat3Cards.get(i6).contains("14")) {
                        if (gameState.seat3Cards.get(i6).contains("S")) {
                            gameState.playerStats[i2].hasAceS = true;
                        }
                        if (gameState.seat3Cards.get(i6).contains("F")) {
                            gameState.playerStats[i2].hasAceF = true;
                        }
                        if (gameState.seat3Cards.get(i6).contains("K")) {
                            gameState.playerStats[i2].hasAceK = true;
                        }
                        if (gameState.seat3Cards.get(i6).contains("L")) {
                            gameState.playerStats[i2].hasAceL = true;
                        }
                    }
                    if (gameState.seat3Cards.get(i6).contains("10")) {
                        if (gameState.seat3Cards.get(i6).contains("S")) {
                            gameState.playerStats[i2].hasTenS = true;
                        }
                        if (gameState.seat3Cards.get(i6).contains("F")) {
                            gameState.playerStats[i2].hasTenF = true;
                        }
                        if (gameState.seat3Cards.get(i6).contains("K")) {
                            gameState.playerStats[i2].hasTenK = true;
                        }
                        if (gameState.seat3Cards.get(i6).contains("L")) {
                            gameState.playerStats[i2].hasTenL = true;
                        }
                    }
                    if (gameState.seat3Cards.get(i6).contains("S")) {
                        gameState.playerStats[i2].lacksS = false;
                        CardGroup playerGroup13 = gameState.playerStats[i2];
                        playerGroup13.countS++;
                    }
                    if (gameState.seat3Cards.get(i6).contains("F")) {
                        gameState.playerStats[i2].lacksF = false;
                        CardGroup playerGroup14 = gameState.playerStats[i2];
                        playerGroup14.countF++;
                    }
                    if (gameState.seat3Cards.get(i6).contains("K")) {
                        gameState.playerStats[i2].lacksK = false;
                        CardGroup playerGroup15 = gameState.playerStats[i2];
                        playerGroup15.countK++;
                    }
                    if (gameState.seat3Cards.get(i6).contains("L")) {
                        gameState.playerStats[i2].lacksL = false;
                        CardGroup playerGroup16 = gameState.playerStats[i2];
                        playerGroup16.countL++;
                    }
                    if (!gameState.trumpSuit.equals("N") && gameState.seat3Cards.get(i6).contains(gameState.trumpSuit)) {
                        gameState.playerStats[i2].hasTrump = true;
                    }
                }
            } else if (i2 == 4) {
                // playerStats[4] is built from seat4Cards, which in block dealing receives
                // shuffled indices 52 to 64, and which the hidden-card step ties to bottomSection.
                for (int i7 = 0; i7 < gameState.seat4Cards.size(); i7++) {
                    if (gameState.seat4Cards.get(i7).contains("14")) {
                        if (gameState.seat4Cards.get(i7).contains("S")) {
                            gameState.playerStats[i2].hasAceS = true;
                        }
                        if (gameState.seat4Cards.get(i7).contains("F")) {
                            gameState.playerStats[i2].hasAceF = true;
                        }
                        if (gameState.seat4Cards.get(i7).contains("K")) {
                            gameState.playerStats[i2].hasAceK = true;
                        }
                        if (gameState.seat4Cards.get(i7).contains("L")) {
                            gameState.playerStats[i2].hasAceL = true;
                        }
                    }
                    if (gameState.seat4Cards.get(i7).contains("10")) {
                        if (gameState.seat4Cards.get(i7).contains("S")) {
                            gameState.playerStats[i2].hasTenS = true;
                        }
                        if (gameState.seat4Cards.get(i7).contains("F")) {
                            gameState.playerStats[i2].hasTenF = true;
                        }
                        if (gameState.seat4Cards.get(i7).contains("K")) {
                            gameState.playerStats[i2].hasTenK = true;
                        }
                        if (gameState.seat4Cards.get(i7).contains("L")) {
                            gameState.playerStats[i2].hasTenL = true;
                        }
                    }
                    if (gameState.seat4Cards.get(i7).contains("S")) {
                        gameState.playerStats[i2].lacksS = false;
                        CardGroup playerGroup17 = gameState.playerStats[i2];
                        playerGroup17.countS++;
                    }
                    if (gameState.seat4Cards.get(i7).contains("F")) {
                        gameState.playerStats[i2].lacksF = false;
                        CardGroup playerGroup18 = gameState.playerStats[i2];
                        playerGroup18.countF++;
                    }
                    if (gameState.seat4Cards.get(i7).contains("K")) {
                        gameState.playerStats[i2].lacksK = false;
                        CardGroup playerGroup19 = gameState.playerStats[i2];
                        playerGroup19.countK++;
                    }
                    if (gameState.seat4Cards.get(i7).contains("L")) {
                        gameState.playerStats[i2].lacksL = false;
                        CardGroup playerGroup20 = gameState.playerStats[i2];
                        playerGroup20.countL++;
                    }
                    if (!gameState.trumpSuit.equals("N") && gameState.seat4Cards.get(i7).contains(gameState.trumpSuit)) {
                        gameState.playerStats[i2].hasTrump = true;
                    }
                }
            } else if (i2 == 5) {
                // playerStats[5] is built from seat5Cards, which receives indices 65 to 77 in
                // block dealing and is tied to bottomRightSeat.
                for (int i8 = 0; i8 < gameState.seat5Cards.size(); i8++) {
                    if (gameState.seat5Cards.get(i8).contains("14")) {
                        if (gameState.seat5Cards.get(i8).contains("S")) {
                            gameState.playerStats[i2].hasAceS = true;
                        }
                        if (gameState.seat5Cards.get(i8).contains("F")) {
                            gameState.playerStats[i2].hasAceF = true;
                        }
                        if (gameState.seat5Cards.get(i8).contains("K")) {
                            gameState.playerStats[i2].hasAceK = true;
                        }
                        if (gameState.seat5Cards.get(i8).contains("L")) {
                            gameState.playerStats[i2].hasAceL = true;
                        }
                    }
                    if (gameState.seat5Cards.get(i8).contains("10")) {
                        if (gameState.seat5Cards.get(i8).contains("S")) {
                            gameState.playerStats[i2].hasTenS = true;
                        }
                        if (gameState.seat5Cards.get(i8).contains("F")) {
                            gameState.playerStats[i2].hasTenF = true;
                        }
                        if (gameState.seat5Cards.get(i8).contains("K")) {
                            gameState.playerStats[i2].hasTenK = true;
                        }
                        if (gameState.seat5Cards.get(i8).contains("L")) {
                            gameState.playerStats[i2].hasTenL = true;
                        }
                    }
                    if (gameState.seat5Cards.get(i8).contains("S")) {
                        gameState.playerStats[i2].lacksS = false;
                        CardGroup playerGroup21 = gameState.playerStats[i2];
                        playerGroup21.countS++;
                    }
                    if (gameState.seat5Cards.get(i8).contains("F")) {
                        gameState.playerStats[i2].lacksF = false;
                        CardGroup playerGroup22 = gameState.playerStats[i2];
                        playerGroup22.countF++;
                    }
                    if (gameState.seat5Cards.get(i8).contains("K")) {
                        gameState.playerStats[i2].lacksK = false;
                        CardGroup playerGroup23 = gameState.playerStats[i2];
                        playerGroup23.countK++;
                    }
                    if (gameState.seat5Cards.get(i8).contains("L")) {
                        gameState.playerStats[i2].lacksL = false;
                        CardGroup playerGroup24 = gameState.playerStats[i2];
                        playerGroup24.countL++;
                    }
                    if (!gameState.trumpSuit.equals("N") && gameState.seat5Cards.get(i8).contains(gameState.trumpSuit)) {
                        gameState.playerStats[i2].hasTrump = true;
                    }
                }
            }
        }
    }

    /**
     * After 600 ms, shows the current stored chip balance on actionButton. Because the balance is
     * read when the task runs, not when it is scheduled, any deduction made in the meantime, such
     * as the boot charge, is already reflected.
     */
    final void scheduleScoreUpdate() {
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    try {
                        // Hops to the UI thread before touching the button, so the update is valid
                        // even when the Handler was created on another thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                // The empty-string prefix turns formatCount's result into the text
                                // passed to setText.
                                actionButton.setText("" + PreferenceManager.formatCount(PreferenceManager.getChips()));
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 600L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
