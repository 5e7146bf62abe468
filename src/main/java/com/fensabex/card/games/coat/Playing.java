/*
 * Declares the state of an Android Activity that also acts as its own click listener. The state
 * covers views, animations, timers, counters and flags for a table laid out as four seats named
 * bottom, left, top and right. Only field declarations appear, so every object reference starts as
 * null, every number as zero and every boolean as false until something assigns it. The key
 * fields have no value and nothing reads them.
 */
package com.fensabex.card.games.coat;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.os.Vibrator;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View.OnClickListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fensabex.card.games.database.CardHelper;
import com.fensabex.card.games.database.RoundData;
import com.fensabex.card.games.database.UserDatabase;
import com.messages.MessageCodes;
import com.utils.CircularImageView;
import com.utils.CrashHandler;
import com.utils.FlipImageView;
import com.utils.FontHolder;
import com.utils.GameConfig;
import com.utils.PreferenceManager;
import com.utils.SoundPlayer;
import com.utils.StaggeredTranslator;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Because the activity implements View.OnClickListener, it can pass itself to setOnClickListener
 * on many views. A single onClick then receives all those clicks and has to tell the views apart,
 * for example by id or by comparing references.
 */
public class Playing extends Activity implements View.OnClickListener {
    /**
     * Each seat has its start and end positions stored as int pairs. A position computed in float
     * has to be cast, which truncates toward zero, so 10.9f is stored as 10.
     */
    int leftStartX;
    int leftStartY;
    int topStartX;
    int topStartY;
    int rightStartX;
    int rightStartY;
    int bottomStartX;
    int bottomStartY;
    int topEndX;
    int topEndY;
    int leftEndX;
    int leftEndY;
    int rightEndX;
    int rightEndY;
    int bottomEndX;
    int bottomEndY;
    ImageView deckRightCard;
    ImageView deckLeftCard;
    ImageView deckBottomCard;
    ImageView deckTopCard;
    ImageView bottomPlayedCard;
    ImageView leftPlayedCard;
    ImageView topPlayedCard;
    ImageView rightPlayedCard;
    ImageView leftTurnArrow;
    ImageView topTurnArrow;
    TextView bottomScoreText;
    TextView leftScoreText;
    TextView topScoreText;
    TextView rightScoreText;
    ImageView bottomDealerIcon;
    ImageView leftDealerIcon;
    ImageView topDealerIcon;
    ImageView rightDealerIcon;
    ImageView trumpImage;
    int bottomAvatarX;
    int bottomAvatarY;
    int leftAvatarX;
    int leftAvatarY;
    int topAvatarX;
    int topAvatarY;
    int rightAvatarX;
    int rightAvatarY;
    ImageView rightTurnArrow;
    ImageView centerCardImage;
    ImageView backgroundImage;
    FrameLayout bottomPlayerFrame;
    FrameLayout leftPlayerFrame;
    FrameLayout topPlayerFrame;
    FrameLayout rightPlayerFrame;
    CircularImageView leftAvatar;
    CircularImageView topAvatar;
    CircularImageView rightAvatar;
    TextView bottomNameText;
    TextView leftNameText;
    TextView topNameText;
    TextView rightNameText;
    ImageView bottomTimerRing;
    ImageView leftTimerRing;
    ImageView topTimerRing;
    ImageView rightTimerRing;
    ImageView bottomStarIcon;
    ImageView leftStarIcon;
    ImageView topStarIcon;
    ImageView rightStarIcon;
    ImageView menuButtonImage;
    ImageView settingsButtonImage;
    ImageView soundButtonImage;
    FrameLayout leftTrickFrame;
    LinearLayout leftTrickRow;
    FrameLayout leftTrickCountFrame;
    TextView leftTrickCountText;
    FrameLayout topTrickFrame;
    LinearLayout topTrickRow;
    FrameLayout topTrickCountFrame;
    TextView topTrickCountText;
    FrameLayout rightTrickFrame;
    LinearLayout rightTrickRow;
    FrameLayout rightTrickCountFrame;
    TextView rightTrickCountText;
    ImageView chatButtonImage;
    ImageView emojiButtonImage;
    ImageView closeButtonImage;
    Button continueButton;
    FrameLayout resultFrame;
    FrameLayout bootFrame;
    TextView bootValueText;
    StaggeredTranslator dealTranslator;
    FlipImageView flipCardView;
    int dealCount;
    int dealRound;
    TextView messageText ;
    FrameLayout bottomTrickFrame;
    LinearLayout bottomTrickRow;
    FrameLayout bottomTrickCountFrame;
    TextView bottomTrickCountText;
    Animation fadeInAnim;
    /**
     * These four values are floats, matching the coordinate type of Android touch events, so
     * positions can be stored without casting.
     */
    float touchStartX;
    float touchStartY;
    float touchEndX;
    float touchEndY;
    /**
     * A java.util.Timer runs its tasks on its own background thread. Code in those tasks that
     * changes a view has to hand the work to the UI thread, for example by posting through a
     * Handler.
     */
  /**
   * Cancelled and cleared in handlePlayMessage every time any seat plays a card.
   */
    Timer turnTimer;
    ImageView trumpSuitImage;
    LinearLayout trumpRow;
    TextView trumpText;
    ImageView loaderImage;
    ObjectAnimator loaderAnimator;
    LinearLayout tipLayout;
    TextView tipText;
    Button tipButton;
    FrameLayout settingsFrame;
    TextView settingsTitleText;
    TextView settingsInfoText;
    ImageView spadeImage;
    ImageView heartImage;
    ImageView clubImage;
    ImageView diamondImage;
    ImageView selectedSuitImage;
    TextView winCountText;
    TextView lostCountText;
    TextView drawCountText;
    Animation slideInAnim;
    Animation slideOutAnim;
    Animation zoomInAnim;
    Animation zoomOutAnim;
    TextView coinText;
    TextView levelText;
    Button playAgainButton;
    LinearLayout leftButtonRow;
    LinearLayout rightButtonRow;
    Animation blinkAnim;
    FontHolder fontHolder;
    SoundPlayer soundPlayer;
    FrameLayout exitFrame;
    /**
     * A LayoutParams object is referenced, not copied, when it is stored here. If the same object
     * is set on several views, changing one of its fields affects all of them.
     */
    FrameLayout.LayoutParams cardParams;
    FrameLayout.LayoutParams centerCardParams;
    FrameLayout tutorialFrame ;
    TextView tutorialTitleText;
    TextView tutorialBodyText;
    TranslateAnimation moveToBottom;
    TranslateAnimation moveToLeft;
    TranslateAnimation moveToTop;
    TranslateAnimation moveToRight;
    ImageView movingCardImage;
    Animation scaleUpAnim;
    Animation scaleDownAnim;
    TextView toastText;
    FrameLayout.LayoutParams bottomCardParams;
    FrameLayout.LayoutParams leftCardParams;
    FrameLayout.LayoutParams topCardParams;
    FrameLayout.LayoutParams rightCardParams;
    FrameLayout popupFrame;
    Button popupButton;
    FrameLayout rootFrame;
    int selectedSuit;
    ImageView bottomCollectedImage;
    ImageView leftCollectedImage;
    ImageView topCollectedImage;
    ImageView rightCollectedImage;
    TextView teamScoreText;
    FrameLayout scoreFrame;
    TextView opponentScoreText;
    LinearLayout scoreRow;
    ImageView bottomBubbleImage;
    ImageView leftBubbleImage;
    ImageView topBubbleImage;
    ImageView rightBubbleImage;
    Animation bounceAnim;
    Animation rotateAnim;
    LinearLayout menuLayout;
    LinearLayout optionsLayout;
    LinearLayout helpLayout;
    /**
     * This is a second Timer with its own thread. Each Timer keeps its thread until cancel is
     * called on it.
     */
    Timer animationTimer;
    UserDatabase userDatabase;
    FrameLayout dimFrame;
    ImageView dimImage;
    /**
     * While true, robot moves are built but never handed to processCardPlayed.
     */
    boolean isPaused;
    int trickWinner;
    int trickStarter;
    FrameLayout mainFrame;
    ImageView handCardImage;
    ImageView handCardShadow;
    StaggeredTranslator collectTranslator;
    int screenWidth;
    int screenHeight;
    int centerX ;
    int centerY ;
    int cardGap;
    int cardOffset;
    int bottomCardY;
    int leftCardX;
    int topCardY;
	/**
	 * Positions of the four played-card views, used as animation start points: each move delta is
	 * pile position minus card position.
	 */
    int rightCardX;
    int dealerSeat;
    int currentSeat;
    int firstSeat;
    int trumpSeat;
    int roundNumber;
    int trickNumber;
    int handNumber;
    int playedCount;
    /**
     * These keys have no value; nothing assigns or reads them.
     */
    String preferencesName;
    String preferencesKeyCoins;
    String preferencesKeyLevel;
    private String userNameKey;
    private String levelPlayedKey;
    private String gamesPlayedKey;
    private String gameScoreKey;
    private String userIdKey;
    private String wonKey;
    private String lostKey;
    private String drawKey;
    /**
     * The four mode values have no value of their own; nothing reads them.
     */
    private int modeNone;
    private int modeKeyPress;
    private int modeSwipeLeft;
    private int modeSwipeRight;
    /**
     * Array fields hold null until an array is created. Once created, an array's length never
     * changes, so indexing past the allocated size throws ArrayIndexOutOfBoundsException.
     */
    ImageView[] handCardImages;
    int[] handCardIds;
    int rightTricks;
    int bottomCardCount;
    int leftCardCount;
    int topCardCount;
    int rightCardCount;
    ImageView[] dealtCardImages;
    boolean isDealing;
    boolean isAnimating;
    boolean isGameOver;
    boolean isSoundOn;
    boolean isVibrateOn;
    int playedCardCount;
    int dealStep;
    int selectedCardIndex;
    FrameLayout[] bottomTrickCardFrames;
    ImageView[] bottomTrickCardImages;
    TextView[] bottomTrickCardTexts;
    float cardScale;
    FrameLayout[] leftTrickCardFrames;
    ImageView[] leftTrickCardImages;
    TextView[] leftTrickCardTexts;
    FrameLayout[] topTrickCardFrames;
    ImageView[] topTrickCardImages;
    TextView[] topTrickCardTexts;
    FrameLayout[] rightTrickCardFrames;
    ImageView[] rightTrickCardImages;
    TextView[] rightTrickCardTexts;
    ImageView[] suitImages;
    String[] cardNames;
    int cardStartX;
    int cardStartY;
    int cardEndX;
    int cardEndY;
    boolean isTrumpChosen;
    int trumpSuit;
    boolean isFirstTrick;
    boolean isTrumpOpen;
    int teamScore;
    int opponentScore;
    int teamCoats;
    int opponentCoats;
    int timerTicks;
    /**
     * This value is a long because millisecond timestamps such as System.currentTimeMillis()
     * overflow an int. An int tops out at 2147483647 ms, which is about 24.8 days.
     */
    long lastClickTime;
    String leadSuit;
    int leadSeat;
    boolean isTimerRunning;
    int winningSeat;
    /**
     * Indexes tutorialCards and selects the tutorial message: the tutorial's tricks played so far.
     */
    int tutorialCount;
    boolean isExitShown;
    int coins;
    int level;
    boolean isBackPressed;
    boolean isResumed;
    boolean isClosing;
    /**
     * This amount is stored as a long. Mixing it with int fields such as coins widens the int, but
     * assigning the result back to an int needs a cast that can drop high bits.
     */
    /**
     * Stake passed to cardDeck.addCoins at the round result; on a win the user's stored balance
     * grows by twice this.
     */
    long betAmount;
    String userName;
    String userId;
    boolean tutorialEnabled;
    boolean hintsEnabled;
    boolean fastModeEnabled;
    int[] teamPoints;
    int[] opponentPoints;
    GameConfig appHelper;
    ImageView[] bottomHandImages;
    ImageView[] leftHandImages;
    ImageView[] topHandImages;
    ImageView[] rightHandImages;
    int trumpCallerSeat;
    int handsToWin;
    int consecutiveHands;
    CardHelper cardHelper;
	/**
	 * Incremented before each read in dealNextCard, so it points at the last card dealt and must
	 * start one below the first card to deal.
	 */
    int deckIndex;
    int deckSize;
    boolean isDealComplete;
    boolean isTrickComplete;
    boolean isCollecting;
    int handStartX;
    int handStartY;
    int handGap;
    int handWidth;
    int handHeight;
    int handRaise;
    String[] trumpCardCodes;
    String[] sortedCardCodes;
    int[] suitCounts;
    int[] rankValues;
    int[] seatOrder;
    /**
     * Each of these two int[][] fields is an array of row arrays. Allocating only the outer level,
     * for example new int[4][], leaves every row null until it is created, and rows may have
     * different lengths.
     */
    int[][] playerCards;
    int[][] playedCards;
    String lastMessage;
    boolean isBossMode;
    /**
     * The delays are longs, matching the millisecond type taken by Handler.postDelayed and
     * Timer.schedule. Each array stays null until it is allocated.
     */
    long[] dealDelays;
    long[] collectDelays;
    private int clickCount;
    private long startTime;
    /**
     * When false, the animateSeatNPlay methods skip the flight and put the card straight into its
     * final board view.
     */
    /**
     * True from onResume until the next onPause.
     */
    boolean animateCards;
    private String[] playerNames;
    private View.OnClickListener menuClickListener;

/*
 * Runs one table of a four-seat card game as an Android activity: it holds the hand, opponent and
 * table image views, the per-seat score and trick counters, and fixed lookup tables that turn card
 * codes into drawables and fan-layout angles. Game rules and hand contents live in the shared
 * CardHelper instance gameState, which both click listeners read and write. Tapping one of the
 * four suit icons stores that suit in gameState.trumpSuit and then calls dealCardToAll. Tapping
 * a hand card runs the follow-suit and selected-suit checks against gameState.leadSuit before
 * handing the slot index to playCard.
 */

    /**
     * Static, so every instance of this activity shares one value, and it stays null until
     * something assigns it.
     */
    /**
     * As a static field, this one Handler is shared by every instance of the class. Any instance
     * that assigns it replaces the value for all the others, and the value stays reachable after
     * the activity that set it has finished.
     */
	/**
	 * Static and created lazily in collectBootAmount, so every instance of this screen shares it,
	 * and tasks posted by an earlier screen can still run on it.
	 */
  /**
   * Shared by every instance because it is static; showHukam creates it on first use when it is
   * still null.
   */
	/**
	 * Static, so it is shared by every instance and is reachable from other classes without a
	 * reference to this activity.
	 */
	/**
	 * Static, so other components can post to the table through it. Each onCreate replaces it with
	 * a callback that returns false, so the Handler's own default handling gets every message.
	 */
    /**
     * Static, so every instance shares it. onDestroy sets it to null, so any code that posts
     * through it after the screen is gone must check for null first.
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

    final String singleSirModeName = "SingleSir";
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
	/**
	 * View i shows gameState.firstSeatCards entry i after showHandCards sorts the hand, so any code
	 * that indexes these views must use that sorted order.
	 */
    /**
     * Card views that loadHandFromJson dims with dimColor before it builds a new hand.
     */
    /**
     * One view per hand slot, where slot i shows handCards.get(i); slots past the hand size stay
     * hidden.
     */
	//Array to Store ImageViews
	/**
	 * Filled in onCreate from the ids my_card_1 to my_card_N, where N is the array length. Each
	 * entry gets cardClickListener.
	 */
    /**
     * onDestroy clears the image of every element. A null array or a null element throws, and the
     * surrounding catch then skips all the cleanup after it.
     */
    ImageView[] cardViews = new ImageView[13];
  /**
   * Rest left margin for each hand position, reused when a card is lowered or raised.
   */
    /**
     * Left margin per hand slot, rebuilt by layoutTableCards for the current hand size and reused
     * by layoutTutorial to place its bubble.
     */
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
	/**
	 * Turned on once either team total reaches 13; resetBoardState turns it off.
	 */
    boolean autoPlayEnabled;
    boolean bidRaised;
    boolean trickInProgress = false;
    boolean roundFinished = false;
    boolean dealingCards = false;
    int dealIndex = 0;
    int aceRankStart = 17;
    int maxCardOffset = 29;

    FrameLayout[] bottomPanel2 = new FrameLayout[4];
    /**
     * The cleanup loops index bottomAvatarb, bottomNameView and bottomNameTextView by
     * bottomAvatar.length. Each of those arrays must therefore be at least as long as this one.
     */
    ImageView[] bottomAvatar = new ImageView[4];
    TextView[] bottomNameView = new TextView[4];

    float scaleFactor = (float) 1.4;

    FrameLayout[] deckGreenCardFrames = new FrameLayout[4];
    ImageView[] deckGreenCardIcons = new ImageView[4];
    TextView[] deckGreenCounters = new TextView[4];
    FrameLayout[] deckRedCardFramesWinner = new FrameLayout[4];
    ImageView[] deckRedCardIconsWinner = new ImageView[4];
    TextView[] deckRedCountersWinner = new TextView[4];
	/**
	 * Despite the names, these three arrays hold the deck_green_..._winner frames, cards and
	 * counters.
	 */
    FrameLayout[] bottomSeatFrames = new FrameLayout[4];
    ImageView[] bottomSeatIcons = new ImageView[4];
    TextView[] bottomSeatLabels = new TextView[4];
    ImageView[] tableCardViews = new ImageView[5];

    /**
     * hukamCodes and hukamImages pair by index, giving S with chircut, F with fully, L with heart
     * and K with kali. hukumClickListener stores the same letter for each icon.
     */
  /**
   * Parallel to hukamImages: the image at index i is used when the trump code equals
   * hukamCodes[i].
   */
    String[] hukamCodes = new String[]{"S", "F", "L", "K"};
    int[] hukamImages = new int[]{R.drawable.hukum_chircut_icon, R.drawable.hukum_fully_icon, R.drawable.hukum_heart_icon, R.drawable.hukum_kali_icon};

    /**
     * Card size is kept as ints. Any scaled size also passes through an int cast before it can be
     * stored here, so fractions are dropped.
     */
    int cardWidth = 178;
  /**
   * Card size in pixels; it is cast to int whenever layout params are built for a hand card.
   */
    int cardHeight = 130;
    int startX = 0;
    int startY = 0;
    /**
     * One-shot latch: playCard sets it to true, and whichever path first sees it true clears it
     * and calls handleSeatTurn.
     */
    boolean canDeal = true;
    /**
     * Reset to -1 every time the hand is laid out again.
     */
    int activeSeat = -1;
	/**
	 * Gate for the local player's input: onTransferReceived clears it on every turn message and
	 * sets it again only for the local seat.
	 */
	/**
	 * Turn flags that resetTable puts back to canPlay true and cardThrown, cardPlayed and
	 * trickRunning false at the start of each trick.
	 */
    boolean canPlay = true;
    boolean isMyTurn;
    boolean cardPlayed = false;

	/**
	 * suitPoints matches against these values to choose a hand: mySeat uses seat0Cards, leftSeat
	 * uses seat3Cards, topSeat uses seat2Cards and rightSeat uses seat1Cards.
	 */
  /**
   * Seat numbers that incoming message seat fields and startSeat arguments are compared against.
   */
	/**
	 * Seat numbers that map a seat from incoming data to the bottom, right, left or top avatar; a
	 * seat matching none of them is not highlighted.
	 */
    /**
     * Seat numbers are 1-based: applyRoundResult reads the JSON card array at seat minus one.
     */
    /**
     * Seat ids; play runs in the cycle my, right, top, left, so with leftSeat leading, trick index
     * 1 is mySeat and index 3 is topSeat.
     */
    int mySeat = 1;
    int playerCount = 4;
    int topSeat = 3;
    int rightSeat = 2;
    int turnCount = 0;
    /**
     * Length in milliseconds of a played card's flight. The rotation in each animateSeatNPlay
     * method is timed from this value so that it ends together with the flight.
     */
    long animationDuration = 300L;
    /**
     * Highest trump-suit card of the last trick ranked by takeHighCardSeat.
     */
    String highCard = "";
    int passCount = 0;
    boolean roundStarted = false;
    boolean hukumDeclared = false;
    boolean firstTrickFree = true;
    int dealerIndex = 0;
    int leaderIndex = 0;
    /**
     * A HashMap's get returns null both for a missing key and for a key mapped to null. Callers
     * cannot tell these two cases apart without containsKey.
     */
    /**
     * Holds the per-seat names and ids under keys such as "left_user_name" and "top_user_id",
     * filled by dealPlayers and read when the first turn is announced.
     */
    HashMap<String, String> cardMap = new HashMap<>();
    /**
     * Color.argb puts alpha first, so highlightColor is grey 77,77,77 at alpha 150 of 255, and
     * dimColor is fully transparent.
     */
    /**
     * Applied as a colour filter to the spade, diamond and club buttons during the tutorial's
     * trump choice, so hearts stands out.
     */
    int highlightColor = Color.argb(150, 77, 77, 77);
  /**
   * Colour filters applied to hand cards: dimColor marks cards that may not be played, clearColor
   * removes the dimming.
   */
	/**
	 * Colour filters for hand cards: dimColor marks cards that cannot follow the led suit, and
	 * highlightColor marks playable ones.
	 */
	/**
	 * Colour filter that resetTable applies to every card view in the player's hand.
	 */
    int dimColor = Color.argb(0, 0, 0, 0);
    /**
     * When true, the banner gets no top margin, the pile uses its larger size without topOffset,
     * and the markers ignore the ad shift.
     */
	/**
	 * Set from the presence of the TUT extra, whatever its value.
	 */
    boolean isTutorial;
	/**
	 * Drives the tutorial branch in onClick; only some branches advance it, so a step that does
	 * not advance it repeats on the next tap unless other code moves it.
	 */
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
    String gameMode = singleSirModeName;
    boolean sirDeclared = false;
    boolean aceRuleActive = false;
    boolean resultShown = false;
    boolean gameStarted = false;
    int[] firstIdRange = new int[]{27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39};
    int[] secondIdRange = new int[]{45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57};

    /**
     * Supplies the screen width and height that collectTrickCards uses to find the board centre.
     */
    /**
     * Supplies baseWidth and baseHeight, the pixel size that every measurement in layoutViews is
     * scaled from. It must be set before that method runs.
     */
    GameConfig screenMetrics = GameConfig.getInstance();
	/**
	 * Coin images created at runtime and added hidden to magicBoxFrame. animateCoins flies them
	 * from the pot to a team label; each one is hidden again when its own animation ends.
	 */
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
	/**
	 * Shared game state: hands, table cards, lead and hukum suits and per-round records, read and
	 * written by every game method here.
	 */
    CardHelper gameState = new CardHelper(this);
    /**
     * This is a list of string maps, so each entry is a separate HashMap. Its null default means
     * the list itself must be created before add or get is called.
     */
    /**
     * Player rows looked up by screenMetrics.idSuffix; a win credits index 1 along with the user, and
     * a loss credits indices 0 and 2.
     */
    ArrayList<HashMap<String, String>> deckEntries = new ArrayList<>();
	/**
	 * Copied from screenMetrics.minBet only on the non-tutorial paths.
	 */
    long minBet = 1000;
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
  /**
   * Parallel to cardDrawables, selectedCardDrawables and alternateCardDrawables, so a matching
   * index j picks the normal, raised or trump image of the same card.
   */
	/**
	 * Parallel to cardDrawables: a hand card containing cardCodes[i] is drawn with
	 * cardDrawables[i].
	 */
    /**
     * cardCodes, cardDrawables and alternateCardDrawables are parallel arrays, so one index links
     * a card code to both of its images.
     */
    /**
     * Parallel to cardDrawables and alternateCardDrawables: index i of cardCodes picks the
     * drawable at index i in one of the two tables.
     */
    /**
     * Parallel to cardDrawables and alternateCardDrawables: a hand card containing cardCodes[k]
     * shows cardDrawables[k], or alternateCardDrawables[k] when it is a trump card.
     */
    String[] cardCodes = new String[]{
            "S-14", "S-2", "S-3", "S-4", "S-5", "S-6", "S-7", "S-8", "S-9", "S-10", "S-11", "S-12", "S-13",
            "F-14", "F-2", "F-3", "F-4", "F-5", "F-6", "F-7", "F-8", "F-9", "F-10", "F-11", "F-12", "F-13",
            "K-14", "K-2", "K-3", "K-4", "K-5", "K-6", "K-7", "K-8", "K-9", "K-10", "K-11", "K-12", "K-13",
            "L-14", "L-2", "L-3", "L-4", "L-5", "L-6", "L-7", "L-8", "L-9", "L-10", "L-11", "L-12", "L-13"};

    /**
     * Same 52 codes in the same order as cardCodes, each with "-0" appended, so one index
     * addresses the same card in both arrays.
     */
 	/**
 	 * Source deck for dealCards; it must hold at least 52 codes, because the deal reads indexes up
 	 * to 51.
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
  /**
   * Indexed by [13 - hand size][position], so a full 13-card hand uses row 0 and a 9-card hand
   * uses row 4.
   */
    /**
     * Per-slot rotation and vertical offset of the hand cards; layoutViews reads only row 0. The
     * offset is in units of cardHeight / 720, so an offset of 72 on a 178-pixel card moves it down
     * 72 * 178 / 720 = 17 pixels.
     */
    /**
     * Rows are indexed by 13 minus the hand size and columns by hand slot; values are degrees
     * passed to setRotation.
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
    /**
     * Indexed the same way as cardRotations; each value is a top offset in 720ths of boardHeight,
     * added to boardTop.
     */
    int[][] cardOffsets = new int[][]{{195, 130, 85, 55, 30, 11, 0, 11, 30, 55, 85, 130, 195},
            {195, 130, 85, 55, 30, 11, 0, 11, 30, 55, 85, 130}, {130, 85, 55, 30, 11, 0, 11, 30, 55, 85, 130},
            {130, 85, 55, 30, 11, 0, 11, 30, 55, 85}, {85, 55, 30, 11, 0, 11, 30, 55, 85},
            {85, 55, 30, 11, 0, 11, 30, 55}, {55, 30, 11, 0, 11, 30, 55}, {55, 30, 11, 0, 11, 30},
            {30, 11, 0, 11, 30}, {30, 11, 0, 11}, {11, 0, 11}, {0, 0}, {0}};

    String gameToken = "";
	/**
	 * Once set to true it is never cleared in this code, so ads stay off for the rest of this
	 * screen's life.
	 */
    boolean adFree = false;
    long[] betAmounts = new long[]{100L, 250L, 500L, 1000L, 2500L, 5000L};
    long[] timerDurations = new long[]{300000L, 600000L, 1200000L, 2700000L, 5400000L, 7200000L};
    private int countFw = 0;
    /**
     * This cooldown is a long so it can be compared directly with differences between long
     * timestamps, with no narrowing.
     */
    private long clickCooldownMs = 1000L;
	/**
	 * The length of the trick sweep; collectTrickCards subtracts 50 ms from it for the rotations,
	 * so it must be at least 50.
	 */
	/**
	 * Should be at least 50 ms, since every rotation starts 50 ms late and runs animDuration - 50.
	 */
    /**
     * Duration given to all four seat-to-center animations. It must be set before layoutViews
     * builds them.
     */
    private int animDuration = 800;
	/**
	 * When true, onClick ignores every tap before any other check, and the debounce timestamp is
	 * not refreshed.
	 */
    boolean clickLocked = false;
    private long lastSuitClickTime = 0L;

    /**
     * Handles the four suit icons. Outside the tutorial, a tap disables the tapped icon, records
     * its letter as gameState.trumpSuit, shows bannerFrame and then deals.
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
                gameState.trumpSuit = "S";
                bannerFrame.setVisibility(View.VISIBLE);
                declareHukam();
            } else if (v == hukumFullyView)
            {
                if (isTutorial) return;
                hukumFullyView.startAnimation(tapAnimation);
                hukumFullyView.setEnabled(false);
                gameState.trumpSuit = "F";
                bannerFrame.setVisibility(View.VISIBLE);
                declareHukam();
            } else if (v == hukumHeartView)
            {
                hukumHeartView.startAnimation(tapAnimation);
                // In the tutorial the heart icon stays enabled; hearts are declared, as the
                // tutorial's text asks.
                if (isTutorial)
                {
                    bannerFrame.setVisibility(View.VISIBLE);
                    gameState.trumpSuit = "L";
                    declareHukam();
                } else
                {
                    hukumHeartView.setEnabled(false);
                    gameState.trumpSuit = "L";
                    bannerFrame.setVisibility(View.VISIBLE);
                    declareHukam();
                }
            } else if (v == hukumKaliView)
            {
                if (isTutorial) return;
                hukumKaliView.startAnimation(tapAnimation);
                hukumKaliView.setEnabled(false);
                gameState.trumpSuit = "K";
                bannerFrame.setVisibility(View.VISIBLE);
                declareHukam();
            }
        }
    };

	/**
	 * Time of the last accepted tap, in elapsedRealtime milliseconds, used for the one-second
	 * debounce in onClick.
	 */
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
    /**
     * The listener is held as a field, so one instance can be attached to many views. It remains
     * null until assigned, and setting null as a view's listener removes click handling from that
     * view.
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
                                // tutorialCount is out of range, the exception is printed and
                                // nothing is played.
                                if (gameState.firstSeatCards.get(i).contains(tutorialCards[tutorialCount]))
                                {
                                    throwCard(i);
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
                                    if (!gameState.firstSeatCards.get(i).contains(gameState.leadSuit))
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
                                            && !gameState.firstSeatCards.get(i).contains(gameState.trumpSuit))
                                    {
                                        continue;
                                    }
                                }
                            }
                            // Reached for the first trick, for a card that passes the lead-suit or
                            // selected-suit test, or when no rule applies. Any exception from
                            // playCard is swallowed by the outer catch.
                            throwCard(i);
                        }
                    }
                }
            } catch (Exception e)
            {
                // clicks that fail are ignored
            }
        }
    };

    /**
     * This flag starts false, like every boolean field here, until code sets it.
     */
    /**
     * Set in onPause only when isAppInForeground returns false. onResume always leaves it false
     * again.
     */
    private boolean cardsRevealed;

/*
 * Runs the table screen of a four-seat card game whose trumps and tricks live in a shared
 * GameState. The screen takes a boot from every player into the pot, deals cards from the deck
 * into the user's hand, draws one card per seat to pick who starts, and sweeps each finished trick
 * into a counter. Each seat's hand is a separate list (seat0Cards to seat3Cards). suitPoints and
 * resetCardFlags read those lists to answer suit questions for one seat or for all seats. Steps
 * are chained with Handler.postDelayed and runOnUiThread, so most flow moves forward through timed
 * tasks rather than direct calls. The views and GameState are mutated only from those tasks, and
 * the calls need a thread with a Looper.
 */

	int fetchPosA;
	int fetchPosB;
	int fetchPosC;
	int fetchPosD;
//-----------------------------Played cards-------------------------------------------
	ImageView topCardView;
	ImageView infoImage;
	ImageView statusImage;
//-----------------------------Turn rings & arrows------------------------------------
	ImageView bottomTurnRing;
	ImageView leftTurnRing;
	ImageView topTurnRing;
	ImageView rightTurnRing;
//-----------------------------Crown---------------------------------------------------
	ImageView topCrownView;
	ImageView leftCrownView;
	ImageView rightCrownView;
	/**
	 * Pixel positions of each seat's crown; moveCrown uses them as the start and end points when
	 * the crown slides from one seat to another.
	 */
	int crownBottomX;
	int crownBottomY;
	int crownTopX;
	int crownTopY;
	int crownLeftX;
	int crownLeftY;
	int crownRightX;
	int crownRightY;
	/**
	 * A value of 0 means no crown is shown yet, so real seat numbers must be non-zero;
	 * decideFirstTurn only produces seats 1 to 4.
	 */
	int lastCrownSeat;
//-----------------------------Layouts & views-----------------------------------------
	FrameLayout rootLayout;
	Button actionButton ;
	FrameLayout trickCountLayout;
	TextView trickCountText;
	ImageView potImage;
	LinearLayout deckRow;
	TextView infoText;
	FrameLayout boardLayout ;
	/**
	 * Read by collectBootAmount as seven chip images, so this array must hold at least seven views
	 * before a boot is collected.
	 */
	ImageView[] dealImages;
//-----------------------------------------------------------------------------------
	UserDatabase db;
	boolean isNetwork;
    /**
     * Dropped to null in onDestroy together with the other animation objects.
     */
	StaggeredTranslator animator;
	int passTotal;
	int turnCounter;
	int bidAmount;
	int scoreTotal;
	String keyB;
	String keyC;
	String keyD;
	int trickCardCount;
	String[] suitCodes;
	int selectedPosition;
	boolean dealFlag;
	long bootAmount;
	boolean bootStarted;
	ArrayList<HashMap<String, String>> opponentList;

	// Takes the next card from the deck into the user's hand unless it is already there.
	static void dealNextCard(Playing playing) {
		// Bringing the message and deck row forward before and after the refresh keeps newly drawn
		// hand views from covering them.
		playing.messageText.bringToFront();
		playing.deckRow.bringToFront();
		playing.centerLayout.invalidate();
		try {
			// When the deck runs out, get throws IndexOutOfBoundsException; the catch only prints
			// it, and refreshUserCards is skipped for that call while deckIndex stays advanced.
			playing.deckIndex++;
			// The duplicate check means a card already in the hand is skipped rather than added
			// twice, but the deck position still moves on.
			if (!playing.hasHandCard(playing.gameState.deck.get(playing.deckIndex))) {
				playing.gameState.firstSeatCards.add(playing.gameState.deck.get(playing.deckIndex));
			}
			playing.layoutTableCards();
		} catch (Exception e) {
			e.printStackTrace();
		}
		playing.messageText.bringToFront();
		playing.deckRow.bringToFront();
		playing.centerLayout.invalidate();
	}

	private boolean hasTrumpCard() {
		int i = 0;
		boolean hasTrump = false;
	
		// The loop does not stop at the first match, so the cost is always one pass over allCards;
		// a trump suit of "N" makes the result false.
		for (i = 0; i < gameState.firstSeatCards.size(); i++) {
			if (!gameState.trumpSuit.equals("N")) {
				
				String card = gameState.firstSeatCards.get(i);
				if (card.contains(gameState.trumpSuit)) {
					hasTrump = true;
				}
			}
		}
		return hasTrump;
	}
	private void resetCardFlags(){
		int i = 0;
		int j = 0;
		
		// The first pass clears the flags on every entry of suitStats. The second pass then fills
		// in only indices 0 to 3, so any extra entries stay in their reset state.
		for (j = 0;j< gameState.suitStats.length;j++) {
			gameState.suitStats[j].hasAceS=false;
			gameState.suitStats[j].hasAceF=false;
			gameState.suitStats[j].hasAceK=false;
			gameState.suitStats[j].hasAceL=false;
			gameState.suitStats[j].hasTenS=false;
			gameState.suitStats[j].hasTenF=false;
			gameState.suitStats[j].hasTenK=false;
			gameState.suitStats[j].hasTenL=false;
			gameState.suitStats[j].lacksS=true;
			gameState.suitStats[j].lacksF=true;
			gameState.suitStats[j].lacksK=true;
			gameState.suitStats[j].lacksL=true;
			gameState.suitStats[j].hasTrump=false;
			
			gameState.suitStats[j].countS=0;
			gameState.suitStats[j].countF=0;
			gameState.suitStats[j].countK=0;
			gameState.suitStats[j].countL=0;
		}
		for (j = 0;j< gameState.suitStats.length;j++) {
			int seat=j;
			// The index-to-hand mapping is fixed here (0 uses seat0Cards, 1 uses seat1Cards, and
			// so on), unlike suitPoints, which maps through the seat fields.
			if (seat == 0) {
				for (i = 0; i < gameState.firstSeatCards.size(); i++) {
					String card = gameState.firstSeatCards.get(i);
					// Tests are substring matches on the card code. For example, a code containing
					// both "14" and "S" sets aceS, clears lacksS and adds one to countS.
					if(card.contains("14")){
						if(card.contains("S")){gameState.suitStats[seat].hasAceS = true;}
						if(card.contains("F")){gameState.suitStats[seat].hasAceF = true;}
						if(card.contains("K")){gameState.suitStats[seat].hasAceK = true;}
						if(card.contains("L")){gameState.suitStats[seat].hasAceL = true;}
					}
					if(card.contains("10")){
						if(card.contains("S")){gameState.suitStats[seat].hasTenS = true;}
						if(card.contains("F")){gameState.suitStats[seat].hasTenF = true;}
						if(card.contains("K")){gameState.suitStats[seat].hasTenK = true;}
						if(card.contains("L")){gameState.suitStats[seat].hasTenL = true;}
					}
					
					if(card.contains("S")){gameState.suitStats[seat].lacksS = false;gameState.suitStats[seat].countS++;}
					if(card.contains("F")){gameState.suitStats[seat].lacksF = false;gameState.suitStats[seat].countF++;}
					if(card.contains("K")){gameState.suitStats[seat].lacksK = false;gameState.suitStats[seat].countK++;}
					if(card.contains("L")){gameState.suitStats[seat].lacksL = false;gameState.suitStats[seat].countL++;}
					
					// hasTrump stays false for every seat when the trump suit is "N", because no
					// card is tested against it then.
					if (!gameState.trumpSuit.equals("N") && card.contains(gameState.trumpSuit)) {
						gameState.suitStats[seat].hasTrump = true;
					}
				}
			} else if (seat == 3) {
				for (i = 0; i < gameState.fourthSeatCards.size(); i++) {
					String card = gameState.fourthSeatCards.get(i);
					if(card.contains("14")){
						if(card.contains("S")){gameState.suitStats[seat].hasAceS = true;}
						if(card.contains("F")){gameState.suitStats[seat].hasAceF = true;}
						if(card.contains("K")){gameState.suitStats[seat].hasAceK = true;}
						if(card.contains("L")){gameState.suitStats[seat].hasAceL = true;}
					}
					if(card.contains("10")){
						if(card.contains("S")){gameState.suitStats[seat].hasTenS = true;}
						if(card.contains("F")){gameState.suitStats[seat].hasTenF = true;}
						if(card.contains("K")){gameState.suitStats[seat].hasTenK = true;}
						if(card.contains("L")){gameState.suitStats[seat].hasTenL = true;}
					}
					
					if(card.contains("S")){gameState.suitStats[seat].lacksS = false;gameState.suitStats[seat].countS++;}
					if(card.contains("F")){gameState.suitStats[seat].lacksF = false;gameState.suitStats[seat].countF++;}
					if(card.contains("K")){gameState.suitStats[seat].lacksK = false;gameState.suitStats[seat].countK++;}
					if(card.contains("L")){gameState.suitStats[seat].lacksL = false;gameState.suitStats[seat].countL++;}
					
					if (!gameState.trumpSuit.equals("N") && card.contains(gameState.trumpSuit)) {
						gameState.suitStats[seat].hasTrump = true;
					}
				}
			} else if (seat == 2) {
				for (i = 0; i < gameState.thirdSeatCards.size(); i++) {
					String card = gameState.thirdSeatCards.get(i);
					if(card.contains("14")){
						if(card.contains("S")){gameState.suitStats[seat].hasAceS = true;}
						if(card.contains("F")){gameState.suitStats[seat].hasAceF = true;}
						if(card.contains("K")){gameState.suitStats[seat].hasAceK = true;}
						if(card.contains("L")){gameState.suitStats[seat].hasAceL = true;}
					}
					if(card.contains("10")){
						if(card.contains("S")){gameState.suitStats[seat].hasTenS = true;}
						if(card.contains("F")){gameState.suitStats[seat].hasTenF = true;}
						if(card.contains("K")){gameState.suitStats[seat].hasTenK = true;}
						if(card.contains("L")){gameState.suitStats[seat].hasTenL = true;}
					}
					
					if(card.contains("S")){gameState.suitStats[seat].lacksS = false;gameState.suitStats[seat].countS++;}
					if(card.contains("F")){gameState.suitStats[seat].lacksF = false;gameState.suitStats[seat].countF++;}
					if(card.contains("K")){gameState.suitStats[seat].lacksK = false;gameState.suitStats[seat].countK++;}
					if(card.contains("L")){gameState.suitStats[seat].lacksL = false;gameState.suitStats[seat].countL++;}
					
					if (!gameState.trumpSuit.equals("N") && card.contains(gameState.trumpSuit)) {
						gameState.suitStats[seat].hasTrump = true;
					}
				}
			} else if (seat == 1) {
				for (i = 0; i < gameState.secondSeatCards.size(); i++) {
					String card = gameState.secondSeatCards.get(i);
					if(card.contains("14")){
						if(card.contains("S")){gameState.suitStats[seat].hasAceS = true;}
						if(card.contains("F")){gameState.suitStats[seat].hasAceF = true;}
						if(card.contains("K")){gameState.suitStats[seat].hasAceK = true;}
						if(card.contains("L")){gameState.suitStats[seat].hasAceL = true;}
					}
					if(card.contains("10")){
						if(card.contains("S")){gameState.suitStats[seat].hasTenS = true;}
						if(card.contains("F")){gameState.suitStats[seat].hasTenF = true;}
						if(card.contains("K")){gameState.suitStats[seat].hasTenK = true;}
						if(card.contains("L")){gameState.suitStats[seat].hasTenL = true;}
					}
					if(card.contains("S")){gameState.suitStats[seat].lacksS = false;gameState.suitStats[seat].countS++;}
					if(card.contains("F")){gameState.suitStats[seat].lacksF = false;gameState.suitStats[seat].countF++;}
					if(card.contains("K")){gameState.suitStats[seat].lacksK = false;gameState.suitStats[seat].countK++;}
					if(card.contains("L")){gameState.suitStats[seat].lacksL = false;gameState.suitStats[seat].countL++;}
					
					if (!gameState.trumpSuit.equals("N") && card.contains(gameState.trumpSuit)) {
						gameState.suitStats[seat].hasTrump = true;
					}
				}
			}
		}
	}
	final void refreshScoreText() {
		try {
			// The Handler binds to the calling thread's Looper. After 600 ms the chip total is
			// formatted and written to the button on the UI thread, and any exception is
			// swallowed, so a failure leaves the old text in place.
			Handler handlerTimer2 = new Handler();
			handlerTimer2.postDelayed(new Runnable() {
				@Override
				public final void run() {
					try {
						runOnUiThread(new Runnable() {
							@Override
							public final void run() {
								actionButton.setText(""
										+ PreferenceManager
												.formatCount(PreferenceManager
														.getChips()));
							}
						});
					} catch (Exception ex) {
					}
				}
			}, 600);
		} catch (Exception ex) {
		}
	}

	// Takes the boot amount from every player and flies the chips to the pot.
	static void collectBootAmount(Playing playing) {
		// Set before the try, so the flag reads true even if the animation or database work below
		// throws.
		playing.bootStarted = true;
		try {
			playing.centerLayout.invalidate();
			GameConfig.doNothing();
			playing.animator = new StaggeredTranslator();
			playing.animator.createAnimations(7);
			// Chip size scales with screen width from a 1280-pixel base; for example, a
			// 1920-pixel-wide screen gives 1920 * 48 / 1280 = 72 pixels.
			int size = playing.screenMetrics.baseWidth * 48 / 1280;
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
			params.leftMargin = playing.screenMetrics.baseWidth / 2;
			params.topMargin = playing.screenMetrics.baseHeight / 2;
			// All seven chips share one LayoutParams object placed at the screen centre, so they
			// start stacked on the same spot.
			for (int i = 0; i < 7; i++) {
				playing.dealImages[i].setLayoutParams(params);
			}
			playing.cardDeck.incrementGamesPlayed(PreferenceManager.getId());
			// Needs at least three entries in playerList. If there are fewer, the thrown
			// exception is swallowed and the remaining chip and animation steps of this block are
			// skipped.
			playing.cardDeck.incrementGamesPlayed(playing.playerList.get(0).get(playing.screenMetrics.idSuffix));
			playing.cardDeck.incrementGamesPlayed(playing.playerList.get(1).get(playing.screenMetrics.idSuffix));
			playing.cardDeck.incrementGamesPlayed(playing.playerList.get(2).get(playing.screenMetrics.idSuffix));
			playing.cardDeck.updateChips(PreferenceManager.getId(), playing.minBet, false);
			playing.cardDeck.updateChips(playing.playerList.get(0).get(playing.screenMetrics.idSuffix), playing.minBet, false);
			playing.cardDeck.updateChips(playing.playerList.get(1).get(playing.screenMetrics.idSuffix), playing.minBet, false);
			playing.cardDeck.updateChips(playing.playerList.get(2).get(playing.screenMetrics.idSuffix), playing.minBet, false);
			// The user's local chip total is reduced by the boot separately from the database
			// update for the same player.
			PreferenceManager.setChips(PreferenceManager.getChips() - playing.minBet);
			playing.refreshScoreText();
			// Every chip flies from the screen centre to the pot's absolute position, computed by
			// walking the pot's parent chain.
			playing.animator.setPositions(playing.screenMetrics.baseWidth / 2, playing.getAbsoluteLeft(playing.arrowImage),
					playing.screenMetrics.baseHeight / 2, playing.getAbsoluteTop(playing.arrowImage));
			for (int i = 0; i < 7; i++) {
				playing.dealImages[i].setVisibility(View.VISIBLE);
				playing.dealImages[i].startAnimation(playing.animator.animations[i]);
				playing.animator.animations[i].setAnimationListener(new Playing$5(playing, i));
			}
			if (handler == null) {
				handler = new Handler();
			}
			// BootFinishedTask runs 2000 ms later, after the 1200 ms start task scheduled below,
			// so the game start overlaps the chip animation.
			handler.postDelayed(new Playing$51(playing), 2000);
		} catch (Exception ex) {
		}
		// Kept in a separate try so the game still starts even if the boot animation block failed.
		try {
			if (playing.dealFlag) {
				new Handler().postDelayed(new FlaggedStartTask(playing), 1200);
				return;
			}
			new Handler().postDelayed(new StartTask(playing), 1200);
		} catch (Exception ex) {
		}
	}

	static void scheduleDelayedStep(Playing playing) {
		try {
			// Runs DelayedStepTask 600 ms later on the calling thread's Looper; a failure to post
			// is ignored.
			new Handler().postDelayed(new Playing$36(playing), 600);
		} catch (Exception ex) {
		}
	}

	private boolean canShowAd() {

		if (PreferenceManager.isRemoveAdPurchased()
				&& PreferenceManager.isRestoreBtnClicked()) {
			adFree = true;
		}
		StringBuilder sb = new StringBuilder(100);
		sb.append(">>>>>>>>> isNetwork =");
		sb.append(isNetwork);
		sb.append(" && !isTutorial ");
		sb.append(!isTutorial);
		sb.append(" !PreferenceManager.GetremoveAdPurchased() =");
		sb.append(!PreferenceManager.isRemoveAdPurchased());
		sb.append(" && !PreferenceManager.GetRestoreBtnClicked()  ");
		sb.append(!PreferenceManager.isRestoreBtnClicked());
		try {
			// True only when there is a network, this is not a tutorial, ads are not removed and
			// restore has not been clicked; any one of these conditions blocks ads.
			return isNetwork && !isTutorial && !adFree &&
			!PreferenceManager.isRestoreBtnClicked();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}

	// Draws one card of a random suit for each seat; the highest rank decides who starts.
	static void decideFirstTurn(Playing playing) {
		FrameLayout board = playing.boardLayout;
		int i = 0;
		board.setVisibility(View.VISIBLE);
		playing.setControlsEnabled(false);
		// The suit is drawn from the first four entries of suitCodes, so that array needs at least
		// four codes.
		int suitIndex = playing.gameState.random.nextInt(4);
		String suit = playing.hukamCodes[suitIndex];
		ArrayList<String> list = new ArrayList<>();
		for (int k = 0; k < playing.cardCodes.length; k++) {
			if (playing.cardCodes[k].contains(suit)) {
				list.add(playing.cardCodes[k]);
			}
		}
		// Runs outside the try, so the chosen suit must match at least four card codes or list.get
		// throws from this method.
		Collections.shuffle(list);
		int highest = getCardRank(list.get(0));
		int winner = 0;
		// The >= means ties go to the later seat. For example, ranks 9, 12, 12, 5 give winner 1,
		// then 2, then 3, and 5 changes nothing, so seat 3 starts.
		for (int k = 0; k < 4; k++) {
			int rank = getCardRank(list.get(k));
			new StringBuilder(">>>>>>>>>>>>>>>>>>>>>>>>..::: ").append(list.get(k)).append(",,,, temp1: ")
					.append(highest).append(",,,, temp: ").append(rank);
			if (rank >= highest) {
				// Seats are numbered 1 to 4 here, which keeps them clear of the 0 that moveCrown
				// treats as no crown.
				winner = k + 1;
				highest = rank;
			}
		}
		playing.turnSeat = winner;
		playing.gameState.leadSeat = winner;
		try {
			JSONArray array = new JSONArray();
			for (; i < 4; i++) {
				array.put(list.get(i));
			}
			// The result travels as {"data":{"W":winner,"card":[four codes]}} through
			// handleGameMessage, so the local draw is handled by the same parser as any other game
			// message.
			JSONObject data = new JSONObject();
			data.put("W", winner);
			data.put("card", array);
			JSONObject message = new JSONObject();
			message.put("data", data);
			new StringBuilder(">>>>>>>>>>>>>>>>>>>>>>>>.. DECIDE TURN::: ").append(message.toString());
			playing.applyRoundResult(message.toString());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private int getAbsoluteLeft(View myView) {
		// Sums getLeft up the parent chain and stops below the root, so the root's own offset is
		// left out. For example, a view at 20 inside a layout at 100 whose parent is the root
		// gives 120. The view must be attached and must not be the root itself.
		if (myView.getParent() == myView.getRootView())
			return myView.getLeft();
		else
			return myView.getLeft()
					+ getAbsoluteLeft((View) myView.getParent());
	}
	
	// Returns 0 when the seat still holds a card of the suit, otherwise 1.
	private int suitPoints(String suit, int seat) {
		// Only a seat matching one of the four seat fields is searched; any other seat value falls
		// through and returns 1.
		if (suit.equals("N"))
			return 0;
		if ((seat == mySeat)) {
			for (int i = 0; i < gameState.firstSeatCards.size(); i++) {
				String card = gameState.firstSeatCards.get(i);
				if (card.contains(suit)) {
					return 0;
				}
			}
		} else if ((seat == leftSeat)) {
			for (int i = 0; i < gameState.fourthSeatCards.size(); i++) {
				String card = gameState.fourthSeatCards.get(i);
				if (card.contains(suit)) {
					return 0;
				}
			}
		} else if ((seat == topSeat)) {
			for (int i = 0; i < gameState.thirdSeatCards.size(); i++) {
				String card = gameState.thirdSeatCards.get(i);
				if (card.contains(suit)) {
					return 0;
				}
			}
		} else if ((seat == rightSeat)) {
			for (int i = 0; i < gameState.secondSeatCards.size(); i++) {
				String card = gameState.secondSeatCards.get(i);
				if (card.contains(suit)) {
					return 0;
				}
			}
		}
		return 1;
	}
	private static String randomLetter() {

		// A new Random is made on each call. The result always has the form space, one upper-case
		// letter, dot; for example, index 2 gives " C.".
		char[] chars = new char[26];
		char c = 'a';
		for (int i = 0; i < 26; i++) {
			chars[i] = c;
			c++;
		}
		Random rand = new Random();
		int ch;
		ch =  rand.nextInt(26);
		try {
			char  d  = chars[ch];
			String cx = String.valueOf(d);
			cx = cx.toUpperCase();  
		} catch (Exception e) {
		}
		return " "+String.valueOf(chars[ch]).toUpperCase()+".";   
	}
	
	private void moveCrown(int seat) {
		new StringBuilder(">>>>>:: lastCrownSeat: ").append(lastCrownSeat).append(",, seat: ").append(seat);
		// The first call only makes the target seat's crown visible. Later calls to a different
		// seat animate from the previous seat's stored coordinates, and a call for the current
		// seat does nothing.
		if (lastCrownSeat == 0) {
			lastCrownSeat = seat ;
			if (seat == mySeat) {
				bottomCrownView.setVisibility(View.VISIBLE);
			} else if (seat == rightSeat) {
				rightCrownView.setVisibility(View.VISIBLE);
			} else if (seat == topSeat) {
				topCrownView.setVisibility(View.VISIBLE);
			} else if (seat == leftSeat) {
				leftCrownView.setVisibility(View.VISIBLE);
			}
			boardLayout.invalidate();
		} else if (lastCrownSeat != seat) {
			int startX =0, startY=0;
			// If lastCrownSeat matches none of the seat fields, the slide starts from 0,0.
			if (lastCrownSeat == mySeat) {
				startX = crownBottomX ;
				startY = crownBottomY;
			} else if (lastCrownSeat == leftSeat) {
				startX = crownLeftX;
				startY = crownLeftY ;
			} else if (lastCrownSeat == topSeat) {
				startX = crownTopX;
				startY = crownTopY ;
			} else if (lastCrownSeat == rightSeat) {
				startX = crownRightX ;
				startY = crownRightY;
			}
			// Updated before the animation starts, so a second call during the slide starts from
			// this seat's coordinates.
			lastCrownSeat = seat;
			if (seat == mySeat) {
				moveCardToSeat(startX, crownBottomX, startY, crownBottomY, seat);
			} else if (seat == leftSeat) {
				moveCardToSeat(startX, crownLeftX, startY, crownLeftY, seat);
			} else if (seat == topSeat) {
				moveCardToSeat(startX, crownTopX, startY, crownTopY, seat);
			} else if (seat == rightSeat) {
				moveCardToSeat(startX, crownRightX, startY, crownRightY, seat);
			}
		}
	}

	// Sweeps the four played cards into the trick counter, then updates the count.
	private void collectTrickCards(final int winnerSeat, final int nextAction, final int trickCount) {
		// Clearing the selection and setting turnSeat to 0 leaves no seat holding the turn while
		// the sweep runs.
		selectedPosition = -1;
		turnSeat = 0;
		AnimationSet topSet = new AnimationSet(true);
		RotateAnimation topRotate = new RotateAnimation(0.0F, 180.0F,
				Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		topRotate.setStartOffset(50);
		topRotate.setDuration(animDuration - 50);
		topSet.addAnimation(topRotate);
		if (topTurnRing.getAnimation() != null) {
			topTurnRing.clearAnimation();
		}
		if (bottomTurnRing.getAnimation() != null) {
			bottomTurnRing.clearAnimation();
		}
		if (leftTurnRing.getAnimation() != null) {
			leftTurnRing.clearAnimation();
		}
		if (rightTurnRing.getAnimation() != null) {
			rightTurnRing.clearAnimation();
		}
		topTurnRing.setVisibility(View.GONE);
		bottomTurnRing.setVisibility(View.GONE);
		leftTurnRing.setVisibility(View.GONE);
		rightTurnRing.setVisibility(View.GONE);
		bottomTurnArrow.setVisibility(View.GONE);
		topTurnArrow.setVisibility(View.GONE);
		rightTurnArrow.setVisibility(View.GONE);
		leftTurnArrow.setVisibility(View.GONE);
		// Each card moves by the gap between its absolute position and the counter's. For example,
		// a counter at x 900 and a top card at x 600 give dx 300.
		float topDx = getAbsoluteLeft(trickCountText) - getAbsoluteLeft(topCardView);
		float topDy = getAbsoluteTop(trickCountText) - getAbsoluteTop(topCardView);
		TranslateAnimation topTranslate = new TranslateAnimation(0.0F, topDx, 0.0F, topDy);
		topTranslate.setDuration(animDuration);
		topSet.addAnimation(topTranslate);
		// Fill-after is off, so the cards snap back when the animation ends; hidePlayedCards,
		// posted for the same duration, hides them at that moment.
		topSet.setFillAfter(false);
		AnimationSet rightSet = new AnimationSet(true);
		RotateAnimation rightRotate = new RotateAnimation(0.0F, 90.0F,
				Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		// Each rotation starts 50 ms in and lasts animDuration - 50, so it ends together with the
		// translation.
		rightRotate.setStartOffset(50);
		rightRotate.setDuration(animDuration - 50);
		rightSet.addAnimation(rightRotate);
		float rightDx = getAbsoluteLeft(trickCountText) - getAbsoluteLeft(rightCardView);
		float rightDy = getAbsoluteTop(trickCountText) - getAbsoluteTop(rightCardView);
		TranslateAnimation rightTranslate = new TranslateAnimation(0.0F, rightDx, 0.0F, rightDy);
		rightTranslate.setDuration(animDuration);
		rightSet.addAnimation(rightTranslate);
		rightSet.setFillAfter(false);
		float bottomDx = getAbsoluteLeft(trickCountText) - getAbsoluteLeft(bottomCardView);
		float bottomDy = getAbsoluteTop(trickCountText) - getAbsoluteTop(bottomCardView);
		TranslateAnimation bottomTranslate = new TranslateAnimation(0.0F, bottomDx, 0.0F, bottomDy);
		bottomTranslate.setDuration(animDuration);
		bottomTranslate.setFillAfter(false);
		AnimationSet leftSet = new AnimationSet(true);
		RotateAnimation leftRotate = new RotateAnimation(0.0F, -90.0F,
				Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		leftRotate.setStartOffset(50);
		leftRotate.setDuration(animDuration - 50);
		leftSet.addAnimation(leftRotate);
		float leftDx = getAbsoluteLeft(trickCountText) - getAbsoluteLeft(leftCardView);
		float leftDy = getAbsoluteTop(trickCountText) - getAbsoluteTop(leftCardView);
		TranslateAnimation leftTranslate = new TranslateAnimation(0.0F, leftDx, 0.0F, leftDy);
		leftTranslate.setDuration(animDuration);
		leftTranslate.setFillAfter(false);
		leftSet.addAnimation(leftTranslate);
		leftSet.setFillAfter(false);
		topCardView.setVisibility(View.VISIBLE);
		rightCardView.setVisibility(View.VISIBLE);
		bottomCardView.setVisibility(View.VISIBLE);
		leftCardView.setVisibility(View.VISIBLE);
		topCardView.startAnimation(topSet);
		rightCardView.startAnimation(rightSet);
		bottomCardView.startAnimation(bottomTranslate);
		leftCardView.startAnimation(leftSet);
		new Handler().postDelayed(new Runnable() {
			@Override
			public final void run() {
				runOnUiThread(new Runnable() {
					@Override
					public final void run() {
						resetTable();
						// Only nextAction 1 resets the trick card count and starts the next turn
						// from the winner. Any other value just shows the count and leaves the
						// turn unassigned.
						if (nextAction == 1) {
							trickCountText.setText("" + trickCount);
							if (trickCountLayout.getVisibility() == View.INVISIBLE) {
								trickCountLayout.setVisibility(View.VISIBLE);
							}
							trickCardCount = 0;
							sendPlayingTurn(winnerSeat);
							return;
						}
						trickCountText.setText("" + trickCount);
						trickCountLayout.setVisibility(View.VISIBLE);
					}
				});
			}
		}, animDuration);
	}

/*
 * Runs the table screen of a four-seat card game, turning JSON play and trump messages into card
 * animations and hand redraws. Seats are plain ints compared against mySeat, rightSeat, topSeat
 * and leftSeat, and turns pass in the order me, right, top, left. Hands, trick cards and suits
 * live in gameState, which these methods read and update. The flags canDeal, canPlay, canDrag and
 * cardPlayed decide whether a tap throws a card. Multi-step visuals are sequenced by
 * Handler.postDelayed calls, which re-enter the UI thread through runOnUiThread before touching
 * views.
 */
/**
 * Keeps the views and game flags as package-visible fields so the static helpers below can read
 * and change them through a Playing reference.
 */

  int cardIndexC;
  int cardIndexD;
  int cardIndexE;
  int bootCountF;
  int savedIndex;
  TextView leftSeatLabel;
  TextView rightSeatLabel;
  /**
   * Size given to avatarImage when moveCardToSeat commits the image's final position.
   */
  int avatarWidth;
  int avatarHeight;
  ImageView actionIcon;
  ImageView trumpSlotView;
  ImageView trumpIconView;
  ObjectAnimator trumpAnimator;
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
  ImageView myProfileView;
  ImageView topProfileView;
  ImageView leftProfileView;
  ImageView rightProfileView;
  LinearLayout leftHandLayout;
  LinearLayout rightHandLayout;
  FrameLayout closeFrame;
  ImageView trumpRevealIcon;
  /**
   * Extra offset added to the top and side deal targets outside tutorial mode: three times for the
   * top seat, half for each side seat.
   */
  int dealOffset;
  /**
   * Y position of the player's hand row, used both as the base of each card's top margin and as
   * the target of cards dealt to the player.
   */
    /**
     * Hand and table coordinates in pixels, written by layoutViews. They are plain ints with no
     * link back to the views, so if the card size changes they must all be recomputed together.
     */
  int handTop;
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
  String firstKey;
  String secondKey;
  String thirdKey;
  /**
   * Indexed in step with gameState.firstSeatCards, so view i always shows hand card i.
   */
  ImageView[] myCardViews;
  int selectedIndex;
  boolean canDrag;
  boolean hukamShown;
  boolean trumpOpened;
  int clearColor;
  ImageView[] leftHandCards;
  ImageView[] topHandCards;
  ImageView[] rightHandCards;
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
  int[] selectedCardDrawables;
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
            layoutparams = new FrameLayout.LayoutParams(dealerIconWidth, dealerIconHeight);
            layoutparams.leftMargin = endX;
            layoutparams.topMargin = endY;
            avatarImage.setLayoutParams(layoutparams);
            // 4 is View.INVISIBLE; the image keeps its new margins but is hidden while the crown
            // marks the seat.
            avatarImage.setVisibility(View.INVISIBLE);
            // A seat that matches none of the four shows no crown.
            if(seat == mySeat) {
              imageview = bottomCrownView;
              imageview.setVisibility(View.VISIBLE);
            }
            else if(seat == rightSeat) {
              imageview = rightCrownView;
              imageview.setVisibility(View.VISIBLE);
            } else if(seat == topSeat) {
              imageview = topCrownView;
              imageview.setVisibility(View.VISIBLE);
            } else if(seat == leftSeat) {
              imageview = leftCrownView;
              imageview.setVisibility(View.VISIBLE);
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
          showSeatCards(leftSeat, gameState.fourthSeatCards);
          showSeatCards(topSeat, gameState.thirdSeatCards);
          showSeatCards(rightSeat, gameState.secondSeatCards);
        }
        // Dealing here runs when the app is in the background or when animateCards is set. The
        // repeat count of 4 makes each deal animation play five times.
        if(!isAppInForeground() || animateCards) {
          dealCards(Playing.this, gameState.leadSeat, 4);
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
            onCardsDealt(Playing.this, 4);
          }
        });
      }
    }, 8000L);
    // Set before parsing, so the trump counts as shown even if the message is malformed.
    hukamShown = true;
    bannerFrame.setVisibility(View.GONE);
    bannerFrame.startAnimation(toLeftToRight);
    setCardSlotsVisible(false);
    try {
      JSONObject tempJsonObject = (new JSONObject(message)).getJSONObject("data");
      String hukam = gameState.hukamColor = tempJsonObject.getString("hukam");
      // There is no break and the comparison is an exact equals; an unknown code leaves both icons
      // on their previous image.
      for (int i = 0; i < hukamCodes.length; i++) {
        if (hukam.equals(hukamCodes[i])) {
          hukumIcon.setImageResource(hukamImages[i]);
          hukumMiddleIcon.setImageResource(hukamImages[i]);
        }
      }

      closeFrame.setVisibility(View.GONE);

      // Picks which precomputed path animatedCard takes, so the card appears to come from the seat
      // that chose trump; any other seat value shows nothing here.
      if (hukamSeat == leftSeat) {
        animatedCard.setVisibility(View.VISIBLE);
        animatedCard.startAnimation(leftToCenterAnimation);

      } else if (hukamSeat == rightSeat) {
        animatedCard.setVisibility(View.VISIBLE);
        animatedCard.startAnimation(rightToCenterAnimation);

      } else if (hukamSeat == mySeat) {
        animatedCard.setVisibility(View.VISIBLE);
        animatedCard.startAnimation(bottomToCenterAnimation);
      } else if (hukamSeat == topSeat) {
        animatedCard.setVisibility(View.VISIBLE);
        animatedCard.startAnimation(topToCenterAnimation);
      }

      handler.postDelayed(new Runnable() {
        public void run() {
          if (animatedCard.getAnimation() != null) {
            animatedCard.clearAnimation();

          }
          animatedCard.setVisibility(View.GONE);

          // Banner size follows screen width at a fixed 370:110 ratio; on a 1920 px wide screen
          // this gives 555 by 165.
          int setWidth = screenMetrics.baseWidth * 370 / 1280;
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
                hukumRotator.start();
                trumpSlotView.setVisibility(View.VISIBLE);
                hukumIcon.setVisibility(View.VISIBLE);
                if (closeFrame.getAnimation() != null) {
                  closeFrame.clearAnimation();
                }
                if (animatedCard.getAnimation() != null) {
                  animatedCard.clearAnimation();
                }
                closeFrame.setVisibility(View.GONE);
                bannerFrame.setVisibility(View.GONE);
                avatar1.setEnabled(true);
                avatar4.setEnabled(true);
                avatar2.setEnabled(true);
                avatar3.setEnabled(true);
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
                loadHandFromJson(readTutorialJson("PC1"));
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
    cardsList = sortHand(cardsList);

    if (seat == leftSeat) {
      for (int i = 0; i < leftHandCards.length; i++) {
        topCardViews[i].setVisibility(View.GONE);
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
      for (int i = 0; i < leftCardViews.length; i++) {
        leftCardViews[i].setVisibility(View.GONE);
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
        rightCardViews[i].setVisibility(View.GONE);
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
    topUserCardLinear.bringToFront();
    rightUserCardLinear.bringToFront();
    rootLayout.invalidate();

  }

  // A second tap on the selected card throws it; a tap on another card raises that one.
  static void selectCard(Playing playing, int index) {
    playing.appSettings.playButtonClick();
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
        playing.throwCard(index);
        return;
      }
    } else {
      // A new selection clears cardPlayed, so the next tap on this same card throws it.
      playing.cardPlayed = false;
      playing.selectedIndex = index;
      // Tutorial mode only swaps in the raised image and skips the redraw and relayout below.
      if (playing.isTutorial) {
        for (; k < playing.cardCodes.length; k++) {
          if (playing.gameState.firstSeatCards.get(index).contains(playing.cardCodes[k])) {
            playing.myCardViews[index].setImageResource(playing.selectedCardDrawables[k]);
          }
        }
        return;
      }
      try {
        // Every card is reset to its normal image first, so the previously raised card loses its
        // highlight.
        for (int i = 0; i < playing.gameState.firstSeatCards.size(); i++) {
          for (int j = 0; j < playing.cardCodes.length; j++) {
            if (playing.gameState.firstSeatCards.get(i).contains(playing.cardCodes[j])) {
              playing.myCardViews[i].setImageResource(playing.cardDrawables[j]);
            }
          }
        }
        if (!playing.gameState.trumpSuit.equals("N")) {
          for (int i = 0; i < playing.gameState.firstSeatCards.size(); i++) {
            for (int j = 0; j < playing.cardCodes.length; j++) {
              if (playing.gameState.firstSeatCards.get(i).contains(playing.gameState.trumpSuit)
                  && playing.gameState.firstSeatCards.get(i).contains(playing.cardCodes[j])) {
                playing.myCardViews[i].setImageResource(playing.alternateCardDrawables[j]);
              }
            }
          }
        }
        if (!playing.gameState.leadSuit.equals("N")) {
          for (int i = 0; i < playing.gameState.firstSeatCards.size(); i++) {
            // Cards off the led suit are dimmed only when mustFollowSuit allows it; the others are
            // cleared.
            if (!playing.gameState.firstSeatCards.get(i).contains(playing.gameState.leadSuit) && playing.hasLeadSuitCard()) {
              playing.myCardViews[i].setColorFilter(playing.dimColor);
            } else {
              playing.myCardViews[i].setColorFilter(playing.dimColor);
            }
          }
        }
        // Runs after the suit pass and overrides it: until trumpOpened is set, only trump-suit
        // cards stay clear.
        if (!playing.trumpOpened) {
          for (int i = 0; i < playing.gameState.firstSeatCards.size(); i++) {
            if (playing.gameState.firstSeatCards.get(i).contains(playing.gameState.trumpSuit)) {
              playing.myCardViews[i].setColorFilter(playing.dimColor);
            } else {
              playing.myCardViews[i].setColorFilter(playing.dimColor);
            }
          }
        }
        // With index -1 the images and filters are refreshed, but no card is moved or raised.
        if (index != -1) {
          // Raise height scales with the screen: 1080 px of height gives 1080 * 15 / 720 = 22 px.
          int raise = playing.screenMetrics.baseHeight * 15 / 720;
          // Every card returns to its rest margin and rotation first, so an earlier raised card
          // drops back.
          for (int i = 0; i < playing.gameState.firstSeatCards.size(); i++) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) playing.cardWidth,
                (int) playing.cardHeight);
            params.leftMargin = playing.cardLeftMargins[i];
            params.topMargin = (int) (playing.handTop
                + playing.cardHeight * playing.cardTopOffsets[13 - playing.gameState.firstSeatCards.size()][i] / 720.0F);
            playing.myCardViews[i].setRotation(playing.cardRotations[13 - playing.gameState.firstSeatCards.size()][i]);
            playing.myCardViews[i].setLayoutParams(params);
          }
          for (; k < playing.cardCodes.length; k++) {
            if (playing.gameState.firstSeatCards.get(index).contains(playing.cardCodes[k])) {
              playing.myCardViews[index].setImageResource(playing.selectedCardDrawables[k]);
              FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) playing.cardWidth,
                  (int) playing.cardHeight);
              params.leftMargin = playing.cardLeftMargins[index];
              params.topMargin = (int) (playing.handTop
                  + playing.cardHeight * playing.cardTopOffsets[13 - playing.gameState.firstSeatCards.size()][index] / 720.0F - raise);
              playing.myCardViews[index].setRotation(playing.cardRotations[13 - playing.gameState.firstSeatCards.size()][index]);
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
    toMySeat.setAnimationListener(new Playing$31(playing, repeatCount, toRightSeat));
    toLeftSeat.setAnimationListener(new Playing$33(playing, repeatCount, toMySeat));
    toTopSeat.setAnimationListener(new Playing$34(playing, repeatCount, toLeftSeat));
    toRightSeat.setAnimationListener(new Playing$35(playing, repeatCount, toTopSeat));
  }

  /**
   * Static bridge to the private handleMessage for callers holding a Playing reference.
   */
  static void handleMessageFor(Playing playing, String s) {
    playing.handlePlayMessage(s);
  }

  /**
   * Static bridge to the private updateControls, passing both flags through unchanged.
   */
  static void updateControlsFor(Playing playing, boolean flag, boolean flag1) {
    playing.setControlsEnabled(flag);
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
      if (gameState.leadSuit.equals("N")) {
        resetTable();

      }
      gameState.trickComplete = false;
      JSONObject jsonData = (new JSONObject(message)).getJSONObject("data");

      seat = jsonData.getInt("seat");
      cardCode = jsonData.getString("card");
      // The led suit comes from the message, so later dimming in selectCard follows the server's
      // value.
      gameState.leadSuit = jsonData.getString("cs");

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

        // When cardPlayed is already true, the player's own card is not moved again by this
        // message.
        if (cardPlayed == false) {
          for (int i = 0; i < gameState.firstSeatCards.size(); i++) {
            if (cardCode.equals(gameState.firstSeatCards.get(i)))
              selected = i;
          }
          cardPlayed = true;
          canDeal = true;
          canPlay = false;
          playCard(selected);
          gameState.myCard = cardCode;
        }
      } else if (seat == leftSeat) {
        animateSeat1Play(cardCode);
        gameState.leftCard = cardCode;

      } else if (seat == rightSeat) {
        animateSeat3Play(cardCode);
        gameState.rightCard = cardCode;
      } else if (seat == topSeat) {
        animateSeat2Play(cardCode);
        gameState.topCard = cardCode;
      }
      // Leaving here also skips the sound, the trick entry and the next-turn scheduling.
      if (isFinishing())
        return;
      if (animateCards) {
        appSettings.playThrowCard();
      }
      gameState.cardPlayed(cardCode);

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
            (new StringBuilder(">>>>>>  in handler checking is last turn....= isLastTurn() = ")).append(isTableFull());
            if (isTableFull()) {
              collectTrickCards(Playing.this);
              int winner = takeHighCardSeat(isTrumpPlayed() ? gameState.trumpSuit : getFirstCardSuit());
              if (!isFinishing()) {
                onRoundWinner(Playing.this, winner);
              }
              // The trick winner leads the next trick, and trickComplete marks the trick as done.
              gameState.leadSeat = winner;
              gameState.trickComplete = true;

              return;
            }
            if (isFinishing())
              return;
            // Turns pass from me to right, right to top, top to left, and left back to me.
            if (finalSeat == mySeat) {
              sendPlayingTurn(rightSeat);
            } else if (finalSeat == rightSeat) {
              sendPlayingTurn(topSeat);
            } else if (finalSeat == topSeat) {
              sendPlayingTurn(leftSeat);
            } else if (finalSeat == leftSeat) {
              sendPlayingTurn(mySeat);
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
  void setControlsEnabled(boolean enabled) {
    actionPanel.setEnabled(enabled);
    bottomPanel.setEnabled(enabled);
    actionIcon.setEnabled(enabled);
  }

/*
 * Drives the card-table screen of a four-seat trick-taking game: it draws the local hand,
 * highlights whose turn it is, sends played cards and trump choices as JSON, and animates coins
 * toward the winning team's score. Turn data arrives through onTransferReceived, which resets the
 * play flags, schedules robot play for other seats, lights up the active seat and dims hand cards
 * that may not be played. The shared gameState holds the hand, the led suit and the played cards,
 * and cardViews line up by index with the sorted hand. Updates to screens go through static
 * Handlers, so they happen only while those handlers are set.
 */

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

	ImageView myTurnRing;

	TextView teamTwoLabel;
	FrameLayout scoreLayout;
	TextView potLabel;
	StaggeredTranslator coinTranslator;
	TextView teamOneLabel;

	// Sound

	FrameLayout.LayoutParams cornerParams;
	FrameLayout.LayoutParams dealParams;
	UserDatabase cardDeck;

	int cardCount;
	int bottomY;
	int boardTop;
	int bottomOffset;
	int fanStepX;
	int baseY;

	boolean lastCardPlayed;
	boolean cardSelected;

	boolean cardInPlay;

	boolean playSounds;

	/**
	 * Supplies baseWidth, baseHeight and scaleWidth, which every size in this class scales from a
	 * 1280x720 design.
	 */
	GameConfig gameConfig;

	// Delay before an opponent's card is transferred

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
				gameState.firstSeatCards = sortHand(gameState.firstSeatCards);
				for (int i2 = 0; i2 < gameState.firstSeatCards.size(); i2++) {
					for (int i3 = 0; i3 < cardCodes.length; i3++) {
						if (gameState.firstSeatCards.get(i2).contains(cardCodes[i3])) {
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
		for (; i1 < gameState.fourthSeatKapat.length; i1++) {
			new StringBuilder("LEFt KAPAT ARRAY : ").append(gameState.fourthSeatKapat[i1]);
			new StringBuilder("right KAPAT ARRAY : ").append(gameState.secondSeatKapat[i1]);
			new StringBuilder("top KAPAT ARRAY : ").append(gameState.thirdSeatKapat[i1]);
			new StringBuilder("bottom KAPAT ARRAY : ").append(gameState.firstSeatKapat[i1]);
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
			playerAvatar3.setLayoutParams(avatarParams);
			playerAvatar1.setLayoutParams(avatarParams);
			playerAvatar4.setLayoutParams(avatarParams);
			playerAvatar2.setLayoutParams(avatarParams);
			leftTurnRing.setLayoutParams(cornerParams);
			myTurnRing.setLayoutParams(cornerParams);
			rightTurnRing.setLayoutParams(cornerParams);
			topTurnRing.setLayoutParams(cornerParams);
			if (seat == mySeat) {
				avatar1.setLayoutParams(largeAvatarParams);
				myTurnRing.setLayoutParams(dealParams);
				myTurnRing.setVisibility(View.VISIBLE);
				myTurnRing.startAnimation(progressRingAnimation);
				return;
			}
			if (seat == rightSeat) {
				avatar4.setLayoutParams(largeAvatarParams);
				rightTurnRing.setLayoutParams(dealParams);
				rightTurnRing.setVisibility(View.VISIBLE);
				rightTurnRing.startAnimation(progressRingAnimation);
				return;
			}
			if (seat == leftSeat) {
				avatar3.setLayoutParams(largeAvatarParams);
				leftTurnRing.setLayoutParams(dealParams);
				leftTurnRing.setVisibility(View.VISIBLE);
				leftTurnRing.startAnimation(progressRingAnimation);
				return;
			}
			if (seat == topSeat) {
				avatar2.setLayoutParams(largeAvatarParams);
				topTurnRing.setLayoutParams(dealParams);
				topTurnRing.setVisibility(View.VISIBLE);
				topTurnRing.startAnimation(progressRingAnimation);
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
		showHukam(mySeat, object.toString());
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
			if (gameState.leadSuit.equals("N")) {
				resetTable();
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
							sendTransferCard(Playing.this, seat);
						} catch (Exception ex) {
						}
					}
				}, clickCooldownMs);
			}
			if (seat == mySeat) {
				canPlay = isMyTurn = true;
				if (playSounds && !isFinishing()) {
					appSettings.playUserTurn();
					if (PreferenceManager.isVibrate()) {
						((Vibrator) getSystemService("vibrator")).vibrate(500L);
					}
				}
				// Only one card left: throw it automatically
				if (gameState.firstSeatCards.size() == 1) {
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
				for (int i4 = 0; i4 < gameState.firstSeatCards.size(); i4++) {
					ImageView view;
					int color;
					// A card is dimmed only when it is off the led suit and hasLeadSuitCard() is
					// true, so a player with no card of that suit sees every card highlighted.
					if (!gameState.firstSeatCards.get(i4).contains(gameState.leadSuit) && hasLeadSuitCard()) {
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
				for (int i4 = 0; i4 < gameState.firstSeatCards.size(); i4++) {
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
								if (Playing.this.tutorialCount == 3) {
									// The frame scales a 227 by 146 reference box to the screen
									// width and doubles it; on a screen 1280 pixels wide, width is
									// 227, height is 146 and the frame is 454 by 292.
									int width = Playing.this.screenMetrics.baseWidth * 227 / 1280;
									int height = width * 146 / 227;
									FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width * 2, height * 2, Gravity.CENTER);
									Playing.this.tutorialFrame.setLayoutParams(params);
									Playing.this.messageText.setVisibility(View.GONE);
									Playing.this.tutorialFrame.setVisibility(View.VISIBLE);
									Playing.this.tutorialText.setText("Oops! You don't have a card of Club. It's times to open Suprem color card.");
									Playing.this.tutorialFrame.bringToFront();
									Playing.this.rootLayout.invalidate();
									Playing.this.showHintArrows(true);
									// Five seconds on, the card to play is pointed at and may be played.
									new Handler().postDelayed(new Runnable() {
										@Override
										public final void run() {
											Playing.this.canPlay = true;
											Playing.this.layoutTutorial();
										}
									}, 5000L);
									// Returning here leaves canPlay false at this tutorial step.
									return;
								}
								Playing.this.canPlay = true;
								Playing.this.layoutTutorial();
							} catch (Exception ex) {
							}
						}
					}, 350L);
					return;
				}
				for (; index < gameState.firstSeatCards.size(); index++) {
					cardViews[index].setColorFilter(highlightColor);
				}
				// Another seat plays its card after three seconds.
				new Handler().postDelayed(new Runnable() {
					@Override
					public final void run() {
						try {
							Playing.this.runOnUiThread(new Runnable() {
								@Override
								public final void run() {
									sendTransferCard(Playing.this, seat);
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
			deckEntries = cardDeck.getPlayerList();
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
			if (gameState.firstSeatCards.get(index).contains(cardCodes[i2])) {
				card = gameState.firstSeatCards.get(index);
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
			object.put("cs", gameState.trickCards.size() == 0 ? "N" : gameState.leadSuit);
			JSONObject request = new JSONObject();
			request.put("data", object);
			new StringBuilder(">>>>>>>>>>>>>>>>>>>>>>>>.. SEND TRANSFER CARD::: ").append(request.toString());
			handlePlayMessage(request.toString());
			return;
		} catch (Exception ex) {
			ex.printStackTrace();
			return;
		}
	}

	// Animates the coin views from the pot to the winning team's label
	private void animateCoins(int seat) {
		bootValueText.bringToFront();
		rootLayout.invalidate();
		// Seats mine and left credit teamOneLabel, and right and top credit teamTwoLabel; any
		// other seat only brings the pot to the front.
		if (seat != mySeat && seat != leftSeat) {
			if (seat == rightSeat || seat == topSeat) {
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						rootLayout.invalidate();
					}
				}, 500L);
				// A new translator is built for each win, with one animation per coin view,
				// running from the pot's on-screen position to the team label's.
				coinTranslator = new StaggeredTranslator();
				coinTranslator.createAnimations(coinViews.length);
				coinTranslator.setPositions(getAbsoluteLeft(bootValueText), getAbsoluteLeft(bottomLabel), getAbsoluteTop(bootValueText), getAbsoluteTop(bottomLabel));
				for (int i2 = 0; i2 < coinViews.length; i2++) {
					// The loop index is copied to a final local so each listener hides its own
					// coin.
					final int coinIndex = i2;
					coinViews[i2].setVisibility(View.VISIBLE);
					coinViews[i2].startAnimation(coinTranslator.animations[i2]);
					coinTranslator.animations[i2].setAnimationListener(new CardAnimationListener(this, coinIndex));
				}
			}
			return;
		}
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				rootLayout.invalidate();
			}
		}, 500L);
		coinTranslator = new StaggeredTranslator();
		coinTranslator.createAnimations(coinViews.length);
		coinTranslator.setPositions(getAbsoluteLeft(bootValueText), getAbsoluteLeft(bottomPanelLabel), getAbsoluteTop(bootValueText), getAbsoluteTop(bottomPanelLabel));
		for (int i2 = 0; i2 < coinViews.length; i2++) {
			final int coinIndex = i2;
			coinViews[i2].setVisibility(View.VISIBLE);
			coinViews[i2].startAnimation(coinTranslator.animations[i2]);
			coinTranslator.animations[i2].setAnimationListener(new CardAnimationListener(this, coinIndex));
		}
	}

	/**
	 * The text is posted to handler as message 1016; any exception or a null handler drops it
	 * without notice.
	 */
	private void postToUi(String s) {
		try {
			String text = String.valueOf(s);
			Message message = new Message();
			message.what = 1016;
			message.obj = text;
			if (handler != null) {
				handler.sendMessage(message);
			}
		} catch (Exception ex) {
		}
	}

/*
 * Runs one four-seat card table: it seats three opponents around the local player, reveals one
 * card per seat from a JSON round result, and animates a seat's card to the centre of the board.
 * dealPlayers loads and shuffles opponents from cardDeck, writes their names, ids, coins and
 * avatars into the views and cardMap, then schedules startDealing. applyRoundResult reads the
 * winner and each seat's card, then slides the four reveal slots out. playCard picks the seat's
 * card image, sets the lead colour if none is set, and animates the card. The canDeal flag makes
 * sure handleSeatTurn runs only once per play.
 */
    int leftCardY;
    int rightCardY;
    int anchorX;
    int bottomEdgeY;
    ImageView markerImage;
    Animation pulseAnimation;
    Button nextButton;
    int cardOffsetX;
    int cardOffsetY;
    /**
     * Used as the width and height of every hand card view, and as the base for slot spacing and
     * top offsets.
     */
    int boardHeight;
    String tagName;
    String tagId;
    String tagImage;
    /**
     * Indexed by seat number in playCard, like cardViews, giving the horizontal start used to work
     * out the move to centerX.
     */
    int[] seatHalfWidthX;
    boolean trackWinner;
    ArrayList<HashMap<String, String>> playerList;
    /**
     * Grows by 5000 each time dealPlayers finds fewer than three opponents.
     */
    int retryDelay;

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
                    (float) (bottomCardX - deckX), 0,
                    (float) (bottomCardY - deckY));
            bottomAnimation.setFillAfter(true);
            bottomAnimation.setDuration(250);
            cardSlot10.startAnimation(topAnimation);
            cardSlot11.startAnimation(leftAnimation);
            cardSlot12.startAnimation(rightAnimation);
            bottomCardTurn.startAnimation(bottomAnimation);
            // In tutorial mode no winner message is shown and no reset is scheduled. Instead the
            // winner takes the turn, the bottom arrow pulses at 250 ms, and at 2000 ms the
            // tutorial panel opens and advances tutorialStep to 11.
            if (isTutorial) {
                turnSeat = gameState.leadSeat = winnerId;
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
            bottomCoins.setText(PreferenceManager.firstWord(PreferenceManager
                    .getUserName())
                    + "");
            cardMap.put("bottom_user_name", PreferenceManager.getUserName());
            cardMap.put("bottom_user_id", PreferenceManager.getId());
            // An empty profile path, or one that no longer decodes, falls back to a default
            // avatar. Otherwise the file is decoded and scaled to 256 by 256 pixels.
            if (PreferenceManager.getUserPicture().equals(
                    ""))
                avatar1.setImageResource(R.drawable.u1);
            else {
                Bitmap decodeFile = BitmapFactory
                        .decodeFile(PreferenceManager.getUserPicture());
                if (decodeFile == null)
                    avatar1.setImageResource(R.drawable.u1);
                else
                    avatar1.setImageBitmap(Bitmap.createScaledBitmap(decodeFile,
                            256, 256, false));
            }
            // Shuffled opponents map to seats in a fixed way: index 0 goes left, 1 goes top and 2
            // goes right. Any entries past index 2 are ignored.
            leftCoins.setText(PreferenceManager.firstWord(playerList.get(0).get(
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
            topUserName.setText(PreferenceManager.firstWord(playerList.get(1).get(screenMetrics.nameKey))
                    + randomLetter());
            cardMap.put("top_user_name", playerList.get(1).get(screenMetrics.nameKey));
            cardMap.put("top_user_id", playerList.get(1).get(screenMetrics.idSuffix));
            if (playerList.get(1).get(screenMetrics.imageKey).equals(""))
                avatar2.setImageResource(screenMetrics.cardDrawableIds[1]);
            else
                avatar2.setImageResource(screenMetrics.cardDrawableIds[Integer
                        .valueOf(playerList.get(1).get(screenMetrics.imageKey)) - 1]);
            rightUserName.setText(PreferenceManager.firstWord(playerList.get(2).get(screenMetrics.nameKey))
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
                        collectBootAmount(Playing.this);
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
            if (gameState.firstSeatCards.get(seat)
                    .contains(cardCodes[index])) {
                cardCode = cardCodes[index];
                // The alternate image set is used whenever the seat's cards contain the current
                // rung.
                if (gameState.firstSeatCards.get(seat).contains(
                        gameState.trumpSuit)) {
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
        float toXDelta = (float) (bottomCardX - cardLeftMargins[seat]);
        float toYDelta = (float) (bottomCardY - handTop);
        new StringBuilder(">>>>>>>>>>>>>>>>>>>>>>>>..... isHighCard:: ").append(
                canPlayCard(cardCode));
        // A card that passes canPlay also grows to 1.1x over 400 ms and shrinks back between 600
        // and 700 ms. Scale type 1 is Animation.RELATIVE_TO_SELF, so both scales pivot on the
        // card's centre.
        if (canPlayCard(cardCode)) {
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
            removeHandCard(seat);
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
                        removeHandCard(seat);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

/*
 * Settles each finished trick of a four-seat card game and drives the board views that show it.
 * onRoundWinner packs the winning seat and a team trick total into a JSON message, clears the
 * per-trick state in the shared CardHelper, then reads the message back. From it, it updates the
 * per-seat counters, applies one of three scoring modes and animates the played cards toward a
 * team pile. It then posts a delayed follow-up on a Handler: a table layout in tutorial mode,
 * resetBoardState once the game is over, or refreshBoard for the next trick. distributeCards
 * splits a deck into high and low ranks and deals them into the temp hands, and removeHandCard
 * takes a played card out of the player's hand. Every method works through the activity's fields
 * and gameState, so the order in which they change those fields matters.
 */
/**
 * Holds every board view and all game counters as package fields; the static onRoundWinner reads
 * and writes them directly through the instance it is given.
 */
	int fanBaseX;
	int halfWidthX;
	int halfTopY;
	ImageView cardSlot;
	ImageView bottomBadge;
	ImageView rightBadge;
	ImageView topBadge;
	TextView bottomHandsText;
	TextView topHandsText;
	TextView rightHandsText;
	TextView leftHandsText;
	ImageView bottomMarker;
	ImageView rightMarker;
	ImageView topMarker;
	ImageView leftMarker;
	ImageView bottomAvatarCard;
	ImageView leftBadge;
	FrameLayout oppoPileFrame;
	TextView deckRedCounterHathWinner;
	TextView deckGreenCounterHathWinner;
	TextView hathCounterText;
	ImageView winnerCardView;
	ImageView highlightCardView;
	TextView bottomPanelLabel;
	/**
	 * X targets for collected-trick animations; the matching Y comes from getViewY on myPileFrame
	 * or oppoPileFrame.
	 */
	int myPileX;
	int oppoPileX;
	FrameLayout myPileFrame;
	Timer roundTimer;
	ImageView card52View;
	ImageView cardBackView;
	int topCardX;
	int bottomCardX;
	int indexL;
	/**
	 * Per-seat trick counts shown in the hands texts; onRoundWinner increments one per trick and
	 * resetBoardState zeroes all four.
	 */
	int bottomHands;
	int topHands;
	int rightHands;
	int leftHands;
	/**
	 * Seat that won the pending tricks in spare-hands and ace-rule modes; 0 means nothing is
	 * pending, as set on award and on reset.
	 */
	int spareWinnerSeat;
	/**
	 * Tricks pending in spare-hands and ace-rule modes, raised by one every trick there and added
	 * whole to a team total on award; resetBoardState sets it back to 0.
	 */
	int spareHathCount;
	ImageView[] sideAvatars;
	int turnSeat;
	boolean newTrick;
	int bottomSeat;
	String selectedCard;
	boolean trickStarted;
	int trickCount;
	/**
	 * onRoundWinner tests singleSirMode first, then spareHandsMode, then aceRuleMode, so only the
	 * first true one scores; aceRuleMode also drives the ace flags and saved winner cards on its
	 * own.
	 */
	boolean singleSirMode;
	boolean spareHandsMode;
	boolean aceRuleMode;
	/**
	 * Team trick totals; bottom and top count as one team, right and left as the other. Seven
	 * against a non-zero total ends the game.
	 */
	int myHathCount;
	int oppoHathCount;
	/**
	 * True while spare tricks are pending for spareWinnerSeat.
	 */
	boolean hasSpareHands;
	int threeHathSeat;
	/**
	 * Set to -1 by resetBoardState.
	 */
	int markedSeat;
	/**
	 * Appended to gameState.savedWinnerCards in ace-rule mode.
	 */
	String winningCard;
	/**
	 * The game ends once myCards shrinks to this size or below.
	 */
	private int endCardCount;

	/**
	 * Scores the finished trick for the winning seat, animates the played cards
	 * towards the winning team's pile and schedules the next step of the game.
	 */
	static void onRoundWinner(final Playing playing, int winnerSeat) {
		// Both catch blocks print the stack trace and return, so an exception partway leaves
		// counters and gameState partly updated.
		try {
			JSONObject object = new JSONObject();
			object.put("w", winnerSeat);
			JSONArray array;
			// The JSON team count here picks the side by the literal seat numbers 1 and 3, while
			// the animations and the spare scoring compare against bottomSeat and topSeat.
			if (winnerSeat != 1 && winnerSeat != 3) {
				if (playing.bidRaised) {
					playing.oppoHathCount++;
				}
				object.put("hc", playing.oppoHathCount);
				array = new JSONArray();
			} else {
				if (playing.bidRaised) {
					playing.myHathCount++;
				}
				for (int i = 0; i < playing.gameState.trickCards.size(); i++) {
					playing.gameState.trickCards.get(i).contains("10");
				}
				object.put("hc", playing.myHathCount);
				array = new JSONArray();
			}
			object.put("m", array);
			JSONObject message = new JSONObject();
			message.put("data", object);
			new StringBuilder(">>>>>>>>>>>>>>>>>>>>>>>>.. SEND WINNER OF ROUND::: ").append(message.toString());
			// Serialised here and parsed back further down, so the winner and hc values the rest
			// of the method uses come through this JSON round trip.
			String data = message.toString();
			// All four ace flags are cleared every trick, so at most the current trick's winner
			// can hold one.
			playing.gameState.rightWonAce = false;
			playing.gameState.leftWonAce = false;
			playing.gameState.topWonAce = false;
			playing.gameState.bottomWonAce = false;
			playing.trickCount++;
			new StringBuilder("....single sir = ").append(playing.bidRaised);
			int lowerSeat;
			boolean winnerCardsMatch;
			// If the joined trick cards contain "14", the matching winner's WonAce flag is set; a
			// winnerSeat matching no seat sets none.
			if (playing.isDoubleSirAce) {
				if (playing.gameState.cardsToString(playing.gameState.trickCards).contains("14")) {
					if (winnerSeat == playing.mySeat) {
						playing.gameState.bottomWonAce = true;
					} else if (winnerSeat == playing.rightSeat) {
						playing.gameState.rightWonAce = true;
					} else if (winnerSeat == playing.leftSeat) {
						playing.gameState.leftWonAce = true;
					} else if (winnerSeat == playing.topSeat) {
						playing.gameState.topWonAce = true;
					}
				}
				// lowerSeat is chosen within the trump suit when trump is active, otherwise within
				// the lead suit. It only matters when winnerCardsMatch is true.
				lowerSeat = playing.getWinnerSeat(playing.isTrumpPlayed() ? playing.gameState.trumpSuit
						: playing.gameState.leadSuit);
				new StringBuilder(">>>>>>uttarcards = ").append(playing.gameState.trickCards)
						.append(" winner seat = ").append(winnerSeat).append(" lowerSeat ").append(lowerSeat);
				// While the same seat keeps winning, its winning cards pile up and
				// checkWinnerCards judges the whole list; a different winner restarts the list
				// with just this card.
				if (winnerSeat == playing.spareWinnerSeat) {
					playing.gameState.savedWinnerCards.add(playing.highCard);
					new StringBuilder(".....saved wiiner cards = ").append(playing.gameState.savedWinnerCards);
					winnerCardsMatch = hasMultipleAces(playing.gameState.savedWinnerCards);
				} else {
					playing.gameState.savedWinnerCards.clear();
					playing.gameState.savedWinnerCards.add(playing.highCard);
					winnerCardsMatch = false;
				}
			} else {
				winnerCardsMatch = false;
				lowerSeat = 0;
			}
			// Per-trick state is cleared before updateRoundInfo and before any delayed refresh, so
			// the next trick starts from no lead suit and empty seat cards.
			playing.startSeat = 0;
			playing.gameState.trickCards.clear();
			playing.trickStarted = false;
			playing.newTrick = true;
			playing.cardPlayed = false;
			playing.cardSelected = false;
			playing.gameState.leadSuit = playing.gameState.currentColor = "N";
			playing.gameState.myCard = "";
			playing.gameState.rightCard = "";
			playing.gameState.topCard = "";
			playing.gameState.leftCard = "";
			CardHelper.isTrickRunning = false;
			if (!playing.isTutorial) {
				playing.refreshBoard();
			}
			try {
				// Reads back what was just built; getJSONArray("m") only checks that the key
				// exists.
				JSONObject jsonObject = new JSONObject(data).getJSONObject("data");
				final int winSeat = jsonObject.getInt("w");
				jsonObject.getJSONArray("m");
				final int hathCount = jsonObject.getInt("hc");
				PrintStream out = System.out;
				new StringBuilder("collect all card-------").append(jsonObject.toString());
				playing.highlightSeat(0);
				// Only the matching seat's counter and label change; an unknown winSeat changes
				// none.
				if (winSeat == playing.mySeat) {
					playing.bottomHands++;
					playing.bottomUserStarCount.setText("" + playing.bottomHands);
				} else if (winSeat == playing.leftSeat) {
					playing.leftHands++;
					playing.leftHandsText.setText("" + playing.leftHands);
				} else if (winSeat == playing.topSeat) {
					playing.topHands++;
					playing.topHandsText.setText("" + playing.topHands);
				} else if (winSeat == playing.rightSeat) {
					playing.rightHands++;
					playing.rightHandsText.setText("" + playing.rightHands);
				}
				new StringBuilder(">>>>>>HATHCOUNT..winseat = ").append(winSeat).append(" isw = 0 hathcount = ")
						.append(hathCount);
				if (playing.bidRaised) {
					PrintStream console = System.out;
					// With turnSeat -1 and startSeat 0, no seat holds the turn while the cards fly
					// to the pile.
					playing.turnSeat = -1;
					playing.startSeat = 0;
					// Bottom or top winning sends the cards to myPileX; right or left sends them
					// to oppoPileX; any other value animates nothing.
					if (winSeat != playing.mySeat && winSeat != playing.topSeat) {
						if (winSeat == playing.rightSeat || winSeat == playing.leftSeat) {
							// Opponents won: rotate and move the four played cards to their pile
							AnimationSet bottomSet = new AnimationSet(true);
							// Pivot type 1 with 0.5 on both axes turns each card about its own
							// centre, and every seat's card gets its own angle.
							RotateAnimation bottomRotate = new RotateAnimation(0.0F, -90.0F, 1, 0.5F, 1, 0.5F);
							bottomRotate.setStartOffset(50L);
							bottomRotate.setDuration(playing.animDuration - 50L);
							bottomSet.addAnimation(bottomRotate);
							// Example: oppoPileX 600 and bottomCardX 400 give a dx of 200, moving
							// the card 200 px right over animDuration.
							float bottomDx = playing.oppoPileX - playing.bottomCardX;
							float bottomDy = playing.getAbsoluteTop(playing.deckRedFrame) - playing.bottomCardY;
							TranslateAnimation bottomMove = new TranslateAnimation(0.0F, bottomDx, 0.0F, bottomDy);
							bottomMove.setDuration(playing.animDuration);
							bottomSet.addAnimation(bottomMove);
							// fillAfter is false, so the views jump back when the animation ends;
							// the delayed Runnable hides them at that moment.
							bottomSet.setFillAfter(false);
							AnimationSet rightSet = new AnimationSet(true);
							RotateAnimation rightRotate = new RotateAnimation(0.0F, -180.0F, 1, 0.5F, 1, 0.5F);
							rightRotate.setStartOffset(50L);
							rightRotate.setDuration(playing.animDuration - 50L);
							rightSet.addAnimation(rightRotate);
							float rightDx = playing.oppoPileX - playing.rightCardX;
							float rightDy = playing.getAbsoluteTop(playing.deckRedFrame) - playing.rightCardY;
							TranslateAnimation rightMove = new TranslateAnimation(0.0F, rightDx, 0.0F, rightDy);
							rightMove.setDuration(playing.animDuration);
							rightSet.addAnimation(rightMove);
							rightSet.setFillAfter(false);
							AnimationSet topSet = new AnimationSet(true);
							RotateAnimation topRotate = new RotateAnimation(0.0F, 90.0F, 1, 0.5F, 1, 0.5F);
							topRotate.setStartOffset(50L);
							topRotate.setDuration(playing.animDuration - 50L);
							topSet.addAnimation(topRotate);
							float topDx = playing.oppoPileX - playing.topCardX;
							float topDy = playing.getAbsoluteTop(playing.deckRedFrame) - playing.topCardY;
							TranslateAnimation topMove = new TranslateAnimation(0.0F, topDx, 0.0F, topDy);
							topMove.setDuration(playing.animDuration);
							topMove.setFillAfter(false);
							topSet.addAnimation(topMove);
							topSet.setFillAfter(false);
							// In this branch the left card only translates; in the own-team branch
							// the top card is the one without a rotation.
							float leftDx = playing.oppoPileX - playing.leftCardX;
							float leftDy = playing.getAbsoluteTop(playing.deckRedFrame) - playing.leftCardY;
							TranslateAnimation leftMove = new TranslateAnimation(0.0F, leftDx, 0.0F, leftDy);
							leftMove.setDuration(playing.animDuration);
							leftMove.setFillAfter(false);
							playing.cardSlot.startAnimation(bottomSet);
							playing.rightPlayedCard.startAnimation(rightSet);
							playing.topPlayedCard.startAnimation(topSet);
							playing.leftPlayedCard.startAnimation(leftMove);
							// new Handler() binds to the calling thread's Looper, so onRoundWinner
							// has to run on a thread that has one, such as the UI thread.
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									playing.cardSlot.setVisibility(View.INVISIBLE);
									playing.rightPlayedCard.setVisibility(View.INVISIBLE);
									playing.topPlayedCard.setVisibility(View.INVISIBLE);
									playing.leftPlayedCard.setVisibility(View.INVISIBLE);
								}
							}, playing.animDuration);
						}
					} else {
						// Own team won: rotate and move the four played cards to our pile
						AnimationSet bottomSet = new AnimationSet(true);
						RotateAnimation bottomRotate = new RotateAnimation(0.0F, 180.0F, 1, 0.5F, 1, 0.5F);
						bottomRotate.setStartOffset(50L);
						bottomRotate.setDuration(playing.animDuration - 50L);
						bottomSet.addAnimation(bottomRotate);
						float bottomDx = playing.myPileX - playing.bottomCardX;
						float bottomDy = playing.getAbsoluteTop(playing.deckGreenFrame) - playing.bottomCardY;
						TranslateAnimation bottomMove = new TranslateAnimation(0.0F, bottomDx, 0.0F, bottomDy);
						bottomMove.setDuration(playing.animDuration);
						bottomSet.addAnimation(bottomMove);
						bottomSet.setFillAfter(false);
						AnimationSet rightSet = new AnimationSet(true);
						RotateAnimation rightRotate = new RotateAnimation(0.0F, 90.0F, 1, 0.5F, 1, 0.5F);
						rightRotate.setStartOffset(50L);
						rightRotate.setDuration(playing.animDuration - 50L);
						rightSet.addAnimation(rightRotate);
						float rightDx = playing.myPileX - playing.rightCardX;
						float rightDy = playing.getAbsoluteTop(playing.deckGreenFrame) - playing.rightCardY;
						TranslateAnimation rightMove = new TranslateAnimation(0.0F, rightDx, 0.0F, rightDy);
						rightMove.setDuration(playing.animDuration);
						rightSet.addAnimation(rightMove);
						rightSet.setFillAfter(false);
						// Top card: translation only, no rotation set.
						float topDx = playing.myPileX - playing.topCardX;
						float topDy = playing.getAbsoluteTop(playing.deckGreenFrame) - playing.topCardY;
						TranslateAnimation topMove = new TranslateAnimation(0.0F, topDx, 0.0F, topDy);
						topMove.setDuration(playing.animDuration);
						topMove.setFillAfter(false);
						AnimationSet leftSet = new AnimationSet(true);
						RotateAnimation leftRotate = new RotateAnimation(0.0F, -90.0F, 1, 0.5F, 1, 0.5F);
						leftRotate.setStartOffset(50L);
						leftRotate.setDuration(playing.animDuration - 50L);
						leftSet.addAnimation(leftRotate);
						float leftDx = playing.myPileX - playing.leftCardX;
						float leftDy = playing.getAbsoluteTop(playing.deckGreenFrame) - playing.leftCardY;
						TranslateAnimation leftMove = new TranslateAnimation(0.0F, leftDx, 0.0F, leftDy);
						leftMove.setDuration(playing.animDuration);
						leftSet.addAnimation(leftMove);
						leftSet.setFillAfter(false);
						playing.cardSlot.startAnimation(bottomSet);
						playing.rightPlayedCard.startAnimation(rightSet);
						playing.topPlayedCard.startAnimation(topMove);
						playing.leftPlayedCard.startAnimation(leftSet);
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								playing.cardSlot.setVisibility(View.INVISIBLE);
								playing.rightPlayedCard.setVisibility(View.INVISIBLE);
								playing.topPlayedCard.setVisibility(View.INVISIBLE);
								playing.leftPlayedCard.setVisibility(View.INVISIBLE);
							}
						}, playing.animDuration);
					}
				} else if (playing.isDoubleSir) {
					int handWon;
					// The pending winner won again.
					if (winSeat == playing.spareWinnerSeat) {
						new StringBuilder(">>>>>HATHCOUNT>SpareHands= ")
								.append(Integer.parseInt(playing.bottomPanelLabel.getText().toString()))
								.append(" winSeat ").append(winSeat).append(" threeHathSeat ")
								.append(playing.threeHathSeat);
						// The pending tricks are awarded unless exactly one is pending and the
						// hand still has 11 or more cards. Example: spareHathCount 1 with 12 cards
						// left stays pending and becomes 2. Spare count 3 becomes 4, and those 4
						// go to the winner's team.
						if (playing.spareHathCount != 1 || playing.gameState.firstSeatCards.size() < 11) {
							playing.spareHathCount++;
							if (winSeat != playing.mySeat && winSeat != playing.topSeat) {
								playing.oppoHathCount += playing.spareHathCount;
							} else {
								playing.myHathCount += playing.spareHathCount;
							}
							new StringBuilder(">>>>>> .HATHCOUNT..111111....111111......myhath =")
									.append(playing.myHathCount).append(" oppohath = ").append(playing.oppoHathCount);
							// Clearing the pending seat makes the next trick's winner start a new
							// chain.
							playing.spareWinnerSeat = 0;
							playing.hasSpareHands = false;
							handWon = 1;
						} else {
							playing.spareWinnerSeat = winSeat;
							playing.hasSpareHands = true;
							playing.spareHathCount++;
							new StringBuilder(">>>>>> .HATHCOUNT..... 222222.......spareHathCount = ")
									.append(playing.spareHathCount);
							handWon = 0;
						}
					} else {
						// A new seat won, so the pending tricks grow by one and pass to that seat.
						playing.spareHathCount++;
						new StringBuilder(">>>>>> .HATHCOUNT.....33333333..... spareHathCount = ")
								.append(playing.spareHathCount);
						playing.spareWinnerSeat = winSeat;
						playing.hasSpareHands = true;
						handWon = 0;
					}
					// Last trick: pending spare hands go to the winner
					if (playing.gameState.firstSeatCards.size() == 0 && handWon != 1) {
						// When the hand is empty, whatever is still pending goes to this trick's
						// winner, so no tricks are left unscored.
						if (winSeat != playing.mySeat && winSeat != playing.topSeat) {
							playing.oppoHathCount += playing.spareHathCount;
						} else {
							playing.myHathCount += playing.spareHathCount;
						}
						new StringBuilder(">>>>>> .HATHCOUNT..111111....111111......myhath =")
								.append(playing.myHathCount).append(" oppohath = ").append(playing.oppoHathCount);
						playing.spareWinnerSeat = 0;
						playing.hasSpareHands = false;
						handWon = 1;
					}
					// handWon is 1 only when the pending tricks were just credited to a team.
					playing.showHandResult(winSeat, handWon, playing.spareHathCount);
					playing.showWinner(winSeat);
				} else if (playing.isDoubleSirAce) {
					int handWon;
					if (winSeat == playing.spareWinnerSeat) {
						// When the saved winner cards match, the tricks stay pending, and both the
						// next trick's start seat and the pending seat become lowerSeat rather
						// than the winner.
						if (winnerCardsMatch) {
							playing.spareHathCount++;
							playing.startSeat = lowerSeat;
							playing.spareWinnerSeat = lowerSeat;
							playing.hasSpareHands = true;
							new StringBuilder(">>>>>> .HATHCOUNT..... 5555555.......spareHathCount = ")
									.append(playing.spareHathCount);
							handWon = 0;
						} else if (playing.spareHathCount != 1 || playing.gameState.firstSeatCards.size() < 11) {
							playing.spareHathCount++;
							if (winSeat != playing.mySeat && winSeat != playing.topSeat) {
								playing.oppoHathCount += playing.spareHathCount;
							} else {
								playing.myHathCount += playing.spareHathCount;
							}
							new StringBuilder(">>>>>> .HATHCOUNT..666666......myhath =").append(playing.myHathCount)
									.append(" oppohath = ").append(playing.oppoHathCount);
							playing.spareWinnerSeat = 0;
							playing.hasSpareHands = false;
							handWon = 1;
						} else {
							playing.spareHathCount++;
							playing.spareWinnerSeat = winSeat;
							playing.hasSpareHands = true;
							new StringBuilder(">>>>>> .HATHCOUNT..... 777777.......spareHathCount = ")
									.append(playing.spareHathCount);
							handWon = 0;
						}
					} else {
						playing.spareHathCount++;
						new StringBuilder(">>>>>> .HATHCOUNT.....44444444..... spareHathCount = ")
								.append(playing.spareHathCount);
						playing.spareWinnerSeat = winSeat;
						playing.hasSpareHands = true;
						handWon = 0;
					}
					// Last trick: pending spare hands go to the winner
					if (playing.gameState.firstSeatCards.size() == 0 && handWon != 1) {
						if (winSeat != playing.mySeat && winSeat != playing.topSeat) {
							playing.oppoHathCount += playing.spareHathCount;
						} else {
							playing.myHathCount += playing.spareHathCount;
						}
						new StringBuilder(">>>>>> .HATHCOUNT..111111....111111......myhath =")
								.append(playing.myHathCount).append(" oppohath = ").append(playing.oppoHathCount);
						playing.spareWinnerSeat = 0;
						playing.hasSpareHands = false;
						handWon = 1;
					}
					playing.showHandResult(winSeat, handWon, playing.spareHathCount);
					playing.showWinner(winSeat);
				}
				playing.appSettings.playHathComing();
				// The single mode's result uses the hc value read back from JSON and appears 600
				// ms after the trick.
				if (playing.bidRaised) {
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							playing.showHandResult(winSeat, 1, hathCount);
						}
					}, 600L);
				}
				// The tutorial skips the game-over checks and only lays out the table after 1300
				// ms, with the step its tricks so far lead to; its round ends after four tricks.
				if (playing.isTutorial) {
					playing.isGameOver = ++playing.tutorialCount == 4;
					new Handler().postDelayed(new TutorialStepShower(playing), 1300L);
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							playing.layoutTableCards();
						}
					}, 1300L);
					return;
				}
				new StringBuilder(">>>>>>>>>>.....HATHCOUNT.... checking for GameOver   myhath =")
						.append(playing.myHathCount).append(" oppohath = ").append(playing.oppoHathCount);
				// Reaching 13 turns on auto play but does not by itself end the game.
				if (playing.myHathCount >= 13) {
					playing.autoPlayEnabled = true;
				}
				if (playing.oppoHathCount >= 13) {
					playing.autoPlayEnabled = true;
				}
				// && binds before ||. Example: 7 against 2 ends the game, 7 against 0 does not
				// unless myCards is at or below endCardCount.
				if (playing.myHathCount >= 7 && playing.oppoHathCount > 0
						|| playing.oppoHathCount >= 7 && playing.myHathCount > 0
						|| playing.gameState.firstSeatCards.size() <= playing.endCardCount) {
					playing.isGameOver = true;
					// Play is disabled at once, and the board is wiped 2 s later so the last
					// result stays visible.
					playing.setPlayEnabled(false);
					new StringBuilder(">>>>>>......HATHCOUNT.......now game is over.............,myHath = ")
							.append(playing.myHathCount).append(".,oppoHath = ").append(playing.oppoHathCount)
							.append(",.,.,.,.,.,.,,,..,.,.,.,.,.,.,.,.,.,.,..............................................................................................................");
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							playing.resetBoardState();
						}
					}, 2000L);
					return;
				}
				// Otherwise the next trick's board is refreshed after 1 s.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						playing.refreshBoard();
					}
				}, 1000L);
				return;
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
	}

	/** Splits the deck into high (11 and above) and low cards and deals them alternately into the temp hands. */
	private void distributeCards(ArrayList<String> arrayList) {
		ArrayList<String> largeCards, smallCards;
		largeCards = new ArrayList<String>();
		smallCards = new ArrayList<String>();
		for (int i = 0; i < arrayList.size(); i++) {
			// Cards are "X-N" strings; split("-")[1] must parse as an int, or this throws
			// NumberFormatException, or ArrayIndexOutOfBoundsException if there is no dash.
			if (Integer.parseInt((arrayList.get(i).split("-"))[1]) >= 11) {
				largeCards.add(arrayList.get(i));
			}
		}
		// A second pass keeps the low cards in deck order, just as the first pass does for the
		// high ones.
		for (int i = 0; i < arrayList.size(); i++) {
			if (Integer.parseInt((arrayList.get(i).split("-"))[1]) < 11) {
				smallCards.add(arrayList.get(i));
			}
		}
		ArrayList<String> tempTopCardsArray, tempMyCardsArray;
		tempTopCardsArray = new ArrayList<String>();
		tempMyCardsArray = new ArrayList<String>();
		// Needs at least 16 cards ranked 11 or above and 36 below 11, or get() throws; cards past
		// those counts are not dealt. tempTopCardsArray takes the first 10 high and first 16 low
		// cards, and tempMyCardsArray takes the next 6 high and next 20 low, so each holds 26.
		for (int i = 0; i < 10; i++)
			tempTopCardsArray.add(largeCards.get(i));
		for (int i = 0; i < 6; i++)
			tempMyCardsArray.add(largeCards.get(i + 10));
		for (int i = 0; i < 16; i++)
			tempTopCardsArray.add(smallCards.get(i));
		for (int i = 0; i < 20; i++)
			tempMyCardsArray.add(smallCards.get(i + 16));
		// Alternating indices split 26 cards into 13 each: tempRightCards and tempLeftCards each
		// get 3 high and 10 low. The lists are appended to, never cleared here.
		for (int i = 0; i < tempMyCardsArray.size(); i++) {
			if (i % 2 == 0)
				gameState.rightCards.add(tempMyCardsArray.get(i));
			else
				gameState.leftCards.add(tempMyCardsArray.get(i));
		}
		// tempMyCards and tempTopCards each get 13 cards: 5 high from indices 0 to 9 and 8 low
		// from indices 10 to 25.
		for (int i = 0; i < tempTopCardsArray.size(); i++) {
			if (i % 2 == 0)
				gameState.myTempCards.add(tempTopCardsArray.get(i));
			else
				gameState.topCards.add(tempTopCardsArray.get(i));
		}
		new StringBuilder(">>>> sosyo.tempTopCardsArray size = ").append(gameState.topCards.size())
				.append(":: tempTopCardsArray =").append(gameState.topCards);
		new StringBuilder(">>>> sosyo.tempMyCardsArray size = ").append(gameState.myTempCards.size())
				.append(":: tempMyCardsArray =").append(gameState.myTempCards);
		new StringBuilder(">>>> sosyo.tempRightCardsArray size = ").append(gameState.rightCards.size())
				.append(":: tempRightCardsArray =").append(gameState.rightCards);
		new StringBuilder(">>>> sosyo.tempLeftCardsArray size = ").append(gameState.leftCards.size())
				.append(":: tempLeftCardsArray =").append(gameState.leftCards);
	}

	/**
	 * A case-insensitive linear search of myCards for the given card string.
	 */
	private boolean hasHandCard(String i) {
		for (int index = 0; index < gameState.firstSeatCards.size(); index++) {
			if (gameState.firstSeatCards.get(index)
					.equalsIgnoreCase(i)) {
				return true;
			}
		}
		return false;
	}

	/** Resets the score displays, counters and board views. */
	final void resetBoardState() {
		// The empty catch swallows any exception, so one failing view stops the remaining resets
		// without notice.
		try {
			autoPlayEnabled = false;
			spareWinnerSeat = 0;
			bottomUserStarCount.setText("0");
			deckRedCounterHathWinner.setText("0");
			deckGreenCounterHathWinner.setText("0");
			bottomLabel.setText("0");
			bottomPanelLabel.setText("0");
			bottomUserStarCount.setText("0");
			rightHandsText.setText("0");
			topHandsText.setText("0");
			leftHandsText.setText("0");
			bottomHands = 0;
			topHands = 0;
			rightHands = 0;
			leftHands = 0;
			spareHathCount = 0;
			trickCount = 0;
			markedSeat = -1;
			myHathCount = 0;
			oppoHathCount = 0;
			cards52Badge.setVisibility(View.GONE);
			courtBadge.setVisibility(View.GONE);
			avatarImage.setVisibility(View.INVISIBLE);
			bottomTurnArrow.setVisibility(View.INVISIBLE);
			cardSlot16.setVisibility(View.INVISIBLE);
			cardSlot14.setVisibility(View.INVISIBLE);
			cardSlot17.setVisibility(View.INVISIBLE);
			// The loop runs to bottomNameView.length, so the five other arrays indexed here need
			// at least that many entries; the same holds for deckGreenCardFrames and leftCardViews
			// in the loops below.
			for (int i = 0; i < bottomNameView.length; i++) {
				bottomNameView[i].setText("0");
				deckGreenCounters[i].setText("0");
				bottomAvatar[i].setColorFilter(highlightColor);
				deckGreenCardIcons[i].setColorFilter(highlightColor);
				deckRedCountersWinner[i].setText("0");
				bottomSeatLabels[i].setText("0");
			}
			for (int i = 0; i < deckGreenCardFrames.length; i++) {
				deckGreenCardFrames[i].setVisibility(View.GONE);
				bottomPanel2[i].setVisibility(View.GONE);
				bottomSeatFrames[i].setVisibility(View.GONE);
				deckRedCardFramesWinner[i].setVisibility(View.GONE);
			}
			animatedCard.setVisibility(View.GONE);
			floatingImage.setVisibility(View.INVISIBLE);
			tutorialFrame.setVisibility(View.GONE);
			gameState.leadSuit = gameState.currentColor = "N";
			selectedCard = "";
			gameState.trumpSuit = gameState.hukamColor = "N";
			firstTrickFree = true;
			// The timer is cancelled and then set to null, so a later reset does not cancel it
			// again.
			if (roundTimer != null) {
				roundTimer.cancel();
				roundTimer = null;
			}

			for (int i = 0; i < leftCardViews.length; i++) {
				cardViews[i].setVisibility(View.GONE);
				leftCardViews[i].setVisibility(View.GONE);
				rightCardViews[i].setVisibility(View.GONE);
				topCardViews[i].setVisibility(View.GONE);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * index must be valid in gameState.firstSeatCards. The played card is shown in cardSlot, then
	 * refreshBoard runs while the card is still in the hand, and only then is it removed and the
	 * rest of the hand laid out again.
	 */
	private void removeHandCard(int index) {
		// Show the card being played on board
		bottomCardView.setVisibility(View.VISIBLE);
		bottomCardView.bringToFront();
		refreshBoard();
		// Remove player card from array
		gameState.firstSeatCards.remove(index);
		layoutTableCards();
	}

/*
 * Runs one table of a four-seat trick-taking card game on Android, where robot seats choose cards
 * and trump through gameState.robot and pickTrumpSuit. Each move is built as a JSON object wrapped
 * under "data" and passed back into this activity's own handlers (processCardPlayed,
 * onTransferReceived, declareTrump), so robot moves and turn changes take the same message path.
 * gameState holds the shared round state: the hand, the cards on the current trick, the lead suit,
 * the trump suit and each seat's known missing suits. The static helpers take the activity
 * instance as their first argument, and sizes are scaled from a 1280 by 720 reference screen.
 */
/**
 * Activity that also receives taps on its views through View.OnClickListener; every helper below
 * reads and writes the fields of one instance.
 */

    // Layout
    int topCardHeight;
    int cardMarginX;
    int cardMarginY;
    int handLeft;
    int handSpacing;

    // UI
    FrameLayout backMenuFrame ;
    FrameLayout handFrame;
    FrameLayout handCardsFrame;
    FrameLayout trumpSelectFrame;
    LinearLayout trickInfoLayout;
    TextView trickInfoText;
    TextView waitingText;

    ImageView turnIndicator;
    ImageView turnIndicatorBg;
    ImageView dealerImage;
    ImageView firstTrickCard;
    ImageView secondTrickCard;
    ImageView thirdTrickCard;
    ImageView fourthTrickCard;
    ImageView spadeSuitButton;
    ImageView diamondSuitButton;
    ImageView clubSuitButton;

    Animation blinkAnimation;

    // Constants
    String waitingLabel;
    String statusLabel;

    // Seats
    /**
     * Seat that started the round; isLeadingTrump uses it only to break a tied score.
     */
    int startSeat;

    // Scores
    int rivalScore;

    // Game state
    /**
     * Set together with isMyTurn when the dealt hand reaches stage 4 on this player's seat.
     */
    boolean canThrowCard;
    boolean mediumLevel;
    boolean hardLevel;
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
            new StringBuilder(">>>>>>...  @send Transffer ...current color of card = ").append(playing.gameState.leadSuit);
            // Computed from the lead suit before the card is chosen; it only reaches the message
            // while trump is still "N".
            int trumpShow = playing.getTrumpShowState(playing.gameState.leadSuit, seat);
            String card;
            if (!playing.mediumLevel && !playing.hardLevel) {
                card = playing.gameState.robot.getCardForSeat(seat, false);
            } else {
                new StringBuilder(">>>>>>>>>>>>>>>>...valuee of getBestCard = ").append(playing.useBestCard);
                card = playing.gameState.robot.getCardForSeat(seat, playing.useBestCard);
            }
            // a seat that trumps instead of following has none of the lead suit left
            if (!playing.gameState.leadSuit.equals(getCardSuit(card)) && getCardSuit(card).equals(playing.gameState.trumpSuit)) {
                boolean[] missingSuits;
                String suit;
                // The array is picked by seat; a seat that matches none of the four records
                // nothing.
                if (seat == playing.mySeat) {
                    missingSuits = playing.gameState.firstSeatKapat;
                    suit = playing.gameState.leadSuit;
                    playing.markSuit(missingSuits, suit);
                } else if (seat == playing.rightSeat) {
                    missingSuits = playing.gameState.secondSeatKapat;
                    suit = playing.gameState.leadSuit;
                    playing.markSuit(missingSuits, suit);
                } else if (seat == playing.leftSeat) {
                    missingSuits = playing.gameState.fourthSeatKapat;
                    suit = playing.gameState.leadSuit;
                    playing.markSuit(missingSuits, suit);
                } else if (seat == playing.topSeat) {
                    missingSuits = playing.gameState.thirdSeatKapat;
                    suit = playing.gameState.leadSuit;
                    playing.markSuit(missingSuits, suit);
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
            jo.put("cs", playing.gameState.leadSuit.equals("N") ? getCardSuit(card) : playing.gameState.leadSuit);
            JSONObject jo1 = new JSONObject();
            jo1.put("data", jo);
            new StringBuilder(">>>>>>>>>>>>>>>>>>>>>>>>.. SEND TRANSFER CARD::: ").append(jo1.toString());
            if (!playing.isPaused) {
                playing.handlePlayMessage(jo1.toString());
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
        for (int i = 0; i < playing.gameState.firstSeatCards.size(); i++) {
            if (playing.gameState.firstSeatCards.get(i).contains(playing.gameState.trumpSuit)) {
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
    void sendPlayingTurn(int playerId) {
        try {

            JSONObject jo = new JSONObject();
            jo.put("seat", playerId);
            jo.put("cs", gameState.leadSuit);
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
            float firstX = playing.screenMetrics.baseWidth / 2 - playing.getAbsoluteLeft(playing.bottomCardView);
            float firstY = playing.screenMetrics.baseHeight / 2 - playing.getAbsoluteTop(playing.bottomCardView);
            TranslateAnimation firstAnimation = new TranslateAnimation(0.0F, firstX, 0.0F, firstY);
            firstAnimation.setDuration(500L);
            // With fill-after off, each card drops back to its original spot when the animation
            // ends.
            firstAnimation.setFillAfter(false);
            float thirdX = playing.screenMetrics.baseWidth / 2 - playing.getAbsoluteLeft(playing.leftCardView);
            float thirdY = playing.screenMetrics.baseHeight / 2 - playing.getAbsoluteTop(playing.leftCardView);
            TranslateAnimation thirdAnimation = new TranslateAnimation(0.0F, thirdX, 0.0F, thirdY);
            thirdAnimation.setDuration(500L);
            thirdAnimation.setFillAfter(false);
            float secondX = playing.screenMetrics.baseWidth / 2 - playing.getAbsoluteLeft(playing.rightCard);
            float secondY = playing.screenMetrics.baseHeight / 2 - playing.getAbsoluteTop(playing.rightCard);
            TranslateAnimation secondAnimation = new TranslateAnimation(0.0F, secondX, 0.0F, secondY);
            secondAnimation.setDuration(500L);
            secondAnimation.setFillAfter(false);
            float fourthX = playing.screenMetrics.baseWidth / 2 - playing.getAbsoluteLeft(playing.rightCardView);
            float fourthY = playing.screenMetrics.baseHeight / 2 - playing.getAbsoluteTop(playing.rightCardView);
            TranslateAnimation fourthAnimation = new TranslateAnimation(0.0F, fourthX, 0.0F, fourthY);
            fourthAnimation.setDuration(500L);
            fourthAnimation.setFillAfter(false);
            playing.firstTrickCard.startAnimation(firstAnimation);
            playing.thirdTrickCard.startAnimation(thirdAnimation);
            playing.secondTrickCard.startAnimation(secondAnimation);
            playing.fourthTrickCard.startAnimation(fourthAnimation);
            // The delay matches the 500 ms animations, so CollectTrickTask runs once the slide has
            // finished; failures in this method are swallowed.
            new Handler().postDelayed(new Playing$2(playing), 500L);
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
            playing.gameState.firstSeatCards.clear();
            for (int i = 0; i < playing.gameState.myTempCards.size(); i++) {
                if (!playing.isExcludedCard(playing.gameState.myTempCards.get(i))) {
                    playing.gameState.firstSeatCards.add(playing.gameState.myTempCards.get(i));
                }
            }
        }
        playing.showHandCards(true, false);
        playing.layoutTableCards();
        // The hand frames are shown only when the hand has cards, and the waiting text is hidden
        // at that point.
        if (playing.gameState.firstSeatCards.size() != 0) {
            playing.handFrame.setVisibility(View.VISIBLE);
            playing.handCardsFrame.setVisibility(View.VISIBLE);
            playing.messageText.setVisibility(View.GONE);
        }
        // The trump chooser is always hidden first and shown again only when it is this player's
        // turn at stage 5.
        if (playing.trumpSelectFrame.getAnimation() != null) {
            playing.trumpSelectFrame.clearAnimation();
        }
        playing.trumpSelectFrame.setVisibility(View.GONE);
        if (playing.turnSeat == playing.mySeat && stage == 5) {
            playing.trumpSelectFrame.setVisibility(View.VISIBLE);
            playing.bannerFrame.startAnimation(playing.slideInRight);
            playing.trumpSelectFrame.bringToFront();
            if (playing.isTutorial) {
                // The chooser's own caption tells the tutorial's suit.
                playing.captionLabel.setVisibility(View.VISIBLE);
                playing.captionLabel.setText("You have to decide RUNG. We have more cards of Hearts. Let's announce Hearts as trump suit (RUNG).");
                playing.captionLabel.bringToFront();
                playing.rungBtnCircut.setColorFilter(playing.highlightColor);
                playing.rungBtnFully.setColorFilter(playing.highlightColor);
                playing.rungBtnKalli.setColorFilter(playing.highlightColor);
            }
        } else if (stage == 5) {
            // A robot seat holding the turn chooses the trump itself.
            declareTrumpForRobot(playing, playing.turnSeat);
        }
        if (stage == 4) {
            if (playing.gameState.firstSeatCards.size() != 0) {
                playing.handFrame.setVisibility(View.VISIBLE);
                playing.handCardsFrame.setVisibility(View.VISIBLE);
            }
            playing.trumpSelectFrame.setVisibility(View.GONE);
            if (playing.isTutorial) {
                // In tutorial mode the method returns here, so isMyTurn, canThrowCard and showTurn
                // are not set; after 2.5 seconds Playing$2 gives the turn to the seat that won the draw.
                new Handler().postDelayed(new Playing$2(playing), 2500L);
                return;
            }
            if (playing.turnSeat == playing.mySeat) {
                playing.isMyTurn = true;
                playing.canThrowCard = true;
            } else {
                // Another seat's turn is sent as a turn message rather than enabling this player's
                // cards.
                playing.sendPlayingTurn(playing.turnSeat);
            }
            playing.highlightSeat(playing.turnSeat);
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
    void refreshBoard() {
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
        playing.setControlsEnabled(false);
    }

    // Picks the trump suit for a robot seat from its cards and announces it
    static void declareTrumpForRobot(Playing playing, int seat) {
        // Seat 1 is skipped. The chained choices take the cards of seat 2, 3 or 4; for seat 3,
        // secondChoice is "", thirdChoice becomes the pick from thirdPlayerCards, and because the
        // seat is not 4, trumpSuit takes thirdChoice. Any other seat sets trump to "".
        if (seat != 1) {
            CardHelper state = playing.gameState;
            String secondChoice = seat == 2 ? dominantSuit(playing.gameState.rightStartCards) : "";
            String thirdChoice = seat == 3 ? dominantSuit(playing.gameState.topStartCards) : secondChoice;
            state.trumpSuit = seat == 4 ? dominantSuit(playing.gameState.leftStartCards) : thirdChoice;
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
            playing.showHukam(seat, jo.toString());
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

/*
 * Sizes and positions every view of the card table screen from the screen size held in
 * screenMetrics, so the same layout scales to any display. The Activity keeps its views as fields.
 * layoutViews reads the fields that are already bound and gives each view new layout params built
 * as fractions of a 1280 by 720 reference (baseWidth * n / 1280 or baseHeight * n / 720). It also
 * stores many derived pixel coordinates in int fields for use after it returns. canShowAd()
 * selects a smaller layout that adds topOffset to many vertical positions, and isTutorial changes
 * the banner, pile and marker placement. It also builds four seat-to-center TranslateAnimations,
 * each chained into centerAnimation.
 */
/**
 * Game screen Activity that also implements View.OnClickListener. Most of its state is
 * package-private view references and pixel coordinates. layoutViews fills these in, and they hold
 * only for the screen size it computed them from.
 */

    // start points of the deal animations for each seat
    int bottomDealX;
    int bottomDealY;

    // positions of the small cards next to each seat
    int topSmallCardX;
    int topSmallCardY;
    int leftSmallCardX;
    int leftSmallCardY;
    int rightSmallCardX;
    int rightSmallCardY;
    int bottomSmallCardX;
    int bottomSmallCardY;

    ImageView topCard;
    ImageView topEdgeCardView;
    ImageView leftSideCardView;
    ImageView rightSideCardView;
    ImageView upperDeckCard1;
    ImageView upperDeckCard2;
    ImageView deckBackCard1;
    ImageView deckBackCard2;
    ImageView deckBackCard3;
    ImageView deckBackCard4;

    /**
     * Per-seat avatar decorations, numbered 1 to 4. layoutViews gives each group one shared params
     * object, so within a group all four have the same size and offset relative to their own
     * parent frame.
     */
    ImageView avatarRing1;
    ImageView avatarRing2;
    ImageView avatarRing3;
    ImageView avatarRing4;
    TextView badgeText1;
    TextView badgeText2;
    TextView badgeText3;
    TextView badgeText4;
    ImageView dealerIcon1;
    ImageView dealerIcon2;
    ImageView dealerIcon3;
    ImageView dealerIcon4;
    /**
     * Dealer icon size in pixels, shared by the four fixed dealer icons and movingDealerIcon. It
     * is set near the end of layoutViews, with a smaller size when canShowAd() is true.
     */
    int dealerIconWidth;
    int dealerIconHeight;
    ImageView movingDealerIcon;

    /**
     * Per-seat marker coordinates computed at the end of layoutViews from the reference
     * proportions. They get extra topOffset-based shifts only when canShowAd() is true and
     * isTutorial is false.
     */
    int bottomMarkerX;
    int bottomMarkerY;
    int topMarkerX;
    int topMarkerY;
    int leftMarkerX;
    int leftMarkerY;
    int rightMarkerX;
    int rightMarkerY;

    CircularImageView playerAvatar1;
    CircularImageView playerAvatar2;
    CircularImageView playerAvatar3;
    CircularImageView playerAvatar4;
    TextView topCoins;
    TextView rightCoins;
    ImageView avatarOverlay1;
    ImageView avatarOverlay2;
    ImageView avatarOverlay3;
    ImageView avatarOverlay4;
    ImageView statusIcon1;
    ImageView statusIcon2;
    ImageView statusIcon3;
    ImageView statusIcon4;

    FrameLayout scorePanelBottomRight;
    LinearLayout scoreRowBottomRight;
    FrameLayout scoreCounterFrameBottomRight;
    TextView scoreCounterTextBottomRight;
    FrameLayout scorePanelLeft;
    LinearLayout scoreRowLeft;
    FrameLayout scoreCounterFrameLeft;
    TextView scoreCounterTextLeft;
    FrameLayout scorePanelRight;
    LinearLayout scoreRowRight;
    FrameLayout scoreCounterFrameRight;
    TextView scoreCounterTextRight;
    FrameLayout scorePanelBottomLeft;
    LinearLayout scoreRowBottomLeft;
    FrameLayout scoreCounterFrameBottomLeft;
    TextView scoreCounterTextBottomLeft;

    ImageView profileIcon;
    ImageView toolIconPrimary;
    ImageView toolIconSecondary;
    FrameLayout actionButtonFrame;
    TextView pileCountText;
    FlipImageView cardFlipper;
    /**
     * Horizontal anchors derived for the side score panels. The left one is cardWidth / 10 plus
     * half a panel width. The right one is the screen width minus cardWidth / 4 and half a panel
     * width.
     */
    int scorePanelLeftX;
    int scorePanelRightX;
    TextView topRightText;

    /**
     * Card size as floats, copied from the int width and height chosen in layoutViews. Every later
     * position in that method is derived from these two numbers.
     */
    float cardHeightF;
    float cardWidthF;
    /**
     * Small card size, derived from the large card: the height is cardHeight / 1.7, truncated, and
     * the width follows from the 130:178 ratio.
     */
    float smallCardHeightF;
    float smallCardWidthF;

    LinearLayout coinsBar;
    ImageView headerIconSmall;
    TextView popupMessage;
    TextView optionLabel1;
    TextView optionLabel2;
    CheckBox optionCheckBox1;
    CheckBox optionCheckBox2;
    ImageView settingsIcon;
    ImageView optionIcon1;
    ImageView optionIcon2;
    ImageView optionIcon3;
    ImageView bulletIcon;
    TextView dialogMessage;
    TextView infoBadgeText;
    LinearLayout topLayoutPrimary;
    LinearLayout topLayoutSecondary;
    FontHolder fontHelper;
    FrameLayout.LayoutParams avatarParams;
    FrameLayout.LayoutParams largeAvatarParams;
    TextView headerText;
    TextView subHeaderText;
    TranslateAnimation leftToCenterAnimation;
    TranslateAnimation topToCenterAnimation;
    TranslateAnimation bottomToCenterAnimation;
    TranslateAnimation rightToCenterAnimation;
    Animation centerAnimation;
    FrameLayout.LayoutParams bottomLeftParams;
    FrameLayout.LayoutParams bottomCenterParams;
    FrameLayout.LayoutParams topBubbleParams;
    FrameLayout.LayoutParams bottomRightParams;
    FrameLayout dialogFrame;
    Button dialogButton;
    ImageView optionIcon4;
    ImageView optionIcon5;
    TextView captionLabel;
    TextView bannerTitle;
    LinearLayout bannerIconRow;
    ImageView bannerIcon1;
    ImageView bannerIcon2;
    ImageView bannerIcon3;
    ImageView bannerIcon4;
    LinearLayout topCardsLayout;
    LinearLayout rightCardsLayout;
    FrameLayout loaderFrame;
    /**
     * Vertical shift added to many positions when canShowAd() is true. layoutViews reads it but
     * never assigns it, so it has to hold its value before that call.
     */
    int topOffset;
    ImageView cards52Badge;
    ImageView courtBadge;

    /**
     * Left margin that centers one card over the span from the first to the thirteenth hand slot.
     * The worked numbers are traced in layoutViews.
     */
    int handCenterX;
    int leftSideCardX;
    int rightSideCardX;
    int topEdgeCardX;
    int leftSideCardY;
    int rightSideCardY;
    int topEdgeCardY;
    /**
     * handCards and handLeftMargins are walked in step. handLeftMargins must hold at least as many
     * entries as handCards, and at least 13, because the hand center reads index 12.
     */
    ImageView[] handCards;
    int[] handLeftMargins;
    /**
     * Every pile card view and pileCountText receive one shared params object in layoutViews, so
     * they are all laid out in the same spot.
     */
    ImageView[] pileCardViews;
    FrameLayout[] scoreSlotsBottomLeft;
    ImageView[] scoreIconsBottomLeft;
    TextView[] scoreTextsBottomLeft;
    /**
     * Multiplier applied to the left and right score panels and to their slots, icons, texts and
     * counters; the bottom-left and bottom-right ones keep unscaled sizes. layoutViews reads it
     * but does not set it.
     */
    float scoreScale;
    FrameLayout[] scoreSlotsBottomRight;
    ImageView[] scoreIconsBottomRight;
    TextView[] scoreTextsBottomRight;
    FrameLayout[] scoreSlotsLeft;
    ImageView[] scoreIconsLeft;
    TextView[] scoreTextsLeft;
    FrameLayout[] scoreSlotsRight;
    ImageView[] scoreIconsRight;
    TextView[] scoreTextsRight;
    ImageView[] menuItemViews;
    /**
     * The three small-card arrays are indexed together in layoutViews, bounded by
     * leftCardViews.length, so the other two must be at least as long. layoutViews fills all three
     * with newly created views.
     */
    ImageView[] bottomHandCardViews;

    /**
     * Computes and applies every size and margin on the table screen. It must run after the view
     * fields, the arrays, screenMetrics, fontHelper, topOffset, scoreScale and animDuration are
     * ready; it only looks up the two mode badges itself. Values are baseWidth * n / 1280 or
     * baseHeight * n / 720 in integer arithmetic, so on a 1280 by 720 screen n comes out in
     * pixels, and on other screens it scales and rounds down.
     */
    private void layoutViews() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) topMenuLeft.getLayoutParams();
        new StringBuilder(">>>>>>height pixels = ").append(topOffset);
        // Integer division means topOffset only counts in whole hundreds. With topOffset 150 and
        // baseHeight 720, the margin is 1 + 5 = 6.
        layoutParams.topMargin = topOffset / 100 + screenMetrics.baseHeight * 5 / 720;
        ((FrameLayout.LayoutParams) topMenuRight.getLayoutParams()).topMargin = topOffset / 100 + screenMetrics.baseHeight
                * 5 / 720;
        ((FrameLayout.LayoutParams) deckRow.getLayoutParams()).topMargin = (int) (topOffset / 1.7);

        // The banner fills the width and 527/720 of the height. Outside the tutorial it is pushed
        // down by topOffset; in the tutorial it sits flush with the top.
        FrameLayout.LayoutParams bannerParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, screenMetrics.baseHeight * 527 / 720,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        if (!isTutorial)
            bannerParams.topMargin = topOffset;
        bannerFrame.setLayoutParams(bannerParams);

        int titleWidth = screenMetrics.baseWidth * 459 / 1280;
        // The height keeps the title's 459:100 aspect, so on a 1280-wide screen the title box is
        // 459 by 100.
        int titleHeight = titleWidth * 100 / 459;
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(titleWidth, titleHeight,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        titleParams.topMargin = screenMetrics.baseHeight * 61 / 720;
        selectRungTitle.setLayoutParams(titleParams);
        selectRungTitle.setTypeface(fontHelper.typeface);

        FrameLayout.LayoutParams iconRowParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // The icon row wraps its content and sits 250/720 of the height below the banner top.
        iconRowParams.topMargin = screenMetrics.baseHeight * 250 / 720;
        selectRungButtons.setLayoutParams(iconRowParams);

        int iconSize = screenMetrics.baseWidth * 169 / 1280;
        // The first icon gets its own params with no left margin, so the row starts flush. Icons 2
        // to 4 share one params object with a gap of 23/1280 of the width before each, so 169 + 3
        // * (23 + 169) = 745 pixels in all at 1280.
        LinearLayout.LayoutParams firstIconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        rungBtnCircut.setLayoutParams(firstIconParams);

        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        iconParams.leftMargin = screenMetrics.baseWidth * 23 / 1280;
        rungBtnFully.setLayoutParams(iconParams);
        rungBtnLal.setLayoutParams(iconParams);
        rungBtnKalli.setLayoutParams(iconParams);

        // The caption spans the full width, is 125/720 of the height tall and is anchored to the
        // bottom.
        int captionHeight = screenMetrics.baseHeight * 125 / 720;
        FrameLayout.LayoutParams captionParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                captionHeight, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        captionLabel.setLayoutParams(captionParams);

        // When the purchase flag is set the ad tag is hidden, but it is still sized further down,
        // so the other measurements do not depend on this flag.
        if (PreferenceManager.isRemoveAdPurchased())
            adsGreedyUnitTag.setVisibility(View.GONE);

        int cardWidth;
        int cardHeight;
        // Card size is the base for every later position. With canShowAd() true the card is
        // 107/1280 of the width at a 105:153 ratio; otherwise it is 130/1280 at 130:178. At
        // baseWidth 1280 that gives 107 by 155 or 130 by 178; at 1920 without ads it gives 195 by
        // 267.
        if (canShowAd()) {
            cardWidth = screenMetrics.baseWidth * 107 / 1280;
            cardHeight = cardWidth * 153 / 105;
        } else {
            cardWidth = screenMetrics.baseWidth * 130 / 1280;
            cardHeight = cardWidth * 178 / 130;
        }
        cardHeightF = cardHeight;
        cardWidthF = cardWidth;
        // Without ads at 1280 by 720, this card sits at left 640 - 178 = 462 and top (int)(720 -
        // 2.5 * 178) = 275. With ads its top comes from scaleWidth(313).
        rightCardX = screenMetrics.baseWidth / 2 - cardHeight;
        if (canShowAd())
            rightCardY = scaleWidth(313);
        else
            rightCardY = (int) (screenMetrics.baseHeight - cardHeight * 2.5);
        FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
        cardParams.leftMargin = rightCardX;
        cardParams.topMargin = rightCardY;
        rightCardView.setLayoutParams(cardParams);

        // sideOffset is two thirds of a card width, 86.67 for a 130-pixel card. It sets the left
        // side card's x, the right side card's inset and the bottom card's shift left of center.
        double cardWidthD = cardWidth;
        double sideOffset = cardWidthD / 1.5;
        leftSideCardX = (int) sideOffset;
        // Without ads the left side card top is (int)(360 - 1.33 * 130) = 187 on a 720-high
        // screen. The right side card copies this value, so both sides line up.
        if (canShowAd())
            leftSideCardY = (int) (screenMetrics.baseHeight / 2.5 - cardWidthD) + scaleWidth(123);
        else
            leftSideCardY = (int) (screenMetrics.baseHeight / 2 - 1.33 * cardWidthD);
        cardParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
        cardParams.leftMargin = leftSideCardX;
        cardParams.topMargin = leftSideCardY;
        leftCardLeft.setLayoutParams(cardParams);

        // topCard starts exactly at the horizontal middle (640). Without ads it shares rightCardY
        // (275); with ads it uses scaleWidth(307).
        topCardX = screenMetrics.baseWidth / 2;
        topCardY = canShowAd() ? scaleWidth(307) : rightCardY;
        cardParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
        cardParams.leftMargin = topCardX;
        cardParams.topMargin = topCardY;
        topCard.setLayoutParams(cardParams);

        // The right side card keeps the same sideOffset gap from the right edge, but also
        // subtracts a card height: (int)(1280 - 178 - 86.67) = 1015.
        rightSideCardX = (int) (screenMetrics.baseWidth - cardHeight - sideOffset);
        rightSideCardY = leftSideCardY;
        cardParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
        cardParams.leftMargin = rightSideCardX;
        cardParams.topMargin = rightSideCardY;
        rightCardRight.setLayoutParams(cardParams);

        // bottomCardX is (int)(640 - 86.67) = 553. Without ads the bottom card top is 720 - 2 *
        // 178 = 364. leftCardView reuses the same x with 720 - 3 * 178 = 186, exactly one card
        // height higher.
        bottomCardX = (int) (screenMetrics.baseWidth / 2 - sideOffset);
        bottomCardY = canShowAd() ? scaleWidth(390) : screenMetrics.baseHeight - cardHeight * 2;
        cardParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
        cardParams.leftMargin = bottomCardX;
        cardParams.topMargin = bottomCardY;
        bottomCardView.setLayoutParams(cardParams);

        leftCardX = bottomCardX;
        leftCardY = canShowAd() ? scaleWidth(230) : screenMetrics.baseHeight - cardHeight * 3;
        cardParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
        cardParams.topMargin = leftCardY;
        cardParams.leftMargin = leftCardX;
        leftCardView.setLayoutParams(cardParams);

        int halfCardWidth = cardWidth / 2;
        topEdgeCardX = screenMetrics.baseWidth / 2 - halfCardWidth;
        // Without ads the top is negative: -(130 / 1.2) cast to -108, so only 178 - 108 = 70
        // pixels of the card show below the top edge. With ads the top is scaleWidth(40) plus one
        // card width.
        if (canShowAd())
            topEdgeCardY = scaleWidth(40) + cardWidth;
        else
            topEdgeCardY = (int) -(cardWidthD / 1.2);
        cardParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
        cardParams.leftMargin = topEdgeCardX;
        cardParams.topMargin = topEdgeCardY;
        topCardTop.setLayoutParams(cardParams);

        // left margin of the first card in hand
        int firstCardX = (int) (screenMetrics.baseWidth / 5.3);
        cardLeftMargins[0] = firstCardX;
        // Each slot is offset from the first by index * cardWidth / 1.8, so neighbouring cards
        // overlap. With 130-pixel cards the step is 72.2, and slot 12 lands at (int)(241 + 866.7)
        // = 1107. Each slot is computed from slot 0 rather than from the previous slot, so
        // truncation does not build up.
        for (int index = 1; index < cardLeftMargins.length; index++) {
            cardLeftMargins[index] = (int) (cardLeftMargins[0] + index * (cardWidthD / 1.8));
        }
        // Centers one card over the whole hand span. The span runs from 241 to 1107 + 130 = 1237,
        // its midpoint is 739, and subtracting half a card (65) gives 674. Index 12 is fixed here,
        // so the array needs at least 13 entries.
        handCenterX = firstCardX + (cardLeftMargins[12] + cardWidth - firstCardX) / 2 - halfCardWidth;
        // The hand top is set so the last seventh of each card hangs below the screen: 720 - 178 +
        // 178 / 7 = 567, leaving 25 pixels cut off.
        handTop = screenMetrics.baseHeight - cardHeight + cardHeight / 7;
        // Each hand card gets its own params object because the margins differ per slot. Rotation
        // and the extra vertical offset both come from row 0 of the per-slot tables.
        for (int index = 0; index < cardViews.length; index++) {
            FrameLayout.LayoutParams handParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
            handParams.leftMargin = cardLeftMargins[index];
            handParams.topMargin = handTop + cardOffsets[0][index] * cardHeight / 720;
            cardViews[index].setRotation(cardRotations[0][index]);
            cardViews[index].setLayoutParams(handParams);
        }

        // deckX centers a card horizontally: 640 - 65 = 575.
        deckX = screenMetrics.baseWidth / 2 - halfCardWidth;
        int halfCardHeight = cardHeight / 2;
        deckY = screenMetrics.baseHeight / 2 - halfCardHeight;
        // Without ads deckY is (720 - 178) / 2 + 178 - 89 = 360, the vertical middle of the
        // screen. With ads it is scaleWidth(370) shifted down by topOffset.
        deckY = canShowAd() ? scaleWidth(370) + topOffset
                : (screenMetrics.baseHeight - cardHeight) / 2 + cardHeight - halfCardHeight;

        // upperDeckCard1, upperDeckCard2 and cardFlipper share one params object placed above the
        // deck. The gap is scaleWidth(120) with ads and scaleHeight(75) without. All three are
        // laid out in one spot.
        FrameLayout.LayoutParams upperDeckParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
        upperDeckParams.leftMargin = deckX;
        if (canShowAd())
            upperDeckParams.topMargin = deckY - scaleWidth(120);
        else
            upperDeckParams.topMargin = deckY - scaleHeight(75);
        cardSlot8.setLayoutParams(upperDeckParams);
        cardSlot9.setLayoutParams(upperDeckParams);
        cardFlipper.setLayoutParams(upperDeckParams);

        // The four back cards take the same params and the same back_card drawable, forming one
        // stack at the deck position.
        FrameLayout.LayoutParams deckParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
        deckParams.leftMargin = deckX;
        deckParams.topMargin = deckY;
        bottomCardTurn.setLayoutParams(deckParams);
        cardSlot11.setLayoutParams(deckParams);
        cardSlot10.setLayoutParams(deckParams);
        cardSlot12.setLayoutParams(deckParams);

        // Deal start points without ads at 1280 by 720: top (575, 178), bottom (575, 720 - 178 =
        // 542), left (65 + 178 = 243, 360 - 89 - 65 = 206) and right ((int)(1280 - 2.4 * 178) =
        // 852, 206). With ads, topOffset is added to the top and side y values.
        topDealX = deckX;
        if (canShowAd())
            topDealY = topOffset + cardHeight;
        else
            topDealY = cardHeight;
        bottomDealX = deckX;
        bottomDealY = screenMetrics.baseHeight - cardHeight;
        leftDealX = halfCardWidth + cardHeight;
        leftDealY = canShowAd() ? screenMetrics.baseHeight / 2 - halfCardHeight - halfCardWidth + topOffset
                : screenMetrics.baseHeight / 2 - halfCardHeight - halfCardWidth;
        double cardHeightD = cardHeight;
        rightDealX = (int) (screenMetrics.baseWidth - 2.4 * cardHeightD);
        rightDealY = leftDealY;

        bottomCardTurn.setBackgroundResource(R.drawable.back_card);
        cardSlot11.setBackgroundResource(R.drawable.back_card);
        cardSlot10.setBackgroundResource(R.drawable.back_card);
        cardSlot12.setBackgroundResource(R.drawable.back_card);

        // The animated card is 514/1280 of the width at a 514:265 ratio, so 514 by 265 on a
        // 1280-wide screen. Its params carry no gravity or margins, so it is laid out at the
        // top-left of its parent.
        int animatedWidth = screenMetrics.baseWidth * 514 / 1280;
        int animatedHeight = animatedWidth * 265 / 514;
        FrameLayout.LayoutParams animatedParams = new FrameLayout.LayoutParams(animatedWidth, animatedHeight);
        animatedCard.setLayoutParams(animatedParams);

        // cardGap is a tenth of the card width, 13 for a 130-pixel card. It is reused for the
        // bottom-left frame margin and the score panel margins.
        int cardGap = cardWidth / 10;
        int bottomStartX = halfCardHeight + cardGap;
        float bottomFromX = bottomStartX;
        // All four animations end at the same point, the top-left corner that centers the animated
        // card: (640 - 257, 360 - 132) = (383, 228). Their values are pixel offsets from the
        // view's laid-out top-left corner, which is why the card needs the plain top-left params
        // above.
        float toX = screenMetrics.baseWidth / 2 - animatedWidth / 2;
        float bottomFromY = screenMetrics.baseHeight - halfCardHeight;
        float toY = screenMetrics.baseHeight / 2 - animatedHeight / 2;
        try {
            // The bottom animation starts half a card height plus cardGap in from the left and
            // half a card height above the bottom: (102, 631) for 130 by 178 cards.
            bottomToCenterAnimation = new TranslateAnimation(bottomFromX, toX, bottomFromY, toY);
            bottomToCenterAnimation.setDuration(animDuration);

            // The top animation starts horizontally centered and half a card height down: (383,
            // 89).
            float topFromX = screenMetrics.baseWidth / 2 - animatedWidth / 2;
            float topFromY = cardHeight / 2;
            topToCenterAnimation = new TranslateAnimation(topFromX, toX, topFromY, toY);
            topToCenterAnimation.setDuration(animDuration);

            // The left animation starts at (89 + 65, 360 - 89) = (154, 271).
            float leftFromX = cardHeight / 2 + cardWidth / 2;
            float leftFromY = screenMetrics.baseHeight / 2 - cardHeight / 2;
            leftToCenterAnimation = new TranslateAnimation(leftFromX, toX, leftFromY, toY);
            leftToCenterAnimation.setDuration(animDuration);

            // The right animation starts at the screen width minus the animated card width, 1280 -
            // 514 = 766, at the same y as the left one.
            float rightFromX = screenMetrics.baseWidth - animatedWidth;
            float rightFromY = screenMetrics.baseHeight / 2 - cardHeight / 2;
            rightToCenterAnimation = new TranslateAnimation(rightFromX, toX, rightFromY, toY);
            rightToCenterAnimation.setDuration(animDuration);
        } catch (Exception e) {
        }
        // Shared by all four end handlers. It keeps the same size but centers the card by gravity,
        // so once the translation ends the card stays in the middle instead of returning to the
        // top-left spot its plain params give it.
        final FrameLayout.LayoutParams centeredParams =
                new FrameLayout.LayoutParams(animatedWidth, animatedHeight, Gravity.CENTER);
        // Each end handler first clears any animation still attached, then lays the card out
        // centered and starts centerAnimation. The four listeners are identical, so a change to
        // one should be made to all of them.
        bottomToCenterAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    if (animatedCard.getAnimation() != null)
                        animatedCard.clearAnimation();
                    animatedCard.setLayoutParams(centeredParams);
                    animatedCard.startAnimation(centerAnimation);
                } catch (Exception e) {
                }
            }
        });
        // Same end behavior as the bottom animation: centered params, then centerAnimation.
        topToCenterAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    if (animatedCard.getAnimation() != null)
                        animatedCard.clearAnimation();
                    animatedCard.setLayoutParams(centeredParams);
                    animatedCard.startAnimation(centerAnimation);
                } catch (Exception e) {
                }
            }
        });
        // Same end behavior as the bottom animation, for a card coming from the left seat.
        leftToCenterAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    if (animatedCard.getAnimation() != null)
                        animatedCard.clearAnimation();
                    animatedCard.setLayoutParams(centeredParams);
                    animatedCard.startAnimation(centerAnimation);
                } catch (Exception e) {
                }
            }
        });
        // Same end behavior as the bottom animation, for a card coming from the right seat.
        rightToCenterAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    if (animatedCard.getAnimation() != null)
                        animatedCard.clearAnimation();
                    animatedCard.setLayoutParams(centeredParams);
                    animatedCard.startAnimation(centerAnimation);
                } catch (Exception e) {
                }
            }
        });

        // Small cards are 60/1280 of the width at a 60:83 ratio, so 60 by 83 on a 1280-wide
        // screen.
        int smallCardWidth = screenMetrics.baseWidth * 60 / 1280;
        int smallCardHeight = smallCardWidth * 83 / 60;

        new LinearLayout.LayoutParams(smallCardWidth, smallCardHeight);

        // Builds three rows of small cards in one loop; leftCardViews go into topCardsLayout.
        // Every card after the first gets a negative left margin of half its width, so each
        // 60-pixel card covers the right half of the one before. Each view uses the application
        // context, is added to its row and starts GONE, so the rows take no space until shown.
        // Calling layoutViews again appends another full set to each row.
        for (int index = 0; index < leftCardViews.length; index++) {
            LinearLayout.LayoutParams smallCardParams;
            if (index == 0)
                smallCardParams = new LinearLayout.LayoutParams(smallCardWidth, smallCardHeight);
            else {
                smallCardParams = new LinearLayout.LayoutParams(smallCardWidth, smallCardHeight);
                smallCardParams.leftMargin = -(smallCardWidth / 2);
            }
            leftCardViews[index] = new ImageView(getApplicationContext());
            bottomHandCardViews[index] = new ImageView(getApplicationContext());
            rightCardViews[index] = new ImageView(getApplicationContext());
            leftCardViews[index].setLayoutParams(smallCardParams);
            bottomHandCardViews[index].setLayoutParams(smallCardParams);
            rightCardViews[index].setLayoutParams(smallCardParams);

            leftCardViews[index].setBackgroundResource(R.drawable.card_c_1);
            bottomHandCardViews[index].setBackgroundResource(R.drawable.card_c_1);
            rightCardViews[index].setBackgroundResource(R.drawable.card_c_1);
            topUserCardLinear.addView(leftCardViews[index]);
            bottomHandLayout.addView(bottomHandCardViews[index]);
            rightUserCardLinear.addView(rightCardViews[index]);
            leftCardViews[index].setVisibility(View.GONE);
            bottomHandCardViews[index].setVisibility(View.GONE);
            rightCardViews[index].setVisibility(View.GONE);
        }

        // The three rows wrap their content. topCardsLayout is centered 20/720 of the height from
        // the top. bottomHandLayout sits 225/720 down on the left and rightCardsLayout at the same
        // height on the right, each 20/1280 of the width in from its edge.
        FrameLayout.LayoutParams eb = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        eb.topMargin = screenMetrics.baseHeight * 20 / 720;
        topUserCardLinear.setLayoutParams(eb);

        FrameLayout.LayoutParams ec = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT);
        ec.topMargin = screenMetrics.baseHeight * 225 / 720;
        ec.leftMargin = screenMetrics.baseWidth * 20 / 1280;
        bottomHandLayout.setLayoutParams(ec);

        FrameLayout.LayoutParams ed = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
        ed.topMargin = screenMetrics.baseHeight * 225 / 720;
        ed.rightMargin = screenMetrics.baseWidth * 20 / 1280;
        rightUserCardLinear.setLayoutParams(ed);

        // bubbleWidth truncates the scaled width before applying 1.3, so 129 * 1.3 = 167.7 gives
        // 167 at 1280. bubbleHeight scales from cardWidth, not the screen: 130 * 61 / 129 = 61 in
        // integer math, and 61 * 1.5 = 91.5 gives 91.
        int bubbleWidth = (int) (screenMetrics.baseWidth * 129 / 1280 * 1.3);
        int bubbleHeight = (int) (cardWidth * 61 / 129 * 1.5);
        // bottomCenterParams, topBubbleParams, bottomLeftParams and bottomRightParams are kept in
        // fields and not applied to any view in this method. This one sits one card height above
        // the bottom, 102 pixels in from the left.
        bottomCenterParams = new FrameLayout.LayoutParams(bubbleWidth, bubbleHeight, Gravity.BOTTOM | Gravity.LEFT);
        bottomCenterParams.bottomMargin = cardHeight;
        bottomCenterParams.leftMargin = bottomStartX;
        // The chat box gets a larger bottom padding (20 at 720 height) than on its other sides
        // (5).
        chatBox.setPadding(screenMetrics.baseWidth * 5 / 1280, screenMetrics.baseHeight * 5 / 720, screenMetrics.baseWidth * 5 / 1280, screenMetrics.baseHeight * 20 / 720);

        // bottomCenterFrame is a cardHeight square anchored bottom-left, cardGap in from the edge.
        FrameLayout.LayoutParams bottomLeftFrameParams = new FrameLayout.LayoutParams(cardHeight, cardHeight,
                Gravity.BOTTOM | Gravity.LEFT);
        bottomLeftFrameParams.leftMargin = cardGap;
        bottomCenterFrame.setLayoutParams(bottomLeftFrameParams);

        topBubbleParams = new FrameLayout.LayoutParams(bubbleWidth, bubbleHeight, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        if (canShowAd())
            topBubbleParams.topMargin = topOffset;
        // bubbleOffset is two thirds of a card height, 118.67 for a 178-pixel card. It shifts the
        // top bubble right of center and also places the bottom and left small cards.
        double bubbleOffset = cardHeightD / 1.5;
        topBubbleParams.leftMargin = (int) bubbleOffset;

        // bottomPanel gets a cardHeight square at the top center, 10/720 of the height down. With
        // ads topOffset is added, and the 10/720 term is kept in both branches.
        FrameLayout.LayoutParams topFrameParams = new FrameLayout.LayoutParams(cardHeight, cardHeight,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        topFrameParams.rightMargin = cardWidth / 6;
        topFrameParams.topMargin = screenMetrics.baseHeight * 10 / 720;
        if (canShowAd())
            topFrameParams.topMargin = topOffset + screenMetrics.baseHeight * 10 / 720;
        bottomPanel.setLayoutParams(topFrameParams);

        // The side bubbles are vertically centered and raised by one card height, since under
        // CENTER_VERTICAL a bottom margin moves the view up. With ads, subtracting topOffset
        // lowers them by that much again.
        bottomLeftParams = new FrameLayout.LayoutParams(bubbleWidth, bubbleHeight, Gravity.CENTER_VERTICAL | Gravity.LEFT);
        bottomLeftParams.leftMargin = halfCardHeight + halfCardWidth;
        if (canShowAd())
            bottomLeftParams.bottomMargin = cardHeight - topOffset;
        else
            bottomLeftParams.bottomMargin = cardHeight;

        // leftPlayerFrame is a cardHeight square half a card width from the left edge. It is
        // raised half a card width from the vertical center, less topOffset with ads.
        FrameLayout.LayoutParams leftFrameParams = new FrameLayout.LayoutParams(cardHeight, cardHeight,
                Gravity.CENTER_VERTICAL | Gravity.LEFT);
        leftFrameParams.leftMargin = halfCardWidth;
        if (canShowAd())
            leftFrameParams.bottomMargin = halfCardWidth - topOffset;
        else
            leftFrameParams.bottomMargin = halfCardWidth;
        bottomRightFrame.setLayoutParams(leftFrameParams);

        bottomRightParams = new FrameLayout.LayoutParams(bubbleWidth, bubbleHeight, Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        bottomRightParams.rightMargin = halfCardWidth;
        if (canShowAd())
            bottomRightParams.bottomMargin = cardHeight - topOffset;
        else
            bottomRightParams.bottomMargin = cardHeight;

        // rightPlayerFrame mirrors the left frame, but its right margin is cardWidth / 1.15, which
        // is 113 for a 130-pixel card.
        FrameLayout.LayoutParams rightFrameParams = new FrameLayout.LayoutParams(cardHeight, cardHeight,
                Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        rightFrameParams.rightMargin = (int) (cardWidthD / 1.15);
        if (canShowAd())
            rightFrameParams.bottomMargin = halfCardWidth - topOffset;
        else
            rightFrameParams.bottomMargin = halfCardWidth;
        rightUserFrame.setLayoutParams(rightFrameParams);

        FrameLayout.LayoutParams headerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
        headerParams.topMargin = screenMetrics.baseHeight / 5;
        bigLabel.setLayoutParams(headerParams);
        // The sub header wraps its content, centered horizontally 260/720 of the height down.
        FrameLayout.LayoutParams subHeaderParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
        subHeaderParams.topMargin = screenMetrics.baseHeight * 260 / 720;
        winnerDescription.setLayoutParams(subHeaderParams);

        // Two avatar sizes come from the card height: 178 / 1.15 = 154 for largeAvatarParams,
        // which is stored for later, and 178 / 1.2 = 148 for the four avatars and their overlays.
        // Both are anchored top-right.
        int largeAvatarSize = (int) (cardHeightD / 1.15);
        largeAvatarParams = new FrameLayout.LayoutParams(largeAvatarSize, largeAvatarSize, Gravity.TOP | Gravity.RIGHT);

        double avatarSizeD = cardHeightD / 1.2;
        int avatarSize = (int) avatarSizeD;
        avatarParams = new FrameLayout.LayoutParams(avatarSize, avatarSize, Gravity.TOP | Gravity.RIGHT);

        try {
            playerAvatar2.setLayoutParams(avatarParams);
            playerAvatar1.setLayoutParams(avatarParams);
            playerAvatar3.setLayoutParams(avatarParams);
            playerAvatar4.setLayoutParams(avatarParams);
        } catch (Exception e) {
        }

        // The rings are a full card-height square with negative top and right margins of a tenth
        // of that height (-17 for 178). They reach past the parent's top-right corner, where the
        // avatars are anchored.
        FrameLayout.LayoutParams ringParams = new FrameLayout.LayoutParams(cardHeight, cardHeight, Gravity.TOP | Gravity.RIGHT);
        ringParams.rightMargin = ringParams.topMargin = -(cardHeight / 10);
        bottomHiddenView.setLayoutParams(ringParams);
        bottomUserProgressRing.setLayoutParams(ringParams);
        cardSlot25.setLayoutParams(ringParams);
        cardSlot23.setLayoutParams(ringParams);

        bottomCrownView.setLayoutParams(avatarParams);
        leftUserCrown.setLayoutParams(avatarParams);
        rightUserCrown.setLayoutParams(avatarParams);
        topUserCrown.setLayoutParams(avatarParams);

        // The coin labels match the avatar width and sit at the bottom-right of their frame,
        // sharing one params object.
        FrameLayout.LayoutParams coinsParams = new FrameLayout.LayoutParams(avatarSize,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT);
        bottomCoins.setLayoutParams(coinsParams);
        topUserName.setLayoutParams(coinsParams);
        leftCoins.setLayoutParams(coinsParams);
        rightUserName.setLayoutParams(coinsParams);

        // The height is truncated to an int before being stored as a float: 178 / 1.7 = 104.7
        // gives 104. The width follows as 104 * 130 / 178 = 75.96, which becomes 75 when cast for
        // params.
        smallCardHeightF = (int) (cardHeightD / 1.7);
        smallCardWidthF = smallCardHeightF * 130.0F / 178.0F;

        FrameLayout.LayoutParams bottomSmallParams = new FrameLayout.LayoutParams((int) smallCardWidthF, (int) smallCardHeightF);
        // bottomSmallCardX = (int)(13 + 118.67) = 131. The y takes the screen height and subtracts
        // the gap between card height and avatar size (178 - 148.33 = 29.67), half the small card
        // (52) and half the avatar (74.17), giving 564. This uses the double avatarSizeD, not the
        // truncated avatarSize.
        bottomSmallCardX = (int) (cardGap + bubbleOffset);
        double heightDiff = cardHeightD - avatarSizeD;
        double halfSmallHeight = smallCardHeightF / 2.0F;
        double halfAvatar = avatarSizeD / 2.0;
        bottomSmallCardY = (int) (screenMetrics.baseHeight - heightDiff - halfSmallHeight - halfAvatar);
        bottomSmallParams.leftMargin = bottomSmallCardX;
        bottomSmallParams.topMargin = bottomSmallCardY;

        FrameLayout.LayoutParams leftSmallParams = new FrameLayout.LayoutParams((int) smallCardWidthF, (int) smallCardHeightF);
        // leftSmallCardX = (int)(65 + 118.67) = 183. Without ads its y is (int)(360 - 52 - 148.33
        // / 1.9) = 229; with ads it is scaleWidth(255) plus topOffset.
        leftSmallCardX = (int) (halfCardWidth + bubbleOffset);
        if (canShowAd())
            leftSmallCardY = scaleWidth(255) + topOffset;
        else
            leftSmallCardY = (int) (screenMetrics.baseHeight / 2 - smallCardHeightF / 2.0F - avatarSizeD / 1.9);
        leftSmallParams.leftMargin = leftSmallCardX;
        leftSmallParams.topMargin = leftSmallCardY;

        FrameLayout.LayoutParams topSmallParams = new FrameLayout.LayoutParams((int) smallCardWidthF, (int) smallCardHeightF);
        // topSmallCardX sits a twelfth of a card width right of center: 640 + 10 = 650. Without
        // ads its y is 178 - 29.67 - 52 - 74.17 = 22, the bottom formula measured from one card
        // height instead of the screen height.
        topSmallCardX = screenMetrics.baseWidth / 2 + cardWidth / 12;
        if (canShowAd())
            topSmallCardY = (int) (cardHeightD - heightDiff - halfSmallHeight - halfAvatar) + topOffset;
        else
            topSmallCardY = (int) (cardHeightD - heightDiff - halfSmallHeight - halfAvatar);
        topSmallParams.leftMargin = topSmallCardX;
        topSmallParams.topMargin = topSmallCardY;

        FrameLayout.LayoutParams rightSmallParams = new FrameLayout.LayoutParams((int) smallCardWidthF, (int) smallCardHeightF);
        // rightSmallCardX = (int)(1280 - 130 - 40.625) = 1109. Its y uses the same formulas as the
        // left small card.
        rightSmallCardX = (int) (screenMetrics.baseWidth - cardWidth - cardWidthD / 3.2);
        if (canShowAd())
            rightSmallCardY = scaleWidth(255) + topOffset;
        else
            rightSmallCardY = (int) (screenMetrics.baseHeight / 2 - smallCardHeightF / 2.0F - avatarSizeD / 1.9);
        rightSmallParams.leftMargin = rightSmallCardX;
        rightSmallParams.topMargin = rightSmallCardY;

        // The four status icons share one centered square params object, 48/1280 of the width on a
        // side.
        int statusIconSize = screenMetrics.baseWidth * 48 / 1280;
        FrameLayout.LayoutParams statusParams = new FrameLayout.LayoutParams(statusIconSize, statusIconSize, Gravity.CENTER);
        bottomUserBootAmount.setLayoutParams(statusParams);
        cardSlot20.setLayoutParams(statusParams);
        cardSlot19.setLayoutParams(statusParams);
        cardSlot21.setLayoutParams(statusParams);

        int chipWidth = screenMetrics.baseWidth * 110 / 1280;
        int chipHeight = chipWidth * 94 / 110;
        new FrameLayout.LayoutParams(chipWidth, chipHeight, Gravity.BOTTOM | Gravity.LEFT);

        // The ad tag is 650/1280 of the width at a 650:300 ratio and is centered. With ads it gets
        // a negative bottom margin of scaleWidth(5), which under CENTER gravity moves it down by
        // that amount.
        int adWidth = screenMetrics.baseWidth * 650 / 1280;
        int adHeight = adWidth * 300 / 650;
        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(adWidth, adHeight, Gravity.CENTER);
        if (canShowAd())
            adParams.bottomMargin = -scaleWidth(5);
        adsGreedyUnitTag.setLayoutParams(adParams);

        // infoWidth scales the width by 160/720, giving 284 at 1280, and infoHeight is 284 * 70 /
        // 130 = 152. With ads the left margin is scaleHeight(80) and the top is
        // scaleWidth(topOffset + 85). Without ads they are scaleHeight(130) and scaleWidth(80).
        int infoWidth = screenMetrics.baseWidth * 160 / 720;
        int infoHeight = infoWidth * 70 / 130;
        FrameLayout.LayoutParams infoParams = new FrameLayout.LayoutParams(infoWidth, infoHeight, Gravity.TOP | Gravity.LEFT);
        infoParams.leftMargin = scaleHeight(80);
        if (canShowAd()) {
            infoParams.topMargin = scaleWidth(topOffset + 85);
        } else {
            infoParams.topMargin = scaleWidth(80);
            infoParams.leftMargin = scaleHeight(130);
        }
        tutorialLabel.setLayoutParams(infoParams);

        int promptWidth = screenMetrics.baseWidth * 404 / 1280;
        int promptHeight = promptWidth * 126 / 404;
        new FrameLayout.LayoutParams(promptWidth, promptHeight, Gravity.CENTER);

        // Bottom score panels are 280 by 120 with ads and 290 by 150 without, on a 1280-wide
        // screen.
        int panelWidth;
        int panelHeight;
        if (canShowAd()) {
            panelWidth = screenMetrics.baseWidth * 280 / 1280;
            panelHeight = panelWidth * 120 / 280;
        } else {
            panelWidth = screenMetrics.baseWidth * 290 / 1280;
            panelHeight = panelWidth * 150 / 290;
        }
        FrameLayout.LayoutParams bottomLeftPanelParams = new FrameLayout.LayoutParams(panelWidth, panelHeight, Gravity.BOTTOM | Gravity.LEFT);
        // With ads the bottom-left panel sits cardWidth / 8 in from the left, scaleWidth(18) less
        // than a card height from the bottom. Without ads it is cardGap in and exactly one card
        // height up.
        if (canShowAd()) {
            bottomLeftPanelParams.leftMargin = cardWidth / 8;
            bottomLeftPanelParams.bottomMargin = cardHeight - scaleWidth(18);
        } else {
            bottomLeftPanelParams.leftMargin = cardGap;
            bottomLeftPanelParams.bottomMargin = cardHeight;
        }
        deckRedFrame.setLayoutParams(bottomLeftPanelParams);

        float panelWidthF = panelWidth;
        float panelHeightF = panelHeight;
        // The left panel's size is multiplied by scoreScale, but its margins use the unscaled half
        // panel: 145 from the left edge and 75 below the vertical center for a 290 by 150 panel.
        FrameLayout.LayoutParams leftPanelParams = new FrameLayout.LayoutParams((int) (scoreScale * panelWidthF),
                (int) (scoreScale * panelHeightF), Gravity.CENTER_VERTICAL | Gravity.LEFT);
        int halfPanelWidth = panelWidth / 2;
        leftPanelParams.leftMargin = halfPanelWidth;
        // The chained assignment sets the left panel's top margin and keeps the same half height
        // for the right panel below.
        int halfPanelHeight = leftPanelParams.topMargin = panelHeight / 2;
        deckRedFrameWinner.setLayoutParams(leftPanelParams);
        // scorePanelLeftX is 13 + 145 = 158 without ads on a 1280-wide screen.
        scorePanelLeftX = cardGap + halfPanelWidth;

        // With ads the bottom-right panel is cardWidth / 3 in from the right and scaleWidth(140)
        // from the bottom. Without ads it is cardWidth / 4 in and one card height up.
        FrameLayout.LayoutParams bottomRightPanelParams = new FrameLayout.LayoutParams(panelWidth, panelHeight, Gravity.BOTTOM | Gravity.RIGHT);
        if (canShowAd()) {
            bottomRightPanelParams.rightMargin = cardWidth / 3;
            bottomRightPanelParams.bottomMargin = scaleWidth(140);
        } else {
            bottomRightPanelParams.rightMargin = cardWidth / 4;
            bottomRightPanelParams.bottomMargin = cardHeight;
        }
        deckGreenFrame.setLayoutParams(bottomRightPanelParams);

        FrameLayout.LayoutParams rightPanelParams = new FrameLayout.LayoutParams((int) (scoreScale * panelWidthF),
                (int) (scoreScale * panelHeightF), Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        rightPanelParams.rightMargin = halfPanelWidth;
        rightPanelParams.topMargin = halfPanelHeight;
        deckGreenFrameWinner.setLayoutParams(rightPanelParams);
        // scorePanelRightX is 1280 - 32 - 145 = 1103 for 130-pixel cards and a 290-wide panel.
        scorePanelRightX = screenMetrics.baseWidth - cardWidth / 4 - halfPanelWidth;

        // Rows are centered horizontally at the top of their panels, except scoreRowRight, which
        // is anchored to the bottom.
        bottomDealRow.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        bidPanel.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        bottomInfoRow.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        deckGreenLinearWinner.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        canShowAd();

        // Score icons are 48/1280 of the width at a 48:64 ratio, so 48 by 64 at 1280.
        int scoreIconWidth = screenMetrics.baseWidth * 48 / 1280;
        int scoreIconHeight = scoreIconWidth * 64 / 48;
        // Slot width and text height are 48 by 28 with ads and 54 by 45 without.
        int slotWidth;
        int slotHeight;
        if (canShowAd()) {
            slotWidth = screenMetrics.baseWidth * 48 / 1280;
            slotHeight = slotWidth * 28 / 48;
        } else {
            slotWidth = screenMetrics.baseWidth * 54 / 1280;
            slotHeight = slotWidth * 45 / 54;
        }
        // One pass sets up slot i of all four panels, so every score array must be at least as
        // long as scoreIconsBottomLeft. The slot height is panelHeight / 1.3, which is 115 for a
        // 150-high panel. slotHeight only sizes the text boxes at the bottom of each slot.
        for (int index = 0; index < bottomAvatar.length; index++) {
            LinearLayout.LayoutParams slotParams = new LinearLayout.LayoutParams(slotWidth, (int) (panelHeight / 1.3));
            bottomPanel2[index].setLayoutParams(slotParams);
            deckGreenCardFrames[index].setLayoutParams(slotParams);

            float slotWidthF = slotWidth;
            LinearLayout.LayoutParams scaledSlotParams = new LinearLayout.LayoutParams((int) (scoreScale * slotWidthF),
                    (int) (scoreScale * panelHeightF / 1.3));
            deckRedCardFramesWinner[index].setLayoutParams(scaledSlotParams);
            bottomSeatFrames[index].setLayoutParams(scaledSlotParams);

            FrameLayout.LayoutParams scoreIconParams = new FrameLayout.LayoutParams(scoreIconWidth, scoreIconHeight,
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            bottomAvatar[index].setLayoutParams(scoreIconParams);
            deckGreenCardIcons[index].setLayoutParams(scoreIconParams);

            FrameLayout.LayoutParams scaledIconParams = new FrameLayout.LayoutParams((int) (scoreScale * scoreIconWidth),
                    (int) (scoreScale * scoreIconHeight), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            deckRedCardIconsWinner[index].setLayoutParams(scaledIconParams);
            bottomSeatIcons[index].setLayoutParams(scaledIconParams);

            FrameLayout.LayoutParams scoreTextParams = new FrameLayout.LayoutParams(slotWidth, slotHeight,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            scoreTextsBottomLeft[index].setLayoutParams(scoreTextParams);
            scoreTextsBottomRight[index].setLayoutParams(scoreTextParams);

            // The padding lifts the score text off the slot bottom by a tenth of slotHeight with
            // ads or an eighth without (45 / 8 = 5). The side panels use the same divisor on their
            // scaled height.
            int textPadding = canShowAd() ? slotHeight / 10 : slotHeight / 8;
            scoreTextsBottomRight[index].setPadding(0, 0, 0, textPadding);
            scoreTextsBottomLeft[index].setPadding(0, 0, 0, textPadding);

            float slotHeightF = slotHeight;
            FrameLayout.LayoutParams scaledTextParams = new FrameLayout.LayoutParams((int) (scoreScale * slotWidthF),
                    (int) (scoreScale * slotHeightF), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            scoreTextsLeft[index].setLayoutParams(scaledTextParams);
            scoreTextsRight[index].setLayoutParams(scaledTextParams);

            float paddingDivisor = canShowAd() ? 10.0F : 8.0F;
            scoreTextsRight[index].setPadding(0, 0, 0, (int) (scoreScale * slotHeightF / paddingDivisor));
            scoreTextsLeft[index].setPadding(0, 0, 0, (int) (scoreScale * slotHeightF / paddingDivisor));
        }

        // Counter frames are 61 by 91 with ads and 77 by 111 without. The side panels get the same
        // sizes multiplied by scoreScale.
        int counterFrameWidth;
        int counterFrameHeight;
        if (canShowAd()) {
            counterFrameWidth = screenMetrics.baseWidth * 61 / 1280;
            counterFrameHeight = counterFrameWidth * 91 / 61;
        } else {
            counterFrameWidth = screenMetrics.baseWidth * 77 / 1280;
            counterFrameHeight = counterFrameWidth * 111 / 77;
        }
        LinearLayout.LayoutParams counterFrameParams = new LinearLayout.LayoutParams(counterFrameWidth, counterFrameHeight);
        deckRedCardFrameHath.setLayoutParams(counterFrameParams);
        bottomPanelFrame.setLayoutParams(counterFrameParams);
        LinearLayout.LayoutParams scaledCounterFrameParams = new LinearLayout.LayoutParams(
                (int) (scoreScale * counterFrameWidth), (int) (scoreScale * counterFrameHeight));
        deckRedCardFrameHathWinner.setLayoutParams(scaledCounterFrameParams);
        deckGreenCardFrameHathWinner.setLayoutParams(scaledCounterFrameParams);

        // Counter text is a 45/1280-width square centered in its frame, scaled by scoreScale for
        // the side panels.
        int counterTextSize = screenMetrics.baseWidth * 45 / 1280;
        FrameLayout.LayoutParams counterTextParams = new FrameLayout.LayoutParams(counterTextSize, counterTextSize, Gravity.CENTER);
        bottomLabel.setLayoutParams(counterTextParams);
        bottomPanelLabel.setLayoutParams(counterTextParams);
        float counterTextSizeF = counterTextSize;
        FrameLayout.LayoutParams scaledCounterTextParams = new FrameLayout.LayoutParams((int) (scoreScale * counterTextSizeF),
                (int) (scoreScale * counterTextSizeF), Gravity.CENTER);
        deckRedCounterHathWinner.setLayoutParams(scaledCounterTextParams);
        deckGreenCounterHathWinner.setLayoutParams(scaledCounterTextParams);

        // Pile size depends on the tutorial flag: 65 by 88 normally, 76 by 109 in the tutorial.
        // The pile sits 357/1280 of the width from the left, and topOffset is added to its top
        // only outside the tutorial.
        int pileWidth;
        int pileHeight;
        if (!isTutorial) {
            pileWidth = screenMetrics.baseWidth * 65 / 1280;
            pileHeight = pileWidth * 88 / 65;
        } else {
            pileWidth = screenMetrics.baseWidth * 76 / 1280;
            pileHeight = pileWidth * 109 / 76;
        }
        FrameLayout.LayoutParams pileParams = new FrameLayout.LayoutParams(pileWidth, pileHeight, Gravity.TOP | Gravity.LEFT);
        pileParams.leftMargin = screenMetrics.baseWidth * 357 / 1280;
        pileParams.topMargin = !isTutorial ? screenMetrics.baseHeight * 124 / 720 + topOffset
                : screenMetrics.baseHeight * 124 / 720;
        centerLabel.setLayoutParams(pileParams);
        for (int index = 0; index < cardBackViews.length; index++) {
            cardBackViews[index].setLayoutParams(pileParams);
        }

        // Without the ad shift the bottom marker is at (47, 539) on a 1280 by 720 screen. With ads
        // and outside the tutorial, its y also gains topOffset / 5.
        bottomMarkerX = screenMetrics.baseWidth * 47 / 1280;
        bottomMarkerY = canShowAd() && !isTutorial ? screenMetrics.baseHeight * 539 / 720 + topOffset / 5
                : screenMetrics.baseHeight * 539 / 720;
        leftMarkerX = screenMetrics.baseWidth * 99 / 1280;
        // In the shifted case the left and right markers scale topOffset by 1.3 and 1.34. With
        // topOffset 100, the left y becomes 202 + 130 = 332 and the right y 207 + 134 = 341.
        if (canShowAd() && !isTutorial)
            leftMarkerY = (int) (screenMetrics.baseHeight * 202 / 720 + topOffset * 1.3);
        else
            leftMarkerY = screenMetrics.baseHeight * 202 / 720;
        topMarkerX = screenMetrics.baseWidth * 552 / 1280;
        // topMarkerY is 0 unless the ad shift applies; then it is topOffset / 1.2, truncated.
        if (canShowAd() && !isTutorial)
            topMarkerY = (int) (topOffset / 1.2);
        else
            topMarkerY = 0;
        rightMarkerX = screenMetrics.baseWidth * 1011 / 1280;
        if (canShowAd() && !isTutorial) {
            rightMarkerY = (int) (screenMetrics.baseHeight * 207 / 720 + topOffset * 1.34);
            rightMarkerX = screenMetrics.baseWidth * 1011 / 1280;
        } else {
            rightMarkerY = screenMetrics.baseHeight * 207 / 720;
        }

        // With ads, the profile icon, coins bar and action frame are dropped by topOffset.
        // coinsBar and actionButtonFrame share one params object of 307 by 83 at 1280.
        int profileIconSize = screenMetrics.baseWidth * 86 / 1280;
        LinearLayout.LayoutParams profileParams = new LinearLayout.LayoutParams(profileIconSize, profileIconSize);
        if (canShowAd())
            profileParams.topMargin = topOffset;
        backButton.setLayoutParams(profileParams);

        int barWidth = screenMetrics.baseWidth * 307 / 1280;
        int barHeight = barWidth * 83 / 307;
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(barWidth, barHeight);
        if (canShowAd())
            barParams.topMargin = topOffset;
        bootValueFrame.setLayoutParams(barParams);
        actionPanel.setLayoutParams(barParams);
        new LinearLayout.LayoutParams(barWidth, barHeight);
        // The action button fills the bar area and is centered in its frame.
        FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(barWidth, barHeight, Gravity.CENTER);
        actionButton.setLayoutParams(buttonParams);

        // The action icon is 37 by 34, vertically centered and 22/1280 of the width in from the
        // left.
        int actionIconWidth = screenMetrics.baseWidth * 37 / 1280;
        int actionIconHeight = actionIconWidth * 34 / 37;
        FrameLayout.LayoutParams actionIconParams = new FrameLayout.LayoutParams(actionIconWidth, actionIconHeight,
                Gravity.CENTER_VERTICAL | Gravity.LEFT);
        actionIconParams.leftMargin = screenMetrics.baseWidth * 22 / 1280;
        actionIcon.setLayoutParams(actionIconParams);

        // Both tool icons share an 86-pixel square. Their top margin is topOffset with ads, or 86
        // / 17 = 5 without.
        int toolIconSize = screenMetrics.baseWidth * 86 / 1280;
        FrameLayout.LayoutParams toolIconParams = new FrameLayout.LayoutParams(toolIconSize, toolIconSize);
        toolIconParams.topMargin = canShowAd() ? topOffset : toolIconSize / 17;
        hukumBack.setLayoutParams(toolIconParams);
        hukumIcon.setLayoutParams(toolIconParams);

        // The dialog frame is twice 227 by 146, so 454 by 292 at 1280. The message fills it with
        // margins taken from the undoubled width: 15 on the sides, 10 on top and (int)(227 / 3.1)
        // = 73 at the bottom.
        int dialogWidth = screenMetrics.baseWidth * 227 / 1280;
        int dialogHeight = dialogWidth * 146 / 227;
        FrameLayout.LayoutParams dialogParams = new FrameLayout.LayoutParams(dialogWidth * 2, dialogHeight * 2, Gravity.CENTER);
        tutorialFrame.setLayoutParams(dialogParams);

        FrameLayout.LayoutParams messageParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER_HORIZONTAL);
        messageParams.leftMargin = messageParams.rightMargin = dialogWidth / 15;
        messageParams.topMargin = dialogWidth / 22;
        messageParams.bottomMargin = (int) (dialogWidth / 3.1);
        tutorialText.setLayoutParams(messageParams);

        // The dialog button is twice 90 by 33, so 180 by 66, anchored bottom-right.
        int dialogButtonWidth = screenMetrics.baseWidth * 90 / 1280;
        int dialogButtonHeight = dialogButtonWidth * 33 / 90;
        FrameLayout.LayoutParams dialogButtonParams = new FrameLayout.LayoutParams(dialogButtonWidth * 2,
                dialogButtonHeight * 2, Gravity.BOTTOM | Gravity.RIGHT);
        nextTutorialButton.setLayoutParams(dialogButtonParams);

        // loaderFrame and loaderImage share one centered square params object, 100 pixels on a
        // side at 1280.
        int loaderSize = screenMetrics.baseWidth * 100 / 1280;
        FrameLayout.LayoutParams loaderParams = new FrameLayout.LayoutParams(loaderSize, loaderSize, Gravity.CENTER);
        closeFrame.setLayoutParams(loaderParams);
        hukumMiddleIcon.setLayoutParams(loaderParams);

        // The popup message is 620/1280 of the width wide, wraps its height and has 10/1280-width
        // padding on every side.
        int popupWidth = screenMetrics.baseWidth * 620 / 1280;
        LinearLayout.LayoutParams popupParams = new LinearLayout.LayoutParams(popupWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        messageText.setLayoutParams(popupParams);
        int popupPadding = screenMetrics.baseWidth * 10 / 1280;
        messageText.setPadding(popupPadding, popupPadding, popupPadding, popupPadding);

        // The popup button is twice 90 by 33, so 180 by 66, matching the dialog button.
        int popupButtonWidth = screenMetrics.baseWidth * 90 / 1280;
        int popupButtonHeight = popupButtonWidth * 33 / 90;
        LinearLayout.LayoutParams popupButtonParams = new LinearLayout.LayoutParams(popupButtonWidth * 2, popupButtonHeight * 2);
        tutorialNext.setLayoutParams(popupButtonParams);

        int hintWidth = screenMetrics.baseWidth * 239 / 1280;
        int hintHeight = hintWidth * 65 / 239;
        FrameLayout.LayoutParams hintParams = new FrameLayout.LayoutParams(hintWidth, hintHeight, Gravity.TOP | Gravity.LEFT);
        hintParams.leftMargin = screenMetrics.baseWidth * 804 / 1280;
        hintParams.topMargin = screenMetrics.baseHeight * 107 / 720;

        // The small header icon is 48 by 44 at 1280.
        int headerIconWidth = screenMetrics.baseWidth * 48 / 1280;
        int headerIconHeight = headerIconWidth * 44 / 48;
        LinearLayout.LayoutParams headerIconParams = new LinearLayout.LayoutParams(headerIconWidth, headerIconHeight);
        arrowImage.setLayoutParams(headerIconParams);

        // The settings icon is 84 by 83, with margins of 84 / 7 = 12 on the left, 83 / 7 = 11 on
        // top and 83 / 6 = 13 at the bottom.
        int settingsIconWidth = screenMetrics.baseWidth * 84 / 1280;
        int settingsIconHeight = settingsIconWidth * 83 / 84;
        LinearLayout.LayoutParams settingsIconParams = new LinearLayout.LayoutParams(settingsIconWidth, settingsIconHeight);
        settingsIconParams.leftMargin = settingsIconWidth / 7;
        settingsIconParams.topMargin = settingsIconHeight / 7;
        settingsIconParams.bottomMargin = settingsIconHeight / 6;
        closeMenu.setLayoutParams(settingsIconParams);

        // The five option icons share one square params object, 77 pixels on a side at 1280.
        int optionIconSize = screenMetrics.baseWidth * 77 / 1280;
        LinearLayout.LayoutParams optionIconParams = new LinearLayout.LayoutParams(optionIconSize, optionIconSize);
        exitIcon.setLayoutParams(optionIconParams);
        tableInfoIcon.setLayoutParams(optionIconParams);
        helpIcon.setLayoutParams(optionIconParams);
        bottomIconA.setLayoutParams(optionIconParams);
        bottomIconB.setLayoutParams(optionIconParams);

        // Check boxes are 77 by 47 and sit 100 in from the left. Their top and bottom margins
        // scale the width by 10/720, which gives 17 at 1280.
        int checkBoxWidth = screenMetrics.baseWidth * 77 / 1280;
        int checkBoxHeight = screenMetrics.baseWidth * 47 / 1280;
        LinearLayout.LayoutParams checkBoxParams = new LinearLayout.LayoutParams(checkBoxWidth, checkBoxHeight);
        checkBoxParams.topMargin = checkBoxParams.bottomMargin = screenMetrics.baseWidth * 10 / 720;
        checkBoxParams.leftMargin = screenMetrics.baseWidth * 100 / 1280;
        soundCheckBox.setLayoutParams(checkBoxParams);
        vibrateCheckBox.setLayoutParams(checkBoxParams);

        LinearLayout.LayoutParams optionLabelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        infoLabel1.setLayoutParams(optionLabelParams);
        infoLabel2.setLayoutParams(optionLabelParams);

        // The bullet icon is a 38/1280-width square.
        int bulletSize = screenMetrics.baseWidth * 38 / 1280;
        LinearLayout.LayoutParams bulletParams = new LinearLayout.LayoutParams(bulletSize, bulletSize);
        helpArrow.setLayoutParams(bulletParams);

        // All menu items share one params object 365 wide with wrap-content height. Every entry of
        // menuItemViews must already hold a view.
        int menuItemWidth = screenMetrics.baseWidth * 365 / 1280;
        LinearLayout.LayoutParams menuItemParams = new LinearLayout.LayoutParams(menuItemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        for (int index = 0; index < lineViews.length; index++) {
            lineViews[index].setLayoutParams(menuItemParams);
        }

        // The top-right text wraps its content, 15/720 of the height from the top and 135/1280 of
        // the width from the right.
        FrameLayout.LayoutParams topRightParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
        topRightParams.topMargin = screenMetrics.baseHeight * 15 / 720;
        topRightParams.rightMargin = screenMetrics.baseWidth * 135 / 1280;
        headerLabel.setLayoutParams(topRightParams);

        // headerText gets a 437 by 168 box centered horizontally, 60/720 of the height down.
        int headerWidth = screenMetrics.baseWidth * 437 / 1280;
        int headerHeight = headerWidth * 168 / 437;
        FrameLayout.LayoutParams headerImageParams = new FrameLayout.LayoutParams(headerWidth, headerHeight, Gravity.CENTER_HORIZONTAL);
        headerImageParams.topMargin = screenMetrics.baseHeight * 60 / 720;
        bigLabel.setLayoutParams(headerImageParams);

        // Badges are 50 by 48 with ads and 55 by 53 without.
        int badgeWidth;
        int badgeHeight;
        if (canShowAd()) {
            badgeWidth = screenMetrics.baseWidth * 50 / 1280;
            badgeHeight = badgeWidth * 48 / 50;
        } else {
            badgeWidth = screenMetrics.baseWidth * 55 / 1280;
            badgeHeight = badgeWidth * 53 / 55;
        }
        // A negative right margin of half the badge width makes half of each badge hang past the
        // right edge of its parent, vertically centered.
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(badgeWidth, badgeHeight, Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        badgeParams.rightMargin = -badgeWidth / 2;
        bottomUserStarCount.setLayoutParams(badgeParams);
        leftUserStarCount.setLayoutParams(badgeParams);
        topUserStarCount.setLayoutParams(badgeParams);
        rightUserStarCount.setLayoutParams(badgeParams);

        // Dealer icons are 55 by 45 with ads and 59 by 49 without; the size is kept in the fields
        // for movingDealerIcon.
        if (canShowAd()) {
            dealerIconWidth = screenMetrics.baseWidth * 55 / 1280;
            dealerIconHeight = dealerIconWidth * 45 / 55;
        } else {
            dealerIconWidth = screenMetrics.baseWidth * 59 / 1280;
            dealerIconHeight = dealerIconWidth * 49 / 59;
        }
        // The four fixed dealer icons sit 33 in from the left with a negative top margin of 20, so
        // they reach above their parent's top edge. They start INVISIBLE, which hides them while
        // still reserving their space.
        FrameLayout.LayoutParams dealerParams = new FrameLayout.LayoutParams(dealerIconWidth, dealerIconHeight, Gravity.TOP | Gravity.LEFT);
        dealerParams.leftMargin = screenMetrics.baseWidth * 33 / 1280;
        dealerParams.topMargin = -screenMetrics.baseWidth * 20 / 1280;
        bottomTurnArrow.setLayoutParams(dealerParams);
        cardSlot17.setLayoutParams(dealerParams);
        cardSlot16.setLayoutParams(dealerParams);
        cardSlot14.setLayoutParams(dealerParams);
        bottomTurnArrow.setVisibility(View.INVISIBLE);
        cardSlot17.setVisibility(View.INVISIBLE);
        cardSlot16.setVisibility(View.INVISIBLE);
        cardSlot14.setVisibility(View.INVISIBLE);

        // movingDealerIcon gets the same size with no margins or gravity, so it is laid out at its
        // parent's top-left.
        FrameLayout.LayoutParams movingDealerParams = new FrameLayout.LayoutParams(dealerIconWidth, dealerIconHeight);
        avatarImage.setLayoutParams(movingDealerParams);

        // The two mode badges are looked up here rather than with the other views, so they stay
        // null until this method runs. Both get a 399 by 97 box and start GONE.
        int modeBadgeWidth = screenMetrics.baseWidth * 399 / 1280;
        int modeBadgeHeight = modeBadgeWidth * 97 / 399;
        FrameLayout.LayoutParams modeBadgeParams = new FrameLayout.LayoutParams(modeBadgeWidth, modeBadgeHeight);
        cards52Badge = (ImageView) findViewById(R.id.c52);
        courtBadge = (ImageView) findViewById(R.id.ccourt);
        cards52Badge.setLayoutParams(modeBadgeParams);
        cards52Badge.setVisibility(View.GONE);
        courtBadge.setLayoutParams(modeBadgeParams);
        courtBadge.setVisibility(View.GONE);
    }

/*
 * Runs the card-table screen of a trick-taking game. Each animateSeatNPlay method shows one
 * opponent's played card: it picks the card face, flies a temporary view toward the board, takes
 * the card out of that seat's list in gameState, and in its end listener swaps in the card view
 * that stays on the board. scheduleRoundReset and startNewRoundTimer pace the time between rounds
 * with delayed Handler callbacks and a one-second Timer. loadHandFromJson fills
 * gameState.firstSeatCards from a server-style JSON reply. readTutorialJson and applyTextSizes load
 * tutorial assets and size the text from screenMetrics.
 */
/**
 * Every card-play, timer and layout method below reads and writes the shared gameState and the
 * view fields of this activity, so they must run on the UI thread.
 */
    ImageView cardViewAj;
    ImageView cardViewAk;
    ImageView cardViewAl;
    ImageView cardViewAm;
    FrameLayout bottomSeatFrame;
    FrameLayout bottomDealFrame;
    TextView bottomLabel;
    Button bottomButton;
    ImageView cardViewFu;
    int baseX;
    int indexP;
    int indexV;
    int diamondsSuit;
    int indexY;
    boolean flagBk;
    int countdownSeconds;
    /**
     * loadHandFromJson clears it, and scheduleRoundReset tests it.
     */
    boolean flagCz;
    /**
     * When true, a seat's remaining cards are redrawn after it plays, and all three seats are
     * drawn after a hand loads.
     */
    boolean flagEt;

    /**
     * Rebuilds the three seat hands the robots play from out of the dealt hands. The loop length
     * comes from the top seat's dealt hand, so the other two need at least that many items, or
     * get(i) throws.
     */
    private void copySeatCards() {
        gameState.thirdSeatCards.clear();
        gameState.fourthSeatCards.clear();
        gameState.secondSeatCards.clear();
        for (int i = 0; i < gameState.topCards.size(); i++) {
            gameState.thirdSeatCards.add(i, gameState.topCards.get(i));
            gameState.fourthSeatCards.add(i, gameState.leftCards.get(i));
            gameState.secondSeatCards.add(i, gameState.rightCards.get(i));
        }
    }

    /**
     * Plays a card for the seat shown by rightCardView. leftCardLeft is the moving copy, and
     * rightCardView is the card that stays on the board.
     */
    private void animateSeat1Play(String fin) {
        int i = 0;
        // An animation still attached to a view keeps it drawn even when it is set to GONE.
        // Clearing the animation first makes the hide take effect.
        if (this.rightCardView.getAnimation() != null) {
            this.rightCardView.clearAnimation();
        }
        this.rightCardView.setVisibility(View.GONE);
        this.leftCardLeft.setBackgroundResource(R.drawable.back_card);
        this.rightCardView.setBackgroundResource(R.drawable.back_card);
        // Every code that appears as a substring of fin sets the face, and the loop never breaks,
        // so the last matching index wins. If no code matches, both views keep the back_card
        // image.
        while (i < this.cardCodes.length) {
            if (fin.contains(this.cardCodes[i])) {
                // Cards whose text contains gameState.trumpSuit use the alternate drawable table.
                if (fin.contains(this.gameState.trumpSuit)) {
                    this.leftCardLeft.setBackgroundResource(this.alternateCardDrawables[i]);
                    this.rightCardView.setBackgroundResource(this.alternateCardDrawables[i]);
                } else {
                    this.leftCardLeft.setBackgroundResource(this.cardDrawables[i]);
                    this.rightCardView.setBackgroundResource(this.cardDrawables[i]);
                }
            }
            i++;
        }
        AnimationSet animationSet = new AnimationSet(true);
        // Rotates half a turn about the view's centre (mode 1 is relative to self). The rotation
        // starts 50 ms late and lasts 50 ms less, so it ends with the translation. With
        // animationDuration 500 it runs from 50 ms to 500 ms.
        RotateAnimation rotate = new RotateAnimation(0.0f, 180.0f, 1, 0.5f, 1, 0.5f);
        rotate.setStartOffset(50);
        rotate.setDuration(this.animationDuration - 50);
        animationSet.addAnimation(rotate);
        // The flight offset is the difference of these layout fields, measured from the view's own
        // position.
        float positionX = (float) (this.rightCardX - this.leftSideCardX);
        float positionY = (float) (this.rightCardY - this.leftSideCardY);
        new StringBuilder(">>>>>>>>>>>>>>>>>>>>>>>>.....W HHHHHHHHHHHHHHH:: ").append(canPlayCard(fin));
        // A card that passes canPlay grows to 110% over 400 ms, then shrinks back to 100% from 600
        // to 700 ms, so it pulses on arrival. Other cards only fly.
        if (canPlayCard(fin)) {
            TranslateAnimation translate = new TranslateAnimation(0.0f, positionX, 0.0f, positionY);
            translate.setDuration(this.animationDuration);
            translate.setFillAfter(true);
            animationSet.addAnimation(translate);
            ScaleAnimation scale = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, 1, 0.5f, 1, 0.5f);
            scale.setDuration(400);
            scale.setFillAfter(true);
            animationSet.addAnimation(scale);
            ScaleAnimation scalersi = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f, 1, 0.5f, 1, 0.5f);
            scalersi.setDuration(100);
            scalersi.setStartOffset(600);
            scalersi.setFillAfter(true);
            animationSet.addAnimation(scalersi);
        } else {
            TranslateAnimation translate = new TranslateAnimation(0.0f, positionX, 0.0f, positionY);
            translate.setDuration(this.animationDuration);
            animationSet.addAnimation(translate);
        }
        // The set does not keep its end state, so the moving copy snaps back. The end listener
        // hides it and shows the board view in its place.
        animationSet.setFillAfter(false);
        this.boardLayout.bringToFront();
        this.rootLayout.invalidate();
        this.leftCardLeft.bringToFront();
        this.boardLayout.invalidate();
        this.leftCardLeft.setVisibility(View.VISIBLE);
        // Without animation, the same swap the end listener would do happens at once.
        if (this.animateCards) {
            this.leftCardLeft.startAnimation(animationSet);
        } else {
            this.leftCardLeft.setVisibility(View.GONE);
            this.rightCardView.setVisibility(View.VISIBLE);
            this.rightCardView.bringToFront();
            this.boardLayout.invalidate();
            bringCardsToFront();
        }
        // The card leaves the list after the animation starts, so the redraw and refreshBoard
        // below already see the smaller hand.
        removeCardFromList(fin, this.gameState.fourthSeatCards);
        if (this.flagEt) {
            showSeatCards(this.leftSeat, this.gameState.fourthSeatCards);
        }
        refreshBoard();
        // The listener is attached after startAnimation, but the set is only stepped during later
        // draws on this same thread, so the end is still caught.
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationStart(Animation animation) {
            }

            @Override
            public final void onAnimationRepeat(Animation animation) {
            }

            @Override
            public final void onAnimationEnd(Animation animation) {
                try {
                    Playing.this.leftCardLeft.setVisibility(View.GONE);
                    Playing.this.rightCardView.setVisibility(View.VISIBLE);
                    Playing.this.rightCardView.bringToFront();
                    Playing.this.boardLayout.invalidate();
                    Playing.this.bringCardsToFront();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Hides the four icon views; nothing else changes.
     */
    private void hideIcons() {
        this.bottomCrownView.setVisibility(View.GONE);
        this.rightUserCrown.setVisibility(View.GONE);
        this.topUserCrown.setVisibility(View.GONE);
        this.leftUserCrown.setVisibility(View.GONE);
    }

    /**
     * Same flow as animateSeat1Play, but topCardTop flies, leftCardView stays on the board, and the
     * card is taken from topSeatCards.
     */
    private void animateSeat2Play(String fin) {
        int i = 0;
        if (this.leftCardView.getAnimation() != null) {
            this.leftCardView.clearAnimation();
        }
        this.leftCardView.setVisibility(View.GONE);
        this.topCardTop.setBackgroundResource(R.drawable.back_card);
        this.leftCardView.setBackgroundResource(R.drawable.back_card);
        while (i < this.cardCodes.length) {
            if (fin.contains(this.cardCodes[i])) {
                if (fin.contains(this.gameState.trumpSuit)) {
                    this.topCardTop.setBackgroundResource(this.alternateCardDrawables[i]);
                    this.leftCardView.setBackgroundResource(this.alternateCardDrawables[i]);
                } else {
                    this.topCardTop.setBackgroundResource(this.cardDrawables[i]);
                    this.leftCardView.setBackgroundResource(this.cardDrawables[i]);
                }
            }
            i++;
        }
        AnimationSet ak = new AnimationSet(true);
        RotateAnimation rotate = new RotateAnimation(0.0f, 180.0f, 1, 0.5f, 1, 0.5f);
        rotate.setStartOffset(50);
        rotate.setDuration(this.animationDuration - 50);
        ak.addAnimation(rotate);
        // The target offset comes from indexL, bottomY, indexP and baseY, not from the fan fields
        // used by the other seat.
        float positionX = (float) (this.leftCardX - this.topEdgeCardX);
        float positionY = (float) (this.leftCardY - this.topEdgeCardY);
        new StringBuilder(">>>>>>>>>>>>>>>>>>>>>>>>.....W HHHHHHHHHHHHHHH:: ").append(canPlayCard(fin));
        // A card that passes canPlay flies, keeps its end position, and pulses 110% then back.
        // Other cards only fly.
        if (canPlayCard(fin)) {
            TranslateAnimation translate = new TranslateAnimation(0.0f, positionX, 0.0f, positionY);
            translate.setDuration(this.animationDuration);
            translate.setFillAfter(true);
            ak.addAnimation(translate);
            ScaleAnimation scale = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, 1, 0.5f, 1, 0.5f);
            scale.setDuration(400);
            scale.setFillAfter(true);
            ak.addAnimation(scale);
            ScaleAnimation scalersi = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f, 1, 0.5f, 1, 0.5f);
            scalersi.setDuration(100);
            scalersi.setStartOffset(600);
            scalersi.setFillAfter(true);
            ak.addAnimation(scalersi);
        } else {
            TranslateAnimation translate = new TranslateAnimation(0.0f, positionX, 0.0f, positionY);
            translate.setDuration(this.animationDuration);
            ak.addAnimation(translate);
        }
        ak.setFillAfter(false);
        this.boardLayout.bringToFront();
        this.rootLayout.invalidate();
        this.topCardTop.bringToFront();
        this.boardLayout.invalidate();
        this.topCardTop.setVisibility(View.VISIBLE);
        if (this.animateCards) {
            this.topCardTop.startAnimation(ak);
        } else {
            this.topCardTop.setVisibility(View.GONE);
            this.leftCardView.setVisibility(View.VISIBLE);
            this.leftCardView.bringToFront();
            this.boardLayout.invalidate();
            bringCardsToFront();
        }
        // The seat list is updated after the animation starts and before refreshBoard, so the
        // board redraw sees the card removed.
        removeCardFromList(fin, this.gameState.thirdSeatCards);
        if (this.flagEt) {
            showSeatCards(this.topSeat, this.gameState.thirdSeatCards);
        }
        refreshBoard();
        // The end swap shows leftCardView in the position reached by the flight. Any exception
        // here is swallowed, so a view torn down mid-animation does not crash the screen.
        ak.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationStart(Animation animation) {
            }

            @Override
            public final void onAnimationRepeat(Animation animation) {
            }

            @Override
            public final void onAnimationEnd(Animation animation) {
                try {
                    Playing.this.topCardTop.setVisibility(View.GONE);
                    Playing.this.leftCardView.setVisibility(View.VISIBLE);
                    Playing.this.leftCardView.bringToFront();
                    Playing.this.boardLayout.invalidate();
                    Playing.this.bringCardsToFront();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Resets the round now, then uses two delayed callbacks on this thread's looper. At 1750 ms it
     * clears the turn markers; at 7000 ms it prepares the next trick.
     */
    final void scheduleRoundReset() {
        resetBoardState();
        // currentSeat is saved now so that the 7000 ms callback uses the seat from this moment,
        // even if currentSeat changes in between.
        this.gameState.pendingSeat = this.turnSeat;
        if (this.flagCz) {
            isFinishing();
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                try {
                    // In tutorial mode the glow, message and turn icon are left as they are; only
                    // the slot views below are reset.
                    if (!Playing.this.isTutorial) {
                        Playing.this.hideIcons();
                        Playing.this.messageText.setVisibility(View.GONE);
                        Playing.this.messageText.bringToFront();
                        Playing.this.rootLayout.invalidate();
                        Playing.this.highlightSeat(Playing.this.turnSeat);
                    }
                    // Animations are cleared before the views are set INVISIBLE, because a view
                    // that still has an animation keeps being drawn. INVISIBLE keeps each view's
                    // layout space, unlike GONE.
                    if (Playing.this.cardSlot16.getAnimation() != null) {
                        Playing.this.cardSlot16.clearAnimation();
                    }
                    if (Playing.this.cardSlot17.getAnimation() != null) {
                        Playing.this.cardSlot17.clearAnimation();
                    }
                    if (Playing.this.bottomTurnArrow.getAnimation() != null) {
                        Playing.this.bottomTurnArrow.clearAnimation();
                    }
                    if (Playing.this.cardSlot14.getAnimation() != null) {
                        Playing.this.cardSlot14.clearAnimation();
                    }
                    Playing.this.cardSlot17.setVisibility(View.INVISIBLE);
                    Playing.this.cardSlot16.setVisibility(View.INVISIBLE);
                    Playing.this.bottomTurnArrow.setVisibility(View.INVISIBLE);
                    Playing.this.cardSlot14.setVisibility(View.INVISIBLE);
                } catch (Exception e) {
                }
            }
        }, 1750);
        // This runs 5250 ms after the marker reset. The exception is swallowed, so a callback that
        // fires after the screen has changed does nothing harmful.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                try {
                    Playing.this.prepareTrickDisplay(Playing.this.gameState.pendingSeat);
                } catch (Exception e) {
                }
            }
        }, 7000);
    }

    /**
     * Same flow as the other seat animations, but rightCardRight flies, rightCard stays on the board,
     * and the card is taken from rightSeatCards.
     */
    private void animateSeat3Play(String fin) {
        int i = 0;
        if (this.rightCard.getAnimation() != null) {
            this.rightCard.clearAnimation();
        }
        this.rightCard.setVisibility(View.GONE);
        this.rightCardRight.setBackgroundResource(R.drawable.back_card);
        this.rightCard.setBackgroundResource(R.drawable.back_card);
        while (i < this.cardCodes.length) {
            if (fin.contains(this.cardCodes[i])) {
                if (fin.contains(this.gameState.trumpSuit)) {
                    this.rightCardRight.setBackgroundResource(this.alternateCardDrawables[i]);
                    this.rightCard.setBackgroundResource(this.alternateCardDrawables[i]);
                } else {
                    this.rightCardRight.setBackgroundResource(this.cardDrawables[i]);
                    this.rightCard.setBackgroundResource(this.cardDrawables[i]);
                }
            }
            i++;
        }
        AnimationSet rotateAndTranslate = new AnimationSet(true);
        RotateAnimation rotate = new RotateAnimation(0.0f, 180.0f, 1, 0.5f, 1, 0.5f);
        rotate.setStartOffset(50);
        rotate.setDuration(this.animationDuration - 50);
        rotateAndTranslate.addAnimation(rotate);
        // The offset is the difference between the half-width/half-top fields and the
        // indexV/indexY fields, applied from the view's own position.
        float positionX = (float) (this.topCardX - this.rightSideCardX);
        float positionY = (float) (this.topCardY - this.rightSideCardY);
        new StringBuilder(">>>>>>>>>>>>>>>>>>>>>>>>.....W HHHHHHHHHHHHHHH:: ").append(canPlayCard(fin));
        if (canPlayCard(fin)) {
            TranslateAnimation first = new TranslateAnimation(0.0f, positionX, 0.0f, positionY);
            first.setDuration(this.animationDuration);
            first.setFillAfter(true);
            rotateAndTranslate.addAnimation(first);
            ScaleAnimation scaleDepp = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, 1, 0.5f, 1, 0.5f);
            scaleDepp.setDuration(400);
            scaleDepp.setFillAfter(true);
            rotateAndTranslate.addAnimation(scaleDepp);
            ScaleAnimation scalersi = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f, 1, 0.5f, 1, 0.5f);
            scalersi.setDuration(100);
            scalersi.setStartOffset(600);
            scalersi.setFillAfter(true);
            rotateAndTranslate.addAnimation(scalersi);
        } else {
            TranslateAnimation first = new TranslateAnimation(0.0f, positionX, 0.0f, positionY);
            first.setDuration(this.animationDuration);
            rotateAndTranslate.addAnimation(first);
        }
        rotateAndTranslate.setFillAfter(false);
        this.boardLayout.bringToFront();
        this.rootLayout.invalidate();
        this.rightCardRight.bringToFront();
        this.boardLayout.invalidate();
        this.rightCardRight.setVisibility(View.VISIBLE);
        if (this.animateCards) {
            this.rightCardRight.startAnimation(rotateAndTranslate);
        } else {
            this.rightCardRight.setVisibility(View.GONE);
            this.rightCard.setVisibility(View.VISIBLE);
            this.rightCard.bringToFront();
            this.boardLayout.invalidate();
            bringCardsToFront();
        }
        // The right seat's list is updated after the animation has started and before refreshBoard
        // runs.
        removeCardFromList(fin, this.gameState.secondSeatCards);
        if (this.flagEt) {
            showSeatCards(this.rightSeat, this.gameState.secondSeatCards);
        }
        refreshBoard();
        // When the flight ends, rightCardRight is hidden and rightCard is shown and raised.
        // bringCardsToFront then keeps the other board cards above or in order.
        rotateAndTranslate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationStart(Animation animation) {
            }

            @Override
            public final void onAnimationRepeat(Animation animation) {
            }

            @Override
            public final void onAnimationEnd(Animation animation) {
                try {
                    Playing.this.rightCardRight.setVisibility(View.GONE);
                    Playing.this.rightCard.setVisibility(View.VISIBLE);
                    Playing.this.rightCard.bringToFront();
                    Playing.this.boardLayout.invalidate();
                    Playing.this.bringCardsToFront();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Reads a JSON file from the tutorial assets folder as UTF-8 text, for example "intro" reads
     * tutorial/intro.json. On IOException it logs the error and returns null, so callers must
     * handle null.
     */
    private String readTutorialJson(String fileName) {
        try {
            InputStream is = getAssets().open("tutorial/" + fileName + ".json");
            // The buffer is sized from available() and filled with one read call.
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            return new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Sets every text size in raw pixels (unit 0) from design values scaled by screen width, and
     * gives the labels the shared typeface. Any exception skips the remaining settings.
     */
    private void applyTextSizes() {
        try {
            this.topUserName.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenMetrics.scaleWidth(25.0f));
            this.leftCoins.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenMetrics.scaleWidth(25.0f));
            this.rightUserName.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenMetrics.scaleWidth(25.0f));
            this.bottomCoins.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenMetrics.scaleWidth(25.0f));
            this.bottomLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenMetrics.scaleWidth(25.0f));
            this.bottomPanelLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenMetrics.scaleWidth(25.0f));
            this.actionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenMetrics.scaleWidth(25.0f));
            this.deckRedCounterHathWinner.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenMetrics.scaleWidth(25.0f));
            this.deckGreenCounterHathWinner.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenMetrics.scaleWidth(25.0f));
            // The four per-seat arrays are walked with the length of bottomNameView, so each of
            // the other three must be at least as long.
            for (int i = 0; i < this.bottomNameView.length; i++) {
                // When canShowAd is true, the seat labels use the smaller design size, 21 instead
                // of 25.
                if (canShowAd()) {
                    this.bottomNameView[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenMetrics.scaleWidth(21.0f));
                    this.deckGreenCounters[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenMetrics.scaleWidth(21.0f));
                    this.deckRedCountersWinner[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenMetrics.scaleWidth(21.0f));
                    this.bottomSeatLabels[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenMetrics.scaleWidth(21.0f));
                } else {
                    this.bottomNameView[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenMetrics.scaleWidth(25.0f));
                    this.deckGreenCounters[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenMetrics.scaleWidth(25.0f));
                    this.deckRedCountersWinner[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenMetrics.scaleWidth(25.0f));
                    this.bottomSeatLabels[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenMetrics.scaleWidth(25.0f));
                }
                this.bottomNameView[i].setTypeface(this.fontHelper.typeface);
                this.deckGreenCounters[i].setTypeface(this.fontHelper.typeface);
                this.deckRedCountersWinner[i].setTypeface(this.fontHelper.typeface);
                this.bottomSeatLabels[i].setTypeface(this.fontHelper.typeface);
            }
            this.deckRedCounterHathWinner.setTypeface(this.fontHelper.typeface);
            this.deckGreenCounterHathWinner.setTypeface(this.fontHelper.typeface);
            this.captionLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenMetrics.scaleWidth(30.0f));
            this.messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenMetrics.scaleWidth(30.0f));
            this.exitText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenMetrics.scaleWidth(25.0f));
            this.helpLabelA.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenMetrics.scaleWidth(25.0f));
            this.helpLabelB.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenMetrics.scaleWidth(25.0f));
            this.centerLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenMetrics.scaleWidth(55.0f));
            this.infoLabel1.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenMetrics.scaleWidth(25.0f));
            this.infoLabel2.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenMetrics.scaleWidth(25.0f));
            // Avatar borders have their own try, so a failure there is logged and the remaining
            // labels are still sized.
            try {
                this.avatar2.setBorderWidth((int) this.screenMetrics.scaleWidth(4.0f));
                this.avatar3.setBorderWidth((int) this.screenMetrics.scaleWidth(4.0f));
                this.avatar4.setBorderWidth((int) this.screenMetrics.scaleWidth(4.0f));
                this.avatar1.setBorderWidth((int) this.screenMetrics.scaleWidth(4.0f));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            this.bigLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenMetrics.scaleWidth(75.0f));
            this.winnerDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenMetrics.scaleWidth(45.0f));
            this.headerLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenMetrics.scaleWidth(42.0f));
            this.chatBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenMetrics.scaleWidth(22.0f));
            this.bootValueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenMetrics.scaleWidth(22.0f));
            this.tutorialText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenMetrics.scaleWidth(30.0f));
            this.nextTutorialButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenMetrics.scaleWidth(30.0f));
            this.bottomButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.screenMetrics.scaleWidth(35.0f));
            this.infoLabel1.setTypeface(this.fontHelper.typeface);
            this.infoLabel2.setTypeface(this.fontHelper.typeface);
            this.topUserName.setTypeface(this.fontHelper.typeface);
            this.leftCoins.setTypeface(this.fontHelper.typeface);
            this.rightUserName.setTypeface(this.fontHelper.typeface);
            this.bottomCoins.setTypeface(this.fontHelper.typeface);
            this.bottomLabel.setTypeface(this.fontHelper.typeface);
            this.bottomPanelLabel.setTypeface(this.fontHelper.typeface);
            this.actionButton.setTypeface(this.fontHelper.typeface);
            this.centerLabel.setTypeface(this.fontHelper.typeface);
            this.messageText.setTypeface(this.fontHelper.typeface);
            this.exitText.setTypeface(this.fontHelper.typeface);
            this.helpLabelA.setTypeface(this.fontHelper.typeface);
            this.helpLabelB.setTypeface(this.fontHelper.typeface);
            this.bigLabel.setTypeface(this.fontHelper.typeface);
            this.winnerDescription.setTypeface(this.fontHelper.typeface);
            this.chatBox.setTypeface(this.fontHelper.typeface);
            this.bootValueText.setTypeface(this.fontHelper.typeface);
            this.tutorialText.setTypeface(this.fontHelper.typeface);
            this.nextTutorialButton.setTypeface(this.fontHelper.typeface);
            this.bottomButton.setTypeface(this.fontHelper.typeface);
        } catch (Exception e) {
        }
    }

    /**
     * Enables the action controls first. The avatars are enabled inside a try, so a failure there
     * is logged without undoing the enabled actions.
     */
    private void enableButtons() {
        this.actionIcon.setEnabled(true);
        this.actionButton.setEnabled(true);
        try {
            this.avatar1.setEnabled(true);
            this.avatar3.setEnabled(true);
            this.avatar2.setEnabled(true);
            this.avatar4.setEnabled(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Hides the two card views and shows the countdown message, starting from countdownSeconds.
     */
    void startNewRoundTimer() {
        this.cards52Badge.setVisibility(View.GONE);
        this.courtBadge.setVisibility(View.GONE);
        // Any running countdown is cancelled before a new one starts, so two timers never tick
        // against each other.
        if (this.roundTimer != null) {
            this.roundTimer.cancel();
            this.roundTimer = null;
        }
        this.messageText.bringToFront();
        this.rootLayout.invalidate();
        this.messageText.setVisibility(View.VISIBLE);
        new StringBuilder(">>>  new round timer at start in method= ").append(this.countdownSeconds);
        this.messageText.setText("New round will start in " + this.countdownSeconds);
        // Ticks once a second to count down to the next round.
        this.roundTimer = new Timer();
        // The first tick runs at once and then one runs every second, on the Timer's own
        // background thread rather than the UI thread.
        this.roundTimer.scheduleAtFixedRate(new Playing$17(this), 0L, 1000L);
    }

    /**
     * Loads the player's hand from a reply shaped like {"data":{"card":[...]}}, then lays out the
     * table and shows the bottom panels. Any failure is printed, and the remaining steps are
     * skipped.
     */
    private void loadHandFromJson(String jsonStr) {
        try {
            // The card views are dimmed and the slots hidden before parsing, so if the parse fails
            // they stay that way.
            for (int i = 0; i < this.cardViews.length; i++) {
                this.cardViews[i].setColorFilter(this.dimColor);
            }
            setCardSlotsVisible(false);
            // The JSON is parsed before handCards is cleared, so a malformed reply leaves the
            // previous hand in the list.
            JSONArray cards = new JSONObject(jsonStr).getJSONObject("data").getJSONArray("card");
            this.gameState.firstSeatCards.clear();
            for (int i2 = 0; i2 < cards.length(); i2++) {
                String cardCode = cards.getString(i2);
                this.gameState.firstSeatCards.add(cardCode);
            }
            // flagCz is cleared here; scheduleRoundReset tests it.
            this.flagBk = true;
            this.flagCz = false;
            this.isGameOver = false;
            // The animation is cleared so that the GONE set below hides cardSlot8 at once.
            if (this.cardSlot8.getAnimation() != null) {
                this.cardSlot8.clearAnimation();
            }
            // A 12-card hand is padded with the code "U-0-0" to 13 entries before layoutTableCards
            // runs. Hands of any other size are left as they are.
            if (this.gameState.firstSeatCards.size() == 12) {
                this.gameState.firstSeatCards.add("U-0-0");
            }
            layoutTableCards();
            this.cardSlot8.setVisibility(View.GONE);
            this.cardSlot9.setVisibility(View.GONE);
            this.messageText.setVisibility(View.GONE);
            this.deckGreenFrame.setVisibility(View.VISIBLE);
            this.deckRedFrame.setVisibility(View.VISIBLE);
            // When flagEt is set, the cards of all three other seats are drawn from their
            // gameState lists once the hand is in place.
            if (this.flagEt) {
                showSeatCards(this.leftSeat, this.gameState.fourthSeatCards);
                showSeatCards(this.topSeat, this.gameState.thirdSeatCards);
                showSeatCards(this.rightSeat, this.gameState.secondSeatCards);
            }
        } catch (Exception E) {
            E.printStackTrace();
        }
    }

/*
 * Runs the table side of a four-seat card game inside an Activity. It lays out and colours the
 * local player's fanned hand, works out which seat took a trick, and plays the end-of-round result
 * with its win and coin bookkeeping. Cards are strings made of a suit, a hyphen and a numeric
 * rank. The shared gameState holds the hand, the trick in play order, the trump and hukum suits,
 * and the cards carried between tricks. Seats are found from a card's index in playedCards counted
 * from firstSeatIndex, so playedCards must start with the leader. layoutTableCards must run before
 * layoutTutorial, which reuses its slot margins and sorted order.
 */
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
    float boardWidth;
    FrameLayout waitingFrame;
    TextView resultText;
    Button tutorialNextButton;
    ImageView deckBackView;
    ImageView courtBadgeView;
    int fanRightX;
    String prefsKey;
    String extraKey;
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
     * When set, hand cards not of hukumSuit are dimmed as long as the hand holds at least one
     * hukum card.
     */
    boolean hukumMode;
    boolean tutorialFrameAllowed;
    /**
     * Color filters: disabledColor dims cards that are not playable or are not the tutorial card,
     * and normalColor restores them.
     */
    int disabledColor;
    int normalColor;
    int pendingTutorialStep;
    boolean roundPaused;
    boolean exitRequested;
    int teamHandCount;
    int opponentHandCount;
    boolean revealHands;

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
        if (gameState.leadSeat == mySeat) {
            if (gameState.trickCards.get(1).equals(winningCard)) {
                return rightSeat;
            } else if (gameState.trickCards.get(2).equals(winningCard)) {
                return topSeat;
            } else if (gameState.trickCards.get(3).equals(winningCard)) {
                return leftSeat;
            } else if (gameState.trickCards.get(0).equals(winningCard)) {
                return mySeat;
            }
            return 1;
        } else if (gameState.leadSeat == leftSeat) {
            if (gameState.trickCards.get(1).equals(winningCard)) {
                return mySeat;
            } else if (gameState.trickCards.get(2).equals(winningCard)) {
                return rightSeat;
            } else if (gameState.trickCards.get(3).equals(winningCard)) {
                return topSeat;
            } else if (gameState.trickCards.get(0).equals(winningCard)) {
                return leftSeat;
            }
            return 1;
        } else if (gameState.leadSeat == topSeat) {
            if (gameState.trickCards.get(1).equals(winningCard)) {
                return leftSeat;
            } else if (gameState.trickCards.get(2).equals(winningCard)) {
                return mySeat;
            } else if (gameState.trickCards.get(3).equals(winningCard)) {
                return rightSeat;
            } else if (gameState.trickCards.get(0).equals(winningCard)) {
                return topSeat;
            }
            return 1;
        } else if (gameState.leadSeat == rightSeat) {
            if (gameState.trickCards.get(1).equals(winningCard)) {
                return topSeat;
            } else if (gameState.trickCards.get(2).equals(winningCard)) {
                return leftSeat;
            } else if (gameState.trickCards.get(3).equals(winningCard)) {
                return mySeat;
            } else if (gameState.trickCards.get(0).equals(winningCard)) {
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
        for (int k = 0; k < gameState.firstSeatCards.size(); k++) {
            if (gameState.firstSeatCards.get(k).contains(gameState.trumpSuit)) {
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
        for (int n = 0; n < gameState.trickCards.size(); n++) {
            if (gameState.trickCards.get(n).contains(trump)) {
                cards.add(gameState.trickCards.get(n));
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
            for (int n = 0; n < gameState.trickCards.size(); n++) {
                gameState.candidateCards.add(gameState.trickCards.get(n));
            }
        }

        // Copies the trick into candidateCards slot by slot. After an earlier removal it holds
        // three cards, so the first pass adds one before set overwrites. Example: candidates
        // [a,b,c] and trick [p,q,r,s] give [p,b,c,p] after u=0, then [p,q,r,s].
        for (int u = 0; u < gameState.trickCards.size(); u++) {
            if (gameState.candidateCards.size() == 3) {
                gameState.candidateCards.add(gameState.trickCards.get(u));
            }
            gameState.candidateCards.set(u, gameState.trickCards.get(u));
        }

        // Removes the first occurrence of the winning card, leaving the other trick cards for
        // getWinnerSeat to rank.
        gameState.candidateCards.remove(highest);

        if (gameState.leadSeat == mySeat) {
            if (gameState.trickCards.get(1).equals(highest)) {
                return rightSeat;
            } else if (gameState.trickCards.get(2).equals(highest)) {
                return topSeat;
            } else if (gameState.trickCards.get(3).equals(highest)) {
                return leftSeat;
            } else if (gameState.trickCards.get(0).equals(highest)) {
                return mySeat;
            }
            return 1;
        } else if (gameState.leadSeat == leftSeat) {
            if (gameState.trickCards.get(1).equals(highest)) {
                return mySeat;
            } else if (gameState.trickCards.get(2).equals(highest)) {
                return rightSeat;
            } else if (gameState.trickCards.get(3).equals(highest)) {
                return topSeat;
            } else if (gameState.trickCards.get(0).equals(highest)) {
                return leftSeat;
            }
            return 1;
        } else if (gameState.leadSeat == topSeat) {
            if (gameState.trickCards.get(1).equals(highest)) {
                return leftSeat;
            } else if (gameState.trickCards.get(2).equals(highest)) {
                return mySeat;
            } else if (gameState.trickCards.get(3).equals(highest)) {
                return rightSeat;
            } else if (gameState.trickCards.get(0).equals(highest)) {
                return topSeat;
            }
            return 1;
        } else if (gameState.leadSeat == rightSeat) {
            if (gameState.trickCards.get(1).equals(highest)) {
                return topSeat;
            } else if (gameState.trickCards.get(2).equals(highest)) {
                return leftSeat;
            } else if (gameState.trickCards.get(3).equals(highest)) {
                return mySeat;
            } else if (gameState.trickCards.get(0).equals(highest)) {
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
        int yOffset = 13 - gameState.firstSeatCards.size();
        try {
            // Example: baseWidth 1280 and boardWidth 180 give cardGap of about 241.5 and cardWidth
            // 45. With 10 cards yOffset is 3, so slot 0 sits at 241+135=376 and each later slot
            // 100 further right. An empty hand keeps the old margins.
            if (gameState.firstSeatCards.size() > 0) {
                cardLeftMargins = new int[gameState.firstSeatCards.size()];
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
            cardViews[i].setVisibility(View.GONE);
        }
        refreshBoard();
        try {
            // Geometry is set per slot before sorting, and only the images below depend on the
            // sorted order. Any index error, such as a hand longer than the tables, is swallowed
            // silently and leaves the remaining slots unplaced.
            for (int i1 = 0; i1 < gameState.firstSeatCards.size(); i1++) {
                FrameLayout.LayoutParams params =
                        new FrameLayout.LayoutParams((int) boardWidth, (int) boardHeight);
                params.leftMargin = cardLeftMargins[i1];
                params.topMargin = (int) ((float) handTop + (float) cardHeightF *
                        (float) cardOffsets[yOffset][i1] / 720.0F);
                cardViews[i1].setRotation((float) cardRotations[yOffset][i1]);
                cardViews[i1].setLayoutParams(params);
                cardViews[i1].bringToFront();
            }
        } catch (Exception ignored) {
        }

        // After sorting, slot i shows the i-th card in sortCardsBySuit order, which is also the
        // order layoutTutorial searches.
        gameState.firstSeatCards = sortHand(gameState.firstSeatCards);
        for (int j1 = 0; j1 < gameState.firstSeatCards.size(); j1++) {
            // Each code that the card string contains sets the image in turn, so the last matching
            // entry of cardCodes decides the face.
            for (int k = 0; k < cardCodes.length; k++) {
                if (gameState.firstSeatCards.get(j1).contains(cardCodes[k])) {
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
            for (int l = 0; l < gameState.firstSeatCards.size(); l++) {
                for (int k1 = 0; k1 < cardCodes.length; k1++) {
                    if (gameState.firstSeatCards.get(l).contains(gameState.trumpSuit)) {
                        if (gameState.firstSeatCards.get(l).contains(cardCodes[k1])) {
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
                for (int i2 = 0; i2 < gameState.firstSeatCards.size(); i2++) {
                    if (i2 < cardViews.length) {
                        if (gameState.firstSeatCards.get(i2).contains(gameState.trumpSuit)) {
                            cardViews[i2].setColorFilter(normalColor);
                        } else if (hasHukumCard()) {
                            cardViews[i2].setColorFilter(highlightColor);
                        } else {
                            cardViews[i2].setColorFilter(normalColor);
                        }
                    }
                }

            } else {
                for (int i2 = 0; i2 < gameState.firstSeatCards.size(); i2++) {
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
            for (int i2 = 0; i2 < gameState.firstSeatCards.size(); i2++) {
                if (i2 < cardViews.length) {
                    cardViews[i2].bringToFront();
                    cardViews[i2].setVisibility(View.VISIBLE);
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
            playing.centerLayout.setVisibility(View.INVISIBLE);
            if (playing.revealHands) {
                playing.showSeatCards(playing.leftSeat, playing.gameState.fourthSeatCards);
                playing.showSeatCards(playing.topSeat, playing.gameState.thirdSeatCards);
                playing.showSeatCards(playing.rightSeat, playing.gameState.secondSeatCards);
            }
            if (playing.isMyTeamWinner()) {
                playing.bigLabel.setBackgroundResource(R.drawable.you_are_winner);
                playing.winnerDescription.setText("Your team acquired total " + playing.teamHandCount + " hands");
                // On a win resultState moves 2 to 3 and 4 to 1, keeping 1 and 3. On a loss it
                // moves 1 to 2 and 3 to 4, keeping 2 and 4. Other values are never changed.
                if (playing.gameState.resultState != 1 && playing.gameState.resultState != 3) {
                    if (playing.gameState.resultState == 2) {
                        playing.gameState.resultState = 3;
                    } else if (playing.gameState.resultState == 4) {
                        playing.gameState.resultState = 1;
                    }
                }
                // The user and playerList index 1 each get one win, minBet as a big win and twice
                // minBet in chips. The stored balance rises by twice minBet, so a boot of 500 adds
                // 1000.
                playing.cardDeck.incrementWins(PreferenceManager.getId());
                playing.cardDeck.incrementWins(playing.playerList.get(1).get(playing.screenMetrics.idSuffix));
                playing.cardDeck.updateBigWon(PreferenceManager.getId(), playing.minBet);
                playing.cardDeck.updateBigWon(playing.playerList.get(1).get(playing.screenMetrics.idSuffix), playing.minBet);
                playing.cardDeck.updateChips(PreferenceManager.getId(), playing.minBet * 2L, true);
                playing.cardDeck.updateChips(playing.playerList.get(1).get(playing.screenMetrics.idSuffix), playing.minBet * 2L, true);
                PreferenceManager.setChips(PreferenceManager.getChips() + playing.minBet * 2L);
                PreferenceManager.getChips();
                PreferenceManager.getChips();
                playing.refreshScoreText();
            } else {
                playing.bigLabel.setBackgroundResource(R.drawable.you_lost);
                playing.winnerDescription.setText("Opponents acquired total " + playing.opponentHandCount + " hands");
                if (playing.gameState.resultState != 2 && playing.gameState.resultState != 4) {
                    if (playing.gameState.resultState == 1) {
                        playing.gameState.resultState = 2;
                    } else if (playing.gameState.resultState == 3) {
                        playing.gameState.resultState = 4;
                    }
                }
                // On a loss the same credits go to playerList indices 0 and 2, and the user's
                // stored balance is left unchanged.
                playing.cardDeck.incrementWins(playing.playerList.get(0).get(playing.screenMetrics.idSuffix));
                playing.cardDeck.incrementWins(playing.playerList.get(2).get(playing.screenMetrics.idSuffix));
                playing.cardDeck.updateBigWon(playing.playerList.get(0).get(playing.screenMetrics.idSuffix), playing.minBet);
                playing.cardDeck.updateBigWon(playing.playerList.get(2).get(playing.screenMetrics.idSuffix), playing.minBet);
                playing.cardDeck.updateChips(playing.playerList.get(0).get(playing.screenMetrics.idSuffix), playing.minBet * 2L, true);
                playing.cardDeck.updateChips(playing.playerList.get(2).get(playing.screenMetrics.idSuffix), playing.minBet * 2L, true);
            }
            // move both collected piles onto their winner frames
            float redDeltaX = playing.getAbsoluteLeft(playing.deckRedFrameWinner) - playing.getAbsoluteLeft(playing.deckRedFrame);
            // Each delta is the winner frame's position minus the deck frame's, so each pile
            // slides onto its winner frame. fillAfter false lets the frames jump back once the 400
            // ms run ends.
            float redDeltaY = playing.getAbsoluteTop(playing.deckRedFrameWinner) - playing.getAbsoluteTop(playing.deckRedFrame);
            TranslateAnimation redAnimation = new TranslateAnimation(0.0F, redDeltaX, 0.0F, redDeltaY);
            redAnimation.setDuration(400L);
            redAnimation.setFillAfter(false);
            float greenDeltaX = playing.getAbsoluteLeft(playing.deckGreenFrameWinner) - playing.getAbsoluteLeft(playing.deckGreenFrame);
            float greenDeltaY = playing.getAbsoluteTop(playing.deckGreenFrameWinner) - playing.getAbsoluteTop(playing.deckGreenFrame);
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
            playing.deckRedFrame.startAnimation(redAnimation);
            playing.deckGreenFrame.startAnimation(greenAnimation);
            // The first runnable fires as the 400 ms collect slide ends, and the second after 3
            // seconds of showing the result.
            new Handler().postDelayed(new Playing$43(playing), 400L);
            new Handler().postDelayed(new Playing$54(playing), 3000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when a card has been played and the lead card's text contains trumpSuit; every
     * pass checks index 0, so the loop only guards against an empty trick.
     */
    private boolean firstCardIsTrump() {
        for (int r = 0; r < gameState.trickCards.size(); r++) {
            if (gameState.trickCards.get(0).contains(gameState.trumpSuit)) {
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
        for (int r = 0; r < gameState.trickCards.size(); r++) {
            return gameState.trickCards.get(0).split("-")[0];
        }
        return "N";
    }

    /**
     * True when a trump is set (trumpSuit is not "N") and any played card contains it.
     */
    private boolean isTrumpPlayed() {
        boolean trumpPlayed = false;
        for (int t = 0; t < gameState.trickCards.size(); t++) {
            if (!gameState.trumpSuit.equals("N")) {
                if (gameState.trickCards.get(t).contains(gameState.trumpSuit)) {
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
        for (int k = 0; k < gameState.trickCards.size(); k++) {
            if (!gameState.trumpSuit.equals("N")) {
                if (gameState.trickCards.get(k).contains(gameState.trumpSuit)) {

                    int curTrump = Integer.parseInt(gameState.trickCards.get(k).split("-")[1]);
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
        if (gameState.trickCards.size() > 0) {
            leadSuit = gameState.trickCards.get(0).split("-")[0];
            leadCard = Integer.parseInt(gameState.trickCards.get(0).split("-")[1]);
        }
        for (int k = 1; k < gameState.trickCards.size(); k++) {
            if (gameState.trickCards.get(k).contains(leadSuit)) {
                int curRank = Integer.parseInt(gameState.trickCards.get(k).split("-")[1]);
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
        // If no hand card equals tutorialCards[tutorialCount], q stays 0, every other card is
        // dimmed and the bubble sits over the first slot, which stays clear.
        for (int i = 0; i < gameState.firstSeatCards.size(); i++) {
            if (gameState.firstSeatCards.get(i).equals
                    (tutorialCards[tutorialCount])) {
                q = i;
            } else {
                cardViews[i].setColorFilter(highlightColor);
            }
        }
        cardViews[q].setColorFilter(dimColor);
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
        if (tutorialCount != 3 || tutorialFrameAllowed) {
            tutorialFrame.setVisibility(View.VISIBLE);
        }

        if (tutorialCount == 0) {
            messageText.setVisibility(View.GONE);
            tutorialFrame.setBackgroundResource(R.drawable.tutorial_back);
            tutorialNextButton.setVisibility(View.GONE);
            tutorialText.setText
                    ("You have only one card of Club. Let's start trick with Q of Club so in next trick of club we can open Suprem color card. Double tap on highlighted card to play.");
        } else if (tutorialCount == 1) {
            messageText.setVisibility(View.GONE);
            tutorialText.setText
                    ("If there are two Ace (or King/Queen/Jack) in played trick then person who played last Ace will win that Hand.");
            tutorialNextButton.setVisibility(View.VISIBLE);
            tutorialNextButton.setEnabled(true);
            // Step 1 shows an explanation with an enabled Next button and sets 4 as the
            // next step of the Next button.
            tutorialStep = 4;
        } else if (tutorialCount == 2) {
            messageText.setVisibility(View.GONE);
            tutorialFrame.setVisibility(View.VISIBLE);
            tutorialFrame.setBackgroundResource(R.drawable.tutorial_back);
            tutorialNextButton.setVisibility(View.GONE);
            tutorialText.setText
                    ("You got first turn as you played highest card in last trick. Double tap on highlighted card to play.");
        } else if (tutorialCount == 3) {
            messageText.setVisibility(View.GONE);
            tutorialFrame.setBackgroundResource(R.drawable.tutorial_back);
            tutorialNextButton.setVisibility(View.GONE);
            tutorialText.setText
                    ("Let's play 10 of Spades to win Hands with MINDI. Double tap on highlighted card to play.");
        } else if (tutorialCount == 6) {
            tutorialText.setText
                    ("Always remember already played cards, Our Partner played MINDI because he knows that 2 Ace & 1 King of Diamond already gone so our King will become highest card.");
        } else if (tutorialCount == 8) {
            tutorialText.setText
                    ("You don't have card of Club. Let's play HUKUM card 10 of Spades to win Hands with MINDI. Double tap on highlighted card to play.");
        } else if (tutorialCount == 11) {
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

/*
 * Runs one card table screen for four seats: the player at the bottom and left, top and right
 * opponents, all sharing one CardHelper state. dealCards shuffles and splits the deck into four
 * 13-card hands, resets the round records and sends the player's arranged hand as JSON, and
 * resetTable clears the four played-card views between tricks. onClick routes every tap, with a
 * one-second debounce, to the menu, help, store, profile and exit dialog, or advances the
 * step-driven tutorial through tutorialStep. Leaving the game finishes the activity and posts
 * messages to Dashboard.uiHandler.
 */
	ImageView dealCardView;
	ImageView hiddenCardView ;
	ImageView hukumCardView ;
	
	ImageView menuCloseIcon ;
	TextView helpLabel ;
	ImageView tipsIcon ;
	TextView tipsLabel ;
	ImageView tipsArrow ;
	Animation menuCloseAnimation ;
	
	int cardSpacing ;
	int cardTopMargin ;
	
	int bootValue ;
	int playedCardIndex ;
	
	/**
	 * Keys with no value here; nothing reads them.
	 */
	String leaveKey ;
	String cardsKey ;
	String rangeKey ;
	
	boolean cardThrown ;

	/**
	 * Seat numbers compared against gameState.leadSeat to map the leading seat onto a table
	 * position; mySeat is the bottom view.
	 */
	int leftSeat = 4;
	boolean trickRunning ;
	
	private boolean isTableFull()
	{
		// A trick is complete once all four seats have a card on the table, so any other count
		// means it is still in progress.
		return gameState.tableCards.size() == 4;
	}

	private void bringCardsToFront()
	{
		// Each branch fixes a stacking order of the four played cards, and the view brought to
		// front last is drawn over the others. For example, when the left seat leads, the left
		// card ends uppermost. If leadSeat matches none of the seats, the order is left unchanged.
		if(gameState.leadSeat == mySeat)
		{
			bottomCardView.bringToFront();
			topCard.bringToFront();
			leftCardView.bringToFront();
			rightCardView.bringToFront();
			boardLayout.invalidate() ;
		}
		else if(gameState.leadSeat == leftSeat)
		{
			rightCardView.bringToFront();
			bottomCardView.bringToFront();
			topCard.bringToFront();
			leftCardView.bringToFront();
			boardLayout.invalidate() ;
		}
		else if(gameState.leadSeat == topSeat)
		{
			leftCardView.bringToFront();
			rightCardView.bringToFront();
			bottomCardView.bringToFront();
			topCard.bringToFront();
			boardLayout.invalidate() ;
		}
		else if(gameState.leadSeat == rightSeat)
		{
			topCard.bringToFront();
			leftCardView.bringToFront();
			rightCardView.bringToFront();
			bottomCardView.bringToFront();
			boardLayout.invalidate() ;
		}
	}
	
	private void startFirstTurn()
	{
		sendPlayingTurn(0);
	}
	
	private int leadSuitIndex()
	{
		// Picks the hukum suit instead of the lead suit once isHukumOpen reports true, then
		// converts it to an index with suitIndex.
		return suitIndex(hukumDeclared ? gameState.trumpSuit : gameState.leadSuit);
	}

	final void resetTable()
	{
		try
		{
			trickRunning = false ;
			canPlay = true ;
			cardThrown = false ;
			cardPlayed = false ;
			// N is the value for "no lead suit yet"; the first card of the next trick sets it.
			gameState.leadSuit = gameState.currentColor = "N" ;
			// Animations are cleared before the views are hidden, so none stays attached to a
			// hidden view.
			if(hiddenCardView.getAnimation() != null)
				hiddenCardView.clearAnimation();
			if(dealCardView.getAnimation() != null)
				dealCardView.clearAnimation();
			if(hukumCardView.getAnimation() != null)
				hukumCardView.clearAnimation();
			
			if(bottomCardView.getAnimation() != null)
				bottomCardView.clearAnimation();
			if(rightCardView.getAnimation() != null)
				rightCardView.clearAnimation();
			if(leftCardView.getAnimation() != null)
				leftCardView.clearAnimation();
			if(topCardView.getAnimation() != null)
				topCardView.clearAnimation();
			
	    	hiddenCardView.setVisibility(View.GONE);
			dealCardView.setVisibility(View.GONE);
			hukumCardView.setVisibility(View.GONE);
			
			bottomCardView.setVisibility(View.GONE);
			rightCardView.setVisibility(View.GONE);
			leftCardView.setVisibility(View.GONE);
			topCardView.setVisibility(View.GONE);	    	
				   
	    	// Dims as many cardViews as there are cards in myCards; if cardViews is shorter, the
	    	// exception is swallowed and the remaining cards stay undimmed.
	    	for(int index = 0 ; index < gameState.firstSeatCards.size() ; index++)
	    	{
	    		cardViews[index].setColorFilter(dimColor) ;
	    	}
		}
    	catch(Exception e)
    	{}
	}
	
	private void showExitDialog()
	{
		new StringBuilder(">>>>>>>> isBootValueCollected = ").append(gameStarted);
		try
		{
			final Dialog dialog = new Dialog(this,R.style.Theme_Transparent);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.alert);
			dialog.setCancelable(false);		
			dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
			final FrameLayout framlayout = (FrameLayout)dialog.findViewById(R.id.main_frame);
			final LinearLayout mainlayout = (LinearLayout)dialog.findViewById(R.id.main_linear);
			final TextView titleLabel = (TextView)dialog.findViewById(R.id.title);
			final ImageView horizontalLine = (ImageView)dialog.findViewById(R.id.line);
			final TextView messageLabel = (TextView)dialog.findViewById(R.id.message);
			final Button yesButton = (Button)dialog.findViewById(R.id.button1);
			final Button noButton = (Button)dialog.findViewById(R.id.button2);
			final ImageView closeImage = (ImageView)dialog.findViewById(R.id.close);
			
			titleLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenMetrics.scaleWidth(40.0F));
			messageLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenMetrics.scaleWidth(30.0F));
			yesButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenMetrics.scaleWidth(30.0F));
			noButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenMetrics.scaleWidth(30.0F));
			
			titleLabel.setTypeface(fontHelper.typeface) ;		
			messageLabel.setTypeface(fontHelper.typeface) ;
			yesButton.setTypeface(fontHelper.typeface) ;
			noButton.setTypeface(fontHelper.typeface) ;
			
			titleLabel.setText("Exit");
			noButton.setVisibility(View.VISIBLE);
			closeImage.setVisibility(View.GONE);
			// The warning about losing the bet appears only after gameStarted is set; before that
			// a plain quit prompt is shown.
			if(gameStarted)
			{
				 messageLabel.setText("If you leave, you will loose your bet amount. Are you sure?");
				 yesButton.setText("Yes");
			}
			else
			{
	   			 messageLabel.setText("Are you sure you want to quite?");
	   			 yesButton.setText("Yes");
			}
			noButton.setText("No");
			
			// Sizes scale from a 1280x720 design; on a 1920x1080 base the frame is 700*1920/1280 =
			// 1050 by 360*1080/720 = 540 pixels.
			int dialogW = (700 * screenMetrics.baseWidth )/1280;
			int dialogH = (360 * screenMetrics.baseHeight)/720;
			
			LayoutParams params = new LayoutParams(dialogW ,dialogH,Gravity.CENTER);
			framlayout.setLayoutParams(params) ;
			
			int linearW = (650 * screenMetrics.baseWidth )/1280;
			params = new LayoutParams(linearW ,LayoutParams.WRAP_CONTENT, Gravity.CENTER );
			mainlayout.setLayoutParams(params);	
			
			int horizontalLineW = (160 * screenMetrics.baseWidth )/1280;
			// The line height keeps the design ratio of 6 to 160; a 240-pixel wide line is
			// 6*240/160 = 9 pixels tall.
			int horizontalLineH = (6  * horizontalLineW)/160;
			
			android.widget.LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(horizontalLineW, horizontalLineH);
			param.bottomMargin = 15;
			param.topMargin = 15;
			horizontalLine.setLayoutParams(param) ;
			
			param = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			param.topMargin = param.bottomMargin = (15  * screenMetrics.baseHeight )/720;
			messageLabel.setLayoutParams(param) ;
			
			int buttonW = (177 * screenMetrics.baseWidth )/1280;
			// Integer division truncates; for baseWidth 1920 the button is 265 wide (265.5 cut
			// down) and 77*265/177 = 115 tall, with a top margin of 23 and, on the No button, a
			// left margin of 26.
			int buttonH = (77  * buttonW)/177;
				
			param = new LinearLayout.LayoutParams(buttonW,buttonH);
			param.topMargin = +(buttonH/5);
			 yesButton.setLayoutParams(param) ;
			 
			param = new LinearLayout.LayoutParams(buttonW,buttonH);
			param.topMargin = +(buttonH/5);
			param.leftMargin = (buttonW/10);
			 noButton.setLayoutParams(param) ;
			
			/////////////////////////////////////////////////////////////////////////////////////////////			 
			yesButton.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{
					try
					{
						// The isFinishing check keeps a second tap during the close from finishing
						// again and sending the leave messages twice.
						if(!isFinishing())
						{
			    			appSettings.playButtonClick() ;
			    			dialog.dismiss(); 
			    			// Set before finish so other code in this activity can tell a
			    			// deliberate exit from other ways of finishing.
			    			exitRequested = true ;
			    			finish();
							overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
							
							Message m1 = new Message();
							m1.what = MessageCodes.LEAVE_GAME ;
							// arg1 tells the receiver whether the game had started when the player
							// left: 1 if it had, 0 if not.
							if(gameStarted)
								m1.arg1 = 1;
							else
								m1.arg1 = 0;
							
							if(Dashboard.uiHandler != null)
								Dashboard.uiHandler.sendMessage(m1);
							
							// A second, separate message with what 2009 and arg1 2 goes to the
							// same handler after the leave message, and is skipped when the
							// handler is null.
							Message m2 = new Message();
							m2.what = 2009 ;
							m2.arg1 = 2;
							if(Dashboard.uiHandler != null)
								Dashboard.uiHandler.sendMessage(m2);
						}			
					}
					catch(Exception e){}
				}
			});
			
			noButton.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{
					try
					{
					   if(!isFinishing())
					   {
			    			appSettings.playButtonClick() ;
			    			dialog.dismiss();  
					   }
					}
					catch(Exception e){}
				}
			});
			/////////////////////////////////////////////////////////////////////////////////////////////
			
			if(!isFinishing())
				dialog.show();
		}
		catch(OutOfMemoryError | Exception e)
		{}
	}
	
	final boolean isAppInForeground()
	{
		boolean inForeground = false;
		ActivityManager mActivityManager = (ActivityManager)getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> taskInfo = mActivityManager.getRunningTasks(Integer.MAX_VALUE);
		// Compares only the package of the top activity in the first returned task with this app's
		// package; any activity of this app on top counts as foreground.
		String strCurrentActivity = taskInfo.get(0).topActivity.getPackageName().toString(); 
		if( strCurrentActivity.equalsIgnoreCase(getPackageName().toString()))
		{
			inForeground = true;
		}
		return inForeground;
	}
	
	private void dealCards()
	{
		try
		{
			ArrayList<String> deck = new ArrayList<String>();
			// The deck is copied into a fresh list so the shuffle never reorders cardCodesWithZero
			// itself.
			for(int i = 0 ; i < cardCodesWithZero.length ; i++)
			{
				deck.add(cardCodesWithZero[i]);
			}
			Collections.shuffle(deck);
			gameState.newDeal();
			gameState.firstSeatCards.clear();
			gameState.leftStartCards.clear();
			gameState.topStartCards.clear();
			gameState.rightStartCards.clear();
			gameState.myTempCards.clear();
			gameState.leftCards.clear();
			gameState.topCards.clear();
			gameState.rightCards.clear();
			
			new StringBuilder(">>>>>>>>>..  gettotalcount  = ").append(PreferenceManager.getTotalLaunchCount())
					.append(";;easy claunch count = ").append(5);
			Log.e("Total chip", "" + PreferenceManager.getChips());
			
			// low on chips during the first launches: deal an easier hand
			if(PreferenceManager.getChips() <= 5000L && PreferenceManager.getTotalLaunchCount() < 5)
			{
				distributeCards(deck);
			}
			else
			{
				// Splits the shuffled deck into consecutive blocks: indexes 0 to 12 go to the
				// player's temporary hand, 13 to 25 to the left seat, 26 to 38 to the top seat and
				// 39 to 51 to the right seat.
				for(int i = 0 ; i < 13 ; i++)
				{
					gameState.myTempCards.add(deck.get(i));
					gameState.leftCards.add(deck.get(i + 13));
					gameState.topCards.add(deck.get(i + 26));
					gameState.rightCards.add(deck.get(i + 39));
				}
			}
			
			// The tutorial deals the prepared hands of its PC1 step instead.
			if (isTutorial) {
				JSONObject prepared = new JSONObject(readTutorialJson("PC1")).getJSONObject("data");
				for (int i = 0; i < 13; i++) {
					gameState.myTempCards.set(i, prepared.getJSONArray("card").getString(i));
					gameState.leftCards.set(i, prepared.getJSONArray("left").getString(i));
					gameState.topCards.set(i, prepared.getJSONArray("top").getString(i));
					gameState.rightCards.set(i, prepared.getJSONArray("right").getString(i));
				}
			}
			
			new StringBuilder(">>>>>>>> dealer.my tempcard = ").append(gameState.myTempCards);
			new StringBuilder(">>>>>>>> dealer.Right card array= ").append(gameState.rightCards);
			new StringBuilder(">>>>>>>> dealer.Top card array= ").append(gameState.topCards);
			new StringBuilder(">>>>>>>> dealer. Left Card Array= ").append(gameState.leftCards);
			
			// Copies the first five cards of each opponent hand into its start list; each opponent
			// hand must already hold at least five cards.
			for(int i = 0 ; i < 5 ; i++)
			{
				gameState.leftStartCards.add(i, gameState.leftCards.get(i));
				gameState.topStartCards.add(i, gameState.topCards.get(i));
				gameState.rightStartCards.add(i, gameState.rightCards.get(i));
			}
			
			// Every round slot gets a new RoundData, so no per-round results carry over from a
			// previous deal.
			for(int i = 0 ; i < gameState.roundData.length ; i++)
			{
				gameState.roundData[i] = new RoundData();
			}
			
			// myCards was cleared above, so the JSON below holds whatever arrangeMyCards leaves in
			// it; this call must come before the array is built.
			arrangeMyCards();
			
			try
			{
				// Builds {"data":{"card":[...]}} with the cards in myCards order and passes it as
				// a string to sendPlayingCards.
				JSONObject cardObject = new JSONObject();
				JSONArray cardArray = new JSONArray();
				for(int i = 0 ; i < gameState.firstSeatCards.size() ; i++)
				{
					cardArray.put(gameState.firstSeatCards.get(i));
				}
				cardObject.put("card", cardArray);
				
				JSONObject dataObject = new JSONObject();
				dataObject.put("data", cardObject);
				
				new StringBuilder(">>>>>>>>>>>>>>>>>>>>>>>>.. SEND PLAYING CARD::: ").append(dataObject.toString())
						.append(",,,, hideCardString:: ").append(hiddenCardString);
				loadHandFromJson(dataObject.toString());
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	final boolean isKeyguardLocked()
	{
	    KeyguardManager kmr = (KeyguardManager)this.getSystemService(Context.KEYGUARD_SERVICE);
	    // Reports true whenever the keyguard is restricting input, for example while the lock
	    // screen is shown.
	    if( kmr.inKeyguardRestrictedInputMode() )
	        return true;
	    else
	        return false;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onBackPressed() 
	{
		// Back never finishes directly; the player must confirm in the exit dialog.
		showExitDialog();
		enableButtons() ;
	}
	
	@Override
	public void onClick(View v) 
	{
		// elapsedRealtime is monotonic, so changing the wall clock cannot bypass the debounce. A
		// tap 800 ms after the last accepted one is dropped.
		if(SystemClock.elapsedRealtime() - lastCardClickTime < 1000){
	        return;
	    }
		if(clickLocked)
			return ;
		
		lastCardClickTime = SystemClock.elapsedRealtime();
		// While the banner is visible every tap is swallowed, but the timestamp has already been
		// refreshed, so the next tap within a second is also dropped.
		if(bannerFrame.getVisibility() == View.VISIBLE)
		{
			return ;
		}
    	else if(v == backButton)
		{
			appSettings.playButtonClick() ;
			showExitDialog();
			enableButtons() ;
		}  
    	else if(v == actionButton)
		{
			appSettings.playButtonClick() ;
			Intent openBonusScreen = new Intent(getApplicationContext(), Store.class);
			startActivity(openBonusScreen);
			overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
		}
    	else if(v == closeMenu)
		{
			appSettings.playButtonClick() ;
			backMenuFrame.setVisibility(View.GONE) ;
			backMenuFrame.startAnimation(menuCloseAnimation);
			enableButtons() ;
		}
    	else if(v == tableInfoIcon || v == helpLabelA)
		{
			appSettings.playButtonClick() ;
			Intent openHelpScreen = new Intent(getApplicationContext(), Help.class);
			openHelpScreen.putExtra("DATA", true) ;
			startActivity(openHelpScreen);
			overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
			backMenuFrame.setVisibility(View.GONE) ;
			backMenuFrame.startAnimation(menuCloseAnimation);
			enableButtons() ;
		}
    	else if(v == helpIcon || v == helpLabelB || v == helpArrow)
		{
			appSettings.playButtonClick() ;
			Intent i = new Intent(getApplicationContext(), Help.class);	
			i.putExtra("DATA", false);
			startActivity(i);
			overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
			backMenuFrame.setVisibility(View.GONE) ;
			backMenuFrame.startAnimation(menuCloseAnimation);
			enableButtons() ;
		}  
    	else if(v == avatar1)
		{
    		// The profile screen is blocked only in the tutorial; other buttons still open their
    		// screens there.
    		if(isTutorial)
    			return;
    		
			appSettings.playButtonClick() ;
			Intent goToProfilePage = new Intent(getApplicationContext(), Profile.class);
			goToProfilePage.putExtra("MyProfile", true);
			goToProfilePage.putExtra("FromWhere", true);
			startActivity(goToProfilePage);	
			overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
		}
    	else if(v == bottomButton)
		{
    		// Marks the tutorial as seen and clears the tutorial flag before leaving, so the
    		// tutorial is not offered again.
    		screenMetrics.isTutorialShown = true ;
			PreferenceManager.markTutorialSeen();
			appSettings.playButtonClick();
			finish() ;
			overridePendingTransition(R.anim.none, R.anim.to_lefttoright);			
		}  
    	else if(v == tutorialNextButton)
		{
    		// Disabled first so a repeated tap cannot run the same step twice; branches that do
    		// not re-enable it leave it disabled when they return.
    		tutorialNextButton.setEnabled(false) ;
			appSettings.playButtonClick() ;
			
			if(tutorialStep == 1)
			{
				tutorialStep = 2;
				
				tutorialText.setText("The player with the highest card will win the round and will get a chance to hide HUKUM card.");
				
				tutorialFrame.setVisibility(View.VISIBLE) ;
				tutorialFrame.setBackgroundResource(R.drawable.tutorial_back_nothing);
				tutorialNextButton.setVisibility(View.VISIBLE) ;
				tutorialNextButton.setEnabled(true) ;
			}
			else if(tutorialStep == 2)
			{
				// Step 2 plays a prepared round from the tutorial JSON for the key TC instead of
				// waiting for real play.
				tutorialFrame.setVisibility(View.GONE) ;
				applyRoundResult(readTutorialJson("TC"));
			}
			else if(tutorialStep == 3)
			{
				tutorialFrame.setVisibility(View.GONE) ;
			}	
			else if(tutorialStep == 4)
			{
				tutorialText.setText("You have to throw your highest card (Ace of Diamond) to win MINDI. Double tap on highlighted card to play.");
				
				tutorialFrame.setVisibility(View.VISIBLE) ;
				tutorialFrame.setBackgroundResource(R.drawable.tutorial_back);
				tutorialNextButton.setVisibility(View.GONE) ;
			}
			else if(tutorialStep == 5)
			{
				tutorialStep = 6;
				
				tutorialText.setText("This indicates number of Hands they have won.");
				
				tutorialFrame.setVisibility(View.VISIBLE) ;
				tutorialFrame.setBackgroundResource(R.drawable.tutorial_back_right);
				tutorialNextButton.setVisibility(View.VISIBLE) ;
				tutorialNextButton.setEnabled(true) ;			
				
				// On a 1280x720 base the frame is 2*227 by 2*146 = 454x292 pixels, and its top
				// margin is 420 - 292 = 128, which places its bottom edge at 420 design pixels.
				int imgw = (screenMetrics.baseWidth * 227)/1280;
				int imgh = (imgw * 146)/227;
				
				LayoutParams params = new LayoutParams(imgw * 2, imgh * 2, Gravity.RIGHT|Gravity.TOP);
				params.rightMargin = ( 105 * screenMetrics.baseWidth )/1280;
				params.topMargin = ((420  * screenMetrics.baseHeight)/720) - (imgh * 2);
				tutorialFrame.setLayoutParams(params) ;
				
				imgw = (screenMetrics.baseWidth * 90)/1280;
				imgh = (imgw * 33)/90;
				
				// The next button becomes 180x66 on a 1280 base and is pinned to the frame's
				// bottom-left corner, opposite the right-side pointer background.
				params = new LayoutParams(imgw * 2, imgh * 2, Gravity.LEFT|Gravity.BOTTOM);
				tutorialNextButton.setLayoutParams(params) ;				
			}
			else if(tutorialStep == 6)
			{
				tutorialStep = 7;
				
				tutorialText.setText("This indicates MINDI they have won. There are total 8 MINDIs in playing 52 card deck.");
				
				tutorialFrame.setVisibility(View.VISIBLE) ;
				tutorialFrame.setBackgroundResource(R.drawable.tutorial_back_right);
				tutorialNextButton.setVisibility(View.VISIBLE) ;
				tutorialNextButton.setEnabled(true) ;				

				int imgw = (screenMetrics.baseWidth * 227)/1280;
				int imgh = (imgw * 146)/227;
				
				LayoutParams params = new LayoutParams(imgw * 2, imgh * 2, Gravity.RIGHT|Gravity.TOP);
				// Same frame as step 5, moved 70 design pixels further from the right edge (175
				// instead of 105) to point at the next indicator.
				params.rightMargin = ( 175 * screenMetrics.baseWidth )/1280;
				params.topMargin = ((420  * screenMetrics.baseHeight)/720) - (imgh * 2);
				tutorialFrame.setLayoutParams(params) ;
				
				imgw = (screenMetrics.baseWidth * 90)/1280;
				imgh = (imgw * 33)/90;
				
				params = new LayoutParams(imgw * 2, imgh * 2, Gravity.LEFT|Gravity.BOTTOM);
				tutorialNextButton.setLayoutParams(params) ;				
			}
			else if(tutorialStep == 7)
			{
				tutorialStep = 8;
				
				tutorialText.setText("This indicates number of Hands you have won.");
				
				tutorialFrame.setVisibility(View.VISIBLE) ;
				tutorialFrame.setBackgroundResource(R.drawable.tutorial_back_left);
				tutorialNextButton.setVisibility(View.VISIBLE) ;
				tutorialNextButton.setEnabled(true) ;								
				
				int imgw = (screenMetrics.baseWidth * 227)/1280;
				int imgh = (imgw * 146)/227;
				
				// From step 7 the frame anchors to the left and uses the left-pointing background,
				// so the next button moves to the bottom-right corner.
				LayoutParams params = new LayoutParams(imgw * 2, imgh * 2, Gravity.LEFT|Gravity.TOP);
				params.leftMargin = (117  * screenMetrics.baseWidth )/1280;				
				params.topMargin = ((420  * screenMetrics.baseHeight)/720) - (imgh * 2);
				tutorialFrame.setLayoutParams(params) ;
				
				imgw = (screenMetrics.baseWidth * 90)/1280;
				imgh = (imgw * 33)/90;
				
				params = new LayoutParams(imgw * 2, imgh * 2, Gravity.RIGHT|Gravity.BOTTOM);
				tutorialNextButton.setLayoutParams(params) ;				
			}
			else if(tutorialStep == 8)
			{
				tutorialStep = 9;
				
				tutorialText.setText("This indicates MINDI you have won.");
				
				tutorialFrame.setVisibility(View.VISIBLE) ;
				tutorialFrame.setBackgroundResource(R.drawable.tutorial_back_left);
				tutorialNextButton.setVisibility(View.VISIBLE) ;
				tutorialNextButton.setEnabled(true) ;								
				
				int imgw = (screenMetrics.baseWidth * 227)/1280;
				int imgh = (imgw * 146)/227;
				
				LayoutParams params = new LayoutParams(imgw * 2, imgh * 2, Gravity.LEFT|Gravity.TOP);
				params.leftMargin = (60  * screenMetrics.baseWidth )/1280;
				params.topMargin = ((420  * screenMetrics.baseHeight)/720) - (imgh * 2);
				tutorialFrame.setLayoutParams(params) ;
				
				imgw = (screenMetrics.baseWidth * 90)/1280;
				imgh = (imgw * 33)/90;
				
				params = new LayoutParams(imgw * 2, imgh * 2, Gravity.RIGHT|Gravity.BOTTOM);
				tutorialNextButton.setLayoutParams(params) ;				
			}
			else if(tutorialStep == 9)			
	    	{
				// Steps 9 and 10 both hand layout to layoutTutorial and do not change tutorialStep
				// here.
				layoutTutorial();
			}
			else if(tutorialStep == 10)
			{			
				layoutTutorial();
			}
			else if(tutorialStep == 11)
			{
				// Clears the turn arrow's animation before hiding it so it does not keep running
				// on a hidden view.
				if(bottomTurnArrow.getAnimation() != null)
	    			bottomTurnArrow.clearAnimation();
				bottomTurnArrow.setVisibility(View.GONE);
				
				tutorialFrame.setVisibility(View.GONE) ;
				messageText.setVisibility(View.GONE) ;
				
				Handler handler = new Handler();
				handler.postDelayed(new Runnable(){
					@Override
					public void run(){
						// The round is dealt from the seat that won the draw.
						prepareTrickDisplay(turnSeat);
					}
				}, 2000);								
			}
			else if(tutorialStep == 12)
			{				
				int imgw = (screenMetrics.baseWidth * 227)/1280;
				int imgh = (imgw * 146)/227;
				
				// Centred frame with no pointer, because this step refers to no single table
				// element.
				LayoutParams params = new LayoutParams(imgw * 2, imgh * 2, Gravity.CENTER);				
				tutorialFrame.setLayoutParams(params) ;
				
				tutorialFrame.setVisibility(View.VISIBLE) ;
				tutorialFrame.setBackgroundResource(R.drawable.tutorial_back_nothing);
				tutorialNextButton.setVisibility(View.VISIBLE) ;
				tutorialNextButton.setEnabled(true) ;				
				
				tutorialText.setText("Great! You are going good and game continues likewise. Let's check the final scorecard!");
				
				tutorialStep = 13;
			}
			else if(tutorialStep == 13)
			{
				// Opens the winner screen in tutorial mode, then clears the game state and
				// finishes this activity, so pressing Back does not return to the table.
				Intent i = new Intent(getApplicationContext(),Winner.class);
				i.putExtra("Tutorial", true) ;
				startActivity(i);
				overridePendingTransition(R.anim.from_righttoleft, R.anim.none);  
	            clearGame();
	            finish() ;				
			}				
		}
	}

/*
 * Builds the card table screen for one game session: onCreate either finishes at once, when no
 * dashboard handler exists or a reload is requested, or binds every widget, loads the animations
 * and chooses between a tutorial table and a live deal. Views come from two sources: fixed ids,
 * and ids built from a name prefix plus a one-based index, which fill the parallel view arrays.
 * Spare cards and coins are not in the layout; they are created at runtime and added hidden to
 * their frames. The game mode name read from screenMetrics sets the header text and one of the
 * mode flags, and the intent extras then pick the tutorial setup or the path that reads minBet and
 * calls dealPlayers.
 */
/**
 * Activity for one table of four seats. It acts as the click listener for the menu, avatar and
 * button views, so its click handler has to tell those views apart by which view was clicked.
 */

	/**
	 * leftCardView is bound to the top_card id and rightCardView to left_card, so these names do
	 * not match the seats their views sit in.
	 */
    /**
     * Single card views placed at fixed seat spots by layoutViews. Each gets its own cardWidth by
     * cardHeight params object with explicit left and top margins, so each is positioned
     * absolutely inside its FrameLayout parent.
     */
	ImageView leftCardView, rightCard, rightCardView, bottomCardView, topCardTop, leftCardLeft,
			rightCardRight, cardSlot8, cardSlot9, cardSlot10, cardSlot14;
	TextView bottomUserStarCount, topUserStarCount, leftUserStarCount, rightUserStarCount;
	ImageView bottomCrownView;
	ImageView avatarImage;
	ImageView topUserCrown, leftUserCrown, rightUserCrown;
	ImageView cardSlot11;
	ImageView cardSlot12;
	ImageView bottomCardTurn;
	FrameLayout bottomPanel;
	FrameLayout bottomCenterFrame;
	FrameLayout bottomRightFrame;
	FrameLayout rightUserFrame;
	CircularImageView avatar1, avatar2, avatar3, avatar4;
	/**
	 * bottomCoins and leftCoins hold the bottom and left players' name labels, not coin counts.
	 */
	TextView bottomCoins;
	TextView leftCoins;
	TextView topUserName, rightUserName;
	ImageView bottomHiddenView, cardSlot23, bottomUserProgressRing, cardSlot25, bottomUserBootAmount,
			cardSlot19, cardSlot20, cardSlot21, bottomTurnArrow, cardSlot16, cardSlot17;
	FrameLayout deckGreenFrame;
	LinearLayout bottomInfoRow;
	FrameLayout deckRedFrameWinner;
	LinearLayout bidPanel;
	FrameLayout deckRedCardFrameHathWinner;
	FrameLayout deckGreenFrameWinner;
	LinearLayout deckGreenLinearWinner;
	FrameLayout deckGreenCardFrameHathWinner;
	ImageView backButton, hukumBack, hukumIcon;
	FrameLayout centerLayout;
	FrameLayout actionPanel;
	TextView centerLabel;
	TextView tutorialLabel;
	FrameLayout deckRedFrame;
	LinearLayout bottomDealRow;
	FrameLayout deckRedCardFrameHath;
	Animation progressRingAnimation;
	ImageView chipsIconBuy;
	LinearLayout bootValueFrame;
	ImageView arrowImage;
	ObjectAnimator hukumRotator;
	Button tutorialNext;
	TextView infoLabel1;
	TextView infoLabel2;
	CheckBox soundCheckBox;
	CheckBox vibrateCheckBox;
	ImageView closeMenu, exitIcon, tableInfoIcon, helpIcon, helpArrow;
	TextView exitText, helpLabelA, helpLabelB;
	Animation slideInRight, slideInLeft, fromRightToLeft, toLeftToRight;
	TextView headerLabel;
	TextView tutorialText ;
	LinearLayout topMenuLeft, topMenuRight;
	Animation winnerUserAnimation;
	FrameLayout magicBoxFrame, winnerFrame;
	TextView bigLabel;
	TextView winnerDescription;
	Animation mindiScaleDown, hukamRotate;
	Button nextTutorialButton;
	ImageView adsGreedyUnitTag, floatingImage, bottomIconA, bottomIconB;
	TextView selectRungTitle;
	LinearLayout selectRungButtons;
	ImageView rungBtnCircut, rungBtnFully, rungBtnLal, rungBtnKalli;
	Animation buttonClickAnimation, shakeAnimation;
	LinearLayout bottomHandLayout;
	LinearLayout topUserCardLinear, rightUserCardLinear;
	ImageView hukumMiddleIcon;
	boolean networkAvailable;
	int currentIndex;
	int[] numberTable;
	/**
	 * Created at runtime with the back_card background and added hidden to centerLayout; they are
	 * not part of the layout file.
	 */
	ImageView[] spareCards;
	/**
	 * The red, green and winner arrays below are filled by a single loop bounded by
	 * deckRedCardFrames.length, so every one of them must be at least that long, or the loop
	 * throws ArrayIndexOutOfBoundsException.
	 */
	FrameLayout[] deckRedCardFrames;
	ImageView[] deckRedCards;
	TextView[] deckRedCounters;
	ImageView[] deckGreenCards;
	ImageView[] deckRedCardsWinner;
	/**
	 * Bound to the ids line1 to lineN, in order.
	 */
	ImageView[] lineViews = new ImageView[4];
	boolean isDoubleSir;
	boolean isDoubleSirAce;
	CardHelper gameCard;
	/**
	 * Shared by all four rung buttons, so it has to tell the chosen suit apart by the clicked
	 * view.
	 */
	private View.OnClickListener rungClickListener;

	/**
	 * Setup order matters: the guards that can finish the activity run first, then every
	 * findViewById, then listeners and animations, and only at the end the mode-specific setup
	 * that deals or builds the tutorial.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before any findViewById, because all lookups below search this layout.
		setContentView(R.layout.playing);
		// Replaces the default uncaught-exception handler for every thread in the process, not
		// only this activity.
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
		if (screenMetrics.minBet == 0) {
			bootValueText.setText("");
		}
		// With no dashboard handler, the table is not built: the activity closes with the
		// slide-out transition and returns before any view is bound.
		if (Dashboard.uiHandler == null) {
			finish();
			overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
			return;
		}

		// Stops the screen from sleeping while this window is shown.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		try {
			// Invokes this activity's own onTrimMemory at the running-low level on API 14 and
			// above. The try keeps any failure there from stopping setup.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			// With no extras, bundle is null and getBoolean throws. The empty catch absorbs that,
			// so a plain launch carries on, and only an explicit ReloadData true closes the
			// screen.
			Bundle bundle = getIntent().getExtras();
			boolean b = bundle.getBoolean("ReloadData", false);
			if (b) {
				finish();
				overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
				return;
			}
		} catch (Exception e2) {
		}

		// Seat numbers one to four are assigned in the same order on every launch.
		gameState.firstSeat = 1;
		gameState.secondSeat = 2;
		gameState.thirdSeat = 3;
		gameState.fourthSeat = 4;
		// Pixel size of the display, read once here.
		screenHeight = getResources().getDisplayMetrics().heightPixels;
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		// Connectivity is sampled only once, at creation.
		networkAvailable = GameConfig.isNetworkConnected(getApplicationContext());

		if (getIntent().hasExtra("TUT")) {
			isTutorial = true;
		}
		fontHelper = new FontHolder(getAssets());
		appSettings = SoundPlayer.getInstance(getApplicationContext());

		cardDeck = new UserDatabase(getApplicationContext());
		captionLabel = (TextView) findViewById(R.id.message_text_rung_frame);
		centerLayout = (FrameLayout) findViewById(R.id.spare_frame);
		centerLabel = (TextView) findViewById(R.id.spare_hands);
		// The round reads these arrays, the suit listener and the plain colour under other names too.
		spareCards = cardBackViews;
		dealImages = coinViews;
		leftHandCards = bottomHandCardViews = topCardViews;
		topHandCards = leftCardViews;
		rightHandCards = rightCardViews;
		rungClickListener = hukumClickListener;
		normalColor = dimColor;
		// One hidden back-facing card per array slot. Example: a length of 3 adds three children
		// to centerLayout.
		for (int i3 = 0; i3 < spareCards.length; i3++) {
			spareCards[i3] = new ImageView(getApplicationContext());
			spareCards[i3].setBackgroundResource(R.drawable.back_card);
			centerLayout.addView(spareCards[i3]);
			spareCards[i3].setVisibility(View.GONE);
		}

		bannerFrame = (FrameLayout) findViewById(R.id.select_rung_frame);
		selectRungTitle = (TextView) findViewById(R.id.select_rung_title);
		selectRungButtons = (LinearLayout) findViewById(R.id.select_rung_btn_linear);
		rungBtnCircut = (ImageView) findViewById(R.id.circut_btn);
		rungBtnFully = (ImageView) findViewById(R.id.fully_btn);
		rungBtnLal = (ImageView) findViewById(R.id.lal_btn);
		rungBtnKalli = (ImageView) findViewById(R.id.kaali_btn);
		// All four suit buttons share one listener.
		rungBtnCircut.setOnClickListener(rungClickListener);
		rungBtnFully.setOnClickListener(rungClickListener);
		rungBtnLal.setOnClickListener(rungClickListener);
		rungBtnKalli.setOnClickListener(rungClickListener);

		rootLayout = (FrameLayout) findViewById(R.id.main_frame);
		boardLayout = (FrameLayout) findViewById(R.id.playing_frame);
		leftCardView = (ImageView) findViewById(R.id.top_card);
		rightCard = (ImageView) findViewById(R.id.right_card);
		rightCardView = (ImageView) findViewById(R.id.left_card);
		bottomCardView = (ImageView) findViewById(R.id.bottom_card);
		cardSlot8 = (ImageView) findViewById(R.id.middle_card);
		cardSlot9 = (ImageView) findViewById(R.id.middle_card2);
		topCardTop = (ImageView) findViewById(R.id.top_card_top);
		rightCardRight = (ImageView) findViewById(R.id.right_card_right);
		leftCardLeft = (ImageView) findViewById(R.id.left_card_left);
		cardSlot10 = (ImageView) findViewById(R.id.top_card_turn);
		cardSlot11 = (ImageView) findViewById(R.id.left_card_turn);
		cardSlot12 = (ImageView) findViewById(R.id.right_card_turn);
		bottomCardTurn = (ImageView) findViewById(R.id.bottom_card_turn);

		cardFlipper = (FlipImageView) findViewById(R.id.flip_imageview);
		bootValueFrame = (LinearLayout) findViewById(R.id.boot_value_frame);
		arrowImage = (ImageView) findViewById(R.id.boot_icon);

		bootValueText = (TextView) findViewById(R.id.boot_value_text);
		bootValueFrame.setVisibility(View.INVISIBLE);

		adsGreedyUnitTag = (ImageView) findViewById(R.id.ads_greedy_unit_tag);

		floatingImage = new ImageView(Playing.this);

		// The flipper rotates only about the Y axis and takes 400 ms per flip; it stays hidden
		// until a flip is needed.
		cardFlipper.setDuration(400);
		cardFlipper.setRotationYEnabled(true);
		cardFlipper.setRotationXEnabled(false);
		cardFlipper.setRotationZEnabled(false);
		cardFlipper.setVisibility(View.GONE);
		tutorialLabel = (TextView) findViewById(R.id.tutorial_label);

		cardSlot8.setVisibility(View.GONE);
		cardSlot9.setVisibility(View.GONE);

		setCardSlotsVisible(false);

		// getIdentifier returns 0 for a name the layout lacks, so every index up to the array
		// length needs a matching my_card id, or the setOnClickListener loop near the end fails on
		// a null view.
		for (int i41 = 0; i41 < cardViews.length; i41++) {
			cardViews[i41] = (ImageView) findViewById(getResources().getIdentifier(
					"my_card_" + (i41 + 1), "id", getPackageName()));
		}

		// An exception here is swallowed, so every view after the failing lookup stays unbound.
		// The visibility calls right after this block are outside the try and would then throw.
		try {

			// Four seat groups follow: bottom, top, left and right. Each has a frame, an avatar, a
			// name, a progress ring, a boot marker and a winner marker.
			bottomPanel = (FrameLayout) findViewById(R.id.bottom_user_frame);
			avatar1 = (CircularImageView) findViewById(R.id.bottom_user_image);
			bottomCoins = (TextView) findViewById(R.id.bottom_user_name);
			bottomUserStarCount = (TextView) findViewById(R.id.bottom_user_star_count);
			bottomCrownView = (ImageView) findViewById(R.id.bottom_user_crown);
			bottomUserProgressRing = (ImageView) findViewById(R.id.bottom_user_progress_ring);
			bottomUserBootAmount = (ImageView) findViewById(R.id.bottom_user_boot_amount);
			bottomTurnArrow = (ImageView) findViewById(R.id.winner_anim_bottom);
			topUserStarCount = (TextView) findViewById(R.id.top_user_star_count);
			topUserCrown = (ImageView) findViewById(R.id.top_user_crown);
			leftUserStarCount = (TextView) findViewById(R.id.left_user_star_count);
			leftUserCrown = (ImageView) findViewById(R.id.left_user_crown);
			rightUserStarCount = (TextView) findViewById(R.id.right_user_star_count);
			rightUserCrown = (ImageView) findViewById(R.id.right_user_crown);
			avatarImage = (ImageView) findViewById(R.id.crown_user);
			avatarImage.setVisibility(View.INVISIBLE);
			// bottomCenterFrame holds the top seat frame, and bottomHiddenView holds the top
			// seat's progress ring.
			bottomCenterFrame = (FrameLayout) findViewById(R.id.top_user_frame);
			avatar2 = (CircularImageView) findViewById(R.id.top_user_image);
			topUserName = (TextView) findViewById(R.id.top_user_name);
			bottomHiddenView = (ImageView) findViewById(R.id.top_user_progress_ring);
			cardSlot19 = (ImageView) findViewById(R.id.top_user_boot_amount);
			cardSlot16 = (ImageView) findViewById(R.id.winner_anim_top);

			// bottomRightFrame holds the left seat frame; cardSlot25, cardSlot20 and cardSlot17
			// are that seat's ring, boot marker and winner marker.
			bottomRightFrame = (FrameLayout) findViewById(R.id.left_user_frame);
			avatar3 = (CircularImageView) findViewById(R.id.left_user_image);
			leftCoins = (TextView) findViewById(R.id.left_user_name);
			cardSlot25 = (ImageView) findViewById(R.id.left_user_progress_ring);
			cardSlot20 = (ImageView) findViewById(R.id.left_user_boot_amount);
			cardSlot17 = (ImageView) findViewById(R.id.winner_anim_left);

			// For the right seat, cardSlot23, cardSlot21 and cardSlot14 are its ring, boot marker
			// and winner marker.
			rightUserFrame = (FrameLayout) findViewById(R.id.right_user_frame);
			avatar4 = (CircularImageView) findViewById(R.id.right_user_image);
			rightUserName = (TextView) findViewById(R.id.right_user_name);
			cardSlot23 = (ImageView) findViewById(R.id.right_user_progress_ring);
			cardSlot21 = (ImageView) findViewById(R.id.right_user_boot_amount);
			cardSlot14 = (ImageView) findViewById(R.id.winner_anim_right);
		} catch (Exception e) {
		}

		// All four seats are shown. The winner markers are INVISIBLE rather than GONE, so they
		// keep their layout space.
		bottomPanel.setVisibility(View.VISIBLE);
		bottomCenterFrame.setVisibility(View.VISIBLE);
		bottomRightFrame.setVisibility(View.VISIBLE);
		rightUserFrame.setVisibility(View.VISIBLE);
		bottomTurnArrow.setVisibility(View.INVISIBLE);
		cardSlot16.setVisibility(View.INVISIBLE);
		cardSlot17.setVisibility(View.INVISIBLE);
		cardSlot14.setVisibility(View.INVISIBLE);

		headerLabel = (TextView) findViewById(R.id.tag);

		fontHelper = new FontHolder(getAssets());

		headerLabel.setTypeface(fontHelper.typeface);
		deckRedFrame = (FrameLayout) findViewById(R.id.deck_red_frame);
		bottomDealRow = (LinearLayout) findViewById(R.id.deck_red_linear);
		deckGreenFrame = (FrameLayout) findViewById(R.id.deck_green_frame);
		bottomInfoRow = (LinearLayout) findViewById(R.id.deck_green_linear);
		tutorialFrame = (FrameLayout) findViewById(R.id.tutorial_frame);
		tutorialText = (TextView) findViewById(R.id.tutorial_text);
		nextTutorialButton = (Button) findViewById(R.id.next_tutorial);
		tutorialFrame.setVisibility(View.GONE);
		chatBox = (TextView) findViewById(R.id.chat_box);
		chatBox.setVisibility(View.INVISIBLE);
		// Each pass binds six views from the one-based index. Example: i6 = 0 looks up
		// deck_red_card_frame_1, deck_green_counter_1 and deck_red_card_frame_1_winner.
		for (int i6 = 0; i6 < bottomPanel2.length; i6++) {
			bottomPanel2[i6] = (FrameLayout) findViewById(getResources().getIdentifier(
					"deck_red_card_frame_" + (i6 + 1), "id", getPackageName()));
			bottomAvatar[i6] = (ImageView) findViewById(getResources().getIdentifier(
					"deck_red_card_" + (i6 + 1), "id", getPackageName()));
			bottomNameView[i6] = (TextView) findViewById(getResources().getIdentifier(
					"deck_red_counter_" + (i6 + 1), "id", getPackageName()));

			deckGreenCardFrames[i6] = (FrameLayout) findViewById(getResources().getIdentifier(
					"deck_green_card_frame_" + (i6 + 1), "id", getPackageName()));
			deckGreenCardIcons[i6] = (ImageView) findViewById(getResources().getIdentifier(
					"deck_green_card_" + (i6 + 1), "id", getPackageName()));
			deckGreenCounters[i6] = (TextView) findViewById(getResources().getIdentifier(
					"deck_green_counter_" + (i6 + 1), "id", getPackageName()));

			deckRedCardFramesWinner[i6] = (FrameLayout) findViewById(getResources()
					.getIdentifier("deck_red_card_frame_" + (i6 + 1) + "_winner", "id",
							getPackageName()));
			deckRedCardIconsWinner[i6] = (ImageView) findViewById(getResources().getIdentifier(
					"deck_red_card_" + (i6 + 1) + "_winner", "id", getPackageName()));
			deckRedCountersWinner[i6] = (TextView) findViewById(getResources().getIdentifier(
					"deck_red_counter_" + (i6 + 1) + "_winner", "id", getPackageName()));
			
			bottomSeatFrames[i6] = (FrameLayout) findViewById(getResources().getIdentifier(
					"deck_green_card_frame_" + (i6 + 1) + "_winner", "id", getPackageName()));
			bottomSeatIcons[i6] = (ImageView) findViewById(getResources().getIdentifier(
					"deck_green_card_" + (i6 + 1) + "_winner", "id", getPackageName()));
			bottomSeatLabels[i6] = (TextView) findViewById(getResources().getIdentifier(
					"deck_green_counter_" + (i6 + 1) + "_winner", "id", getPackageName()));
		}
		deckRedCardFrameHath = (FrameLayout) findViewById(R.id.deck_red_card_frame_hath);
		bottomLabel = (TextView) findViewById(R.id.deck_red_counter_hath);
		bottomPanelFrame = (FrameLayout) findViewById(R.id.deck_green_card_frame_hath);
		bottomPanelLabel = (TextView) findViewById(R.id.deck_green_counter_hath);
		
		bottomHandLayout = (LinearLayout) findViewById(R.id.left_user_card_linear);
		topUserCardLinear = (LinearLayout) findViewById(R.id.top_user_card_linear);
		rightUserCardLinear = (LinearLayout) findViewById(R.id.right_user_card_linear);
		magicBoxFrame = (FrameLayout) findViewById(R.id.magic_box_frame);
		// Coins are created like the spare cards: one hidden image per array slot.
		for (int i3 = 0; i3 < coinViews.length; i3++) {
			coinViews[i3] = new ImageView(getApplicationContext());
			coinViews[i3].setImageResource(R.drawable.coin_icon);
			magicBoxFrame.addView(coinViews[i3]);
			coinViews[i3].setVisibility(View.GONE);
		}
		closeFrame = (FrameLayout) findViewById(R.id.hukam_middle_back);
		hukumMiddleIcon = (ImageView) findViewById(R.id.hukum_middle_icon);
		// This reference is replaced further down by mindi_image, so after onCreate animatedCard
		// refers to mindi_image. The rung_declared_image view stays invisible through this setup.
		animatedCard = (ImageView) findViewById(R.id.rung_declared_image);
		animatedCard.setVisibility(View.INVISIBLE);
		winnerFrame = (FrameLayout) findViewById(R.id.winner_frame);
		bigLabel = (TextView) findViewById(R.id.winner_text);
		winnerDescription = (TextView) findViewById(R.id.winner_description);
		deckRedFrameWinner = (FrameLayout) findViewById(R.id.deck_red_frame_winner);
		bidPanel = (LinearLayout) findViewById(R.id.deck_red_linear_winner);
		deckGreenFrameWinner = (FrameLayout) findViewById(R.id.deck_green_frame_winner);
		deckGreenLinearWinner = (LinearLayout) findViewById(R.id.deck_green_linear_winner);
		deckRedCardFrameHathWinner = (FrameLayout) findViewById(R.id.deck_red_card_frame_hath_winner);
		deckRedCounterHathWinner = (TextView) findViewById(R.id.deck_red_counter_hath_winner);
		deckGreenCardFrameHathWinner = (FrameLayout) findViewById(R.id.deck_green_card_frame_hath_winner);
		deckGreenCounterHathWinner = (TextView) findViewById(R.id.deck_green_counter_hath_winner);

		// The winner overlay is hidden but keeps its place in the layout.
		winnerFrame.setVisibility(View.INVISIBLE);

		floatingImage.setVisibility(View.GONE);
		animatedCard = (ImageView) findViewById(R.id.mindi_image);
		animatedCard.setVisibility(View.GONE);

		actionPanel = (FrameLayout) findViewById(R.id.chips_frame);
		
		chipsIconBuy = (ImageView) findViewById(R.id.chips_icon_buy);

		backButton = (ImageView) findViewById(R.id.back_btn);
		actionButton = (Button) findViewById(R.id.chip_btn);

		hukumBack = (ImageView) findViewById(R.id.hukum_back);
		hukumIcon = (ImageView) findViewById(R.id.hukum_icon);
		bottomButton = (Button) findViewById(R.id.skip);
		topMenuLeft = (LinearLayout) findViewById(R.id.top_menu_left);
		topMenuRight = (LinearLayout) findViewById(R.id.top_menu_right);

		hukumIcon.setVisibility(View.GONE);
		deckRow = (LinearLayout) findViewById(R.id.message_linear);

		tutorialNext = (Button) findViewById(R.id.tutorial_next);
		messageText = (TextView) findViewById(R.id.message_text);
		messageText.setVisibility(View.GONE);
		backMenuFrame = (FrameLayout) findViewById(R.id.back_menu_frame);
		closeMenu = (ImageView) findViewById(R.id.close_menu);
		exitIcon = (ImageView) findViewById(R.id.exit_icon);

		exitText = (TextView) findViewById(R.id.exit_text);
		tableInfoIcon = (ImageView) findViewById(R.id.table_info_iocn);

		helpLabelA = (TextView) findViewById(R.id.table_info_text);

		helpIcon = (ImageView) findViewById(R.id.help_icon);

		helpLabelB = (TextView) findViewById(R.id.help_text);

		helpArrow = (ImageView) findViewById(R.id.help_arrow);
		hintArrow1 = (ImageView) findViewById(R.id.hint_arrow_1);
		hintArrow2 = (ImageView) findViewById(R.id.hint_arrow_2);
		hintArrow3 = (ImageView) findViewById(R.id.hint_arrow_3);
		hintArrow4 = (ImageView) findViewById(R.id.hint_arrow_4);
		turnIndicator = (ImageView) findViewById(R.id.turn_indicator);
		turnIndicatorBg = (ImageView) findViewById(R.id.turn_indicator_bg);
		trickInfoLayout = (LinearLayout) findViewById(R.id.trick_info_linear);
		trickInfoText = (TextView) findViewById(R.id.trick_info_text);

		// Sound
		bottomIconA = (ImageView) findViewById(R.id.sound_img);
		bottomIconB = (ImageView) findViewById(R.id.vibrate_img);
		infoLabel1 = (TextView) findViewById(R.id.sound_text);
		soundCheckBox = (CheckBox) findViewById(R.id.sound_check);
		// Vibration
		infoLabel2 = (TextView) findViewById(R.id.vibrate_text);
		vibrateCheckBox = (CheckBox) findViewById(R.id.vibrate_check);
		// The vibrate box starts from the stored preference.
		vibrateCheckBox.setChecked(PreferenceManager.isVibrate());

		helpArrow.setVisibility(View.INVISIBLE);

		// Toggling either box writes straight through to the stored preference and its icon;
		// there is no confirm step.
		soundCheckBox
				.setOnCheckedChangeListener(new Playing$48(this));

		vibrateCheckBox
				.setOnCheckedChangeListener(new Playing$49(this));

		// Example: index 0 binds line1.
		for (int i = 0; i < lineViews.length; i++) {
			lineViews[i] = ((ImageView) findViewById(getResources().getIdentifier("line"
					+ (i + 1), "id", getPackageName())));
		}

		backMenuFrame.setVisibility(View.GONE);

		// All animations are loaded from the application context and reused, so a single instance
		// is shared by every view that starts it.
		slideInRight = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_in_right);
		slideInLeft = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_left);
		fromRightToLeft = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.from_righttoleft);
		toLeftToRight = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.to_lefttoright);
		progressRingAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.profile_progress_ring_scale);
		// The repeat count that takes effect is INFINITE, so the ring pulses until its animation
		// is cleared or cancelled.
		progressRingAnimation.setRepeatCount(1);
		progressRingAnimation.setRepeatCount(Animation.INFINITE);

		mindiScaleDown = AnimationUtils
				.loadAnimation(getApplicationContext(), R.anim.mindi_scale_down);
		hukamRotate = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.card_hukam_rotate);
		winnerUserAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.winner_user_animation);
		shakeAnimation = AnimationUtils
				.loadAnimation(getApplicationContext(), R.anim.shake_anim);

		buttonClickAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.button_click);

		mindiScaleDown.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}
		});

		// Turns hukumIcon a full 360 degrees on the Y axis every 3.6 seconds, at constant speed
		// and forever. It is only built here, not started.
		hukumRotator = ObjectAnimator.ofFloat(hukumIcon, "rotationY", new float[] { 0.0F, 360.0F });
		hukumRotator.setDuration(3600L);
		hukumRotator.setRepeatCount(ValueAnimator.INFINITE);
		hukumRotator.setInterpolator(new LinearInterpolator());

		// The round reads these views and animations under other names too.
		topTurnRing = bottomHiddenView;
		leftTurnRing = cardSlot25;
		rightTurnRing = cardSlot23;
		myTurnRing = bottomUserProgressRing;
		trickCountText = centerLabel;
		trickCountLayout = centerLayout;
		topCardView = topCard = rightPlayedCard = rightCard;
		frontCardView = hiddenCardView = leftCardLeft;
		middleCardView = dealCardView = topCardTop;
		backCardView = hukumCardView = rightCardRight;
		cardSlot = bottomCardView;
		topPlayedCard = leftCardView;
		leftPlayedCard = rightCardView;
		trumpSelectFrame = bannerFrame;
		actionIcon = chipsIconBuy;
		hukumChircutView = rungBtnCircut;
		hukumFullyView = rungBtnFully;
		hukumHeartView = rungBtnLal;
		hukumKaliView = rungBtnKalli;
		trumpSlotView = hukumBack;
		nextButton = tutorialNextButton = nextTutorialButton;
		opponentScoreText = bottomLabel;
		pulseAnimation = winnerUserAnimation;
		tapAnimation = buttonClickAnimation;
		centerAnimation = mindiScaleDown;
		menuCloseAnimation = slideInLeft;
		playerAvatar1 = avatar1;
		playerAvatar2 = avatar2;
		playerAvatar3 = avatar3;
		playerAvatar4 = avatar4;
		topCrownView = topUserCrown;
		leftCrownView = leftUserCrown;
		rightCrownView = rightUserCrown;
		topHandsText = topUserStarCount;
		leftHandsText = leftUserStarCount;
		rightHandsText = rightUserStarCount;
		rightSeatLabel = rightUserName;
		leftSeatLabel = leftCoins;
		firstTrickCard = bottomCardView;
		secondTrickCard = rightCard;
		thirdTrickCard = leftCardView;
		fourthTrickCard = rightCardView;
		handFrame = deckGreenFrame;
		handCardsFrame = deckRedFrame;
		scoreTextsBottomLeft = bottomNameView;
		scoreTextsBottomRight = deckGreenCounters;
		scoreTextsLeft = deckRedCountersWinner;
		scoreTextsRight = bottomSeatLabels;
		scoreScale = scaleFactor;
		// Both are called only after every view above is bound.
		applyTextSizes();

		layoutViews();
		// Sizes and places that layoutViews works out, read by the round under other names too.
		cornerParams = avatarParams;
		dealParams = largeAvatarParams;
		cardOffsetX = deckX;
		cardOffsetY = deckY;
		myPileX = scorePanelRightX;
		oppoPileX = scorePanelLeftX;
		boardWidth = cardWidthF;
		boardHeight = (int) cardHeightF;
		crownBottomX = bottomMarkerX;
		crownBottomY = bottomMarkerY;
		crownTopX = topMarkerX;
		crownTopY = topMarkerY;
		crownLeftX = leftMarkerX;
		crownLeftY = leftMarkerY;
		crownRightX = rightMarkerX;
		crownRightY = rightMarkerY;

		if (bidRaised) {
			centerLayout.setVisibility(View.GONE);
		}
		// Placeholder seat names; the tutorial branch below overwrites them.
		topUserName.setText("TopUser");
		rightUserName.setText("RightUser");
		leftCoins.setText("LeftUser");
		bottomCoins.setText("Me");
		// Boot markers, both decks and the playing board start hidden until a round needs them.
		bottomUserBootAmount.setVisibility(View.INVISIBLE);
		cardSlot19.setVisibility(View.INVISIBLE);
		cardSlot20.setVisibility(View.INVISIBLE);
		cardSlot21.setVisibility(View.INVISIBLE);
		deckRedFrame.setVisibility(View.GONE);
		deckGreenFrame.setVisibility(View.GONE);

		boardLayout.setVisibility(View.GONE);

		// The activity itself handles all these clicks.
		backButton.setOnClickListener(this);
		actionButton.setOnClickListener(this);
		closeMenu.setOnClickListener(this);
		exitIcon.setOnClickListener(this);
		exitText.setOnClickListener(this);
		tableInfoIcon.setOnClickListener(this);
		helpLabelA.setOnClickListener(this);
		helpLabelB.setOnClickListener(this);
		helpIcon.setOnClickListener(this);

		helpArrow.setOnClickListener(this);

		// Avatar clicks are registered inside a try, so an unbound avatar skips the remaining
		// avatars without stopping setup.
		try {
			avatar1.setOnClickListener(this);
			avatar3.setOnClickListener(this);
			avatar2.setOnClickListener(this);
			avatar4.setOnClickListener(this);

		} catch (Exception e) {
		}
		bottomButton.setOnClickListener(this);
		nextTutorialButton.setOnClickListener(this);
		// Every hand slot shares one listener, so the clicked card is told apart by its view.
		for (int k = 0; k < cardViews.length; k++) {
			cardViews[k].setOnClickListener(cardClickListener);
		}
		// The chip balance is formatted once here; this line does not refresh it later.
		String coins = "" + PreferenceManager.formatCount(PreferenceManager.getChips());
		actionButton.setText(coins);
		refreshScoreText();
		
		// A new Handler replaces the static one on every creation.
		handler = new Handler(new Playing$32(this));

		// screenMetrics.elapsedTime is given the current chip count.
		screenMetrics.elapsedTime = PreferenceManager.getChips();
		// Clears every notification this app has posted; a failure is only logged.
		try {
			((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancelAll();
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		showHintArrows(false);

		// Only the three names below are recognised. Any other name leaves the header text and the
		// flags unchanged. gameModeName must be non-null, or equals throws.
		gameMode = screenMetrics.gameModeName;

		if (gameMode.equals("DoubleSir")) {
			headerLabel.setText(R.string.doublesir);
			isDoubleSir = true;

		} else if (gameMode.equals("SingleSir")) {
			headerLabel.setText(R.string.single);

			// SingleSir sets bidRaised rather than a mode flag of its own.
			bidRaised = true;

		} else if (gameMode.equals("DoubleSirWithAceRule")) {
			headerLabel.setText(R.string.doublesirAce);
			isDoubleSirAce = true;
		}
		// Three paths: extras with TUT build the tutorial table; extras without TUT read minBet
		// and deal; no extras at all also set layoutVersion to "4" before dealing.
		if (getIntent().getExtras() != null) {

			if (getIntent().hasExtra("TUT")) {
				// Tutorial table with fixed bot players
				try {
					isTutorial = true;
					bottomCoins.setText(PreferenceManager.firstWord(PreferenceManager.getUserName())
							+ "");
					leftCoins.setText("Uday");
					topUserName.setText("Ghoonghroo");
					rightUserName.setText("Majnu");

					try {
						// An empty stored path, or one that no longer decodes, gives the default
						// avatar. Otherwise the file is decoded and scaled to 256 by 256 without
						// filtering.
						if (PreferenceManager.getUserPicture().equals("")) {
							avatar1.setImageResource(R.drawable.user_default);
						} else {
							Bitmap decoded = BitmapFactory.decodeFile(PreferenceManager.getUserPicture());
							if (decoded == null)
								avatar1.setImageResource(R.drawable.user_default);
							else
								avatar1.setImageBitmap(Bitmap.createScaledBitmap(decoded, 256, 256, false));
						}
						avatar3.setImageResource(R.drawable.anil);
						avatar2.setImageResource(R.drawable.jayesh);
						avatar4.setImageResource(R.drawable.ramesh);
					} catch (Exception e) {

					}
					// The tutorial shows its label and skip button and hides the left top menu.
					tutorialLabel.setVisibility(View.VISIBLE);
					bottomButton.setVisibility(View.VISIBLE);
					topMenuLeft.setVisibility(View.GONE);
					// The countdown's end (Playing$17) opens the tutorial's first step.
					startNewRoundTimer();

				} catch (OutOfMemoryError e3) {
				}
			} else {
				minBet = screenMetrics.minBet;
				dealPlayers();
			}

		} else {
			minBet = screenMetrics.minBet;
			screenMetrics.layoutVersion = "4";
			dealPlayers();
		}
		closeFrame.setVisibility(View.INVISIBLE);
		// Counted only when onCreate runs to the end; the early finish paths do not add a play.
		PreferenceManager.setTotalLaunchCount(PreferenceManager.getTotalLaunchCount() + 1);
	}

/*
 * An Android card-table activity: the part shown here drives its lifecycle rather than the game.
 * onPause and onResume switch the animateCards flag, clear cardsRevealed on return, repaint the
 * chip balance on actionButton and call layoutTableCards again. onDestroy and onStop release view
 * drawables, running animations and held references, ask for a garbage collection and pass a
 * memory-trim level to the activity's own onTrimMemory. PreferenceManager holds the shared state
 * the screen reads and writes: the chip balance and a launch counter that goes up once per
 * destroy.
 */

    ImageView dealCard1;
    ImageView dealCard2;
    ImageView dealCard3;
    ImageView dealCard4;
    ImageView slideCard1;
    ImageView slideCard2;
    ImageView slideCard3;
    ImageView bottomCardTurnBack;
    ImageView cardSlot1;
    ImageView tableCard8;
    ImageView cardSlot2;
    ImageView cardSlot3;
    ImageView cardSlot4;
    CircularImageView avatar0;
    ImageView seatIcon1;
    ImageView seatIcon2;
    ImageView seatIcon3;
    ImageView seatIcon4;
    ImageView tableCard1;
    ImageView tableCard2;
    ImageView tableCard3;
    ImageView tableCard4;
    ImageView tableCard5;
    ImageView tableCard6;
    ImageView tableCard7;
    FrameLayout bottomInfoFrame;
    TextView bottomInfoLabel;
    LinearLayout sideBadgeRow;
    FrameLayout sideBadgeFrame;
    TextView sideBadgeLabel;
    LinearLayout altBettingRow;
    FrameLayout altBettingFrame;
    TextView altBettingLabel;
    ImageView actionIconSecond;
    ImageView actionIconThird;
    FlipImageView flipCard;
    TextView bottomDealLabel;
    ImageView actionBackground;
    LinearLayout actionRow;
    ObjectAnimator arrowAnimator;
    FrameLayout overlayFrame;
    ImageView overlayIcon1;
    ImageView overlayIcon2;
    ImageView overlayIcon3;
    ImageView overlayIcon4;
    ImageView overlayBackground;
    TranslateAnimation moveAnimation1;
    TranslateAnimation moveAnimation2;
    TranslateAnimation moveAnimation3;
    TranslateAnimation moveAnimation4;
    Animation cardAnimation1;
    Animation cardAnimation2;
    TextView messageLabel;
    FrameLayout messageFrame;
    Button messageButton;
    Animation flipAnimation;
    FrameLayout contentLayout;
    ImageView contentImage;
    int totalCards;
    ImageView[] bottomAvatarb;
    TextView[] bottomNameTextView;
    /**
     * sideDigitBadgeViews is indexed by this array's length during cleanup, so it must be at least
     * as long.
     */
    ImageView[] sideBadgeLayouts;
    /**
     * altBettingDigit2Texts is indexed by this array's length during cleanup, so it must be at
     * least as long.
     */
    TextView[] altBettingDigit1Texts;
    ImageView[] sideDigitBadgeViews;
    TextView[] altBettingDigit2Texts;
    ImageView[] overlaySlots;
    ImageView[] flipCards;
    /**
     * slotCards2 and slotCards3 are indexed by this array's length during cleanup, so both must be
     * at least as long.
     */
    ImageView[] slotCards1;
    ImageView[] slotCards2;
    ImageView[] slotCards3;

    // Releases images, animations and references held by the screen's views
    @Override
    @TargetApi(14)
    protected void onDestroy()
    {
        // The superclass runs first, and the release steps below work on views that are still
        // referenced by this instance.
        super.onDestroy();
        handler = null;
        // Counts destroys, not launches in any narrower sense: a stored count of 3 becomes 4 each
        // time this method runs.
        PreferenceManager.setLaunchCount(PreferenceManager.getLaunchCount() + 1);
        // Kept in its own try so a failure on avatar0 cannot stop the larger cleanup block below.
        try {
            avatar0.setImageBitmap(null);
        } catch (Exception loadInt1) {

        }
        // One try guards most of the cleanup. The first exception, such as a null view, abandons
        // every later step in this block, prints the trace, and execution moves on to the
        // sourceBitmap section.
        try {
            if (rootLayout != null) {
                // A resource id of 0 removes the background drawable.
                rootLayout.setBackgroundResource(0);
            }
            int loadInt2;
            for (loadInt2 = 0; loadInt2 < cardViews.length; loadInt2++)
                this.cardViews[loadInt2].setImageResource(0);
            // Each running view animation is stopped before the drawable it moves is removed.
            if (dealCard1.getAnimation() != null)
                dealCard1.clearAnimation();
            if (dealCard2.getAnimation() != null)
                dealCard2.clearAnimation();
            if (dealCard3.getAnimation() != null)
                dealCard3.clearAnimation();
            if (dealCard4.getAnimation() != null)
                dealCard4.clearAnimation();
            dealCard1.setBackgroundResource(0);
            dealCard2.setBackgroundResource(0);
            dealCard3.setBackgroundResource(0);
            dealCard4.setBackgroundResource(0);
            if (slideCard1.getAnimation() != null)
                slideCard1.clearAnimation();
            if (slideCard2.getAnimation() != null)
                slideCard2.clearAnimation();
            if (slideCard3.getAnimation() != null)
                slideCard3.clearAnimation();
            slideCard1.setBackgroundResource(0);
            slideCard2.setBackgroundResource(0);
            slideCard3.setBackgroundResource(0);
            if (bottomCardTurn.getAnimation() != null)
                bottomCardTurn.clearAnimation();
            this.bottomCardTurn.setImageResource(0);
            bottomCardTurnBack.setImageResource(0);
            if (cardSlot4.getAnimation() != null)
                cardSlot4.clearAnimation();
            if (cardSlot2.getAnimation() != null)
                cardSlot2.clearAnimation();
            if (cardSlot1.getAnimation() != null)
                cardSlot1.clearAnimation();
            if (cardSlot3.getAnimation() != null)
                cardSlot3.clearAnimation();
            cardSlot1.setBackgroundResource(0);
            cardSlot2.setBackgroundResource(0);
            cardSlot3.setBackgroundResource(0);
            cardSlot4.setBackgroundResource(0);
            // Nested try, so a failure on the avatars still lets the seat icons and all later
            // views be cleared.
            try {
                avatar0.setImageResource(0);
                avatar1.setImageResource(0);
                avatar2.setImageResource(0);
                avatar3.setImageResource(0);
                // avatar0 is also given a null drawable, after its resource was already set to 0.
                avatar0.setImageDrawable(null);
            } catch (Exception loadInt3) {

            }
            seatIcon1.setImageResource(0);
            seatIcon2.setImageResource(0);
            seatIcon3.setImageResource(0);
            seatIcon4.setImageResource(0);
            if (tableCard1.getAnimation() != null)
                tableCard1.clearAnimation();
            if (tableCard2.getAnimation() != null)
                tableCard2.clearAnimation();
            if (tableCard3.getAnimation() != null)
                tableCard3.clearAnimation();
            if (tableCard4.getAnimation() != null)
                tableCard4.clearAnimation();
            tableCard1.setBackgroundResource(0);
            tableCard2.setBackgroundResource(0);
            tableCard3.setBackgroundResource(0);
            tableCard4.setBackgroundResource(0);
            if (tableCard5.getAnimation() != null)
                tableCard5.clearAnimation();
            if (tableCard6.getAnimation() != null)
                tableCard6.clearAnimation();
            if (tableCard7.getAnimation() != null)
                tableCard7.clearAnimation();
            if (tableCard8.getAnimation() != null)
                tableCard8.clearAnimation();
            tableCard5.setBackgroundResource(0);
            tableCard6.setBackgroundResource(0);
            tableCard7.setBackgroundResource(0);
            tableCard8.setBackgroundResource(0);
            if (flipCard.getAnimation() != null)
                flipCard.clearAnimation();
            flipCard.setImageResource(0);
            bottomDealRow.setBackgroundResource(0);
            bottomInfoRow.setBackgroundResource(0);
            // The avatar images are cleared in one pass and the name views' backgrounds in a
            // second pass, both bounded by bottomAvatar.length.
            for (loadInt2 = 0; loadInt2 < this.bottomAvatar.length; loadInt2++) {
                this.bottomAvatar[loadInt2].setImageResource(0);
                this.bottomAvatarb[loadInt2].setImageResource(0);
            }
            for (loadInt2 = 0; loadInt2 < this.bottomAvatar.length; loadInt2++)
            {
                this.bottomNameView[loadInt2].setBackgroundResource(0);
                this.bottomNameTextView[loadInt2].setBackgroundResource(0);
            }
            deckGreenFrame.setBackgroundResource(0);
            bottomDealLabel.setBackgroundResource(0);
            bottomInfoFrame.setBackgroundResource(0);
            bottomInfoLabel.setBackgroundResource(0);
            sideBadgeRow.setBackgroundResource(0);
            altBettingRow.setBackgroundResource(0);
            for (loadInt2 = 0; loadInt2 < sideBadgeLayouts.length; loadInt2++) {
                sideBadgeLayouts[loadInt2].setImageResource(0);
                sideDigitBadgeViews[loadInt2].setImageResource(0);
            }
            // Bounded by altBettingDigit1Texts.length, which is the same length used to index
            // altBettingDigit2Texts.
            for (loadInt2 = 0; loadInt2 < altBettingDigit1Texts.length; loadInt2++) {
                altBettingDigit1Texts[loadInt2].setBackgroundResource(0);
                altBettingDigit2Texts[loadInt2].setBackgroundResource(0);
            }
            sideBadgeFrame.setBackgroundResource(0);
            altBettingFrame.setBackgroundResource(0);
            sideBadgeLabel.setBackgroundResource(0);
            altBettingLabel.setBackgroundResource(0);
            actionIcon.setImageResource(0);
            actionIconSecond.setImageResource(0);
            actionIconThird.setImageResource(0);
            actionButton.setBackgroundResource(0);
            actionBackground.setBackgroundResource(0);
            actionRow.setBackgroundResource(0);
            if (arrowImage.getAnimation() != null)
                arrowImage.clearAnimation();
            arrowImage.setImageResource(0);
            arrowAnimator = null;
            overlayFrame.setBackgroundResource(0);
            overlayIcon1.setImageResource(0);
            overlayIcon2.setImageResource(0);
            overlayIcon3.setImageResource(0);
            overlayIcon4.setImageResource(0);
            overlayBackground.setBackgroundResource(0);
            // Clears the background of each overlay slot.
            for (loadInt2 = 0; loadInt2 < overlaySlots.length; loadInt2++)
                overlaySlots[loadInt2].setBackgroundResource(0);
            // From here on, anything that reads cardMap will find null.
            cardMap = null;
            bigLabel.setBackgroundResource(0);
            moveAnimation1 = null;
            moveAnimation2 = null;
            moveAnimation3 = null;
            moveAnimation4 = null;
            if (animatedCard.getAnimation() != null)
                animatedCard.clearAnimation();
            animatedCard.setImageResource(0);
            cardAnimation1 = null;
            cardAnimation2 = null;
            messageLabel.setBackgroundResource(0);
            messageFrame.setBackgroundResource(0);
            messageButton.setBackgroundResource(0);
            // headerLabel has its text emptied instead of its background.
            headerLabel.setText("");
            bottomButton.setBackgroundResource(0);
            animator = null;
            // Each flip card has its animation stopped before its image is cleared, the same order
            // used for the single views above.
            for (loadInt2 = 0; loadInt2 < flipCards.length; loadInt2++) {
                if (this.flipCards[loadInt2].getAnimation() != null)
                    this.flipCards[loadInt2].clearAnimation();
                this.flipCards[loadInt2].setImageResource(0);
            }
            flipAnimation = null;
            // The three slot-card arrays each lose both their image and their background in one
            // pass, so they are assumed to be the same length.
            for (loadInt2 = 0; loadInt2 < slotCards1.length; loadInt2++) {
                this.slotCards1[loadInt2].setImageResource(0);
                this.slotCards2[loadInt2].setImageResource(0);
                this.slotCards3[loadInt2].setImageResource(0);
                this.slotCards1[loadInt2].setBackgroundResource(0);
                this.slotCards2[loadInt2].setBackgroundResource(0);
                this.slotCards3[loadInt2].setBackgroundResource(0);
            }
            deckEntries = null;
            contentLayout.setBackgroundResource(0);
            contentImage.setImageResource(0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Runs even when the block above failed. Each avatar's sourceBitmap is cleared in its own
        // inner try so that one failure does not skip the next. avatar3 is guarded only by the
        // outer try.
        try {
            CircularImageView loadImageview2_bm = this.avatar0;
            try {
                // sourceBitmap is a field of CircularImageView. Setting it to null drops this
                // screen's reference to that bitmap.
                loadImageview2_bm.sourceBitmap = null;
            } catch (Exception e) {}
            CircularImageView loadImageview2_bm1 = this.avatar1;
            try {
                loadImageview2_bm1.sourceBitmap = null;
            } catch (Exception e) {}
            CircularImageView loadImageview2_bm2 = this.avatar2;
            try {
                loadImageview2_bm2.sourceBitmap = null;
            } catch (Exception e) {}
            avatar3.sourceBitmap = null;
        } catch (Exception loadInt4) {

        }
        // Only a request: the runtime may run a collection later or not at all.
        System.gc();
        try {
            // onTrimMemory and the TRIM_MEMORY_* levels exist from API 14, hence the version
            // check. The call goes directly to this activity's own handler with the most severe
            // level.
            if (Build.VERSION.SDK_INT >= 14)
                onTrimMemory(TRIM_MEMORY_COMPLETE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only passes the intent to the superclass. It is not stored, so getIntent() still returns the
     * intent that first started the activity.
     */
    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Stops card animation while the screen is not in front.
        animateCards = false;
        // The return value of isAppInForeground decides whether the pause is recorded in
        // cardsRevealed.
        if (!isAppInForeground())
            cardsRevealed = true;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The flag is only reset here; nothing else on resume depends on its value.
        if (cardsRevealed)
            cardsRevealed = false;
        animateCards = true;
        // The chip balance is read again on every resume, so changes made while paused appear. The
        // "" + forces the formatted value into a String.
        actionButton.setText("" + PreferenceManager.formatCount(PreferenceManager.getChips()));
        // Runs after the chip text is set, and on every resume, not just the first.
        layoutTableCards();
    }

    @Override
    public void onStop()
    {
        // The superclass runs before this screen passes the UI-hidden trim level to its own
        // onTrimMemory.
        super.onStop();
        try {
            if (Build.VERSION.SDK_INT >= 14)
                onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The collection request comes after the trim, as it does in onDestroy.
        System.gc();
    }

	// Members the round calls, written from their callers.
	// Shown while the first seat is drawn: the four drawn cards in front of the seats.
	void setCardSlotsVisible(boolean visible) {
		int visibility = visible ? View.VISIBLE : View.GONE;
		bottomCardTurn.setVisibility(visibility);
		cardSlot11.setVisibility(visibility);
		cardSlot10.setVisibility(visibility);
		cardSlot12.setVisibility(visibility);
	}

	// True when the hand holds a card of the suit that was led, so another suit may not be played.
	boolean hasLeadSuitCard() {
		for (int i = 0; i < gameState.firstSeatCards.size(); i++) {
			if (gameState.firstSeatCards.get(i).contains(gameState.leadSuit)) {
				return true;
			}
		}
		return false;
	}

	// The player's first five cards in suit order, which the trump is chosen from; the rest
	// join them once the trump is shown (onCardsDealt stage 4).
	private void arrangeMyCards() {
		gameState.firstSeatCards.addAll(sortHand(new ArrayList<String>(gameState.myTempCards.subList(0, 5))));
	}

	// Deals the round from the seat that won the draw: the hands are shuffled out and the deal
	// animation ends in onCardsDealt stage 5, where the trump is chosen.
	void prepareTrickDisplay(int seat) {
		dealCards();
		dealCards(this, seat, 5);
	}

	// Suit flags run K, L, F, S, as in markSuit.
	private int suitIndex(String suit) {
		return "KLFS".indexOf(suit);
	}

	// The round is the team's when it took more hands.
	boolean isMyTeamWinner() {
		return teamHandCount > opponentHandCount;
	}

	// Opens or closes the player's hand to taps; closing it at the end of the round keeps the
	// hands of both teams for the result screen (the board is reset before Winner opens) and
	// shows the result.
	void setPlayEnabled(boolean enabled) {
		canPlay = enabled;
		isMyTurn = enabled;
		if (!enabled) {
			teamHandCount = myHathCount;
			opponentHandCount = oppoHathCount;
			showRoundResult(this);
		}
	}

	// A hand that is won goes on the winning team's count, and the pending hands start again from none.
	void showHandResult(int seat, int handWon, int count) {
		if (handWon == 1) {
			spareHathCount = 0;
			new SeatScoreUpdater(this, seat, seat == mySeat || seat == topSeat ? myHathCount : oppoHathCount).run();
		}
	}

	// The crown moves to the seat that took the hand.
	void showWinner(int seat) {
		moveCrown(seat);
	}

	// Stops the timers and pending steps of the table before it closes.
	void clearGame() {
		if (roundTimer != null) {
			roundTimer.cancel();
			roundTimer = null;
		}
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
	}

	// The card hidden as hukum stays out of the hand that is shown.
	boolean isExcludedCard(String card) {
		return card.equals(hiddenCardString);
	}

	// 1 when a card has been led and the seat holds none of its suit, so the card it plays
	// opens the trump.
	int getTrumpShowState(String leadSuit, int seat) {
		if (leadSuit.equals("N")) {
			return 0;
		}
		ArrayList<String> hand = seat == mySeat ? gameState.firstSeatCards : seat == rightSeat ? gameState.secondSeatCards
				: seat == topSeat ? gameState.thirdSeatCards : gameState.fourthSeatCards;
		for (int i = 0; i < hand.size(); i++) {
			if (hand.get(i).contains(leadSuit)) {
				return 0;
			}
		}
		return 1;
	}
}
