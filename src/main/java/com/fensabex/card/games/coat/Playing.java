/*
 * Declares the state of an Android Activity that also acts as its own click listener. The state
 * covers views, animations, timers, counters and flags for a table laid out as four seats named
 * bottom, left, top and right. Only field declarations appear, so every object reference starts as
 * null, every number as zero and every boolean as false until something assigns it. The final
 * fields have no initializer, so Java requires each one to be assigned exactly once in every
 * constructor.
 */
package com.fensabex.card.games.coat;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fensabex.card.games.database.CardHelper;
import com.fensabex.card.games.database.UserDatabase;
import com.utils.AppHelper;
import com.utils.CircularImageView;
import com.utils.FlipImageView;
import com.utils.FontHolder;
import com.utils.SoundPlayer;
import com.utils.StaggeredTranslator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

/**
 * Because the activity implements View.OnClickListener, it can pass itself to setOnClickListener
 * on many views. A single onClick then receives all those clicks and has to tell the views apart,
 * for example by id or by comparing references.
 */
public class Playing extends Activity implements View.OnClickListener {
    /**
     * As a static field, this one Handler is shared by every instance of the class. Any instance
     * that assigns it replaces the value for all the others, and the value stays reachable after
     * the activity that set it has finished.
     */
    public static Handler handler;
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
    ImageView bottomTurnArrow;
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
    /**
     * Card size is kept as ints. Any scaled size also passes through an int cast before it can be
     * stored here, so fractions are dropped.
     */
    int cardWidth;
    int cardHeight;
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
    CircularImageView bottomAvatar;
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
    TextView messageText;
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
    CheckBox soundCheckBox;
    CheckBox vibrateCheckBox;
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
    FrameLayout tutorialFrame;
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
    boolean isPaused;
    int trickWinner;
    int trickStarter;
    FrameLayout mainFrame;
    ImageView handCardImage;
    ImageView handCardShadow;
    StaggeredTranslator collectTranslator;
    int screenWidth;
    int screenHeight;
    int centerX;
    int centerY;
    int cardGap;
    int cardOffset;
    int bottomCardY;
    int leftCardX;
    int topCardY;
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
     * These final keys are fixed for the life of the instance once the constructor assigns them.
     * They cannot be reassigned afterwards.
     */
    final String preferencesName;
    final String preferencesKeyCoins;
    final String preferencesKeyLevel;
    private final String userNameKey;
    private final String levelPlayedKey;
    private final String gamesPlayedKey;
    private final String gameScoreKey;
    private final String userIdKey;
    private final String wonKey;
    private final String lostKey;
    private final String drawKey;
    /**
     * The four mode values are final ints, so they are set once per instance and any comparison
     * against them stays stable for the object's lifetime.
     */
    private final int modeNone;
    private final int modeKeyPress;
    private final int modeSwipeLeft;
    private final int modeSwipeRight;
    /**
     * Array fields hold null until an array is created. Once created, an array's length never
     * changes, so indexing past the allocated size throws ArrayIndexOutOfBoundsException.
     */
    ImageView[] handCardImages;
    int[] handCardIds;
    int bottomTricks;
    int leftTricks;
    int topTricks;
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
    int[] cardDrawables;
    int cardStartX;
    int cardStartY;
    int cardEndX;
    int cardEndY;
    boolean isTrumpChosen;
    int trumpSuit;
    boolean isFirstTrick;
    boolean isTrumpOpen;
    boolean isMyTurn;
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
    boolean canPlay;
    boolean cardPlayed;
    boolean isTimerRunning;
    int winningSeat;
    int winningCard;
    /**
     * A HashMap's get returns null both for a missing key and for a key mapped to null. Callers
     * cannot tell these two cases apart without containsKey.
     */
    HashMap<String, String> cardMap;
    int tutorialStep;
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
    long betAmount;
    String userName;
    String userId;
    boolean tutorialEnabled;
    boolean hintsEnabled;
    boolean autoPlayEnabled;
    boolean fastModeEnabled;
    int[] teamPoints;
    int[] opponentPoints;
    AppHelper appHelper;
    ImageView[] bottomHandImages;
    ImageView[] leftHandImages;
    ImageView[] topHandImages;
    ImageView[] rightHandImages;
    String gameMode;
    int trumpCallerSeat;
    int passCount;
    int bidValue;
    int handsToWin;
    int consecutiveHands;
    CardHelper cardHelper;
    /**
     * This is a list of string maps, so each entry is a separate HashMap. Its null default means
     * the list itself must be created before add or get is called.
     */
    ArrayList<HashMap<String, String>> deckEntries;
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
    String[] cardCodes;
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
    private int animDuration;
    boolean animateCards;
    /**
     * This cooldown is a long so it can be compared directly with differences between long
     * timestamps, with no narrowing.
     */
    private long clickCooldownMs;
    /**
     * The listener is held as a field, so one instance can be attached to many views. It remains
     * null until assigned, and setting null as a view's listener removes click handling from that
     * view.
     */
    private View.OnClickListener cardClickListener;
    private long lastCardClickTime;
    private String[] playerNames;
    private View.OnClickListener menuClickListener;
    /**
     * This flag starts false, like every boolean field here, until code sets it.
     */
    private boolean cardsRevealed;
}
