/*
 * Shows a seven-slot daily chip bonus, lets the player collect today's slot once, adds the chips
 * to the stored balance and then closes itself. onCreate binds seven parallel view arrays (index 0
 * to 6, one per slot), scales them with applyLayoutSizes, then picks today's slot from
 * PreferenceManager, resetting the streak to slot 0 when the stored collect day is not the one
 * just before GameConfig.retryCount. refreshDayStates dims the earlier slots as collected and
 * highlights today's. A tap on the collect button plays particle effects, moves the streak counter
 * held in GameConfig.waitSeconds forward, stores the new balance and streak, counts the chip label
 * up on a Timer, notifies Dashboard.uiHandler and finishes the activity 1.8 s later. Because the
 * back key is ignored, collecting is the only exit this class provides.
 */
package com.fensabex.card.games.coat;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fx.particles.ParticleEmitter;
import com.fx.particles.init.RotateModifier;
import com.fx.particles.effects.FadeEffect;
import com.fx.particles.effects.ScaleEffect;
import com.utils.FontHolder;
import com.utils.GameConfig;
import com.utils.PreferenceManager;
import com.utils.SoundPlayer;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class Dailybonus extends Activity implements View.OnClickListener {

    /**
     * Shared GameConfig singleton, used for scaling and also as cross-screen state: retryCount is
     * compared with the stored collect day, waitSeconds holds the streak counter and lastSpinTime
     * holds the new balance after a collect.
     */
    GameConfig screenScaler = GameConfig.getInstance();


    LinearLayout mainCenter;

    /**
     * Every seven-element view array below is indexed by slot (0 to 6) and lines up with
     * bonusLabels, so index i always refers to the same slot across arrays.
     */
    LinearLayout[] rewardRows = new LinearLayout[7];

    FrameLayout[] innerFrames = new FrameLayout[7];

    TextView[] congratsTexts = new TextView[7] ;

    ImageView[] middleMainImages = new ImageView[7];

    TextView[] innerChipTexts = new TextView[7];

    ImageView[] middleChipImages = new ImageView[7];

    ImageView[] todayImages = new ImageView[7];


    TextView[] dayTexts = new TextView[7];


    TextView titleText;

    ImageView lineImage;

    Button chipButton;

    LinearLayout youWinLayout;

    TextView youWinTitle,youWinChips,chipText;

    Button collectButton;

    TextView[] todayTexts = new TextView[7];

    FontHolder fontLoader;

    /**
     * Chip amount for today's slot, parsed from bonusLabels[todayIndex] in onCreate; it is added
     * to the balance and sent to Dashboard on collect.
     */
    private long bonusValue;
    /**
     * Running value shown on chipButton while the timer counts up after a collect; it starts at
     * the old balance and grows by a quarter of bonusValue per tick.
     */
    long displayedChips;
    /**
     * Slot index read from the stored streak count; refreshDayStates walks slots 0..maxDayIndex
     * and treats every one before it as already collected.
     */
    int maxDayIndex;
    /**
     * Always set equal to maxDayIndex in onCreate, so it must be 0 to 6 or the array lookups below
     * throw.
     */
    int todayIndex ;



    /**
     * One chip amount per slot, from slot 0 to slot 6; the strings are shown as text and also
     * parsed with Long.valueOf, so each must stay a plain integer.
     */
    String[] bonusLabels = { "250", "500", "1000", "2000", "3000", "4000", "5000" };
    /**
     * Animation run on today's chip image until it is collected; onClick and onDestroy test
     * getAnimation() to know whether it is still attached.
     */
    private Animation chipAnimation;

    /**
     * Main-thread handler used only for the delayed animation clear and the delayed finish after a
     * collect; its callback handles no messages.
     */
    private Handler handler;



    /**
     * Shake played on chipButton once the coins fly, and cleared 1.5 s after the collect.
     */
    Animation shakeAnimation;

    /**
     * Rewrites the LayoutParams of the dailybonus layout in place using GameConfig's screen
     * scaling. No requestLayout is needed because this runs in onCreate before the first layout
     * pass. Each cast names the parent type of that view in the XML, so moving a view to a
     * different parent type makes the cast throw ClassCastException. It reads todayTexts, so
     * onCreate must fill that array first.
     */
    private void applyLayoutSizes() {
        FrameLayout.LayoutParams lp;
        LinearLayout.LayoutParams llp;

        ((FrameLayout.LayoutParams) findViewById(R.id.linearMAin).getLayoutParams()).topMargin = screenScaler.scaleHeight(80);

        ((LinearLayout.LayoutParams) findViewById(R.id.lnMaincenter).getLayoutParams()).topMargin = screenScaler.scaleHeight(30);


        ((LinearLayout.LayoutParams) findViewById(R.id.lnMaincenter2).getLayoutParams()).topMargin = screenScaler.scaleHeight(30);



        // The seven inner frames sit inside LinearLayouts, get the same scaled top margin and are
        // centred across the row.
        llp = (LinearLayout.LayoutParams) findViewById(R.id.frmInner1).getLayoutParams();
        llp.topMargin = screenScaler.scaleHeight(10);llp.gravity = Gravity.CENTER;

        llp = (LinearLayout.LayoutParams) findViewById(R.id.frmInner2).getLayoutParams();
        llp.topMargin = screenScaler.scaleHeight(10);llp.gravity = Gravity.CENTER;

        llp = (LinearLayout.LayoutParams) findViewById(R.id.frmInner3).getLayoutParams();
        llp.topMargin = screenScaler.scaleHeight(10);llp.gravity = Gravity.CENTER;

        llp = (LinearLayout.LayoutParams) findViewById(R.id.frmInner4).getLayoutParams();
        llp.topMargin = screenScaler.scaleHeight(10);llp.gravity = Gravity.CENTER;

        llp = (LinearLayout.LayoutParams) findViewById(R.id.frmInner5).getLayoutParams();
        llp.topMargin = screenScaler.scaleHeight(10);llp.gravity = Gravity.CENTER;

        llp = (LinearLayout.LayoutParams) findViewById(R.id.frmInner6).getLayoutParams();
        llp.topMargin = screenScaler.scaleHeight(10);llp.gravity = Gravity.CENTER;

        llp = (LinearLayout.LayoutParams) findViewById(R.id.frmInner7).getLayoutParams();
        llp.topMargin = screenScaler.scaleHeight(10);llp.gravity = Gravity.CENTER;



        ((LinearLayout.LayoutParams) findViewById(R.id.lnfrmreward1).getLayoutParams()).leftMargin = screenScaler.scaleWidthPx(20);
        ((LinearLayout.LayoutParams) findViewById(R.id.lnfrmreward2).getLayoutParams()).leftMargin = screenScaler.scaleWidthPx(30);
        ((LinearLayout.LayoutParams) findViewById(R.id.lnfrmreward3).getLayoutParams()).leftMargin = screenScaler.scaleWidthPx(30);
        ((LinearLayout.LayoutParams) findViewById(R.id.lnfrmreward4).getLayoutParams()).leftMargin = screenScaler.scaleWidthPx(30);
        ((LinearLayout.LayoutParams) findViewById(R.id.lnfrmreward5).getLayoutParams()).leftMargin = screenScaler.scaleWidthPx(20);
        ((LinearLayout.LayoutParams) findViewById(R.id.lnfrmreward6).getLayoutParams()).leftMargin = screenScaler.scaleWidthPx(30);
        ((LinearLayout.LayoutParams) findViewById(R.id.lnfrmreward7).getLayoutParams()).leftMargin = screenScaler.scaleWidthPx(30);

        // Background image of each slot, sized from base-design units; the last slot uses a
        // slightly narrower width (182 against 197 or 199) and height 206.
        lp = (FrameLayout.LayoutParams) findViewById(R.id.ivmiddlemain1).getLayoutParams();lp.width = screenScaler.scaleWidthPx(199);lp.height =screenScaler.scaleHeight(207);lp.topMargin = screenScaler.scaleHeight(10);
        lp = (FrameLayout.LayoutParams) findViewById(R.id.ivmiddlemain2).getLayoutParams();lp.width = screenScaler.scaleWidthPx(197);lp.height = screenScaler.scaleHeight(207);lp.topMargin = screenScaler.scaleHeight(10);
        lp = (FrameLayout.LayoutParams) findViewById(R.id.ivmiddlemain3).getLayoutParams();lp.width = screenScaler.scaleWidthPx(197);lp.height =screenScaler.scaleHeight(207);lp.topMargin = screenScaler.scaleHeight(10);
        lp = (FrameLayout.LayoutParams) findViewById(R.id.ivmiddlemain4).getLayoutParams();lp.width = screenScaler.scaleWidthPx(197);lp.height = screenScaler.scaleHeight(207);lp.topMargin = screenScaler.scaleHeight(10);
        lp = (FrameLayout.LayoutParams) findViewById(R.id.ivmiddlemain5).getLayoutParams();lp.width =screenScaler.scaleWidthPx(197);lp.height = screenScaler.scaleHeight(207);lp.topMargin = screenScaler.scaleHeight(10);
        lp = (FrameLayout.LayoutParams) findViewById(R.id.ivmiddlemain6).getLayoutParams();lp.width = screenScaler.scaleWidthPx(197);lp.height =screenScaler.scaleHeight(207);lp.topMargin = screenScaler.scaleHeight(10);
        lp = (FrameLayout.LayoutParams) findViewById(R.id.ivmiddlemain7).getLayoutParams();lp.width = screenScaler.scaleWidthPx(182);lp.height =screenScaler.scaleHeight(206);lp.topMargin = screenScaler.scaleHeight(10);


        // All seven day labels share one scaled width and have no left margin, so they line up
        // under the slot images.
        int llWidth = screenScaler.scaleWidthPx(142);
        llp = (LinearLayout.LayoutParams) findViewById(R.id.tvday1).getLayoutParams();llp.leftMargin = 0; llp.width = llWidth;
        llp = (LinearLayout.LayoutParams) findViewById(R.id.tvday2).getLayoutParams();llp.leftMargin = 0; llp.width = llWidth;
        llp = (LinearLayout.LayoutParams) findViewById(R.id.tvday3).getLayoutParams();llp.leftMargin = 0; llp.width = llWidth;
        llp = (LinearLayout .LayoutParams) findViewById(R.id.tvday4).getLayoutParams();llp.leftMargin = 0; llp.width = llWidth;
        llp = (LinearLayout.LayoutParams) findViewById(R.id.tvday5).getLayoutParams();llp.leftMargin = 0; llp.width = llWidth;
        llp = (LinearLayout.LayoutParams) findViewById(R.id.tvday6).getLayoutParams();llp.leftMargin = 0; llp.width = llWidth;
        llp = (LinearLayout.LayoutParams) findViewById(R.id.tvday7).getLayoutParams();llp.leftMargin = 0; llp.width = llWidth;


        // The congratulation labels are pushed down by a scaled 140 units inside each slot frame,
        // below the chip image.
        int tvCongrsTopMargin = screenScaler.scaleHeight(140);
        lp = (FrameLayout.LayoutParams) findViewById(R.id.tvCongras1).getLayoutParams();lp.topMargin = tvCongrsTopMargin;lp.gravity = Gravity.CENTER;lp.width = screenScaler.scaleWidthPx(142);
        lp = (FrameLayout.LayoutParams) findViewById(R.id.tvCongras2).getLayoutParams();lp.topMargin = tvCongrsTopMargin;lp.gravity = Gravity.CENTER;lp.width = screenScaler.scaleWidthPx(142);
        lp = (FrameLayout.LayoutParams) findViewById(R.id.tvCongras3).getLayoutParams();lp.topMargin = tvCongrsTopMargin;lp.gravity = Gravity.CENTER;lp.width = screenScaler.scaleWidthPx(142);
        lp = (FrameLayout.LayoutParams) findViewById(R.id.tvCongras4).getLayoutParams();lp.topMargin = tvCongrsTopMargin;lp.gravity = Gravity.CENTER;lp.width = screenScaler.scaleWidthPx(142);
        lp = (FrameLayout.LayoutParams) findViewById(R.id.tvCongras5).getLayoutParams();lp.topMargin = tvCongrsTopMargin;lp.gravity = Gravity.CENTER;lp.width = screenScaler.scaleWidthPx(142);
        lp = (FrameLayout.LayoutParams) findViewById(R.id.tvCongras6).getLayoutParams();lp.topMargin = tvCongrsTopMargin;lp.gravity = Gravity.CENTER;lp.width = screenScaler.scaleWidthPx(142);
        lp = (FrameLayout.LayoutParams) findViewById(R.id.tvCongras7).getLayoutParams();lp.topMargin = tvCongrsTopMargin;lp.gravity = Gravity.CENTER;lp.width = screenScaler.scaleWidthPx(142);


        // Loops over todayTexts instead of looking up ids because the array was already filled
        // from todaytxt1..todaytxt7 in onCreate.
        for (int i = 0; i < todayTexts.length; i++) {
            lp = (FrameLayout.LayoutParams) todayTexts[i].getLayoutParams();lp.topMargin = screenScaler.scaleHeight(15); lp.width = screenScaler.scaleWidthPx(172);
        }


        // Base chip size and offset, scaled once and reused for all seven chip images below.
        int chipWidth = screenScaler.scaleWidthPx(140);
        int chipHeight = screenScaler.scaleHeight(86);
        int chipTopMargin = screenScaler.scaleHeight(20);

        // The first two chip images are drawn slightly larger
        int currentWidth = chipWidth + 5;
        int currentHeight = chipHeight + 5;


        lp = (FrameLayout.LayoutParams) findViewById(R.id.ivmiddlechip1).getLayoutParams();
        lp.width = currentWidth;
        lp.height = currentHeight;
        lp.gravity = Gravity.CENTER;
        lp.topMargin = chipTopMargin;

        lp = (FrameLayout.LayoutParams) findViewById(R.id.ivmiddlechip2).getLayoutParams();
        lp.width = currentWidth;
        lp.height = currentHeight;
        lp.gravity = Gravity.CENTER;
        lp.topMargin = chipTopMargin;


        // Slots 3 to 7 use the unadjusted scaled chip size.
        lp = (FrameLayout.LayoutParams) findViewById(R.id.ivmiddlechip3).getLayoutParams();
        lp.width = chipWidth;
        lp.height = chipHeight;
        lp.gravity = Gravity.CENTER;
        lp.topMargin = chipTopMargin;

        lp = (FrameLayout.LayoutParams) findViewById(R.id.ivmiddlechip4).getLayoutParams();
        lp.width = chipWidth;
        lp.height = chipHeight;
        lp.gravity = Gravity.CENTER;
        lp.topMargin = chipTopMargin;

        lp = (FrameLayout.LayoutParams) findViewById(R.id.ivmiddlechip5).getLayoutParams();
        lp.width = chipWidth;
        lp.height = chipHeight;
        lp.gravity = Gravity.CENTER;
        lp.topMargin = chipTopMargin;

        lp = (FrameLayout.LayoutParams) findViewById(R.id.ivmiddlechip6).getLayoutParams();
        lp.width = chipWidth;
        lp.height =  chipHeight;
        lp.gravity = Gravity.CENTER;
        lp.topMargin = chipTopMargin;

        lp = (FrameLayout.LayoutParams) findViewById(R.id.ivmiddlechip7).getLayoutParams();
        lp.width = chipWidth;
        lp.height = chipHeight;
        lp.gravity = Gravity.CENTER;
        lp.topMargin = chipTopMargin;



        // Amount labels sit at the bottom centre of each slot frame; only the last slot is
        // narrower (190 instead of 200), matching its narrower background.
        lp = (FrameLayout.LayoutParams) findViewById(R.id.tvinnerchip1).getLayoutParams();lp.width = screenScaler.scaleWidthPx(200);lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;lp.topMargin = screenScaler.scaleHeight(30);lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        lp = (FrameLayout.LayoutParams) findViewById(R.id.tvinnerchip2).getLayoutParams();lp.width = screenScaler.scaleWidthPx(200);lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;lp.topMargin = screenScaler.scaleHeight(30);lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        lp = (FrameLayout.LayoutParams) findViewById(R.id.tvinnerchip3).getLayoutParams();lp.width = screenScaler.scaleWidthPx(200);lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;lp.topMargin = screenScaler.scaleHeight(30);lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        lp = (FrameLayout.LayoutParams) findViewById(R.id.tvinnerchip4).getLayoutParams();lp.width = screenScaler.scaleWidthPx(200);lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;lp.topMargin = screenScaler.scaleHeight(30);lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        lp = (FrameLayout.LayoutParams) findViewById(R.id.tvinnerchip5).getLayoutParams();lp.width = screenScaler.scaleWidthPx(200);lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;lp.topMargin = screenScaler.scaleHeight(30);lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        lp = (FrameLayout.LayoutParams) findViewById(R.id.tvinnerchip6).getLayoutParams();lp.width = screenScaler.scaleWidthPx(200);lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;lp.topMargin = screenScaler.scaleHeight(30);lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        lp = (FrameLayout.LayoutParams) findViewById(R.id.tvinnerchip7).getLayoutParams();lp.width = screenScaler.scaleWidthPx(190);lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;lp.topMargin = screenScaler.scaleHeight(30);lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;


        // Both width and height come from scaleWidthPx, so the marker stays square whatever the
        // screen's aspect ratio.
        lp = (FrameLayout.LayoutParams) findViewById(R.id.ivtoday1).getLayoutParams();lp.width = screenScaler.scaleWidthPx(57);lp.height = screenScaler.scaleWidthPx(57);lp.topMargin = screenScaler.scaleHeight(11);
        lp = (FrameLayout.LayoutParams) findViewById(R.id.ivtoday2).getLayoutParams();lp.width = screenScaler.scaleWidthPx(57);lp.height = screenScaler.scaleWidthPx(57);lp.topMargin = screenScaler.scaleHeight(11);
        lp = (FrameLayout.LayoutParams) findViewById(R.id.ivtoday3).getLayoutParams();lp.width = screenScaler.scaleWidthPx(57);lp.height = screenScaler.scaleWidthPx(57);lp.topMargin = screenScaler.scaleHeight(11);
        lp = (FrameLayout.LayoutParams) findViewById(R.id.ivtoday4).getLayoutParams();lp.width = screenScaler.scaleWidthPx(57);lp.height = screenScaler.scaleWidthPx(57);lp.topMargin = screenScaler.scaleHeight(11);
        lp = (FrameLayout.LayoutParams) findViewById(R.id.ivtoday5).getLayoutParams();lp.width = screenScaler.scaleWidthPx(57);lp.height = screenScaler.scaleWidthPx(57);lp.topMargin = screenScaler.scaleHeight(11);
        lp = (FrameLayout.LayoutParams) findViewById(R.id.ivtoday6).getLayoutParams();lp.width = screenScaler.scaleWidthPx(57);lp.height = screenScaler.scaleWidthPx(57);lp.topMargin = screenScaler.scaleHeight(11);
        lp = (FrameLayout.LayoutParams) findViewById(R.id.ivtoday7).getLayoutParams();lp.width = screenScaler.scaleWidthPx(57);lp.height = screenScaler.scaleWidthPx(57);lp.topMargin = screenScaler.scaleHeight(11);

        lp = (FrameLayout.LayoutParams) findViewById(R.id.tvTittle).getLayoutParams();lp.topMargin = screenScaler.scaleHeight(20);

        // Thin divider under the title: scaled 850 wide and 3 high, placed 75 units down.
        lp = (FrameLayout.LayoutParams) findViewById(R.id.ivlinetittle).getLayoutParams();lp.topMargin = screenScaler.scaleHeight(75); lp.width = screenScaler.scaleWidthPx(850); lp.height = screenScaler.scaleHeight(3);

        // Chip balance button in the top corner; its text is set in onResume and during the
        // count-up after a collect.
        lp = (FrameLayout.LayoutParams) findViewById(R.id.btnchip).getLayoutParams();
        lp.width = screenScaler.scaleWidthPx(230);
        lp.height = screenScaler.scaleHeight(70);
        lp.topMargin = screenScaler.scaleHeight(15);
        lp.leftMargin = screenScaler.scaleWidthPx(15);

        lp = (FrameLayout.LayoutParams) findViewById(R.id.lnYouWin).getLayoutParams();lp.bottomMargin = screenScaler.scaleHeight(90);

        // Collect button near the bottom edge; its listener is attached in onCreate and removed on
        // the first tap.
        lp = (FrameLayout.LayoutParams) findViewById(R.id.btncollect).getLayoutParams();lp.height = screenScaler.scaleHeight(60);lp.width = screenScaler.scaleWidthPx(186);lp.bottomMargin = screenScaler.scaleHeight(20);
    }




    /**
     * Empty override ignores the back key, so the screen can only close through the finish
     * scheduled after a collect.
     */
    @Override
    public void onBackPressed() {

    }



    /**
     * The android.R.id.content frame, kept so onDestroy can walk the whole view tree with
     * clearBackgrounds.
     */
    private FrameLayout rootLayout;
    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.dailybonus);
        rootLayout = (FrameLayout) findViewById(android.R.id.content);

        // Keeps the screen on while this activity is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        fontLoader = new FontHolder(getAssets());



        // Animations are loaded once here and reused; chipAnimation goes on today's chip and
        // shakeAnimation on chipButton after collecting.
        chipAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.freechipanim22);
        shakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake_anim);

        mainCenter = (LinearLayout) findViewById(R.id.lnMaincenter);

        rewardRows[0] = (LinearLayout) findViewById(R.id.lnfrmreward1);
        rewardRows[1] = (LinearLayout) findViewById(R.id.lnfrmreward2);
        rewardRows[2] = (LinearLayout) findViewById(R.id.lnfrmreward3);
        rewardRows[3] = (LinearLayout) findViewById(R.id.lnfrmreward4);
        rewardRows[4] = (LinearLayout) findViewById(R.id.lnfrmreward5);
        rewardRows[5] = (LinearLayout) findViewById(R.id.lnfrmreward6);
        rewardRows[6] = (LinearLayout) findViewById(R.id.lnfrmreward7);

        for (int i = 0; i < todayTexts.length; i++) {
            // Ids are resolved by name, todaytxt1 to todaytxt7, so the layout must define all
            // seven; a missing id would leave a null entry and fail in applyLayoutSizes.
            todayTexts[i] = ((TextView) findViewById(getResources().getIdentifier("todaytxt" + (i + 1), "id", getPackageName())));

        }

        innerFrames[0] = (FrameLayout) findViewById(R.id.frmInner1);
        innerFrames[1] = (FrameLayout) findViewById(R.id.frmInner2);
        innerFrames[2] = (FrameLayout) findViewById(R.id.frmInner3);
        innerFrames[3] = (FrameLayout) findViewById(R.id.frmInner4);
        innerFrames[4] = (FrameLayout) findViewById(R.id.frmInner5);
        innerFrames[5] = (FrameLayout) findViewById(R.id.frmInner6);
        innerFrames[6] = (FrameLayout) findViewById(R.id.frmInner7);

        congratsTexts[0] = (TextView) findViewById(R.id.tvCongras1);
        congratsTexts[1] = (TextView) findViewById(R.id.tvCongras2);
        congratsTexts[2] = (TextView) findViewById(R.id.tvCongras3);
        congratsTexts[3] = (TextView) findViewById(R.id.tvCongras4);
        congratsTexts[4] = (TextView) findViewById(R.id.tvCongras5);
        congratsTexts[5] = (TextView) findViewById(R.id.tvCongras6);
        congratsTexts[6] = (TextView) findViewById(R.id.tvCongras7);

        innerChipTexts[0] = (TextView) findViewById(R.id.tvinnerchip1);
        innerChipTexts[1] = (TextView) findViewById(R.id.tvinnerchip2);
        innerChipTexts[2] = (TextView) findViewById(R.id.tvinnerchip3);
        innerChipTexts[3] = (TextView) findViewById(R.id.tvinnerchip4);
        innerChipTexts[4] = (TextView) findViewById(R.id.tvinnerchip5);
        innerChipTexts[5] = (TextView) findViewById(R.id.tvinnerchip6);
        innerChipTexts[6] = (TextView) findViewById(R.id.tvinnerchip7);

        middleChipImages[0] = (ImageView) findViewById(R.id.ivmiddlechip1);
        middleChipImages[1] = (ImageView) findViewById(R.id.ivmiddlechip2);
        middleChipImages[2] = (ImageView) findViewById(R.id.ivmiddlechip3);
        middleChipImages[3] = (ImageView) findViewById(R.id.ivmiddlechip4);
        middleChipImages[4] = (ImageView) findViewById(R.id.ivmiddlechip5);
        middleChipImages[5] = (ImageView) findViewById(R.id.ivmiddlechip6);
        middleChipImages[6] = (ImageView) findViewById(R.id.ivmiddlechip7);


        middleMainImages[0] = (ImageView) findViewById(R.id.ivmiddlemain1);
        middleMainImages[1] = (ImageView) findViewById(R.id.ivmiddlemain2);
        middleMainImages[2] = (ImageView) findViewById(R.id.ivmiddlemain3);
        middleMainImages[3] = (ImageView) findViewById(R.id.ivmiddlemain4);
        middleMainImages[4] = (ImageView) findViewById(R.id.ivmiddlemain5);
        middleMainImages[5] = (ImageView) findViewById(R.id.ivmiddlemain6);
        middleMainImages[6] = (ImageView) findViewById(R.id.ivmiddlemain7);

        todayImages[0] = (ImageView) findViewById(R.id.ivtoday1);
        todayImages[1] = (ImageView) findViewById(R.id.ivtoday2);
        todayImages[2] = (ImageView) findViewById(R.id.ivtoday3);
        todayImages[3] = (ImageView) findViewById(R.id.ivtoday4);
        todayImages[4] = (ImageView) findViewById(R.id.ivtoday5);
        todayImages[5] = (ImageView) findViewById(R.id.ivtoday6);
        todayImages[6] = (ImageView) findViewById(R.id.ivtoday7);

        dayTexts[0] = (TextView) findViewById(R.id.tvday1);
        dayTexts[1] = (TextView) findViewById(R.id.tvday2);
        dayTexts[2] = (TextView) findViewById(R.id.tvday3);
        dayTexts[3] = (TextView) findViewById(R.id.tvday4);
        dayTexts[4] = (TextView) findViewById(R.id.tvday5);
        dayTexts[5] = (TextView) findViewById(R.id.tvday6);
        dayTexts[6] = (TextView) findViewById(R.id.tvday7);



        titleText = (TextView) findViewById(R.id.tvTittle);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleWidth(38));
        titleText.setTypeface(fontLoader.typeface);

        lineImage = (ImageView) findViewById(R.id.ivlinetittle);



        // Styles each slot and sets its amount text, for example "250 Chips" for slot 0.
        // Congratulation labels and today markers start hidden and day labels are removed from
        // layout; refreshDayStates shows only today's congratulation label and marker.
        for (int i = 0; i < bonusLabels.length; i++) {
            dayTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleWidth(28));
            dayTexts[i].setTypeface(fontLoader.typeface, Typeface.BOLD_ITALIC);

            congratsTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleWidth(18));
            congratsTexts[i].setTypeface(fontLoader.typeface, Typeface.BOLD_ITALIC);
            congratsTexts[i].setVisibility(View.INVISIBLE);

            innerChipTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleWidth(20));
            innerChipTexts[i].setTypeface(fontLoader.typeface);
            innerChipTexts[i].setText(bonusLabels[i] + " Chips");


            todayImages[i].setVisibility(View.INVISIBLE);
            dayTexts[i].setVisibility(View.GONE);
        }

        chipButton = (Button) findViewById(R.id.btnchip);
        chipButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleWidth(25));
        chipButton.setTypeface(fontLoader.typeface);

        youWinLayout = (LinearLayout) findViewById(R.id.lnYouWin);

        youWinTitle = (TextView) findViewById(R.id.tvyouwintittle);
        youWinTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleWidth(28));
        youWinTitle.setTypeface(fontLoader.typeface);


        for (int i = 0; i < todayTexts.length; i++) {
            todayTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleWidth(24));
            todayTexts[i].setTypeface(fontLoader.typeface, Typeface.BOLD_ITALIC);
        }


        youWinChips = (TextView) findViewById(R.id.tvyouwinchip);
        youWinChips.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleWidth(28));
        youWinChips.setTypeface(fontLoader.typeface, Typeface.BOLD);

        chipText = (TextView) findViewById(R.id.tvchiptext);
        chipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleWidth(28));
        chipText.setTypeface(fontLoader.typeface);

        collectButton = (Button) findViewById(R.id.btncollect);
        collectButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleWidth(25));
        collectButton.setTypeface(fontLoader.typeface);
        collectButton.setOnClickListener(this);


        applyLayoutSizes();
        // The callback returns false and handles nothing; the handler exists only to run the
        // postDelayed Runnables in onClick.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {


                return false;
            }
        });




        // Slot number stored by the last collect (retryCount at that time); compared with the
        // current retryCount to decide whether the streak continues.
        int lastCollectDay = PreferenceManager.getDbCollectDay();

        // The streak continues only if the last collection was on the previous day (also across a year change)
        boolean consecutive = screenScaler.retryCount - lastCollectDay == 1 || (screenScaler.retryCount == 1 && lastCollectDay == 365) || (screenScaler.retryCount == 1 && lastCollectDay == 366);
        // Example: stored day 120 with retryCount 121 keeps the stored count, while retryCount 123
        // writes 0 to both waitSeconds and the stored count, so today becomes slot 0 worth 250.
        if (!consecutive) {
            screenScaler.waitSeconds = 0;
            PreferenceManager.setDbCount(screenScaler.waitSeconds);
        }
        // Read back from storage even when unchanged; both indices take the same value, so today
        // is always the last slot refreshDayStates visits.
        maxDayIndex = PreferenceManager.getDbCount();
        todayIndex = maxDayIndex;

        // For example a stored count of 3 gives bonusLabels[3], so bonusValue is 2000.
        bonusValue = Long.valueOf(bonusLabels[todayIndex]);
        refreshDayStates();
        // A separate shake on the collect button draws attention to it when the screen opens.
        Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.midle_shake);
        collectButton.startAnimation(shake);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the drawables set on the seven slots, including the btn backgrounds
        // refreshDayStates put on the amount labels.
        for (int i = 0; i < 7; i++) {
            middleChipImages[i].setBackgroundResource(0);
            todayImages[i].setBackgroundResource(0);
            middleMainImages[i].setBackgroundResource(0);
            innerChipTexts[i].setBackgroundResource(0);
        }


        lineImage.setBackgroundResource(0);
        chipButton.setBackgroundResource(0);
        collectButton.setBackgroundResource(0);

        // Clear animations
        if (middleChipImages[todayIndex].getAnimation() != null) {
            middleChipImages[todayIndex].clearAnimation();
        }
        if (chipButton.getAnimation() != null) {
            chipButton.clearAnimation();
        }

        // Cancel timer
        if (timer != null) {
            timer.cancel();
        }

        // Recursively clear backgrounds
        clearBackgrounds(rootLayout);
    }

    /**
     * Walks the tree depth-first, last child to first, clearing the image and background of each
     * non-group view; groups themselves only recurse. Each leaf is wrapped in its own try, so one
     * failing view does not stop the rest of the walk.
     */
    private void clearBackgrounds(ViewGroup parent) {
        if (parent == null)
            return;
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            View child = parent.getChildAt(i);
            if (child instanceof ViewGroup) {
                clearBackgrounds((ViewGroup) child);
            } else if (child != null) {
                try {
                    if (child instanceof ImageView) {
                        try {
                            ((ImageView) child).setImageResource(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    child.setBackgroundResource(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Marks slots 0..maxDayIndex. Earlier slots get "Collected" and 60% alpha; today's slot shows
     * its marker, congratulation label, "Today" and the chip animation, and labels the next slot
     * "Tomorrow". Example: maxDayIndex 2 dims slots 0 and 1, highlights slot 2 and writes
     * "Tomorrow" on slot 3.
     */
    private void refreshDayStates() {
        // Update the reward display text
        youWinChips.setText(" " + bonusLabels[todayIndex]);
        // Because todayIndex equals maxDayIndex, today is handled last, so on slot 6 its
        // "Tomorrow" write to todayTexts[0] overwrites the "Collected" set earlier for slot 0.
        for (int i = 0; i <= maxDayIndex; i++) {
            if (i == todayIndex) {
                todayImages[i].setVisibility(View.VISIBLE);
                middleChipImages[i].startAnimation(chipAnimation);
                congratsTexts[i].setVisibility(View.VISIBLE);

                todayTexts[i].setVisibility(View.VISIBLE);
                todayTexts[i].setText("Today");

                // Slot 6 has no next slot, so "Tomorrow" wraps to slot 0, matching the counter
                // reset after the seventh collect.
                if (maxDayIndex != 6) todayTexts[i + 1].setText("Tomorrow");
                else todayTexts[0].setText("Tomorrow");
                todayTexts[(maxDayIndex != 6) ? i + 1 : 0].setVisibility(View.VISIBLE);
                middleMainImages[i].setBackgroundResource(R.drawable.bgchip);
                innerChipTexts[i].setBackgroundResource(R.drawable.btn);
            } else {
                middleMainImages[i].setBackgroundResource(R.drawable.bgchip);
                todayTexts[i].setText("Collected");
                // Collected slots get the same background drawables as today's and are told apart
                // only by the reduced alpha and text.
                rewardRows[i].setAlpha(0.60f);
                innerChipTexts[i].setBackgroundResource(R.drawable.btn);
            }


        }
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the balance each time the screen returns; after a collect the count-up timer
        // rewrites this text.
        chipButton.setText(""+screenScaler.formatNumber(PreferenceManager.getChips()));
    }

    /**
     * Created with the activity; onClick cancels and replaces it, and onDestroy cancels it.
     */
    Timer timer = new Timer();

    @Override
    public void onClick(View v) {
        // Collect path: effects first, then the stored streak and balance are updated at once,
        // while the visible balance catches up over the following ticks.
        if (v == collectButton) {
            // The screen stays up for 1.8 s after a collect, so a second tap must not pay again.
            collectButton.setOnClickListener(null);
            // Today's chip is hidden only while it still carries chipAnimation, then the dust
            // burst is emitted from its position.
            if (middleChipImages[todayIndex].getAnimation() != null) {
                middleChipImages[todayIndex].clearAnimation();
                middleChipImages[todayIndex].setVisibility(View.INVISIBLE);
            }

            new ParticleEmitter(this, 4, R.drawable.dust).setSpeedRange(-0.025f, 0.025f, -0.06f, -0.08f).setAcceleration(0.00001f, 30).prepare()
                    .addEffect(new FadeEffect()).addEffect(new ScaleEffect(0.5f, 1.5f, 1250L))
                    .emitFrom(middleChipImages[todayIndex], 4);

            // Coins start 150 ms after the dust. The posting handler belongs to the main thread,
            // so runOnUiThread here runs its body directly.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            chipButton.startAnimation(shakeAnimation);
                            // Builds maxDayIndex + 1 coin emitters, all anchored on today's chip,
                            // so a longer streak gives a bigger burst; for example slot 4 produces
                            // five emitters.
                            for (int i = 0; i <= maxDayIndex; i++) {
                                ParticleEmitter particleEmitter = new ParticleEmitter(Dailybonus.this, 10, R.drawable.coin_icon).setSpeedRange(-0.2f, 0.2f, -0.2f, (float) 0.04f).setAcceleration(0.00006f, 90).prepare();
                                particleEmitter.initializers.add(new RotateModifier());
                                LinearInterpolator linearInterpolator = new LinearInterpolator();
                                // Coins fade out over the last 250 ms of the emitter's lifetime,
                                // linearly.
                                particleEmitter.effects.add(new FadeEffect(particleEmitter.lifetime - 250, particleEmitter.lifetime, linearInterpolator));
                                ParticleEmitter particleEmitter2 = particleEmitter.addEffect(new ScaleEffect((float) 0.0, (float) 0.75, 750));
                                particleEmitter2.emitFrom(middleChipImages[todayIndex], 10);
                            }
                        }
                    });
                }
            }, 150);

            SoundPlayer.getInstance(getApplicationContext()).playButtonClick();
            // The next slot comes from the shared waitSeconds counter, not from todayIndex; it
            // wraps past 6, for example 6 becomes 7 and then 0, so the visit after slot 6 starts
            // again at 250.
            screenScaler.waitSeconds++;
            if (screenScaler.waitSeconds > 6) screenScaler.waitSeconds = 0;

            PreferenceManager.setDbCount(screenScaler.waitSeconds);


            // Step is a quarter of the bonus with integer division; 250 gives 62, so 248 is
            // reached after four steps and the fifth passes the target.
            long startChips = PreferenceManager.getChips(), steps = bonusValue / 4;
            // New balance is stored right away, before the count-up starts, so the stored value is
            // final even if the activity closes mid-animation.
            screenScaler.lastSpinTime = PreferenceManager.getChips() + bonusValue;

            PreferenceManager.setChips(screenScaler.lastSpinTime);
            PreferenceManager.setDbCount(screenScaler.waitSeconds);
            // Stores the current retryCount as the collect day, which onCreate later compares with
            // retryCount to test whether the streak continues.
            PreferenceManager.setDbCollectDay(screenScaler.retryCount);
            PreferenceManager.setDbCollected();
            // Also stores the calendar day of the month of this collect.
            PreferenceManager.setDbDate(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
            PreferenceManager.resetPendingChips();
            displayedChips = startChips;
            new StringBuilder("MSG Show Message Timer => 2 ").append(displayedChips);
            // Cancels the field's initial timer before replacing it; a cancelled Timer cannot take
            // new tasks.
            if (timer != null)
                timer.cancel();

            timer = new Timer();

            try {
                // Count the chip display up towards the new balance
                timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (displayedChips <= screenScaler.lastSpinTime)
                                    chipButton.setText("" + screenScaler.formatNumber(displayedChips));
                                else
                                    chipButton.setText("" + screenScaler.formatNumber(PreferenceManager.getChips()));
                            }
                        });
                        // Runs on the timer thread, not inside the posted Runnable, so the counter
                        // keeps growing every tick until the timer is cancelled in onDestroy.
                        displayedChips += steps;
                    }
                }, 300, 100);
            } catch (Exception e) {
                e.printStackTrace();
                chipButton.setVisibility(View.GONE);
                chipButton.setText("");
                if (timer != null)
                    timer.cancel();
            }



            // Stops the coin-time shake 1.5 s after the tap, shortly before the screen closes.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(chipButton.getAnimation() != null)
                        chipButton.clearAnimation();
                }
            }, 1500);

            // Finishes 1.8 s after the tap, leaving room for the particles and count-up, with a
            // custom exit transition.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Dailybonus.this.finish();
                    overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
                }
            }, 1800);


            // Passes the bonus, boxed as a Long, to Dashboard's static handler with message code
            // 7777; it is skipped if that handler is not set.
            if (Dashboard.uiHandler != null) {
                Message msgUpd = new Message();
                msgUpd.what = 7777;
                msgUpd.obj = bonusValue;
                Dashboard.uiHandler.sendMessage(msgUpd);
            }
        }
    }
}
