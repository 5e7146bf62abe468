/*
 * Runs one table of a four-seat card game as an Android activity: it holds the hand, opponent and
 * table image views, the per-seat score and trick counters, and fixed lookup tables that turn card
 * codes into drawables and fan-layout angles. Game rules and hand contents live in the shared
 * CardHelper instance gameState, which both click listeners read and write. Tapping one of the
 * four suit icons stores that suit in gameState.selectedSuit and then calls dealCardToAll. Tapping
 * a hand card runs the follow-suit and selected-suit checks against gameState.leadSuit before
 * handing the slot index to playCard.
 */
package com.fensabex.card.games.coat;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fensabex.card.games.database.CardHelper;
import com.utils.GameConfig;
import java.util.ArrayList;
import java.util.HashMap;

public class Playing extends Activity implements View.OnClickListener
{

    /**
     * Static, so every instance of this activity shares one value, and it stays null until
     * something assigns it.
     */
    public static Handler handler = null;
    ImageView dealerBadge;
    FrameLayout bannerFrame;
    ImageView hukumChircutView;
    ImageView hukumFullyView;
    ImageView hukumHeartView;
    ImageView hukumKaliView;
    Animation tapAnimation;
    int collectTarget;
    int roundCount;

    final String singleSirMode = "SingleSir";
    final String doubleSirMode = "DoubleSir";
    final String doubleSirAceMode = "DoubleSirWithAceRule";

    private final String bottomUserNameKey = "bottom_user_name";
    private final String leftUserNameKey = "left_user_name";
    private final String topUserNameKey = "top_user_name";
    private final String rightUserNameKey = "right_user_name";
    private final String bottomUserIdKey = "bottom_user_id";
    private final String leftUserIdKey = "left_user_id";
    private final String topUserIdKey = "top_user_id";
    private final String rightUserIdKey = "right_user_id";

    /**
     * Seats run bottom 0, right 1, top 2, left 3. mySeat, rightSeat and topSeat below use a
     * separate numbering that starts at 1.
     */
    private final int bottomSeatIndex = 0;
    private final int leftSeatIndex = 3;
    private final int topSeatIndex = 2;
    private final int rightSeatIndex = 1;

    /**
     * cardViews and cardLeftMargins are parallel 13-slot arrays, one entry per card of a full
     * hand, indexed by the same slot number that cardClickListener passes to playCard.
     */
    ImageView[] cardViews = new ImageView[13];
    int[] cardLeftMargins = new int[13];

    int bottomScore = 0;
    int leftScore = 0;
    int topScore = 0;
    int rightScore = 0;
    int bottomTricks = 0;
    int leftTricks = 0;
    int topTricks = 0;
    int collectCount = 0;

    ImageView[] cardBackViews = new ImageView[13];
    boolean autoPlayEnabled = false;
    boolean bidRaised = false;
    boolean trickInProgress = false;
    boolean roundFinished = false;
    boolean dealingCards = false;
    int dealIndex = 0;
    int aceRankStart = 17;
    int maxCardOffset = 29;

    FrameLayout[] bottomPanel2 = new FrameLayout[4];
    ImageView[] bottomAvatar = new ImageView[4];
    TextView[] bottomNameView = new TextView[4];

    float scaleFactor = (float) 1.4;

    FrameLayout[] deckGreenCardFrames = new FrameLayout[4];
    ImageView[] deckGreenCardIcons = new ImageView[4];
    TextView[] deckGreenCounters = new TextView[4];
    FrameLayout[] deckRedCardFramesWinner = new FrameLayout[4];
    ImageView[] deckRedCardIconsWinner = new ImageView[4];
    TextView[] deckRedCountersWinner = new TextView[4];
    FrameLayout[] bottomSeatFrames = new FrameLayout[4];
    ImageView[] bottomSeatIcons = new ImageView[4];
    TextView[] bottomSeatLabels = new TextView[4];
    ImageView[] tableCardViews = new ImageView[5];

