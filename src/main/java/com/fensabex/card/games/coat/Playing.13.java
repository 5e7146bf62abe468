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
package com.fensabex.card.games.coat;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.NotificationManager;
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
import com.utils.CrashHandler;
import com.utils.FlipImageView;
import com.utils.FontHolder;
import com.utils.GameConfig;
import com.utils.PreferenceManager;
import com.utils.SoundPlayer;

/**
 * Activity for one table of four seats. It acts as the click listener for the menu, avatar and
 * button views, so its click handler has to tell those views apart by which view was clicked.
 */
public class Playing extends Activity implements View.OnClickListener {
	/**
	 * Static, so other components can post to the table through it. Each onCreate replaces it with
	 * a callback that returns false, so the Handler's own default handling gets every message.
	 */
	public static Handler handler;

	/**
	 * leftCardView is bound to the top_card id and rightCardView to left_card, so these names do
	 * not match the seats their views sit in.
	 */
	ImageView leftCardView, rightCard, rightCardView, bottomCardView, topCardTop, leftCardLeft,
			rightCardRight, cardSlot8, cardSlot9, cardSlot10, cardSlot14;
	TextView bottomUserStarCount, topUserStarCount, leftUserStarCount, rightUserStarCount;
	ImageView bottomCrownView, topUserCrown, leftUserCrown, rightUserCrown, avatarImage;
	ImageView cardSlot11, cardSlot12, bottomCardTurn;
	FrameLayout bottomPanel, bottomCenterFrame, bottomRightFrame, rightUserFrame;
	CircularImageView avatar1, avatar2, avatar3, avatar4;
	/**
	 * bottomCoins and leftCoins hold the bottom and left players' name labels, not coin counts.
	 */
	TextView bottomCoins, topUserName, leftCoins, rightUserName;
	ImageView bottomHiddenView, cardSlot23, bottomUserProgressRing, cardSlot25, bottomUserBootAmount,
			cardSlot19, cardSlot20, cardSlot21, bottomTurnArrow, cardSlot16, cardSlot17;
	FrameLayout deckGreenFrame;
	LinearLayout bottomInfoRow;
	FrameLayout bottomPanelFrame;
	TextView bottomPanelLabel;
	FrameLayout deckRedFrameWinner;
	LinearLayout bidPanel;
	FrameLayout deckRedCardFrameHathWinner;
	TextView deckRedCounterHathWinner;
	FrameLayout deckGreenFrameWinner;
	LinearLayout deckGreenLinearWinner;
	FrameLayout deckGreenCardFrameHathWinner;
	TextView deckGreenCounterHathWinner;
	ImageView backButton, hukumBack, hukumIcon;
	Button actionButton;
	FrameLayout actionPanel, centerLayout;
	TextView centerLabel;
	FlipImageView cardFlipper;
	TextView tutorialLabel;
	FrameLayout deckRedFrame;
	LinearLayout bottomDealRow;
	FrameLayout deckRedCardFrameHath;
	TextView bottomLabel;
	Animation progressRingAnimation;
	ImageView chipsIconBuy;
	LinearLayout bootValueFrame;
	TextView bootValueText;
	ImageView arrowImage;
	ObjectAnimator hukumRotator;
	LinearLayout deckRow;
	TextView messageText;
	Button tutorialNext;
	FrameLayout backMenuFrame;
	TextView infoLabel1, infoLabel2;
	CheckBox soundCheckBox, vibrateCheckBox;
	ImageView closeMenu, exitIcon, tableInfoIcon, helpIcon, helpArrow;
	TextView exitText, helpLabelA, helpLabelB;
	Animation slideInRight, slideInLeft, fromRightToLeft, toLeftToRight;
	TextView tutorialText, headerLabel;
	Button bottomButton;
	LinearLayout topMenuLeft, topMenuRight;
	Animation winnerUserAnimation;
	FontHolder fontHelper;
	SoundPlayer appSettings;
	FrameLayout magicBoxFrame, winnerFrame;
	TextView bigLabel, winnerDescription;
	ImageView animatedCard;
	Animation mindiScaleDown, hukamRotate;
	TextView chatBox;
	FrameLayout tutorialFrame;
	Button nextTutorialButton;
	FrameLayout rootLayout;
	int screenWidth;
	ImageView adsGreedyUnitTag, floatingImage, bottomIconA, bottomIconB;
	TextView captionLabel;
	FrameLayout bannerFrame;
	TextView selectRungTitle;
	LinearLayout selectRungButtons;
	ImageView rungBtnCircut, rungBtnFully, rungBtnLal, rungBtnKalli;
	Animation buttonClickAnimation, shakeAnimation;
	LinearLayout topUserCardLinear, bottomHandLayout, rightUserCardLinear;
	UserDatabase cardDeck;
	FrameLayout closeFrame;
	ImageView hukumMiddleIcon;
	boolean networkAvailable;
	int screenHeight;
	FrameLayout boardLayout;
	int currentIndex;
	final String firstKey;
	final String secondKey;
	final String thirdKey;
	/**
	 * Filled in onCreate from the ids my_card_1 to my_card_N, where N is the array length. Each
	 * entry gets cardClickListener.
	 */
	ImageView[] cardViews;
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
	FrameLayout[] deckGreenCardFrames;
	ImageView[] deckGreenCards;
	TextView[] deckGreenCounters;
	FrameLayout[] deckRedCardFramesWinner;
	ImageView[] deckRedCardsWinner;
	TextView[] deckRedCountersWinner;
	/**
	 * Despite the names, these three arrays hold the deck_green_..._winner frames, cards and
	 * counters.
	 */
	FrameLayout[] bottomSeatFrames;
	ImageView[] bottomSeatIcons;
	TextView[] bottomSeatLabels;
	/**
	 * Bound to the ids line1 to lineN, in order.
	 */
	ImageView[] lineViews;
	/**
	 * Set from the presence of the TUT extra, whatever its value.
	 */
	boolean isTutorial;
	/**
	 * Copied from screenMetrics.minBet only on the non-tutorial paths.
	 */
	long minBet;
	String gameMode;
	boolean bidRaised;
	boolean isDoubleSir;
	boolean isDoubleSirAce;
	GameConfig screenMetrics;
	/**
	 * Coin images created at runtime and added hidden to magicBoxFrame.
	 */
	ImageView[] coinViews;
	CardHelper gameCard;
	/**
	 * Shared by all four rung buttons, so it has to tell the chosen suit apart by the clicked
	 * view.
	 */
	private View.OnClickListener rungClickListener;
	private View.OnClickListener cardClickListener;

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
		if (screenMetrics.bootValue == 0 || screenMetrics.potLimit == 0) {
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
		gameCard.playerOne = 1;
		gameCard.playerTwo = 2;
		gameCard.playerThree = 3;
		gameCard.playerFour = 4;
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
		for (int i6 = 0; i6 < deckRedCardFrames.length; i6++) {
			deckRedCardFrames[i6] = (FrameLayout) findViewById(getResources().getIdentifier(
					"deck_red_card_frame_" + (i6 + 1), "id", getPackageName()));
			deckRedCards[i6] = (ImageView) findViewById(getResources().getIdentifier(
					"deck_red_card_" + (i6 + 1), "id", getPackageName()));
			deckRedCounters[i6] = (TextView) findViewById(getResources().getIdentifier(
					"deck_red_counter_" + (i6 + 1), "id", getPackageName()));

			deckGreenCardFrames[i6] = (FrameLayout) findViewById(getResources().getIdentifier(
					"deck_green_card_frame_" + (i6 + 1), "id", getPackageName()));
			deckGreenCards[i6] = (ImageView) findViewById(getResources().getIdentifier(
					"deck_green_card_" + (i6 + 1), "id", getPackageName()));
			deckGreenCounters[i6] = (TextView) findViewById(getResources().getIdentifier(
					"deck_green_counter_" + (i6 + 1), "id", getPackageName()));

			deckRedCardFramesWinner[i6] = (FrameLayout) findViewById(getResources()
					.getIdentifier("deck_red_card_frame_" + (i6 + 1) + "_winner", "id",
							getPackageName()));
			deckRedCardsWinner[i6] = (ImageView) findViewById(getResources().getIdentifier(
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

		// Sound
		bottomIconA = (ImageView) findViewById(R.id.sound_img);
		bottomIconB = (ImageView) findViewById(R.id.vibrate_img);
		infoLabel1 = (TextView) findViewById(R.id.sound_text);
		soundCheckBox = (CheckBox) findViewById(R.id.sound_check);
		// Vibration
		infoLabel2 = (TextView) findViewById(R.id.vibrate_text);
		vibrateCheckBox = (CheckBox) findViewById(R.id.vibrate_check);
		// The vibrate box starts from the stored preference.
		vibrateCheckBox.setChecked(PreferenceManager.isVibrateOn());

		helpArrow.setVisibility(View.INVISIBLE);

		// Toggling either box writes straight through to the SoundPlayer instance; there is no
		// confirm step.
		soundCheckBox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						appSettings.updateSound(isChecked);
					}

				});

		vibrateCheckBox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						appSettings.updateVibro(isChecked);
					}
				});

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

		// Both are called only after every view above is bound.
		applyTextSizes();

		layoutViews();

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
		String coins = "" + PreferenceManager.formatChips(PreferenceManager.getChips());
		actionButton.setText(coins);
		refreshTable();
		
		// A new Handler replaces the static one on every creation.
		handler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message message) {
				return false;
			}
		});

		// screenMetrics.elapsedTime is given the current chip count.
		screenMetrics.elapsedTime = PreferenceManager.getChips();
		// Clears every notification this app has posted; a failure is only logged.
		try {
			((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancelAll();
		} catch (Exception e1) {
			e1.printStackTrace();
		}


		showTransferAnimation(0);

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
					bottomCoins.setText(PreferenceManager.getDisplayName(PreferenceManager.getUserName())
							+ "");
					leftCoins.setText("Uday");
					topUserName.setText("Ghoonghroo");
					rightUserName.setText("Majnu");

					try {
						// An empty stored path gives the default avatar. Otherwise the file is
						// decoded and scaled to 256 by 256 without filtering. If decoding fails,
						// the exception skips the three bot avatars as well, since they share this
						// try.
						if (PreferenceManager.getProfileImagePath().equals("")) {
							avatar1.setImageResource(R.drawable.user_default);
						} else {
							Bitmap bitmap = Bitmap.createScaledBitmap(
									BitmapFactory.decodeFile(PreferenceManager.getProfileImagePath()), 256,
									256, false);
							avatar1.setImageBitmap(bitmap);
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
		PreferenceManager.setPlayCount(PreferenceManager.getPlayCount() + 1);
	}

}
