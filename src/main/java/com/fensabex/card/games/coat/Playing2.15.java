/*
 * Builds the six-seat card table screen, all inside onCreate, in a fixed order. It finds every
 * view, hides the ones that appear later in play, loads the animations, and wires click listeners
 * to this activity. It then resets round state, numbers the seats and creates the shared
 * gameHandler. Last, it either fills the seats with tutorial players or reads the table settings
 * from gameConfig and calls showPlayers. The view lookups must come before applyScaledStyles,
 * layoutViews and listener setup, because all three read the fields those lookups assign.
 */
package com.fensabex.card.games.coat;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fensabex.card.games.database.CardHelper;
import com.fensabex.card.games.database.UserDatabase;
import com.utils.CircularImageView;
import com.utils.FlipImageView;
import com.utils.FontHolder;
import com.utils.GameConfig;
import com.utils.PreferenceManager;
import com.utils.SoundPlayer;

/**
 * The activity is its own View.OnClickListener, so the back, chip, menu, help, skip, tutorial and
 * seat-image views all send taps to one onClick. Hand cards use cardClickListener instead.
 */
public class Playing2 extends Activity implements View.OnClickListener {
	/**
	 * Static, so it is replaced each time onCreate gets past its early exits. Its callback returns
	 * false for every message, so each message falls through to the Handler's own handleMessage.
	 */
	public static Handler gameHandler;