    /**
     * hukamCodes and hukamImages pair by index, giving S with chircut, F with fully, L with heart
     * and K with kali. hukumClickListener stores the same letter for each icon.
     */
    String[] hukamCodes = new String[]{"S", "F", "L", "K"};
    int[] hukamImages = new int[]{R.drawable.hukum_chircut_icon, R.drawable.hukum_fully_icon, R.drawable.hukum_heart_icon, R.drawable.hukum_kali_icon};

    int cardWidth = 178;
    int cardHeight = 130;
    int startX = 0;
    int startY = 0;
    boolean canDeal = true;
    int activeSeat = -1;
    boolean canPlay = true;
    boolean isMyTurn = false;
    boolean cardPlayed = false;

    int mySeat = 1;
    int playerCount = 4;
    int topSeat = 3;
    int rightSeat = 2;
    int turnCount = 0;
    long animationDuration = 300L;
    String highCard = "";
    int passCount = 0;
    boolean roundStarted = false;
    boolean hukumDeclared = false;
    boolean firstTrickFree = true;
    int dealerIndex = 0;
    int leaderIndex = 0;
    HashMap<String, String> cardMap = new HashMap<>();
    /**
     * Color.argb puts alpha first, so highlightColor is grey 77,77,77 at alpha 150 of 255, and
     * dimColor is fully transparent.
     */
    int highlightColor = Color.argb(150, 77, 77, 77);
    int dimColor = Color.argb(0, 0, 0, 0);
    boolean isTutorial = false;
    int tutorialStep = 0;
    int tutorialPhase = 0;
    boolean gamePaused = false;
    boolean gameOver = false;
    boolean showHints = true;
    long dealDelayMs = 100L;
    /**
     * "N" is the marker cardClickListener compares gameState.leadSuit against to mean that no lead
     * suit is set yet.
     */
    String currentSuit = "N";
    String gameMode = singleSirMode;
    boolean sirDeclared = false;
    boolean aceRuleActive = false;
    boolean resultShown = false;
    boolean gameStarted = false;
    int[] firstIdRange = new int[]{27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39};
    int[] secondIdRange = new int[]{45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57};

    GameConfig screenMetrics = GameConfig.getInstance();
    ImageView[] coinViews = new ImageView[10];
    ImageView[] leftCardViews = new ImageView[13];
    ImageView[] topCardViews = new ImageView[13];
    ImageView[] rightCardViews = new ImageView[13];
    String hiddenCardString = "N";
    int currentRound = 1;
    int currentGame = 1;
    int bidSeat = 0;
    int bidValue = 0;
    int seatCount = 4;
    /**
     * Built during field initialisation with this activity as its argument, so it exists before
     * any lifecycle callback runs. Its playerCards, leadSuit and selectedSuit fields are the state
     * both listeners share.
     */
    CardHelper gameState = new CardHelper(this);
    ArrayList<HashMap<String, String>> deckEntries = new ArrayList<>();
    int minBet = 1000;
    int maxBet = 15000000;
    boolean betPlaced = false;
    boolean betWon = false;
    boolean bestCardFlag = false;

    int bottomTotal = 0;
    int bottomPlayCount = 0;
    int leftTotal = 0;
    int topTotal = 0;
    int bidTotal = 0;
    int lastWinnerSeat = -1;

    // Card codes are "{suit}-{rank}", rank 14 being the ace
    String[] cardCodes = new String[]{
            "S-14", "S-2", "S-3", "S-4", "S-5", "S-6", "S-7", "S-8", "S-9", "S-10", "S-11", "S-12", "S-13",
            "F-14", "F-2", "F-3", "F-4", "F-5", "F-6", "F-7", "F-8", "F-9", "F-10", "F-11", "F-12", "F-13",
            "K-14", "K-2", "K-3", "K-4", "K-5", "K-6", "K-7", "K-8", "K-9", "K-10", "K-11", "K-12", "K-13",
            "L-14", "L-2", "L-3", "L-4", "L-5", "L-6", "L-7", "L-8", "L-9", "L-10", "L-11", "L-12", "L-13"};

