/*
 * Holds the state of an Android Activity for a card game, and the Activity also serves as its own
 * click listener. The class declares fields and nothing else: view references, animations, layout
 * parameters, timers, counters and flags, plus collaborators such as CardGroup, CardHelper,
 * SoundPlayer, GameConfig, FontHolder and StaggeredTranslator. Fields without an access modifier
 * are package-private, so any class in com.fensabex.card.games.coat can read and change them
 * directly. Instance fields start at Java defaults (0, false, null) until something assigns them.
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

import com.fensabex.card.games.database.CardGroup;
import com.fensabex.card.games.database.CardHelper;
import com.utils.CircularImageView;
import com.utils.FlipImageView;
import com.utils.FontHolder;
import com.utils.GameConfig;
import com.utils.SoundPlayer;
import com.utils.StaggeredTranslator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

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
	GameConfig screenInfo;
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
	 * These blank final keys carry no initializer, so Java requires every constructor to assign
	 * each exactly once; after construction they cannot change.
	 */
	private final String bottomUserNameKey;
	private final String leftUserNameKey;
	private final String leftUserName2Key;
	private final String topUserNameKey;
	private final String rightUserNameKey;
	private final String rightUserName2Key;
	private final String bottomUserIdKey;
	private final String leftUserIdKey;
	private final String leftUserId2Key;
	private final String topUserIdKey;
	private final String rightUserIdKey;
	private final String rightUserId2Key;
	/**
	 * These phase values are instance finals with no initializer rather than static constants.
	 * They are therefore not compile-time constants and cannot be used as case labels in a switch.
	 */
	private final int PHASE_ZERO;
	private final int PHASE_ONE;
	private final int PHASE_TWO;
	private final int PHASE_THREE;
	private final int PHASE_FOUR;
	private final int PHASE_FIVE;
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
	CardHelper gameState;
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
}