	ImageView topCard, rightCard, leftCard, rightCard2, leftCard2, bottomCard, topCardTop, leftCardLeft, rightCardRight, leftCardLeft2,
			rightCardRight2, middleCard, middleCard2, topCardTurn, leftCardTurn, rightCardTurn, leftCardTurn2, rightCardTurn2, bottomCardTurn;
	FrameLayout bottomUserFrame, topUserFrame, leftUserFrame, rightUserFrame, leftUserFrame2, rightUserFrame2;
	ImageView leftUserBootAmount2, rightUserBootAmount2, winnerAnimBottom, winnerAnimTop, winnerAnimLeft, winnerAnimRight, winnerAnimLeft2,
			winnerAnimRight2;
	FlipImageView flipCard;
	TextView tutorialLabel;
	FrameLayout deckRedFrame;
	LinearLayout deckRedLinear;
	FrameLayout deckRedHathFrame;
	TextView deckRedHathCounter;
	FrameLayout deckGreenFrame;
	LinearLayout deckGreenLinear;
	CircularImageView bottomUserImage, topUserImage, leftUserImage, rightUserImage, leftUserImage2, rightUserImage2;
	TextView bottomUserName, topUserName, leftUserName, rightUserName, leftUserName2, rightUserName2;
	ImageView topUserProgressRing, rightUserProgressRing, bottomUserProgressRing, leftUserProgressRing, rightUserProgressRing2,
			leftUserProgressRing2, bottomUserBootAmount, topUserBootAmount, leftUserBootAmount, rightUserBootAmount;
	ImageView bootIcon;
	ObjectAnimator hukumFlipAnimator;
	TextView messageText;
	FrameLayout backMenuFrame;
	TextView soundText;
	CheckBox soundCheck;
	ImageView closeMenu, exitIcon, tableInfoIcon, helpIcon, helpArrow;
	TextView exitText, tableInfoText, helpText;
	Animation slideInRightAnimation, slideInLeftAnimation, profileRingAnimation;
	FrameLayout deckGreenHathFrame;
	TextView deckGreenHathCounter;
	FrameLayout deckRedWinnerFrame;
	LinearLayout deckRedWinnerLinear;
	FrameLayout deckRedHathWinnerFrame;
	TextView deckRedHathWinnerCounter;
	FrameLayout deckGreenWinnerFrame;
	LinearLayout deckGreenWinnerLinear;
	FrameLayout deckGreenHathWinnerFrame;
	TextView deckGreenHathWinnerCounter;
	ImageView backBtn, hukumBack, hukumIcon;
	Button chipButton;
	FrameLayout chipsFrame;
	ImageView chipsBuyIcon;
	LinearLayout bootValueFrame;
	TextView bootValueText;
	FrameLayout winnerFrame;
	TextView winnerText, winnerDescription;
	ImageView mindiImage;
	Animation mindiScaleDownAnimation, hukamRotateAnimation;
	TextView chatBox;
	FrameLayout tutorialFrame;
	Button tutorialButton;
	TextView tutorialText;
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
	FontHolder assetHelper;
	SoundPlayer soundPlayer;
	FrameLayout magicBoxFrame;
	Animation shakeAnimation;
	LinearLayout topUserCardLinear, leftUserCardLinear, rightUserCardLinear;
	int screenHeight, screenWidth;
	ImageView adsUnitTag, soundImg;
	FrameLayout tableLayout, tableLayout2;
	public int activeSeat;
	public int dealRound;
	public int cardCount;
	public int trickCount;
	public int turnIndex;
	/**
	 * Filled by index from views named my_card_1 upward, one per slot. Each entry then gets
	 * cardClickListener.
	 */
	ImageView[] cardViews;
	/**
	 * The twelve deck arrays below are filled in one loop bounded by deckRedCardFrames.length, so
	 * every one of them needs at least that many slots. Index i maps to the ids ending in i+1, and
	 * the _winner arrays use the same number followed by "_winner".
	 */
	FrameLayout[] deckRedCardFrames;
	ImageView[] deckRedCards;
	TextView[] deckRedCounters;
	FrameLayout[] deckGreenCardFrames;
	ImageView[] deckGreenCards;
	TextView[] deckGreenCounters;
	FrameLayout[] deckRedWinnerCardFrames;
	ImageView[] deckRedWinnerCards;
	TextView[] deckRedWinnerCounters;
	FrameLayout[] deckGreenWinnerCardFrames;
	ImageView[] deckGreenWinnerCards;
	TextView[] deckGreenWinnerCounters;
	/**
	 * Filled from views named line1 upward, one per slot.
	 */
	ImageView[] lineViews;
	/**
	 * Set to true when the launching intent carries a "TUT" extra, checked both early and again in
	 * the tutorial branch.
	 */
	boolean tutorialMode;
	int gameMode;
	long betAmount;
	String gameType;
	GameConfig gameConfig;
	/**
	 * Holds coin icons created in code, not from the layout. Each is added to magicBoxFrame and
	 * starts GONE.
	 */
	ImageView[] coinImages;
	/**
	 * Set to 6 for hand code "H" and for every other code as well.
	 */
	int handSize;
	CardHelper gameState;
	/**
	 * Attached to every hand card view, separate from the activity's own onClick.
	 */
	private View.OnClickListener cardClickListener;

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
			deckRedCounters[deckIndex] = (TextView) findViewById(getResources().getIdentifier("deck_red_counter_" + (deckIndex + 1), "id", getPackageName()));
			deckGreenCardFrames[deckIndex] = (FrameLayout) findViewById(getResources().getIdentifier("deck_green_card_frame_" + (deckIndex + 1), "id", getPackageName()));
			deckGreenCards[deckIndex] = (ImageView) findViewById(getResources().getIdentifier("deck_green_card_" + (deckIndex + 1), "id", getPackageName()));
			deckGreenCounters[deckIndex] = (TextView) findViewById(getResources().getIdentifier("deck_green_counter_" + (deckIndex + 1), "id", getPackageName()));
			deckRedWinnerCardFrames[deckIndex] = (FrameLayout) findViewById(getResources().getIdentifier("deck_red_card_frame_" + (deckIndex + 1) + "_winner", "id", getPackageName()));
			deckRedWinnerCards[deckIndex] = (ImageView) findViewById(getResources().getIdentifier("deck_red_card_" + (deckIndex + 1) + "_winner", "id", getPackageName()));
			deckRedWinnerCounters[deckIndex] = (TextView) findViewById(getResources().getIdentifier("deck_red_counter_" + (deckIndex + 1) + "_winner", "id", getPackageName()));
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
		soundCheck.setChecked(PreferenceManager.isSoundEnabled());
		helpArrow.setVisibility(View.INVISIBLE);
		soundCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				PreferenceManager.setSoundEnabled(isChecked);
			}
		});
		for (int cardIndex = 0; cardIndex < lineViews.length; cardIndex++) {
			lineViews[cardIndex] = (ImageView) findViewById(getResources().getIdentifier("line" + (cardIndex + 1), "id", getPackageName()));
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
		mindiScaleDownAnimation.setAnimationListener(new Animation.AnimationListener() {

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
		// Spins hukumIcon a full turn about Y every 3.6 s at a constant speed, forever once
		// started. It is only built here, not started, and the icon is GONE.
		hukumFlipAnimator = ObjectAnimator.ofFloat(hukumIcon, "rotationY", 0, 360);
		hukumFlipAnimator.setDuration(3600);
		hukumFlipAnimator.setRepeatCount(ObjectAnimator.INFINITE);
		hukumFlipAnimator.setInterpolator(new LinearInterpolator());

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
		gameState.bottomSeat = 1;
		gameState.rightSeat = 2;
		gameState.rightSeat2 = 3;
		gameState.topSeat = 4;
		gameState.leftSeat2 = 5;
		gameState.leftSeat = 6;

		// Created after the views exist, so anything that posts to it finds them looked up.
		gameHandler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message message) {
				return false;
			}
		});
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
						// An empty stored path keeps the default avatar. Otherwise the file is
						// decoded and scaled to 256 by 256 without filtering. Any exception in
						// this block is swallowed, so an image that fails to load is left as it
						// was.
						if (PreferenceManager.getUserPicture().equals("")) {
							bottomUserImage.setImageResource(R.drawable.user_default);
						}
						else {
							Bitmap bmp = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(PreferenceManager.getUserPicture()) , 256 , 256 , false);
							bottomUserImage.setImageBitmap(bmp);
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
}