    /**
     * Same 52 codes in the same order as cardCodes, each with "-0" appended, so one index
     * addresses the same card in both arrays.
     */
    String[] cardCodesWithZero = new String[]{
            "S-14-0", "S-2-0", "S-3-0", "S-4-0", "S-5-0", "S-6-0", "S-7-0", "S-8-0", "S-9-0", "S-10-0", "S-11-0", "S-12-0", "S-13-0",
            "F-14-0", "F-2-0", "F-3-0", "F-4-0", "F-5-0", "F-6-0", "F-7-0", "F-8-0", "F-9-0", "F-10-0", "F-11-0", "F-12-0", "F-13-0",
            "K-14-0", "K-2-0", "K-3-0", "K-4-0", "K-5-0", "K-6-0", "K-7-0", "K-8-0", "K-9-0", "K-10-0", "K-11-0", "K-12-0", "K-13-0",
            "L-14-0", "L-2-0", "L-3-0", "L-4-0", "L-5-0", "L-6-0", "L-7-0", "L-8-0", "L-9-0", "L-10-0", "L-11-0", "L-12-0", "L-13-0"};

    /**
     * Also 52 entries, 13 per suit in the order S, F, K, L. Each suit has seven "-0" codes (14 and
     * 8 to 13) followed by six "-1" codes (14 and 9 to 13).
     */
    String[] hukumCardCodes = new String[]{
            "S-14-0", "S-8-0", "S-9-0", "S-10-0", "S-11-0", "S-12-0", "S-13-0",
            "S-14-1", "S-9-1", "S-10-1", "S-11-1", "S-12-1", "S-13-1",
            "F-14-0", "F-8-0", "F-9-0", "F-10-0", "F-11-0", "F-12-0", "F-13-0",
            "F-14-1", "F-9-1", "F-10-1", "F-11-1", "F-12-1", "F-13-1",
            "K-14-0", "K-8-0", "K-9-0", "K-10-0", "K-11-0", "K-12-0", "K-13-0",
            "K-14-1", "K-9-1", "K-10-1", "K-11-1", "K-12-1", "K-13-1",
            "L-14-0", "L-8-0", "L-9-0", "L-10-0", "L-11-0", "L-12-0", "L-13-0",
            "L-14-1", "L-9-1", "L-10-1", "L-11-1", "L-12-1", "L-13-1"};

    /**
     * Four groups of 13 in the order c, f, k, l, each numbered 1 to 13, giving 52 entries. That is
     * the same length and group count as cardCodes.
     */
    int[] cardDrawables = new int[]{R.drawable.card_c_1, R.drawable.card_c_2, R.drawable.card_c_3, R.drawable.card_c_4, R.drawable.card_c_5, R.drawable.card_c_6, R.drawable.card_c_7, R.drawable.card_c_8, R.drawable.card_c_9, R.drawable.card_c_10, R.drawable.card_c_11, R.drawable.card_c_12, R.drawable.card_c_13, R.drawable.card_f_1, R.drawable.card_f_2, R.drawable.card_f_3, R.drawable.card_f_4, R.drawable.card_f_5, R.drawable.card_f_6, R.drawable.card_f_7, R.drawable.card_f_8, R.drawable.card_f_9, R.drawable.card_f_10, R.drawable.card_f_11, R.drawable.card_f_12, R.drawable.card_f_13, R.drawable.card_k_1, R.drawable.card_k_2, R.drawable.card_k_3, R.drawable.card_k_4, R.drawable.card_k_5, R.drawable.card_k_6, R.drawable.card_k_7, R.drawable.card_k_8, R.drawable.card_k_9, R.drawable.card_k_10, R.drawable.card_k_11, R.drawable.card_k_12, R.drawable.card_k_13, R.drawable.card_l_1, R.drawable.card_l_2, R.drawable.card_l_3, R.drawable.card_l_4, R.drawable.card_l_5, R.drawable.card_l_6, R.drawable.card_l_7, R.drawable.card_l_8, R.drawable.card_l_9, R.drawable.card_l_10, R.drawable.card_l_11, R.drawable.card_l_12, R.drawable.card_l_13};


