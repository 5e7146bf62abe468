/*
 * Holds the state of an Android Activity for a card game, and the Activity also serves as its own
 * click listener. The class declares view references, animations, layout
 * parameters, timers, counters and flags, plus collaborators such as CardGroup, CardHelper,
 * SoundPlayer, GameConfig, FontHolder and StaggeredTranslator. Fields without an access modifier
 * are package-private, so any class in com.fensabex.card.games.coat can read and change them
 * directly. Instance fields start at Java defaults (0, false, null) until something assigns them.
 */
package com.fensabex.card.games.coat;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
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
import android.util.TypedValue;
import android.view.Gravity;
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
import com.fensabex.card.games.database.CardBot;
import com.fensabex.card.games.database.CardGroup;
import com.fensabex.card.games.database.CardHelper;
import com.fensabex.card.games.database.UserDatabase;
import com.utils.CircularImageView;
import com.utils.FlipImageView;
import com.utils.FontHolder;
import com.utils.GameConfig;
import com.utils.PreferenceManager;
import com.utils.SoundEffects;
import com.utils.SoundPlayer;
import com.utils.StaggeredTranslator;
import com.view.effects.PopAnimation;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Because it extends Activity, the Android framework creates and owns instances of this class.
 * Because it implements View.OnClickListener, an instance can be registered on its own views as
 * their click handler.
 */
public class Playing2 extends Activity implements View.OnClickListener {

	/**
	 * Being public and static, this single Handler is shared by every instance and is reachable
	 * from any class. It outlives any one activity instance, and it stays null until something
	 * assigns it.
	 */
	public static Handler handler;
	int value1;
	int value2;
	int value3;
	int value4;
	int value5;
	ImageView image1;
	ImageView image2;
	ImageView image3;
	ImageView image4;
	ImageView image5;
	ImageView image6;
	ImageView image7;
	ImageView image8;
	ImageView image9;
	ImageView image10;
	ImageView image11;
	ImageView image12;
	ImageView image13;
	ImageView image14;
	ImageView image15;
	ImageView image16;
	ImageView image17;
	ImageView image18;
	ImageView image19;
	FrameLayout frame1;
	FrameLayout frame2;
	ImageView image20;
	ImageView image21;
	ImageView image22;
	ImageView image23;
	ImageView image24;
	ImageView image25;
	ImageView image26;
	ImageView image27;
	/**
	 * FlipImageView is a separate type from the plain ImageView fields around it, so code that
	 * depends on ImageView behaviour alone does not cover what it adds.
	 */
	FlipImageView flipCard;
	int value6;
	int value7;
	TextView label1;
	FrameLayout frame3;
	LinearLayout panel1;
	FrameLayout frame4;
	TextView label2;
	FrameLayout frame5;
	LinearLayout panel2;
	FrameLayout frame6;
	FrameLayout frame7;
	FrameLayout frame8;
	FrameLayout frame9;
	CircularImageView avatar1;
	CircularImageView avatar2;
	CircularImageView avatar3;
	CircularImageView avatar4;
	CircularImageView avatar5;
	CircularImageView avatar6;
	TextView label3;
	TextView label4;
	TextView label5;
	TextView label6;
	TextView label7;
	TextView label8;
	ImageView image28;
	ImageView image29;
	ImageView image30;
	ImageView image31;
	ImageView image32;
	ImageView image33;
	ImageView image34;
	ImageView image35;
	ImageView image36;
	ImageView image37;
	ImageView image38;
	ObjectAnimator animator;
	TextView label9;
	FrameLayout frame10;
	TextView label10;
	CheckBox checkBox;
	ImageView image39;
	ImageView image40;
	ImageView image41;
	ImageView image42;
	ImageView image43;
	TextView label11;
	TextView label12;
	TextView label13;
	Animation animation1;
	Animation animation2;
	Animation animation3;
	float measure1;
	float measure2;
	float measure3;
	float measure4;
	FrameLayout frame11;
	TextView label14;
	FrameLayout frame12;
	LinearLayout panel3;
	FrameLayout frame13;
	TextView label15;
	FrameLayout frame14;
	LinearLayout panel4;
	FrameLayout frame15;
	TextView label16;
	ImageView image44;
	ImageView image45;
	ImageView image46;
	Button button1;
	FrameLayout frame16;
	ImageView image47;
	LinearLayout panel5;
	TextView label17;
	/**
	 * Layout params hold position and size for children of a FrameLayout; a change to them takes
	 * effect only once they are set on a view.
	 */
	FrameLayout.LayoutParams params1;
	FrameLayout frame17;
	TextView label18;
	TextView label19;
	TranslateAnimation slide1;
	TranslateAnimation slide2;
	TranslateAnimation slide3;
	TranslateAnimation slide4;
	TranslateAnimation slide5;
	TranslateAnimation slide6;
	ImageView image48;
	Animation animation4;
	Animation animation5;
	TextView label20;
	FrameLayout.LayoutParams params2;
	FrameLayout.LayoutParams params3;
	FrameLayout.LayoutParams params4;
	FrameLayout.LayoutParams params5;
	FrameLayout.LayoutParams params6;
	FrameLayout.LayoutParams params7;
	FrameLayout frame18;
	Button button2;
	TextView label21;
	/**
	 * A java.util.Timer runs its tasks on its own background thread, so any task that touches
	 * these views has to hand the work back to the main thread.
	 */
	Timer timer1;
	FrameLayout.LayoutParams params8;
	LinearLayout panel6;
	LinearLayout panel7;
	Timer timer2;
	CardGroup cardGroup;
	FrameLayout frame19;
	ImageView image49;
	/**
	 * Boolean flags start false and int counters start at 0 until they are assigned.
	 */
	boolean flag1;
	ImageView image50;
	Button button3;
	LinearLayout panel8;
	LinearLayout panel9;
	Animation animation6;
	SoundPlayer soundPlayer;
	FrameLayout frame20;
	Animation animation7;
	LinearLayout panel10;
	LinearLayout panel11;
	LinearLayout panel12;
	StaggeredTranslator translator;
	int value8;
	int value9;
	ImageView image51;
	ImageView image52;
	FrameLayout frame21;
	FrameLayout frame22;
	int value10;
	int value11;
	int value12;
	int value13;
	int value14;
	int value15;
	int value16;
	int value17;
	int value18;
	int value19;
	int value20;
	int value21;
	int value22;
	/**
	 * These phase values are instance finals rather than static constants, numbered as phaseZero
	 * to phaseFive.
	 */
	private final int PHASE_ZERO = 0;
	private final int PHASE_ONE = 1;
	private final int PHASE_TWO = 2;
	private final int PHASE_THREE = 3;
	private final int PHASE_FOUR = 4;
	private final int PHASE_FIVE = 5;
	/**
	 * These public ints can be read and written from any class, not only from within this package.
	 */
	public int value23;
	public int value24;
	public int value25;
	public int value26;
	public int value27;
	public int value28;
	public int value29;
	public int value30;
	/**
	 * Array fields stay null until assigned, so indexing one before that throws
	 * NullPointerException.
	 */
	ImageView[] images1;
	int[] sequence1;
	boolean flag2;
	boolean flag3;
	int value31;
	FrameLayout[] frames1;
	ImageView[] images2;
	TextView[] labels1;
	float measure5;
	FrameLayout[] frames2;
	ImageView[] images3;
	TextView[] labels2;
	FrameLayout[] frames3;
	ImageView[] images4;
	TextView[] labels3;
	FrameLayout[] frames4;
	ImageView[] images5;
	TextView[] labels4;
	ImageView[] images6;
	String[] texts1;
	int[] sequence2;
	int value32;
	int value33;
	int value34;
	int value35;
	boolean flag4;
	int value36;
	boolean flag5;
	boolean flag6;
	boolean flag7;
	boolean flag8;
	int value37;
	int value38;
	int value39;
	int value40;
	int value41;
	int value42;
	int value43;
	long time1;
	String text1;
	int value44;
	boolean flag9;
	boolean flag10;
	boolean flag11;
	int value45;
	int value46;
	/**
	 * The map starts null, so a lookup before assignment throws NullPointerException.
	 */
	HashMap<String, String> valueMap;
	int value47;
	int value48;
	boolean flag12;
	int value49;
	int value50;
	boolean flag13;
	boolean flag14;
	boolean flag15;
	int value51;
	long time2;
	String text2;
	String text3;
	boolean flag16;
	int[] sequence3;
	int[] sequence4;
	FontHolder fontHolder;
	ImageView[] images7;
	ImageView[] images8;
	ImageView[] images9;
	ImageView[] images10;
	ImageView[] images11;
	ImageView[] images12;
	String text4;
	int value52;
	int value53;
	int value54;
	int value55;
	int[] sequence5;
	int[] sequence6;
	int value56;
	ArrayList<HashMap<String, String>> mapList;
	int value57;
	int value58;
	boolean flag17;
	boolean flag18;
	String[] texts2;
	String[] texts3;
	String[] texts4;
	String[] texts5;
	int[] sequence7;
	int[] sequence8;
	int[] sequence9;
	/**
	 * Each row of a two-dimensional int array is its own array, so rows may differ in length;
	 * check the length of each row before indexing into it.
	 */
	int[][] grid1;
	int[][] grid2;
	/**
	 * Unlike most fields here, these are private, so only code inside this class can read or
	 * change them.
	 */
	private long time3;
	private String[] texts6;
	/**
	 * This listener field is distinct from the activity itself, so a view may be given either one
	 * as its click handler.
	 */
	private View.OnClickListener clickListener;

	/*
	 * Keeps the table state for a four-seat trick-taking card game and turns taps on the player's hand
	 * into plays. Fields hold seat numbers, views sized per seat (4) or per hand slot (13),
	 * card-string tables and fan-layout tables. A CardHelper instance holds the live hand, trump and
	 * section state that the click listener reads. The cardClickListener maps a tapped ImageView to
	 * its hand index. Then, depending on clearCards, hideCardMode and tutorialMode, it plays the card
	 * at once, animates it, or checks it against the tutorial script or the suit rules before calling
	 * playSelectedCard.
	 */

	/**
	 * String keys naming the user name and id for each table position; the left and right
	 * positions each have a second name and id key.
	 */
	private final String bottomUserNameKey = "bottom_user_name";
	private final String leftUserNameKey = "left_user_name";
	private final String leftUserName2Key = "left_user_name2";
	private final String topUserNameKey = "top_user_name";
	private final String rightUserNameKey = "right_user_name";
	private final String rightUserName2Key = "right_user_name2";
	private final String bottomUserIdKey = "bottom_user_id";
	private final String leftUserIdKey = "left_user_id";
	private final String leftUserId2Key = "left_user_id2";
	private final String topUserIdKey = "top_user_id";
	private final String rightUserIdKey = "right_user_id";
	private final String rightUserId2Key = "right_user_id2";
	FrameLayout tableLayout;
	/**
	 * One image reused by every play animation: it is made visible, animated, then set GONE when
	 * its animation ends, and each new play first clears any animation still running on it.
	 */
	ImageView cardImageQ;
	ImageView cardImageR;
	FrameLayout tutorialFrame;
	/**
	 * handSize is the threshold checkWinner compares each side's total of tens against.
	 * boardTopMargin is the base top offset for every card in the hand.
	 */
	int handOffset;
	private final int phaseZero = 0;
	private final int phaseOne = 1;
	private final int phaseTwo = 2;
	private final int phaseThree = 3;
	private final int phaseFour = 4;
	private final int phaseFive = 5;
	FrameLayout tableLayout2;
	public int kingCount14;
	public int cardCount;
	public int dealRound;
	public int flowerCount14 = 0;
	
	public int activeSeat;
	public int bidIndexA = 0;
	public int dealerIndex;
	public int cardsDealt2;
	/**
	 * One view per hand slot; the position of the tapped view in this array is the index passed to
	 * the play methods and used in gameState.cards.
	 */
	/**
	 * cardViews and cardIds share an index; playCardAnimation subtracts cardIds[index] from
	 * centerX, so that entry acts as the card's horizontal position.
	 */
	/**
	 * Hand slots, indexed the same way as gameState.myCards; showHand and handleCardTap need
	 * myCards to hold no more cards than there are slots.
	 */
	/**
	 * Card views indexed by seat number, so a seat value reads its view directly.
	 */
    /**
     * One view per hand slot; slot i shows playerHand entry i, and views past the hand size are
     * set to GONE.
     */
	/**
	 * One view per hand position, matching gameState.handCards by index; applyGameData and
	 * resetTable reset their color filters.
	 */
	/**
	 * Filled by index from views named my_card_1 upward, one per slot. Each entry then gets
	 * cardClickListener.
	 */
	ImageView[] cardViews = new ImageView[13];
	/**
	 * hukamNames and hukamImageIds are read with the same index, so entry h of one must match
	 * entry h of the other.
	 */
	/**
	 * Indexed by seat and subtracted from bottomCard's absolute left to give a played card's
	 * horizontal travel.
	 */
	/**
	 * Holds the left x positions of the fan slots, filled by layoutViews; it needs at least 13
	 * entries because index 12 is read.
	 */
    /**
     * Despite its name this holds the left margin in pixels for each hand slot, filled by
     * arrangeHand and revealHand; slot 0 is the start and each next slot adds cardWidth / 1.8.
     */
	/**
	 * Per-card values that showTutorialStep uses as the horizontal pixel position of a card when
	 * placing the tutorial bubble.
	 */
	int[] cardIds = new int[13];
	/**
	 * True from the start of showPlayedCard until its 1500 ms timer runs.
	 */
	/**
	 * The deal callbacks treat this as a stop signal: when it is true, the deal chain ends at the
	 * next finished animation.
	 */
	boolean animating;
	boolean isPaused = false;
	/**
	 * Counts the deal animations finished in the current deal; at 40 the deal ends and the count
	 * goes back to 0.
	 */
	int currentRound = 0;
	/**
	 * These arrays are indexed by the same slot i as the "m" array from the server, so each one
	 * must have at least as many entries as the server sends.
	 */
	/**
	 * The twelve deck arrays below are filled in one loop bounded by deckRedCardFrames.length, so
	 * every one of them needs at least that many slots. Index i maps to the ids ending in i+1, and
	 * the _winner arrays use the same number followed by "_winner".
	 */
	FrameLayout[] deckRedCardFrames = new FrameLayout[4];
	ImageView[] deckRedCards = new ImageView[4];
	TextView[] cardCountLabels = new TextView[4];
	/**
	 * Factor applied to every winner frame, winner card and winner counter size; layoutViews does
	 * not assign it, and a value of 0 would size those views to nothing.
	 */
	float cardScale = 1.2f;
	FrameLayout[] deckGreenCardFrames = new FrameLayout[4];
	ImageView[] deckGreenCards = new ImageView[4];
    /**
     * The three arrays below are indexed in step with cardCountLabels in applyScaledStyles, so
     * each must be at least as long as that array.
     */
	TextView[] deckGreenCounters = new TextView[4];
	FrameLayout[] bidLayouts = new FrameLayout[4];
	ImageView[] bidImages = new ImageView[4];
	TextView[] bidLabels = new TextView[4];
	FrameLayout[] deckGreenWinnerCardFrames = new FrameLayout[4];
	ImageView[] deckGreenWinnerCards = new ImageView[4];
	TextView[] deckGreenWinnerCounters = new TextView[4];
	ImageView[] columnPanels = new ImageView[4];
	/**
	 * Parallel with hukamImageIds: index k pairs the suit letter at k with the icon at k, four
	 * entries each.
	 */
    /**
     * Indexed 0 to 3 by decideTurn to choose the suit whose cards are drawn.
     */
	String[] hukamNames = new String[] { "S", "F", "L", "K" };
	int[] hukamImageIds = new int[] { R.drawable.hukum_chircut_icon, R.drawable.hukum_fully_icon, R.drawable.hukum_heart_icon, R.drawable.hukum_kali_icon };
	int cardWidth2 = 178;
	int cardHeight2 = 130;
	int spreadOffsetX = 0;
	int spreadOffsetY = 0;
	/**
	 * True while a play animation is pending; whichever path clears it first is the one that calls
	 * removeCard.
	 */
	boolean animating2 = true;
	int currentSeat = -1;
	boolean roundActive = true;
	boolean hideCardMode;
	/**
	 * Set when the player's own card is played; while true, further turn messages for mySeat do
	 * not play or record a card again.
	 */
	boolean handOver;
	boolean clearCards = true;
	/**
	 * Seat ids are compared with the player or party argument; findSectionOf and showPlayedCard
	 * test mySeat first, so if two seats hold the same value the earlier test wins.
	 */
	/**
	 * Seat numbers that animateDeal compares with its seat argument to choose the first animation.
	 */
	/**
	 * Seat numbers compared against the "seat" field of incoming messages; the if/else chains test
	 * them in a fixed order, so if two held the same value only the first branch would ever run.
	 */
	/**
	 * Seat numbers for the six play positions, compared against gameState.leadSeat; the trick
	 * logic assumes clockwise play my, left, top, right, bottomSection, bottomRight.
	 */
	int mySeat = 1;
	int leftSeat = 2;
	int topSeat = 3;
	int rightSeat = 4;
	int bottomSection = 5;
	/**
	 * mySeat, topSeat and bottomSection form the player's team, and leftSeat, bottomRightSeat and
	 * rightSeat form the other team. Every branch in handleRoundData tests the winner against
	 * these two groups.
	 */
	/**
	 * bottomScore counts rounds won by seats 1, 3 or 5 and handsLost counts rounds won by any
	 * other seat. Both are sent as "hc" and checked against 7 in checkWinner.
	 */
	int bottomRightSeat = 6;
	int countdownSeconds = 0;
	/**
	 * Play animations run for animDuration - 100 ms, so this must be at least 100, because
	 * setDuration throws on a negative duration.
	 */
	/**
	 * animDuration is both the length of the collection flight and the delay before resetTable, so
	 * the table is cleared just as the cards arrive.
	 */
	/**
	 * Length of the play animation; the mid-play redraw is posted at half this value.
	 */
    /**
     * Length in milliseconds of each move; the rotation starts 50 ms late and runs animDuration -
     * 50, so rotation and move end together.
     */
	long animDuration = 300;
	/**
	 * lastMessage holds the card string from the open-trump message. It is added to handCards when
	 * the caller is this player.
	 */
	String lastMessage = "";
	int callerSeat = 0;
    /**
     * Read when the boot coins are sent, to choose which task runs after the 1200 ms delay.
     */
	boolean cardsAnimating;
	/**
	 * autoPlayEnabled is set by showOpenTrump from hideCardMode. When it is false, refreshHand's
	 * last pass decides every card's tint.
	 */
	boolean cardsDealt = false;
	boolean autoPlayEnabled = true;
	/**
	 * mindiCount is set by checkWinner to the winning side's total of tens. highlightColor and
	 * highlightColor2 are the two colour filters refreshHand puts on hand cards.
	 */
	int mindiCount = 0;
	int maxCardCount = 0;
	/**
	 * Holds each seat's user name and id under keys such as left_user_name and top_user_id, filled
	 * by showPlayers.
	 */
	/**
	 * Key–value settings for the current game; onDestroy sets this to null.
	 */
	HashMap<String, String> gameSettings = new HashMap<String, String>();
    /**
     * Time of the last accepted click from SystemClock.elapsedRealtime; it starts at 0, so the
     * first click passes unless the device booted under a second ago.
     */
	private long lastClickTime;
	/**
	 * A semi-transparent grey (alpha 150 of 255) and a fully transparent colour, so toggling
	 * between them shows or clears a highlight.
	 */
    /**
     * highlightColor and highlightColor2 are applied as image color filters on hand cards;
     * arrangeHand gives highlightColor2 to some cards and highlightColor to the rest, depending on
     * the suit rules it checks.
     */
	/**
	 * Filter that dims the cards not meant to be played during a tutorial step; highlightColor2 is
	 * the filter that restores a card's normal look.
	 */
	int highlightColor = Color.argb(150, 77, 77, 77);
	/**
	 * highlightColor2 is applied as a color filter to the deck card images of any slot whose total
	 * changed.
	 */
	int highlightColor2 = Color.argb(0, 0, 0, 0);
    /**
     * When true, taps on avatar1 do nothing, not even the click sound.
     */
	/**
	 * Set to true when the launching intent carries a "TUT" extra, checked both early and again in
	 * the tutorial branch.
	 */
	boolean tutorialMode;
	/**
	 * tutorialStep goes up by one for each handled hand, and the tutorial prompts key on its
	 * value.
	 */
	/**
	 * Index into suitKeys selecting the card the tutorial wants played; tutorialNextStep is the
	 * step the tutorial button moves to.
	 */
	int tutorialStep;
	// Scripted cards the player is expected to play, one per tutorial step
	/**
	 * Card labels per tutorial step, compared by exact string equality with hand entries.
	 */
	private String suitKeys[] = new String[] { "F-12-1", "S-14-0", "L-11-0", "K-10-0", "S-8-0", "L-13-0", "S-13-1", "S-11-0", "K-10-1", "K-9-0", "K-13-1", "S-11-1", "K-14-0" };
    /**
     * Current position in the tutorial script, read and usually advanced by the tutorialButton
     * branch of onClick.
     */
	int tutorialNextStep;
	boolean exitConfirmed = false;
	boolean isBidding = false;
	/**
	 * When false, animatePlay removes the card at once instead of waiting for an animation to end.
	 */
    /**
     * When false, plays skip the animation and swap the moving and placed views straight away.
     */
	/**
	 * Only the lifecycle callbacks change this flag: false from onPause onward, true from onResume
	 * onward, so it is true only while the screen is in the foreground.
	 */
	boolean animationsEnabled = true;
	int gameMode = 2;
    /**
     * Amount charged to each of the four players, and deducted once from the local stored chips,
     * when the boot is collected.
     */
	long betAmount = 100;
	String currentSuit = "N";
	String gameType = "K";
	boolean betPlaced;
	
	int[] faceDownIds = new int[] { 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39 };
	int[] faceUpIds = new int[] { 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57 };
	/**
	 * Shared screen configuration taken from the GameConfig singleton rather than built per
	 * activity.
	 */
	GameConfig screenInfo = GameConfig.getInstance();
    /**
     * Seven coin views, indices 0 to 6, each paired with the StaggeredTranslator animation of the
     * same index.
     */
	/**
	 * Holds coin icons created in code, not from the layout. Each is added to magicBoxFrame and
	 * starts GONE.
	 */
	/**
	 * Several onDestroy loops are bounded by one array but also index a parallel array. For
	 * example, deckRedCards.length also bounds deckGreenCards, cardCountLabels and
	 * deckGreenCounters, so each parallel array must be at least as long as the array that sets
	 * its bound.
	 */
	ImageView[] coinImages = new ImageView[10];
	ImageView[] bottomHandImages = new ImageView[13];
	ImageView[] dealImagesD = new ImageView[13];
	ImageView[] dealImagesE = new ImageView[13];
	ImageView[] bottomCards = new ImageView[13];
	ImageView[] dealImagesG = new ImageView[13];
	/**
	 * Card kept aside during dealing and later returned to the hand of gameState.hukamCaller when
	 * the trump is opened.
	 */
    /**
     * hiddenCard holds the card taken out of the hukam seat's hand in "H" games. gameType is
     * compared with "H" to decide whether that removal happens.
     */
	String hiddenCard = "N";
	int leadSeat = 1;
	int dealSeat = 1;
	public int bottomScore;
	int handsLost = 0;
	/**
	 * Each array holds four per-suit counts of tens, with index 0 to 3 for the letters S, F, L, K.
	 * bidValues belongs to the side of seats 1, 3 and 5, and seatBids to the other side.
	 */
    /**
     * Summed by isRoundOver and weighed against handSize, together with seatBids.
     */
	int[] bidValues = new int[4];
	int[] seatBids = new int[4];
	/**
	 * Set to 6 for hand code "H" and for every other code as well.
	 */
	int handSize = 7;
	
	/**
	 * Created during field initialisation with this activity; the listener reads its cards,
	 * trumpSuit, suitHukum and section.
	 */
    /**
     * Shared round state: the hand of each seat, the cards of the current trick, the trump and
     * chosen suits, and the dealer and current seats.
     */
    /**
     * Holds the six hand lists, playerStats, hukamSeat, trumpSuit and the Random that this class
     * reads and writes.
     */
	CardHelper gameState = new CardHelper(this);
	
    /**
     * Holds the five other players. Ids are read with the screenInfo.idSuffix key. Entry 1 is paid
     * together with the user on a win, and entries 0 and 2 are paid on a loss, so the list needs
     * at least five entries.
     */
    /**
     * Entries 0 to 2 supply the three other players' names, read with screenInfo.nameKey.
     */
	/**
	 * One map of string values per player; onDestroy sets this to null.
	 */
	ArrayList<HashMap<String, String>> playerList = new ArrayList<HashMap<String, String>>();
	
	int minBid = 1000;
	/**
	 * Raised by 5000 each time showPlayers finds fewer than five players.
	 */
	int maxScore = 15000000;
    /**
     * When true, each play redraws a section via displaySection with the playing seat's hand,
     * after that hand has been passed to removeFirstMatch.
     */
	boolean extraPlayEnabled;
	boolean gameOver;
	/**
	 * 52 card codes as suit letter, dash, rank, in four suit groups of 13 (S, F, K, L) with the
	 * ace written as 14 and listed first in each group.
	 */
	/**
	 * cardCodes, backImages and trumpImages are parallel: the index j of a matched code picks the
	 * drawable from one of the other two arrays.
	 */
	/**
	 * Parallel arrays: a card whose string contains cardCodes[i] is drawn with cardBackIds[i], or
	 * with altImageIds[i] when selected in hideCardMode, so all three need the same length and
	 * order.
	 */
	/**
	 * cardCodes is matched by index j with cardBackIds, trumpCardImages and altImageIds.
	 * hukamNames is matched with hukamImageIds in the same way.
	 */
	/**
	 * Parallel to cardBackIds and trumpCardImages: the image for cardCodes[i] sits at index i in
	 * each.
	 */
    /**
     * Parallel to cardBackIds and trumpCardImages: a code at index i selects image i from one of
     * those two arrays, so all three must keep the same length and order.
     */
    /**
     * Searched by decideTurn; a code counts as part of a suit when the suit name appears anywhere
     * inside it.
     */
	String[] cardCodes = { 
			"S-14", "S-2", "S-3", "S-4", "S-5", "S-6", "S-7", "S-8", "S-9", "S-10", "S-11", "S-12", "S-13", 
			"F-14", "F-2", "F-3", "F-4", "F-5", "F-6", "F-7", "F-8", "F-9", "F-10", "F-11", "F-12", "F-13", 
			"K-14", "K-2", "K-3", "K-4", "K-5", "K-6", "K-7", "K-8", "K-9", "K-10", "K-11", "K-12", "K-13", 
			"L-14", "L-2", "L-3", "L-4", "L-5", "L-6", "L-7", "L-8", "L-9", "L-10", "L-11", "L-12", "L-13" };
	/**
	 * The same 52 cards in the same order as cardCodes, each with a "-0" suffix, so one index
	 * addresses both tables.
	 */
	String[] cardKeys = { 
			"S-14-0", "S-2-0", "S-3-0", "S-4-0", "S-5-0", "S-6-0", "S-7-0", "S-8-0", "S-9-0", "S-10-0", "S-11-0", "S-12-0", "S-13-0", 
			"F-14-0", "F-2-0", "F-3-0", "F-4-0", "F-5-0", "F-6-0", "F-7-0", "F-8-0", "F-9-0", "F-10-0", "F-11-0", "F-12-0", "F-13-0", 
			"K-14-0", "K-2-0", "K-3-0", "K-4-0", "K-5-0", "K-6-0", "K-7-0", "K-8-0", "K-9-0", "K-10-0", "K-11-0", "K-12-0", "K-13-0", 
			"L-14-0", "L-2-0", "L-3-0", "L-4-0", "L-5-0", "L-6-0", "L-7-0", "L-8-0", "L-9-0", "L-10-0", "L-11-0", "L-12-0", "L-13-0" };
	/**
	 * 13 entries per suit: the ace and 8 to 13 with "-0", then the ace and 9 to 13 again with
	 * "-1", giving 52 strings over only the higher ranks.
	 */
	String[] rankedCardCodes = { 
			"S-14-0", "S-8-0", "S-9-0", "S-10-0", "S-11-0", "S-12-0", "S-13-0", "S-14-1", "S-9-1", "S-10-1", "S-11-1", "S-12-1", "S-13-1", 
			"F-14-0", "F-8-0", "F-9-0", "F-10-0", "F-11-0", "F-12-0", "F-13-0", "F-14-1", "F-9-1", "F-10-1", "F-11-1", "F-12-1", "F-13-1", 
			"K-14-0", "K-8-0", "K-9-0", "K-10-0", "K-11-0", "K-12-0", "K-13-0", "K-14-1", "K-9-1", "K-10-1", "K-11-1", "K-12-1", "K-13-1", 
			"L-14-0", "L-8-0", "L-9-0", "L-10-0", "L-11-0", "L-12-0", "L-13-0", "L-14-1", "L-9-1", "L-10-1", "L-11-1", "L-12-1", "L-13-1" };
	/**
	 * 78 entries: for each suit, 8 up to 14 with "-0", 14 down to 9 with "-1" and 9 up to 14 with
	 * "-2" (19 per suit, 76 in all), plus "K-8-1" and "L-8-1".
	 */
    /**
     * Copied into the deck only when gameMode is 3.
     */
	String[] cardPool = { 
				"K-8-0", "K-9-0", "K-10-0", "K-11-0", "K-12-0", "K-13-0", "K-14-0",
				"K-14-1", "K-13-1", "K-12-1", "K-11-1", "K-10-1", "K-9-1",
				"K-9-2", "K-10-2", "K-11-2", "K-12-2", "K-13-2", "K-14-2",
				"S-8-0", "S-9-0", "S-10-0", "S-11-0", "S-12-0", "S-13-0", "S-14-0",
				"S-14-1", "S-13-1", "S-12-1", "S-11-1", "S-10-1", "S-9-1",
				"S-9-2", "S-10-2", "S-11-2", "S-12-2", "S-13-2", "S-14-2",
				"F-8-0", "F-9-0", "F-10-0", "F-11-0", "F-12-0", "F-13-0", "F-14-0",
				"F-14-1", "F-13-1", "F-12-1", "F-11-1", "F-10-1", "F-9-1",
				"F-9-2", "F-10-2", "F-11-2", "F-12-2", "F-13-2", "F-14-2",
				"L-8-0", "L-9-0", "L-10-0", "L-11-0", "L-12-0", "L-13-0", "L-14-0",
				"L-14-1", "L-13-1", "L-12-1", "L-11-1", "L-10-1", "L-9-1",
				"L-9-2", "L-10-2", "L-11-2", "L-12-2", "L-13-2", "L-14-2",
				"K-8-1", "L-8-1" };
	
	/**
	 * 52 drawables in four groups of 13, the same length and grouping as cardCodes; altImageIds
	 * and trumpCardImages follow the same layout, so an index works across all three.
	 */
	int[] cardBackIds = new int[] { 
			R.drawable.card_c_1, R.drawable.card_c_2, R.drawable.card_c_3, R.drawable.card_c_4, R.drawable.card_c_5, R.drawable.card_c_6, R.drawable.card_c_7, 
			R.drawable.card_c_8, R.drawable.card_c_9, R.drawable.card_c_10, R.drawable.card_c_11, R.drawable.card_c_12, R.drawable.card_c_13, R.drawable.card_f_1, 
			R.drawable.card_f_2, R.drawable.card_f_3, R.drawable.card_f_4, R.drawable.card_f_5, R.drawable.card_f_6, R.drawable.card_f_7, R.drawable.card_f_8, 
			R.drawable.card_f_9, R.drawable.card_f_10, R.drawable.card_f_11, R.drawable.card_f_12, R.drawable.card_f_13, R.drawable.card_k_1, R.drawable.card_k_2, 
			R.drawable.card_k_3, R.drawable.card_k_4, R.drawable.card_k_5, R.drawable.card_k_6, R.drawable.card_k_7, R.drawable.card_k_8, R.drawable.card_k_9, 
			R.drawable.card_k_10, R.drawable.card_k_11, R.drawable.card_k_12, R.drawable.card_k_13, R.drawable.card_l_1, R.drawable.card_l_2, R.drawable.card_l_3, 
			R.drawable.card_l_4, R.drawable.card_l_5, R.drawable.card_l_6, R.drawable.card_l_7, R.drawable.card_l_8, R.drawable.card_l_9, R.drawable.card_l_10, 
			R.drawable.card_l_11, R.drawable.card_l_12, R.drawable.card_l_13 };
	
	int[] altImageIds = new int[] { 
			R.drawable.card_select_c_1, R.drawable.card_select_c_2, R.drawable.card_select_c_3, R.drawable.card_select_c_4, R.drawable.card_select_c_5, 
			R.drawable.card_select_c_6, R.drawable.card_select_c_7, R.drawable.card_select_c_8, R.drawable.card_select_c_9, R.drawable.card_select_c_10, 
			R.drawable.card_select_c_11, R.drawable.card_select_c_12, R.drawable.card_select_c_13, R.drawable.card_select_f_1, R.drawable.card_select_f_2, 
			R.drawable.card_select_f_3, R.drawable.card_select_f_4, R.drawable.card_select_f_5, R.drawable.card_select_f_6, R.drawable.card_select_f_7, 
			R.drawable.card_select_f_8, R.drawable.card_select_f_9, R.drawable.card_select_f_10, R.drawable.card_select_f_11, R.drawable.card_select_f_12, 
			R.drawable.card_select_f_13, R.drawable.card_select_k_1, R.drawable.card_select_k_2, R.drawable.card_select_k_3, R.drawable.card_select_k_4, 
			R.drawable.card_select_k_5, R.drawable.card_select_k_6, R.drawable.card_select_k_7, R.drawable.card_select_k_8, R.drawable.card_select_k_9, 
			R.drawable.card_select_k_10, R.drawable.card_select_k_11, R.drawable.card_select_k_12, R.drawable.card_select_k_13, R.drawable.card_select_l_1, 
			R.drawable.card_select_l_2, R.drawable.card_select_l_3, R.drawable.card_select_l_4, R.drawable.card_select_l_5, R.drawable.card_select_l_6, 
			R.drawable.card_select_l_7, R.drawable.card_select_l_8, R.drawable.card_select_l_9, R.drawable.card_select_l_10, R.drawable.card_select_l_11, 
			R.drawable.card_select_l_12, R.drawable.card_select_l_13 };
	
	int trumpCardImages[] = new int[] { 
			R.drawable.card_hukum_c_1, R.drawable.card_hukum_c_2, R.drawable.card_hukum_c_3, R.drawable.card_hukum_c_4, R.drawable.card_hukum_c_5, R.drawable.card_hukum_c_6, R.drawable.card_hukum_c_7, 
			R.drawable.card_hukum_c_8, R.drawable.card_hukum_c_9, R.drawable.card_hukum_c_10, R.drawable.card_hukum_c_11, R.drawable.card_hukum_c_12, R.drawable.card_hukum_c_13,
			R.drawable.card_hukum_f_1, R.drawable.card_hukum_f_2, R.drawable.card_hukum_f_3, R.drawable.card_hukum_f_4, R.drawable.card_hukum_f_5, R.drawable.card_hukum_f_6, R.drawable.card_hukum_f_7, 
			R.drawable.card_hukum_f_8, R.drawable.card_hukum_f_9, R.drawable.card_hukum_f_10, R.drawable.card_hukum_f_11, R.drawable.card_hukum_f_12, R.drawable.card_hukum_f_13,
			R.drawable.card_hukum_k_1, R.drawable.card_hukum_k_2, R.drawable.card_hukum_k_3, R.drawable.card_hukum_k_4, R.drawable.card_hukum_k_5, R.drawable.card_hukum_k_6, R.drawable.card_hukum_k_7, 
			R.drawable.card_hukum_k_8, R.drawable.card_hukum_k_9, R.drawable.card_hukum_k_10, R.drawable.card_hukum_k_11, R.drawable.card_hukum_k_12, R.drawable.card_hukum_k_13,
			R.drawable.card_hukum_l_1, R.drawable.card_hukum_l_2, R.drawable.card_hukum_l_3, R.drawable.card_hukum_l_4, R.drawable.card_hukum_l_5, R.drawable.card_hukum_l_6, R.drawable.card_hukum_l_7, 
			R.drawable.card_hukum_l_8, R.drawable.card_hukum_l_9, R.drawable.card_hukum_l_10, R.drawable.card_hukum_l_11, R.drawable.card_hukum_l_12, R.drawable.card_hukum_l_13 
	};
	/**
	 * Fan rotations in degrees; row r holds 13 - r entries, one per card left in hand. For
	 * example, a 7-card hand uses row 6, giving -7, -5, -3, 0, 3, 5, 7 from left to right with the
	 * middle card upright.
	 */
	/**
	 * Rows are chosen by 13 minus the cards left in hand, so row 0 lays out a full 13-card hand.
	 * Columns are hand positions.
	 */
	/**
	 * Only row 0 is read here: a rotation in degrees and a vertical offset in 720ths of a card
	 * height for each fan slot.
	 */
    /**
     * cardRotations and cardOffsets are indexed [13 - hand size][slot], giving each slot's
     * rotation in degrees and a vertical offset that is multiplied by cardHeight and divided by
     * 720.
     */
	int[][] cardRotations = new int[][] { 
			{ -13, -11, -9, -7, -5, -3, 0, 3, 5, 7, 9, 11, 13 }, 
			{ -13, -11, -9, -7, -5, -3, 0, 3, 5, 7, 9, 11 }, 
			{ -11, -9, -7, -5, -3, 0, 3, 5, 7, 9, 11 }, 
			{ -11, -9, -7, -5, -3, 0, 3, 5, 7, 9 }, 
			{ -9, -7, -5, -3, 0, 3, 5, 7, 9 }, 
			{ -9, -7, -5, -3, 0, 3, 5, 7 }, 
			{ -7, -5, -3, 0, 3, 5, 7 }, 
			{ -7, -5, -3, 0, 3, 5 }, 
			{ -5, -3, 0, 3, 5 }, 
			{ -6, -4, 3, 4 }, 
			{ -3, 0, 3 }, 
			{ 0, 0 }, 
			{ 0 } };
	/**
	 * Row lengths match cardRotations row for row, so a hand of n cards reads row 13 - n from both
	 * tables. Offsets grow with distance from the centre card: a 7-card hand gets 55, 30, 11, 0,
	 * 11, 30, 55.
	 */
	int[][] cardOffsets = new int[][] { 
			{ 195, 130, 85, 55, 30, 11, 0, 11, 30, 55, 85, 130, 195 }, 
			{ 195, 130, 85, 55, 30, 11, 0, 11, 30, 55, 85, 130 }, 
			{ 130, 85, 55, 30, 11, 0, 11, 30, 55, 85, 130 }, 
			{ 130, 85, 55, 30, 11, 0, 11, 30, 55, 85 }, 
			{ 85, 55, 30, 11, 0, 11, 30, 55, 85 }, 
			{ 85, 55, 30, 11, 0, 11, 30, 55 }, 
			{ 55, 30, 11, 0, 11, 30, 55 }, 
			{ 55, 30, 11, 0, 11, 30 }, 
			{ 30, 11, 0, 11, 30 }, 
			{ 30, 11, 0, 11 }, 
			{ 11, 0, 11 }, { 0, 0 }, 
			{ 0 } };
	
	/**
	 * Shared click handler for the hand's card views. Control stays inside this listener until it
	 * hands the chosen index to playSeatCard, playCardAnimation or playSelectedCard.
	 */
	/**
	 * Attached to every hand card view, separate from the activity's own onClick.
	 */
	private View.OnClickListener cardClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) 
		{
			// Any exception thrown while matching or checking a card ends the click here with no
			// play made.
			try
			{
				// Finds the tapped card by comparing view references; the index i found here is
				// what every later call receives.
				for (int i = 0; i < cardViews.length; i++) 
				{
					if (view == cardViews[i]) {
						new StringBuilder().append("WWWWWWWWWWWWWW :: ").append(clearCards).toString();
						// When clearCards is false, a tap is acted on only while hideCardMode is
						// set; it also hides the tutorial overlay before playing.
						if (!clearCards) {
							if (!hideCardMode)
								return;
							tutorialFrame.setVisibility(View.GONE);
							if (!tutorialMode) {
								// Outside the tutorial, the card goes straight to playSeatCard for
								// the current gameState.section, with no suit check in this
								// branch.
								Playing2.showPlayedCard(Playing2.this, gameState.pendingSeat, i);

							} else {
								// Setting clearCards back to true before the animation means the
								// next tap takes the roundActive branch below instead of this one.
								clearCards = true;
								playCardAnimation(i);
								if (tutorialMode)
									new Handler().postDelayed(new Runnable() {
										@Override
										public void run() {
										}
									}, 2000);
							}
						} else if (roundActive && hideCardMode) {
							// Normal plays need both roundActive and hideCardMode; with either one
							// false the tap does nothing.
							if (tutorialMode) {
								// In the tutorial only the scripted card for the current step may be played
								try {
									// Matches by substring on the card string. tutorialStep must
									// stay within the 13 scripted steps; an index past the end
									// throws and is caught here, so the tap does nothing.
									if(gameState.firstSeatCards.get(i).contains(suitKeys[tutorialStep])) {
										Playing2.handleCardTap(Playing2.this, i);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							} else {
								// "N" marks that no trump is set. When one is set and handHasChosenSuit()
								// is true, only cards whose string contains the trump suit letter
								// are played; for example, with trump "K", "K-10-0" passes and
								// "S-8-0" is skipped. The continue moves on to the remaining
								// views, none of which can match, so the tap has no effect.
								if (!gameState.leadSuit.equals("N") && handHasChosenSuit()) {
									if (!gameState.firstSeatCards.get(i).contains(gameState.leadSuit))
										continue;
								} else if (!gameState.leadSuit.equals("N") && cardsDealt) {
										// In this branch a trump is set, handHasChosenSuit() was false
										// and cards have been dealt; the shared
										// CardHelper.selectionLocked flag is cleared before the
										// card is checked.
										CardHelper.selectionLocked = false;
										// With auto-play turned off and hasTrumpInHand() true, the
										// card must contain gameState.suitHukum; any other card is
										// skipped the same way as above.
										if (!autoPlayEnabled && hasTrumpInHand()) {
											if (!gameState.firstSeatCards.get(i).contains(gameState.trumpSuit))
												continue;
										}
								}
								// Reached when no rule above skipped the card, including the case
								// where no trump has been set yet.
								Playing2.handleCardTap(Playing2.this, i);
							}
						}
					}
				}
			}catch(Exception e){
				
			}
		}
		
	};
	FrameLayout bottomLeftFrame;
	FrameLayout rightSeatFrame;
	FrameLayout leftSeatFrame;
	FrameLayout bottomRightSeatFrame;
	FrameLayout topSeatFrame;
	FrameLayout bottomSectionFrame;
	TextView statusText;
	FrameLayout popupFrame;
    /**
     * Store used for games played, games won, win amounts and chip balances, keyed by player id.
     */
	UserDatabase chipDisplay;
	/**
	 * Pixel positions. Every dealt card starts at centerX and centerY, so each deal translation is
	 * a target position minus these values; boardTopMargin is the vertical target for the local
	 * seat.
	 */
	/**
	 * Subtracted from bottomCard's absolute top in animatePlay to get the vertical travel of a
	 * played card.
	 */
	/**
	 * Top edge of the bottom card fan, chosen so a seventh of each card hangs below the screen
	 * bottom.
	 */
	int boardTopMargin;
	/**
	 * Start point of every deal animation; each deal target is turned into a delta by subtracting
	 * centerX or centerY.
	 */
	/**
	 * Left and top edges for a card at the table centre, in pixels from the parent's top-left
	 * corner.
	 */
	int centerX;
	int centerY;
	int extraSpacing;
	public int counter;
	/**
	 * When true, showPlayedCard skips the slide animation for the own seat.
	 */
	boolean ownCardShown;
	ImageView dealImagesF[];
	int backImages[];
	int trumpImages[];


	/**
	 * These views, with bottomCard and bottomHukamImage, are the six table cards that
	 * handleRoundData animates toward a pile and that resetTable clears afterward.
	 */
	ImageView cardImageF;
	ImageView cardImageG;
	ImageView cardImageH;
	ImageView cardImageJ;
	/**
	 * animatedCard is the single view for every slide animation, so one hand shows at most one
	 * slide no matter how many slots changed.
	 */
	ImageView bottomHukamImage;
	ImageView bottomCard;
	ImageView animatedCard;
	TextView deckGreenHathCounter;
	TextView deckRedHathWinnerCounter;
	TextView bottomTitleText;
	TextView bootValueText;
	FrameLayout bottomLayout;
	FrameLayout handFrame;

	int dealtSlotA;
	int bottomRightHandSize;
	int dealtSlotE;
	int lastSeat;
	FrameLayout bottomLeftBox;
	/**
	 * The texts of cardCountLabels (own team) and deckGreenCounters (other team) hold the last
	 * known integer totals per slot. handleRoundData parses them and compares them with the new
	 * values.
	 */
	TextView dealerLabel;
	/**
	 * Six slides toward the table centre, one per starting point; all last 500 ms and all finish
	 * with the same end step.
	 */
	TranslateAnimation slideAnimationI, slideAnimationJ, slideAnimationH,
			slideAnimationG, slideK, slideL;
	public int hukamSeat, authSeat;
	Button tutorialButton;
	TextView tutorialText;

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

	TextView bottomName;
	TextView nameLeft;
	TextView leftName;
	TextView nameRight;
	TextView leftNameAlt;
	TextView nameTopRight;
	/**
	 * Y target for the card dealt to topSeat, which moves only vertically.
	 */
	int pileTopY;

	public int bidIndex;
	public int kingCount;
	public int turnIndex;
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

	boolean cardSent;
	int cardGap;
	ImageView myThrownCard;
	ImageView leftThrownCard;
	ImageView topThrownCard;
	ImageView rightThrownCard;
	ImageView bottomRightThrownCard;
	ImageView bottomSectionThrownCard;
	CircularImageView myAvatar;
	CircularImageView rightAvatar;
	CircularImageView leftAvatar;
	CircularImageView bottomRightAvatar;
	CircularImageView topAvatar;
	CircularImageView bottomSectionAvatar;
	ImageView rightRing;
	ImageView bottomRightRing;
	ImageView myRing;
	ImageView leftRing;
	ImageView bottomSectionRing;
	ImageView topRing;
	Animation profileRingAnimation;
	ImageView backButton;
	ImageView hukamMarker;
	ImageView hukamIcon;
	Button actionButton;
	FrameLayout.LayoutParams highlightedAvatarParams;
	TextView chatBox;
	FrameLayout.LayoutParams leftPopupParams;
	FrameLayout.LayoutParams topPopupParams;
	FrameLayout.LayoutParams myPopupParams;
	FrameLayout.LayoutParams rightPopupParams;
	FrameLayout.LayoutParams bottomRightPopupParams;
	FrameLayout.LayoutParams bottomSectionPopupParams;
    /**
     * Replaced on every countdown; startRoundCountdown cancels the old timer first so two
     * countdowns never tick together.
     */
	Timer roundTimer;
	/**
	 * One params instance shared by six avatars and six badges, so changing its fields moves all
	 * twelve views.
	 */
	FrameLayout.LayoutParams avatarParams;
	Timer hukamTimer;
	FrameLayout hukamFrame;
	ImageView hukamImage;
	int myPoints;
	int leftPoints;
	int topPoints;
	int rightPoints;
	int bottomRightPoints;
	int bottomSectionPoints;
	public int screenWidth;
	public int screenHeight;
	public int scaledWidth;
	public int scaledHeight;
	public int avatarSize;
	public int cardSize;
	public int textSize;
	ImageView[] dealtCardImages;
	ImageView[] leftDealImages;
	ImageView[] topDealImages;
	ImageView[] rightDealImages;
	
	FrameLayout bottomFrame;
	FrameLayout rightLayout;
	FrameLayout leftPanelMid;
	FrameLayout bottomLayout2;
	FrameLayout hudFrameA;
	FrameLayout backMenuFrame;
	/**
	 * Size of one table card in pixels, kept as floats after layoutViews computes them as
	 * integers, 195 by 267 on a 1920 by 1080 base.
	 */
	/**
	 * Both derive from the seat frame size; panelWidthF is the larger value and is passed as the
	 * height of the panel params, so those panels are 130 wide for every 178 tall.
	 */
	/**
	 * Card height in pixels; showTutorialStep uses it to lift the tutorial bubble above the hand.
	 */
	float cardHeight;
	float cardWidth;
	float panelWidthF;
	float panelHeightF;
	ObjectAnimator flipAnimator;
	LinearLayout bootValueFrame;
	ImageView bootChipImage1, bootChipImage2, bootChipImage3, bootChipImage4, bootChipImage5, bootChipImage6,
	trumpCardImage, spareCardImage, chipA,chipB,hudImageA;

	/**
	 * Y target of the card dealt to bottomSection in animateDeal, paired with handOffset as its X
	 * target.
	 */
	int cardWidth3;
	/**
	 * X and Y target, with centerTop, of the card dealt to mySeat (bottomCardTurn) in animateDeal.
	 */
	int centerLeft;
	int centerTop;
	ImageView playedCardView2;
	ImageView playedCardView3;
	ImageView playedCardView4;
	ImageView playedCardView5;
	ImageView playedCardView6;
	ImageView cardImageS;
	ImageView cardImageT;
	ImageView cardImageU;
	ImageView cardImageV;
	ImageView cardImageW;
    /**
     * Corner card views. startNextRound clears their animations and hides them 1.75 s after a
     * round starts.
     */
	ImageView animCardBottom;
	ImageView animCardLeft;
	ImageView animCardTop;
	ImageView animCardRight;
	ImageView animCardRightTop;
	ImageView animCardLeftTop;
	Animation blinkAnimation;
	int seatLeftX;
	int cardHeight3;
	int sideTopRight;
	/**
	 * Aces played by bots, one counter per suit letter K, L, S and F, raised in playBotCard.
	 */
	public int aceCountK;
	public int aceCountL;
	public int aceCountS;
	public int aceCountF;
	/**
	 * Kings played by bots, one counter per suit letter, raised in playBotCard.
	 */
	public int kingCountK;
	public int kingCountL;
	public int kingCountS;
	public int kingCountF;
	/**
	 * When true, playBotCard builds the play message but does not pass it to handleTurnMessage.
	 */
	boolean localOnly;
	ImageView cardImageM;
	ImageView cardImageN;
	ImageView cardImageP;
	ImageView leftUserBootAmount2;
	ImageView rightUserBootAmount2;
	int centerOffsetX;
	int rightOffsetX;
	LinearLayout bottomPanel;
	FrameLayout deckRedHathFrame;
	LinearLayout bottomLeftRow;
	ImageView badgeA;
	ImageView badgeB;
	ImageView badgeC;
	ImageView badgeD;
	ImageView badgeE;
	ImageView badgeF;
	ImageView bottomUserBootAmount;
	ImageView handImageAx;
	ImageView handImageAy;
	ImageView handImageAz;
	ImageView bootIcon;
	TextView handLabel;
	CheckBox soundCheck;
	ImageView closeMenu;
	ImageView emblemA;
	ImageView emblemB;
	ImageView emblemC;
	FrameLayout deckGreenHathFrame;
	FrameLayout deckRedWinnerFrame;
	LinearLayout deckRedWinnerLinear;
	FrameLayout deckRedHathWinnerFrame;
	FrameLayout deckGreenWinnerFrame;
	LinearLayout bottomRightRow;
	FrameLayout bottomFramePanel;
	FrameLayout actionBox;
	ImageView chipsBuyIcon;
	/**
	 * Top-right square of seat frame size divided by 1.15, built in layoutViews and kept in a
	 * field for use outside it.
	 */
	FrameLayout.LayoutParams layoutCA;
	TextView labelCE;
	TextView labelCF;
	Animation endAnimation;
	/**
	 * Six same-sized boxes anchored at different table positions; layoutViews only builds them, so
	 * the choice of which one a view gets is made elsewhere.
	 */
	FrameLayout.LayoutParams paramsCQ;
	FrameLayout.LayoutParams paramsCR;
	FrameLayout.LayoutParams paramsCS;
	FrameLayout.LayoutParams paramsCT;
	FrameLayout.LayoutParams paramsCU;
	FrameLayout.LayoutParams paramsCV;
	LinearLayout bottomRowA;
	LinearLayout bottomRowB;
	ImageView cornerImage;
	Button exitButton;
	LinearLayout handRowA;
	LinearLayout handRowB;
	LinearLayout handRowC;
	ImageView adsUnitTag;
	ImageView soundIcon;
	int fanStartLeft;
	int pileLeftX;
	/**
	 * Supplies baseWidth and baseHeight, the pixel size every layout value is scaled from; it must
	 * be non-null before layoutViews.
	 */
	com.utils.GameConfig gameConfig;

    // ==================== CARD UI ====================
    // Cards shown on the table for each seat
    ImageView seat2TableCard, seat3TableCard, userTableCard, seat5TableCard, seat4TableCard, seat6TableCard;
    // Cards that fly from a hand to the table
    ImageView otherFlyingCard1, userFlyingCard, otherFlyingCard2, otherFlyingCard3, otherFlyingCard4;
    ImageView extraCardView1, extraCardView2;

    // ==================== TABLE & LAYOUT ====================
    FrameLayout overlayFrame, roundPanel;
    /**
     * showRoundResult slides each score frame toward its matching target over 400 ms. Fill-after
     * is off, so each frame returns to its own position when the slide ends.
     */
    FrameLayout teamOneScoreFrame, teamOneScoreTarget, teamTwoScoreFrame, teamTwoScoreTarget;

    // ==================== PLAYER AVATARS ====================

    // ==================== TEXT LABELS ====================
    /**
     * statusText shows the round-start countdown and is hidden again once the deal begins.
     */
    TextView helpDataLabel;
    TextView exitText, helpLabel;
    TextView scoreLabel;
    /**
     * resultTitle gets a winner or loser drawable and resultMessage gets the mindi and hand totals
     * in showRoundResult.
     */
    TextView resultTitle, resultMessage;

    // ==================== BUTTONS ====================

    // ==================== ARRAYS (per-seat UI) ====================

    // ==================== POSITION & SIZE ====================
    public int roundCount;
    /**
     * Each slot is passed to displaySection together with the hand of the same seat, for example
     * userHandSlot with gameState.userHand.
     */
    int userHandSlot, seat2HandSlot, seat3HandSlot, seat5HandSlot, seat4HandSlot;
    /**
     * countdownSeconds is the number shown in the countdown text. mindiCount with ourTeamHands, or
     * mindiCount with opponentHands, fill the result message.
     */
    int ourTeamHands, opponentHands;
    /**
     * cardFaceImages and trumpCardImages run parallel to cardCodes: the position of the matching
     * code picks the image at the same position.
     */
    int[] cardFaceImages;

    // ==================== GAME STATE ====================
    FontHolder assetHelper;

    // ==================== SOUND & ANIMATION ====================
    /**
     * betsEnabled gates the chip check and the bet deduction. tutorialMode skips the timed deal.
     * redrawHandOnPlay redraws the user's hand after each play. animationsEnabled chooses between
     * animating a played card and showing it at once.
     */
    boolean betsEnabled, redrawHandOnPlay;

    // ==================== CARD DATA ====================

    /**
     * Each seat uses a pair of views: a placed view that is the card's resting spot on the table
     * and a moving view that is animated toward it. lowerPlacedCard pairs with bottomCardView,
     * leftPlacedCard with bottomRightCardView, rightPlacedCard with rightMovingCard and
     * bottomHukamImage with topMovingCard.
     */
    ImageView leftPlacedCard;
    ImageView rightPlacedCard;
    ImageView lowerPlacedCard;
    ImageView rightMovingCard;
    ImageView topMovingCard;
    ImageView spareCardView;
    FrameLayout handLayout;
    FrameLayout handOverlay;
    FrameLayout boardLayout;
    ImageView deckCardView;
    int boardLeftMargin;
    int seatLeftY;
    int seatRightX;
    int seatRightY;
    int seatTopX;
    int seatTopY;
    int seatBottomX;
    int seatBottomY;
    public int score1;
    public int score2;
    public int handCount;
    int currentPlayer;
    boolean handRevealed;
    int topSection;
    int rightSection;

	
	/**
	 * Static handler other screens can use to post to this table while it exists; it is never
	 * assigned in this class.
	 */
    /**
     * Static, so other code can reach it without an activity reference; any message posted to it
     * is handled on the thread whose Looper the handler was created with.
     */
	/**
	 * Static, so it is replaced each time onCreate gets past its early exits. Its callback returns
	 * false for every message, so each message falls through to the Handler's own handleMessage.
	 */
	/**
	 * Static, so it is shared by every instance of this screen and outlives any one of them;
	 * onDestroy sets it to null, so any code that reads it after that gets null.
	 */
	public static Handler gameHandler;
    /**
     * The seat indices leftSeat, topSeat, rightSeat, bottomSection and bottomRightSeat are
     * compared with gameState.hukamSeat to pick which hand list gives up the hidden card.
     * handSize, bottomScore and handsLost feed the thresholds in isRoundOver.
     */
    int cardsPerRound;
    StaggeredTranslator dealAnimation;
    ImageView cardImage;
    ImageView helpArrow;
    Animation hideAnimation;

	ImageView topCard, rightCard, leftCard, rightCard2, leftCard2, topCardTop, leftCardLeft, rightCardRight, leftCardLeft2, rightCardRight2, middleCard, middleCard2, leftCardTurn2, rightCardTurn2;
	FrameLayout bottomUserFrame, topUserFrame, leftUserFrame, rightUserFrame, leftUserFrame2, rightUserFrame2;
	ImageView winnerAnimBottom, winnerAnimTop, winnerAnimLeft, winnerAnimRight, winnerAnimLeft2, winnerAnimRight2;
	TextView tutorialLabel;
	FrameLayout deckRedFrame;
	LinearLayout deckRedLinear;
	TextView deckRedHathCounter;
	FrameLayout deckGreenFrame;
	LinearLayout deckGreenLinear;
	CircularImageView bottomUserImage, topUserImage, leftUserImage, rightUserImage, leftUserImage2, rightUserImage2;
	TextView bottomUserName, topUserName, leftUserName, rightUserName, leftUserName2, rightUserName2;
	ImageView topUserProgressRing, rightUserProgressRing, bottomUserProgressRing, leftUserProgressRing, rightUserProgressRing2, leftUserProgressRing2, topUserBootAmount, leftUserBootAmount, rightUserBootAmount;
	ObjectAnimator hukumFlipAnimator;
	TextView messageText;
	TextView soundText;
	ImageView exitIcon, tableInfoIcon, helpIcon;
	TextView tableInfoText, helpText;
	Animation slideInRightAnimation, slideInLeftAnimation;
	LinearLayout deckGreenWinnerLinear;
	FrameLayout deckGreenHathWinnerFrame;
	TextView deckGreenHathWinnerCounter;
	ImageView backBtn, hukumBack, hukumIcon;
	Button chipButton;
	FrameLayout chipsFrame;
	FrameLayout winnerFrame;
	TextView winnerText, winnerDescription;
	ImageView mindiImage;
	Animation mindiScaleDownAnimation, hukamRotateAnimation;
	LinearLayout leftUserCardLinear2, rightUserCardLinear2;
	UserDatabase userDatabase;
	FrameLayout hukamMiddleBack;
	ImageView hukumMiddleIcon;
	/**
	 * Read once in onCreate from GameConfig.isNetworkConnected and not refreshed here.
	 */
	boolean networkAvailable;
	ImageView tagDeck;
	Button skipButton;
	LinearLayout topMenuLeft, topMenuRight;
	Animation winnerUserAnimation;
	FrameLayout magicBoxFrame;
	Animation shakeAnimation;
	LinearLayout topUserCardLinear, leftUserCardLinear, rightUserCardLinear;
	ImageView soundImg;
	public int trickCount;
	TextView[] deckRedCounters;
	FrameLayout[] deckRedWinnerCardFrames;
	ImageView[] deckRedWinnerCards;
	TextView[] deckRedWinnerCounters;
	/**
	 * Filled from views named line1 upward, one per slot.
	 */
	ImageView[] lineViews;


	/* Animations */
	Animation dismissAnimation, waitAnimation;

	TextView infoLabel;

	/* FrameLayout section */

	/* All Animation Cards section */

	/* LinearLayout Panels section */

	/*
	 * Animates cards being played onto the table and redraws each seat's hand from the per-seat card
	 * lists held in gameState. Hands pass through formatCards, which groups card codes by suit letter
	 * and orders them by number, and displaySection then maps each result onto that seat's row of
	 * image views using the parallel cardCodes, backImages and trumpImages arrays. showPlayedCard
	 * picks a path by seat: the own seat slides a hand card toward the centre, while other seats scale
	 * the shared cardImageQ, and every completed animation ends in finishCardMove. The animating flag
	 * is raised at the start of each play and cleared by a 1500 ms timer, whether or not the
	 * animations have finished.
	 */

	/**
	 * Adds getLeft of the view and of each ancestor until the parent is the root view, giving the
	 * x offset from the root; for example, a view at left 20 inside a frame at left 100 whose
	 * parent is the root returns 120.
	 */
	int getAbsoluteLeft(View myView) {
		if (myView.getParent() == myView.getRootView())
			return myView.getLeft();
		else
			return myView.getLeft() + getAbsoluteLeft((View) myView.getParent());

	}

	// 0 when the card is empty ("N") or still in that player's hand, otherwise 1
	private int findSectionOf(String relocCardID, int party) {
		// "N" is checked before any hand lookup, so an empty slot never searches a list.
		if (relocCardID.equals("N"))
			return 0;

		// The default of 1 also covers a party that matches no seat.
		int f = 1;

		if (party == mySeat) {
			for (int i = 0; i < gameState.firstSeatCards.size(); i++) {
				// contains is a substring test, so the code matches any hand entry that embeds it,
				// not only an exact entry.
				if (gameState.firstSeatCards.get(i).contains(relocCardID)) {
					f = 0;
					break;
				}
			}

		} else if (party == leftSeat) {
			for (int i = 0; i < gameState.secondHand.size(); i++) {
				if (gameState.secondHand.get(i).contains(relocCardID)) {
					f = 0;
					break;
				}
			}
		} else if (party == topSeat) {
			for (int i = 0; i < gameState.thirdHand.size(); i++) {
				if (gameState.thirdHand.get(i).contains(relocCardID)) {
					f = 0;
					break;
				}
			}
		} else if (party == rightSeat) {
			for (int i = 0; i < gameState.fourthHand.size(); i++) {
				if (gameState.fourthHand.get(i).contains(relocCardID)) {
					f = 0;
					break;
				}
			}
		} else if (party == bottomRightSeat) {
			for (int i = 0; i < gameState.sixthHand.size(); i++) {
				if (gameState.sixthHand.get(i).contains(relocCardID)) {
					f = 0;
					break;
				}
			}
		} else if (party == bottomSection) {
			for (int i = 0; i < gameState.fifthHand.size(); i++) {
				if (gameState.fifthHand.get(i).contains(relocCardID)) {
					f = 0;
					break;
				}
			}
		}
		return f;
	}



	// Groups the cards by suit (S, F, L, K), each suit sorted highest value first
	private static ArrayList<String> formatCards(ArrayList<String> aList) {
		ArrayList<String> tempCraole = new ArrayList<>();
		// This sorts the caller's list in place; the order of the result comes only from the
		// per-suit numeric sorts below.
		Collections.sort(aList);

		ArrayList<Integer> interm1 = new ArrayList<>();
		// Removing the dashes and the suit letter leaves a number: "S-12-3" gives 123 and "S-9-2"
		// gives 92. Entries with any other leading letter are dropped, and a non-digit remainder
		// throws NumberFormatException.
		for (int i = 0; i < aList.size(); i++)
			if (aList.get(i).startsWith("S"))
				interm1.add(Integer.valueOf(aList.get(i)
						.replace("-", "").replace("S", "")));
		Collections.sort(interm1);
		// Sorting ascending and then reversing gives descending order by the joined digits, so 123
		// comes before 92.
		Collections.reverse(interm1);

		for (int i = 0; i < interm1.size(); i++) {
			String tx = String.valueOf(interm1.get(i));
			// Rebuilding splits off the last digit: 123 becomes "12-3" and 92 becomes "9-2". A
			// remainder of one digit makes charAt(1) throw, so every code must yield two or three
			// digits.
			if (tx.length() == 3) {

				tx = tx.substring(0, 2) + "-" + tx.charAt(2);
			} else {

				tx = tx.charAt(0) + "-" + tx.charAt(1);
			}
			tempCraole.add("S-".concat(tx));

		}

		// Same parse, sort and rebuild as the S group; these entries are appended after all S
		// entries.
		ArrayList<Integer> intermQ = new ArrayList<>();
		for (int i = 0; i < aList.size(); i++)
			if (aList.get(i).startsWith("F"))
				intermQ.add(Integer.valueOf(aList.get(i)
						.replace("-", "").replace("F", "")));
		Collections.sort(intermQ);
		Collections.reverse(intermQ);
		for (int i = 0; i < intermQ.size(); i++) {
			String tx = String.valueOf(intermQ.get(i));
			if (tx.length() == 3) {

				tx = tx.substring(0, 2) + "-" + tx.charAt(2);
			} else {

				tx = tx.charAt(0) + "-" + tx.charAt(1);
			}
			tempCraole.add("F-".concat(tx));
		}

		ArrayList<Integer> intermR = new ArrayList<>();
		for (int i = 0; i < aList.size(); i++)
			if (aList.get(i).startsWith("L"))
				intermR.add(Integer.valueOf(aList.get(i)
						.replace("-", "").replace("L", "")));
		Collections.sort(intermR);
		Collections.reverse(intermR);
		for (int i = 0; i < intermR.size(); i++) {
			String tx = String.valueOf(intermR.get(i));
			if (tx.length() == 3) {

				tx = tx.substring(0, 2) + "-" + tx.charAt(2);
			} else {

				tx = tx.charAt(0) + "-" + tx.charAt(1);
			}
			tempCraole.add("L-".concat(tx));
		}

		ArrayList<Integer> intermS = new ArrayList<>();
		for (int i = 0; i < aList.size(); i++)
			if (aList.get(i).startsWith("K"))
				intermS.add(Integer.valueOf(aList.get(i)
						.replace("-", "").replace("K", "")));
		Collections.sort(intermS);
		Collections.reverse(intermS);

		for (int i = 0; i < intermS.size(); i++) {
			String tx = String.valueOf(intermS.get(i));
			if (tx.length() == 3) {

				tx = tx.substring(0, 2) + "-" + tx.charAt(2);
			} else {

				tx = tx.charAt(0) + "-" + tx.charAt(1);
			}
			tempCraole.add("K-".concat(tx));
		}

		return tempCraole;
	}



	/**
	 * Fetches the player list and shuffles it in place; if getPlayerList throws, the exception is
	 * ignored and playerList keeps its previous value.
	 */
	private void loadDeck() {
		try {
			playerList = chipDisplay.getPlayerList();

			Collections.shuffle(playerList);

		} catch (Exception e) {
		}
	}

	private void playCardAnimation(final int index) {
		// The offset is dx = centerX - cardIds[index] and dy = centerY - boardTopMargin; for
		// example, centerX 540 and cardIds 300 move the card 240 pixels right.
		TranslateAnimation tan1 = new TranslateAnimation(0.0f, centerX
				- cardIds[index], 0.0f, centerY - boardTopMargin);
		tan1.setDuration(500);
		// With fillAfter false the view snaps back to its layout position, which is why the end
		// listener hides it.
		tan1.setFillAfter(false);

		cardViews[index].startAnimation(tan1);
		final AnimationSet anim1 = new AnimationSet(true);
		TranslateAnimation trans1 = new TranslateAnimation(0.0f, centerX
				- cardIds[index], 0.0f, centerY - boardTopMargin);
		trans1.setDuration(animDuration - 100);

		anim1.addAnimation(trans1);
		ScaleAnimation scale1 = new ScaleAnimation(1.0f, 0.6f, 1.0f, 0.6f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		scale1.setDuration(animDuration - 100);

		anim1.addAnimation(scale1);
		anim1.setFillAfter(false);

		// The listener is attached after startAnimation, which still works because the animation
		// only begins on the next drawn frame.
		tan1.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public final void onAnimationEnd(Animation arg0) {

				if (cardViews[index].getAnimation() != null)
					cardViews[index].clearAnimation();
				// Hiding the hand card here stops it from reappearing at its origin while
				// cardImageQ takes over.
				cardViews[index].setVisibility(View.INVISIBLE);
				bottomUserFrame.bringToFront();
				tableLayout.invalidate();

				bringTableLayerToFront();

				if (cardImageQ.getAnimation() != null)
					cardImageQ.clearAnimation();
				cardImageQ.setAnimation(null);
				cardImageQ.setVisibility(View.VISIBLE);

				// The second stage has cardImageQ replay the same offset while shrinking to 60%
				// about its own centre, over animDuration - 100 ms.
				cardImageQ.startAnimation(anim1);

			}

			@Override
			public final void onAnimationRepeat(Animation arg0) {

			}

			@Override
			public final void onAnimationStart(Animation arg0) {

			}
		});

		anim1.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public final void onAnimationEnd(Animation arg0) {

				if (cardImageQ.getAnimation() != null)
					cardImageQ.clearAnimation();

				cardImageQ.setAnimation(null);
				cardImageQ.setVisibility(View.GONE);
				// finishCardMove is reached only after both stages have ended.
				Playing2.finishCardMove(Playing2.this);

			}

			@Override
			public final void onAnimationRepeat(Animation arg0) {

			}

			@Override
			public final void onAnimationStart(Animation arg0) {

			}
		});

	}



	/**
	 * Hides every image in the seat's row, then shows one image per formatted card at the same
	 * index i, so the row must hold at least as many images as the seat has cards, or indexing
	 * throws.
	 */
	void displaySection(int playarID, ArrayList<String> playarCards) {

		ArrayList<String> playarCrds = formatCards(playarCards);

		// This if stands apart from the else-if chain below, so a leftSeat match is still followed
		// by the topSeat, rightSeat and other tests; mySeat has no branch and only causes the
		// final invalidate.
		if (playarID == leftSeat) {

			for (int i = 0; i < bottomHandImages.length; i++)
				bottomHandImages[i].setVisibility(View.GONE);

			for (int i = 0; i < playarCrds.size(); i++) {
				for (int j = 0; j < cardCodes.length; j++) {
					// Every cardCodes entry is tested with contains; if several match,
					// setImageResource runs for each, and the last matching j decides the image.
					if (playarCrds.get(i).contains(cardCodes[j])) {

						bottomHandImages[i].setVisibility(View.VISIBLE);
						// The trump test is also a substring match against gameState.trumpSuit: a
						// match selects trumpImages[j], otherwise backImages[j].
						if (playarCrds.get(i).contains(gameState.trumpSuit)) {

							bottomHandImages[i]
									.setImageResource(trumpCardImages[j]);
						} else {
							bottomHandImages[i]
									.setImageResource(cardBackIds[j]);
						}

					}

				}
			}
		}

		if (playarID == topSeat) {
			for (int i = 0; i < bottomCards.length; i++)
				bottomCards[i].setVisibility(View.GONE);

			for (int i = 0; i < playarCrds.size(); i++) {
				for (int j = 0; j < cardCodes.length; j++) {
					if (playarCrds.get(i).contains(cardCodes[j])) {

						bottomCards[i].setVisibility(View.VISIBLE);
						if (playarCrds.get(i).contains(gameState.trumpSuit)) {

							bottomCards[i].setImageResource(trumpCardImages[j]);
						} else {
							bottomCards[i].setImageResource(cardBackIds[j]);
						}

					}

				}
			}
		} else if (playarID == rightSeat) {
			for (int i = 0; i < dealImagesD.length; i++)
				dealImagesD[i].setVisibility(View.GONE);

			for (int i = 0; i < playarCrds.size(); i++) {
				for (int j = 0; j < cardCodes.length; j++) {
					if (playarCrds.get(i).contains(cardCodes[j])) {

						dealImagesD[i].setVisibility(View.VISIBLE);
						if (playarCrds.get(i).contains(gameState.trumpSuit)) {

							dealImagesD[i].setImageResource(trumpCardImages[j]);
						} else {
							dealImagesD[i].setImageResource(cardBackIds[j]);
						}

					}

				}
			}
		} else if (playarID == bottomRightSeat) {
			for (int i = 0; i < dealImagesE.length; i++)
				dealImagesE[i].setVisibility(View.GONE);

			for (int i = 0; i < playarCrds.size(); i++) {
				for (int j = 0; j < cardCodes.length; j++) {
					if (playarCrds.get(i).contains(cardCodes[j])) {

						dealImagesE[i].setVisibility(View.VISIBLE);
						if (playarCrds.get(i).contains(gameState.trumpSuit)) {

							dealImagesE[i].setImageResource(trumpCardImages[j]);
						} else {
							dealImagesE[i].setImageResource(cardBackIds[j]);
						}

					}

				}
			}
		} else if (playarID == bottomSection) {

			for (int i = 0; i < dealImagesG.length; i++)
				dealImagesG[i].setVisibility(View.GONE);

			for (int i = 0; i < playarCrds.size(); i++) {
				for (int j = 0; j < cardCodes.length; j++) {
					if (playarCrds.get(i).contains(cardCodes[j])) {

						dealImagesG[i].setVisibility(View.VISIBLE);
						if (playarCrds.get(i).contains(gameState.trumpSuit)) {

							dealImagesG[i].setImageResource(trumpCardImages[j]);
						} else {
							dealImagesG[i].setImageResource(cardBackIds[j]);
						}

					}

				}
			}
		}

		tableLayout.invalidate();
	}

	// Moves the played card of the given player to the table
	static void showPlayedCard(final Playing2 playing, int player, int cardIndex) {
		try {
			// Raised before any animation starts and lowered only by the timer at the end.
			playing.animating = true;
			if (playing.cardImageQ.getAnimation() != null)
				playing.cardImageQ.clearAnimation();
			// Hides the overlays so that only the played card is seen moving.
			playing.cardImageQ.setVisibility(View.GONE);
			playing.middleCard2.setVisibility(View.GONE);
			playing.statusText.setVisibility(View.GONE);
			playing.tutorialFrame.setVisibility(View.GONE);

			if (player == playing.mySeat) {
				// For the own seat, cardIndex selects which hand view slides to the centre.
				if (!playing.handOver)
					playing.playCardAnimation(cardIndex);
			} else {
				if (playing.cardImageQ.getAnimation() != null)
					playing.cardImageQ.clearAnimation();
				playing.cardImageQ.setAnimation(null);

				// Other seats ignore cardIndex. Their seat frame is raised, then cardImageQ scales
				// from 100% to 60% about its centre; for example, animDuration 600 gives a 500 ms
				// scale.
				if (player == playing.leftSeat) {
					AnimationSet set = new AnimationSet(true);
					ScaleAnimation scale = new ScaleAnimation(1.0f, 0.6f, 1.0f, 0.6f,
							Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
							0.5f);
					scale.setDuration(playing.animDuration - 100);
					set.addAnimation(scale);
					set.setFillAfter(false);
					playing.leftUserFrame.bringToFront();
					playing.tableLayout.invalidate();
					playing.bringTableLayerToFront();
					playing.cardImageQ.setVisibility(View.VISIBLE);
					playing.cardImageQ.startAnimation(set);
					set.setAnimationListener(new Animation.AnimationListener() {

						@Override
						public final void onAnimationEnd(Animation arg0) {
							if (playing.cardImageQ.getAnimation() != null)
								playing.cardImageQ.clearAnimation();
							playing.cardImageQ.setAnimation(null);
							playing.cardImageQ.setVisibility(View.GONE);
							Playing2.finishCardMove(playing);
						}

						@Override
						public final void onAnimationRepeat(Animation arg0) {

						}

						@Override
						public final void onAnimationStart(Animation arg0) {

						}
					});
				} else if (player == playing.topSeat) {
					AnimationSet set = new AnimationSet(true);
					ScaleAnimation scale = new ScaleAnimation(1.0f, 0.6f, 1.0f, 0.6f,
							Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
							0.5f);
					scale.setDuration(playing.animDuration - 100);
					set.addAnimation(scale);
					set.setFillAfter(false);
					playing.topUserFrame.bringToFront();
					playing.tableLayout.invalidate();
					playing.bringTableLayerToFront();
					playing.cardImageQ.setVisibility(View.VISIBLE);
					playing.cardImageQ.startAnimation(set);
					set.setAnimationListener(new Animation.AnimationListener() {

						@Override
						public final void onAnimationEnd(Animation arg0) {
							if (playing.cardImageQ.getAnimation() != null)
								playing.cardImageQ.clearAnimation();
							playing.cardImageQ.setAnimation(null);
							playing.cardImageQ.setVisibility(View.GONE);
							Playing2.finishCardMove(playing);
						}

						@Override
						public final void onAnimationRepeat(Animation arg0) {

						}

						@Override
						public final void onAnimationStart(Animation arg0) {

						}
					});
				} else if (player == playing.rightSeat) {
					AnimationSet set = new AnimationSet(true);
					ScaleAnimation scale = new ScaleAnimation(1.0f, 0.6f, 1.0f, 0.6f,
							Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
							0.5f);
					scale.setDuration(playing.animDuration - 100);
					set.addAnimation(scale);
					set.setFillAfter(false);
					playing.rightUserFrame.bringToFront();
					playing.tableLayout.invalidate();
					playing.bringTableLayerToFront();
					playing.cardImageQ.setVisibility(View.VISIBLE);
					playing.cardImageQ.startAnimation(set);
					set.setAnimationListener(new Animation.AnimationListener() {

						@Override
						public final void onAnimationEnd(Animation arg0) {
							if (playing.cardImageQ.getAnimation() != null)
								playing.cardImageQ.clearAnimation();
							playing.cardImageQ.setAnimation(null);
							playing.cardImageQ.setVisibility(View.GONE);
							Playing2.finishCardMove(playing);
						}

						@Override
						public final void onAnimationRepeat(Animation arg0) {

						}

						@Override
						public final void onAnimationStart(Animation arg0) {

						}
					});
				} else if (player == playing.bottomRightSeat) {
					AnimationSet set = new AnimationSet(true);
					ScaleAnimation scale = new ScaleAnimation(1.0f, 0.6f, 1.0f, 0.6f,
							Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
							0.5f);
					scale.setDuration(playing.animDuration - 100);
					set.addAnimation(scale);
					set.setFillAfter(false);
					// bottomRightSeat and bottomSection raise their frame but do not call
					// bringTableLayerToFront, unlike the left, top and right seats.
					playing.leftUserFrame2.bringToFront();
					playing.tableLayout.invalidate();
					playing.cardImageQ.setVisibility(View.VISIBLE);
					playing.cardImageQ.startAnimation(set);
					set.setAnimationListener(new Animation.AnimationListener() {

						@Override
						public final void onAnimationEnd(Animation arg0) {
							if (playing.cardImageQ.getAnimation() != null)
								playing.cardImageQ.clearAnimation();
							playing.cardImageQ.setAnimation(null);
							playing.cardImageQ.setVisibility(View.GONE);
							Playing2.finishCardMove(playing);
						}

						@Override
						public final void onAnimationRepeat(Animation arg0) {

						}

						@Override
						public final void onAnimationStart(Animation arg0) {

						}
					});
				} else if (player != playing.bottomSection) {
					if (player == playing.mySeat)
						playing.playCardAnimation(6);
				} else {
					AnimationSet set = new AnimationSet(true);
					ScaleAnimation scale = new ScaleAnimation(1.0f, 0.6f, 1.0f, 0.6f,
							Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
							0.5f);
					scale.setDuration(playing.animDuration - 100);
					set.addAnimation(scale);
					set.setFillAfter(false);
					playing.rightUserFrame2.bringToFront();
					playing.tableLayout.invalidate();
					playing.cardImageQ.setVisibility(View.VISIBLE);
					playing.cardImageQ.startAnimation(set);
					set.setAnimationListener(new Animation.AnimationListener() {

						@Override
						public final void onAnimationEnd(Animation arg0) {
							if (playing.cardImageQ.getAnimation() != null)
								playing.cardImageQ.clearAnimation();
							playing.cardImageQ.setAnimation(null);
							playing.cardImageQ.setVisibility(View.GONE);
							Playing2.finishCardMove(playing);
						}

						@Override
						public final void onAnimationRepeat(Animation arg0) {

						}

						@Override
						public final void onAnimationStart(Animation arg0) {

						}
					});
				}
			}
			// The Handler is bound to the calling thread's Looper and clears animating after 1500
			// ms whatever state the animations are in; an exception thrown before this point
			// leaves animating true.
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					playing.animating = false;
				}
			}, 1500);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * Ends one hand of a partnership card game. handleRoundData reads the server's result: the winning
	 * seat, the new per-slot won counts and the hand count. It clears the trick state in gameState,
	 * flies the six table cards to the winning team's pile, and then clears the table. Timed steps
	 * follow in a fixed order: a slide animation at 300 ms, counter and sound updates at 600 ms, and
	 * then a tutorial prompt or the next turn. The counters' on-screen text holds the previous totals
	 * that each step compares against. removeFirstMatch drops one card from a hand list.
	 */
	/**
	 * Each method here runs its delayed steps through Handler posts on the main looper, wrapped in
	 * runOnUiThread. Every step first checks isFinishing() so it does nothing once the activity is
	 * closing.
	 */

	/**
	 * Takes the JSON text of a finished hand, shaped as {"data":{"w":seat,"m":[counts],"hc":n}},
	 * and drives the whole end-of-hand sequence. The result is shown only through views and
	 * delayed posts; nothing is returned.
	 */
	void handleRoundData(final String data) 
	{
		// Incremented before anything else, so the tutorial branch at the end sees the count that
		// includes this hand.
		tutorialStep++;
		// The per-trick state is reset before the JSON is parsed. If parsing then fails, the trick
		// is still cleared, and only the animations and counter updates are skipped.
		gameState.leadSeat = 0;
		gameState.tableCards.clear();
		cardsDealt = false;
		roundActive = true;
		hideCardMode = false;
		handOver = false;
		gameState.leadSuit = "N";
		// An empty string marks a seat as having no card on the table for the next trick.
		gameState.myCard = "";
		gameState.leftCard = "";
		gameState.bottomSectionCard = "";
		gameState.topCard = "";
		gameState.rightCard = "";
		gameState.bottomRightCard = "";
		CardHelper.roundFlag = false;

		if (!tutorialMode)
		updatePlayerFlags();
		try {
			// A missing "data", "w", "m" or "hc" key throws here. The outer catch then stops the
			// whole method, and none of the delayed steps are scheduled.
			JSONObject pObj = new JSONObject(data).getJSONObject("data");
			final int winnerSeat = pObj.getInt("w");
			JSONArray mArray = pObj.getJSONArray("m");
			final int handCount = pObj.getInt("hc");
			if(BuildConfig.DEBUG)
			System.out.println("collect all card-------" + pObj.toString());
			// Seat 0 is passed while the cards are collected. The real turn index is shown later,
			// 1000 ms on, when the round is not over.
			showTurnHighlight(0);
			
			if(animationsEnabled)
			{
				currentSeat = -1;
				gameState.leadSeat = 0;
				
				// A winner outside the player's team sends the cards to bottomLayout, and a winner
				// in the player's team sends them to bottomLeftBox in the else branch.
				if (winnerSeat != mySeat && winnerSeat != topSeat && winnerSeat != bottomSection)
				{
					// cards fly to the pile of the team that is not on the player's side
					if (winnerSeat == leftSeat || winnerSeat == bottomRightSeat || winnerSeat == rightSeat)
					{
						// Each card turns by its own angle (180, 135, 45, none, -135, -45) as it
						// moves, so the cards fan in. The rotation starts 50 ms late and lasts
						// animDuration-50, so it ends with the move. For example, with
						// animDuration 500 it runs from 50 to 500 ms.
						AnimationSet r = new AnimationSet(true); 
					    RotateAnimation r1 = new RotateAnimation(0,180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f); 
					    r1.setStartOffset(50); 
					    r1.setDuration(animDuration-50); 
					    r.addAnimation(r1); 
					    // The offset is the target's absolute position minus the card's, so the
					    // card's top-left corner lands on the pile's top-left corner. For example,
					    // a pile at left 100 and a card at left 400 give topx = -300.
					    float topx = getAbsoluteLeft(deckGreenFrame)
								- getAbsoluteLeft(bottomCard);
						float topy = getAbsoluteTop(deckGreenFrame)
								- getAbsoluteTop(bottomCard);
						Animation leftToBall = new TranslateAnimation(0, topx, 0, topy);
						leftToBall.setDuration(animDuration);
						r.addAnimation(leftToBall);
						// With fill-after off, the card jumps back to its place when the animation
						// ends. resetTable, posted for the same moment, is what removes it from
						// view.
						r.setFillAfter(false); 	
						
						AnimationSet r4 = new AnimationSet(true); 
					    RotateAnimation r5 = new RotateAnimation(0,135, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f); 
					    r5.setStartOffset(50); 
					    r5.setDuration(animDuration-50); 
					    r4.addAnimation(r5); 
					    float topx6 = getAbsoluteLeft(deckGreenFrame)
								- getAbsoluteLeft(cardImageH);
						float topy6 = getAbsoluteTop(deckGreenFrame)
								- getAbsoluteTop(cardImageH);
						Animation leftToBall6 = new TranslateAnimation(0, topx6, 0, topy6);
						leftToBall6.setDuration(animDuration);
						r4.addAnimation(leftToBall6);
						r4.setFillAfter(false); 
						
						
						AnimationSet r6 = new AnimationSet(true); 
					    RotateAnimation r7 = new RotateAnimation(0,45, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f); 
					    r7.setStartOffset(50); 
					    r7.setDuration(animDuration-50); 
					    r6.addAnimation(r7); 
					    float topx7 = getAbsoluteLeft(deckGreenFrame)
								- getAbsoluteLeft(cardImageJ);
						float topy7 = getAbsoluteTop(deckGreenFrame)
								- getAbsoluteTop(cardImageJ);
						Animation leftToBall7 = new TranslateAnimation(0, topx7, 0, topy7);
						leftToBall7.setDuration(animDuration);
						r6.addAnimation(leftToBall7);
						r6.setFillAfter(false);
						
						// This card only moves and does not rotate, unlike the other five.
						float topxf = getAbsoluteLeft(deckGreenFrame)
								- getAbsoluteLeft(cardImageF);
						float topyf = getAbsoluteTop(deckGreenFrame)
								- getAbsoluteTop(cardImageF);
						AnimationSet r2 = new AnimationSet(true); 
						Animation v = new TranslateAnimation(0, topxf, 0, topyf);
				        v.setDuration(animDuration);
				        v.setFillAfter(false);
						r2.addAnimation(v);
						
						AnimationSet r8 = new AnimationSet(true); 
					    RotateAnimation r9 = new RotateAnimation(0,-135, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f); 
					    r9.setStartOffset(50); 
					    r9.setDuration(animDuration-50); 
					    r8.addAnimation(r9); 
					    float topx2 = getAbsoluteLeft(deckGreenFrame)
								- getAbsoluteLeft(cardImageG);
						float topy2 = getAbsoluteTop(deckGreenFrame)
								- getAbsoluteTop(cardImageG);
						Animation leftToBall2 = new TranslateAnimation(0, topx2, 0, topy2);
						leftToBall2.setDuration(animDuration);
						r8.addAnimation(leftToBall2);
						r8.setFillAfter(false);
						
						AnimationSet r10 = new AnimationSet(true); 
					    RotateAnimation r11 = new RotateAnimation(0,-45, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f); 
					    r11.setStartOffset(50); 
					    r11.setDuration(animDuration-50); 
					    r10.addAnimation(r11); 
					    float topx8 = getAbsoluteLeft(deckGreenFrame)
								- getAbsoluteLeft(bottomHukamImage);
						float topy8 = getAbsoluteTop(deckGreenFrame)
								- getAbsoluteTop(bottomHukamImage);
						Animation leftToBall8 = new TranslateAnimation(0, topx8, 0, topy8);
						leftToBall8.setDuration(animDuration);
						r10.addAnimation(leftToBall8);
						r10.setFillAfter(false);
						
						// All six animations start in the same frame and share animDuration, so
						// they land together.
						bottomCard.startAnimation(r);
						cardImageH.startAnimation(r4);
						cardImageJ.startAnimation(r6);
						cardImageF.startAnimation(r2);
						cardImageG.startAnimation(r8);
						bottomHukamImage.startAnimation(r10);
						// resetTable is delayed by exactly animDuration so the table empties just
						// as the flights end.
						Handler queueHandler = new Handler();
						queueHandler.postDelayed(new Runnable() {

							@Override
							public void run() {
								resetTable();
							}
						}, animDuration);
					}
				}
				
				else
				{

					// This is the same six-card flight as the other branch, but aimed at
					// bottomLeftBox, the pile for the player's team.
					AnimationSet r = new AnimationSet(true); 
				    RotateAnimation r1 = new RotateAnimation(0,180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f); 
				    r1.setStartOffset(50); 
				    r1.setDuration(animDuration-50); 
				    r.addAnimation(r1); 
				    float topx = getAbsoluteLeft(deckRedFrame)
							- getAbsoluteLeft(bottomCard);
					float topy = getAbsoluteTop(deckRedFrame)
							- getAbsoluteTop(bottomCard);
					if(BuildConfig.DEBUG)
					System.out.println("aaaaaaa topx"+topx+"  topY"+topy);
					Animation leftToBall = new TranslateAnimation(0, topx, 0, topy);
					leftToBall.setDuration(animDuration);
					r.addAnimation(leftToBall);
					r.setFillAfter(false); 
					
					AnimationSet r4 = new AnimationSet(true); 
				    RotateAnimation r5 = new RotateAnimation(0,135, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f); 
				    r5.setStartOffset(50); 
				    r5.setDuration(animDuration-50); 
				    r4.addAnimation(r5); 
				    float topx6 = getAbsoluteLeft(deckRedFrame)
							- getAbsoluteLeft(cardImageH);
					float topy6 = getAbsoluteTop(deckRedFrame)
							- getAbsoluteTop(cardImageH);
					Animation leftToBall6 = new TranslateAnimation(0, topx6, 0, topy6);
					leftToBall6.setDuration(animDuration);
					r4.addAnimation(leftToBall6);
					r4.setFillAfter(false); 
					
					
					AnimationSet r6 = new AnimationSet(true); 
				    RotateAnimation r7 = new RotateAnimation(0,45, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f); 
				    r7.setStartOffset(50); 
				    r7.setDuration(animDuration-50); 
				    r6.addAnimation(r7); 
				    float topx7 = getAbsoluteLeft(deckRedFrame)
							- getAbsoluteLeft(cardImageJ);
					float topy7 = getAbsoluteTop(deckRedFrame)
							- getAbsoluteTop(cardImageJ);
					Animation leftToBall7 = new TranslateAnimation(0, topx7, 0, topy7);
					leftToBall7.setDuration(animDuration);
					r6.addAnimation(leftToBall7);
					r6.setFillAfter(false);
					
					float topxf = getAbsoluteLeft(deckRedFrame)
							- getAbsoluteLeft(cardImageF);
					float topyf = getAbsoluteTop(deckRedFrame)
							- getAbsoluteTop(cardImageF);
					AnimationSet r2 = new AnimationSet(true); 
					Animation v = new TranslateAnimation(0, topxf, 0, topyf);
			        v.setDuration(animDuration);
					r2.addAnimation(v);
					v.setFillAfter(false);
					
					AnimationSet r8 = new AnimationSet(true); 
				    RotateAnimation r9 = new RotateAnimation(0,-135, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f); 
				    r9.setStartOffset(50); 
				    r9.setDuration(animDuration-50); 
				    r8.addAnimation(r9); 
				    float topx2 = getAbsoluteLeft(deckRedFrame)
							- getAbsoluteLeft(cardImageG);
					float topy2 = getAbsoluteTop(deckRedFrame)
							- getAbsoluteTop(cardImageG);
					Animation leftToBall2 = new TranslateAnimation(0, topx2, 0, topy2);
					leftToBall2.setDuration(animDuration);
					r8.addAnimation(leftToBall2);
					r8.setFillAfter(false);
					
					AnimationSet r10 = new AnimationSet(true); 
				    RotateAnimation r11 = new RotateAnimation(0,-45, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f); 
				    r11.setStartOffset(50); 
				    r11.setDuration(animDuration-50); 
				    r10.addAnimation(r11); 
				    float topx8 = getAbsoluteLeft(deckRedFrame)
							- getAbsoluteLeft(bottomHukamImage);
					float topy8 = getAbsoluteTop(deckRedFrame)
							- getAbsoluteTop(bottomHukamImage);
					Animation leftToBall8 = new TranslateAnimation(0, topx8, 0, topy8);
					leftToBall8.setDuration(animDuration);
					r10.addAnimation(leftToBall8);
					r10.setFillAfter(false);
					
					bottomCard.startAnimation(r);
					cardImageH.startAnimation(r4);
					cardImageJ.startAnimation(r6);
					cardImageF.startAnimation(r2);
					cardImageG.startAnimation(r8);
					bottomHukamImage.startAnimation(r10);
					Handler queueHandler = new Handler();
					queueHandler.postDelayed(new Runnable() {

						@Override
						public void run() {
							resetTable();
						}
					}, animDuration);
				}
			}
			else
			{
				// Without animations the table is cleared at once, and the delayed counter updates
				// below still run.
				resetTable();
			}
			soundPlayer.playHathComing();
			// The counts are copied into a final list so the delayed runnables can read them after
			// this method returns.
			final ArrayList<Integer> values = new ArrayList<Integer>();
			for (int i = 0; i < mArray.length(); i++) {
				values.add(mArray.getInt(i));
			}
			
			Handler reverseCard = new Handler();
			// This step runs at 300 ms, before the 600 ms step rewrites the counter texts. The
			// comparison here depends on the labels still holding the old totals; if the order
			// were swapped, no slot would look changed and no slide would play.
			reverseCard.postDelayed(new Runnable() {

				@Override
				public void run() {

					runOnUiThread(new Runnable() {

						@Override
						public void run() {

							try {
								// The slide is purely visual, so it is skipped when animations are
								// off. The counter updates at 600 ms are not skipped.
								if (isFinishing() || !animationsEnabled) {
									return;
								}
								
								for (int i = 0; i < values.size(); i++) {
									if (winnerSeat == mySeat
											|| winnerSeat == topSeat
											|| winnerSeat == bottomSection) {
										// If a label's text is not an integer, parseInt throws.
										// The outer catch then ends the loop for the remaining
										// slots.
										int WonCount = Integer
												.parseInt(cardCountLabels[i]
														.getText().toString());
										// The boxed Integer is unboxed here, so the values are
										// compared as numbers.
										if (values.get(i) != WonCount) {
											// The slide is chosen by the winning seat, not by the
											// slot. Each changed slot restarts the same animation
											// on animatedCard.
											try {
												if (winnerSeat == mySeat) {
													animatedCard.setVisibility(View.VISIBLE);
													animatedCard
															.startAnimation(slideAnimationI);
												} else if (winnerSeat == topSeat) {
													animatedCard.setVisibility(View.VISIBLE);
													animatedCard
															.startAnimation(slideK);
												} else if (winnerSeat == bottomSection) {
													animatedCard.setVisibility(View.VISIBLE);
													animatedCard
															.startAnimation(slideL);
												}
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
									} else if (winnerSeat == leftSeat
											|| winnerSeat == bottomRightSeat
											|| winnerSeat == rightSeat) {

										int WonCount = Integer
												.parseInt(deckGreenCounters[i]
														.getText().toString());
										if (values.get(i) != WonCount) {
											try {
												if (winnerSeat == leftSeat) {
													animatedCard.setVisibility(View.VISIBLE);
													animatedCard
															.startAnimation(slideAnimationG);
												} else if (winnerSeat == bottomRightSeat) {
													animatedCard.setVisibility(View.VISIBLE);
													animatedCard
															.startAnimation(slideAnimationJ);
												} else if (winnerSeat == rightSeat) {
													animatedCard.setVisibility(View.VISIBLE);
													animatedCard
															.startAnimation(slideAnimationH);
												}
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
				}
			}, 300);

			Handler queueHandler = new Handler();
			// This step runs at 600 ms and writes the new totals. It runs even when animations are
			// disabled.
			queueHandler.postDelayed(new Runnable() {

				@Override
				public void run() {

					runOnUiThread(new Runnable() {
						@Override
						public void run() {

							try {
								if (isFinishing()) {
									return;
								}
								
								if (winnerSeat == mySeat
										|| winnerSeat == topSeat
										|| winnerSeat == bottomSection) {
									// The hand count goes to two labels for the player's team, and
									// only dealerLabel gets the pulse animation.
									deckRedHathCounter
											.setText(handCount + "");
									deckRedHathWinnerCounter
											.setText(handCount + "");


									new PopAnimation(deckRedHathCounter).start();
									
									for (int i = 0; i < values.size(); i++) {
										int WonCount = Integer
												.parseInt(cardCountLabels[i]
														.getText().toString());
										// Only slots whose total changed are updated. For example,
										// with old labels 2,0,1 and "m" = 2,1,1, only slot 1 is
										// rewritten, highlighted and given a sound.
										if (values.get(i) != WonCount) {
											SoundPlayer player = soundPlayer;
											try {
												// The sound plays only when SoundPlayer reports
												// ready and sound is enabled in preferences. A
												// failure here is caught so that the label updates
												// below still run.
												if (SoundPlayer.isAppForeground() && PreferenceManager.isSound()) {
													player.soundPool.play(player.mindiWonId, player.volume, player.volume, 1, 0, 1.0f);
												}
											} catch (Exception e) {
												e.printStackTrace();
											}
											// The frame and the bid box for this slot are made
											// visible the first time it gets a nonzero change.
											deckRedCardFrames[i].setVisibility(View.VISIBLE);
											cardCountLabels[i].setText(values.get(i)
													+ "");
											bidLayouts[i].setVisibility(View.VISIBLE);
											bidLabels[i].setText(values.get(i)
													+ "");
											deckRedCards[i]
													.setColorFilter(highlightColor2);
											
											new PopAnimation(cardCountLabels[i]).start();
											
										}
									}
								}

								else {
									// For the other team, the hand count goes to
									// deckGreenHathCounter and bottomTitleText, and the loss sound
									// is used.
									deckGreenHathCounter
											.setText(handCount + "");
									deckGreenHathWinnerCounter.setText(handCount + "");

									new PopAnimation(deckGreenHathCounter).start();
									for (int i = 0; i < values.size(); i++) {
										int WonCount = Integer
												.parseInt(deckGreenCounters[i]
														.getText().toString());
										if (values.get(i) != WonCount) {
											SoundPlayer player = soundPlayer;
											try {
												if (SoundPlayer.isAppForeground() && PreferenceManager.isSound()) {
													player.soundPool.play(player.oppoMindiWonId, player.volume, player.volume, 1, 0, 1.0f);
												}
											} catch (Exception e) {
												e.printStackTrace();
											}
											deckGreenCardFrames[i]
													.setVisibility(View.VISIBLE);
											deckGreenCounters[i].setText(values
													.get(i) + "");
											// The other team's totals are mirrored into a second
											// set of frames and counters,
											// deckGreenWinnerCardFrames and
											// deckGreenWinnerCounters.
											deckGreenWinnerCardFrames[i].setVisibility(View.VISIBLE);
											deckGreenWinnerCounters[i].setText(values
													.get(i) + "");

											deckGreenCards[i]
													.setColorFilter(highlightColor2);
											new PopAnimation(deckGreenCounters[i]).start();
										}
									}
								}

							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
				}

			}, 600);
			// In tutorial mode, the turn and round-over handling below is replaced by a prompt
			// that appears at 1300 ms, after all the counter updates.
			if (tutorialMode) {
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							try {
								if (isFinishing()) {
									return;
								}
								
								// tutorialStep is compared after this call's increment. Steps 1, 2
								// and 4 each show a prompt, and any other value shows nothing.
								if (tutorialStep == 1) {
									// The frame is scaled from a 227 by 146 design size on a
									// 1280-wide base, then doubled. For example, a baseWidth of
									// 1920 gives ww = 435840/1280 = 340 and hh = 49640/227 = 218
									// with integer division, so the frame is 680 by 436.
									int ww = screenInfo.baseWidth * 227 / 1280;
									int hh = (ww * 146) / 227;
							FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
									ww * 2, hh * 2, Gravity.CENTER);
									tutorialFrame.setLayoutParams(params);
									tutorialFrame.setVisibility(View.VISIBLE);
									tutorialFrame
									.setBackgroundResource(R.drawable.tutorial_back_nothing);
									tutorialButton.setVisibility(View.VISIBLE);
									tutorialButton.setEnabled(true);
									tutorialText
									.setText("Keep your eyes on MINDI. Always try to win Hands with MINDI. Opponent team gets their first MINDI.");
									// The next tutorial step is recorded along with the prompt,
									// and the enabled button stays visible with it.
									tutorialNextStep = 3;

								} else if (tutorialStep == 2) {
									int ww = screenInfo.baseWidth * 227 / 1280;
									int hh = (ww * 146) / 227;
							FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
									ww * 2, hh * 2, Gravity.CENTER);
									tutorialFrame.setLayoutParams(params);
									tutorialFrame.setVisibility(View.VISIBLE);
									tutorialFrame
									.setBackgroundResource(R.drawable.tutorial_back_nothing);
									tutorialButton.setVisibility(View.VISIBLE);
									tutorialButton.setEnabled(true);
									tutorialText
									.setText("Congratulation! You have won your first MINDI.");
									tutorialNextStep = 9;
								} else if (tutorialStep == 4) {
									int ww = screenInfo.baseWidth * 227 / 1280;
									int hh = (ww * 146) / 227;
							FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
									ww * 2, hh * 2, Gravity.CENTER);
									tutorialFrame.setLayoutParams(params);
									tutorialFrame.setVisibility(View.VISIBLE);
									tutorialFrame
									.setBackgroundResource(R.drawable.tutorial_back_nothing);
									tutorialButton.setVisibility(View.VISIBLE);
									tutorialButton.setEnabled(true);
									tutorialText
									.setText("In case of Katte HUKAM, you will be able to declare HUKAM of your choice when you're out of current suite being played.");
									tutorialNextStep = 12;
								}
							} catch (Exception e1) {
							}
						}
					});
				}
			}, 1300);
			} else {
				// When the round is over, the player flags are refreshed after 2000 ms. Otherwise
				// the turn highlight moves to gameState.turnIndex after 1000 ms.
				if (isRoundOver()) {

					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									try {
										if (isFinishing()) {
											return;
										}
										
										updatePlayerFlags();
										showRoundResult(Playing2.this);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});
							
						}
					}, 2000);
				} else {
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									try {
										if (isFinishing()) {
											return;
										}
										
										// turnIndex is read when this step runs, not when it was
										// posted, so any change made within the 1000 ms is what
										// gets shown.
										showTurnHighlight(gameState.leadSeat);
										// The winner of the trick leads the next one.
										sendTurn(Playing2.this, gameState.leadSeat);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});
							
						}
					}, 1000);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Removes only the first element equal to card; any duplicates stay in the list. If there is
	 * no match, the list is left unchanged. A null card throws, because equals is called on it.
	 */
	private static void removeFirstMatch(final String card,
			final ArrayList<String> cardsInHand) {

		for (int i = 0; i < cardsInHand.size(); i++) {
			final String current = cardsInHand.get(i);
			if (card.equals(current)) {
				// The method returns right after removing, so the index shift caused by the
				// removal never affects the loop.
				cardsInHand.remove(i);
				return;
			}
		}
	}

	/*
	 * Runs one six-seat card table on screen. The local player takes the bottom seat and five shuffled
	 * players from the database fill the other seats, with their names and avatars shown and each
	 * seat's name and id stored in gameSettings. Dealing is posted 1.5 s later, and animateDeal moves
	 * one card image from the table centre to each seat in a fixed cycle, chaining animations through
	 * their end callbacks. Hand cards are drawn by matching each card string against cardCodes and
	 * using the image at the same index. One tap selects a card, and a second tap on the same card
	 * sends a JSON move with seat, card, hukam and lead-suit fields.
	 */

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
		if (leftCardTurn2.getAnimation() != null) {
			leftCardTurn2.clearAnimation();
		}
		if (rightCardTurn2.getAnimation() != null) {
			rightCardTurn2.clearAnimation();
		}
		if (visible) {
			bottomCardTurn.setVisibility(View.VISIBLE);
			topCardTurn.setVisibility(View.VISIBLE);
			rightCardTurn.setVisibility(View.VISIBLE);
			leftCardTurn.setVisibility(View.VISIBLE);
			leftCardTurn2.setVisibility(View.VISIBLE);
			rightCardTurn2.setVisibility(View.VISIBLE);
		} else {
			bottomCardTurn.setVisibility(View.GONE);
			topCardTurn.setVisibility(View.GONE);
			rightCardTurn.setVisibility(View.GONE);
			leftCardTurn.setVisibility(View.GONE);
			leftCardTurn2.setVisibility(View.GONE);
			rightCardTurn2.setVisibility(View.GONE);
		}
	}

	/**
	 * With visible and showBack both true, every slot gets the card back and clearCards is reset.
	 * With showBack false, myCards is first replaced by formatCards' result and each card's slot
	 * gets the image for the code it contains. Slots past the end of myCards keep their old image
	 * but are still made visible; a hidden hand only sets every slot to GONE.
	 */
	void showHand(boolean visible, boolean showBack) {
		if (visible) {
			if (showBack) {
				clearCards = false;
				for (int index = 0; index < cardViews.length; index++) {
					cardViews[index].setImageResource(R.drawable.back_card);
				}
			} else {
				gameState.firstSeatCards = formatCards(gameState.firstSeatCards);
				for (int cardIndex = 0; cardIndex < gameState.firstSeatCards.size(); cardIndex++) {
					// The test uses contains rather than equals, so if a card string holds more
					// than one code, the last matching index decides the image.
					for (int cardIndex2 = 0; cardIndex2 < cardCodes.length; cardIndex2++) {
						if (gameState.firstSeatCards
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
	int getAbsoluteTop(View view) {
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
					bottomUserName.setText("" + PreferenceManager.firstWord(PreferenceManager.getUserName()));

					gameSettings.put("bottom_user_name",
							PreferenceManager.getUserName());

					gameSettings.put(
							"bottom_user_id",
							PreferenceManager.getId());

					// An empty picture path, or one that no longer decodes, gives the default
					// avatar; otherwise the file is decoded and scaled to 256 by 256 pixels
					// without filtering.
					if (PreferenceManager.getUserPicture().equals("")) {
						bottomUserImage.setImageResource(R.drawable.user_default);
					} else {
						Bitmap decodeFile = BitmapFactory
								.decodeFile(PreferenceManager
										.getUserPicture());
						if (decodeFile == null)
							bottomUserImage.setImageResource(R.drawable.user_default);
						else {
							Bitmap createScaledBitmap = Bitmap
									.createScaledBitmap(decodeFile, 256, 256, false);
							bottomUserImage.setImageBitmap(createScaledBitmap);
						}
					}

					// Entry 0 fills leftName, avatar3 and the left_user keys. Entries 1 to 4 then
					// fill leftNameAlt, avatar5 and the left keys ending in 2; nameLeft, avatar2
					// and the top keys; nameTopRight, avatar6 and the right keys ending in 2; and
					// nameRight, avatar4 and the right keys.
					leftUserName.setText(""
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

						leftUserImage.setImageResource(screenInfo.cardDrawableIds[0]);
					} else {
						int imageIndex = Integer.valueOf(
								playerList.get(0).get(screenInfo.imageKey))
								.intValue() - 1;
						leftUserImage.setImageResource(screenInfo.cardDrawableIds[imageIndex]);
					}
					leftUserName2.setText(""
							+ PreferenceManager.firstWord(playerList
									.get(1).get(screenInfo.nameKey)));

					gameSettings.put("left_user_name2",
							playerList.get(1).get(screenInfo.nameKey));

					gameSettings.put("left_user_id2",
							playerList.get(1).get(screenInfo.idSuffix));

					if (playerList.get(1).get(screenInfo.imageKey).equals("")) {

						leftUserImage2.setImageResource(screenInfo.cardDrawableIds[1]);
					} else {
						int imageIndex2 = Integer.valueOf(
								playerList.get(1).get(screenInfo.imageKey))
								.intValue() - 1;
						leftUserImage2.setImageResource(screenInfo.cardDrawableIds[imageIndex2]);
					}
					topUserName.setText(""
							+ PreferenceManager.firstWord(playerList
									.get(2).get(screenInfo.nameKey)));

					gameSettings.put("top_user_name",
							playerList.get(2).get(screenInfo.nameKey));

					gameSettings.put("top_user_id",
							playerList.get(2).get(screenInfo.idSuffix));

					if (playerList.get(2).get(screenInfo.imageKey).equals("")) {

						topUserImage.setImageResource(screenInfo.cardDrawableIds[2]);
					} else {
						int imageIndex3 = Integer.valueOf(
								playerList.get(2).get(screenInfo.imageKey))
								.intValue() - 1;
						topUserImage.setImageResource(screenInfo.cardDrawableIds[imageIndex3]);
					}
					rightUserName2.setText(""
							+ PreferenceManager.firstWord(playerList
									.get(3).get(screenInfo.nameKey)));

					gameSettings.put("right_user_name2",
							playerList.get(3).get(screenInfo.nameKey));

					gameSettings.put("right_user_id2",
							playerList.get(3).get(screenInfo.idSuffix));

					if (playerList.get(3).get(screenInfo.imageKey).equals("")) {

						rightUserImage2.setImageResource(screenInfo.cardDrawableIds[3]);
					} else {
						int imageIndex4 = Integer.valueOf(
								playerList.get(3).get(screenInfo.imageKey))
								.intValue() - 1;
						rightUserImage2.setImageResource(screenInfo.cardDrawableIds[imageIndex4]);
					}
					rightUserName.setText(""
							+ PreferenceManager.firstWord(playerList
									.get(4).get(screenInfo.nameKey)));

					gameSettings.put("right_user_name",
							playerList.get(4).get(screenInfo.nameKey));

					gameSettings.put("right_user_id",
							playerList.get(4).get(screenInfo.idSuffix));

					if (playerList.get(4).get(screenInfo.imageKey).equals("")) {

						rightUserImage.setImageResource(screenInfo.cardDrawableIds[4]);
					} else {
						int imageIndex5 = Integer.valueOf(
								playerList
										.get(4)
										.get(screenInfo.imageKey))
								.intValue() - 1;
						rightUserImage.setImageResource(screenInfo.cardDrawableIds[imageIndex5]);
					}
					// Dealing is posted to run 1500 ms later rather than here, so the filled seat
					// views are drawn first; an exception inside dealCards is only printed.
					new Handler().postDelayed(new Runnable() {
						@Override
						public final void run() {
							try {
								Playing2.decideTurn(Playing2.this);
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
		final float deltaX = getAbsoluteLeft(leftCardLeft) - centerX;
		final float deltaY3 = (getAbsoluteTop(leftCardLeft) - centerY)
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
		final float deltaX2 = getAbsoluteLeft(leftCardLeft2) - centerX;
		final float deltaY4 = (getAbsoluteTop(leftCardLeft2) - centerY)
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
		final float deltaX3 = getAbsoluteLeft(rightCardRight2) - centerX;
		final float deltaY5 = (getAbsoluteTop(rightCardRight2) - centerY)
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
		middleCard2.setVisibility(View.VISIBLE);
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
							middleCard2.setVisibility(View.GONE);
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
					middleCard2.setVisibility(View.GONE);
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
							middleCard2.setVisibility(View.GONE);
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
					middleCard2.setVisibility(View.GONE);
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
						middleCard2.setVisibility(View.GONE);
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
				middleCard2.setVisibility(View.GONE);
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
							middleCard2.setVisibility(View.GONE);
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
					middleCard2.setVisibility(View.GONE);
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
						middleCard2.setVisibility(View.GONE);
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
				middleCard2.setVisibility(View.GONE);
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
							middleCard2.setVisibility(View.GONE);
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
					middleCard2.setVisibility(View.GONE);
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
					if (playing.gameState.firstSeatCards.get(cardIndex).contains(playing.cardCodes[index])) {
						card = playing.gameState.firstSeatCards.get(cardIndex);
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
					if (playing.gameType.equals("K") && playing.gameState.trumpSuit.equals("N")) {
						data.put("hs", playing.findSectionOf(playing.gameState.leadSuit, playing.mySeat));
						hukam = playing.findSectionOf(playing.gameState.leadSuit, playing.mySeat) == 1 ? getCardSuit(card) : "N";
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
					playing.handleTurnMessage(message.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
				playing.soundPlayer.playThrowCard();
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
					if (playing.gameState.firstSeatCards.get(cardIndex).contains(playing.cardCodes[codeIndex])) {
						playing.cardViews[cardIndex].setImageResource(playing.altImageIds[codeIndex]);
					}
				}
				return;
			}
			playing.refreshHand(cardIndex);
		}
	}

	/*
	 * Runs a six-seat card game table on Android, with the player's own seat and five seats driven by
	 * code, all sharing round state in the CardHelper held in gameState. Turns flow as JSON strings of
	 * the form {"data":{...}}: handleHukumMessage announces whose turn it is, highlights that seat,
	 * tints the player's cards and, for other seats, schedules a bot play after three seconds.
	 * handleTurnMessage records and animates a played card, then a second later either resolves the
	 * center via centerTable and starts the next turn, or passes the turn on with sendTurn, which
	 * feeds straight back into handleHukumMessage. Seat order for passing is mine, left, top, right,
	 * bottomSection, bottomRight, then mine again. resetRound clears counters, labels and timers
	 * between rounds, and dealCards or distributeCards fill the six hands.
	 */

	/**
	 * Expects {"data":{"seat":int,"card":String,"cs":String}} with optional "hs" and "hukam"; any
	 * parse failure is caught and printed, and the card is then not recorded.
	 */
	void handleTurnMessage(String incoming) {
		try {
			// "N" in currentSuit means no suit is on the table yet, so the table is cleared before
			// the first card of a new trick.
			if (gameState.leadSuit.equals("N"))
				resetTable();
			gameState.trickComplete = false;

			JSONObject msg = new JSONObject(incoming);
			JSONObject data = msg.getJSONObject("data");
			final int seat = data.getInt("seat");
			final String card = data.getString("card");
			gameState.leadSuit = data.getString("cs");
			// A card has arrived, so any running trump countdown is stopped and dropped; the null
			// check lets later code test it the same way.
			if (hukamTimer != null) {
				hukamTimer.cancel();
				hukamTimer = null;
			}
			chatBox.setVisibility(View.GONE);
			tutorialFrame.setVisibility(View.GONE);

			int isHukamRound = 0;
			if (data.has("hs")) {
				isHukamRound = data.getInt("hs");
			}

			// In game type "K" an "hs" of 1 reveals the trump: the icon is looked up by name, and
			// the frame is hidden now, shown at 500 ms, hidden at 1000 ms and shown again at 1500
			// ms, so it blinks twice and ends visible.
			if (gameType.equals("K") && isHukamRound == 1) {
				if (data.has("hukam")) {
					gameState.trumpSuit = data.getString("hukam");
				}
				for (int h = 0; h < hukamNames.length; h++) {
					if (gameState.trumpSuit
							.equals(hukamNames[h])) {
						hukumIcon.setImageResource(hukamImageIds[h]);
						hukumMiddleIcon.setImageResource(hukamImageIds[h]);
					}
				}
				hukamMiddleBack.setVisibility(View.INVISIBLE);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						hukamMiddleBack.setVisibility(View.VISIBLE);
					}
				}, 500);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						hukamMiddleBack.setVisibility(View.INVISIBLE);
					}
				}, 1000);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						hukamMiddleBack.setVisibility(View.VISIBLE);
					}
				}, 1500);
				highlightMatchingCards();
				arrangeHand();
			}

			// Each seat uses its own throw animation; only the player's seat animates by hand
			// index, the others by card string.
			if (seat == mySeat) {
				if (!handOver) {
					// The last matching position wins; if the card is not in myHand the index
					// stays 0, so the first card is animated.
					int actualIndex = 0;
					for (int x = 0; x < gameState.firstSeatCards.size(); x++) {
						if (card.equals(gameState.firstSeatCards.get(x))) {
							actualIndex = x;
						}
					}

					handOver = true;
					animating2 = true;
					roundActive = false;
					animatePlay(actualIndex);
					gameState.myCard = card;
				}
			} else if (seat == leftSeat) {
				animatePlay(card);
				gameState.leftCard = card;
			} else if (seat == topSeat) {
				animateLowerPlay(card);
				gameState.topCard = card;
			} else if (seat == bottomRightSeat) {
				animateRightPlay(card);
				gameState.bottomRightCard = card;
			} else if (seat == bottomSection) {
				animateTopPlay(card);
				gameState.bottomSectionCard = card;
			} else if (seat == rightSeat) {
				animateLeftPlay(card);
				gameState.rightCard = card;
			}

			if (!isFinishing()) {
				// Any card whose string contains "10" gets the separate ten sound, still only when
				// sounds are loaded and enabled.
				if (card.contains("10")) {
					SoundPlayer player = this.soundPlayer;
					try {
						if (SoundPlayer.isAppForeground() && PreferenceManager.isSound()) {
							player.soundPool.play(player.throwMindiId, player.volume,
									player.volume, 1, 0, 1.0F);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					soundPlayer.playThrowCard();
				}
			}
			// CardHelper records every card, even when mySeat's branch was skipped because handOver
			// was already true: it goes into tableCards and the cards gone, and a first card sets
			// the led suit.
			gameState.cardPlayed(card);

			// Once the game is over the card is still shown and recorded, but no next turn is
			// scheduled.
			if (gameOver)
				return;

			if (!card.equals("N")) {
				// The one-second delay lets the throw animation finish before the turn moves on; a
				// card of "N" never advances play.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {

						try {

							// When centerTable reports true, the turn goes to the seat from
							// seatForward through beginTurn; turnIndex and sidePinEnabled are set
							// only if the activity is still alive.
							if (Playing2.isTableFull(Playing2.this)) {

								Playing2.hideCards(Playing2.this);
								int nextSeat = Playing2.seatForward(Playing2.this);
								if (!Playing2.this.isFinishing()) {
									Playing2.sendRoundWinner(Playing2.this, nextSeat);
									gameState.leadSeat = nextSeat;
									gameState.trickComplete = true;
								}

							} else {
								new StringBuilder(
										"WWWWWWWWW TURN USER::outer seat ").append(seat);
								new StringBuilder(
										"WWWWWWWWW TURN USER::outer LeftSeatIndex ").append(leftSeat);
								new StringBuilder(
										"WWWWWWWWW TURN USER::outer LeftSeatIndex2 ").append(topSeat);
								new StringBuilder(
										"WWWWWWWWW TURN USER::outer RightSeatIndex ").append(bottomRightSeat);
								new StringBuilder(
										"WWWWWWWWW TURN USER::outer RightSeatIndex2 ").append(bottomSection);
								new StringBuilder(
										"WWWWWWWWW TURN USER::outer TopSeatIndex ").append(rightSeat);
								new StringBuilder(
										"WWWWWWWWW TURN USER::outer MySeatIndex ").append(mySeat);

								if (!Playing2.this.isFinishing()) {

									// Otherwise the turn passes one seat along the fixed ring; for
									// example, after leftSeat plays, sendTurn is called for
									// topSeat.
									if (seat == mySeat) {
										new StringBuilder(
												"WWWWWWWWW TURN USER::iner 1 ").append(leftSeat);
										Playing2.sendTurn(Playing2.this, leftSeat);
									} else if (seat == leftSeat) {
										new StringBuilder(
												"WWWWWWWWW TURN USER::iner 2 ").append(topSeat);
										Playing2.sendTurn(Playing2.this, topSeat);
									} else if (seat == topSeat) {
										new StringBuilder(
												"WWWWWWWWW TURN USER::iner 2 ").append(rightSeat);
										Playing2.sendTurn(Playing2.this, rightSeat);
									} else if (seat == rightSeat) {
										new StringBuilder(
												"WWWWWWWWW TURN USER::iner 3 ").append(bottomSection);
										Playing2.sendTurn(Playing2.this, bottomSection);
									} else if (seat == bottomSection) {
										new StringBuilder(
												"WWWWWWWWW TURN USER::iner 3 ").append(bottomRightSeat);
										Playing2.sendTurn(Playing2.this, bottomRightSeat);
									} else if (seat == bottomRightSeat) {
										new StringBuilder(
												"WWWWWWWWW TURNwww USER::iner 3 ").append(mySeat);
										Playing2.sendTurn(Playing2.this, mySeat);
									}
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, 1000);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Needs at least 78 cards: after shuffling, positions 0-12 go to myHand, 13-25 to left, 26-38
	 * to top, 39-51 to right, 52-64 to bottomSection and 65-77 to bottomRight; a shorter list
	 * throws IndexOutOfBoundsException.
	 */
	private void dealCards(ArrayList<String> allCards) {
		Collections.shuffle(allCards);
		gameState.firstSeatCards.clear();
		gameState.secondHand.clear();
		gameState.thirdHand.clear();
		gameState.fourthHand.clear();
		gameState.sixthHand.clear();
		gameState.fifthHand.clear();
		for (int c = 0; c < 13; c++) {
			gameState.firstSeatCards.add(allCards.get(c));
			gameState.secondHand
					.add(allCards.get(c + 13));
			gameState.thirdHand.add(allCards.get(c
					+ 26));
			gameState.fourthHand.add(allCards.get(c
					+ 39));
			gameState.fifthHand
					.add(allCards.get(c
							+ 52));
			gameState.sixthHand.add(allCards
					.get(c + 65));
		}
		// Runs only after all six hands are filled from the shuffled list.
		shuffleAndDeal();
	}

	/**
	 * The avatars are toggled inside a try whose exceptions are ignored, so the back and action
	 * buttons are always updated even if an avatar update throws.
	 */
	private void setActionsEnabled(boolean isEnabled) {
		backBtn.setEnabled(isEnabled);
		chipButton.setEnabled(isEnabled);
		try {
			bottomUserImage.setEnabled(isEnabled);
			leftUserImage.setEnabled(isEnabled);
			topUserImage.setEnabled(isEnabled);
			rightUserImage.setEnabled(isEnabled);
			leftUserImage2.setEnabled(isEnabled);
			rightUserImage2.setEnabled(isEnabled);
		} catch (Exception e) {
		}
	}

	/**
	 * Returns the table to a clean start: counters and bids go to zero, markers and dealt images
	 * are hidden, the round timer is cancelled and suit and trump go back to "N". Every step runs
	 * in one try, so an exception skips all the steps after it.
	 */
	final void resetRound() {
		try {
			deckRedHathCounter.setText("0");
			deckGreenHathCounter.setText("0");
			betPlaced = false;
			clearCards = false;
			tutorialStep = 0;
			bottomScore = 0;
			handsLost = 0;
			// seatBids is indexed with bidValues' length, so it must be at least as long.
			for (int o = 0; o < bidValues.length; o++) {
				bidValues[o] = 0;
				seatBids[o] = 0;
			}
			// cardCountLabels' length also bounds deckGreenCounters, deckRedCards, deckGreenCards,
			// bidLabels and deckGreenWinnerCounters.
			for (int o = 0; o < cardCountLabels.length; o++) {
				cardCountLabels[o].setText("0");
				deckGreenCounters[o].setText("0");
				deckRedCards[o].setColorFilter(highlightColor);
				deckGreenCards[o].setColorFilter(highlightColor);
				bidLabels[o].setText("0");
				deckGreenWinnerCounters[o].setText("0");
			}
			for (int o = 0; o < deckGreenCardFrames.length; o++) {
				deckGreenCardFrames[o].setVisibility(View.GONE);
				deckRedCardFrames[o].setVisibility(View.GONE);
				deckGreenWinnerCardFrames[o].setVisibility(View.GONE);
				bidLayouts[o].setVisibility(View.GONE);
			}
			hukumIcon.setVisibility(View.GONE);
			hukumBack.setVisibility(View.INVISIBLE);
			tutorialFrame.setVisibility(View.GONE);
			gameState.leadSuit = "N";
			lastMessage = "";
			// With hukam back at "N", sendTurn again computes "hs" through findSectionOf instead
			// of sending 0.
			gameState.trumpSuit = "N";
			autoPlayEnabled = true;
			if (roundTimer != null) {
				roundTimer.cancel();
				roundTimer = null;

			}
			// dealtCardImages' length also bounds the bottom, left, right and top deal image
			// arrays.
			for (int o = 0; o < dealImagesD.length; o++) {
				dealImagesD[o].setVisibility(View.GONE);
				bottomHandImages[o].setVisibility(View.GONE);
				dealImagesE[o].setVisibility(View.GONE);
				dealImagesG[o].setVisibility(View.GONE);
				bottomCards[o].setVisibility(View.GONE);
			}
		} catch (Exception re) {
			re.printStackTrace();
		}
	}

	/**
	 * Clears every ring, then sets all avatars and rings to avatarParams before enlarging only the
	 * given seat, so at most one seat is highlighted; a seat matching none leaves all six plain.
	 */
	void showTurnHighlight(int seat) {

		try {
			if (rightUserProgressRing.getAnimation() != null) {
				rightUserProgressRing.clearAnimation();
			}
			if (bottomUserProgressRing.getAnimation() != null) {
				bottomUserProgressRing.clearAnimation();
			}
			if (leftUserProgressRing.getAnimation() != null) {
				leftUserProgressRing.clearAnimation();
			}
			if (topUserProgressRing.getAnimation() != null) {
				topUserProgressRing.clearAnimation();
			}
			if (leftUserProgressRing2.getAnimation() != null) {
				leftUserProgressRing2.clearAnimation();
			}
			if (rightUserProgressRing2.getAnimation() != null) {
				rightUserProgressRing2.clearAnimation();
			}

			rightUserProgressRing.setVisibility(View.GONE);
			bottomUserProgressRing.setVisibility(View.GONE);
			leftUserProgressRing.setVisibility(View.GONE);
			topUserProgressRing.setVisibility(View.GONE);
			leftUserProgressRing2.setVisibility(View.GONE);
			rightUserProgressRing2.setVisibility(View.GONE);

			// The same avatarParams and highlightedAvatarParams objects are shared by every view
			// they are set on.
			rightUserImage.setLayoutParams(avatarParams);
			bottomUserImage.setLayoutParams(avatarParams);
			leftUserImage.setLayoutParams(avatarParams);
			topUserImage.setLayoutParams(avatarParams);
			leftUserImage2.setLayoutParams(avatarParams);
			rightUserImage2.setLayoutParams(avatarParams);
			rightUserProgressRing.setLayoutParams(avatarParams);
			bottomUserProgressRing.setLayoutParams(avatarParams);
			leftUserProgressRing.setLayoutParams(avatarParams);
			topUserProgressRing.setLayoutParams(avatarParams);
			leftUserProgressRing2.setLayoutParams(avatarParams);
			rightUserProgressRing2.setLayoutParams(avatarParams);

			if (seat == mySeat) {
				bottomUserImage.setLayoutParams(layoutCA);
				bottomUserProgressRing.setLayoutParams(layoutCA);
				bottomUserProgressRing.setVisibility(View.VISIBLE);
				bottomUserProgressRing.startAnimation(profileRingAnimation);

			} else if (seat == leftSeat) {
				leftUserImage.setLayoutParams(layoutCA);
				leftUserProgressRing.setLayoutParams(layoutCA);
				leftUserProgressRing.setVisibility(View.VISIBLE);
				leftUserProgressRing.startAnimation(profileRingAnimation);

			} else if (seat == topSeat) {
				topUserImage.setLayoutParams(layoutCA);
				topUserProgressRing.setLayoutParams(layoutCA);
				topUserProgressRing.setVisibility(View.VISIBLE);
				topUserProgressRing.startAnimation(profileRingAnimation);

			} else if (seat == rightSeat) {
				rightUserImage.setLayoutParams(layoutCA);
				rightUserProgressRing.setLayoutParams(layoutCA);
				rightUserProgressRing.setVisibility(View.VISIBLE);
				rightUserProgressRing.startAnimation(profileRingAnimation);

			} else if (seat == bottomRightSeat) {
				leftUserImage2.setLayoutParams(layoutCA);
				leftUserProgressRing2.setLayoutParams(layoutCA);
				leftUserProgressRing2.setVisibility(View.VISIBLE);
				leftUserProgressRing2.startAnimation(profileRingAnimation);

			} else if (seat == bottomSection) {
				rightUserImage2.setLayoutParams(layoutCA);
				rightUserProgressRing2.setLayoutParams(layoutCA);
				rightUserProgressRing2.setVisibility(View.VISIBLE);
				rightUserProgressRing2.startAnimation(profileRingAnimation);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Builds {"data":{"seat","cs","time":12000,"hs"}} and hands it straight to handleHukumMessage
	 * in this activity rather than sending it elsewhere.
	 */
	static void sendTurn(Playing2 playing, int seat) {
		try {
			// The seat that gets the turn at an empty table leads the trick.
			if (playing.gameState.tableCards.size() == 0)
				playing.gameState.leadSeat = seat;
			JSONObject obj = new JSONObject();
			obj.put("seat", seat);
			obj.put("cs", playing.gameState.leadSuit);
			obj.put("time", 12000);
			// Until a trump is set, "hs" comes from findSectionOf for the current suit and target
			// seat; after that it is always 0, so the trump step cannot be triggered again.
			if (playing.gameState.trumpSuit.equals("N")) {
				obj.put("hs", playing.findSectionOf(
						playing.gameState.leadSuit, seat));
			} else {
				obj.put("hs", 0);
			}

			JSONObject obj2 = new JSONObject();
			obj2.put("data", obj);
			new StringBuilder(
					"WWWWWWWWWWWW SEND PLAYING TURN::: ").append(obj2.toString());
			playing.handleHukumMessage(obj2.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Static entry that forwards a raw message to handleMessage on the given activity.
	 */
	static void relayMessage(Playing2 playing, String message) {
		playing.handleHukumMessage(message);
	}

	/**
	 * Starts a seat's turn. An "hs" of 1 opens the trump step: game types other than "K" open the
	 * hidden card right away, while "K" shows a "time for Trump" popup at that seat. Tutorial mode
	 * skips both the trump step and the bot scheduling.
	 */
	void handleHukumMessage(String incoming) {
		try {
			// The cards are hidden before parsing, so they stay hidden if the message fails to
			// parse.
			setCardsVisible(false);
			JSONObject msg = new JSONObject(incoming);
			JSONObject data = msg.getJSONObject("data");
			final int seat = data.getInt("seat");
			if (gameState.leadSuit.equals("N"))
				resetTable();
			hideCardMode = false;
			autoPlayEnabled = true;


			int isHukamRound = 0;
			if (data.has("hs")) {
				isHukamRound = data.getInt("hs");
			}

			if (!tutorialMode) {
				if (isHukamRound == 1) {

					if (!gameType.equals("K")) {
						try {
							// The open-trump message carries the suit of hiddenCard as "hukam",
							// the card itself and the calling seat in "cseat"; this branch
							// schedules no bot turn itself.
							dealSeat = seat;
							JSONObject obj2 = new JSONObject();
							obj2.put("seat", seat);
							obj2.put("hukam",
									getCardSuit(hiddenCard));
							obj2.put("card", hiddenCard);
							obj2.put("cseat", gameState.pendingSeat);

							JSONObject obj = new JSONObject();
							obj.put("data", obj2);

							// the hidden card goes back to the hand of the seat that called the hukam
							if (gameState.pendingSeat == topSeat) {
								gameState.thirdHand.add(hiddenCard);
							} else if (gameState.pendingSeat == leftSeat) {
								gameState.secondHand.add(hiddenCard);
							} else if (gameState.pendingSeat == rightSeat) {
								gameState.fourthHand.add(hiddenCard);
							} else if (gameState.pendingSeat == bottomRightSeat) {
								gameState.sixthHand.add(hiddenCard);
							} else if (gameState.pendingSeat == bottomSection) {
								gameState.fifthHand.add(hiddenCard);
							}

							new StringBuilder(
									"WWWWWWWWWWWW SEND OPEN HUKUM CARD::: ").append(obj.toString());
							showOpenTrump(obj.toString());
						} catch (Exception e) {
							e.printStackTrace();
						}

					} else {
						// Always true at this point, since the outer branch already needs an "hs"
						// of 1.
						if (isHukamRound == 1) {
							chatBox.setVisibility(View.VISIBLE);
							chatBox.setBackgroundResource(R.drawable.hukum_popup);
							chatBox.setTextColor(Color.parseColor("#1e5068"));
							chatBox.setText("It's time for Trump");
							// The popup is placed with the params of the seat whose turn it is;
							// for the player's own seat the tutorial frame and popup are also
							// raised above the table.
							if (seat == mySeat) {
								tutorialFrame.bringToFront();
								chatBox.bringToFront();
								tableLayout.invalidate();
								chatBox.setLayoutParams(paramsCS);
							} else if (seat == leftSeat) {
								chatBox.setLayoutParams(paramsCQ);
							} else if (seat == rightSeat) {
								chatBox.setLayoutParams(paramsCT);
							} else if (seat == bottomRightSeat) {
								chatBox.setLayoutParams(paramsCU);
							} else if (seat == bottomSection) {
								chatBox.setLayoutParams(paramsCV);

							} else if (seat == topSeat) {
								chatBox.setLayoutParams(paramsCR);
							}
							chatBox.bringToFront();
							tableLayout.invalidate();
						}

						// Other seats play automatically after three seconds; for mySeat the game
						// waits for the player's input instead.
						if (seat != mySeat) {
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									try {
										Playing2.playBotCard(Playing2.this, seat);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}, 3000);
						}
					}
				} else {
					if (seat != mySeat) {
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								try {
									Playing2.playBotCard(Playing2.this, seat);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}, 3000);
					}
				}
			}
			if (seat == mySeat) {
				// If the activity is closing, the method returns before the highlight and card
				// tinting, which then never happen for this turn.
				if (isFinishing()) {
					return;
				}
				soundPlayer.playUserTurn();
				hideCardMode = true;
				if (PreferenceManager.isVibrate()) {
					// Vibrates for 500 ms, only when the vibrate preference is on.
					Vibrator v = (Vibrator) getSystemService("vibrator");
					v.vibrate(500);
				}
			}

			showTurnHighlight(seat);

			if (seat == mySeat) {
				// Assumes cardViews lines up with myHand by index. A card is tinted highlightColor
				// when it does not contain the current suit string and handHasChosenSuit() is true; every
				// other card gets highlightColor2.
				for (int card = 0; card < gameState.firstSeatCards.size(); card++) {

					if (!gameState.firstSeatCards.get(card).contains(
							gameState.leadSuit) && handHasChosenSuit()) {
						cardViews[card].setColorFilter(highlightColor);
					} else {
						cardViews[card].setColorFilter(highlightColor2);
					}
				}
				tableLayout2.invalidate();

			} else {
				// On another seat's turn all of the player's cards get highlightColor2.
				for (int card = 0; card < gameState.firstSeatCards.size(); card++) {
					cardViews[card].setColorFilter(highlightColor2);
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends every card to one of two teams, but only when gameMode is 3; in any other mode the
	 * loop adds nothing. Matched cards go to my team (myHand, topHand, bottomSectionHand) and the
	 * rest to the other team (rightHand, leftHand, bottomRightHand).
	 */
	private void distributeCards(ArrayList<String> allCards) {
		Random r = new Random();
		int menBList = r.nextInt(4);
		int menEList = r.nextInt(5);
		int menELIST = r.nextInt(3);
		// Quotas: up to 12-menBList cards numbered 14, 12-menEList numbered 13 and 12-menELIST
		// numbered 10. minuse is always 27 to 36, so numTens is 3 to 12 and nextInt(numTens) never
		// gets a bound of zero.
		int minuse = (12 - menBList) + (12 - menEList) + (12 - menELIST);
		int numTens = 39 - minuse;
		int menCCn = r.nextInt(numTens);
		// Example: menBList=1, menEList=2, menELIST=0 gives minuse 11+10+12=33 and numTens 6; with
		// menCCn=2, numTenCards is 4.
		int numTenCards = numTens - menCCn;
		PrintStream out = System.out;
		PrintStream out1 = System.out;
		PrintStream out2 = System.out;
		PrintStream out3 = System.out;
		int drawnAndKingTens = 0;
		int drawnJackTens = 0;
		int drawnTens = 0;
		int drawnTenCards = 0;
		int drawnLowCards = 0;

		for (int card = 0; card < allCards.size(); card++) {
			boolean matched;
			// The number after the dash decides the case; with the example quotas my team takes up
			// to 11 cards of 14, 10 of 13, 12 of 10, 2 other cards above 10 and 4 below 10.
			String[] parts = allCards.get(card).split("-");
			if (gameMode == 3) {

				if ((Integer.parseInt(parts[1]) == 14)
						&& (drawnAndKingTens < (12 - menBList))) {
					drawnAndKingTens++;
					matched = true;
				} else if ((Integer.parseInt(parts[1]) == 13)
						&& (drawnJackTens < (12 - menEList))) {
					drawnJackTens++;
					matched = true;
				} else if ((Integer.parseInt(parts[1]) == 10)
						&& (drawnTens < (12 - menELIST))) {
					drawnTens++;
					matched = true;
				} else if ((Integer.parseInt(parts[1]) > 10)
						&& (drawnTenCards < menCCn)) {
					drawnTenCards++;
					matched = true;
				} else if (Integer.parseInt(parts[1]) == 10
						|| Integer.parseInt(parts[1]) == 14
						|| Integer.parseInt(parts[1]) == 13
						|| drawnLowCards >= numTenCards) {
					matched = false;
				} else {
					drawnLowCards++;
					matched = true;
				}

				// matched cards go to the smallest of my team's hands, the rest to the other team's
				ArrayList<String> destination;
				// Ties go first to myHand (or rightHand for the other team); otherwise the smaller
				// of the remaining two, with equal sizes going to topHand or leftHand.
				if (matched) {
					if (gameState.firstSeatCards.size() <= gameState.thirdHand
							.size()
							&& gameState.firstSeatCards.size() <= gameState.fifthHand
							.size()) {
						destination = gameState.firstSeatCards;
					} else if (gameState.thirdHand.size() > gameState.fifthHand
							.size()) {
						destination = gameState.fifthHand;
					} else {
						destination = gameState.thirdHand;
					}
				} else {
					if (gameState.fourthHand.size() <= gameState.secondHand
							.size()
							&& gameState.fourthHand.size() <= gameState.sixthHand
							.size()) {
						destination = gameState.fourthHand;
					} else if (gameState.secondHand.size() > gameState.sixthHand
							.size()) {
						destination = gameState.sixthHand;
					} else {
						destination = gameState.secondHand;
					}
				}
				destination.add(allCards.get(card));

			}
		}

	}

	/*
	 * Runs the card table screen of a four-suit trick game: it redraws and tints the player's hand,
	 * sweeps the boot chips to the table centre, counts the tens each side takes in a round and sends
	 * that result through sendData, reacts to an open-trump message and decides whether a side has
	 * won. The methods share gameState (handCards, tableCards, trumpSuit, leadSuit) and the per-suit
	 * arrays bidValues and seatBids. sendRoundWinner must update those counts before checkWinner reads
	 * them. showOpenTrump changes autoPlayEnabled and then calls refreshHand, whose last tint pass
	 * depends on that flag.
	 */
	
	// Redraws the hand, tints the cards and lifts the card at idx (-1 for none).
	void refreshHand(int idx) {
		try {
			// The inner loop does not break, so when several codes are contained in one card
			// string, the last matching index in cardCodes decides the image.
			for(int i=0; i<gameState.firstSeatCards.size(); i++ ) {
				for (int j = 0; j < cardCodes.length; j++) {
					if (gameState.firstSeatCards.get(i).contains(cardCodes[j])) {
						cardViews[i].setImageResource(cardBackIds[j]);
					}
				}
			}

			// "N" marks that no trump is set. Otherwise trump cards are redrawn with the
			// trumpCardImages entry of the same index.
			if (!gameState.trumpSuit.equals("N")) {
				for (int i = 0; i < gameState.firstSeatCards.size(); i++) {
					for (int j = 0; j < cardCodes.length; j++) {
						if (gameState.firstSeatCards.get(i).contains(gameState.trumpSuit)) {
							if (gameState.firstSeatCards.get(i).contains(cardCodes[j])) {
								cardViews[i].setImageResource(trumpCardImages[j]);
							}
						}
					}
				}
			}
			// With a lead suit set, a card off that suit gets highlightColor only when
			// handHasChosenSuit() is true. Every other card gets highlightColor2.
			if (!gameState.leadSuit.equals("N")) {
				for (int i = 0; i < gameState.firstSeatCards.size(); i++) {
					if (!gameState.firstSeatCards.get(i).contains(gameState.leadSuit)) {
						if (handHasChosenSuit()) cardViews[i].setColorFilter(highlightColor);
						else cardViews[i].setColorFilter(highlightColor2);
					} else cardViews[i].setColorFilter(highlightColor2);
				}
			}
			// When autoPlayEnabled is false this pass runs last and replaces the lead-suit tint:
			// trump cards take highlightColor2 and all others highlightColor.
			if (!autoPlayEnabled) {
				for (int i = 0; i < gameState.firstSeatCards.size(); i++) {
					if (gameState.firstSeatCards.get(i).contains(gameState.trumpSuit)) cardViews[i].setColorFilter(highlightColor2);
					else  cardViews[i].setColorFilter(highlightColor);
				}
			}
			// Passing -1 keeps the current positions; any other index re-lays every card and then
			// raises that one.
			if (idx != -1) {
				// The lift is 15/720 of the base height, so a base height of 720 lifts the card 15
				// px and a base height of 1080 lifts it 22 px. This local value hides the field of
				// the same name.
				int handOffset = screenInfo.baseHeight * 15 / 720;
				for(int i=0; i<gameState.firstSeatCards.size(); i++ ) {
					FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) cardWidth, (int) cardHeight);
					params.leftMargin = cardIds[i];
					// Example: with 10 cards left the row is 3, and a card's top is boardTopMargin
					// plus cardHeight times cardOffsets[3][i] divided by 720.
					params.topMargin = (int) (boardTopMargin + cardHeight * cardOffsets[13 - gameState.firstSeatCards.size()][i] / 720.0F);
					cardViews[i].setRotation(cardRotations[13 - gameState.firstSeatCards.size()][i]);
					cardViews[i].setLayoutParams(params);

				}

				// The raised card gets its altImageIds image and the same layout with handOffset
				// subtracted from its top. An idx past the end of the hand throws, and the catch
				// below absorbs it.
				for (int j = 0; j < cardCodes.length; j++) {
					if (gameState.firstSeatCards.get(idx).contains(cardCodes[j])) {
						cardViews[idx].setImageResource(altImageIds[j]);
						FrameLayout.LayoutParams paramsH = new FrameLayout.LayoutParams((int) cardWidth, (int) cardHeight);
						paramsH.leftMargin = cardIds[idx];
						paramsH.topMargin = (int) (boardTopMargin + cardHeight * cardOffsets[13 - gameState.firstSeatCards.size()][idx] / 720.0F - handOffset);
						cardViews[idx].setRotation(cardRotations[13 - gameState.firstSeatCards.size()][idx]);
						cardViews[idx].setLayoutParams(paramsH);
					}
				}
			}
		}catch(OutOfMemoryError oom){ oom.printStackTrace(); }catch(Exception e){ e.printStackTrace(); }
	}
	
	// Moves every seat's boot amount to the centre of the table.
	static void collectBootAmounts(Playing2 playing) {
		// All six chips are made visible, and the total label is hidden and cleared, before they
		// move.
		try {
			playing.bottomUserBootAmount.setVisibility(View.VISIBLE);
			playing.leftUserBootAmount.setVisibility(View.VISIBLE);
			playing.topUserBootAmount.setVisibility(View.VISIBLE);
			playing.rightUserBootAmount.setVisibility(View.VISIBLE);
			playing.rightUserBootAmount2.setVisibility(View.VISIBLE);
			playing.leftUserBootAmount2.setVisibility(View.VISIBLE);
			playing.bootValueFrame.setVisibility(View.INVISIBLE);
			playing.bootValueText.setText("");
			// Each delta is measured from the chip's position, as given by getViewX/getViewY, to
			// the screen centre. Integer division halves the base size, so a base width of 1280
			// gives a target x of 640.
			float dx1 = playing.screenInfo.baseWidth / 2 - playing.getAbsoluteLeft(playing.bottomUserBootAmount);
			float dy1 = playing.screenInfo.baseHeight / 2 - playing.getAbsoluteTop(playing.bottomUserBootAmount);
			TranslateAnimation move1 = new TranslateAnimation(0.0f, dx1, 0.0f, dy1);
			move1.setDuration(500);
			// Without fill-after, each chip snaps back to its layout position when the 500 ms move
			// ends.
			move1.setFillAfter(false);
			float dx2 = playing.screenInfo.baseWidth / 2 - playing.getAbsoluteLeft(playing.leftUserBootAmount);
			float dy2 = playing.screenInfo.baseHeight / 2 - playing.getAbsoluteTop(playing.leftUserBootAmount);
			TranslateAnimation move2 = new TranslateAnimation(0.0f, dx2, 0.0f, dy2);
			move2.setDuration(500);
			move2.setFillAfter(false);
			float dx3 = playing.screenInfo.baseWidth / 2 - playing.getAbsoluteLeft(playing.topUserBootAmount);
			float dy3 = playing.screenInfo.baseHeight / 2 - playing.getAbsoluteTop(playing.topUserBootAmount);
			TranslateAnimation move3 = new TranslateAnimation(0.0f, dx3, 0.0f, dy3);
			move3.setDuration(500);
			move3.setFillAfter(false);
			float dx4 = playing.screenInfo.baseWidth / 2 - playing.getAbsoluteLeft(playing.rightUserBootAmount);
			float dy4 = playing.screenInfo.baseHeight / 2 - playing.getAbsoluteTop(playing.rightUserBootAmount);
			TranslateAnimation move4 = new TranslateAnimation(0.0f, dx4, 0.0f, dy4);
			move4.setDuration(500);
			move4.setFillAfter(false);
			float dx5 = playing.screenInfo.baseWidth / 2 - playing.getAbsoluteLeft(playing.rightUserBootAmount2);
			float dy5 = playing.screenInfo.baseHeight / 2 - playing.getAbsoluteTop(playing.rightUserBootAmount2);
			TranslateAnimation move5 = new TranslateAnimation(0.0f, dx5, 0.0f, dy5);
			move5.setDuration(500);
			move5.setFillAfter(false);
			float dx6 = playing.screenInfo.baseWidth / 2 - playing.getAbsoluteLeft(playing.leftUserBootAmount2);
			float dy6 = playing.screenInfo.baseHeight / 2 - playing.getAbsoluteTop(playing.leftUserBootAmount2);
			TranslateAnimation move6 = new TranslateAnimation(0.0f, dx6, 0.0f, dy6);
			move6.setDuration(500);
			move6.setFillAfter(false);
			playing.bottomUserBootAmount.startAnimation(move1);
			playing.leftUserBootAmount.startAnimation(move2);
			playing.topUserBootAmount.startAnimation(move3);
			playing.rightUserBootAmount.startAnimation(move4);
			playing.rightUserBootAmount2.startAnimation(move5);
			playing.leftUserBootAmount2.startAnimation(move6);
			// BootCollectedTask is posted for 500 ms, the same length as the moves, so it runs as
			// they finish.
			new Handler().postDelayed(new BetTextTask(playing), 500);
		} catch (Exception e) { e.printStackTrace(); }
	}
	
	// Adds the tens taken in this round to the winning side's counts and sends the round result.
	static void sendRoundWinner(Playing2 playing, int winner) {
		try {
			JSONObject roundData = new JSONObject();
			roundData.put("w", winner);
			JSONArray mindis;
			// Winners 1, 3 and 5 count for one side; any other winner value, including
			// out-of-range ones, counts for the other side.
			if (winner != 1 && winner != 3 && winner != 5) {
				playing.handsLost++;
				for (int i = 0; i < playing.gameState.tableCards.size(); i++) {
					// Only table cards whose string contains "10" are counted. Each suit letter is
					// tested on its own, so "10S" adds one to index 0, and a string holding two
					// letters adds to both.
					if (playing.gameState.tableCards.get(i).contains("10")) {
						if (playing.gameState.tableCards.get(i).contains("S")) {
							playing.seatBids[0] = playing.seatBids[0] + 1;
						}
						if (playing.gameState.tableCards.get(i).contains("F")) {
							playing.seatBids[1] = playing.seatBids[1] + 1;
						}
						if (playing.gameState.tableCards.get(i).contains("L")) {
							playing.seatBids[2] = playing.seatBids[2] + 1;
						}
						if (playing.gameState.tableCards.get(i).contains("K")) {
							playing.seatBids[3] = playing.seatBids[3] + 1;
						}
					}
				}
				// "hc" carries the side's running count of rounds won, not just this round.
				roundData.put("hc", playing.handsLost);
				mindis = new JSONArray();
				for (int i = 0; i < playing.seatBids.length; i++) {
					mindis.put(playing.seatBids[i]);
				}
			} else {
				playing.bottomScore++;
				for (int i = 0; i < playing.gameState.tableCards.size(); i++) {
					if (playing.gameState.tableCards.get(i).contains("10")) {
						if (playing.gameState.tableCards.get(i).contains("S")) {
							playing.bidValues[0] = playing.bidValues[0] + 1;
						}
						if (playing.gameState.tableCards.get(i).contains("F")) {
							playing.bidValues[1] = playing.bidValues[1] + 1;
						}
						if (playing.gameState.tableCards.get(i).contains("L")) {
							playing.bidValues[2] = playing.bidValues[2] + 1;
						}
						if (playing.gameState.tableCards.get(i).contains("K")) {
							playing.bidValues[3] = playing.bidValues[3] + 1;
						}
					}
				}
				roundData.put("hc", playing.bottomScore);
				mindis = new JSONArray();
				for (int i = 0; i < playing.bidValues.length; i++) {
					mindis.put(playing.bidValues[i]);
				}
			}
			// The message sent has the form {"data":{"w":winner,"hc":count,"m":[four suit
			// counts]}}, and "m" is the winning side's running per-suit totals.
			roundData.put("m", mindis);
			JSONObject message = new JSONObject();
			message.put("data", roundData);
			new StringBuilder("WWWWWWWWWWWW SEND WINNER OF ROUND::: ").append(message.toString());
			playing.handleRoundData(message.toString());
		} catch (Exception e) { e.printStackTrace(); }
	}
	
	// Shows who asked for the trump card and reveals it.
	void showOpenTrump(String obj) {
		// These flags are set before parsing, so they stay set even when the message below fails
		// to parse.
		cardsDealt = true; 
		CardHelper.hukamOpened = true;
		// The asking seat holds none of the led suit, so the robot there plays the trump opening.
		CardHelper.isOpenHukamRound = true;
		tutorialFrame.setVisibility(View.GONE);
		try {
			// The message must carry "cseat", "card", "hukam" and "seat" inside "data". A missing
			// key throws and skips the rest of the popup work.
			JSONObject dataObject = new JSONObject(obj).getJSONObject("data");
			callerSeat = dataObject.getInt("cseat");
			lastMessage = dataObject.getString("card");
			gameState.trumpSuit = dataObject.getString("hukam");
			int seat = dataObject.getInt("seat");
			// When the trump string matches no entry in hukamNames, hukumIcon and hukumMiddleIcon keep their
			// previous images.
			for(int i=0;i<hukamNames.length;i++){
				if (gameState.trumpSuit.equals(hukamNames[i])) {
					hukumIcon.setImageResource(hukamImageIds[i]);
					hukumMiddleIcon.setImageResource(hukamImageIds[i]);
				}
			}
			hukamMiddleBack.setVisibility(View.INVISIBLE);
			chatBox.setVisibility(View.VISIBLE);
			chatBox.setBackgroundResource(R.drawable.hukum_popup);
			chatBox.setTextColor(Color.parseColor("#1e5068"));
			chatBox.setText("Asked for open Trump Card");
			// The popup is placed by the seat that asked. A seat matching none of these keeps the
			// previous layout.
			if(seat==mySeat)chatBox.setLayoutParams(paramsCS);
			else if(seat==leftSeat)chatBox.setLayoutParams(paramsCQ);
			else if(seat==topSeat)chatBox.setLayoutParams(paramsCR);
			else if(seat==rightSeat)chatBox.setLayoutParams(paramsCT);
			else if(seat==bottomSection)chatBox.setLayoutParams(paramsCV);
			else if(seat==bottomRightSeat)chatBox.setLayoutParams(paramsCU);
			chatBox.bringToFront();
			tableLayout.invalidate();
			final Handler handler = new Handler();
			  // The popup is hidden again after 1.5 s.
			  handler.postDelayed( new Runnable() {
				  public void run() {
					  try{ chatBox.setVisibility(View.GONE); }catch(Exception e){ e.printStackTrace();}
				  }
			  }, 1500);
		} catch (Exception e) { e.printStackTrace(); }
		soundPlayer.playHukumOpen();
		
		// When animationsEnabled is false, the trump is revealed by the flip path here. Otherwise
		// the else branch below scales the calling seat's panel.
		if(!animationsEnabled){
	 try { 
	    flipCard.setVisibility(View.GONE);
	    middleCard.setVisibility(View.GONE);
		middleCard.setImageResource(R.drawable.back_card);
		hukumIcon.setVisibility(View.VISIBLE);
		// flipAnimator is started here and again in the delayed task 560 ms later.
		hukumFlipAnimator.start(); 
		hukumBack.setVisibility(View.VISIBLE);
		CardHelper.hukamOpened=true;
		PopAnimation trumpAnimation= new PopAnimation(hukumIcon);
		trumpAnimation.start();
		final Handler handler = new Handler();
		  handler.postDelayed( new Runnable() {
		  public void run() {
			  runOnUiThread(new Runnable(){
				   public void run(){
					   try{
						  hukumFlipAnimator.start();
						  hukumBack.setVisibility(View.VISIBLE);
						  new StringBuilder("NNNNNN OPEN HUKUM:: ").append(dealSeat);
						  // After the delay, animatePlay runs for the dealing seat only when that
						  // seat is not this player's.
						  if(dealSeat!=mySeat){
							  new StringBuilder("NNNNNN OPEN HUKUM:: SendTransferCard:: ").append(dealSeat);
							  Playing2.playBotCard(Playing2.this, dealSeat);
						  }
					   }catch(Exception e){ e.printStackTrace();  }
				   }
			   });
		   
		  }
		    }, 560);
	
	// hideCardMode turns autoPlayEnabled off, so refreshHand's final tint pass applies to the
	// hand.
	if (hideCardMode) {
		refreshHand(-1);
		autoPlayEnabled=false;
	} else{ 
		autoPlayEnabled=true;
	}
	highlightMatchingCards();
	arrangeHand();
	
	if (tutorialMode) {
		// The frame keeps a 227:146 ratio scaled from a 1280-wide base and is then doubled. At
		// base width 1280 it is 227x146, laid out as 454x292.
		int widthT = (227 * screenInfo.baseWidth) / 1280, heightT = widthT * 146 / 227;
		FrameLayout.LayoutParams frameParamsF = new FrameLayout.LayoutParams(2*widthT, 2*heightT, Gravity.CENTER);
		tutorialFrame.setLayoutParams(frameParamsF);
		tutorialFrame.setVisibility(View.VISIBLE);
		tutorialFrame.setBackgroundResource(R.drawable.tutorial_back_nothing);
		statusText.setVisibility(View.GONE);
		tutorialButton.setVisibility(View.VISIBLE); tutorialButton.setEnabled(true);
		tutorialText.setText("You have to play any Suprem color card as you have called for open Suprem color card.");
		hideCardMode = true;
		// tutorialNextStep=10 and hideCardMode=true prepare the next tutorial step after the trump
		// card is played.
		tutorialNextStep=10;
	}
}catch(Exception e){ e.printStackTrace();}
	}else{
			AnimationSet set ;
			Animation.AnimationListener listener;	

		// The calling seat picks which panel is raised. Each branch builds the same scale, from
		// full size down to cardWidth/panelWidthF by cardHeight/panelHeightF about the centre; for
		// example, 90/180 gives 0.5.
		if(callerSeat==leftSeat){
			set = new AnimationSet(true); 
			float sx = cardWidth/panelWidthF;
			float sy = cardHeight/panelHeightF;
			new StringBuilder("OPEN HUKUM : LEFT ").append(sx).append("  : SY : ").append(sy);
			ScaleAnimation s = new ScaleAnimation(1.0f, sx, 1.0f, sy, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,ScaleAnimation.RELATIVE_TO_SELF, 0.5f);

			s.setDuration(400);
			set.addAnimation(s);
			set.setFillAfter(false);
			leftUserFrame.bringToFront();
			tableLayout.invalidate();
			// Called after the panel is raised so that backMenuFrame ends up above it.
			bringTableLayerToFront();
			// The listener's end callback hides the hukum card and starts its flip.
			listener = new Playing2$21(this);
		} else if(callerSeat==bottomRightSeat){
			set = new AnimationSet(true);
			float sx = cardWidth/panelWidthF;
			float sy = cardHeight/panelHeightF;
			ScaleAnimation s = new ScaleAnimation(1.0f, sx, 1.0f, sy, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,ScaleAnimation.RELATIVE_TO_SELF, 0.5f);

			s.setDuration(400);
			set.addAnimation(s);
			set.setFillAfter(false);
			rightUserFrame2.bringToFront();
			tableLayout.invalidate();
			bringTableLayerToFront();
			listener = new Playing2$24(this);
		} else if(callerSeat==topSeat){
			set = new AnimationSet(true);
			float sx = cardWidth/panelWidthF;
			float sy = cardHeight/panelHeightF;
			ScaleAnimation s = new ScaleAnimation(1.0f, sx, 1.0f, sy, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,ScaleAnimation.RELATIVE_TO_SELF, 0.5f);

			s.setDuration(400);
			set.addAnimation(s);
			set.setFillAfter(false);
			topUserFrame.bringToFront();
			tableLayout.invalidate();
			bringTableLayerToFront();
			listener = new Playing2$22(this);
		} else if(callerSeat==bottomSection){
			set = new AnimationSet(true);
			float sx = cardWidth/panelWidthF;
			float sy = cardHeight/panelHeightF;
			ScaleAnimation s = new ScaleAnimation(1.0f, sx, 1.0f, sy, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,ScaleAnimation.RELATIVE_TO_SELF, 0.5f);

			s.setDuration(400);
			set.addAnimation(s);
			set.setFillAfter(false);
			leftUserFrame2.bringToFront();
			tableLayout.invalidate();
			bringTableLayerToFront();
			listener = new Playing2$26(this);
		} else if(callerSeat==rightSeat){
			set = new AnimationSet(true);
			float sx = cardWidth/panelWidthF;
			float sy = cardHeight/panelHeightF;
			ScaleAnimation s = new ScaleAnimation(1.0f, sx, 1.0f, sy, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,ScaleAnimation.RELATIVE_TO_SELF, 0.5f);

			s.setDuration(400);
			set.addAnimation(s);
			set.setFillAfter(false);
			bottomUserFrame.bringToFront();
			tableLayout.invalidate();
			bringTableLayerToFront();
			listener = new Playing2$25(this);
		} else if(callerSeat==mySeat){
			// When this player asked for the trump, the revealed card is added to the hand before
			// the animation set is built.
			gameState.firstSeatCards.add(lastMessage);
			set = new AnimationSet(true);
			float sx = cardWidth/panelWidthF;
			float sy = cardHeight/panelHeightF;
			ScaleAnimation s = new ScaleAnimation(1.0f, sx, 1.0f, sy, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,ScaleAnimation.RELATIVE_TO_SELF, 0.5f);

			s.setDuration(400);
			set.addAnimation(s);
			set.setFillAfter(false);
			rightUserFrame.bringToFront();
			tableLayout.invalidate();
			bringTableLayerToFront();
			set.setAnimationListener(new Animation.AnimationListener(){
				@Override
				public void onAnimationEnd(Animation animation) {
					try
					{Playing2.startCardFlip(Playing2.this);
					}catch(Exception e){ e.printStackTrace(); }
				}
				@Override
				public void onAnimationRepeat(Animation animation) {}
				@Override
				public void onAnimationStart(Animation animation) {}
			});
			middleCard.setVisibility(View.VISIBLE);
			middleCard.startAnimation(set);
			// Returns early because the listener is already attached in this branch. A caller seat
			// matching no branch returns without building any animation.
			return;
		}else{
			return;
		}
		// The listener from the matching seat branch is attached here, and the scale runs on the
		// hukum card at the centre.
		set.setAnimationListener(listener);
		middleCard.setVisibility(View.VISIBLE);
		middleCard.startAnimation(set);
		}
	}
	
	/**
	 * Returns true when the side of seats 1, 3 and 5 has won. Returns false both when the other
	 * side has won and when nobody has yet. mindiCount changes only when a side has won.
	 */
	final boolean checkWinner() {
	    // Sum the tens taken by each side
	    int totalBids = 0, totalTricks = 0;
	
	    try {
	    for (int i = 0; i < bidValues.length; i++) {
	        totalBids += bidValues[i];
	    }
	    // Holding strictly more tens than handSize wins outright. With handSize 2, a total of 3
	    // returns true at once.
	    if (totalBids > handSize) {
	        mindiCount = totalBids;
	        return true;
	    }
	
	    for (int i = 0; i < seatBids.length; i++) {
	        totalTricks += seatBids[i];
	    }
	    if (totalTricks > handSize) {
	        mindiCount = totalTricks;
	        return false;
	    }
	
	    // Exactly handSize tens wins only with at least 7 rounds taken. With handSize 2, totalBids
	    // 2 and bottomScore 7, the result is true, but bottomScore 6 gives no result.
	    if (totalBids >= handSize && bottomScore >=7) {
	        mindiCount = totalBids;
	        return true;
	    } else if (totalTricks >= handSize && handsLost >= 7) {
	        mindiCount = totalTricks;
	        return false;
	    }
	    }catch(Exception e){ e.printStackTrace(); }
	    // With no decision, or after an exception, the result is false and mindiCount keeps its
	    // old value.
	    return false; 
	}
	
	/**
	 * Raises backMenuFrame above whatever panel was just brought forward; any exception is
	 * ignored.
	 */
	private void bringTableLayerToFront() {
		try {
			backMenuFrame.bringToFront();
			tableLayout.invalidate();
		} catch (Exception e) {
		}
	}

	/*
	 * Animates dealing and card play on a six-seat table and makes the moves for bot seats.
	 * animateDeal reads a deal message, slides each seat's dealt card from the table centre to that
	 * seat, then either shows the tutorial prompt or announces who plays first and starts the next
	 * round. playBotCard asks the CardBot for a card based on where the bot sits relative to the
	 * trick's lead seat, counts aces and kings, records suits a seat has shown it lacks, and builds
	 * the play message passed to handleTurnMessage. animatePlay moves a seat's card view toward the
	 * table, and the animating2 flag makes removeCard run once per play. All three read the shared
	 * seat numbers, screen coordinates and gameState, which must be set before any of them runs.
	 */

	/**
	 * Moves the card shown for seat from its view toward bottomCard's position, turning it half a
	 * turn, and removes it when done. The travel is bottomCard's absolute left minus
	 * cardIds[seat], and its absolute top minus boardTopMargin.
	 */
	private void animatePlay(final int seat) {
		tutorialFrame.setVisibility(View.GONE);

		// Set before the animation starts so that the end callback, or the branch with animations
		// off, removes the card exactly once.
		animating2 = true;
		bottomCard.setVisibility(View.GONE);

		String cardPlayed = "";
		// Every code found in the seat's hand updates the images, so if several match, the highest
		// index is what ends up in cardPlayed and on both views.
		for (int i = 0; i < cardCodes.length; i++) {

			if (gameState.firstSeatCards.get(seat).contains((cardCodes[i]))) {
				cardPlayed = (cardCodes[i]);
				// The trump image set is used when the seat's hand contains the trumpSuit value;
				// otherwise the card back images are used.
				if (gameState.firstSeatCards.get(seat).contains(gameState.trumpSuit)) {
					cardViews[seat].setImageResource(trumpCardImages[i]);
					bottomCard.setBackgroundResource(trumpCardImages[i]);
				} else {
					cardViews[seat].setImageResource(cardBackIds[i]);
					bottomCard.setBackgroundResource(cardBackIds[i]);
				}
				// hukum "N" means no suit has been led yet, so the first card played sets it to
				// the part of its code before the first hyphen.
				if (gameState.leadSuit.equals("N")) {
					String[] spbcut = cardCodes[i].split("-");
					gameState.leadSuit = spbcut[0];
				}
			}
		}

		AnimationSet ams2 = new AnimationSet(true);

		RotateAnimation rotateAnim2 = new RotateAnimation(0, 180,
				Animation.RELATIVE_TO_SELF, (float) 0.5,
				Animation.RELATIVE_TO_SELF, (float) 0.5);
		// The 50 ms offset with a duration of animDuration - 50 makes the rotation end with the
		// translation; with animDuration 500 it runs from 50 to 500 ms.
		rotateAnim2.setStartOffset(50);
		rotateAnim2.setDuration(animDuration - 50);
		ams2.addAnimation(rotateAnim2);

		float storedValue2 = (getAbsoluteLeft(bottomCard) - (cardIds[seat]));
		float storedValue2h = (getAbsoluteTop(bottomCard) - boardTopMargin);

		new StringBuilder("WWWWWWWWWWWWWWWWW HHHHHHHHHHHHHHH:: ").append(canPlayCard(cardPlayed));

		// A card that canPlayCard accepts gets a translation that holds its end position and a
		// brief pop: it grows to 1.1 over 400 ms, then shrinks back from 600 to 700 ms. Any other
		// card only translates.
		if (canPlayCard(cardPlayed)) {
			TranslateAnimation anim = new TranslateAnimation(0,
					storedValue2, 0,
					storedValue2h);
			anim.setDuration(animDuration);
			anim.setFillAfter(true);
			ams2.addAnimation(anim);

			ScaleAnimation ska = new ScaleAnimation(1, 1.1f, 1, 1.1f,
					Animation.RELATIVE_TO_SELF, (float) 0.5,
					Animation.RELATIVE_TO_SELF, (float) 0.5);
			ska.setDuration(400);
			ska.setFillAfter(true);
			ams2.addAnimation(ska);

			ska = new ScaleAnimation(1.1f, 1f, 1.1f, 1f,
					Animation.RELATIVE_TO_SELF, (float) 0.5,
					Animation.RELATIVE_TO_SELF, (float) 0.5);
			ska.setDuration(100);
			ska.setStartOffset(600);
			ska.setFillAfter(true);
			ams2.addAnimation(ska);
		} else {
			TranslateAnimation anim = new TranslateAnimation(0,
					storedValue2, 0,
					storedValue2h);
			anim.setDuration(animDuration);
			ams2.addAnimation(anim);
		}
		ams2.setFillAfter(false);

		// With animations off, no end callback will fire, so the flag is cleared and the card
		// removed here.
		if (animationsEnabled)
			cardViews[seat].startAnimation(ams2);
		else if (animating2) {
			animating2 = false;
			removeCard(seat);
		}
		// Halfway through the move the card view is raised and the table redrawn so the moving
		// card draws above the other views; any error is ignored.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					cardViews[seat].bringToFront();
					tableLayout2.invalidate();

					bringTableLayerToFront();
				} catch (Exception e) {
				}
			}
		}, animDuration / 2);
		bringSeatCardsToFront();
		ams2.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The flag check stops a second removal if the card was already removed in the
				// branch with animations off.
				try {
					if (animating2) {
						animating2 = false;

						removeCard(seat);
					}
				} catch (Exception e) {
				}
			}
		});
	}

	/**
	 * Hides all card views through setCardsVisible(false).
	 */
	static void hideCards(Playing2 playing) {
		playing.setCardsVisible(false);
	}

	// Lets the bot at the given seat choose a card and sends the play to the server
	static void playBotCard(Playing2 playing, int seat) {
		try {
			JSONObject message = new JSONObject();
			message.put("seat", seat);
			// section is sent as "hs" only when gameType is "K" and no trump is set yet.
			int section = playing.findSectionOf(playing.gameState.leadSuit, seat);
			CardBot bot = playing.gameState.bot;
			// Stays "N" when seat matches none of the five bot seats handled below, or when the
			// lead seat matches none of the branches.
			String card = "N";
			// The bot's choice depends on how many players came before it in this trick
			if (seat == bot.state.sixthSeat) {
				// In each branch the bot leads or plays second through sixth. From third place on,
				// void records of seats that played earlier are passed to considerVoids first. In
				// fourth and sixth place, playAgainstVoid runs if hasVoid reports a void for
				// another seat. For example, seat sixthSeat with leadSeat thirdSeat considers
				// bottomRightSeatVoids, may call playAgainstVoid for topSeatVoids, then uses
				// playFourth.
				if (bot.state.leadSeat == bot.state.sixthSeat) {
					card = bot.leadCard(bot.state.sixthHand);
				} else if (bot.state.leadSeat == bot.state.fifthSeat) {
					card = bot.playSecond(bot.state.sixthHand);
				} else if (bot.state.leadSeat == bot.state.fourthSeat) {
					bot.considerVoids(bot.state.bottomRightSeatVoids);
					card = bot.playThird(bot.state.sixthHand);
				} else if (bot.state.leadSeat == bot.state.thirdSeat) {
					bot.considerVoids(bot.state.bottomRightSeatVoids);
					if (bot.hasVoid(bot.state.topSeatVoids)) {
						bot.playAgainstVoid();
					}
					card = bot.playFourth(bot.state.sixthHand);
				} else if (bot.state.leadSeat == bot.state.secondSeat) {
					bot.considerVoids(bot.state.bottomRightSeatVoids);
					bot.considerVoids(bot.state.bottomSectionVoids);
					card = bot.playFifth(bot.state.sixthHand);
				} else if (bot.state.leadSeat == bot.state.firstSeat) {
					bot.considerVoids(bot.state.bottomRightSeatVoids);
					bot.considerVoids(bot.state.bottomSectionVoids);
					if (bot.hasVoid(bot.state.rightSeatVoids)) {
						bot.playAgainstVoid();
					}
					card = bot.playSixth(bot.state.sixthHand);
				}
			} else if (seat == bot.state.fourthSeat) {
				if (bot.state.leadSeat == bot.state.fourthSeat) {
					card = bot.leadCard(bot.state.fourthHand);
				} else if (bot.state.leadSeat == bot.state.thirdSeat) {
					card = bot.playSecond(bot.state.fourthHand);
				} else if (bot.state.leadSeat == bot.state.secondSeat) {
					bot.considerVoids(bot.state.bottomSectionVoids);
					card = bot.playThird(bot.state.fourthHand);
				} else if (bot.state.leadSeat == bot.state.firstSeat) {
					bot.considerVoids(bot.state.bottomSectionVoids);
					if (bot.hasVoid(bot.state.rightSeatVoids)) {
						bot.playAgainstVoid();
					}
					card = bot.playFourth(bot.state.fourthHand);
				} else if (bot.state.leadSeat == bot.state.sixthSeat) {
					bot.considerVoids(bot.state.bottomSectionVoids);
					bot.considerVoids(bot.state.mySeatVoids);
					card = bot.playFifth(bot.state.fourthHand);
				} else if (bot.state.leadSeat == bot.state.fifthSeat) {
					bot.considerVoids(bot.state.bottomSectionVoids);
					bot.considerVoids(bot.state.mySeatVoids);
					if (bot.hasVoid(bot.state.leftSeatVoids)) {
						bot.playAgainstVoid();
					}
					card = bot.playSixth(bot.state.fourthHand);
				}
			} else if (seat == bot.state.secondSeat) {
				if (bot.state.leadSeat == bot.state.secondSeat) {
					card = bot.leadCard(bot.state.secondHand);
				} else if (bot.state.leadSeat == bot.state.firstSeat) {
					card = bot.playSecond(bot.state.secondHand);
				} else if (bot.state.leadSeat == bot.state.sixthSeat) {
					bot.considerVoids(bot.state.mySeatVoids);
					card = bot.playThird(bot.state.secondHand);
				} else if (bot.state.leadSeat == bot.state.fifthSeat) {
					bot.considerVoids(bot.state.mySeatVoids);
					if (bot.hasVoid(bot.state.leftSeatVoids)) {
						bot.playAgainstVoid();
					}
					card = bot.playFourth(bot.state.secondHand);
				} else if (bot.state.leadSeat == bot.state.fourthSeat) {
					bot.considerVoids(bot.state.mySeatVoids);
					bot.considerVoids(bot.state.bottomRightSeatVoids);
					card = bot.playFifth(bot.state.secondHand);
				} else if (bot.state.leadSeat == bot.state.thirdSeat) {
					bot.considerVoids(bot.state.mySeatVoids);
					bot.considerVoids(bot.state.bottomRightSeatVoids);
					if (bot.hasVoid(bot.state.topSeatVoids)) {
						bot.playAgainstVoid();
					}
					card = bot.playSixth(bot.state.secondHand);
				}
			} else if (seat == bot.state.fifthSeat) {
				if (bot.state.leadSeat == bot.state.fifthSeat) {
					card = bot.leadCard(bot.state.fifthHand);
				} else if (bot.state.leadSeat == bot.state.fourthSeat) {
					card = bot.playSecond(bot.state.fifthHand);
				} else if (bot.state.leadSeat == bot.state.thirdSeat) {
					bot.considerVoids(bot.state.topSeatVoids);
					card = bot.playThird(bot.state.fifthHand);
				} else if (bot.state.leadSeat == bot.state.secondSeat) {
					bot.considerVoids(bot.state.topSeatVoids);
					if (bot.hasVoid(bot.state.bottomSectionVoids)) {
						bot.playAgainstVoid();
					}
					card = bot.playFourth(bot.state.fifthHand);
				} else if (bot.state.leadSeat == bot.state.firstSeat) {
					bot.considerVoids(bot.state.topSeatVoids);
					bot.considerVoids(bot.state.rightSeatVoids);
					card = bot.playFifth(bot.state.fifthHand);
				} else if (bot.state.leadSeat == bot.state.sixthSeat) {
					bot.considerVoids(bot.state.topSeatVoids);
					bot.considerVoids(bot.state.rightSeatVoids);
					if (bot.hasVoid(bot.state.mySeatVoids)) {
						bot.playAgainstVoid();
					}
					card = bot.playSixth(bot.state.fifthHand);
				}
			} else if (seat == bot.state.thirdSeat) {
				if (bot.state.leadSeat == bot.state.thirdSeat) {
					card = bot.leadCard(bot.state.thirdHand);
				} else if (bot.state.leadSeat == bot.state.secondSeat) {
					card = bot.playSecond(bot.state.thirdHand);
				} else if (bot.state.leadSeat == bot.state.firstSeat) {
					bot.considerVoids(bot.state.rightSeatVoids);
					card = bot.playThird(bot.state.thirdHand);
				} else if (bot.state.leadSeat == bot.state.sixthSeat) {
					bot.considerVoids(bot.state.rightSeatVoids);
					if (bot.hasVoid(bot.state.mySeatVoids)) {
						bot.playAgainstVoid();
					}
					card = bot.playFourth(bot.state.thirdHand);
				} else if (bot.state.leadSeat == bot.state.fifthSeat) {
					bot.considerVoids(bot.state.rightSeatVoids);
					bot.considerVoids(bot.state.leftSeatVoids);
					card = bot.playFifth(bot.state.thirdHand);
				} else if (bot.state.leadSeat == bot.state.fourthSeat) {
					bot.considerVoids(bot.state.rightSeatVoids);
					bot.considerVoids(bot.state.leftSeatVoids);
					if (bot.hasVoid(bot.state.bottomRightSeatVoids)) {
						bot.playAgainstVoid();
					}
					card = bot.playSixth(bot.state.thirdHand);
				}
			}

			// Count aces (14) and kings (13) played, per suit
			if (getCardRank(card) == 14) {
				if (getCardSuit(card).equals("K")) {
					playing.aceCountK++;
				} else if (getCardSuit(card).equals("S")) {
					playing.aceCountS++;
				} else if (getCardSuit(card).equals("F")) {
					playing.aceCountF++;
				} else if (getCardSuit(card).equals("L")) {
					playing.aceCountL++;
				}
			} else if (getCardRank(card) == 13) {
				if (getCardSuit(card).equals("K")) {
					playing.kingCountK++;
				} else if (getCardSuit(card).equals("S")) {
					playing.kingCountS++;
				} else if (getCardSuit(card).equals("F")) {
					playing.kingCountF++;
				} else if (getCardSuit(card).equals("L")) {
					playing.kingCountL++;
				}
			}

			// A seat that plays trump off the current suit cannot follow that suit
			if (!playing.gameState.leadSuit.equals(getCardSuit(card))
					&& getCardSuit(card).equals(playing.gameState.trumpSuit)) {
				String currentSuit = playing.gameState.leadSuit;
				// Seats are matched against this activity's seat numbers, and voids go into
				// gameState's lists, not into the bot's state.
				if (seat == playing.mySeat) {
					markSuit(playing.gameState.mySeatVoids, currentSuit);
				} else if (seat == playing.leftSeat) {
					markSuit(playing.gameState.leftSeatVoids, currentSuit);
				} else if (seat == playing.bottomRightSeat) {
					markSuit(playing.gameState.bottomRightSeatVoids, currentSuit);
				} else if (seat == playing.rightSeat) {
					markSuit(playing.gameState.rightSeatVoids, currentSuit);
				} else if (seat == playing.bottomSection) {
					markSuit(playing.gameState.bottomSectionVoids, currentSuit);
				} else if (seat == playing.topSeat) {
					markSuit(playing.gameState.topSeatVoids, currentSuit);
				}
			}

			// The message carries seat, card, hs, hukam and cs.
			message.put("card", card);
			String hukam;
			// Only when gameType is "K" and trumpSuit is still "N" does hs carry the section;
			// hukam is then the card's suit if section is 1, and "N" otherwise. In every other
			// case hs is 0 and hukam is "N".
			if (playing.gameType.equals("K") && playing.gameState.trumpSuit.equals("N")) {
				message.put("hs", section);
				hukam = section == 1 ? getCardSuit(card) : "N";
			} else {
				message.put("hs", 0);
				hukam = "N";
			}
			message.put("hukam", hukam);
			// cs is the suit in play: the current hukum, or this card's suit when nothing has been
			// led yet.
			message.put("cs", playing.gameState.leadSuit.equals("N") ? getCardSuit(card)
					: playing.gameState.leadSuit);
			JSONObject packet = new JSONObject();
			// Wrapped under "data", the same key animateDeal reads from incoming messages.
			packet.put("data", message);
			new StringBuilder("WWWWWWWWWWWW SEND TRANSFER CARD::: ").append(packet.toString());
			if (!playing.gameOver) {
				playing.handleTurnMessage(packet.toString());
			}
		} catch (Exception e) {
			// Any JSON or bot error is printed, and no play is passed on for this seat.
			e.printStackTrace();
		}
	}

	/**
	 * Reads {"data": {"W": first player seat, "card": [...]}} and animates one dealt card to each
	 * of the six seats.
	 */
	private void animateDeal(String data) {
		try {
			tableLayout2.setVisibility(View.VISIBLE);

			JSONObject idata = new JSONObject(data).getJSONObject("data");
			// Final so the delayed announcement below can read it.
			final int firstWinner = idata.getInt("W");
			JSONArray suffled = idata.getJSONArray("card");
			// Seats are numbered from 1 and the card array from 0; for example, mySeat 3 reads
			// index 2.
			String card1 = suffled.getString(mySeat - 1);
			String card2 = suffled.getString(leftSeat - 1);
			String card3 = suffled.getString(bottomRightSeat - 1);
			String card4 = suffled.getString(topSeat - 1);
			String card5 = suffled.getString(rightSeat - 1);
			String card6 = suffled.getString(bottomSection - 1);

			// Each seat's view is shown, then gets the back image whose code matches its dealt
			// card; a card with no matching code leaves that view's background unchanged.
			setCardsVisible(true);
			for (int i = 0; i < cardCodes.length; i++) {
				if (card1.equals(cardCodes[i]))
					bottomCardTurn.setBackgroundResource(cardBackIds[i]);
				if (card2.equals(cardCodes[i]))
					leftCardTurn.setBackgroundResource(cardBackIds[i]);
				if (card3.equals(cardCodes[i]))
					leftCardTurn2.setBackgroundResource(cardBackIds[i]);
				if (card4.equals(cardCodes[i]))
					topCardTurn.setBackgroundResource(cardBackIds[i]);
				if (card5.equals(cardCodes[i]))
					rightCardTurn.setBackgroundResource(cardBackIds[i]);
				if (card6.equals(cardCodes[i]))
					rightCardTurn2.setBackgroundResource(cardBackIds[i]);
			}
			// Each translation is the seat's target minus the centre; for example, pileTopY 100
			// with centerY 400 moves the top seat's card up 300 pixels.
			float storedValue5 = (pileTopY - centerY);
			TranslateAnimation anim2 = new TranslateAnimation(0, 0, 0,
					storedValue5);
			// Fill-after keeps each dealt card at its seat once the 250 ms move ends.
			anim2.setFillAfter(true);
			anim2.setDuration(250);

			float storedValue4 = (seatLeftX - centerX);
			float storedValue4h = (dealtSlotA - centerY);
			TranslateAnimation anim4 = new TranslateAnimation(0,
					storedValue4, 0,
					storedValue4h);
			anim4.setFillAfter(true);
			anim4.setDuration(250);

			float storedValue6 = (bottomRightHandSize - centerX);
			float storedValue6h = (dealtSlotE - centerY);
			TranslateAnimation anim6 = new TranslateAnimation(0,
					storedValue6, 0,
					storedValue6h);
			anim6.setFillAfter(true);
			anim6.setDuration(250);

			float storedValue7 = (handOffset - centerX);
			float storedValue7h = (cardWidth3 - centerY);
			TranslateAnimation anim7 = new TranslateAnimation(0,
					storedValue7, 0,
					storedValue7h);
			anim7.setFillAfter(true);
			anim7.setDuration(250);

			float storedValue8 = (cardHeight3 - centerX);
			float storedValue8h = (sideTopRight - centerY);
			TranslateAnimation anim8 = new TranslateAnimation(0,
					storedValue8, 0,
					storedValue8h);
			anim8.setFillAfter(true);
			anim8.setDuration(250);

			float storedValue9 = (centerLeft - centerX);
			float storedValue9h = (centerTop - centerY);
			TranslateAnimation anim9 = new TranslateAnimation(0,
					storedValue9, 0,
					storedValue9h);
			anim9.setFillAfter(true);
			anim9.setDuration(250);

			// View to seat: S is topSeat, T leftSeat, V bottomRightSeat, U rightSeat, W
			// bottomSection, and bottomCardTurn mySeat.
			topCardTurn.startAnimation(anim2);
			leftCardTurn.startAnimation(anim4);
			leftCardTurn2.startAnimation(anim6);
			rightCardTurn.startAnimation(anim8);
			rightCardTurn2.startAnimation(anim7);
			bottomCardTurn.startAnimation(anim9);

			// The tutorial blinks the bottom marker after 250 ms, shows the hide-card prompt at
			// 2000 ms and sets tutorialNextStep to 11; this branch does not call startNextRound.
			if (tutorialMode) {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						try {
							winnerAnimBottom.startAnimation(winnerUserAnimation);

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, 250);

				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						try {
							tutorialFrame.setVisibility(View.VISIBLE);
							tutorialButton.setVisibility(View.GONE);
							tutorialText.setText("Congratulation! You are the winner! You get a chance to hide HUKUM card.");
							tutorialButton.setVisibility(View.VISIBLE);
							tutorialButton.setEnabled(true);
							tutorialNextStep = 11;

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, 2000);
			}

			else {
				// After 750 ms the status names the first player and blinks that seat's marker.
				// The marker for each seat is as coded: leftSeat uses animCardTop, topSeat uses
				// animCardLeft, bottomRightSeat uses animCardRightTop and bottomSection uses
				// animCardLeftTop.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						try {
							statusText.setVisibility(View.VISIBLE);

							if (firstWinner == leftSeat) {
								statusText.setText(gameSettings
										.get("left_user_name")
										+ " will take first turn.");
								winnerAnimLeft.setVisibility(View.VISIBLE);
								winnerAnimLeft.startAnimation(winnerUserAnimation);
							} else if (firstWinner == rightSeat) {
								statusText.setText(gameSettings
										.get("right_user_name")
										+ " will take first turn.");
								winnerAnimRight.startAnimation(winnerUserAnimation);
							} else if (firstWinner == mySeat) {
								statusText.setText(gameSettings
										.get("bottom_user_name")
										+ " will take first turn.");
								winnerAnimBottom.startAnimation(winnerUserAnimation);
							} else if (firstWinner == topSeat) {
								statusText.setText(gameSettings
										.get("top_user_name")
										+ " will take first turn.");
								winnerAnimTop.startAnimation(winnerUserAnimation);
							} else if (firstWinner == bottomRightSeat) {
								statusText.setText(gameSettings
										.get("left_user_name2")
										+ " will take first turn.");
								winnerAnimLeft2
										.startAnimation(winnerUserAnimation);
							} else if (firstWinner == bottomSection) {
								statusText.setText(gameSettings
										.get("right_user_name2")
										+ " will take first turn.");
								winnerAnimRight2
										.startAnimation(winnerUserAnimation);
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, 750);
				// Called at once, without waiting for the 750 ms announcement.
				startNextRound();
			}

		} catch (Exception e) {
			// A malformed deal message stops the deal here and is only printed.
			e.printStackTrace();
		}

	}

	/*
	 * Sizes and places every view of a card-table screen from gameConfig.baseWidth and baseHeight,
	 * treating them as a 1280 by 720 reference canvas so each size or margin is a reference number
	 * rescaled with integer arithmetic. layoutViews reads views and arrays already held in the
	 * activity's fields, assigns them LayoutParams, builds five rows of hidden small-card ImageViews,
	 * and prepares six 500 ms TranslateAnimations that all end by re-centring animatedCard and
	 * starting endAnimation. It also stores derived coordinates such as centerX, centerY,
	 * centerOffsetX, rightOffsetX and the card fan positions in fields for other code to read.
	 * gameConfig, every view field and all arrays must be set before it runs, and because it adds
	 * views to the hand rows, a second call adds a second set.
	 */
	/**
	 * Activity that is also its own click listener; the layout code works only on fields, so every
	 * view and array field must be assigned before layoutViews runs or a NullPointerException stops
	 * the layout part way.
	 */

	/**
	 * Runs once after the views exist: computes each size from the base dimensions, applies it,
	 * fills several coordinate fields, creates the slide animations with their end listeners and
	 * builds the small-card rows.
	 */
	private void layoutViews()
    {
        // Scales baseWidth against 720 rather than 1280: at 1920 wide this is 346, and the second
        // value keeps a 70:130 ratio of it, 186.
        int hudTopSectionHeight = gameConfig.baseWidth * 130 / 720;
        int hudTopSectionHeight2 = hudTopSectionHeight * 70 / 130;
        int facebookButtonHeight = gameConfig.baseWidth * 650 / 1280;
        int facebookButtonWidth = facebookButtonHeight * 300 / 650;
        // The first LayoutParams argument is the width, so adsUnitTag gets facebookButtonHeight,
        // 975 at 1920 wide, as its width and facebookButtonWidth, 450, as its height, centred.
        LayoutParams svs = new LayoutParams(facebookButtonHeight, facebookButtonWidth,
                Gravity.CENTER);
        this.adsUnitTag.setLayoutParams(svs);
        // Stored reference positions; each multiplies first and divides last so truncation loses
        // under one pixel, e.g. pileLeftX = 1920 * 567 / 1280 = 850 and pileTopY = 1080 * 143 /
        // 720 = 214.
        this.pileLeftX = gameConfig.baseWidth * 567 / 1280;
        this.pileTopY = gameConfig.baseHeight * 143 / 720;
        this.centerLeft = gameConfig.baseWidth * 567 / 1280;
        this.centerTop = gameConfig.baseHeight * 536 / 720;
        this.seatLeftX = gameConfig.baseWidth * 273 / 1280;
        this.dealtSlotA = gameConfig.baseHeight * 296 / 720;
        this.bottomRightHandSize = gameConfig.baseWidth * 273 / 1280;
        this.dealtSlotE = gameConfig.baseHeight * 110 / 720;
        // cardHeight3 and handOffset scale with baseWidth and cardWidth3 with baseHeight, whatever
        // the names say; at 1920 by 1080 these are 1305, 1305 and 513.
        this.cardHeight3 = gameConfig.baseWidth * 870 / 1280;
        this.cardWidth3 = gameConfig.baseHeight * 342 / 720;
        this.handOffset = gameConfig.baseWidth * 870 / 1280;
        this.sideTopRight = gameConfig.baseHeight * 156 / 720;
        // Table card is 130 reference pixels wide with height kept at 178:130; at 1920 wide cardW
        // = 195 and cardH = 195 * 178 / 130 = 267.
        int cardW = gameConfig.baseWidth * 130 / 1280;
        int cardH = cardW * 178 / 130;
        this.cardHeight = cardH;
        this.cardWidth = cardW;
        int halfScreenW = gameConfig.baseWidth / 2;
        int halfCardW = cardW / 2;
        // Left edge that centres one card horizontally: 960 - 97 = 863 at 1920 wide.
        int centerCardLeft = halfScreenW - halfCardW;
        LayoutParams bottomCardParams = new LayoutParams(cardW, cardH);
        bottomCardParams.leftMargin = centerCardLeft;
        // 1080 * 347 / 720 = 520.5, truncated to 520 by integer division.
        bottomCardParams.topMargin = gameConfig.baseHeight * 347 / 720;
        this.bottomCard.setLayoutParams(bottomCardParams);
        LayoutParams paramsH = new LayoutParams(cardW, cardH);
        // The chained assignment also keeps the left column x for cardImageJ; it offsets by cardH,
        // not cardW: 863 + 97 - 267 = 693.
        int leftColumnX = paramsH.leftMargin = centerCardLeft + halfCardW - cardH;
        paramsH.topMargin = gameConfig.baseHeight * 315 / 720;
        this.cardImageH.setLayoutParams(paramsH);
        LayoutParams paramsJ = new LayoutParams(cardW, cardH);
        paramsJ.leftMargin = leftColumnX;
        paramsJ.topMargin = gameConfig.baseHeight * 200 / 720;
        this.cardImageJ.setLayoutParams(paramsJ);
        LayoutParams paramsF = new LayoutParams(cardW, cardH);
        paramsF.topMargin = gameConfig.baseHeight * 167 / 720;
        paramsF.leftMargin = centerCardLeft;
        this.cardImageF.setLayoutParams(paramsF);
        LayoutParams paramsG = new LayoutParams(cardW, cardH);
        // Right column x is the centred card's right edge, 863 + 195 = 1058; bottomHukamImage
        // reuses it higher up at 200/720 of the height.
        int rightColumnX = paramsG.leftMargin = centerCardLeft + cardW;
        paramsG.topMargin = gameConfig.baseHeight * 315 / 720;
        this.cardImageG.setLayoutParams(paramsG);
        LayoutParams hukamParams = new LayoutParams(cardW, cardH);
        hukamParams.leftMargin = rightColumnX;
        hukamParams.topMargin = gameConfig.baseHeight * 200 / 720;
        this.bottomHukamImage.setLayoutParams(hukamParams);
        LayoutParams paramsM = new LayoutParams(cardW, cardH);
        // Side cards sit at fixed fractions of the screen: leftCardLeft and bottomCardView near the
        // left edge, leftCardLeft2 and rightCardRight2 at x = 1005/1280 of the width.
        paramsM.leftMargin = gameConfig.baseWidth * 70 / 1280;
        paramsM.topMargin = gameConfig.baseHeight * 300 / 720;
        this.leftCardLeft.setLayoutParams(paramsM);
        LayoutParams bottomCardViewParams = new LayoutParams(cardW, cardH);
        bottomCardViewParams.leftMargin = gameConfig.baseWidth * 90 / 1280;
        bottomCardViewParams.topMargin = gameConfig.baseHeight * 130 / 720;
        this.bottomCardView.setLayoutParams(bottomCardViewParams);
        LayoutParams paramsN = new LayoutParams(cardW, cardH);
        paramsN.leftMargin = gameConfig.baseWidth * 1005 / 1280;
        paramsN.topMargin = gameConfig.baseHeight * 310 / 720;
        this.leftCardLeft2.setLayoutParams(paramsN);
        LayoutParams paramsP = new LayoutParams(cardW, cardH);
        paramsP.leftMargin = gameConfig.baseWidth * 1005 / 1280;
        paramsP.topMargin = gameConfig.baseHeight * 140 / 720;
        this.rightCardRight2.setLayoutParams(paramsP);
        LayoutParams bottomRightParams = new LayoutParams(cardW, cardH);
        bottomRightParams.leftMargin = gameConfig.baseWidth / 2 - halfCardW;
        double cardWD = cardW;
        // A negative top margin pushes this card above the parent's top: -(195 / 1.2) gives -162,
        // leaving 105 of its 267 pixels on screen.
        bottomRightParams.topMargin = (int) -(cardWD / 1.2);
        this.bottomRightCardView.setLayoutParams(bottomRightParams);
        double screenW = gameConfig.baseWidth;
        // The fan starts at a 5.3th of the width, 362 at 1920 wide; each further slot is cardW /
        // 1.8, about 108 pixels, to the right, so neighbouring cards overlap.
        int fanStart = (int) (screenW / 5.3);
        this.cardIds[0] = fanStart;
        for (int fanIndex = 1; fanIndex < this.cardIds.length; fanIndex++)
        {
            double firstLeft = this.cardIds[0];
            double step = fanIndex;
            // Each slot is computed from slot 0 rather than from the previous slot, so truncation
            // does not accumulate: slot 12 = (int)(362 + 12 * 108.33) = 1662.
            this.cardIds[fanIndex] = (int) (firstLeft + step * (cardWD / 1.8));
        }
        // Centres one card over the 13-card fan: the fan spans 362 to 1662 + 195 = 1857, its
        // midpoint is 362 + 747 = 1109, and subtracting half a card gives 1012.
        this.fanStartLeft = fanStart + (this.cardIds[12] + cardW - fanStart) / 2 - halfCardW;
        // 1080 - 267 + 38 = 851, so the fan's bottom edge lies 38 pixels below the screen.
        this.boardTopMargin = gameConfig.baseHeight - cardH + cardH / 7;
        // The loop runs over cardViews, so cardIds, cardOffsets[0] and cardRotations[0] must be at
        // least as long or an ArrayIndexOutOfBoundsException ends the layout.
        for (int fanIndex = 0; fanIndex < this.cardViews.length; fanIndex++)
        {
            LayoutParams p = new LayoutParams(cardW, cardH);
            p.leftMargin = this.cardIds[fanIndex];
            // The offset is in 720ths of a card height: an offset of 72 lowers that card by 72 *
            // 267 / 720 = 26 pixels.
            p.topMargin = this.boardTopMargin + this.cardOffsets[0][fanIndex] * cardH / 720;
            this.cardViews[fanIndex].setRotation(this.cardRotations[0][fanIndex]);
            this.cardViews[fanIndex].setLayoutParams(p);
        }
        this.centerX = gameConfig.baseWidth / 2 - halfCardW;
        int middleY = gameConfig.baseHeight / 2;
        int halfCardH = cardH / 2;
        this.centerY = middleY - halfCardH;
        // (1080 - 267) / 2 + 267 - 133 = 406 + 134 = 540, which is the screen's vertical middle,
        // so a card placed at centerY hangs just below the middle line.
        this.centerY = (gameConfig.baseHeight - cardH) / 2 + cardH - halfCardH;
        LayoutParams adLayout = new LayoutParams(cardW, cardH);
        adLayout.leftMargin = this.centerX;
        // The same params instance goes to cardImageQ, middleCard2 and flipCard, so editing its
        // margins later moves all three; its top is raised from centerY by scaleWidth(78).
        adLayout.topMargin = this.centerY - this.scaleWidth(78);
        this.cardImageQ.setLayoutParams(adLayout);
        this.middleCard2.setLayoutParams(adLayout);
        this.flipCard.setLayoutParams(adLayout);
        // Six views share one params object at exactly (centerX, centerY) and all show the
        // back_card background, so they stack into one pile.
        LayoutParams roomAdLayout = new LayoutParams(cardW, cardH);
        roomAdLayout.leftMargin = this.centerX;
        roomAdLayout.topMargin = this.centerY;
        this.topCardTurn.setLayoutParams(roomAdLayout);
        this.leftCardTurn.setLayoutParams(roomAdLayout);
        this.leftCardTurn2.setLayoutParams(roomAdLayout);
        this.rightCardTurn.setLayoutParams(roomAdLayout);
        this.rightCardTurn2.setLayoutParams(roomAdLayout);
        this.bottomCardTurn.setLayoutParams(roomAdLayout);
        this.topCardTurn.setBackgroundResource(R.drawable.back_card);
        this.leftCardTurn.setBackgroundResource(R.drawable.back_card);
        this.rightCardTurn.setBackgroundResource(R.drawable.back_card);
        this.leftCardTurn2.setBackgroundResource(R.drawable.back_card);
        this.rightCardTurn2.setBackgroundResource(R.drawable.back_card);
        this.bottomCardTurn.setBackgroundResource(R.drawable.back_card);
        // The animated box is 514 reference pixels wide at a 265:514 aspect, 771 by 397 at 1920 by
        // 1080.
        int winWidth = gameConfig.baseWidth * 514 / 1280;
        int winHeight = winWidth * 265 / 514;
        LayoutParams winParams = new LayoutParams(winWidth, winHeight);
        // These params carry no gravity or margins, so animatedCard rests at the parent's top-left
        // and the pixel deltas of the TranslateAnimations below act as positions measured from
        // that corner.
        this.animatedCard.setLayoutParams(winParams);
        int sideMargin = cardW / 10;
        int screenMidX = gameConfig.baseWidth / 2;
        int halfWinWidth = winWidth / 2;
        float dealFromY = gameConfig.baseHeight - halfCardH;
        float dealToY = gameConfig.baseHeight / 2 - winHeight / 2;
        // Slides from near the bottom-left, (133 + 19, 947), to where the 771 by 397 box is
        // centred, (960 - 385, 540 - 198) = (575, 342); its x start uses halfCardH plus the side
        // margin.
        this.slideAnimationI = new TranslateAnimation(halfCardH + sideMargin, screenMidX - halfWinWidth, dealFromY, dealToY);
        this.slideAnimationI.setDuration(500L);
        // The other five slides all end where a 378-wide box, 567 by 381 at 1920 wide, would be
        // centred: midLeft = 960 - 283 = 677 and midTop = 540 - 190 = 350.
        int midWidth = gameConfig.baseWidth * 378 / 1280;
        int midHeight = midWidth * 254 / 378;
        float midLeft = gameConfig.baseWidth / 2 - midWidth / 2;
        float midTop = gameConfig.baseHeight / 2 - midHeight / 2;
        float topFromX = gameConfig.baseWidth / 2 - halfWinWidth;
        // Starts at the top centre: x = 575 and y = halfCardH = 133.
        this.slideAnimationH = new TranslateAnimation(topFromX, midLeft, halfCardH, midTop);
        // A failure to set the duration only prints a stack trace; building the rest of the layout
        // continues.
        try
        {
            this.slideAnimationH.setDuration(500L);
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
        }
        float leftFromX = gameConfig.baseWidth * 90 / 1280;
        float leftFromY = gameConfig.baseHeight * 320 / 720;
        // Starts from the left seat area, (135, 480) at 1920 by 1080.
        this.slideAnimationG = new TranslateAnimation(leftFromX, midLeft, leftFromY, midTop);
        try
        {
            this.slideAnimationG.setDuration(500L);
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
        }
        float leftTopFromX = gameConfig.baseWidth * 90 / 1280;
        float leftTopFromY = gameConfig.baseHeight * 173 / 720;
        // Starts from the upper-left seat area, (135, 259), where 1080 * 173 / 720 = 259.5
        // truncates to 259.
        this.slideK = new TranslateAnimation(leftTopFromX, midLeft, leftTopFromY, midTop);
        try
        {
            this.slideK.setDuration(500L);
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
        }
        float rightFromX = gameConfig.baseWidth - winWidth;
        float rightFromY = gameConfig.baseHeight * 300 / 720;
        // Starts from the right seat area: x = 1920 - 771 = 1149 keeps the whole box on screen, y
        // = 450.
        this.slideAnimationJ = new TranslateAnimation(rightFromX, midLeft, rightFromY, midTop);
        try
        {
            this.slideAnimationJ.setDuration(500L);
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
        }
        float rightTopFromX = gameConfig.baseWidth - winWidth;
        float rightTopFromY = gameConfig.baseHeight * 173 / 720;
        // Starts from the upper-right seat area, (1149, 259), mirroring slideK.
        this.slideL = new TranslateAnimation(rightTopFromX, midLeft, rightTopFromY, midTop);
        try
        {
            this.slideL.setDuration(500L);
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
        }
        // One final centred params object is captured by all six listeners, so the card ends in
        // the middle whichever slide ran.
        final LayoutParams cardLayoutParams = new LayoutParams(winWidth, winHeight, Gravity.CENTER);
        // Six listeners with the same body follow; a change to the end behaviour has to be made in
        // each of them.
        this.slideAnimationI.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public final void onAnimationEnd(Animation animation)
            {
                try
                {
                    // The finished slide is detached first, then the centred params replace the
                    // top-left ones so the card stays in the middle instead of returning to its
                    // resting corner, and endAnimation plays from there.
                    if (Playing2.this.animatedCard.getAnimation() != null)
                    {
                        Playing2.this.animatedCard.clearAnimation();
                    }

                    Playing2.this.animatedCard.setLayoutParams(cardLayoutParams);
                    Playing2.this.animatedCard.startAnimation(Playing2.this.mindiScaleDownAnimation);
                }
                catch (Exception e2)
                {
                    e2.printStackTrace();
                }
            }

            @Override
            public final void onAnimationRepeat(Animation animation)
            {
            }

            @Override
            public final void onAnimationStart(Animation animation)
            {
            }
        });
        // Same end step for the slide that starts at the top centre.
        this.slideAnimationH.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public final void onAnimationEnd(Animation animation)
            {
                try
                {
                    if (Playing2.this.animatedCard.getAnimation() != null)
                    {
                        Playing2.this.animatedCard.clearAnimation();
                    }

                    Playing2.this.animatedCard.setLayoutParams(cardLayoutParams);
                    Playing2.this.animatedCard.startAnimation(Playing2.this.mindiScaleDownAnimation);
                }
                catch (Exception e2)
                {
                    e2.printStackTrace();
                }
            }

            @Override
            public final void onAnimationRepeat(Animation animation)
            {
            }

            @Override
            public final void onAnimationStart(Animation animation)
            {
            }
        });
        // Same end step for the slide that starts at the left seat.
        this.slideAnimationG.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public final void onAnimationEnd(Animation animation)
            {
                try
                {
                    if (Playing2.this.animatedCard.getAnimation() != null)
                    {
                        Playing2.this.animatedCard.clearAnimation();
                    }

                    Playing2.this.animatedCard.setLayoutParams(cardLayoutParams);
                    Playing2.this.animatedCard.startAnimation(Playing2.this.mindiScaleDownAnimation);
                }
                catch (Exception e2)
                {
                    e2.printStackTrace();
                }
            }

            @Override
            public final void onAnimationRepeat(Animation animation)
            {
            }

            @Override
            public final void onAnimationStart(Animation animation)
            {
            }
        });
        // Same end step for the slide that starts at the right seat.
        this.slideAnimationJ.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public final void onAnimationEnd(Animation animation)
            {
                try
                {
                    if (Playing2.this.animatedCard.getAnimation() != null)
                    {
                        Playing2.this.animatedCard.clearAnimation();
                    }

                    Playing2.this.animatedCard.setLayoutParams(cardLayoutParams);
                    Playing2.this.animatedCard.startAnimation(Playing2.this.mindiScaleDownAnimation);
                }
                catch (Exception e2)
                {
                    e2.printStackTrace();
                }
            }

            @Override
            public final void onAnimationRepeat(Animation animation)
            {
            }

            @Override
            public final void onAnimationStart(Animation animation)
            {
            }
        });
        // Same end step for the slide that starts at the upper-left seat.
        this.slideK.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public final void onAnimationEnd(Animation animation)
            {
                try
                {
                    if (Playing2.this.animatedCard.getAnimation() != null)
                    {
                        Playing2.this.animatedCard.clearAnimation();
                    }

                    Playing2.this.animatedCard.setLayoutParams(cardLayoutParams);
                    Playing2.this.animatedCard.startAnimation(Playing2.this.mindiScaleDownAnimation);
                }
                catch (Exception e2)
                {
                    e2.printStackTrace();
                }
            }

            @Override
            public final void onAnimationRepeat(Animation animation)
            {
            }

            @Override
            public final void onAnimationStart(Animation animation)
            {
            }
        });
        // Same end step for the slide that starts at the upper-right seat.
        this.slideL.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public final void onAnimationEnd(Animation animation)
            {
                try
                {
                    if (Playing2.this.animatedCard.getAnimation() != null)
                    {
                        Playing2.this.animatedCard.clearAnimation();
                    }

                    Playing2.this.animatedCard.setLayoutParams(cardLayoutParams);
                    Playing2.this.animatedCard.startAnimation(Playing2.this.mindiScaleDownAnimation);
                }
                catch (Exception e2)
                {
                    e2.printStackTrace();
                }
            }

            @Override
            public final void onAnimationRepeat(Animation animation)
            {
            }

            @Override
            public final void onAnimationStart(Animation animation)
            {
            }
        });
        // Small hand cards are 90 reference pixels wide at 123:90, so 135 by 184 at 1920 wide.
        int smallCardW = gameConfig.baseWidth * 90 / 1280;
        int smallCardH = smallCardW * 123 / 90;
        new LinearLayout.LayoutParams(smallCardW, smallCardH);
        // The loop length comes from dealImagesD; bottomHandImages, dealImagesE, dealImagesG and
        // bottomCards must be at least as long, and each slot gets a new ImageView, replacing any
        // earlier entry.
        for (int dealIndex = 0; dealIndex < this.dealImagesD.length; dealIndex++)
        {
            LinearLayout.LayoutParams smallCardParams;
            // Only the first card has no negative margin, so each row's left edge is its first
            // card's left edge and all later cards shift back over their predecessor.
            if (dealIndex == 0)
            {
                smallCardParams = new LinearLayout.LayoutParams(smallCardW, smallCardH);
            }
            else
            {
                smallCardParams = new LinearLayout.LayoutParams(smallCardW, smallCardH);
                // cards overlap by half their width
                smallCardParams.leftMargin = -(smallCardW / 2);
            }

            // New views use the application context, and one params object per index is shared by
            // all five views of that index.
            this.dealImagesD[dealIndex] = new ImageView(this.getApplicationContext());
            this.bottomHandImages[dealIndex] = new ImageView(this.getApplicationContext());
            this.dealImagesE[dealIndex] = new ImageView(this.getApplicationContext());
            this.dealImagesG[dealIndex] = new ImageView(this.getApplicationContext());
            this.bottomCards[dealIndex] = new ImageView(this.getApplicationContext());
            this.dealImagesD[dealIndex].setLayoutParams(smallCardParams);
            this.bottomHandImages[dealIndex].setLayoutParams(smallCardParams);
            this.dealImagesE[dealIndex].setLayoutParams(smallCardParams);
            this.dealImagesG[dealIndex].setLayoutParams(smallCardParams);
            this.bottomCards[dealIndex].setLayoutParams(smallCardParams);
            // All five start with the card_c_1 background and are added as GONE, so the rows take
            // no space until other code makes cards visible.
            this.dealImagesD[dealIndex].setBackgroundResource(R.drawable.card_c_1);
            this.bottomHandImages[dealIndex].setBackgroundResource(R.drawable.card_c_1);
            this.dealImagesE[dealIndex].setBackgroundResource(R.drawable.card_c_1);
            this.dealImagesG[dealIndex].setBackgroundResource(R.drawable.card_c_1);
            this.bottomCards[dealIndex].setBackgroundResource(R.drawable.card_c_1);
            this.rightUserCardLinear.addView(this.dealImagesD[dealIndex]);
            this.leftUserCardLinear.addView(this.bottomHandImages[dealIndex]);
            this.leftUserCardLinear2.addView(this.dealImagesE[dealIndex]);
            this.rightUserCardLinear2.addView(this.dealImagesG[dealIndex]);
            this.topUserCardLinear.addView(this.bottomCards[dealIndex]);
            this.dealImagesD[dealIndex].setVisibility(View.GONE);
            this.bottomHandImages[dealIndex].setVisibility(View.GONE);
            this.dealImagesE[dealIndex].setVisibility(View.GONE);
            this.dealImagesG[dealIndex].setVisibility(View.GONE);
            this.bottomCards[dealIndex].setVisibility(View.GONE);
        }
        // handRowA hangs centred from the top, 30 px down at 1080 high; handRowB and handRowC
        // mirror each other left and right at 478 px down, bottomRowA and bottomRowB at 228 px
        // down, each 30 px from its side.
        LayoutParams handRowAParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        handRowAParams.topMargin = gameConfig.baseHeight * 20 / 720;
        this.rightUserCardLinear.setLayoutParams(handRowAParams);
        LayoutParams handRowBParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT);
        handRowBParams.topMargin = gameConfig.baseHeight * 319 / 720;
        handRowBParams.leftMargin = gameConfig.baseWidth * 20 / 1280;
        this.leftUserCardLinear.setLayoutParams(handRowBParams);
        LayoutParams bottomRowAParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT);
        bottomRowAParams.topMargin = gameConfig.baseHeight * 152 / 720;
        bottomRowAParams.leftMargin = gameConfig.baseWidth * 20 / 1280;
        this.rightUserCardLinear2.setLayoutParams(bottomRowAParams);
        LayoutParams handRowCParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
        handRowCParams.topMargin = gameConfig.baseHeight * 319 / 720;
        handRowCParams.rightMargin = gameConfig.baseWidth * 20 / 1280;
        this.leftUserCardLinear2.setLayoutParams(handRowCParams);
        LayoutParams bottomRowBParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
        bottomRowBParams.topMargin = gameConfig.baseHeight * 152 / 720;
        bottomRowBParams.rightMargin = gameConfig.baseWidth * 20 / 1280;
        this.topUserCardLinear.setLayoutParams(bottomRowBParams);
        // Seat frames are squares of 140/720 of the height, 210 at 1080 high.
        int seatFrameSize = gameConfig.baseHeight * 140 / 720;
        // Integer division happens before widening to double: 1920 * 129 / 1280 = 193, times 1.3
        // gives 250; the height starts from cardW, 195 * 61 / 129 = 92, times 1.5 gives 138.
        double chatWidthBase = gameConfig.baseWidth * 129 / 1280;
        int chatWidth = (int) (chatWidthBase * 1.3);
        double chatHeightBase = cardW * 61 / 129;
        int chatHeight = (int) (chatHeightBase * 1.5);
        // Anchored bottom-left, 186 px up and 145 px in at 1920 by 1080.
        this.paramsCS = new LayoutParams(chatWidth, chatHeight, Gravity.BOTTOM | Gravity.LEFT);
        this.paramsCS.bottomMargin = gameConfig.baseHeight * 124 / 720;
        this.paramsCS.leftMargin = gameConfig.baseWidth * 97 / 1280;
        // The bottom padding of 30 px is larger than the 7 px on the other sides at 1920 by 1080.
        this.chatBox.setPadding(gameConfig.baseWidth * 5 / 1280, gameConfig.baseHeight * 5 / 720,
                gameConfig.baseWidth * 5 / 1280, gameConfig.baseHeight * 20 / 720);
        // The bottom-left seat sits on the bottom edge, cardW / 10 = 19 px from the left.
        LayoutParams bottomLeftFrameParams = new LayoutParams(seatFrameSize, seatFrameSize, Gravity.BOTTOM | Gravity.LEFT);
        bottomLeftFrameParams.leftMargin = sideMargin;
        this.bottomUserFrame.setLayoutParams(bottomLeftFrameParams);
        this.paramsCT = new LayoutParams(chatWidth, chatHeight, Gravity.TOP | Gravity.LEFT);
        this.paramsCT.leftMargin = gameConfig.baseWidth * 665 / 1280;
        LayoutParams bottomFrameParams = new LayoutParams(seatFrameSize, seatFrameSize, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // With CENTER_HORIZONTAL in a FrameLayout, a right margin shifts the centred frame to the
        // left, here by 195 / 6 = 32 px.
        bottomFrameParams.rightMargin = cardW / 6;
        this.rightUserFrame.setLayoutParams(bottomFrameParams);
        // Further top-left boxes at (222, 372) and (291, 141) at 1920 by 1080, alongside paramsCT
        // at x = 997 on the top edge.
        this.paramsCQ = new LayoutParams(chatWidth, chatHeight, Gravity.TOP | Gravity.LEFT);
        this.paramsCQ.leftMargin = gameConfig.baseWidth * 148 / 1280;
        this.paramsCQ.topMargin = gameConfig.baseHeight * 248 / 720;
        this.paramsCR = new LayoutParams(chatWidth, chatHeight, Gravity.TOP | Gravity.LEFT);
        this.paramsCR.leftMargin = gameConfig.baseWidth * 194 / 1280;
        this.paramsCR.topMargin = gameConfig.baseHeight * 94 / 720;
        // Lower-left seat: 97 px in from the left and 456 px down.
        LayoutParams handFrameParams = new LayoutParams(seatFrameSize, seatFrameSize, Gravity.TOP | Gravity.LEFT);
        handFrameParams.leftMargin = halfCardW;
        handFrameParams.topMargin = gameConfig.baseHeight * 304 / 720;
        this.leftUserFrame.setLayoutParams(handFrameParams);
        LayoutParams leftPanelParams = new LayoutParams(seatFrameSize, seatFrameSize, Gravity.TOP | Gravity.LEFT);
        // The chained assignment keeps the side inset, (int)(195 / 1.15) = 169, which rightLayout
        // uses as a right margin so the two seats mirror each other.
        int sideSeatMargin = leftPanelParams.leftMargin = (int) (cardWD / 1.15);
        leftPanelParams.topMargin = gameConfig.baseHeight * 150 / 720;
        this.topUserFrame.setLayoutParams(leftPanelParams);
        // Right-anchored boxes: 15 px from the right and 387 down, and 40 px from the right and
        // 141 down.
        this.paramsCU = new LayoutParams(chatWidth, chatHeight, Gravity.TOP | Gravity.RIGHT);
        this.paramsCU.rightMargin = gameConfig.baseWidth * 10 / 1280;
        this.paramsCU.topMargin = gameConfig.baseHeight * 258 / 720;
        this.paramsCV = new LayoutParams(chatWidth, chatHeight, Gravity.TOP | Gravity.RIGHT);
        this.paramsCV.rightMargin = gameConfig.baseWidth * 27 / 1280;
        this.paramsCV.topMargin = gameConfig.baseHeight * 94 / 720;
        LayoutParams rightLayoutParams = new LayoutParams(seatFrameSize, seatFrameSize, Gravity.TOP | Gravity.RIGHT);
        rightLayoutParams.rightMargin = sideSeatMargin;
        rightLayoutParams.topMargin = gameConfig.baseHeight * 309 / 720;
        this.leftUserFrame2.setLayoutParams(rightLayoutParams);
        // Upper-right seat, cardW = 195 px from the right and 225 down, level with leftPanelMid.
        LayoutParams bottomLayout2Params = new LayoutParams(seatFrameSize, seatFrameSize, Gravity.TOP | Gravity.RIGHT);
        bottomLayout2Params.rightMargin = cardW;
        bottomLayout2Params.topMargin = gameConfig.baseHeight * 150 / 720;
        this.rightUserFrame2.setLayoutParams(bottomLayout2Params);
        LayoutParams labelCFParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
        labelCFParams.topMargin = gameConfig.baseHeight * 260 / 720;
        this.winnerDescription.setLayoutParams(labelCFParams);
        double frameSizeD = seatFrameSize;
        // layoutCA is the seat frame / 1.15 = 182; avatars are frame / 1.2 = 175, leaving a 35 px
        // strip that the panel centring below accounts for.
        int layoutCASize = (int) (frameSizeD / 1.15);
        this.layoutCA = new LayoutParams(layoutCASize, layoutCASize, Gravity.TOP | Gravity.RIGHT);
        double avatarSizeD = frameSizeD / 1.2;
        int avatarSize = (int) avatarSizeD;
        this.avatarParams = new LayoutParams(avatarSize, avatarSize, Gravity.TOP | Gravity.RIGHT);
        this.topUserImage.setLayoutParams(this.avatarParams);
        this.bottomUserImage.setLayoutParams(this.avatarParams);
        this.leftUserImage.setLayoutParams(this.avatarParams);
        this.rightUserImage.setLayoutParams(this.avatarParams);
        this.leftUserImage2.setLayoutParams(this.avatarParams);
        this.rightUserImage2.setLayoutParams(this.avatarParams);
        LayoutParams avatarParams_1 = new LayoutParams(seatFrameSize, seatFrameSize, Gravity.TOP | Gravity.RIGHT);
        // Negative margins push these frame-sized images 21 px (210 / 10) past the top-right
        // corner of their parent.
        avatarParams_1.rightMargin = avatarParams_1.topMargin = -(seatFrameSize / 10);
        this.winnerAnimLeft2.setLayoutParams(avatarParams_1);
        this.winnerAnimRight.setLayoutParams(avatarParams_1);
        this.winnerAnimLeft.setLayoutParams(avatarParams_1);
        this.winnerAnimRight2.setLayoutParams(avatarParams_1);
        this.winnerAnimTop.setLayoutParams(avatarParams_1);
        this.winnerAnimBottom.setLayoutParams(avatarParams_1);
        this.bottomUserProgressRing.setLayoutParams(this.avatarParams);
        this.leftUserProgressRing.setLayoutParams(this.avatarParams);
        this.rightUserProgressRing.setLayoutParams(this.avatarParams);
        this.topUserProgressRing.setLayoutParams(this.avatarParams);
        this.rightUserProgressRing2.setLayoutParams(this.avatarParams);
        this.leftUserProgressRing2.setLayoutParams(this.avatarParams);
        int amountIconW = gameConfig.baseWidth * 70 / 1280;
        int amountIconH = amountIconW * 84 / 70;
        new LayoutParams(amountIconW, amountIconH, Gravity.LEFT | Gravity.CENTER_VERTICAL).bottomMargin = amountIconH / 7;
        // Requests a redraw of the six seat frames after their params were replaced.
        this.leftUserFrame2.invalidate();
        this.rightUserFrame2.invalidate();
        this.bottomUserFrame.invalidate();
        this.rightUserFrame.invalidate();
        this.leftUserFrame.invalidate();
        this.topUserFrame.invalidate();
        // Names share one bottom-right params object as wide as an avatar, so they sit along the
        // bottom of the seat frame under the top-right avatar.
        LayoutParams avatarParams_11 = new LayoutParams(avatarSize, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT);
        this.bottomUserName.setLayoutParams(avatarParams_11);
        this.topUserName.setLayoutParams(avatarParams_11);
        this.leftUserName.setLayoutParams(avatarParams_11);
        this.rightUserName.setLayoutParams(avatarParams_11);
        this.leftUserName2.setLayoutParams(avatarParams_11);
        this.rightUserName2.setLayoutParams(avatarParams_11);
        // (int)(210 / 1.7) = 123 and 123 * 130 / 178 = 89.8; the params below take (89, 123), so
        // panelHeightF is the width.
        this.panelWidthF = (int) (frameSizeD / 1.7);
        this.panelHeightF = this.panelWidthF * 130.0F / 178.0F;
        LayoutParams bottomPanelParams = new LayoutParams((int) this.panelHeightF, (int) this.panelWidthF);
        double sideMarginD = sideMargin;
        // Left edge of the bottom panel: 19 + 210 / 1.5 = 159.
        bottomPanelParams.leftMargin = (int) (sideMarginD + frameSizeD / 1.5);
        double screenH = gameConfig.baseHeight;
        double avatarGap = frameSizeD - avatarSizeD;
        double halfPanel = this.panelWidthF / 2.0F;
        double halfAvatar = avatarSizeD / 2.0;
        // Centres the panel on the bottom-left avatar: the avatar's middle is at 1080 - 35 - 87.5
        // = 957.5, and subtracting half the panel, 61.5, gives 896.
        bottomPanelParams.topMargin = (int) (screenH - avatarGap - halfPanel - halfAvatar);
        // Fixed reference positions for the left, upper-left, right and upper-right panels, e.g.
        // the left one at (250, 480) at 1920 by 1080.
        LayoutParams leftPanelBoxParams = new LayoutParams((int) this.panelHeightF, (int) this.panelWidthF);
        leftPanelBoxParams.leftMargin = gameConfig.baseWidth * 167 / 1280;
        leftPanelBoxParams.topMargin = gameConfig.baseHeight * 320 / 720;
        LayoutParams leftTopPanelParams = new LayoutParams((int) this.panelHeightF, (int) this.panelWidthF);
        leftTopPanelParams.leftMargin = gameConfig.baseWidth * 215 / 1280;
        leftTopPanelParams.topMargin = gameConfig.baseHeight * 168 / 720;
        LayoutParams topPanelParams = new LayoutParams((int) this.panelHeightF, (int) this.panelWidthF);
        topPanelParams.leftMargin = gameConfig.baseWidth / 2 + cardW / 12;
        double halfPanelTop = this.panelWidthF / 2.0F;
        // Same centring for the top seat measured from 0: 210 - 35 - 61.5 - 87.5 = 26, so the
        // panel's middle meets the avatar's middle at 87.5.
        topPanelParams.topMargin = (int) (frameSizeD - avatarGap - halfPanelTop - halfAvatar);
        LayoutParams rightPanelParams = new LayoutParams((int) this.panelHeightF, (int) this.panelWidthF);
        rightPanelParams.leftMargin = gameConfig.baseWidth * 1130 / 1280;
        rightPanelParams.topMargin = gameConfig.baseHeight * 327 / 720;
        LayoutParams rightTopPanelParams = new LayoutParams((int) this.panelHeightF, (int) this.panelWidthF);
        rightTopPanelParams.leftMargin = gameConfig.baseWidth * 1113 / 1280;
        rightTopPanelParams.topMargin = gameConfig.baseHeight * 168 / 720;
        // One centred 72 px square params object (48/1280 of 1920) shared by six icons.
        int badgeSize = gameConfig.baseWidth * 48 / 1280;
        LayoutParams imageParams = new LayoutParams(badgeSize, badgeSize, Gravity.CENTER);
        this.bottomUserBootAmount.setLayoutParams(imageParams);
        this.leftUserBootAmount.setLayoutParams(imageParams);
        this.leftUserBootAmount2.setLayoutParams(imageParams);
        this.topUserBootAmount.setLayoutParams(imageParams);
        this.rightUserBootAmount.setLayoutParams(imageParams);
        this.rightUserBootAmount2.setLayoutParams(imageParams);
        int bootW = gameConfig.baseWidth * 110 / 1280;
        int bootH = bootW * 94 / 110;
        new LayoutParams(bootW, bootH, Gravity.BOTTOM | Gravity.LEFT);
        // The corner image takes the HUD section sizes, 346 by 186 at 1920 wide; its top margin
        // comes from scaleWidth and its left from scaleHeight.
        LayoutParams cornerParams = new LayoutParams(hudTopSectionHeight, hudTopSectionHeight2, Gravity.TOP | Gravity.LEFT);
        cornerParams.topMargin = this.scaleWidth(100);
        cornerParams.leftMargin = this.scaleHeight(270);
        this.tagDeck.setLayoutParams(cornerParams);
        // Box 240 reference pixels wide at 116:240, 360 by 174 at 1920 wide; a bottom margin of
        // one seat frame stacks it directly above the 210 px bottom-left seat.
        int boxWidth = gameConfig.baseWidth * 240 / 1280;
        int boxHeight = boxWidth * 116 / 240;
        LayoutParams bottomLeftBoxParams = new LayoutParams(boxWidth, boxHeight, Gravity.BOTTOM | Gravity.LEFT);
        bottomLeftBoxParams.leftMargin = sideMargin;
        bottomLeftBoxParams.bottomMargin = seatFrameSize;
        this.deckRedFrame.setLayoutParams(bottomLeftBoxParams);
        float boxWidthF = boxWidth;
        float boxHeightF = boxHeight;
        // The winner frame is the box scaled by cardScale, 240 px (360 / 1.5) from the left and
        // shifted 87 px down from vertical centre, since a top margin moves a CENTER_VERTICAL
        // child downward.
        LayoutParams redWinnerParams = new LayoutParams((int) (this.cardScale * boxWidthF), (int) (this.cardScale * boxHeightF), Gravity.LEFT | Gravity.CENTER_VERTICAL);
        double boxWidthD = boxWidth;
        int winnerSideMargin = redWinnerParams.leftMargin = (int) (boxWidthD / 1.5);
        int winnerTopMargin = redWinnerParams.topMargin = boxHeight / 2;
        this.deckRedWinnerFrame.setLayoutParams(redWinnerParams);
        int halfBoxWidth = boxWidth / 2;
        // Horizontal screen centre of bottomLeftBox: 19 + 180 = 199.
        this.centerOffsetX = sideMargin + halfBoxWidth;
        LayoutParams bottomLayoutParams = new LayoutParams(boxWidth, boxHeight, Gravity.BOTTOM | Gravity.RIGHT);
        // Mirror box at the bottom-right, 195 / 4 = 48 px from the edge, also stacked above the
        // seat frame.
        int boxRightMargin = bottomLayoutParams.rightMargin = cardW / 4;
        bottomLayoutParams.bottomMargin = seatFrameSize;
        this.deckGreenFrame.setLayoutParams(bottomLayoutParams);
        int scaledBoxWidth = (int) (this.cardScale * boxWidthF);
        int scaledBoxHeight = (int) (this.cardScale * boxHeightF);
        LayoutParams greenWinnerParams = new LayoutParams(scaledBoxWidth, scaledBoxHeight, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        // Mirrors the red winner frame with the same side and top offsets.
        greenWinnerParams.rightMargin = winnerSideMargin;
        greenWinnerParams.topMargin = winnerTopMargin;
        this.deckGreenWinnerFrame.setLayoutParams(greenWinnerParams);
        // Horizontal screen centre of bottomLayout: 1920 - 48 - 180 = 1692, the counterpart of
        // centerOffsetX.
        this.rightOffsetX = gameConfig.baseWidth - boxRightMargin - halfBoxWidth;
        // Each row gets its own params object; bottomPanel and deckRedWinnerLinear hang from the
        // top centre, the two bottom rows sit at the bottom centre.
        LayoutParams i31_1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        this.deckRedLinear.setLayoutParams(i31_1);
        i31_1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        this.deckRedWinnerLinear.setLayoutParams(i31_1);
        i31_1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        this.deckGreenLinear.setLayoutParams(i31_1);
        i31_1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        this.deckGreenWinnerLinear.setLayoutParams(i31_1);
        // Mini deck cards are 55 by 72 and counters 63 by 52 at 1920 wide.
        int cardWidth_4 = gameConfig.baseWidth * 37 / 1280;
        int cardHeight_4 = cardWidth_4 * 49 / 37;
        int counterW = gameConfig.baseWidth * 42 / 1280;
        int counterH = counterW * 35 / 42;
        // The loop length comes from deckRedCards, so the eleven other per-index arrays must be at
        // least as long; plain frames are 63 by 133 (174 / 1.3), winner copies use the same sizes
        // times cardScale.
        for (int index = 0; index < this.deckRedCards.length; index++)
        {
            double boxHeightD = boxHeight;
            LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(counterW, (int) (boxHeightD / 1.3));
            this.deckRedCardFrames[index].setLayoutParams(frameParams);
            this.deckGreenCardFrames[index].setLayoutParams(frameParams);
            float counterWF = counterW;
            double scaledBoxHeightD = this.cardScale * boxHeightF;
            LinearLayout.LayoutParams winnerFrameParams = new LinearLayout.LayoutParams((int) (this.cardScale * counterWF), (int) (scaledBoxHeightD / 1.3));
            this.bidLayouts[index].setLayoutParams(winnerFrameParams);
            this.deckGreenWinnerCardFrames[index].setLayoutParams(winnerFrameParams);
            LayoutParams cardParams = new LayoutParams(cardWidth_4, cardHeight_4, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            this.deckRedCards[index].setLayoutParams(cardParams);
            this.deckGreenCards[index].setLayoutParams(cardParams);
            int scaledCardW = (int) (this.cardScale * cardWidth_4);
            int scaledCardH = (int) (this.cardScale * cardHeight_4);
            LayoutParams winnerCardParams = new LayoutParams(scaledCardW, scaledCardH, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            this.bidImages[index].setLayoutParams(winnerCardParams);
            this.deckGreenWinnerCards[index].setLayoutParams(winnerCardParams);
            LayoutParams counterParams = new LayoutParams(counterW, counterH, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            this.cardCountLabels[index].setLayoutParams(counterParams);
            this.deckGreenCounters[index].setLayoutParams(counterParams);
            // Bottom padding of an eighth of the counter, 6 px, lifts the count text inside its
            // box.
            int counterPadding = counterH / 8;
            this.deckGreenCounters[index].setPadding(0, 0, 0, counterPadding);
            this.cardCountLabels[index].setPadding(0, 0, 0, counterPadding);
            int scaledCounterW = (int) (this.cardScale * counterWF);
            float counterHF = counterH;
            LayoutParams winnerCounterParams = new LayoutParams(scaledCounterW, (int) (this.cardScale * counterHF), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            this.bidLabels[index].setLayoutParams(winnerCounterParams);
            // Winner counters get the same eighth-of-height padding, computed on the scaled
            // height.
            this.bidLabels[index].setPadding(0, 0, 0, (int) (this.cardScale * counterHF / 8.0F));
            this.deckGreenWinnerCounters[index].setLayoutParams(winnerCounterParams);
            this.deckGreenWinnerCounters[index].setPadding(0, 0, 0, (int) (this.cardScale * counterHF / 8.0F));
        }
        int panelIndex = 0;
        // Hath frames are 90 by 129 at 1920 wide; the winner variants are scaled by cardScale, and
        // their counters are 67 px squares scaled the same way.
        int hathW = gameConfig.baseWidth * 60 / 1280;
        int hathH = hathW * 86 / 60;
        LinearLayout.LayoutParams hathParams = new LinearLayout.LayoutParams(hathW, hathH);
        this.deckRedHathFrame.setLayoutParams(hathParams);
        this.deckGreenHathFrame.setLayoutParams(hathParams);
        int scaledHathW = (int) (this.cardScale * hathW);
        int scaledHathH = (int) (this.cardScale * hathH);
        LinearLayout.LayoutParams winnerHathParams = new LinearLayout.LayoutParams(scaledHathW, scaledHathH);
        this.deckRedHathWinnerFrame.setLayoutParams(winnerHathParams);
        this.deckGreenHathWinnerFrame.setLayoutParams(winnerHathParams);
        int hathCounterSize = gameConfig.baseWidth * 45 / 1280;
        LayoutParams hathCounterParams = new LayoutParams(hathCounterSize, hathCounterSize, Gravity.CENTER);
        this.deckRedHathCounter.setLayoutParams(hathCounterParams);
        this.deckGreenHathCounter.setLayoutParams(hathCounterParams);
        float hathCounterSizeF = hathCounterSize;
        int scaledHathCounterSize = (int) (this.cardScale * hathCounterSizeF);
        LayoutParams winnerHathCounterParams = new LayoutParams((int) (this.cardScale * hathCounterSizeF), scaledHathCounterSize, Gravity.CENTER);
        this.deckRedHathWinnerCounter.setLayoutParams(winnerHathCounterParams);
        this.deckGreenHathWinnerCounter.setLayoutParams(winnerHathCounterParams);
        // Back button 126 by 124; exitButton is 2.5 times as wide, 315, with equal top and left
        // margins of 22 px taken from the height.
        int backW = gameConfig.baseWidth * 84 / 1280;
        int backH = backW * 83 / 84;
        LinearLayout.LayoutParams backParams = new LinearLayout.LayoutParams(backW, backH);
        this.backBtn.setLayoutParams(backParams);
        double backWD = backW;
        LayoutParams exitParams = new LayoutParams((int) (backWD * 2.5), backH, Gravity.TOP | Gravity.LEFT);
        exitParams.topMargin = exitParams.leftMargin = gameConfig.baseHeight * 15 / 720;
        this.skipButton.setLayoutParams(exitParams);
        // actionBox and actionButton share the 460 by 124 size, the button centred inside the box.
        int actionW = gameConfig.baseWidth * 307 / 1280;
        int actionH = actionW * 83 / 307;
        LinearLayout.LayoutParams actionBoxParams = new LinearLayout.LayoutParams(actionW, actionH);
        this.chipsFrame.setLayoutParams(actionBoxParams);
        LayoutParams actionButtonParams = new LayoutParams(actionW, actionH, Gravity.CENTER);
        this.chipButton.setLayoutParams(actionButtonParams);
        int buyIconW = gameConfig.baseWidth * 37 / 1280;
        int buyIconH = buyIconW * 34 / 37;
        // Buy icon 55 by 50, vertically centred and 33 px from the left.
        LayoutParams buyIconParams = new LayoutParams(buyIconW, buyIconH, Gravity.LEFT | Gravity.CENTER_VERTICAL);
        buyIconParams.leftMargin = gameConfig.baseWidth * 22 / 1280;
        this.chipsBuyIcon.setLayoutParams(buyIconParams);
        // Both chips are 120 px squares nudged down 120 / 17 = 7 px.
        int chipSize = gameConfig.baseWidth * 80 / 1280;
        LayoutParams chipParams = new LayoutParams(chipSize, chipSize);
        chipParams.topMargin = chipSize / 17;
        this.hukumBack.setLayoutParams(chipParams);
        this.hukumIcon.setLayoutParams(chipParams);
        // The tutorial frame is double the 340 by 218 reference box, 680 by 436, centred.
        int tutorialW = gameConfig.baseWidth * 227 / 1280;
        int tutorialH = tutorialW * 146 / 227;
        LayoutParams tutorialFrameParams = new LayoutParams(tutorialW * 2, tutorialH * 2, Gravity.CENTER);
        this.tutorialFrame.setLayoutParams(tutorialFrameParams);
        LayoutParams tutorialTextParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER_HORIZONTAL);
        // Text fills the frame inside margins of 22 px at the sides, 15 at the top and 109 (340 /
        // 3.1) at the bottom; the tutorialButton is 270 by 98 at the bottom-right.
        tutorialTextParams.leftMargin = tutorialTextParams.rightMargin = tutorialW / 15;
        tutorialTextParams.topMargin = tutorialW / 22;
        double tutorialWD = tutorialW;
        tutorialTextParams.bottomMargin = (int) (tutorialWD / 3.1);
        this.tutorialText.setLayoutParams(tutorialTextParams);
        int tutorialButtonW = gameConfig.baseWidth * 90 / 1280;
        int tutorialButtonH = tutorialButtonW * 33 / 90;
        LayoutParams tutorialButtonParams = new LayoutParams(tutorialButtonW * 2, tutorialButtonH * 2, Gravity.BOTTOM | Gravity.RIGHT);
        this.tutorialButton.setLayoutParams(tutorialButtonParams);
        int hudSize = gameConfig.baseWidth * 100 / 1280;
        // One centred 150 px square params object shared by hukamMiddleBack and hukumMiddleIcon.
        LayoutParams hudParams = new LayoutParams(hudSize, hudSize, Gravity.CENTER);
        this.hukamMiddleBack.setLayoutParams(hudParams);
        this.hukumMiddleIcon.setLayoutParams(hudParams);
        // Status text spans the full width at 125/720 of the height, 187 px, centred.
        int statusHeight = gameConfig.baseHeight * 125 / 720;
        LayoutParams statusParams = new LayoutParams(LayoutParams.MATCH_PARENT, statusHeight, Gravity.CENTER);
        this.statusText.setLayoutParams(statusParams);
        int bootValueW = gameConfig.baseWidth * 239 / 1280;
        int bootValueH = bootValueW * 47 / 239;
        // 358 by 70 at x 1206 and y 160 for 1920 by 1080.
        LayoutParams bootValueParams = new LayoutParams(bootValueW, bootValueH, Gravity.TOP | Gravity.LEFT);
        bootValueParams.leftMargin = gameConfig.baseWidth * 804 / 1280;
        bootValueParams.topMargin = gameConfig.baseHeight * 107 / 720;
        this.bootValueFrame.setLayoutParams(bootValueParams);
        int bootIconW = gameConfig.baseWidth * 48 / 1280;
        int bootIconH = bootIconW * 44 / 48;
        LinearLayout.LayoutParams buttonLp = new LinearLayout.LayoutParams(bootIconW, bootIconH);
        this.bootIcon.setLayoutParams(buttonLp);
        // Close menu 126 by 124 with left, top and bottom margins of 18, 17 and 20 px, a seventh,
        // a seventh and a sixth of its size.
        int closeW = gameConfig.baseWidth * 84 / 1280;
        int closeH = closeW * 83 / 84;
        buttonLp = new LinearLayout.LayoutParams(closeW, closeH);
        buttonLp.leftMargin = closeW / 7;
        buttonLp.topMargin = closeH / 7;
        buttonLp.bottomMargin = closeH / 6;
        this.closeMenu.setLayoutParams(buttonLp);
        // One 115 px square params object shared by the three emblems and soundIcon.
        int emblemSize = gameConfig.baseWidth * 77 / 1280;
        buttonLp = new LinearLayout.LayoutParams(emblemSize, emblemSize);
        this.exitIcon.setLayoutParams(buttonLp);
        this.tableInfoIcon.setLayoutParams(buttonLp);
        this.helpIcon.setLayoutParams(buttonLp);
        this.soundImg.setLayoutParams(buttonLp);
        int checkW = gameConfig.baseWidth * 77 / 1280;
        int checkH = gameConfig.baseWidth * 47 / 1280;
        buttonLp = new LinearLayout.LayoutParams(checkW, checkH);
        // The vertical margins divide baseWidth by 720: 1920 * 10 / 720 = 26 px each.
        buttonLp.topMargin = buttonLp.bottomMargin = gameConfig.baseWidth * 10 / 720;
        buttonLp.leftMargin = gameConfig.baseWidth * 100 / 1280;
        this.soundCheck.setLayoutParams(buttonLp);
        buttonLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.soundText.setLayoutParams(buttonLp);
        // All columnPanels share one params object 547 px wide with wrapped height.
        int panelWidth = gameConfig.baseWidth * 365 / 1280;
        buttonLp = new LinearLayout.LayoutParams(panelWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        // panelIndex starts at 0 from its declaration earlier in the method.
        for (; panelIndex < this.columnPanels.length; panelIndex++)
        {
            this.columnPanels[panelIndex].setLayoutParams(buttonLp);
        }
        int labelW = gameConfig.baseWidth * 437 / 1280;
        int labelH = labelW * 168 / 437;
        // 655 by 251 at 1920 wide, centred horizontally and 90 px down.
        LayoutParams labelCEParams = new LayoutParams(labelW, labelH, Gravity.CENTER_HORIZONTAL);
        labelCEParams.topMargin = gameConfig.baseHeight * 60 / 720;
        this.winnerText.setLayoutParams(labelCEParams);
        int leftX = scaleHeight(190);
        int rightX = scaleHeight(1058);
        int[] location = new int[2];
        this.rightUserFrame.getLocationOnScreen(location);
        int topX = scaleHeight(633);
        // debug text is built but never printed
        PrintStream printStream = System.out;
        new StringBuilder().append(leftX).append(" xl ").append(rightX).append(" xr ").append(topX).append("xt");
    }

	/*
	 * Runs a six-seat trick-taking card table as an Android activity. It draws played cards and swaps
	 * in trump artwork, and it decides whether the user's played card gets a highlight animation by
	 * checking it against the current trick. It also starts each round by charging bets and scheduling
	 * a timed deal, and settles chips when it shows the round result. Every method reads and changes
	 * the same CardHelper state (hands, trick cards, trump and lead suits, dealer seat) and the same
	 * view fields. The timed steps rely on Handler delays and a Timer, so their order is set by delay
	 * lengths rather than by call order.
	 */
	/**
	 * The activity is also its own click listener. Its package-level static helpers take the activity
	 * as a parameter, which lets timer tasks and runnables such as RoundCountdownTask,
	 * ScoreMoveEndRunnable and ResultDelayRunnable call back into a specific instance.
	 */

    /**
     * Shows the sixth seat's table card, removes the card at the given index
     * from that seat's hand and re-arranges the hand.
     *
     * @param index The card index to be removed.
     */
    private void removeCard(int index) {
        // Visibility 0 is View.VISIBLE.
        bottomCard.setVisibility(View.VISIBLE);
        bottomCard.bringToFront();

        bringTableLayerToFront();

        // List.remove(int) removes by position, not by value, and throws for an index outside the
        // hand. arrangeHand() then runs on the shortened list.
        gameState.firstSeatCards.remove(index);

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
        if (bottomCard.getVisibility() == 0 && gameState.myCard.contains(gameState.trumpSuit)) {
            for (int i = 0; i < cardCodes.length; i++) {
                if (gameState.myCard.contains(cardCodes[i])) {
                    bottomCard.setBackgroundResource(trumpCardImages[i]);
                }
            }
        }
        if (leftCard.getVisibility() == 0 && gameState.leftCard.contains(gameState.trumpSuit)) {
            for (int i = 0; i < cardCodes.length; i++) {
                if (gameState.leftCard.contains(cardCodes[i])) {
                    leftCard.setBackgroundResource(trumpCardImages[i]);
                }
            }
        }
        if (rightCard2.getVisibility() == 0 && gameState.bottomSectionCard.contains(gameState.trumpSuit)) {
            for (int i = 0; i < cardCodes.length; i++) {
                if (gameState.bottomSectionCard.contains(cardCodes[i])) {
                    rightCard2.setBackgroundResource(trumpCardImages[i]);
                }
            }
        }
        if (topCard.getVisibility() == 0 && gameState.topCard.contains(gameState.trumpSuit)) {
            for (int i = 0; i < cardCodes.length; i++) {
                if (gameState.topCard.contains(cardCodes[i])) {
                    topCard.setBackgroundResource(trumpCardImages[i]);
                }
            }
        }
        if (rightCard.getVisibility() == 0 && gameState.rightCard.contains(gameState.trumpSuit)) {
            for (int i = 0; i < cardCodes.length; i++) {
                if (gameState.rightCard.contains(cardCodes[i])) {
                    rightCard.setBackgroundResource(trumpCardImages[i]);
                }
            }
        }
        if (leftCard2.getVisibility() == 0 && gameState.bottomRightCard.contains(gameState.trumpSuit)) {
            for (int i = 0; i < cardCodes.length; i++) {
                if (gameState.bottomRightCard.contains(cardCodes[i])) {
                    leftCard2.setBackgroundResource(trumpCardImages[i]);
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
        playing.roundTimer.scheduleAtFixedRate(new Playing2$18(playing), 0L, 1000L);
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
        if (!tutorialMode && PreferenceManager.getChips() < betAmount) {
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
        // pendingSeat.
        gameState.leadSeat = gameState.pendingSeat;

        // ------------------ 3) PROCESS BETS ------------------
        if (!tutorialMode && !isFinishing()) {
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
                betPlaced = true;
                collectBootAmounts(this);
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
                        statusText.setVisibility(View.GONE);
                        statusText.bringToFront();
                        tableLayout.invalidate();

                        // Deal starting from the dealer seat
                        animateDeal(gameState.pendingSeat);
                    }

                    // Clean up any leftover temporary-card views on each corner
                    if (winnerAnimTop.getAnimation() != null) winnerAnimTop.clearAnimation();
                    if (winnerAnimLeft.getAnimation() != null) winnerAnimLeft.clearAnimation();
                    if (winnerAnimLeft2.getAnimation() != null) winnerAnimLeft2.clearAnimation();
                    if (winnerAnimBottom.getAnimation() != null) winnerAnimBottom.clearAnimation();
                    if (winnerAnimRight.getAnimation() != null) winnerAnimRight.clearAnimation();
                    if (winnerAnimRight2.getAnimation() != null) winnerAnimRight2.clearAnimation();

                    winnerAnimLeft.setVisibility(View.INVISIBLE);
                    winnerAnimLeft2.setVisibility(View.INVISIBLE);
                    winnerAnimTop.setVisibility(View.INVISIBLE);
                    winnerAnimBottom.setVisibility(View.INVISIBLE);
                    winnerAnimRight.setVisibility(View.INVISIBLE);
                    winnerAnimRight2.setVisibility(View.INVISIBLE);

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
            topUserName.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleWidth(25.0F));
            leftUserName.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleWidth(25.0F));
            leftUserName2.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleWidth(25.0F));
            rightUserName.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleWidth(25.0F));
            rightUserName2.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleWidth(25.0F));
            bottomUserName.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleWidth(25.0F));
            deckRedHathCounter.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleWidth(25.0F));
            deckGreenHathCounter.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleWidth(25.0F));
            chipButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleWidth(25.0F));
            soundText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleWidth(25.0F));
            deckRedHathWinnerCounter.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleWidth(25.0F));
            deckGreenHathWinnerCounter.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleWidth(25.0F));

            // Over each seat’s label arrays
            for (int i = 0; i < cardCountLabels.length; i++) {
                cardCountLabels[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleWidth(25.0F));
                deckGreenCounters[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleWidth(25.0F));
                bidLabels[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleWidth(25.0F));
                deckGreenWinnerCounters[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleWidth(25.0F));

                // Also apply typeface
                cardCountLabels[i].setTypeface(assetHelper.typeface);
                deckGreenCounters[i].setTypeface(assetHelper.typeface);
                bidLabels[i].setTypeface(assetHelper.typeface);
                deckGreenWinnerCounters[i].setTypeface(assetHelper.typeface);
            }

            deckRedHathWinnerCounter.setTypeface(assetHelper.typeface);
            deckGreenHathWinnerCounter.setTypeface(assetHelper.typeface);
            soundText.setTypeface(assetHelper.typeface);

            // Text in the middle
            statusText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleWidth(30.0F));

            exitText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleWidth(25.0F));
            tableInfoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleWidth(25.0F));
            helpText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleWidth(25.0F));

            tutorialLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleWidth(55.0F));

            // Circular avatars
            try {
                // The cast truncates the scaled float, for example 4.8 becomes 4.
                topUserImage.setBorderWidth((int) screenInfo.scaleWidth(4.0F));
                leftUserImage.setBorderWidth((int) screenInfo.scaleWidth(4.0F));
                leftUserImage2.setBorderWidth((int) screenInfo.scaleWidth(4.0F));
                rightUserImage.setBorderWidth((int) screenInfo.scaleWidth(4.0F));
                rightUserImage2.setBorderWidth((int) screenInfo.scaleWidth(4.0F));
                bottomUserImage.setBorderWidth((int) screenInfo.scaleWidth(4.0F));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Others
            winnerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleWidth(75.0F));
            winnerDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleWidth(45.0F));
            chatBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleWidth(22.0F));
            bootValueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleWidth(22.0F));
            tutorialText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleWidth(30.0F));
            tutorialButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleWidth(30.0F));
            skipButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleWidth(35.0F));

            // Typeface for each
            topUserName.setTypeface(assetHelper.typeface);
            leftUserName.setTypeface(assetHelper.typeface);
            leftUserName2.setTypeface(assetHelper.typeface);
            rightUserName.setTypeface(assetHelper.typeface);
            rightUserName2.setTypeface(assetHelper.typeface);
            bottomUserName.setTypeface(assetHelper.typeface);
            deckRedHathCounter.setTypeface(assetHelper.typeface);
            deckGreenHathCounter.setTypeface(assetHelper.typeface);
            chipButton.setTypeface(assetHelper.typeface);
            tutorialLabel.setTypeface(assetHelper.typeface);
            statusText.setTypeface(assetHelper.typeface);
            exitText.setTypeface(assetHelper.typeface);
            tableInfoText.setTypeface(assetHelper.typeface);
            helpText.setTypeface(assetHelper.typeface);
            winnerText.setTypeface(assetHelper.typeface);
            winnerDescription.setTypeface(assetHelper.typeface);
            chatBox.setTypeface(assetHelper.typeface);
            bootValueText.setTypeface(assetHelper.typeface);
            tutorialText.setTypeface(assetHelper.typeface);
            tutorialButton.setTypeface(assetHelper.typeface);
            skipButton.setTypeface(assetHelper.typeface);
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
        if (leftCard.getAnimation() != null) {
            leftCard.clearAnimation();
        }
        // The table slot stays hidden until the flying card lands, or until the no-animation
        // branch shows it.
        leftCard.setVisibility(View.GONE);
        // Both views start with the card back
        leftCardLeft.setBackgroundResource(R.drawable.back_card);
        leftCard.setBackgroundResource(R.drawable.back_card);

        // Look up the card in cardCodes and show its trump or normal image
        for (int i = 0; i < cardCodes.length; i++) {
            if (card.contains(cardCodes[i])) {
                // If trump
                if (card.contains(gameState.trumpSuit)) {
                    leftCardLeft.setBackgroundResource(trumpCardImages[i]);
                    leftCard.setBackgroundResource(trumpCardImages[i]);
                } else {
                    // Non-trump
                    leftCardLeft.setBackgroundResource(cardBackIds[i]);
                    leftCard.setBackgroundResource(cardBackIds[i]);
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
        float offsetX = (getAbsoluteLeft(leftCard) - getAbsoluteLeft(leftCardLeft));
        float offsetY = (getAbsoluteTop(leftCard) - getAbsoluteTop(leftCardLeft));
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
        leftCardLeft.bringToFront();
        tableLayout2.invalidate();
        leftCardLeft.setVisibility(View.VISIBLE);

        // Without animations, the final state is set at once: the flying card is hidden and the
        // table card shown and raised.
        if (animationsEnabled) {
            leftCardLeft.startAnimation(animSet);
        } else {
            // If animations disabled, skip and show the final
            leftCardLeft.setVisibility(View.GONE);
            leftCard.setVisibility(View.VISIBLE);
            leftCard.bringToFront();
            tableLayout2.invalidate();
            bringSeatCardsToFront();
        }

        // Remove the played card from user’s hand data
        removeFirstMatch(card, gameState.secondHand);
        // Redrawn from the already shortened hand, so the played card no longer appears.
        if (extraPlayEnabled) displaySection(leftSeat, gameState.secondHand);

        bringTableLayerToFront();

        // Listener to handle end-of-animation cleanup
        animSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    leftCardLeft.setVisibility(View.GONE);
                    leftCard.setVisibility(View.VISIBLE);
                    leftCard.bringToFront();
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
        for (int i = 0; i < gameState.firstSeatCards.size(); i++) {
            if (gameState.firstSeatCards.get(i).contains(gameState.leadSuit)) return true;
        }
        return false;
    }

    /**
     * Shows the round result, settles the chips, moves the score frames
     * and clears the table cards.
     */
    static void showRoundResult(Playing2 playing) {
        try {
            playing.bootValueFrame.setVisibility(View.INVISIBLE);
            // Redraws five hands; the sixth seat's hand is not redrawn here.
            playing.displaySection(playing.leftSeat, playing.gameState.secondHand);
            playing.displaySection(playing.topSeat, playing.gameState.thirdHand);
            playing.displaySection(playing.rightSeat, playing.gameState.fourthHand);
            playing.displaySection(playing.bottomSection, playing.gameState.fifthHand);
            playing.displaySection(playing.bottomRightSeat, playing.gameState.sixthHand);
            if (playing.checkWinner()) {
                playing.winnerText.setBackgroundResource(R.drawable.you_are_winner);
                playing.winnerDescription.setText("Your team acquired " + playing.mindiCount + " mindis & total " + playing.bottomScore + " hands");
                // After a win, a dealer at seat 2 moves to 3 and a dealer at seat 4 moves to 1; a
                // dealer at seat 1 or 3 stays put.
                if (playing.gameState.pendingSeat != 1 && playing.gameState.pendingSeat != 3) {
                    if (playing.gameState.pendingSeat == 2) {
                        playing.gameState.pendingSeat = 3;
                    } else if (playing.gameState.pendingSeat == 4) {
                        playing.gameState.pendingSeat = 1;
                    }
                }
                // The user and players 2 and 3 (topSeat and bottomSection, the user's team) win the
                // pot
                playing.chipDisplay.incrementWins(PreferenceManager.getId());
                playing.chipDisplay.incrementWins(playing.playerList.get(2).get(playing.screenInfo.idSuffix));
                playing.chipDisplay.incrementWins(playing.playerList.get(3).get(playing.screenInfo.idSuffix));
                playing.chipDisplay.updateBigWon(PreferenceManager.getId(), playing.betAmount);
                playing.chipDisplay.updateBigWon(playing.playerList.get(2).get(playing.screenInfo.idSuffix), playing.betAmount);
                playing.chipDisplay.updateBigWon(playing.playerList.get(3).get(playing.screenInfo.idSuffix), playing.betAmount);
                playing.chipDisplay.updateChips(PreferenceManager.getId(), playing.betAmount * 2L, true);
                playing.chipDisplay.updateChips(playing.playerList.get(2).get(playing.screenInfo.idSuffix), playing.betAmount * 2L, true);
                playing.chipDisplay.updateChips(playing.playerList.get(3).get(playing.screenInfo.idSuffix), playing.betAmount * 2L, true);
                // The local balance rises only on a win, matching the single bet taken in
                // startNextRound.
                PreferenceManager.setChips(PreferenceManager.getChips() + playing.betAmount * 2L);
                PreferenceManager.getChips();
                PreferenceManager.getChips();
                playing.scheduleScoreUpdate();
            } else {
                playing.winnerText.setBackgroundResource(R.drawable.you_lost);
                playing.winnerDescription.setText("Opponents acquired " + playing.mindiCount + " mindis & total " + playing.handsLost + " hands");
                // After a loss, a dealer at seat 1 moves to 2 and a dealer at seat 3 moves to 4; a
                // dealer at seat 2 or 4 stays put.
                if (playing.gameState.pendingSeat != 2 && playing.gameState.pendingSeat != 4) {
                    if (playing.gameState.pendingSeat == 1) {
                        playing.gameState.pendingSeat = 2;
                    } else if (playing.gameState.pendingSeat == 3) {
                        playing.gameState.pendingSeat = 4;
                    }
                }
                // Players 0, 1 and 4 (leftSeat, bottomRightSeat and rightSeat, the other team) win
                // the pot
                playing.chipDisplay.incrementWins(playing.playerList.get(0).get(playing.screenInfo.idSuffix));
                playing.chipDisplay.incrementWins(playing.playerList.get(1).get(playing.screenInfo.idSuffix));
                playing.chipDisplay.incrementWins(playing.playerList.get(4).get(playing.screenInfo.idSuffix));
                playing.chipDisplay.updateBigWon(playing.playerList.get(0).get(playing.screenInfo.idSuffix), playing.betAmount);
                playing.chipDisplay.updateBigWon(playing.playerList.get(1).get(playing.screenInfo.idSuffix), playing.betAmount);
                playing.chipDisplay.updateBigWon(playing.playerList.get(4).get(playing.screenInfo.idSuffix), playing.betAmount);
                playing.chipDisplay.updateChips(playing.playerList.get(0).get(playing.screenInfo.idSuffix), playing.betAmount * 2L, true);
                playing.chipDisplay.updateChips(playing.playerList.get(1).get(playing.screenInfo.idSuffix), playing.betAmount * 2L, true);
                playing.chipDisplay.updateChips(playing.playerList.get(4).get(playing.screenInfo.idSuffix), playing.betAmount * 2L, true);
            }
            // Each score frame slides by its offset to its target. With fill-after off it snaps
            // back after 400 ms, the same delay as ScoreMoveEndRunnable below.
            float offsetX1 = playing.getAbsoluteLeft(playing.deckRedWinnerFrame) - playing.getAbsoluteLeft(playing.deckRedFrame);
            float offsetY1 = playing.getAbsoluteTop(playing.deckRedWinnerFrame) - playing.getAbsoluteTop(playing.deckRedFrame);
            TranslateAnimation moveTeamOne = new TranslateAnimation(0.0F, offsetX1, 0.0F, offsetY1);
            moveTeamOne.setDuration(400L);
            moveTeamOne.setFillAfter(false);
            float offsetX2 = playing.getAbsoluteLeft(playing.deckGreenWinnerFrame) - playing.getAbsoluteLeft(playing.deckGreenFrame);
            float offsetY2 = playing.getAbsoluteTop(playing.deckGreenWinnerFrame) - playing.getAbsoluteTop(playing.deckGreenFrame);
            TranslateAnimation moveTeamTwo = new TranslateAnimation(0.0F, offsetX2, 0.0F, offsetY2);
            moveTeamTwo.setDuration(400L);
            moveTeamTwo.setFillAfter(false);

            // Clear and hide every flying and table card
            if (playing.leftCardLeft.getAnimation() != null) {
                playing.leftCardLeft.clearAnimation();
            }
            if (playing.rightCardRight2.getAnimation() != null) {
                playing.rightCardRight2.clearAnimation();
            }
            if (playing.topCardTop.getAnimation() != null) {
                playing.topCardTop.clearAnimation();
            }
            if (playing.rightCardRight.getAnimation() != null) {
                playing.rightCardRight.clearAnimation();
            }
            if (playing.leftCardLeft2.getAnimation() != null) {
                playing.leftCardLeft2.clearAnimation();
            }
            if (playing.bottomCard.getAnimation() != null) {
                playing.bottomCard.clearAnimation();
            }
            if (playing.leftCard.getAnimation() != null) {
                playing.leftCard.clearAnimation();
            }
            if (playing.rightCard2.getAnimation() != null) {
                playing.rightCard2.clearAnimation();
            }
            if (playing.topCard.getAnimation() != null) {
                playing.topCard.clearAnimation();
            }
            if (playing.rightCard.getAnimation() != null) {
                playing.rightCard.clearAnimation();
            }
            if (playing.leftCard2.getAnimation() != null) {
                playing.leftCard2.clearAnimation();
            }
            playing.leftCardLeft.setVisibility(View.GONE);
            playing.rightCardRight2.setVisibility(View.GONE);
            playing.topCardTop.setVisibility(View.GONE);
            playing.rightCardRight.setVisibility(View.GONE);
            playing.leftCardLeft2.setVisibility(View.GONE);
            playing.bottomCard.setVisibility(View.GONE);
            playing.leftCard.setVisibility(View.GONE);
            playing.rightCard2.setVisibility(View.GONE);
            playing.topCard.setVisibility(View.GONE);
            playing.rightCard.setVisibility(View.GONE);
            playing.leftCard2.setVisibility(View.GONE);
            playing.deckRedFrame.startAnimation(moveTeamOne);
            playing.deckGreenFrame.startAnimation(moveTeamTwo);
            // Both runnables get the activity: one at the end of the 400 ms slide, the other after
            // 3000 ms.
            new Handler().postDelayed(new StartLoadingTask(playing), 400L);
            new Handler().postDelayed(new ShowWinnerTask(playing), 3000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	/*
	 * Drives a card table screen: it animates a card from each of four seats onto its table spot, lays
	 * out and tints the player's fanned hand, and answers small questions about the current trick.
	 * Game data lives in gameState (the hands, tableCards, trumpSuit, leadSuit), which both the play
	 * animations and the layout methods read and change. Each animate*Play method picks the card face
	 * and builds a rotate-and-move AnimationSet on a moving view. When the move ends it hides that
	 * view and shows the placed view; with animations off the swap happens at once. arrangeHand and
	 * revealHand share the slot math held in cardIds, cardOffsets and cardRotations.
	 */

    /**
     * Plays a card from the lower seat: shows its face on both views, then moves bottomCardView
     * onto lowerPlacedCard while turning it 225 degrees about its center.
     */
    private void animateLowerPlay(final String encoded) {
        if (topCard.getAnimation() != null) {
            topCard.clearAnimation();
        }
        // 8 is View.GONE; the placed card stays hidden until the move finishes, so it does not
        // appear before the moving copy arrives.
        topCard.setVisibility(View.GONE);
        // Both views are reset to the card back first, so an encoded value that matches no code in
        // cardCodes shows a back rather than the previous card.
        bottomCardView.setBackgroundResource(R.drawable.back_card);
        topCard.setBackgroundResource(R.drawable.back_card);
        // The loop does not stop at a match, so when several codes are substrings of encoded, the
        // last one in cardCodes order decides the image; trump cards use trumpCardImages, others
        // cardBackIds.
        for (int i = 0; i < cardCodes.length; i++) {
            if (encoded.contains(cardCodes[i])) {
                if (encoded.contains(gameState.trumpSuit)) {
                    bottomCardView.setBackgroundResource(trumpCardImages[i]);
                    topCard.setBackgroundResource(trumpCardImages[i]);
                } else {
                    bottomCardView.setBackgroundResource(cardBackIds[i]);
                    topCard.setBackgroundResource(cardBackIds[i]);
                }
            }
        }
        // AnimationSet(true) shares one interpolator across the rotate, translate and scale parts;
        // the 1, 0.5f arguments pivot each part about the view's own center.
        final AnimationSet set = new AnimationSet(true);
        RotateAnimation rot = new RotateAnimation(0.0f, 225.0f, 1, 0.5f, 1, 0.5f);
        rot.setStartOffset(50L);
        rot.setDuration(animDuration - 50);
        set.addAnimation(rot);
        // Offset from the moving view to the destination, used as the translate's end point so the
        // moving copy lands on lowerPlacedCard.
        float deltaX = getAbsoluteLeft(topCard) - getAbsoluteLeft(bottomCardView);
        float deltaY = getAbsoluteTop(topCard) - getAbsoluteTop(bottomCardView);
        StringBuilder sb = new StringBuilder();
        sb.append("WWWWWWWWWWWWWWWWW HHHHHHHHHHHHHHH:: ");
        sb.append(canPlayCard(encoded));
        // When canPlayCard is true, the move keeps its end position and adds a pulse. The card
        // scales to 1.1 over 400 ms, then back to 1.0 over 100 ms starting at 600 ms.
        if (canPlayCard(encoded)) {
            TranslateAnimation translate = new TranslateAnimation(0.0f, deltaX, 0.0f, deltaY);
            translate.setDuration(animDuration);
            translate.setFillAfter(true);
            set.addAnimation(translate);
            ScaleAnimation scaleUp = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, 1, 0.5f, 1, 0.5f);
            scaleUp.setDuration(400L);
            scaleUp.setFillAfter(true);
            set.addAnimation(scaleUp);
            ScaleAnimation scaleBack = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f, 1, 0.5f, 1, 0.5f);
            scaleBack.setDuration(100L);
            scaleBack.setStartOffset(600L);
            scaleBack.setFillAfter(true);
            set.addAnimation(scaleBack);
        } else {
            TranslateAnimation translate = new TranslateAnimation(0.0f, deltaX, 0.0f, deltaY);
            translate.setDuration(animDuration);
            set.addAnimation(translate);
        }
        // The set as a whole does not hold its end state; the end listener instead hides the
        // moving view and shows the placed one, and that swap is what leaves the card on the
        // table.
        set.setFillAfter(false);
        // The upper table layer is raised and then the moving card, so the card draws above the
        // other table views during the move.
        tableLayout2.bringToFront();
        tableLayout.invalidate();
        bottomCardView.bringToFront();
        tableLayout2.invalidate();
        bottomCardView.setVisibility(View.VISIBLE);
        if (animationsEnabled) {
            bottomCardView.startAnimation(set);
        } else {
            bottomCardView.setVisibility(View.GONE);
            topCard.setVisibility(View.VISIBLE);
            topCard.bringToFront();
            tableLayout2.invalidate();
            bringSeatCardsToFront();
        }
        // This runs whether or not animations are on, so the hand data is changed right away
        // rather than after the animation ends.
        removeFirstMatch(encoded, gameState.thirdHand);
        if (extraPlayEnabled) {
            displaySection(topSeat, gameState.thirdHand);
        }
        bringTableLayerToFront();
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationEnd(Animation animation) {
                // Any exception during the swap is caught and ignored, so the callback never
                // throws.
                try {
                    Playing2.this.bottomCardView.setVisibility(View.GONE);
                    Playing2.this.topCard.setVisibility(View.VISIBLE);
                    Playing2.this.topCard.bringToFront();
                    Playing2.this.tableLayout2.invalidate();
                    Playing2.this.bringSeatCardsToFront();
                } catch (Exception ignored) {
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


    /**
     * True when any entry of playerHand contains the trump suit text; false for an empty hand.
     */
    private boolean hasTrumpInHand() {
        for (int i = 0; i < gameState.firstSeatCards.size(); i++) {
            if (gameState.firstSeatCards.get(i).contains(gameState.trumpSuit)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lays out the player's hand as a fan and tints it; currentPlayer is reset to -1 first.
     */
    final void arrangeHand() {
        currentPlayer = -1;
        double displayWidth = screenInfo.baseWidth;
        Double.isNaN(displayWidth);
        // Worked example: baseWidth 1060 gives rightEdge 200, cardWidth 80 gives offset 20, and a
        // 10-card hand gives idx 3. Slot 0 then sits at 200 + 20 * 3 = 260 and slot 1 at 260 + 80
        // / 1.8 = 304, so smaller hands start further right.
        int rightEdge = (int) (displayWidth / 5.3d);
        int offset = (int) (cardWidth / 4.0f);
        // Also the row into cardOffsets and cardRotations; the hand must hold at most 13 cards or
        // this row index goes negative.
        int idx = 13 - gameState.firstSeatCards.size();
        // An empty hand leaves cardIds untouched, and the layout loop below then places nothing.
        if (gameState.firstSeatCards.size() > 0) {
            cardIds[0] = rightEdge + (offset * idx);
            for (int i = 1; i < cardIds.length; i++) {
                int[] iArr = cardIds;
                double d = iArr[0];
                double d2 = i;
                double d3 = cardWidth;
                Double.isNaN(d3);
                Double.isNaN(d2);
                Double.isNaN(d);
                iArr[i] = (int) (d + (d2 * (d3 / 1.8d)));
            }
        }
        // Every view is cleared, unrotated and hidden first, so slots beyond the current hand size
        // stay GONE.
        for (int i = 0; i < cardViews.length; i++) {
            if (cardViews[i].getAnimation() != null) {
                cardViews[i].clearAnimation();
            }
            cardViews[i].setRotation(0.0f);
            cardViews[i].bringToFront();
            tableLayout2.invalidate();
            cardViews[i].setVisibility(View.GONE);
        }
        bringTableLayerToFront();
        for (int i = 0; i < gameState.firstSeatCards.size(); i++) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) cardWidth, (int) cardHeight);
            float topOffset = cardHeight * cardOffsets[idx][i];
            params.leftMargin = cardIds[i];
            // Worked example: cardHeight 120 and an offset of 36 give topOffset 4320, and 4320 /
            // 720 = 6, so the card sits 6 px below boardTopMargin.
            params.topMargin = (int) (boardTopMargin + topOffset / 720.0f);
            cardViews[i].setRotation(cardRotations[idx][i]);
            cardViews[i].setLayoutParams(params);
            cardViews[i].bringToFront();
            cardViews[i].setVisibility(View.VISIBLE);
        }
        // The hand is replaced by formatCards' result after the views are placed. The images below
        // are set from the replaced list, so view i shows entry i of that list.
        gameState.firstSeatCards = formatCards(gameState.firstSeatCards);
        for (int i = 0; i < gameState.firstSeatCards.size(); i++) {
            for (int j = 0; j < cardCodes.length; j++) {
                if (gameState.firstSeatCards.get(i).contains(cardCodes[j])) {
                    cardViews[i].setImageResource(cardBackIds[j]);
                    cardViews[i].setColorFilter(highlightColor2);
                }
            }
        }
        // With trumpSuit "N" no trump images are used, and every card keeps its cardBackIds image.
        if (!gameState.trumpSuit.equals("N")) {
            for (int i = 0; i < gameState.firstSeatCards.size(); i++) {
                for (int j = 0; j < cardCodes.length; j++) {
                    if (gameState.firstSeatCards.get(i).contains(gameState.trumpSuit) && gameState.firstSeatCards.get(i).contains(cardCodes[j])) {
                        cardViews[i].setImageResource(trumpCardImages[j]);
                    }
                }
            }
        }
        // The tint passes run in order and later ones override earlier ones. With hideCardMode,
        // every card gets highlightColor2 when handHasChosenSuit() is false; otherwise cards of leadSuit
        // get highlightColor2 and the rest highlightColor.
        if (!hideCardMode) {
            for (int i = 0; i < gameState.firstSeatCards.size(); i++) {
                cardViews[i].setColorFilter(highlightColor2);
            }
        } else {
            for (int i = 0; i < gameState.firstSeatCards.size(); i++) {
                if (gameState.firstSeatCards.get(i).contains(gameState.leadSuit) || !handHasChosenSuit()) {
                    cardViews[i].setColorFilter(highlightColor2);
                } else {
                    cardViews[i].setColorFilter(highlightColor);
                }
            }
            tableLayout2.invalidate();
        }
        // When autoPlayEnabled is false, this last pass overrides those above. If the hand has any
        // trump, trump cards get highlightColor2 and the rest highlightColor; with no trump, every
        // card gets highlightColor2.
        if (!autoPlayEnabled) {
            if (hasTrumpInHand()) {
                for (int i = 0; i < gameState.firstSeatCards.size(); i++) {
                    if (gameState.firstSeatCards.get(i).contains(gameState.trumpSuit)) {
                        cardViews[i].setColorFilter(highlightColor2);
                    } else {
                        cardViews[i].setColorFilter(highlightColor);
                    }
                }
            } else {
                for (int i = 0; i < gameState.firstSeatCards.size(); i++) {
                    cardViews[i].setColorFilter(highlightColor2);
                }
            }
        }
        tableLayout2.invalidate();
    }


    /**
     * Plays a card from the left seat with the same steps as animateLowerPlay, but it moves
     * bottomRightCardView onto leftPlacedCard with a 180-degree turn and passes rightSection to
     * displaySection.
     */
    private void animateLeftPlay(final String encoded) {
        if (rightCard.getAnimation() != null) {
            rightCard.clearAnimation();
        }
        rightCard.setVisibility(View.GONE);
        bottomRightCardView.setBackgroundResource(R.drawable.back_card);
        rightCard.setBackgroundResource(R.drawable.back_card);
        for (int i = 0; i < cardCodes.length; i++) {
            if (encoded.contains(cardCodes[i])) {
                if (encoded.contains(gameState.trumpSuit)) {
                    bottomRightCardView.setBackgroundResource(trumpCardImages[i]);
                    rightCard.setBackgroundResource(trumpCardImages[i]);
                } else {
                    bottomRightCardView.setBackgroundResource(cardBackIds[i]);
                    rightCard.setBackgroundResource(cardBackIds[i]);
                }
            }
        }
        final AnimationSet set = new AnimationSet(true);
        RotateAnimation rot = new RotateAnimation(0.0f, 180.0f, 1, 0.5f, 1, 0.5f);
        rot.setStartOffset(50L);
        rot.setDuration(animDuration - 50);
        set.addAnimation(rot);
        float deltaX = getAbsoluteLeft(rightCard) - getAbsoluteLeft(bottomRightCardView);
        float deltaY = getAbsoluteTop(rightCard) - getAbsoluteTop(bottomRightCardView);
        StringBuilder sb4 = new StringBuilder();
        sb4.append("WWWWWWWWWWWWWWWWW HHHHHHHHHHHHHHH:: ");
        sb4.append(canPlayCard(encoded));
        if (canPlayCard(encoded)) {
            TranslateAnimation translate = new TranslateAnimation(0.0f, deltaX, 0.0f, deltaY);
            translate.setDuration(animDuration);
            translate.setFillAfter(true);
            set.addAnimation(translate);
            ScaleAnimation scaleUp = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, 1, 0.5f, 1, 0.5f);
            scaleUp.setDuration(400L);
            scaleUp.setFillAfter(true);
            set.addAnimation(scaleUp);
            ScaleAnimation scaleBack = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f, 1, 0.5f, 1, 0.5f);
            scaleBack.setDuration(100L);
            scaleBack.setStartOffset(600L);
            scaleBack.setFillAfter(true);
            set.addAnimation(scaleBack);
        } else {
            TranslateAnimation translate = new TranslateAnimation(0.0f, deltaX, 0.0f, deltaY);
            translate.setDuration(animDuration);
            set.addAnimation(translate);
        }
        set.setFillAfter(false);
        tableLayout2.bringToFront();
        tableLayout.invalidate();
        bottomRightCardView.bringToFront();
        tableLayout2.invalidate();
        bottomRightCardView.setVisibility(View.VISIBLE);
        if (animationsEnabled) {
            bottomRightCardView.startAnimation(set);
        } else {
            bottomRightCardView.setVisibility(View.GONE);
            rightCard.setVisibility(View.VISIBLE);
            rightCard.bringToFront();
            tableLayout2.invalidate();
            bringSeatCardsToFront();
        }
        removeFirstMatch(encoded, gameState.fourthHand);
        if (extraPlayEnabled) {
            displaySection(rightSeat, gameState.fourthHand);
        }
        bringTableLayerToFront();
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationEnd(Animation animation) {
                try {
                    Playing2.this.bottomRightCardView.setVisibility(View.GONE);
                    Playing2.this.rightCard.setVisibility(View.VISIBLE);
                    Playing2.this.rightCard.bringToFront();
                    Playing2.this.tableLayout2.invalidate();
                    Playing2.this.bringSeatCardsToFront();
                } catch (Exception ignored) {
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

    /**
     * True only when exactly six cards are on the table; any other count, including more than six,
     * returns false.
     */
    static boolean isTableFull(Playing2 playing) {
        return playing.gameState.tableCards.size() == 6;
    }

    /**
     * Starts play through startTurn(0).
     */
    static void startFirstTurn(Playing2 playing) {
        playing.showTurnHighlight(0);
    }

    /**
     * Plays a card from the right seat: rightMovingCard turns 225 degrees onto rightPlacedCard.
     * rightHand is then passed to removeFirstMatch and, with extraPlayEnabled, shown in
     * bottomRightSeat.
     */
    private void animateRightPlay(final String encoded) {
        if (leftCard2.getAnimation() != null) {
            leftCard2.clearAnimation();
        }
        leftCard2.setVisibility(View.GONE);
        leftCardLeft2.setBackgroundResource(R.drawable.back_card);
        leftCard2.setBackgroundResource(R.drawable.back_card);
        for (int i = 0; i < cardCodes.length; i++) {
            if (encoded.contains(cardCodes[i])) {
                if (encoded.contains(gameState.trumpSuit)) {
                    leftCardLeft2.setBackgroundResource(trumpCardImages[i]);
                    leftCard2.setBackgroundResource(trumpCardImages[i]);
                } else {
                    leftCardLeft2.setBackgroundResource(cardBackIds[i]);
                    leftCard2.setBackgroundResource(cardBackIds[i]);
                }
            }
        }
        final AnimationSet set = new AnimationSet(true);
        RotateAnimation rot = new RotateAnimation(0.0f, 225.0f, 1, 0.5f, 1, 0.5f);
        rot.setStartOffset(50L);
        rot.setDuration(animDuration - 50);
        set.addAnimation(rot);
        float deltaX = getAbsoluteLeft(leftCard2) - getAbsoluteLeft(leftCardLeft2);
        float deltaY = getAbsoluteTop(leftCard2) - getAbsoluteTop(leftCardLeft2);
        StringBuilder sb = new StringBuilder();
        sb.append("WWWWWWWWWWWWWWWWW HHHHHHHHHHHHHHH:: ");
        sb.append(canPlayCard(encoded));
        if (canPlayCard(encoded)) {
            TranslateAnimation translate = new TranslateAnimation(0.0f, deltaX, 0.0f, deltaY);
            translate.setDuration(animDuration);
            translate.setFillAfter(true);
            set.addAnimation(translate);
            ScaleAnimation scaleUp = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, 1, 0.5f, 1, 0.5f);
            scaleUp.setDuration(400L);
            scaleUp.setFillAfter(true);
            set.addAnimation(scaleUp);
            ScaleAnimation scaleBack = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f, 1, 0.5f, 1, 0.5f);
            scaleBack.setDuration(100L);
            scaleBack.setStartOffset(600L);
            scaleBack.setFillAfter(true);
            set.addAnimation(scaleBack);
        } else {
            TranslateAnimation translate = new TranslateAnimation(0.0f, deltaX, 0.0f, deltaY);
            translate.setDuration(animDuration);
            set.addAnimation(translate);
        }
        set.setFillAfter(false);
        tableLayout2.bringToFront();
        tableLayout.invalidate();
        leftCardLeft2.bringToFront();
        tableLayout2.invalidate();
        leftCardLeft2.setVisibility(View.VISIBLE);
        if (animationsEnabled) {
            leftCardLeft2.startAnimation(set);
        } else {
            leftCardLeft2.setVisibility(View.GONE);
            leftCard2.setVisibility(View.VISIBLE);
            leftCard2.bringToFront();
            tableLayout2.invalidate();
            bringSeatCardsToFront();
        }
        removeFirstMatch(encoded, gameState.sixthHand);
        if (extraPlayEnabled) {
            displaySection(bottomRightSeat, gameState.sixthHand);
        }
        bringTableLayerToFront();
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationEnd(Animation animation) {
                try {
                    Playing2.this.leftCardLeft2.setVisibility(View.GONE);
                    Playing2.this.leftCard2.setVisibility(View.VISIBLE);
                    Playing2.this.leftCard2.bringToFront();
                    Playing2.this.tableLayout2.invalidate();
                    Playing2.this.bringSeatCardsToFront();
                } catch (Exception ignored) {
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


    /**
     * Matches the text "10" anywhere in a table entry, so any entry containing those characters
     * counts; false on an empty table.
     */
    private boolean hasTenOnTable() {
        for (int i = 0; i < gameState.tableCards.size(); i++) {
            if (gameState.tableCards.get(i).contains("10")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts the player's cards of one suit: trumpSuit when shouldPlayTrump() is true, otherwise
     * leadSuit.
     */
    static int countPlayableSuitCards(Playing2 playing) {
        return playing.countSuitCards(!playing.handHasChosenSuit() ? playing.gameState.trumpSuit : playing.gameState.leadSuit);
    }

    /**
     * Plays a card from the top seat: topMovingCard turns 135 degrees onto bottomHukamImage. This
     * seat hides views with INVISIBLE, so they keep their layout space. Its backgrounds are not
     * reset to the card back, so a value matching no code keeps the previous images.
     */
    private void animateTopPlay(final String encoded) {
        if (bottomHukamImage.getAnimation() != null) {
            bottomHukamImage.clearAnimation();
        }
        bottomHukamImage.setVisibility(View.INVISIBLE);
        for (int i = 0; i < cardCodes.length; i++) {
            if (encoded.contains(cardCodes[i])) {
                if (encoded.contains(gameState.trumpSuit)) {
                    rightCardRight2.setBackgroundResource(trumpCardImages[i]);
                    bottomHukamImage.setBackgroundResource(trumpCardImages[i]);
                } else {
                    rightCardRight2.setBackgroundResource(cardBackIds[i]);
                    bottomHukamImage.setBackgroundResource(cardBackIds[i]);
                }
            }
        }
        final AnimationSet set = new AnimationSet(true);
        RotateAnimation rot = new RotateAnimation(0.0f, 135.0f, 1, 0.5f, 1, 0.5f);
        rot.setStartOffset(50L);
        rot.setDuration(animDuration - 50);
        set.addAnimation(rot);
        float deltaX = getAbsoluteLeft(bottomHukamImage) - getAbsoluteLeft(rightCardRight2);
        float deltaY = getAbsoluteTop(bottomHukamImage) - getAbsoluteTop(rightCardRight2);
        StringBuilder sb = new StringBuilder();
        sb.append("WWWWWWWWWWWWWWWWW HHHHHHHHHHHHHHH:: ");
        sb.append(canPlayCard(encoded));
        if (canPlayCard(encoded)) {
            TranslateAnimation translate = new TranslateAnimation(0.0f, deltaX, 0.0f, deltaY);
            translate.setDuration(animDuration);
            translate.setFillAfter(true);
            set.addAnimation(translate);
            ScaleAnimation scaleUp = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, 1, 0.5f, 1, 0.5f);
            scaleUp.setDuration(400L);
            scaleUp.setFillAfter(true);
            set.addAnimation(scaleUp);
            ScaleAnimation scaleBack = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f, 1, 0.5f, 1, 0.5f);
            scaleBack.setDuration(100L);
            scaleBack.setStartOffset(600L);
            scaleBack.setFillAfter(true);
            set.addAnimation(scaleBack);
        } else {
            TranslateAnimation translate = new TranslateAnimation(0.0f, deltaX, 0.0f, deltaY);
            translate.setDuration(animDuration);
            set.addAnimation(translate);
        }
        set.setFillAfter(false);
        tableLayout2.bringToFront();
        tableLayout.invalidate();
        rightCardRight2.bringToFront();
        tableLayout2.invalidate();
        rightCardRight2.setVisibility(View.VISIBLE);
        if (animationsEnabled) {
            rightCardRight2.startAnimation(set);
        } else {
            rightCardRight2.setVisibility(View.INVISIBLE);
            bottomHukamImage.setVisibility(View.VISIBLE);
            bottomHukamImage.bringToFront();
            tableLayout2.invalidate();
            bringSeatCardsToFront();
        }
        // Here the table layer is raised before topHand is passed to removeFirstMatch, the reverse
        // order of the other seats.
        bringTableLayerToFront();
        removeFirstMatch(encoded, gameState.fifthHand);
        if (extraPlayEnabled) {
            displaySection(bottomSection, gameState.fifthHand);
        }
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationEnd(Animation animation) {
                // This end callback has no exception guard, unlike the other seats.
                Playing2.this.rightCardRight2.setVisibility(View.INVISIBLE);
                Playing2.this.bottomHukamImage.setVisibility(View.VISIBLE);
                Playing2.this.bottomHukamImage.bringToFront();
                Playing2.this.tableLayout2.invalidate();
                Playing2.this.bringSeatCardsToFront();
            }

            @Override
            public final void onAnimationRepeat(Animation animation) {
            }

            @Override
            public final void onAnimationStart(Animation animation) {
            }
        });
    }


    /**
     * False on an empty table; otherwise tells whether the first card played contains the trump
     * suit text.
     */
    private boolean leadIsTrump() {
        return gameState.tableCards.size() > 0 && gameState.tableCards.get(0).contains(gameState.trumpSuit);
    }


    /**
     * Returns the text before the first hyphen of the first table card, or "N" when no card has
     * been played.
     */
    private String leadSuit() {
        return gameState.tableCards.size() > 0 ? gameState.tableCards.get(0).split("-")[0] : "N";
    }


    /**
     * Reads assets/tutorial/<name>.json as UTF-8 with the buffer sized from available(); null is
     * returned on IOException, so callers must check for null.
     */
    private String loadTutorial(String tutorialName) {
        try {
            InputStream is = getAssets().open("tutorial/" + tutorialName + ".json");
            byte[] buf = new byte[is.available()];
            is.read(buf);
            is.close();
            return new String(buf, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    // Shows the hand panels and lays out the player's cards, dropping entries marked "U".
    static void revealHand(Playing2 playing) {
        // Marks the hand as shown and makes both hand panels visible before laying it out.
        playing.handRevealed = true;
        playing.tableLayout2.setVisibility(View.VISIBLE);
        playing.tableLayout.setVisibility(View.VISIBLE);
        double displayWidth = playing.screenInfo.baseWidth;
        int rightEdge = (int) (displayWidth / 5.3d);
        int offset = (int) (playing.cardWidth / 4.0f);
        for (int i = 0; i < playing.gameState.firstSeatCards.size(); i++) {
            if (playing.gameState.firstSeatCards.get(i).contains("U")) {
                playing.gameState.firstSeatCards.remove(i);
            }
        }
        // Computed after the removal loop, so it reflects the reduced hand; as in arrangeHand, it
        // must stay between 0 and 13.
        int idx = 13 - playing.gameState.firstSeatCards.size();
        // Here formatting happens before layout; slot positions depend only on the hand size, not
        // on the order of entries.
        playing.gameState.firstSeatCards = formatCards(playing.gameState.firstSeatCards);
        if (playing.gameState.firstSeatCards.size() > 0) {
            playing.cardIds[0] = rightEdge + (offset * idx);
            for (int i = 1; i < playing.cardIds.length; i++) {
                int[] positions = playing.cardIds;
                double first = positions[0];
                double step = i;
                double width = playing.cardWidth;
                positions[i] = (int) (first + (step * (width / 1.8d)));
            }
        }
        // Rotation is not reset for hidden views here, unlike arrangeHand; visible slots get their
        // rotation set in the loop below.
        for (int i = 0; i < playing.cardViews.length; i++) {
            if (playing.cardViews[i].getAnimation() != null) {
                playing.cardViews[i].clearAnimation();
            }
            playing.cardViews[i].setVisibility(View.GONE);
        }
        for (int i = 0; i < playing.gameState.firstSeatCards.size(); i++) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) playing.cardWidth, (int) playing.cardHeight);
            params.leftMargin = playing.cardIds[i];
            params.topMargin = (int) (playing.boardTopMargin + playing.cardHeight * playing.cardOffsets[idx][i] / 720.0f);
            playing.cardViews[i].setLayoutParams(params);
            playing.cardViews[i].setRotation(playing.cardRotations[idx][i]);
            playing.cardViews[i].setVisibility(View.VISIBLE);
        }
        // Only cardBackIds images are set here: no trump images and no color filters are applied,
        // so tints from an earlier arrangeHand call remain on the views.
        for (int i = 0; i < playing.gameState.firstSeatCards.size(); i++) {
            for (int j = 0; j < playing.cardCodes.length; j++) {
                if (playing.gameState.firstSeatCards.get(i).contains(playing.cardCodes[j])) {
                    playing.cardViews[i].setImageResource(playing.cardBackIds[j]);
                }
            }
        }
    }

	/*
	 * Drives one table screen of a six-seat trick-taking card game, turning server hand data into
	 * on-screen cards and deciding which seat wins each trick. applyGameData loads the hand into
	 * gameState and starts either a hidden-card step or the deal animation; the trick helpers then
	 * read gameState.trickCards, stored in play order from the leader, to find the top trump, top lead
	 * value and winning seat. The seat ints map play positions onto views, so bringSeatCardsToFront
	 * and winningSeatForSuit both depend on the same clockwise order. resetTable clears the table
	 * between tricks, showTutorialStep walks the guided tutorial, and showExitDialog confirms leaving
	 * the game.
	 */
	/**
	 * Activity that owns all table views and game flags; gameState carries the card lists shared by
	 * every method here, and the parallel arrays cardViews and cardIds are indexed by the same
	 * position as gameState.handCards.
	 */
	 
	/**
	 * Expects JSON shaped as an object whose "data" holds a "card" array and an int "hukam"; any
	 * parse failure is printed and swallowed, which can leave the table partly updated.
	 */
	private void applyGameData(String data) {
	    try {
	        // Restore every card's normal filter before the new hand arrives so dimming left by a
	        // tutorial step does not carry over.
	        for (int cardIndex = 0; cardIndex < cardViews.length; cardIndex++) {
	            cardViews[cardIndex].setColorFilter(highlightColor2);
	        }
	        setCardsVisible(false);
	        JSONObject obj = new JSONObject(data).getJSONObject("data");
	        JSONArray cardsArr = obj.getJSONArray("card");
	        // The hand is replaced, not merged, so stale cards from the previous deal cannot
	        // survive.
	        gameState.firstSeatCards.clear();
	        for (int idx = 0; idx < cardsArr.length(); idx++) {
	            String cardLabel = cardsArr.getString(idx);
	            gameState.firstSeatCards.add(cardLabel);
	        }
	        animating = true;
	        cardsAnimating = false;
	        if (cardImageQ.getAnimation() != null) {
	            cardImageQ.clearAnimation();
	        }
	        // A 12-card deal is padded with a thirteenth placeholder entry so arrangeHand always
	        // lays out the same number of slots.
	        if (gameState.firstSeatCards.size() == 12) {
	            gameState.firstSeatCards.add("U-0-0");
	        }
	        arrangeHand();
	        cardImageQ.setVisibility(View.GONE);
	        middleCard2.setVisibility(View.GONE);   
	        // Read after arrangeHand, so a missing "hukam" key throws only after the hand is
	        // already arranged and skips the branch and seat displays below.
	        int hukamFlag = obj.getInt("hukam");
	        statusText.setVisibility(View.GONE);
	        // Three paths: gameType "K" schedules highlighted-card animation; otherwise hukam 1
	        // shows the hide-a-card prompt and waits for the player, and any other value schedules
	        // the hand animation for the current turn.
	        if (gameType.equals("K")) {
	            clearCards = true;
	            showHand(true, false);
	            // The 1500 ms delay lets the hand finish appearing before the turn animation
	            // starts; errors inside the delayed task are ignored.
	            new Handler().postDelayed(new Runnable() {
	                public void run() {
	                    try {
	                        Playing2.sendTurn(Playing2.this, Playing2.this.gameState.pendingSeat);
	                    } catch (Exception ignored) {}
	                }
	            }, 1500);
	        } else if (hukamFlag == 1) {
	            // In hide mode no turn animation is scheduled; play resumes only after the player
	            // hides a card.
	            hideCardMode = true;
	            tutorialFrame.setVisibility(View.VISIBLE);
	            tutorialButton.setVisibility(View.GONE);
	            tutorialFrame.setBackgroundResource(R.drawable.tutorial_back);
	            tutorialText.setText("You have to hide one card as Suprem/Hukum color. Double tap on any card to hide.");
	            showHand(true, true);
	        } else {
	            hideCardMode = false;
	            clearCards = true;
	            showHand(true, false);
	            new Handler().postDelayed(new Runnable() {
	                public void run() {
	                    try {
	                        Playing2.sendTurn(Playing2.this, Playing2.this.gameState.pendingSeat);
	                    } catch (Exception ignored) {}
	                }
	            }, 1500);
	        }
	        deckRedFrame.setVisibility(View.VISIBLE);
	        deckGreenFrame.setVisibility(View.VISIBLE);
	        // With extra play on, the other five seats' card lists are drawn as well.
	        if (extraPlayEnabled) {
	            displaySection(leftSeat, gameState.secondHand);
	            displaySection(topSeat, gameState.thirdHand);
	            displaySection(rightSeat, gameState.fourthHand);
	            displaySection(bottomSection, gameState.fifthHand);
	            displaySection(bottomRightSeat, gameState.sixthHand);
	        }
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	}
	
	/**
	 * Returns true when any trick card contains the trump suit string; a trumpSuit of "N" makes
	 * every check fail, so no trump counts. The loop keeps scanning after a match, which does not
	 * change the result.
	 */
	private boolean hasTrumpSuit() {
	    boolean found = false;
	    int idx = 0;
	    while (idx < gameState.trickCards.size()) {
	        if (!gameState.trumpSuit.equals("N") && gameState.trickCards.get(idx).contains(gameState.trumpSuit)) {
	            found = true;
	        }
	        idx++;
	    }
	    return found;
	}
	 
	/**
	 * Highest numeric value, parsed from the part after the first "-", among trick cards holding
	 * the trump suit; e.g. trump "S" with trick "H-5","S-3","S-9" gives 9, and a trick with no
	 * trump gives 0.
	 */
	private int highestTrumpValue() {
	    int maxVal = 0;
	    int idx = 0;
	    while (idx < gameState.trickCards.size()) {
	        if (!gameState.trumpSuit.equals("N") && gameState.trickCards.get(idx).contains(gameState.trumpSuit)) {
	            int cardVal = Integer.parseInt(gameState.trickCards.get(idx).split("-")[1]);
	            if (cardVal >= maxVal) {
	                maxVal = cardVal;
	            }
	        }
	        idx++;
	    }
	    return maxVal;
	}
	/**
	 * Finds which seat played the best card of suit and returns that seat number; expects
	 * trickCards to hold six cards in play order starting from gameState.leadSeat and at least one
	 * card of suit.
	 */
	private int winningSeatForSuit(String suit) {
	    ArrayList<String> suitCards = new ArrayList<String>();
	    for (int idx = 0; idx < gameState.trickCards.size(); idx++) {
	        if (gameState.trickCards.get(idx).contains(suit)) {
	            suitCards.add(gameState.trickCards.get(idx));
	        }
	    }

	    // Rank comes from getCardRank, and the comparison uses >=, so among equal ranks the later
	    // card in play order wins, matching the rule that the last of two equal cards takes the
	    // trick.
	    int highestVal = getCardRank(suitCards.get(0));
	    String winningCard = "N";

	    for (int idx = 0; idx < suitCards.size(); idx++) {
	        if (getCardRank(suitCards.get(idx)) >= highestVal) {
	            highestVal = getCardRank(suitCards.get(idx));
	            winningCard = suitCards.get(idx);
	        }
	    }

	    // Case 1: We are leading
	    if (gameState.leadSeat == mySeat) {
	        if (gameState.trickCards.get(5).equals(winningCard)) {
	            return bottomRightSeat;
	        } else if (gameState.trickCards.get(4).equals(winningCard)) {
	            return bottomSection;
	        } else if (gameState.trickCards.get(3).equals(winningCard)) {
	            return rightSeat;
	        } else if (gameState.trickCards.get(2).equals(winningCard)) {
	            return topSeat;
	        } else if (gameState.trickCards.get(1).equals(winningCard)) {
	            return leftSeat;
	        } else if (gameState.trickCards.get(0).equals(winningCard)) {
	            return mySeat;
	        } else {
	            // 1 is the fallback when no trick card equals the winning card or the lead seat
	            // matches none of the six seats.
	            return 1;
	        }
	    }

	    // Case 2: Left seat is leading
	    else if (gameState.leadSeat == leftSeat) {
	        if (gameState.trickCards.get(5).equals(winningCard)) {
	            return mySeat;
	        } else if (gameState.trickCards.get(4).equals(winningCard)) {
	            return bottomRightSeat;
	        } else if (gameState.trickCards.get(3).equals(winningCard)) {
	            return bottomSection;
	        } else if (gameState.trickCards.get(2).equals(winningCard)) {
	            return rightSeat;
	        } else if (gameState.trickCards.get(1).equals(winningCard)) {
	            return topSeat;
	        } else if (gameState.trickCards.get(0).equals(winningCard)) {
	            return leftSeat;
	        } else {
	            return 1;
	        }
	    }

	    // Case 3: Top seat is leading
	    else if (gameState.leadSeat == topSeat) {
	        if (gameState.trickCards.get(5).equals(winningCard)) {
	            return leftSeat;
	        } else if (gameState.trickCards.get(4).equals(winningCard)) {
	            return mySeat;
	        } else if (gameState.trickCards.get(3).equals(winningCard)) {
	            return bottomRightSeat;
	        } else if (gameState.trickCards.get(2).equals(winningCard)) {
	            return bottomSection;
	        } else if (gameState.trickCards.get(1).equals(winningCard)) {
	            return rightSeat;
	        } else if (gameState.trickCards.get(0).equals(winningCard)) {
	            return topSeat;
	        } else {
	            return 1;
	        }
	    }

	    // Case 4: Right seat is leading
	    else if (gameState.leadSeat == rightSeat) {
	        if (gameState.trickCards.get(5).equals(winningCard)) {
	            return topSeat;
	        } else if (gameState.trickCards.get(4).equals(winningCard)) {
	            return leftSeat;
	        } else if (gameState.trickCards.get(3).equals(winningCard)) {
	            return mySeat;
	        } else if (gameState.trickCards.get(2).equals(winningCard)) {
	            return bottomRightSeat;
	        } else if (gameState.trickCards.get(1).equals(winningCard)) {
	            return bottomSection;
	        } else if (gameState.trickCards.get(0).equals(winningCard)) {
	            return rightSeat;
	        } else {
	            return 1;
	        }
	    }

	    // Case 5: Bottom section seat is leading
	    else if (gameState.leadSeat == bottomSection) {
	        if (gameState.trickCards.get(5).equals(winningCard)) {
	            return rightSeat;
	        } else if (gameState.trickCards.get(4).equals(winningCard)) {
	            return topSeat;
	        } else if (gameState.trickCards.get(3).equals(winningCard)) {
	            return leftSeat;
	        } else if (gameState.trickCards.get(2).equals(winningCard)) {
	            return mySeat;
	        } else if (gameState.trickCards.get(1).equals(winningCard)) {
	            return bottomRightSeat;
	        } else if (gameState.trickCards.get(0).equals(winningCard)) {
	            return bottomSection;
	        } else {
	            return 1;
	        }
	    }

	    // Case 6: Bottom right seat is leading
	    else if (gameState.leadSeat == bottomRightSeat) {
	        if (gameState.trickCards.get(5).equals(winningCard)) {
	            return bottomSection;
	        } else if (gameState.trickCards.get(4).equals(winningCard)) {
	            return rightSeat;
	        } else if (gameState.trickCards.get(3).equals(winningCard)) {
	            return topSeat;
	        } else if (gameState.trickCards.get(2).equals(winningCard)) {
	            return leftSeat;
	        } else if (gameState.trickCards.get(1).equals(winningCard)) {
	            return mySeat;
	        } else if (gameState.trickCards.get(0).equals(winningCard)) {
	            return bottomRightSeat;
	        } else {
	            return 1;
	        }
	    }

	    return 1;
	}
	 
	/**
	 * Raises the flip view above the table, then posts three steps at 100, 300 and 900 ms; the
	 * steps run in that order only because of these delays, so changing one delay can reorder the
	 * flip.
	 */
	static void startCardFlip(Playing2 animate) {
	    animate.cardImageQ.bringToFront();
	    animate.flipCard.bringToFront();
	    animate.tableLayout2.invalidate();
	    animate.flipCard.setVisibility(View.VISIBLE);
	    animate.flipCard.setImageResource(R.drawable.back_card);

	    animate.bringTableLayerToFront();

	    new Handler().postDelayed(new Playing2$37(animate), 100);

	    new Handler().postDelayed(new Playing2$36(animate), 300);

	    new Handler().postDelayed(new Playing2$38(animate), 900);
	}

	/**
	 * Takes the lead suit and starting value from the first trick card, then keeps the largest
	 * value among later cards containing that suit; e.g. "H-4","S-8","H-7" gives 7. An empty trick
	 * returns 0.
	 */
	private int highestLeadValue() {
	    String leadSuit = "N";
	    int maxVal = 0;
	    if (gameState.trickCards.size() > 0) {
	        String[] seg = gameState.trickCards.get(0).split("-");
	        leadSuit = seg[0];
	        maxVal = Integer.parseInt(seg[1]);
	    }
	    for (int i = 1; i < gameState.trickCards.size(); i++) {
	        if (gameState.trickCards.get(i).contains(leadSuit)) {
	            int v = Integer.parseInt(gameState.trickCards.get(i).split("-")[1]);
	            if (v >= maxVal) {
	                maxVal = v;
	            }
	        }
	    }
	    return maxVal;
	}
	/**
	 * Static entry point for other classes to refresh the hand with the -1 argument.
	 */
	static void refreshHandDefault(Playing2 animate) {
	    animate.refreshHand(-1);
	}

	/**
	 * Finds the hand card equal to this step's suitKeys label and dims every other card; if none
	 * matches, the bubble is placed over position 0.
	 */
	private void showTutorialStep() {
	    int targetCardIndex = 0;
	    for (int i = 0; i < gameState.firstSeatCards.size(); i++) {
	        if (gameState.firstSeatCards.get(i).equals(suitKeys[tutorialStep])) {
	            targetCardIndex = i;
	        } else {
	            cardViews[i].setColorFilter(highlightColor);
	        }
	    }

	    // Bubble size scales from a 227x146 design at 1280 width and is drawn at twice that; at
	    // width 1280 the frame is 454x292 and sits about 151 px left of the target card's
	    // position.
	    int baseWidth = screenInfo.baseWidth * 227 / 1280;
	    int adjustedHeight = (baseWidth * 146) / 227;
	    FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(baseWidth * 2, adjustedHeight * 2, Gravity.LEFT | Gravity.BOTTOM);
	    frameParams.leftMargin = (int) (cardIds[targetCardIndex] - ((double) baseWidth / 1.5));
	    frameParams.bottomMargin = (int) (cardHeight / 1.2);
	    tutorialFrame.setLayoutParams(frameParams);

	    FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(
	            FrameLayout.LayoutParams.MATCH_PARENT,
	            FrameLayout.LayoutParams.MATCH_PARENT,
	            Gravity.CENTER_HORIZONTAL);
	    // At width 1280 these text margins come to 18 px at the sides, 10 px on top and 73 px at
	    // the bottom, keeping text inside the bubble art.
	    textParams.leftMargin = baseWidth / 12;
	    textParams.rightMargin = baseWidth / 12;
	    textParams.topMargin = baseWidth / 22;
	    textParams.bottomMargin = (int) ((double) baseWidth / 3.1);
	    tutorialText.setLayoutParams(textParams);

	    // Step 3 keeps the bubble hidden until the cards are dealt; every other step shows it at
	    // once.
	    if (tutorialStep != 3 || cardsDealt) {
	        tutorialFrame.setVisibility(View.VISIBLE);
	    }

	    String stepMessage = "Double tap on highlighted card to play.";

	    if (tutorialStep == 0) {
	        statusText.setVisibility(View.GONE);
	        tutorialFrame.setBackgroundResource(R.drawable.tutorial_back);
	        tutorialButton.setVisibility(View.GONE);
	        stepMessage = "You have only one card of Club. Let's start trick with Q of Club so in next trick of club we can open Suprem color card. Double tap on highlighted card to play.";
	    } else if (tutorialStep == 1) {
	        statusText.setVisibility(View.GONE);
	        stepMessage = "If there are two Ace (or King/Queen/Jack) in played trick then person who played last Ace will win that Hand.";
	        tutorialButton.setVisibility(View.VISIBLE);
	        tutorialButton.setEnabled(true);
	        // Step 1 is an explanation with a button, and pressing it jumps to step 4.
	        tutorialNextStep = 4;
	    } else if (tutorialStep == 2) {
	        statusText.setVisibility(View.GONE);
	        tutorialFrame.setVisibility(View.VISIBLE);
	        tutorialFrame.setBackgroundResource(R.drawable.tutorial_back);
	        tutorialButton.setVisibility(View.GONE);
	        stepMessage = "You got first turn as you played highest card in last trick. Double tap on highlighted card to play.";
	    } else if (tutorialStep == 3) {
	        statusText.setVisibility(View.GONE);
	        tutorialFrame.setBackgroundResource(R.drawable.tutorial_back);
	        tutorialButton.setVisibility(View.GONE);
	        stepMessage = "Let's play 10 of Spades to win Hands with MINDI. Double tap on highlighted card to play.";
	    } else if (tutorialStep == 6) {
	        stepMessage = "Always remember already played cards, Our Partner played MINDI because he knows that 2 Ace & 1 King of Diamond already gone so our King will become highest card.";
	    } else if (tutorialStep == 8) {
	        stepMessage = "You don't have card of Club. Let's play HUKUM card 10 of Spades to win Hands with MINDI. Double tap on highlighted card to play.";
	    } else if (tutorialStep == 11) {
	        stepMessage = "Our partner don't have Diamond cards. Let's start trick with Diamond so our partner can use HUKUM card and we can win more Hands. Double tap on highlighted card to play.";
	    } else {
	        tutorialButton.setVisibility(View.GONE);
	    }

	    tutorialText.setText(stepMessage);
	    tutorialFrame.bringToFront();
	    tableLayout.invalidate();
	    bringTableLayerToFront();
	}
	 
	/**
	 * Raises the six trick-card views in a fixed cycle G, bottomCard, H, J, F, bottomHukamImage,
	 * rotated by the leader, so the last raised view ends on top; e.g. when mySeat leads,
	 * cardImageG is raised last.
	 */
	private void bringSeatCardsToFront() {
	    ImageView frontCard;
	    if (gameState.leadSeat == mySeat) {
	        bottomCard.bringToFront();
	        cardImageH.bringToFront();
	        cardImageJ.bringToFront();
	        cardImageF.bringToFront();
	        bottomHukamImage.bringToFront();
	        frontCard = cardImageG;
	    } else if (gameState.leadSeat == leftSeat) {
	        cardImageH.bringToFront();
	        cardImageJ.bringToFront();
	        cardImageF.bringToFront();
	        bottomHukamImage.bringToFront();
	        cardImageG.bringToFront();
	        frontCard = bottomCard;
	    } else if (gameState.leadSeat == topSeat) {
	        cardImageJ.bringToFront();
	        cardImageF.bringToFront();
	        bottomHukamImage.bringToFront();
	        cardImageG.bringToFront();
	        bottomCard.bringToFront();
	        frontCard = cardImageH;
	    } else if (gameState.leadSeat == rightSeat) {
	        cardImageF.bringToFront();
	        bottomHukamImage.bringToFront();
	        cardImageG.bringToFront();
	        bottomCard.bringToFront();
	        cardImageH.bringToFront();
	        frontCard = cardImageJ;
	    } else if (gameState.leadSeat == bottomSection) {
	        bottomHukamImage.bringToFront();
	        cardImageG.bringToFront();
	        bottomCard.bringToFront();
	        cardImageH.bringToFront();
	        cardImageJ.bringToFront();
	        frontCard = cardImageF;
	    } else {
	        if (gameState.leadSeat == bottomRightSeat) {
	            cardImageG.bringToFront();
	            bottomCard.bringToFront();
	            cardImageH.bringToFront();
	            cardImageJ.bringToFront();
	            cardImageF.bringToFront();
	            bottomHukamImage.bringToFront();
	            tableLayout2.invalidate();
	        }
	        return;
	    }
	    frontCard.bringToFront();
	    tableLayout2.invalidate();
	}
	
	/**
	 * Returns the table to a fresh trick state: flags reset, chosen suit back to "N", every
	 * played-card view stopped and hidden, and hand filters restored.
	 */
	final void resetTable() {
	    try {
	        cardsDealt = false;
	        roundActive = true;
	        hideCardMode = false;
	        handOver = false;
	        gameState.leadSuit = "N";
	        // Animations are cleared before hiding so a running animation does not keep drawing a
	        // view that is about to go GONE.
	        if (leftCardLeft.getAnimation() != null) {
	            leftCardLeft.clearAnimation();
	        }
	        if (bottomCardView.getAnimation() != null) {
	            bottomCardView.clearAnimation();
	        }
	        if (bottomRightCardView.getAnimation() != null) {
	            bottomRightCardView.clearAnimation();
	        }
	        if (leftCardLeft2.getAnimation() != null) {
	            leftCardLeft2.clearAnimation();
	        }
	        if (rightCardRight2.getAnimation() != null) {
	            rightCardRight2.clearAnimation();
	        }
	        if (bottomCard.getAnimation() != null) {
	            bottomCard.clearAnimation();
	        }
	        if (cardImageH.getAnimation() != null) {
	            cardImageH.clearAnimation();
	        }
	        if (cardImageJ.getAnimation() != null) {
	            cardImageJ.clearAnimation();
	        }
	        if (cardImageF.getAnimation() != null) {
	            cardImageF.clearAnimation();
	        }
	        if (cardImageG.getAnimation() != null) {
	            cardImageG.clearAnimation();
	        }
	        if (bottomHukamImage.getAnimation() != null) {
	            bottomHukamImage.clearAnimation();
	        }
	        leftCardLeft.setVisibility(View.GONE);
	        bottomCardView.setVisibility(View.GONE);
	        bottomRightCardView.setVisibility(View.GONE);
	        leftCardLeft2.setVisibility(View.GONE);
	        rightCardRight2.setVisibility(View.GONE);
	        bottomCard.setVisibility(View.GONE);
	        cardImageH.setVisibility(View.GONE);
	        cardImageJ.setVisibility(View.GONE);
	        cardImageF.setVisibility(View.GONE);
	        cardImageG.setVisibility(View.GONE);
	        bottomHukamImage.setVisibility(View.GONE);
	        // Restores filters only for as many views as there are hand cards, relying on
	        // cardViews being at least that long.
	        for (int j = 0; j < gameState.firstSeatCards.size(); j++) {
	            cardViews[j].setColorFilter(highlightColor2);
	        }
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	}
	/**
	 * Builds a non-cancelable confirmation dialog, so only its two buttons close it; the text
	 * warns about losing the bet when betPlaced is set.
	 */
	private void showExitDialog() {
	    try {
	        final Dialog alert = new Dialog(Playing2.this, R.style.Theme_Transparent);
	        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        alert.setContentView(R.layout.alert);
	        alert.setCancelable(false);
	        alert.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
	        FrameLayout mainFrame = (FrameLayout) alert.findViewById(R.id.main_frame);
	        LinearLayout mainLinear = (LinearLayout) alert.findViewById(R.id.main_linear);
	        TextView dialogTitle = (TextView) alert.findViewById(R.id.title);
	        ImageView divider = (ImageView) alert.findViewById(R.id.line);
	        TextView dialogMessage = (TextView) alert.findViewById(R.id.message);
	        Button yesBtn = (Button) alert.findViewById(R.id.button1);
	        Button noBtn = (Button) alert.findViewById(R.id.button2);
	        dialogTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleWidth(40.0F));
	        dialogMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleWidth(30.0F));
	        yesBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleWidth(30.0F));
	        noBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenInfo.scaleWidth(30.0F));
	        dialogTitle.setTypeface(assetHelper.typeface);
	        dialogMessage.setTypeface(assetHelper.typeface);
	        yesBtn.setTypeface(assetHelper.typeface);
	        noBtn.setTypeface(assetHelper.typeface);
	        dialogTitle.setText("Exit");
	        noBtn.setVisibility(View.VISIBLE);
	        if (betPlaced) {
	            dialogMessage.setText("If you leave, you will loose your bet amount. Are you sure?");
	            yesBtn.setText("Yes");
	        } else {
	            dialogMessage.setText("Are you sure you want to quite?");
	            yesBtn.setText("Yes");
	        }
	        noBtn.setText("No");
	        // Sizes scale from a 1280x720 design; at 1280 width the panel is 650 wide, the divider
	        // 160x6, and each button 177x77 with a 17 px gap between them.
	        FrameLayout.LayoutParams mainLp = new FrameLayout.LayoutParams(screenInfo.baseWidth * 1280 / 1280, screenInfo.baseHeight * 720 / 720, Gravity.CENTER);
	        mainFrame.setLayoutParams(mainLp);
	        FrameLayout.LayoutParams linearLp = new FrameLayout.LayoutParams(screenInfo.baseWidth * 650 / 1280, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
	        mainLinear.setLayoutParams(linearLp);
	        int line1WidthParams = screenInfo.baseWidth * 160 / 1280;
	        int heightParams = line1WidthParams * 6 / 160;
	        LinearLayout.LayoutParams line1Lp = new LinearLayout.LayoutParams(line1WidthParams, heightParams);
	        line1Lp.topMargin = line1Lp.bottomMargin = 15;
	        divider.setLayoutParams(line1Lp);
	        LinearLayout.LayoutParams messageLp = new LinearLayout.LayoutParams(
	                LinearLayout.LayoutParams.WRAP_CONTENT,
	                LinearLayout.LayoutParams.WRAP_CONTENT);
	        messageLp.topMargin = messageLp.bottomMargin = screenInfo.baseHeight * 15 / 720;
	        dialogMessage.setLayoutParams(messageLp);
	        int button1WidthParams = screenInfo.baseWidth * 177 / 1280;
	        int groundHeightParams = button1WidthParams * 77 / 177;
	        LinearLayout.LayoutParams button1Lp = new LinearLayout.LayoutParams(button1WidthParams, groundHeightParams);
	        button1Lp.topMargin = groundHeightParams / 5;
	        yesBtn.setLayoutParams(button1Lp);
	        LinearLayout.LayoutParams button2Lp = new LinearLayout.LayoutParams(button1WidthParams, groundHeightParams);
	        button2Lp.topMargin = groundHeightParams / 5;
	        button2Lp.leftMargin = button1WidthParams / 10;
	        noBtn.setLayoutParams(button2Lp);
	        yesBtn.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View v) {
	                try {
	                    // Each button checks isFinishing so the dialog is not touched once the
	                    // activity is already closing.
	                    if (!Playing2.this.isFinishing()) {
	                        alert.dismiss();
	                        exitConfirmed = true;
	                        finish();
	                        // After finishing, sends message 2009 with arg1 2 to the dashboard
	                        // handler, skipped when that handler is null.
	                        Message m = new Message();
	                        m.what = 2009;
	                        m.arg1 = 2;
	                        if (Dashboard.uiHandler != null) {
	                            Dashboard.uiHandler.sendMessage(m);
	                        }
	                    }
	                } catch (Exception ignored) {}
	            }
	        });
	        noBtn.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View v) {
	                try {
	                    if (!Playing2.this.isFinishing()) {
	                        alert.dismiss();
	                    }
	                } catch (Exception ignored) {}
	            }
	        });
	        // The dialog is shown only while the activity is still running, since a dialog cannot
	        // be attached to a closing window.
	        if (!isFinishing()) {
	            alert.show();
	        }
	    } catch (OutOfMemoryError oom) {
	        oom.printStackTrace();
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	}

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
	/**
	 * Activity that owns the table views, the seat indices and the deal state. It also acts as its own
	 * click listener; its static helpers take the instance as an argument so posted tasks and
	 * listeners can reach its fields.
	 */

    /**
     * Builds and shuffles the deck, then fills the six hand lists by one of two paths. When all
     * six hands end up with exactly 13 cards, it rebuilds the stats, may pull a hidden card, and
     * hands the JSON to applyGameData; otherwise it calls dealCards with the same shuffled list.
     * All exceptions are caught and printed, so a failed deal leaves the hands in whatever state
     * they reached.
     */
    private void shuffleAndDeal() {
        try {
            gameState.newDeal();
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
            gameState.firstSeatCards.clear();
            gameState.secondHand.clear();
            gameState.thirdHand.clear();
            gameState.fourthHand.clear();
            gameState.sixthHand.clear();
            gameState.fifthHand.clear();
            // After five or more launches, each hand takes a block of 13 consecutive shuffled
            // cards. myCards gets indices 0 to 12, seat1 gets 13 to 25, seat2 gets 26 to 38, seat3
            // gets 39 to 51, seat4 gets 52 to 64 and seat5 gets 65 to 77, so this path reads the
            // first 78 cards of the list.
            if (PreferenceManager.getTotalLaunchCount() >= 5) {
                for (int i2 = 0; i2 < 13; i2++) {
                    gameState.firstSeatCards.add((String) arrayList.get(i2));
                    gameState.secondHand.add((String) arrayList.get(i2 + 13));
                    gameState.thirdHand.add((String) arrayList.get(i2 + 26));
                    gameState.fourthHand.add((String) arrayList.get(i2 + 39));
                    gameState.fifthHand.add((String) arrayList.get(i2 + 52));
                    gameState.sixthHand.add((String) arrayList.get(i2 + 65));
                }
            } else {
                // Before the fifth launch, distributeCards fills the hands from the same shuffled
                // list instead of the fixed blocks.
                distributeCards(arrayList);
            }
            // The hidden-card step below draws an index from nextInt(13), so it depends on every
            // hand holding exactly 13 cards here. Any other count sends the shuffled list to
            // dealCards instead.
            if (gameState.firstSeatCards.size()==13&& gameState.secondHand.size()==13&& gameState.fourthHand.size()==13&& gameState.sixthHand.size()==13&& gameState.fifthHand.size()==13&& gameState.thirdHand.size()==13) {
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
                    if (gameState.pendingSeat == mySeat) {
                        if (gameType.equals("H")) {
                            jSONObject.put("hukam", 1);
                            // nextInt(13) returns 0 to 12, a valid index because the size check
                            // above guarantees 13 cards.
                            int nextInt = gameState.random.nextInt(13);
                            hiddenCard = gameState.firstSeatCards.get(nextInt);
                            gameState.firstSeatCards.remove(nextInt);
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
                            if (gameState.pendingSeat == leftSeat) {
                                hiddenCard = gameState.secondHand.get(nextInt2);
                                gameState.secondHand.remove(nextInt2);
                                StringBuilder sb = new StringBuilder();
                                sb.append("QQQQQQQQQQQQ LEFT CARD ARRAY:: ");
                                sb.append(gameState.secondHand.size());

                            } else if (gameState.pendingSeat == topSeat) {
                                hiddenCard = gameState.thirdHand.get(nextInt2);
                                gameState.thirdHand.remove(nextInt2);
                                StringBuilder sb = new StringBuilder();
                                sb.append("QQQQQQQQQQQQ LEFT CARD ARRAY:: ");
                                sb.append(gameState.thirdHand.size());

                            } else if (gameState.pendingSeat == rightSeat) {
                                hiddenCard = gameState.fourthHand.get(nextInt2);
                                gameState.fourthHand.remove(nextInt2);
                                StringBuilder sb = new StringBuilder();
                                sb.append("QQQQQQQQQQQQ TOP CARD ARRAY:: ");
                                sb.append(gameState.fourthHand.size());

                            } else if (gameState.pendingSeat == bottomSection) {
                                hiddenCard = gameState.fifthHand.get(nextInt2);
                                gameState.fifthHand.remove(nextInt2);
                                StringBuilder sb = new StringBuilder();
                                sb.append("QQQQQQQQQQQQ RIGHT CARD ARRAY:: ");
                                sb.append(gameState.fifthHand.size());

                            } else if (gameState.pendingSeat == bottomRightSeat) {
                                hiddenCard = gameState.sixthHand.get(nextInt2);
                                gameState.sixthHand.remove(nextInt2);
                                StringBuilder sb = new StringBuilder();
                                sb.append("QQQQQQQQQQQQ RIGHT CARD ARRAY:: ");
                                sb.append(gameState.sixthHand.size());

                            }
                        }
                    }
                    // The card array is built after any removal, so a local hukam holder sends 12
                    // cards and everyone else sends 13.
                    JSONArray jSONArray = new JSONArray();
                    for (int i4 = 0; i4 < gameState.firstSeatCards.size(); i4++) {
                        jSONArray.put(gameState.firstSeatCards.get(i4));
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
            int coinSize = playing.screenInfo.baseWidth * 48 / 1280;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(coinSize, coinSize);
            // All seven coins share one LayoutParams placed at the screen centre, which is the
            // start point of the path set below.
            params.leftMargin = playing.screenInfo.baseWidth / 2;
            params.topMargin = playing.screenInfo.baseHeight / 2;
            for (int i = 0; i < 7; i++) {
                playing.coinImages[i].setLayoutParams(params);
            }
            // Counts a game played for the local player and the first three playerList entries, by
            // user id, before charging any of them.
            playing.chipDisplay.incrementGamesPlayed(PreferenceManager.getId());
            playing.chipDisplay.incrementGamesPlayed(playing.playerList.get(0).get(playing.screenInfo.idSuffix));
            playing.chipDisplay.incrementGamesPlayed(playing.playerList.get(1).get(playing.screenInfo.idSuffix));
            playing.chipDisplay.incrementGamesPlayed(playing.playerList.get(2).get(playing.screenInfo.idSuffix));
            // Each of the four players is charged betAmount, with false passed as the third
            // argument to updateChips.
            playing.chipDisplay.updateChips(PreferenceManager.getId(), playing.betAmount, false);
            playing.chipDisplay.updateChips(playing.playerList.get(0).get(playing.screenInfo.idSuffix), playing.betAmount, false);
            playing.chipDisplay.updateChips(playing.playerList.get(1).get(playing.screenInfo.idSuffix), playing.betAmount, false);
            playing.chipDisplay.updateChips(playing.playerList.get(2).get(playing.screenInfo.idSuffix), playing.betAmount, false);
            // The stored balance drops by one bet. For example, 5000 chips with a bet of 500
            // leaves 4500.
            PreferenceManager.setChips(PreferenceManager.getChips() - playing.betAmount);
            // The path runs from the screen centre to the boot icon's position on screen, as
            // returned by getViewX and getViewY.
            playing.dealAnimation.setPositions(playing.screenInfo.baseWidth / 2, playing.getAbsoluteLeft(playing.bootIcon), playing.screenInfo.baseHeight / 2, playing.getAbsoluteTop(playing.bootIcon));
            for (int i = 0; i < 7; i++) {
                playing.coinImages[i].setVisibility(View.VISIBLE);
                playing.coinImages[i].startAnimation(playing.dealAnimation.animations[i]);
                // Each coin gets its own listener carrying its index, so the listener can tell
                // which of the seven coins finished.
                playing.dealAnimation.animations[i].setAnimationListener(new CardHideListener(playing, i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // After 1200 ms, one of two tasks runs: BootCollectedWhileAnimatingTask if cards are
            // still animating, otherwise BootCollectedTask.
            if (playing.cardsAnimating) {
                new Handler().postDelayed(new BetTextTask(playing), 1200L);
                return;
            }
            new Handler().postDelayed(new BetTextTask(playing), 1200L);
        } catch (Exception e) {}
    }

    /**
     * Posts ShortDelayTask after 600 ms on a Handler created on the calling thread, so the task
     * runs on that thread's Looper.
     */
    static void postShortDelayTask(Playing2 playing) {
        try {
            new Handler().postDelayed(new RefreshTask(playing), 600L);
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
        if (this.gameState.firstSeatCards.size() == 0) {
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
                for (int i3 = 0; i3 < gameState.firstSeatCards.size(); i3++) {
                    if (gameState.firstSeatCards.get(i3).contains("14")) {
                        if (gameState.firstSeatCards.get(i3).contains("S")) {
                            gameState.playerStats[i2].hasAceS = true;
                        }
                        if (gameState.firstSeatCards.get(i3).contains("F")) {
                            gameState.playerStats[i2].hasAceF = true;
                        }
                        if (gameState.firstSeatCards.get(i3).contains("K")) {
                            gameState.playerStats[i2].hasAceK = true;
                        }
                        if (gameState.firstSeatCards.get(i3).contains("L")) {
                            gameState.playerStats[i2].hasAceL = true;
                        }
                    }
                    if (gameState.firstSeatCards.get(i3).contains("10")) {
                        if (gameState.firstSeatCards.get(i3).contains("S")) {
                            gameState.playerStats[i2].hasTenS = true;
                        }
                        if (gameState.firstSeatCards.get(i3).contains("F")) {
                            gameState.playerStats[i2].hasTenF = true;
                        }
                        if (gameState.firstSeatCards.get(i3).contains("K")) {
                            gameState.playerStats[i2].hasTenK = true;
                        }
                        if (gameState.firstSeatCards.get(i3).contains("L")) {
                            gameState.playerStats[i2].hasTenL = true;
                        }
                    }
                    if (gameState.firstSeatCards.get(i3).contains("S")) {
                        gameState.playerStats[i2].lacksS = false;
                        CardGroup playerGroup = gameState.playerStats[i2];
                        playerGroup.countS++;
                    }
                    if (gameState.firstSeatCards.get(i3).contains("F")) {
                        gameState.playerStats[i2].lacksF = false;
                        CardGroup playerGroup2 = gameState.playerStats[i2];
                        playerGroup2.countF++;
                    }
                    if (gameState.firstSeatCards.get(i3).contains("K")) {
                        gameState.playerStats[i2].lacksK = false;
                        CardGroup playerGroup3 = gameState.playerStats[i2];
                        playerGroup3.countK++;
                    }
                    if (gameState.firstSeatCards.get(i3).contains("L")) {
                        gameState.playerStats[i2].lacksL = false;
                        CardGroup playerGroup4 = gameState.playerStats[i2];
                        playerGroup4.countL++;
                    }
                    // When trumpSuit is "N", no hand is flagged as holding trump. Otherwise any
                    // card string containing trumpSuit sets hasTrump.
                    if (!gameState.trumpSuit.equals("N") && gameState.firstSeatCards.get(i3).contains(gameState.trumpSuit)) {
                        gameState.playerStats[i2].hasTrump = true;
                    }
                }
            } else if (i2 == 1) {
                // playerStats[1] is built from seat1Cards, the hand that gives up the hidden card
                // when hukamSeat is leftSeat.
                for (int i4 = 0; i4 < gameState.secondHand.size(); i4++) {
                    if (gameState.secondHand.get(i4).contains("14")) {
                        if (gameState.secondHand.get(i4).contains("S")) {
                            gameState.playerStats[i2].hasAceS = true;
                        }
                        if (gameState.secondHand.get(i4).contains("F")) {
                            gameState.playerStats[i2].hasAceF = true;
                        }
                        if (gameState.secondHand.get(i4).contains("K")) {
                            gameState.playerStats[i2].hasAceK = true;
                        }
                        if (gameState.secondHand.get(i4).contains("L")) {
                            gameState.playerStats[i2].hasAceL = true;
                        }
                    }
                    if (gameState.secondHand.get(i4).contains("10")) {
                        if (gameState.secondHand.get(i4).contains("S")) {
                            gameState.playerStats[i2].hasTenS = true;
                        }
                        if (gameState.secondHand.get(i4).contains("F")) {
                            gameState.playerStats[i2].hasTenF = true;
                        }
                        if (gameState.secondHand.get(i4).contains("K")) {
                            gameState.playerStats[i2].hasTenK = true;
                        }
                        if (gameState.secondHand.get(i4).contains("L")) {
                            gameState.playerStats[i2].hasTenL = true;
                        }
                    }
                    if (gameState.secondHand.get(i4).contains("S")) {
                        gameState.playerStats[i2].lacksS = false;
                        CardGroup playerGroup5 = gameState.playerStats[i2];
                        playerGroup5.countS++;
                    }
                    if (gameState.secondHand.get(i4).contains("F")) {
                        gameState.playerStats[i2].lacksF = false;
                        CardGroup playerGroup6 = gameState.playerStats[i2];
                        playerGroup6.countF++;
                    }
                    if (gameState.secondHand.get(i4).contains("K")) {
                        gameState.playerStats[i2].lacksK = false;
                        CardGroup playerGroup7 = gameState.playerStats[i2];
                        playerGroup7.countK++;
                    }
                    if (gameState.secondHand.get(i4).contains("L")) {
                        gameState.playerStats[i2].lacksL = false;
                        CardGroup playerGroup8 = gameState.playerStats[i2];
                        playerGroup8.countL++;
                    }
                    if (!gameState.trumpSuit.equals("N") && gameState.secondHand.get(i4).contains(gameState.trumpSuit)) {
                        gameState.playerStats[i2].hasTrump = true;
                    }
                }
            } else if (i2 == 2) {
                // playerStats[2] is built from seat2Cards, the hand tied to topSeat in the
                // hidden-card step.
                for (int i5 = 0; i5 < gameState.thirdHand.size(); i5++) {
                    if (gameState.thirdHand.get(i5).contains("14")) {
                        if (gameState.thirdHand.get(i5).contains("S")) {
                            gameState.playerStats[i2].hasAceS = true;
                        }
                        if (gameState.thirdHand.get(i5).contains("F")) {
                            gameState.playerStats[i2].hasAceF = true;
                        }
                        if (gameState.thirdHand.get(i5).contains("K")) {
                            gameState.playerStats[i2].hasAceK = true;
                        }
                        if (gameState.thirdHand.get(i5).contains("L")) {
                            gameState.playerStats[i2].hasAceL = true;
                        }
                    }
                    if (gameState.thirdHand.get(i5).contains("10")) {
                        if (gameState.thirdHand.get(i5).contains("S")) {
                            gameState.playerStats[i2].hasTenS = true;
                        }
                        if (gameState.thirdHand.get(i5).contains("F")) {
                            gameState.playerStats[i2].hasTenF = true;
                        }
                        if (gameState.thirdHand.get(i5).contains("K")) {
                            gameState.playerStats[i2].hasTenK = true;
                        }
                        if (gameState.thirdHand.get(i5).contains("L")) {
                            gameState.playerStats[i2].hasTenL = true;
                        }
                    }
                    if (gameState.thirdHand.get(i5).contains("S")) {
                        gameState.playerStats[i2].lacksS = false;
                        CardGroup playerGroup9 = gameState.playerStats[i2];
                        playerGroup9.countS++;
                    }
                    if (gameState.thirdHand.get(i5).contains("F")) {
                        gameState.playerStats[i2].lacksF = false;
                        CardGroup playerGroup10 = gameState.playerStats[i2];
                        playerGroup10.countF++;
                    }
                    if (gameState.thirdHand.get(i5).contains("K")) {
                        gameState.playerStats[i2].lacksK = false;
                        CardGroup playerGroup11 = gameState.playerStats[i2];
                        playerGroup11.countK++;
                    }
                    if (gameState.thirdHand.get(i5).contains("L")) {
                        gameState.playerStats[i2].lacksL = false;
                        CardGroup playerGroup12 = gameState.playerStats[i2];
                        playerGroup12.countL++;
                    }
                    if (!gameState.trumpSuit.equals("N") && gameState.thirdHand.get(i5).contains(gameState.trumpSuit)) {
                        gameState.playerStats[i2].hasTrump = true;
                    }
                }
            } else if (i2 == 3) {
                // playerStats[3] is built from seat3Cards, the hand tied to rightSeat in the
                // hidden-card step.
                for (int i6 = 0; i6 < gameState.fourthHand.size(); i6++) {
                    if (gameState.fourthHand.get(i6).contains("14")) {
                        if (gameState.fourthHand.get(i6).contains("S")) {
                            gameState.playerStats[i2].hasAceS = true;
                        }
                        if (gameState.fourthHand.get(i6).contains("F")) {
                            gameState.playerStats[i2].hasAceF = true;
                        }
                        if (gameState.fourthHand.get(i6).contains("K")) {
                            gameState.playerStats[i2].hasAceK = true;
                        }
                        if (gameState.fourthHand.get(i6).contains("L")) {
                            gameState.playerStats[i2].hasAceL = true;
                        }
                    }
                    if (gameState.fourthHand.get(i6).contains("10")) {
                        if (gameState.fourthHand.get(i6).contains("S")) {
                            gameState.playerStats[i2].hasTenS = true;
                        }
                        if (gameState.fourthHand.get(i6).contains("F")) {
                            gameState.playerStats[i2].hasTenF = true;
                        }
                        if (gameState.fourthHand.get(i6).contains("K")) {
                            gameState.playerStats[i2].hasTenK = true;
                        }
                        if (gameState.fourthHand.get(i6).contains("L")) {
                            gameState.playerStats[i2].hasTenL = true;
                        }
                    }
                    if (gameState.fourthHand.get(i6).contains("S")) {
                        gameState.playerStats[i2].lacksS = false;
                        CardGroup playerGroup13 = gameState.playerStats[i2];
                        playerGroup13.countS++;
                    }
                    if (gameState.fourthHand.get(i6).contains("F")) {
                        gameState.playerStats[i2].lacksF = false;
                        CardGroup playerGroup14 = gameState.playerStats[i2];
                        playerGroup14.countF++;
                    }
                    if (gameState.fourthHand.get(i6).contains("K")) {
                        gameState.playerStats[i2].lacksK = false;
                        CardGroup playerGroup15 = gameState.playerStats[i2];
                        playerGroup15.countK++;
                    }
                    if (gameState.fourthHand.get(i6).contains("L")) {
                        gameState.playerStats[i2].lacksL = false;
                        CardGroup playerGroup16 = gameState.playerStats[i2];
                        playerGroup16.countL++;
                    }
                    if (!gameState.trumpSuit.equals("N") && gameState.fourthHand.get(i6).contains(gameState.trumpSuit)) {
                        gameState.playerStats[i2].hasTrump = true;
                    }
                }
            } else if (i2 == 4) {
                // playerStats[4] is built from seat4Cards, which in block dealing receives
                // shuffled indices 52 to 64, and which the hidden-card step ties to bottomSection.
                for (int i7 = 0; i7 < gameState.fifthHand.size(); i7++) {
                    if (gameState.fifthHand.get(i7).contains("14")) {
                        if (gameState.fifthHand.get(i7).contains("S")) {
                            gameState.playerStats[i2].hasAceS = true;
                        }
                        if (gameState.fifthHand.get(i7).contains("F")) {
                            gameState.playerStats[i2].hasAceF = true;
                        }
                        if (gameState.fifthHand.get(i7).contains("K")) {
                            gameState.playerStats[i2].hasAceK = true;
                        }
                        if (gameState.fifthHand.get(i7).contains("L")) {
                            gameState.playerStats[i2].hasAceL = true;
                        }
                    }
                    if (gameState.fifthHand.get(i7).contains("10")) {
                        if (gameState.fifthHand.get(i7).contains("S")) {
                            gameState.playerStats[i2].hasTenS = true;
                        }
                        if (gameState.fifthHand.get(i7).contains("F")) {
                            gameState.playerStats[i2].hasTenF = true;
                        }
                        if (gameState.fifthHand.get(i7).contains("K")) {
                            gameState.playerStats[i2].hasTenK = true;
                        }
                        if (gameState.fifthHand.get(i7).contains("L")) {
                            gameState.playerStats[i2].hasTenL = true;
                        }
                    }
                    if (gameState.fifthHand.get(i7).contains("S")) {
                        gameState.playerStats[i2].lacksS = false;
                        CardGroup playerGroup17 = gameState.playerStats[i2];
                        playerGroup17.countS++;
                    }
                    if (gameState.fifthHand.get(i7).contains("F")) {
                        gameState.playerStats[i2].lacksF = false;
                        CardGroup playerGroup18 = gameState.playerStats[i2];
                        playerGroup18.countF++;
                    }
                    if (gameState.fifthHand.get(i7).contains("K")) {
                        gameState.playerStats[i2].lacksK = false;
                        CardGroup playerGroup19 = gameState.playerStats[i2];
                        playerGroup19.countK++;
                    }
                    if (gameState.fifthHand.get(i7).contains("L")) {
                        gameState.playerStats[i2].lacksL = false;
                        CardGroup playerGroup20 = gameState.playerStats[i2];
                        playerGroup20.countL++;
                    }
                    if (!gameState.trumpSuit.equals("N") && gameState.fifthHand.get(i7).contains(gameState.trumpSuit)) {
                        gameState.playerStats[i2].hasTrump = true;
                    }
                }
            } else if (i2 == 5) {
                // playerStats[5] is built from seat5Cards, which receives indices 65 to 77 in
                // block dealing and is tied to bottomRightSeat.
                for (int i8 = 0; i8 < gameState.sixthHand.size(); i8++) {
                    if (gameState.sixthHand.get(i8).contains("14")) {
                        if (gameState.sixthHand.get(i8).contains("S")) {
                            gameState.playerStats[i2].hasAceS = true;
                        }
                        if (gameState.sixthHand.get(i8).contains("F")) {
                            gameState.playerStats[i2].hasAceF = true;
                        }
                        if (gameState.sixthHand.get(i8).contains("K")) {
                            gameState.playerStats[i2].hasAceK = true;
                        }
                        if (gameState.sixthHand.get(i8).contains("L")) {
                            gameState.playerStats[i2].hasAceL = true;
                        }
                    }
                    if (gameState.sixthHand.get(i8).contains("10")) {
                        if (gameState.sixthHand.get(i8).contains("S")) {
                            gameState.playerStats[i2].hasTenS = true;
                        }
                        if (gameState.sixthHand.get(i8).contains("F")) {
                            gameState.playerStats[i2].hasTenF = true;
                        }
                        if (gameState.sixthHand.get(i8).contains("K")) {
                            gameState.playerStats[i2].hasTenK = true;
                        }
                        if (gameState.sixthHand.get(i8).contains("L")) {
                            gameState.playerStats[i2].hasTenL = true;
                        }
                    }
                    if (gameState.sixthHand.get(i8).contains("S")) {
                        gameState.playerStats[i2].lacksS = false;
                        CardGroup playerGroup21 = gameState.playerStats[i2];
                        playerGroup21.countS++;
                    }
                    if (gameState.sixthHand.get(i8).contains("F")) {
                        gameState.playerStats[i2].lacksF = false;
                        CardGroup playerGroup22 = gameState.playerStats[i2];
                        playerGroup22.countF++;
                    }
                    if (gameState.sixthHand.get(i8).contains("K")) {
                        gameState.playerStats[i2].lacksK = false;
                        CardGroup playerGroup23 = gameState.playerStats[i2];
                        playerGroup23.countK++;
                    }
                    if (gameState.sixthHand.get(i8).contains("L")) {
                        gameState.playerStats[i2].lacksL = false;
                        CardGroup playerGroup24 = gameState.playerStats[i2];
                        playerGroup24.countL++;
                    }
                    if (!gameState.trumpSuit.equals("N") && gameState.sixthHand.get(i8).contains(gameState.trumpSuit)) {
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
                                chipButton.setText("" + PreferenceManager.formatCount(PreferenceManager.getChips()));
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

	/*
	 * Runs a card-game table screen as an Android activity. decideTurn draws a random suit to pick who
	 * starts, writes that seat into the shared gameState and passes a JSON deal message to
	 * animateDeal. The tutorial feeds animateDeal with loaded script data through the same path.
	 * onClick turns taps on the menu, help, store and exit views into sounds, screen changes and
	 * activity launches. It also walks the tutorial forward using tutorialNextStep, moving the
	 * tutorial frame and button on a 1280x720 reference grid scaled to the screen.
	 */

    // Picks a random suit, deals six of its cards and gives the first turn to the seat holding the highest one.
    static void decideTurn(Playing2 playing) {
        // Shows the second table layer and disables card input before the draw, so the player
        // can't act while the turn is being decided.
        playing.tableLayout2.setVisibility(View.VISIBLE);
        playing.showHand(false, false);
        // nextInt(4) yields 0 to 3, so hukamNames needs at least four entries.
        int suitIndex = playing.gameState.random.nextInt(4);
        String suit = playing.hukamNames[suitIndex];
        ArrayList<String> suitCards = new ArrayList<>();
        for (int i = 0; i < playing.cardCodes.length; i++) {
            if (playing.cardCodes[i].contains(suit)) {
                suitCards.add(playing.cardCodes[i]);
            }
        }
        // Shuffling makes the first six entries a random draw; the suit must hold at least six
        // cards or the get calls below throw.
        Collections.shuffle(suitCards);

        // Seeding highest with card 0 means the first loop pass always matches under >=, so winner
        // is at least 1.
        int highest = getCardRank(suitCards.get(0));
        int winner = 0;
        for (int i = 0; i < 6; i++) {
            int value = getCardRank(suitCards.get(i));
            new StringBuilder("WWWWWWWWWWWW::: ").append(suitCards.get(i)).append(",,,, temp1: ").append(highest)
                    .append(",,,, temp: ").append(value);
            // With >=, a later equal value takes the win, so winner is the 1-based position of the
            // last maximum. Example: values 5, 9, 3, 9, 2, 7 give winner 4, not 2.
            if (value >= highest) {
                winner = i + 1;
                highest = value;
            }
        }
        // The current turn and the round's starting turn both get the same 1-based winner.
        playing.gameState.pendingSeat = winner;

        // The turn is already stored above, so a JSON failure here only skips the deal animation.
        try {
            JSONArray cards = new JSONArray();
            for (int i = 0; i < 6; i++) {
                cards.put(suitCards.get(i));
            }
            JSONObject data = new JSONObject();
            // The message takes the shape {"data":{"W":winner,"card":[six codes in draw order]}}
            // and reaches animateDeal as a string.
            data.put("W", winner);
            data.put("card", cards);
            JSONObject message = new JSONObject();
            message.put("data", data);
            new StringBuilder("WWWWWWWWWWWW DECIDE TURN::: ").append(message.toString());
            playing.animateDeal(message.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The system back key opens the exit dialog and leaves actions enabled. The backButton
        // branch of onClick opens the same dialog but disables actions.
        showExitDialog();
        setActionsEnabled(true);
    }

    @Override
    public void onClick(View v) {
        // Ignore clicks that come within a second of the previous one
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }

        // Only accepted clicks refresh the timestamp, so the one-second window always counts from
        // the last click that got through.
        lastClickTime = SystemClock.elapsedRealtime();
        if (v == backBtn) {
            soundPlayer.playButtonClick();
            showExitDialog();
            setActionsEnabled(false);
        } else if (v == chipButton) {
            soundPlayer.playButtonClick();
            Intent intent = new Intent(getApplicationContext(), Store.class);
            startActivity(intent);
            overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
        } else if (v == closeMenu) {
            soundPlayer.playButtonClick();
            // Each menu branch sets the frame GONE, starts the hide animation and then re-enables
            // actions.
            backMenuFrame.setVisibility(View.GONE);
            backMenuFrame.startAnimation(slideInLeftAnimation);
            setActionsEnabled(true);
        } else if (v == exitIcon || v == exitText) {
            soundPlayer.playButtonClick();
            showExitDialog();
            backMenuFrame.setVisibility(View.GONE);
            backMenuFrame.startAnimation(slideInLeftAnimation);
            setActionsEnabled(true);
        } else if (v == tableInfoIcon || v == tableInfoText) {
            soundPlayer.playButtonClick();
            Intent intent = new Intent(getApplicationContext(), Help.class);
            // DATA true opens Help in one mode; the help branch below sends false for the other.
            intent.putExtra("DATA", true);
            startActivity(intent);
            overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
            backMenuFrame.setVisibility(View.GONE);
            backMenuFrame.startAnimation(slideInLeftAnimation);
            setActionsEnabled(true);
        } else if (v == helpIcon || v == helpText || v == helpArrow) {
            soundPlayer.playButtonClick();
            Intent intent = new Intent(getApplicationContext(), Help.class);
            intent.putExtra("DATA", false);
            startActivity(intent);
            overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
            backMenuFrame.setVisibility(View.GONE);
            backMenuFrame.startAnimation(slideInLeftAnimation);
            setActionsEnabled(true);
        } else if (v == bottomUserImage) {
            // In tutorial mode the avatar is inert; otherwise a tap only plays the click sound.
            if (tutorialMode) {
            } else {
                soundPlayer.playButtonClick();
            }
        } else if (v == skipButton) {
            // Clears the big-win flag on the shared GameConfig and records the first-time
            // preference before the activity closes.
            screenInfo.isBigWin = false;
            PreferenceManager.setFirstTime();
            soundPlayer.playButtonClick();
            finish();
        } else if (v == tutorialButton) {
            // Disabling the button first stops a quick second tap from running a step twice.
            // Branches that wait for another tap turn it back on.
            tutorialButton.setEnabled(false);
            soundPlayer.playButtonClick();
            if (tutorialNextStep == 1) {
                tutorialNextStep = 2;
                tutorialText.setText(
                        "The player with the highest card will win the round and will get a chance to hide HUKUM card.");
                tutorialFrame.setVisibility(View.VISIBLE);
                tutorialFrame.setBackgroundResource(R.drawable.tutorial_back_nothing);
                tutorialButton.setVisibility(View.VISIBLE);
                tutorialButton.setEnabled(true);
            } else if (tutorialNextStep == 2) {
                // Hides the tip and replays a scripted deal loaded from the TC tutorial data,
                // through the same animateDeal path that decideTurn uses.
                tutorialFrame.setVisibility(View.GONE);
                String name = loadTutorial("TC");
                animateDeal(name);
            } else if (tutorialNextStep == 3) {
                // Steps 3 and 4 leave tutorialNextStep unchanged and don't re-enable the button.
                // Step 4 also hides it, leaving the player to double tap the highlighted card.
                tutorialFrame.setVisibility(View.GONE);
            } else if (tutorialNextStep == 4) {
                tutorialText.setText("You have to throw your highest card (Ace of Diamond) to win MINDI. "
                        + "Double tap on highlighted card to play.");
                tutorialFrame.setVisibility(View.VISIBLE);
                tutorialFrame.setBackgroundResource(R.drawable.tutorial_back);
                tutorialButton.setVisibility(View.GONE);
            } else if (tutorialNextStep == 5) {
                tutorialNextStep = 6;
                tutorialText.setText("This indicates number of Hands they have won.");
                tutorialFrame.setVisibility(View.VISIBLE);
                tutorialFrame.setBackgroundResource(R.drawable.tutorial_back_right);
                tutorialButton.setVisibility(View.VISIBLE);
                tutorialButton.setEnabled(true);

                // Sizes scale from the 1280-wide reference with integer division. For baseWidth
                // 1920: width 227*1920/1280 = 340, height 340*146/227 = 218, so the frame is
                // 680x436.
                int width = 227 * screenInfo.baseWidth / 1280;
                int height = width * 146 / 227;

                FrameLayout.LayoutParams lparam = new FrameLayout.LayoutParams(width * 2, height * 2,
                        Gravity.TOP | Gravity.RIGHT);
                lparam.rightMargin = 105 * screenInfo.baseWidth / 1280;
                // This puts the frame's bottom edge at reference y 420. For baseHeight 1080 that
                // is 630 - 436 = 194, and rightMargin is 105*1920/1280 = 157.
                lparam.topMargin = 420 * screenInfo.baseHeight / 720 - (height * 2);
                tutorialFrame.setLayoutParams(lparam);

                // For baseWidth 1920: 90*1920/1280 = 135 and 135*33/90 = 49, giving a 270x98
                // button.
                width = 90 * screenInfo.baseWidth / 1280;
                height = width * 33 / 90;
                // The button sits in the frame's bottom-left corner while the frame is anchored
                // right; steps 7 and 8 flip both sides.
                lparam = new FrameLayout.LayoutParams(width * 2, height * 2, Gravity.BOTTOM | Gravity.LEFT);
                tutorialButton.setLayoutParams(lparam);

            } else if (tutorialNextStep == 6) {
                tutorialNextStep = 7;
                tutorialText.setText("This indicates MINDI they have won. There are total 8 MINDIs in playing 52 card deck.");
                tutorialFrame.setVisibility(View.VISIBLE);
                tutorialFrame.setBackgroundResource(R.drawable.tutorial_back_right);
                tutorialButton.setVisibility(View.VISIBLE);
                tutorialButton.setEnabled(true);

                int width = 227 * screenInfo.baseWidth / 1280;
                int height = width * 146 / 227;

                FrameLayout.LayoutParams lparam = new FrameLayout.LayoutParams(width * 2, height * 2,
                        Gravity.TOP | Gravity.RIGHT);
                // Same sizing as step 5, with the frame moved further left by a 175
                // reference-pixel right margin.
                lparam.rightMargin = 175 * screenInfo.baseWidth / 1280;
                lparam.topMargin = 420 * screenInfo.baseHeight / 720 - (height * 2);
                tutorialFrame.setLayoutParams(lparam);

                width = 90 * screenInfo.baseWidth / 1280;
                height = width * 33 / 90;
                lparam = new FrameLayout.LayoutParams(width * 2, height * 2, Gravity.BOTTOM | Gravity.LEFT);
                tutorialButton.setLayoutParams(lparam);
            } else if (tutorialNextStep == 7) {
                tutorialNextStep = 8;
                tutorialText.setText("This indicates number of Hands you have won.");
                tutorialFrame.setVisibility(View.VISIBLE);
                tutorialFrame.setBackgroundResource(R.drawable.tutorial_back_left);
                tutorialButton.setVisibility(View.VISIBLE);
                tutorialButton.setEnabled(true);

                int width = 227 * screenInfo.baseWidth / 1280;
                int height = width * 146 / 227;

                FrameLayout.LayoutParams lparam = new FrameLayout.LayoutParams(width * 2, height * 2,
                        Gravity.TOP | Gravity.LEFT);
                // The frame is now anchored left, so the button moves to the bottom-right corner.
                lparam.leftMargin = 117 * screenInfo.baseWidth / 1280;
                lparam.topMargin = 420 * screenInfo.baseHeight / 720 - (height * 2);
                tutorialFrame.setLayoutParams(lparam);

                width = 90 * screenInfo.baseWidth / 1280;
                height = width * 33 / 90;
                lparam = new FrameLayout.LayoutParams(width * 2, height * 2, Gravity.BOTTOM | Gravity.RIGHT);
                tutorialButton.setLayoutParams(lparam);
            } else if (tutorialNextStep == 8) {
                tutorialNextStep = 9;
                tutorialText.setText("This indicates MINDI you have won.");
                tutorialFrame.setVisibility(View.VISIBLE);
                tutorialFrame.setBackgroundResource(R.drawable.tutorial_back_left);
                tutorialButton.setVisibility(View.VISIBLE);
                tutorialButton.setEnabled(true);

                int width = 227 * screenInfo.baseWidth / 1280;
                int height = width * 146 / 227;

                FrameLayout.LayoutParams lparam = new FrameLayout.LayoutParams(width * 2, height * 2,
                        Gravity.TOP | Gravity.LEFT);
                // Same layout as step 7 with a 60 reference-pixel left margin.
                lparam.leftMargin = 60 * screenInfo.baseWidth / 1280;
                lparam.topMargin = 420 * screenInfo.baseHeight / 720 - (height * 2);
                tutorialFrame.setLayoutParams(lparam);

                width = 90 * screenInfo.baseWidth / 1280;
                height = width * 33 / 90;
                lparam = new FrameLayout.LayoutParams(width * 2, height * 2, Gravity.BOTTOM | Gravity.RIGHT);
                tutorialButton.setLayoutParams(lparam);
            } else if (tutorialNextStep == 9) {
                // Steps 9 and 10 both defer to showTutorialStep, which decides what comes next.
                showTutorialStep();
            } else if (tutorialNextStep == 10) {
                showTutorialStep();
            } else if (tutorialNextStep == 11) {
                // Clearing the animation first ensures no running animation stays attached to the
                // view being hidden.
                if (winnerAnimBottom.getAnimation() != null) {
                    winnerAnimBottom.clearAnimation();
                }

                winnerAnimBottom.setVisibility(View.GONE);
                tutorialFrame.setVisibility(View.GONE);
                statusText.setVisibility(View.GONE);
                // Hides the tip and status text, then starts scripted tutorial round 1.
                startNextRound();
            } else if (tutorialNextStep == 12) {
                int width = 227 * screenInfo.baseWidth / 1280;
                int height = width * 146 / 227;

                // Gravity.CENTER with no margins centres the closing tip on the screen at the same
                // 2x reference size.
                FrameLayout.LayoutParams lparam = new FrameLayout.LayoutParams(width * 2, height * 2,
                        Gravity.CENTER);
                tutorialFrame.setLayoutParams(lparam);

                tutorialFrame.setVisibility(View.VISIBLE);
                tutorialFrame.setBackgroundResource(R.drawable.tutorial_back_nothing);
                tutorialButton.setVisibility(View.VISIBLE);
                tutorialButton.setEnabled(true);
                tutorialText.setText("Great! You are going good and game continues likewise. Let's check the final scorecard!");
                tutorialNextStep = 13;
            } else if (tutorialNextStep == 13) {
                // The last tap opens the Winner screen in tutorial mode, resets the round and
                // closes this activity.
                Intent intent = new Intent(getApplicationContext(), Winner.class);
                intent.putExtra("Tutorial", true);
                startActivity(intent);
                overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
                resetRound();
                finish();
            }
        }
    }

	/*
	 * Builds the six-seat card table screen, all inside onCreate, in a fixed order. It finds every
	 * view, hides the ones that appear later in play, loads the animations, and wires click listeners
	 * to this activity. It then resets round state, numbers the seats and creates the shared
	 * gameHandler. Last, it either fills the seats with tutorial players or reads the table settings
	 * from gameConfig and calls showPlayers. The view lookups must come before applyScaledStyles,
	 * layoutViews and listener setup, because all three read the fields those lookups assign.
	 */
	/**
	 * The activity is its own View.OnClickListener, so the back, chip, menu, help, skip, tutorial and
	 * seat-image views all send taps to one onClick. Hand cards use cardClickListener instead.
	 */

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call below, or those lookups find
		// nothing.
		setContentView(R.layout.playing2);

		// Leaves at once when Dashboard.uiHandler is null, so no views, listeners or handler are
		// set up on that path.
		if (null == Dashboard.uiHandler) {
			finish();
			return;
		}
		// Keeps the display awake while this window is showing.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		try {
			// Calls this activity's own onTrimMemory with TRIM_MEMORY_RUNNING_LOW. The guard
			// limits the call to API 14 and later, where the trim-memory callback exists; any
			// exception is only printed.
			if (Build.VERSION.SDK_INT >= 14) {
				onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// A true "ReloadData" extra closes the screen before the sizes, sound or database are
		// touched.
		if (getIntent().getExtras().getBoolean("ReloadData", false)) {
			finish();
			return;
		}
		// Screen size in raw pixels, kept for later layout and animation math.
		screenHeight = getResources().getDisplayMetrics().heightPixels;
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		networkAvailable = GameConfig.isNetworkConnected(getApplicationContext());
		if (getIntent().hasExtra("TUT")) {
			tutorialMode = true;
		}

		assetHelper = new FontHolder(getAssets());

		soundPlayer = SoundPlayer.getInstance(getApplicationContext());

		// Uses the application context, so the database object does not hold on to this activity.
		userDatabase = new UserDatabase(Playing2.this.getApplicationContext());
		adsUnitTag = (ImageView) findViewById(R.id.ads_greedy_unit_tag);

		soundImg = (ImageView) findViewById(R.id.sound_img6);

		tableLayout = (FrameLayout) findViewById(R.id.main_frame);
		tableLayout2 = (FrameLayout) findViewById(R.id.playing_frame);
		topCard = (ImageView) findViewById(R.id.top_card);
		rightCard = (ImageView) findViewById(R.id.right_card);
		leftCard = (ImageView) findViewById(R.id.left_card);
		rightCard2 = (ImageView) findViewById(R.id.right_card2);
		leftCard2 = (ImageView) findViewById(R.id.left_card2);
		bottomCard = (ImageView) findViewById(R.id.bottom_card);

		middleCard = (ImageView) findViewById(R.id.middle_card);
		middleCard2 = (ImageView) findViewById(R.id.middle_card2);

		topCardTop = (ImageView) findViewById(R.id.top_card_top);
		rightCardRight = (ImageView) findViewById(R.id.right_card_right);
		leftCardLeft = (ImageView) findViewById(R.id.left_card_left);
		rightCardRight2 = (ImageView) findViewById(R.id.right_card_right2);
		leftCardLeft2 = (ImageView) findViewById(R.id.left_card_left2);

		topCardTurn = (ImageView) findViewById(R.id.top_card_turn);
		leftCardTurn = (ImageView) findViewById(R.id.left_card_turn);
		rightCardTurn = (ImageView) findViewById(R.id.right_card_turn);
		leftCardTurn2 = (ImageView) findViewById(R.id.left_card_turn2);
		rightCardTurn2 = (ImageView) findViewById(R.id.right_card_turn2);
		bottomCardTurn = (ImageView) findViewById(R.id.bottom_card_turn);

		flipCard = (FlipImageView) findViewById(R.id.flip_imageview);

		bootValueFrame = (LinearLayout) findViewById(R.id.boot_value_frame);
		bootIcon = (ImageView) findViewById(R.id.boot_icon);
		bootValueText = (TextView) findViewById(R.id.boot_value_text);
		// Hidden until a boot amount is shown.
		bootValueFrame.setVisibility(View.INVISIBLE);

		// The flip takes 400 ms and turns only about the Y axis. It stays GONE until needed.
		flipCard.setDuration(400);
		flipCard.setRotationYEnabled(true);
		flipCard.setRotationXEnabled(false);
		flipCard.setRotationZEnabled(false);
		flipCard.setVisibility(View.GONE);

		tutorialLabel = (TextView) findViewById(R.id.tutorial_label);

		middleCard.setVisibility(View.GONE);
		middleCard2.setVisibility(View.GONE);

		// Runs before the hand card views are looked up in the loop below.
		setCardsVisible(false);
		for (int cardIndex = 0; cardIndex < cardViews.length; cardIndex++) {
			// Looks each view up by resource name at run time; for example, cardIndex 0 gives
			// "my_card_1" and cardIndex 4 gives "my_card_5".
			cardViews[cardIndex] = (ImageView) findViewById(getResources().getIdentifier("my_card_" + (cardIndex + 1), "id", getPackageName()));
		}

		// Groups the six seats' lookups and casts. An exception here is printed, and the rest of
		// the block is skipped.
		try {
			bottomUserFrame = (FrameLayout) findViewById(R.id.bottom_user_frame);
			bottomUserImage = (CircularImageView) findViewById(R.id.bottom_user_image);
			bottomUserName = (TextView) findViewById(R.id.bottom_user_name);
			bottomUserProgressRing = (ImageView) findViewById(R.id.bottom_user_progress_ring);
			bottomUserBootAmount = (ImageView) findViewById(R.id.bottom_user_boot_amount);
			winnerAnimBottom = (ImageView) findViewById(R.id.winner_anim_bottom);

			topUserFrame = (FrameLayout) findViewById(R.id.top_user_frame);
			topUserImage = (CircularImageView) findViewById(R.id.top_user_image);
			topUserName = (TextView) findViewById(R.id.top_user_name);
			topUserProgressRing = (ImageView) findViewById(R.id.top_user_progress_ring);
			topUserBootAmount = (ImageView) findViewById(R.id.top_user_boot_amount);
			winnerAnimTop = (ImageView) findViewById(R.id.winner_anim_top);

			leftUserFrame = (FrameLayout) findViewById(R.id.left_user_frame);
			leftUserImage = (CircularImageView) findViewById(R.id.left_user_image);
			leftUserName = (TextView) findViewById(R.id.left_user_name);
			leftUserProgressRing = (ImageView) findViewById(R.id.left_user_progress_ring);
			leftUserBootAmount = (ImageView) findViewById(R.id.left_user_boot_amount);
			winnerAnimLeft = (ImageView) findViewById(R.id.winner_anim_left);

			rightUserFrame = (FrameLayout) findViewById(R.id.right_user_frame);
			rightUserImage = (CircularImageView) findViewById(R.id.right_user_image);
			rightUserName = (TextView) findViewById(R.id.right_user_name);
			rightUserProgressRing = (ImageView) findViewById(R.id.right_user_progress_ring);
			rightUserBootAmount = (ImageView) findViewById(R.id.right_user_boot_amount);
			winnerAnimRight = (ImageView) findViewById(R.id.winner_anim_right);

			leftUserFrame2 = (FrameLayout) findViewById(R.id.left_user_frame2);
			leftUserImage2 = (CircularImageView) findViewById(R.id.left_user_image2);
			leftUserName2 = (TextView) findViewById(R.id.left_user_name2);
			leftUserProgressRing2 = (ImageView) findViewById(R.id.left_user_progress_ring2);
			leftUserBootAmount2 = (ImageView) findViewById(R.id.left_user_boot_amount2);
			winnerAnimLeft2 = (ImageView) findViewById(R.id.winner_anim_left2);

			rightUserFrame2 = (FrameLayout) findViewById(R.id.right_user_frame2);
			rightUserImage2 = (CircularImageView) findViewById(R.id.right_user_image2);
			rightUserName2 = (TextView) findViewById(R.id.right_user_name2);
			rightUserProgressRing2 = (ImageView) findViewById(R.id.right_user_progress_ring2);
			rightUserBootAmount2 = (ImageView) findViewById(R.id.right_user_boot_amount2);
			winnerAnimRight2 = (ImageView) findViewById(R.id.winner_anim_right2);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// All six seats start visible, while their winner markers stay hidden until a hand is won.
		bottomUserFrame.setVisibility(View.VISIBLE);
		topUserFrame.setVisibility(View.VISIBLE);
		leftUserFrame.setVisibility(View.VISIBLE);
		rightUserFrame.setVisibility(View.VISIBLE);
		leftUserFrame2.setVisibility(View.VISIBLE);
		rightUserFrame2.setVisibility(View.VISIBLE);

		winnerAnimBottom.setVisibility(View.INVISIBLE);
		winnerAnimTop.setVisibility(View.INVISIBLE);
		winnerAnimLeft.setVisibility(View.INVISIBLE);
		winnerAnimRight.setVisibility(View.INVISIBLE);
		winnerAnimLeft2.setVisibility(View.INVISIBLE);
		winnerAnimRight2.setVisibility(View.INVISIBLE);

		tagDeck = (ImageView) findViewById(R.id.tag_deck);

		deckRedFrame = (FrameLayout) findViewById(R.id.deck_red_frame);
		deckRedLinear = (LinearLayout) findViewById(R.id.deck_red_linear);

		deckGreenFrame = (FrameLayout) findViewById(R.id.deck_green_frame);
		deckGreenLinear = (LinearLayout) findViewById(R.id.deck_green_linear);

		tutorialFrame = (FrameLayout) findViewById(R.id.tutorial_frame);
		tutorialText = (TextView) findViewById(R.id.tutorial_text);
		tutorialButton = (Button) findViewById(R.id.next_tutorial);
		tutorialFrame.setVisibility(View.GONE);

		chatBox = (TextView) findViewById(R.id.chat_box);
		chatBox.setVisibility(View.INVISIBLE);

		// Example: deckIndex 2 resolves deck_red_card_frame_3, deck_red_card_3 and
		// deck_red_counter_3, plus the green ones, then the same names ending in "_winner".
		for (int deckIndex = 0; deckIndex < deckRedCardFrames.length; deckIndex++) {
			deckRedCardFrames[deckIndex] = (FrameLayout) findViewById(getResources().getIdentifier("deck_red_card_frame_" + (deckIndex + 1), "id", getPackageName()));
			deckRedCards[deckIndex] = (ImageView) findViewById(getResources().getIdentifier("deck_red_card_" + (deckIndex + 1), "id", getPackageName()));
			cardCountLabels[deckIndex] = (TextView) findViewById(getResources().getIdentifier("deck_red_counter_" + (deckIndex + 1), "id", getPackageName()));
			deckGreenCardFrames[deckIndex] = (FrameLayout) findViewById(getResources().getIdentifier("deck_green_card_frame_" + (deckIndex + 1), "id", getPackageName()));
			deckGreenCards[deckIndex] = (ImageView) findViewById(getResources().getIdentifier("deck_green_card_" + (deckIndex + 1), "id", getPackageName()));
			deckGreenCounters[deckIndex] = (TextView) findViewById(getResources().getIdentifier("deck_green_counter_" + (deckIndex + 1), "id", getPackageName()));
			bidLayouts[deckIndex] = (FrameLayout) findViewById(getResources().getIdentifier("deck_red_card_frame_" + (deckIndex + 1) + "_winner", "id", getPackageName()));
			bidImages[deckIndex] = (ImageView) findViewById(getResources().getIdentifier("deck_red_card_" + (deckIndex + 1) + "_winner", "id", getPackageName()));
			bidLabels[deckIndex] = (TextView) findViewById(getResources().getIdentifier("deck_red_counter_" + (deckIndex + 1) + "_winner", "id", getPackageName()));
			deckGreenWinnerCardFrames[deckIndex] = (FrameLayout) findViewById(getResources().getIdentifier("deck_green_card_frame_" + (deckIndex + 1) + "_winner", "id", getPackageName()));
			deckGreenWinnerCards[deckIndex] = (ImageView) findViewById(getResources().getIdentifier("deck_green_card_" + (deckIndex + 1) + "_winner", "id", getPackageName()));
			deckGreenWinnerCounters[deckIndex] = (TextView) findViewById(getResources().getIdentifier("deck_green_counter_" + (deckIndex + 1) + "_winner", "id", getPackageName()));
		}
		// The hath frame and counter exist once per deck colour, so they are looked up directly
		// rather than in the indexed loop.
		deckRedHathFrame = (FrameLayout) findViewById(R.id.deck_red_card_frame_hath);
		deckRedHathCounter = (TextView) findViewById(R.id.deck_red_counter_hath);
		deckGreenHathFrame = (FrameLayout) findViewById(R.id.deck_green_card_frame_hath);
		deckGreenHathCounter = (TextView) findViewById(R.id.deck_green_counter_hath);

		leftUserCardLinear = (LinearLayout) findViewById(R.id.left_user_card_linear);
		topUserCardLinear = (LinearLayout) findViewById(R.id.top_user_card_linear);
		rightUserCardLinear = (LinearLayout) findViewById(R.id.right_user_card_linear);
		leftUserCardLinear2 = (LinearLayout) findViewById(R.id.left_user_card_linear2);
		rightUserCardLinear2 = (LinearLayout) findViewById(R.id.right_user_card_linear2);

		magicBoxFrame = (FrameLayout) findViewById(R.id.magic_box_frame);
		// Coins are made with the application context and stacked inside magicBoxFrame, all GONE
		// until an animation shows them.
		for (int cardIndex = 0; cardIndex < coinImages.length; cardIndex++) {
			coinImages[cardIndex] = new ImageView(getApplicationContext());
			coinImages[cardIndex].setImageResource(R.drawable.coin_icon);
			magicBoxFrame.addView(coinImages[cardIndex]);
			coinImages[cardIndex].setVisibility(View.GONE);
		}
		hukamMiddleBack = (FrameLayout) findViewById(R.id.hukam_middle_back);
		hukumMiddleIcon = (ImageView) findViewById(R.id.hukum_middle_icon);
		winnerFrame = (FrameLayout) findViewById(R.id.winner_frame);
		winnerText = (TextView) findViewById(R.id.winner_text);
		winnerDescription = (TextView) findViewById(R.id.winner_description);

		deckRedWinnerFrame = (FrameLayout) findViewById(R.id.deck_red_frame_winner);
		deckRedWinnerLinear = (LinearLayout) findViewById(R.id.deck_red_linear_winner);
		deckGreenWinnerFrame = (FrameLayout) findViewById(R.id.deck_green_frame_winner);
		deckGreenWinnerLinear = (LinearLayout) findViewById(R.id.deck_green_linear_winner);

		deckRedHathWinnerFrame = (FrameLayout) findViewById(R.id.deck_red_card_frame_hath_winner);
		deckRedHathWinnerCounter = (TextView) findViewById(R.id.deck_red_counter_hath_winner);
		deckGreenHathWinnerFrame = (FrameLayout) findViewById(R.id.deck_green_card_frame_hath_winner);
		deckGreenHathWinnerCounter = (TextView) findViewById(R.id.deck_green_counter_hath_winner);
		winnerFrame.setVisibility(View.INVISIBLE);

		mindiImage = (ImageView) findViewById(R.id.mindi_image);
		mindiImage.setVisibility(View.GONE);

		chipsFrame = (FrameLayout) findViewById(R.id.chips_frame);
		chipsBuyIcon = (ImageView) findViewById(R.id.chips_icon_buy);

		backBtn = (ImageView) findViewById(R.id.back_btn);
		chipButton = (Button) findViewById(R.id.chip_btn);
		hukumBack = (ImageView) findViewById(R.id.hukum_back);
		hukumIcon = (ImageView) findViewById(R.id.hukum_icon);

		skipButton = (Button) findViewById(R.id.skip);

		topMenuLeft = (LinearLayout) findViewById(R.id.top_menu_left);
		topMenuRight = (LinearLayout) findViewById(R.id.top_menu_right);
		hukumIcon.setVisibility(View.GONE);

		messageText = (TextView) findViewById(R.id.message_text);
		messageText.setVisibility(View.GONE);
		backMenuFrame = (FrameLayout) findViewById(R.id.back_menu_frame);
		closeMenu = (ImageView) findViewById(R.id.close_menu);
		exitIcon = (ImageView) findViewById(R.id.exit_icon);
		exitText = (TextView) findViewById(R.id.exit_text);
		tableInfoIcon = (ImageView) findViewById(R.id.table_info_iocn);
		tableInfoText = (TextView) findViewById(R.id.table_info_text);
		helpIcon = (ImageView) findViewById(R.id.help_icon);
		helpText = (TextView) findViewById(R.id.help_text);
		helpArrow = (ImageView) findViewById(R.id.help_arrow);
		helpArrow.setVisibility(View.INVISIBLE);
		soundText = (TextView) findViewById(R.id.sound_text);
		soundCheck = (CheckBox) findViewById(R.id.sound_check);
		// The checkbox starts from the stored sound preference, and each toggle writes straight
		// back to it.
		soundCheck.setChecked(PreferenceManager.isSound());
		helpArrow.setVisibility(View.INVISIBLE);
		soundCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				PreferenceManager.setSound(isChecked);
			}
		});
		for (int cardIndex = 0; cardIndex < columnPanels.length; cardIndex++) {
			columnPanels[cardIndex] = (ImageView) findViewById(getResources().getIdentifier("line" + (cardIndex + 1), "id", getPackageName()));
		}

		// The back menu stays hidden until it is opened.
		backMenuFrame.setVisibility(View.GONE);

		slideInRightAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_right);
		slideInLeftAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_left);
		profileRingAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.profile_progress_ring_scale);
		// The ring pulse repeats without end, because the second setRepeatCount call replaces the
		// first.
		profileRingAnimation.setRepeatCount(1);
		profileRingAnimation.setRepeatCount(Animation.INFINITE);

		mindiScaleDownAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.mindi_scale_down);
		hukamRotateAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.card_hukam_rotate);
		winnerUserAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.winner_user_animation);
		shakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake_anim);
		// Playing2$34 hides the mindi banner when it has shrunk and gives it back its size.
		mindiScaleDownAnimation.setAnimationListener(new Playing2$34(this));
		// Spins hukumIcon a full turn about Y every 3.6 s at a constant speed, forever once
		// started. It is only built here, not started, and the icon is GONE.
		hukumFlipAnimator = ObjectAnimator.ofFloat(hukumIcon, "rotationY", 0, 360);
		hukumFlipAnimator.setDuration(3600);
		hukumFlipAnimator.setRepeatCount(ObjectAnimator.INFINITE);
		hukumFlipAnimator.setInterpolator(new LinearInterpolator());

		// Other parts of the table read these views and values under their own names; each name
		// gets the one bound or made above.
		gameConfig = screenInfo;
		chipDisplay = userDatabase;
		statusText = messageText;
		dealingCard = bottomCardTurn;
		cardImageQ = middleCard;
		animatedCard = mindiImage;
		cardImageH = leftCard;
		cardImageJ = topCard;
		cardImageF = rightCard;
		bottomHukamImage = rightCard2;
		cardImageG = leftCard2;
		bottomCardView = topCardTop;
		bottomRightCardView = rightCardRight;
		// Both run after every view field has been assigned, since they size and place those views
		// using the screen metrics read earlier.
		applyScaledStyles();
		layoutViews();
		// Default seat labels. The tutorial branch below overwrites the bottom, left, top and
		// right names with its own.
		topUserName.setText("TopUser");
		rightUserName.setText("RightUser");
		leftUserName.setText("LeftUser");
		rightUserName2.setText("RightUser2");
		leftUserName2.setText("LeftUser2");
		bottomUserName.setText("Me");
		bottomUserBootAmount.setVisibility(View.INVISIBLE);
		topUserBootAmount.setVisibility(View.INVISIBLE);
		leftUserBootAmount.setVisibility(View.INVISIBLE);
		rightUserBootAmount.setVisibility(View.INVISIBLE);
		leftUserBootAmount2.setVisibility(View.INVISIBLE);
		rightUserBootAmount2.setVisibility(View.INVISIBLE);

		deckRedFrame.setVisibility(View.GONE);
		deckGreenFrame.setVisibility(View.GONE);
		// The playing frame and both deck frames start hidden.
		tableLayout2.setVisibility(View.GONE);
		backBtn.setOnClickListener(this);
		chipButton.setOnClickListener(this);
		closeMenu.setOnClickListener(this);
		exitIcon.setOnClickListener(this);
		exitText.setOnClickListener(this);
		tableInfoIcon.setOnClickListener(this);
		tableInfoText.setOnClickListener(this);
		helpText.setOnClickListener(this);
		helpIcon.setOnClickListener(this);
		helpArrow.setOnClickListener(this);
		try {
			// Only the bottom, left, top and right seat images get the click listener; the left2
			// and right2 images are not wired here.
			bottomUserImage.setOnClickListener(this);
			leftUserImage.setOnClickListener(this);
			topUserImage.setOnClickListener(this);
			rightUserImage.setOnClickListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}

		skipButton.setOnClickListener(this);
		tutorialButton.setOnClickListener(this);
		for (int cardIndex = 0; cardIndex < cardViews.length; cardIndex++) {
			cardViews[cardIndex].setOnClickListener(cardClickListener);
		}
		// Shows the stored chip count, passed through PreferenceManager.formatCount before
		// display.
		chipButton.setText("" + PreferenceManager.formatCount(PreferenceManager.getChips()));
		// Resets round state before seat numbers are assigned to gameState.
		resetRound();

		// seat numbers in turn order around the table
		gameState.firstSeat = 1;
		gameState.secondSeat = 2;
		gameState.thirdSeat = 3;
		gameState.fourthSeat = 4;
		gameState.fifthSeat = 5;
		gameState.sixthSeat = 6;

		// Created after the views exist, so anything that posts to it finds them looked up.
		// Playing2$45 handles the table's message codes; Winner sends its codes to Playing.handler,
		// so that is this table's handler while it is open.
		gameHandler = new Handler(new Playing2$45(this));
		Playing.handler = gameHandler;
		// Clears every notification this app has posted. A failure is printed and ignored.
		try {
			((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Highlights turn 0 before either setup branch runs.
		showTurnHighlight(0);
		if (getIntent().getExtras() != null) {
			if (getIntent().hasExtra("TUT")) {
				try {
					tutorialMode = true;
					// Tutorial seats show only the first word of the stored user name for the
					// bottom player, with fixed names for the three other seats.
					bottomUserName.setText("" + PreferenceManager.firstWord(PreferenceManager.getUserName()));
					leftUserName.setText("Uday");
					topUserName.setText("Ghoonghroo");
					rightUserName.setText("Majnu");
					try {
						// An empty stored path, or one that no longer decodes, keeps the default
						// avatar. Otherwise the file is decoded and scaled to 256 by 256 without
						// filtering. Any exception in this block is swallowed.
						if (PreferenceManager.getUserPicture().equals("")) {
							bottomUserImage.setImageResource(R.drawable.user_default);
						}
						else {
							Bitmap decoded = BitmapFactory.decodeFile(PreferenceManager.getUserPicture());
							if (decoded == null)
								bottomUserImage.setImageResource(R.drawable.user_default);
							else
								bottomUserImage.setImageBitmap(Bitmap.createScaledBitmap(decoded , 256 , 256 , false));
						}
						leftUserImage.setImageResource(R.drawable.anil);
						topUserImage.setImageResource(R.drawable.jayesh);
						rightUserImage.setImageResource(R.drawable.ramesh);
					} catch (Exception e) {
					}
					// In tutorial mode, the label and skip button are shown and the left top menu
					// is hidden.
					tutorialLabel.setVisibility(View.VISIBLE);
					skipButton.setVisibility(View.VISIBLE);
					topMenuLeft.setVisibility(View.GONE);
				} catch (OutOfMemoryError e) {
				}
			} else {
				// Copies the dealer index, hand code and minimum bet from gameConfig. handSize
				// ends up 6 whichever code is read.
				gameMode = gameConfig.dealerIndex;
				gameType = gameConfig.handCode;
				betAmount = gameConfig.minBet;
				if (gameType.equals("H")) {
					handSize = 6;
				} else {
					handSize = 6;
				}
				showPlayers();
			}
		} else {
			gameMode = gameConfig.dealerIndex;
			gameType = gameConfig.handCode;
			betAmount = gameConfig.minBet;
			if (gameType.equals("H")) {
				handSize = 6;
			} else {
				handSize = 6;
			}
			// Only this no-extras branch sets layoutVersion to "6" before showPlayers.
			gameConfig.layoutVersion = "6";
			showPlayers();
		}
		// Hidden as the last step, after either branch has run.
		hukamMiddleBack.setVisibility(View.INVISIBLE);
	}

	/*
	 * Card-table game screen that keeps references to the table's views, animations and player data in
	 * fields shared across its lifecycle callbacks. Pausing and resuming switch the animationsEnabled
	 * flag, and resuming also redraws the chip count on actionButton. Stopping asks the activity to
	 * trim memory. Destroying clears the static handler, stops view animations, detaches drawables and
	 * nulls the animation and data fields before requesting garbage collection and a full memory trim.
	 */
	/**
	 * Receives view clicks as the OnClickListener it implements; the fields below are filled outside
	 * the lifecycle methods shown, which read them and then null or clear them in onDestroy.
	 */

	// Releases images, animations and references held by the screen to free memory
	@Override
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	protected void onDestroy() {
		// The superclass call comes first; all the cleanup below only touches this activity's own
		// fields.
		super.onDestroy();

		// Clearing the static field ends the class-level reference to the handler, so it no longer
		// keeps anything from this destroyed screen reachable.
		gameHandler = null;

		// Kept in its own try so that a failure here does not stop the main release block that
		// follows.
		try {			
			bottomUserImage.setImageBitmap(null);
		} catch (Exception e1) {
		}

		// One try covers the whole release sequence. If any view or array is null, or a parallel
		// array is shorter than its loop bound, the exception is printed and every step after the
		// failing one is skipped.
		try {

			tableLayout.setBackgroundResource(0);

			for (int i = 0; i < cardViews.length; i++) {
				cardViews[i].setImageResource(0);
			}
			// Each view's running animation is cleared before its background or image is removed,
			// so an animation still in progress stops before the drawable it shows is detached.
			// Passing resource id 0 leaves the view with no drawable.
			if (cardImageF.getAnimation()!=null) {
				cardImageF.clearAnimation();
			}
			if (cardImageG.getAnimation()!=null) {
				cardImageG.clearAnimation();
			}
			if (hukumMiddleIcon.getAnimation()!=null) {
				hukumMiddleIcon.clearAnimation();
			}
			if (cardImageH.getAnimation()!=null) {
				cardImageH.clearAnimation();
			}
			if (cardImageJ.getAnimation()!=null) {
				cardImageJ.clearAnimation();
			}
			if (bottomCardView.getAnimation()!=null) {
				bottomCardView.clearAnimation();
			}
			cardImageF.setBackgroundResource(0);
			cardImageG.setBackgroundResource(0);
			cardImageH.setBackgroundResource(0);
			hukumMiddleIcon.setBackgroundResource(0);
			cardImageJ.setBackgroundResource(0);
			bottomCardView.setBackgroundResource(0);

			if (bottomRightCardView.getAnimation()!=null) {
				bottomRightCardView.clearAnimation();
			}
			if (leftCardLeft.getAnimation()!=null) {
				leftCardLeft.clearAnimation();
			}
			if (leftCardLeft2.getAnimation()!=null) {
				leftCardLeft2.clearAnimation();
			}
			if (bottomCard.getAnimation()!=null) {
				bottomCard.clearAnimation();
			}
			if (rightCardRight2.getAnimation()!=null) {
				rightCardRight2.clearAnimation();
			}
			bottomRightCardView.setBackgroundResource(0);
			leftCardLeft.setBackgroundResource(0);
			leftCardLeft2.setBackgroundResource(0);
			bottomCard.setBackgroundResource(0);
			rightCardRight2.setBackgroundResource(0);

			if (cardImageQ.getAnimation()!=null) {
				cardImageQ.clearAnimation();
			}
			cardImageQ.setImageResource(0);
			middleCard2.setImageResource(0);

			if (bottomCardTurn.getAnimation()!=null) {
				bottomCardTurn.clearAnimation();
			}
			if (leftCardTurn.getAnimation()!=null) {
				leftCardTurn.clearAnimation();
			}
			if (leftCardTurn2.getAnimation()!=null) {
				leftCardTurn2.clearAnimation();
			}
			if (topCardTurn.getAnimation()!=null) {
				topCardTurn.clearAnimation();
			}
			if (rightCardTurn.getAnimation()!=null) {
				rightCardTurn.clearAnimation();
			}
			if (rightCardTurn2.getAnimation()!=null) {
				rightCardTurn2.clearAnimation();
			}
			topCardTurn.setBackgroundResource(0);
			leftCardTurn.setBackgroundResource(0);
			leftCardTurn2.setBackgroundResource(0);
			rightCardTurn.setBackgroundResource(0);
			rightCardTurn2.setBackgroundResource(0);
			bottomCardTurn.setBackgroundResource(0);

			// The avatar views have their own nested try, so a failure on any avatar does not skip
			// the badges and the rest of the block.
			try {
				bottomUserImage.setImageResource(0);
				topUserImage.setImageResource(0);
				leftUserImage.setImageResource(0);
				rightUserImage.setImageResource(0);
				leftUserImage2.setImageResource(0);
				rightUserImage2.setImageResource(0);
				bottomUserImage.setImageDrawable(null);
			} catch (Exception e) {
			}
			bottomUserProgressRing.setImageResource(0);
			topUserProgressRing.setImageResource(0);
			leftUserProgressRing2.setImageResource(0);
			leftUserProgressRing.setImageResource(0);
			rightUserProgressRing.setImageResource(0);
			rightUserProgressRing2.setImageResource(0);

			if (bottomUserBootAmount.getAnimation()!=null) {
				bottomUserBootAmount.clearAnimation();
			}
			if (topUserBootAmount.getAnimation()!=null) {
				topUserBootAmount.clearAnimation();
			}
			if (leftUserBootAmount.getAnimation()!=null) {
				leftUserBootAmount.clearAnimation();
			}
			if (rightUserBootAmount.getAnimation()!=null) {
				rightUserBootAmount.clearAnimation();
			}
			if (leftUserBootAmount2.getAnimation()!=null) {
				leftUserBootAmount2.clearAnimation();
			}
			if (rightUserBootAmount2.getAnimation()!=null) {
				rightUserBootAmount2.clearAnimation();
			}
			bottomUserBootAmount.setBackgroundResource(0);
			topUserBootAmount.setBackgroundResource(0);
			leftUserBootAmount.setBackgroundResource(0);
			rightUserBootAmount.setBackgroundResource(0);
			leftUserBootAmount2.setBackgroundResource(0);
			rightUserBootAmount2.setBackgroundResource(0);

			/* All Animation Cards section */
			if (winnerAnimBottom.getAnimation()!=null) {
				winnerAnimBottom.clearAnimation();
			}
			if (winnerAnimTop.getAnimation()!=null) {
				winnerAnimTop.clearAnimation();
			}
			if (winnerAnimLeft.getAnimation()!=null) {
				winnerAnimLeft.clearAnimation();
			}
			if (winnerAnimRight.getAnimation()!=null) {
				winnerAnimRight.clearAnimation();
			}
			if (winnerAnimLeft2.getAnimation()!=null) {
				winnerAnimLeft2.clearAnimation();
			}
			if (winnerAnimRight2.getAnimation()!=null) {
				winnerAnimRight2.clearAnimation();
			}
			winnerAnimBottom.setBackgroundResource(0);
			winnerAnimTop.setBackgroundResource(0);
			winnerAnimLeft.setBackgroundResource(0);
			winnerAnimRight.setBackgroundResource(0);
			winnerAnimLeft2.setBackgroundResource(0);
			winnerAnimRight2.setBackgroundResource(0);

			if (flipCard.getAnimation()!=null) {
				flipCard.clearAnimation();						
			} 
			flipCard.setImageResource(0);
			/* LinearLayouts Objects */
			deckRedLinear.setBackgroundResource(0);
			deckGreenLinear.setBackgroundResource(0);

			// Also indexes deckGreenCards with the same counter, so that array must be at least
			// deckRedCards.length long.
			for (int i = 0; i < deckRedCards.length; i++) {
				deckRedCards[i].setImageResource(0);
				deckGreenCards[i].setImageResource(0);
			}
			// Bounded by deckRedCards.length while indexing the two label arrays. With 4 red
			// cards, cardCountLabels and deckGreenCounters each need at least 4 entries.
			for (int i = 0; i < deckRedCards.length; i++) {
				cardCountLabels[i].setBackgroundResource(0);
				deckGreenCounters[i].setBackgroundResource(0);
			}

			deckRedHathFrame.setBackgroundResource(0);
			deckRedHathCounter.setBackgroundResource(0);
			deckGreenHathFrame.setBackgroundResource(0);
			deckGreenHathCounter.setBackgroundResource(0);
			deckRedWinnerLinear.setBackgroundResource(0);
			deckGreenWinnerLinear.setBackgroundResource(0);

			// bidImages sets the bound here and deckGreenWinnerCards is read in step with it; the
			// next loop pairs bidLabels with deckGreenWinnerCounters in the same way.
			for (int i = 0; i < bidImages.length; i++) {
				bidImages[i].setImageResource(0);
				deckGreenWinnerCards[i].setImageResource(0);
			}
			for (int i = 0; i < bidLabels.length; i++) {
				bidLabels[i].setBackgroundResource(0);
				deckGreenWinnerCounters[i].setBackgroundResource(0);
			}

			deckRedHathWinnerFrame.setBackgroundResource(0);
			deckGreenHathWinnerFrame.setBackgroundResource(0);
			deckRedHathWinnerCounter.setBackgroundResource(0);
			deckGreenHathWinnerCounter.setBackgroundResource(0);
			backBtn.setImageResource(0);

			hukumBack.setImageResource(0);
			hukumIcon.setImageResource(0);
			chipButton.setBackgroundResource(0);
			chipsBuyIcon.setBackgroundResource(0);
			bootValueFrame.setBackgroundResource(0);
			if (bootIcon.getAnimation()!=null) {
				bootIcon.clearAnimation();
			}
			bootIcon.setImageResource(0);
			// Dropping the animator and the animation fields below removes this activity's
			// references to those objects.
			hukumFlipAnimator = null;
			
			backMenuFrame.setBackgroundResource(0);
			closeMenu.setImageResource(0);
			exitIcon.setImageResource(0);
			tableInfoIcon.setImageResource(0);
			helpIcon.setImageResource(0);
			helpArrow.setBackgroundResource(0);

			for (int i = 0; i < columnPanels.length; i++) {
				columnPanels[i].setBackgroundResource(0);
			}

			gameSettings = null;
			tableInfoText.setBackgroundResource(0);
			slideAnimationG = null;
			slideAnimationH = null;
			slideAnimationI = null;
			slideAnimationJ = null;
			if (animatedCard.getAnimation()!=null) {
				animatedCard.clearAnimation();
			}
			animatedCard.setImageResource(0);
			mindiScaleDownAnimation = null;
			waitAnimation = null;
			chatBox.setBackgroundResource(0);
			tutorialFrame.setBackgroundResource(0);
			tutorialButton.setBackgroundResource(0);
			tagDeck.setImageResource(0);
			skipButton.setBackgroundResource(0);
			dealAnimation=null;

			// Each coin first has its animation cleared and then its image removed.
			for (int i = 0; i < coinImages.length; i++) {
				if (coinImages[i].getAnimation()!=null) {
					coinImages[i].clearAnimation();
				}
				coinImages[i].setImageResource(0);
			}
			
			dismissAnimation = null;
			// dealImagesD and dealImagesE are indexed in step with bottomHandImages, and both the
			// image and the background of every entry are cleared.
			for (int i = 0; i < bottomHandImages.length; i++) {
				bottomHandImages[i].setImageResource(0);
				dealImagesD[i].setImageResource(0);
				dealImagesE[i].setImageResource(0);
				bottomHandImages[i].setBackgroundResource(0);
				dealImagesD[i].setBackgroundResource(0);
				dealImagesE[i].setBackgroundResource(0);
			}

			playerList = null;
			hukamMiddleBack.setBackgroundResource(0);
			hukumMiddleIcon.setImageResource(0);

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Each sourceBitmap assignment has its own try, so a failure on one avatar does not stop
		// the next. avatar4 is covered only by the outer try, and avatar5 and avatar6 are not
		// cleared here.
		try {
			try {
				bottomUserImage.sourceBitmap = null;
			} catch (Exception e) {
			}
			try {
				topUserImage.sourceBitmap = null;
			} catch (Exception e) {
			}
			try {
				leftUserImage.sourceBitmap = null;
			} catch (Exception e) {
			}
			rightUserImage.sourceBitmap = null;
		} catch (Exception e) {
		}

		// Only a request to the VM to run garbage collection after the references above are
		// dropped; collection is not guaranteed.
		System.gc();

		try {
			// onTrimMemory and ComponentCallbacks2 exist from Ice Cream Sandwich onward, so the
			// call is skipped on older devices.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				// Calls this activity's own onTrimMemory directly with the highest level, as if
				// the system were asking for a full trim.
				onTrimMemory(android.content.ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} 
	}


	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onPause(){
		super.onPause();
		// Lowered as soon as the screen leaves the foreground.
		animationsEnabled = false;
	}	

	@Override
	protected void onResume(){
		super.onResume();
		animationsEnabled = true;
		// Reads the stored chip count every time the screen returns, so the button shows any
		// change made while it was hidden. The empty-string concatenation turns the formatted
		// result into the button's text.
		chipButton.setText("" + PreferenceManager.formatCount(PreferenceManager.getChips()));
	}

	@Override
	public void onStop() {
		super.onStop();
		
		/**Trim Memory**/		
		try {
		    // Same API-level guard as in onDestroy. Here the level passed is
		    // TRIM_MEMORY_UI_HIDDEN, because at this point the screen is only hidden, not
		    // destroyed.
		    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            onTrimMemory(android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
		    }
		} catch (Exception ex) {
		     ex.printStackTrace();
		}				
		// Requests garbage collection after every stop, so the VM may collect while the screen is
		// not visible.
		System.gc();
	}

	// Members the round calls, written from their callers.

	/**
	 * The seat that takes the full trick: the best trump when a trump was played, else the best
	 * card of the led suit.
	 */
	static int seatForward(Playing2 playing) {
		return playing.winningSeatForSuit(playing.hasTrumpSuit() ? playing.gameState.trumpSuit : playing.leadSuit());
	}

	/**
	 * Ends the hiding of the hukum card: the card lies face down at the centre, the player's hand
	 * shows face up again and play starts from the seat that begins the round.
	 */
	static void finishCardMove(Playing2 playing) {
		if (playing.hideCardMode) {
			playing.hideCardMode = false;
			playing.clearCards = true;
			playing.middleCard2.setVisibility(View.VISIBLE);
			revealHand(playing);
			sendTurn(playing, playing.gameState.pendingSeat);
		}
	}

	/**
	 * Stops the round countdown and the trump countdown.
	 */
	final void cancelTimers() {
		if (roundTimer != null) {
			roundTimer.cancel();
			roundTimer = null;
		}
		if (hukamTimer != null) {
			hukamTimer.cancel();
			hukamTimer = null;
		}
	}

	/**
	 * How many cards of the suit the player holds.
	 */
	int countSuitCards(String suit) {
		int count = 0;
		for (String card : gameState.firstSeatCards) {
			if (card.contains(suit))
				count++;
		}
		return count;
	}
}