    /**
     * Laid out entry for entry like cardDrawables, so one index picks the same card from the
     * plain, select and hukum drawable sets.
     */
    int[] rankImagesAlt = new int[]{R.drawable.card_select_c_1, R.drawable.card_select_c_2, R.drawable.card_select_c_3, R.drawable.card_select_c_4, R.drawable.card_select_c_5, R.drawable.card_select_c_6, R.drawable.card_select_c_7, R.drawable.card_select_c_8, R.drawable.card_select_c_9, R.drawable.card_select_c_10, R.drawable.card_select_c_11, R.drawable.card_select_c_12, R.drawable.card_select_c_13, R.drawable.card_select_f_1, R.drawable.card_select_f_2, R.drawable.card_select_f_3, R.drawable.card_select_f_4, R.drawable.card_select_f_5, R.drawable.card_select_f_6, R.drawable.card_select_f_7, R.drawable.card_select_f_8, R.drawable.card_select_f_9, R.drawable.card_select_f_10, R.drawable.card_select_f_11, R.drawable.card_select_f_12, R.drawable.card_select_f_13, R.drawable.card_select_k_1, R.drawable.card_select_k_2, R.drawable.card_select_k_3, R.drawable.card_select_k_4, R.drawable.card_select_k_5, R.drawable.card_select_k_6, R.drawable.card_select_k_7, R.drawable.card_select_k_8, R.drawable.card_select_k_9, R.drawable.card_select_k_10, R.drawable.card_select_k_11, R.drawable.card_select_k_12, R.drawable.card_select_k_13, R.drawable.card_select_l_1, R.drawable.card_select_l_2, R.drawable.card_select_l_3, R.drawable.card_select_l_4, R.drawable.card_select_l_5, R.drawable.card_select_l_6, R.drawable.card_select_l_7, R.drawable.card_select_l_8, R.drawable.card_select_l_9, R.drawable.card_select_l_10, R.drawable.card_select_l_11, R.drawable.card_select_l_12, R.drawable.card_select_l_13};


    int[] alternateCardDrawables = new int[]{R.drawable.card_hukum_c_1, R.drawable.card_hukum_c_2, R.drawable.card_hukum_c_3, R.drawable.card_hukum_c_4, R.drawable.card_hukum_c_5, R.drawable.card_hukum_c_6, R.drawable.card_hukum_c_7, R.drawable.card_hukum_c_8, R.drawable.card_hukum_c_9, R.drawable.card_hukum_c_10, R.drawable.card_hukum_c_11, R.drawable.card_hukum_c_12, R.drawable.card_hukum_c_13, R.drawable.card_hukum_f_1, R.drawable.card_hukum_f_2, R.drawable.card_hukum_f_3, R.drawable.card_hukum_f_4, R.drawable.card_hukum_f_5, R.drawable.card_hukum_f_6, R.drawable.card_hukum_f_7, R.drawable.card_hukum_f_8, R.drawable.card_hukum_f_9, R.drawable.card_hukum_f_10, R.drawable.card_hukum_f_11, R.drawable.card_hukum_f_12, R.drawable.card_hukum_f_13, R.drawable.card_hukum_k_1, R.drawable.card_hukum_k_2, R.drawable.card_hukum_k_3, R.drawable.card_hukum_k_4, R.drawable.card_hukum_k_5, R.drawable.card_hukum_k_6, R.drawable.card_hukum_k_7, R.drawable.card_hukum_k_8, R.drawable.card_hukum_k_9, R.drawable.card_hukum_k_10, R.drawable.card_hukum_k_11, R.drawable.card_hukum_k_12, R.drawable.card_hukum_k_13, R.drawable.card_hukum_l_1, R.drawable.card_hukum_l_2, R.drawable.card_hukum_l_3, R.drawable.card_hukum_l_4, R.drawable.card_hukum_l_5, R.drawable.card_hukum_l_6, R.drawable.card_hukum_l_7, R.drawable.card_hukum_l_8, R.drawable.card_hukum_l_9, R.drawable.card_hukum_l_10, R.drawable.card_hukum_l_11, R.drawable.card_hukum_l_12, R.drawable.card_hukum_l_13};
    /**
     * Row r holds 13 - r angles, from 13 down to 1, symmetric around 0. A fan of n cards therefore
     * fits row 13 - n. For example, 5 cards use row 8: -5, -3, 0, 3, 5.
     */
    int[][] cardRotations = new int[][]{{-13, -11, -9, -7, -5, -3, 0, 3, 5, 7, 9, 11, 13},
            {-13, -11, -9, -7, -5, -3, 0, 3, 5, 7, 9, 11}, {-11, -9, -7, -5, -3, 0, 3, 5, 7, 9, 11},
            {-11, -9, -7, -5, -3, 0, 3, 5, 7, 9}, {-9, -7, -5, -3, 0, 3, 5, 7, 9}, {-9, -7, -5, -3, 0, 3, 5, 7},
            {-7, -5, -3, 0, 3, 5, 7}, {-7, -5, -3, 0, 3, 5}, {-5, -3, 0, 3, 5}, {-6, -4, 3, 4}, {-3, 0, 3}, {0, 0},
            {0}};
    /**
     * Same shape as cardRotations, one value per angle. Each value grows as the matching angle
     * moves away from 0, so row 8 gives 30, 11, 0, 11, 30 for angles -5, -3, 0, 3, 5.
     */
    int[][] cardOffsets = new int[][]{{195, 130, 85, 55, 30, 11, 0, 11, 30, 55, 85, 130, 195},
            {195, 130, 85, 55, 30, 11, 0, 11, 30, 55, 85, 130}, {130, 85, 55, 30, 11, 0, 11, 30, 55, 85, 130},
            {130, 85, 55, 30, 11, 0, 11, 30, 55, 85}, {85, 55, 30, 11, 0, 11, 30, 55, 85},
            {85, 55, 30, 11, 0, 11, 30, 55}, {55, 30, 11, 0, 11, 30, 55}, {55, 30, 11, 0, 11, 30},
            {30, 11, 0, 11, 30}, {30, 11, 0, 11}, {11, 0, 11}, {0, 0}, {0}};

    String gameToken = "";
    boolean adFree = false;
    long[] betAmounts = new long[]{100L, 250L, 500L, 1000L, 2500L, 5000L};
    long[] timerDurations = new long[]{300000L, 600000L, 1200000L, 2700000L, 5400000L, 7200000L};
    private int countFw = 0;
    private long clickCooldownMs = 1000L;
    private int animDuration = 800;
    boolean clickLocked = false;
    private long lastSuitClickTime = 0L;

    /**
     * Handles the four suit icons. Outside the tutorial, a tap disables the tapped icon, records
     * its letter as gameState.selectedSuit, shows bannerFrame and then deals.
     */
    private View.OnClickListener hukumClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Ignore clicks within one second of the previous one
            if ((SystemClock.elapsedRealtime() - lastSuitClickTime) < 1000)
            {
                return;
            }
            // The timestamp is refreshed before the view is identified, so even a tap that a
            // tutorial branch then ignores restarts the one-second window.
            lastSuitClickTime = SystemClock.elapsedRealtime();
            if (v == hukumChircutView)
            {
                // In the tutorial this icon does nothing: no animation, no suit stored, no deal.
                if (isTutorial) return;
                hukumChircutView.startAnimation(tapAnimation);
                hukumChircutView.setEnabled(false);
                // The suit is written to gameState before dealCardToAll is called, so the deal
                // starts with the choice already recorded.
                gameState.selectedSuit = "S";
                bannerFrame.setVisibility(View.VISIBLE);
                dealCardToAll();
            } else if (v == hukumFullyView)
            {
                if (isTutorial) return;
                hukumFullyView.startAnimation(tapAnimation);
                hukumFullyView.setEnabled(false);
                gameState.selectedSuit = "F";
                bannerFrame.setVisibility(View.VISIBLE);
                dealCardToAll();
            } else if (v == hukumHeartView)
            {
                hukumHeartView.startAnimation(tapAnimation);
                // In the tutorial the heart icon only animates and shows the banner. It stays
                // enabled, and neither a suit nor a deal is triggered.
                if (isTutorial)
                {
                    bannerFrame.setVisibility(View.VISIBLE);
                } else
                {
                    hukumHeartView.setEnabled(false);
                    gameState.selectedSuit = "L";
                    bannerFrame.setVisibility(View.VISIBLE);
                    dealCardToAll();
                }
            } else if (v == hukumKaliView)
            {
                if (isTutorial) return;
                hukumKaliView.startAnimation(tapAnimation);
                hukumKaliView.setEnabled(false);
                gameState.selectedSuit = "K";
                bannerFrame.setVisibility(View.VISIBLE);
                dealCardToAll();
            }
        }
    };

    private long lastCardClickTime = 0L;
    /**
     * Indexed by tutorialStep. Each entry is matched by substring against the hand entry at the
     * tapped slot.
     */
    private String[] tutorialCards = new String[]{"F-12-1", "S-14-0", "L-11-0", "K-10-0", "S-8-0", "L-13-0", "S-13-1", "S-11-0", "K-10-1", "K-9-0", "K-13-1", "S-11-1", "K-14-0"};

    /**
     * Scans cardViews to find the tapped slot, then applies the play rules. A slot that breaks a
     * rule is skipped with continue, so the tap has no effect and the player can tap again.
     */
    private View.OnClickListener cardClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            try
            {
                for (int i = 0; i < cardViews.length; i++)
                {
                    // All three conditions must hold, so taps while canPlay or isMyTurn is false
                    // fall through without playing.
                    if (view == cardViews[i] && canPlay && isMyTurn)
                    {
                        if (isTutorial)
                        {
                            // In the tutorial only the scripted card may be played
                            try
                            {
                                // contains is a substring test. The hand entry only has to include
                                // the scripted code, for example "S-14-0". If the slot or
                                // tutorialStep is out of range, the exception is printed and
                                // nothing is played.
                                if (gameState.playerCards.get(i).contains(tutorialCards[tutorialStep]))
                                {
                                    playCard(i);
                                }
                            } catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        } else
                        {
                            // With no lead suit set, the tapped card is played with no rule check
                            // at all.
                            if (!gameState.leadSuit.equals("N"))
                            {
                                if (hasLeadSuitCard())
                                {
                                    // Must follow the lead suit
                                    if (!gameState.playerCards.get(i).contains(gameState.leadSuit))
                                    {
                                        // Reached when the player holds a lead-suit card but
                                        // tapped another suit. For example, with leadSuit "K", an
                                        // entry "S-8-0" lacks "K" and is refused. The test is a
                                        // substring one, so leadSuit only has to appear anywhere
                                        // in the code.
                                        continue;
                                    }
                                } else if (hukumDeclared)
                                {
                                    // Cleared as soon as this branch is entered, before the tapped
                                    // card is checked, so the flag is false even when the tap is
                                    // then refused.
                                    CardHelper.suitRuleFlag = false;
                                    // Once firstTrickFree is false, a player who cannot follow the
                                    // lead suit but holds a selectedSuit card must play one. While
                                    // firstTrickFree is true, any card is accepted here.
                                    if (!firstTrickFree && hasHukumCard()
                                            && !gameState.playerCards.get(i).contains(gameState.selectedSuit))
                                    {
                                        continue;
                                    }
                                }
                            }
                            // Reached for the first trick, for a card that passes the lead-suit or
                            // selected-suit test, or when no rule applies. Any exception from
                            // playCard is swallowed by the outer catch.
                            playCard(i);
                        }
                    }
                }
            } catch (Exception e)
            {
                // clicks that fail are ignored
            }
        }
    };

    private boolean cardsRevealed = false;


}
