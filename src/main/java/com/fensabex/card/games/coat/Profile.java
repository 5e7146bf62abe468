/*
 * Shows one player's profile: name, picture, games played, games won with a win percentage,
 * biggest win and the local chip count. onCreate reads the "MyProfile" extra, finds the views,
 * sizes them as fractions of the GameConfig base width and height (a 1280x720 reference), wires
 * clicks and fills the views from UserDatabase through loadProfile. On the own profile, the
 * change-picture button steps through checkPermissions and onRequestPermissionsResult, which share
 * the static permissionIndex, then opens a gallery/cancel dialog. onActivityResult copies the
 * picked image to a temp file, starts CropImage, and stores and shows the cropped path. The name
 * dialog writes the new name to PreferenceManager and to the User table.
 */
package com.fensabex.card.games.coat;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentCallbacks2;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fensabex.card.games.database.UserDatabase;
import com.utils.CircularImageView;
import com.utils.FontHolder;
import com.utils.GameConfig;
import com.utils.PreferenceManager;
import com.utils.SoundPlayer;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

/**
 * A single onClick serves every view registered with this activity; it tells them apart by
 * comparing the clicked view against the fields.
 */
public class Profile extends Activity implements android.view.View.OnClickListener {


	ImageView titleUnderline, beforeMyChipLine,gamesWonUnderline,gamesPlayedUnderline,bigWonUnderline;
	TextView titleTxt;
	private TextView myChipsText,youHaveText;
	private ImageView myChipsIcon;
	private LinearLayout myChipsLinear;
	LinearLayout statisticsDataLinear1,gamePlayedLinear,gameWinLinear,bigWonLinear,statisticsDataMainLinear;
	FrameLayout statisticsDataMainFrame;

	FrameLayout mainFrame, userFrame;

	LinearLayout userStatisticsFrame;

	TextView titleView, chipsText, userStatisticsText,gamesWonTxt,
			gamesWonValue,gamesPlayedTxt,gamesPlayedValue,bigWonTxt,bigWonValue;

	ImageView closeButton;
	Button changeProfileButton;
	ImageView verticalDivider, chipsIcon, userStatisticsPatti, changeNameButton;
	CircularImageView userImage ;
	LinearLayout userChips, topLinear;

	String userId;
	FontHolder fontLoader;

	UserDatabase dbHelper;
	SoundPlayer soundManager;

	// Temporary files to hold pictures to crop
	private File tempPhotoFile;
	private File tempPhotoCopyFile;

	// File names for the above files
	public final String tempPhotoName = "temp_photo.jpg";
	public final String tempPhotoName1 = "temp_photo1.jpg";

	// Request codes to differentiate which activity has called
	public final int pickImageRequest = 1;
	public final int recropRequest = 2;
	public final int cropRequest = 3;

	// Whether the shown profile is the current user's own profile
	boolean isMyProfile = true;

	int avatarCount = 36;
	/**
	 * Created in onCreate, handed to GameConfig.uiHandler in onResume and set to null in
	 * onDestroy. Being static, it refers to the handler of the most recently created Profile.
	 */
	public static Handler messageHandler;
	// When set, the edit buttons of the own profile are hidden
	boolean fromWhere = true;
	/**
	 * Shared singleton. onResume overwrites its baseWidth and baseHeight with the display size,
	 * and every size computed in this class is derived from those two fields.
	 */
	GameConfig screenScaler = GameConfig.getInstance();

	/**
	 * Order matters here: the content view must be set before any findViewById. The extras must be
	 * read before the layout branches, because isMyProfile selects the layout. loadProfile runs
	 * only after every view field has been assigned.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profile);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		try {
			// Calls the activity's own trim callback directly; any exception is only printed, so
			// creation goes on.
			this.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
		} catch (Exception e) {
			e.printStackTrace();
		}

		fontLoader = new FontHolder(getAssets());
		soundManager = SoundPlayer.getInstance(getApplicationContext());
		dbHelper = new UserDatabase(getApplicationContext());
		// The callback does nothing with the message and returns false, so no message is marked as
		// handled here.
		messageHandler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message pmessage) {
				if (pmessage.what != 2026 && pmessage.what != 2027) {
					int what = pmessage.what;
				}
				return false;
			}
		});

		// getExtras() must not be null here. A missing "MyProfile" key gives false, and the screen
		// is then treated as another player's profile, which needs the "ID" extra.
		Bundle b = getIntent().getExtras();
		isMyProfile = b.getBoolean("MyProfile");

		titleUnderline = (ImageView) findViewById(R.id.profile_title_underline);
		beforeMyChipLine =(ImageView) findViewById(R.id.beforemychipline);
		titleTxt = (TextView) findViewById(R.id.title_txt);
		myChipsText = (TextView) findViewById(R.id.mychips_text);
		myChipsLinear = (LinearLayout) findViewById(R.id.my_chips_linear);
		myChipsIcon = (ImageView) findViewById(R.id.mychips_icon);
		youHaveText = (TextView) findViewById(R.id.you_have);

		mainFrame = (FrameLayout) findViewById(R.id.main_frame);
		userFrame = (FrameLayout) findViewById(R.id.user_frame);
		userStatisticsFrame = (LinearLayout) findViewById(R.id.user_statistics_frame);

		titleView = (TextView) findViewById(R.id.title);
		chipsText = (TextView) findViewById(R.id.chips_text);
		userStatisticsText = (TextView) findViewById(R.id.user_statistics_text);

		closeButton = (ImageView) findViewById(R.id.close);
		changeProfileButton = (Button) findViewById(R.id.change_profile);
		verticalDivider = (ImageView) findViewById(R.id.vertical_devider);
		chipsIcon = (ImageView) findViewById(R.id.chips_icon);
		userStatisticsPatti = (ImageView) findViewById(R.id.user_statistics_patti);
		// If the view is not a CircularImageView, the cast fails and userImage stays null. Later
		// uses of userImage are wrapped in try blocks for that reason.
		try {
			userImage = (CircularImageView) findViewById(R.id.user_image);
		} catch (Exception e) {
			// the screen works without the picture view
		}
		userChips = (LinearLayout) findViewById(R.id.user_chips);

		changeNameButton = (ImageView) findViewById(R.id.change_name);
		topLinear = (LinearLayout) findViewById(R.id.top_linear);
		statisticsDataMainFrame = (FrameLayout)findViewById(R.id.statistics_data_main_frame);
		statisticsDataMainLinear = (LinearLayout)findViewById(R.id.statistics_data_main_linear);
		statisticsDataLinear1 = (LinearLayout)findViewById(R.id.statistics_data_linear1);
		gameWinLinear = (LinearLayout)findViewById(R.id.game_win_linear);
		gamePlayedLinear = (LinearLayout)findViewById(R.id.game_played_linear);
		bigWonLinear = (LinearLayout)findViewById(R.id.big_won_linear);
		gamesWonTxt = (TextView)findViewById(R.id.games_won_txt);
		gamesWonValue = (TextView)findViewById(R.id.games_won_value);
		gamesPlayedTxt = (TextView)findViewById(R.id.games_played_txt);
		gamesPlayedValue = (TextView)findViewById(R.id.games_played_value);
		bigWonTxt = (TextView)findViewById(R.id.big_won_txt);
		bigWonValue = (TextView)findViewById(R.id.big_won_value);
		gamesWonUnderline = (ImageView) findViewById(R.id.gamewon_underline);
		gamesPlayedUnderline = (ImageView) findViewById(R.id.gamesplayed_underline);
		bigWonUnderline = (ImageView) findViewById(R.id.bigwon_underline);
		
		FrameLayout.LayoutParams statisticsDataMainFrameParams = (android.widget.FrameLayout.LayoutParams) statisticsDataMainFrame.getLayoutParams();
		// The top margin is 240/720 of the base height: at a 720 px height it is 240 px, and at
		// 1080 px it is 360 px.
		statisticsDataMainFrameParams.topMargin = (screenScaler.baseHeight * 240) / 720;
		statisticsDataMainFrameParams.rightMargin = screenScaler.scaleWidthPx(180);
		
		LinearLayout.LayoutParams statisticsDataLinear1Params = (android.widget.LinearLayout.LayoutParams) statisticsDataLinear1.getLayoutParams();
		statisticsDataLinear1Params.width = screenScaler.scaleWidthPx(450);
		statisticsDataLinear1Params.topMargin = screenScaler.scaleWidthPx(30);
		
		LinearLayout.LayoutParams gamePlayedLinearParams = (android.widget.LinearLayout.LayoutParams) gamePlayedLinear.getLayoutParams();
		gamePlayedLinearParams.leftMargin = screenScaler.scaleWidthPx(30);
		
		// All six statistics labels and values share one text size and the font loaded by
		// FontHolder.
		gamesWonTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				screenScaler.scaleWidth(26f));
		gamesWonValue.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				screenScaler.scaleWidth(26f));
		gamesPlayedTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				screenScaler.scaleWidth(26f));
		gamesPlayedValue.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				screenScaler.scaleWidth(26f));
		bigWonTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				screenScaler.scaleWidth(26f));
		bigWonValue.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				screenScaler.scaleWidth(26f));
		
		gamesWonTxt.setTypeface(fontLoader.typeface);
		gamesWonValue.setTypeface(fontLoader.typeface);
		gamesPlayedTxt.setTypeface(fontLoader.typeface);
		gamesPlayedValue.setTypeface(fontLoader.typeface);
		bigWonTxt.setTypeface(fontLoader.typeface);
		bigWonValue.setTypeface(fontLoader.typeface);
		
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				screenScaler.scaleWidth(35f));
		titleTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				screenScaler.scaleWidth(42f));
		myChipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				screenScaler.scaleWidth(50f));
		myChipsText.setTypeface(fontLoader.typeface);
		youHaveText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				screenScaler.scaleWidth(24f));
		youHaveText.setTypeface(fontLoader.typeface);
		chipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				screenScaler.scaleWidth(32f));
		userStatisticsText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				screenScaler.scaleWidth(26f));
		try {
			userImage.setBorderWidth((int)screenScaler.scaleWidth(3f));
		} catch (Exception e) {
			e.printStackTrace();
		}
		titleView.setTypeface(fontLoader.typeface);
		titleTxt.setTypeface(fontLoader.typeface);
		chipsText.setTypeface(fontLoader.typeface);
		userStatisticsText.setTypeface(fontLoader.typeface);

		// The close button is 84/1280 of the base width, and its height keeps an 83:84 ratio. At a
		// base width of 1920 that gives 126 px wide and (126*83)/84 = 124 px high, because integer
		// division drops the half.
		int closeWidth = (screenScaler.baseWidth * 84) / 1280;
		int closeHeight = (closeWidth * 83) / 84;
		FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(
				closeWidth, closeHeight, Gravity.TOP | Gravity.RIGHT);
		closeParams.rightMargin = (screenScaler.baseWidth * 18) / 1280;
		closeParams.topMargin = (screenScaler.baseHeight * 14) / 720;
		closeButton.setLayoutParams(closeParams);

		// These params are built here but are only applied to verticalDivider after topLinear has
		// been placed below.
		FrameLayout.LayoutParams verticalDeviderParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, (screenScaler.baseHeight * 300) / 720,
				Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		verticalDeviderParams.topMargin = (screenScaler.baseHeight * 150) / 720;
		verticalDeviderParams.rightMargin = screenScaler.scaleWidthPx(90);

		FrameLayout.LayoutParams titleTxtParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP);
		titleTxt.setLayoutParams(titleTxtParams);

		android.widget.FrameLayout.LayoutParams topL = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.LEFT);
		topL.bottomMargin = (screenScaler.baseHeight * 175) / 720;
		topL.leftMargin = (screenScaler.baseHeight * 230) / 720;
		topLinear.setLayoutParams(topL);
		verticalDivider.setLayoutParams(verticalDeviderParams);

		// This edits the params object the view already holds instead of creating a new one. The
		// new width, height and margin take effect at the first layout pass without a
		// setLayoutParams call.
		FrameLayout.LayoutParams titl = (FrameLayout.LayoutParams) titleUnderline
				.getLayoutParams();
		titl.width = (screenScaler.baseWidth * 650) / 1280;
		titl.height = (screenScaler.baseHeight * 25) / 720;
		titl.topMargin = (screenScaler.baseWidth * 80) / 1280;

		// The edit-name icon is square at 36/1280 of the width, with a left gap of a third of its
		// size. At 1280 px that is 36 px with a 12 px gap.
		int changeNameSize = (screenScaler.baseWidth * 36) / 1280;
		android.widget.LinearLayout.LayoutParams changeNameButtonParams = new LinearLayout.LayoutParams(
				changeNameSize, changeNameSize);
		changeNameButtonParams.leftMargin = changeNameSize / 3;
		changeNameButton.setLayoutParams(changeNameButtonParams);

		// The picture frame and the picture are both squares of 300/1280 of the base width: 300 px
		// at 1280 and 450 px at 1920. The picture is centred inside the frame.
		int userImageSize = (screenScaler.baseWidth * 300) / 1280;
		FrameLayout.LayoutParams userFrameParams = new FrameLayout.LayoutParams(
				userImageSize, userImageSize, Gravity.TOP | Gravity.LEFT);
		userFrameParams.leftMargin = (screenScaler.baseWidth * 180) / 1280;
		userFrameParams.topMargin = (screenScaler.baseHeight * 160) / 720;
		userFrame.setLayoutParams(userFrameParams);

		FrameLayout.LayoutParams userImageParams = new FrameLayout.LayoutParams(
				userImageSize, userImageSize, Gravity.CENTER);
		try {
			userImage.setLayoutParams(userImageParams);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The button height follows the width ratio 63/1280. The bottom padding below lifts its
		// text off the bottom edge.
		int changeProfileHeight = (screenScaler.baseWidth * 63) / 1280;
		FrameLayout.LayoutParams changeProfileParams = new FrameLayout.LayoutParams(
				screenScaler.scaleWidthPx(230), changeProfileHeight,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

		changeProfileButton.setLayoutParams(changeProfileParams);
		changeProfileButton.setPadding(0, 0, 0,
				screenScaler.scaleWidthPx(10));

		// The own profile puts the chips box in the top-left corner, inset by 15/1280 on both
		// sides, with the statistics block on the right. Another player's profile moves the chips
		// box to 707/1280 across and 182/720 down, and puts a wider statistics block (1085/1280)
		// centred near the bottom.
		if (isMyProfile) {
			int userChipsWidth = (screenScaler.baseWidth * 253) / 1280;
			android.widget.FrameLayout.LayoutParams userChipsParams = new FrameLayout.LayoutParams(
					userChipsWidth, (userChipsWidth * 81) / 253, Gravity.TOP | Gravity.LEFT);
			userChipsParams.leftMargin = (screenScaler.baseWidth * 15) / 1280;
			userChipsParams.topMargin = userChipsParams.leftMargin;
			userChips.setLayoutParams(userChipsParams);

			int leftMargin;
			leftMargin = (screenScaler.baseWidth * 253) / 1280;
			android.widget.FrameLayout.LayoutParams secondChipsParams = new FrameLayout.LayoutParams(
					leftMargin, (userChipsWidth * 203) / 253, Gravity.TOP | Gravity.LEFT);
			secondChipsParams.leftMargin = (screenScaler.baseWidth * 707) / 1280;
			secondChipsParams.topMargin = (screenScaler.baseHeight * 282) / 720;

			int statisticsWidth = (screenScaler.baseWidth * 668) / 1280;
			android.widget.FrameLayout.LayoutParams userStatisticsFrameParams = new FrameLayout.LayoutParams(
					statisticsWidth, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
			userStatisticsFrameParams.topMargin = (screenScaler.baseHeight * 165) / 720;
			userStatisticsFrameParams.rightMargin =	screenScaler.scaleWidthPx(60);
			userStatisticsFrame.setLayoutParams(userStatisticsFrameParams);

			// The separator is as wide as the statistics block and 2/668 of that width tall. At a
			// base width of 1280 the block is 668 px wide, so the separator is 2 px tall.
			android.widget.LinearLayout.LayoutParams userStatisticsPattiParams = new LinearLayout.LayoutParams(
					statisticsWidth, (statisticsWidth * 2) / 668);
			userStatisticsPattiParams.gravity = Gravity.CENTER;
			userStatisticsPattiParams.topMargin = 	screenScaler.scaleWidthPx(8);
			userStatisticsPatti
					.setLayoutParams(userStatisticsPattiParams);

			android.widget.FrameLayout.LayoutParams userStatisticsTextParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
					Gravity.TOP | Gravity.RIGHT);
			userStatisticsTextParams.topMargin = (screenScaler.baseHeight * 240) / 720;
			userStatisticsTextParams.rightMargin = screenScaler.scaleWidthPx(40);
		} else {
			int userChipsWidth = (screenScaler.baseWidth * 253) / 1280;
			android.widget.FrameLayout.LayoutParams userChipsParams = new FrameLayout.LayoutParams(
					userChipsWidth, (userChipsWidth * 81) / 253, Gravity.TOP | Gravity.LEFT);
			userChipsParams.leftMargin = (screenScaler.baseWidth * 707) / 1280;
			userChipsParams.topMargin = (screenScaler.baseHeight * 182) / 720;
			userChips.setLayoutParams(userChipsParams);
			// The coin icon keeps a 21:22 ratio and has a right gap of half its width before the
			// chips text.
			int chipsIconWidth = (screenScaler.baseWidth * 21) / 1280;
			android.widget.LinearLayout.LayoutParams chipsIconParams = new LinearLayout.LayoutParams(
					chipsIconWidth, (chipsIconWidth * 22) / 21);
			chipsIconParams.rightMargin = chipsIconWidth / 2;
			chipsIcon.setLayoutParams(chipsIconParams);

			int statisticsWidth = (screenScaler.baseWidth * 1085) / 1280;
			android.widget.FrameLayout.LayoutParams userStatisticsFrameParams = new FrameLayout.LayoutParams(
					statisticsWidth, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
			userStatisticsFrameParams.topMargin = (screenScaler.baseHeight * 545) / 720;
			userStatisticsFrame.setLayoutParams(userStatisticsFrameParams);

			android.widget.LinearLayout.LayoutParams userStatisticsPattiParams = new LinearLayout.LayoutParams(
					statisticsWidth, (statisticsWidth * 2) / 1085);
			userStatisticsPattiParams.gravity = Gravity.CENTER;
			userStatisticsPatti
					.setLayoutParams(userStatisticsPattiParams);

			android.widget.FrameLayout.LayoutParams userStatisticsTextParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
					Gravity.TOP | Gravity.CENTER_HORIZONTAL);
			userStatisticsTextParams.topMargin = (screenScaler.baseHeight * 594) / 720;
		}

		
		android.widget.LinearLayout.LayoutParams line = new LinearLayout.LayoutParams(screenScaler.scaleWidthPx(200),screenScaler.scaleWidthPx(2));
		line.leftMargin = 3;
		line.topMargin = screenScaler.scaleWidthPx(10);
		line.bottomMargin = screenScaler.scaleWidthPx(20);
		
		// The chips icon is 32/1280 of the width with a 34:32 ratio (32x34 px at 1280). It sits at
		// the bottom of its row so it lines up with the larger chips number.
		int chipssWidth = (screenScaler.baseWidth * 32) / 1280;
		int chippssHeight = (chipssWidth * 34) / 32;
		line = new LinearLayout.LayoutParams(chipssWidth, chippssHeight);
		line.rightMargin = chipssWidth / 2;
		line.bottomMargin = screenScaler.scaleWidthPx(10);
		line.gravity = Gravity.BOTTOM;
		myChipsIcon.setLayoutParams(line);
		
		android.widget.FrameLayout.LayoutParams mychipsLinearParams = new FrameLayout.LayoutParams(
				screenScaler.scaleWidthPx(1050), FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		mychipsLinearParams.bottomMargin = (screenScaler.baseHeight * 40) / 720;
		myChipsLinear.setLayoutParams(mychipsLinearParams);
		
		
		// These casts require the parent of each view to be a LinearLayout. They are not inside a
		// try, so a different parent makes onCreate throw.
		android.widget.LinearLayout.LayoutParams bforeMyChipLineParam = (LinearLayout.LayoutParams) beforeMyChipLine
				.getLayoutParams();
		
		bforeMyChipLineParam.height = screenScaler.scaleHeight(2);
		bforeMyChipLineParam.topMargin = screenScaler.scaleWidthPx(10);
		bforeMyChipLineParam.bottomMargin =  screenScaler.scaleWidthPx(10);
		
		android.widget.LinearLayout.LayoutParams chip_devider = (LinearLayout.LayoutParams) findViewById(R.id.chip_devider)
				.getLayoutParams();
		
		chip_devider.width = screenScaler.scaleWidthPx(400);
		chip_devider.topMargin = screenScaler.scaleWidthPx(15);
		chip_devider.bottomMargin = screenScaler.scaleWidthPx(15);
		
		
		// Only the own profile makes the chips area open the Store. Another player's profile swaps
		// in the coin icon and hides the picture button.
		if (isMyProfile) {

			userChips.setOnClickListener(this);
			chipsIcon.setOnClickListener(this);
			chipsText.setOnClickListener(this);

		} else {
			chipsIcon.setImageResource(R.drawable.coin_icon);
			changeProfileButton.setVisibility(View.GONE);
		}

		
		// Close, change-picture and change-name are always registered. On another player's profile
		// the last two are hidden just below, so they cannot be clicked.
		closeButton.setOnClickListener(this);
		changeProfileButton.setOnClickListener(this);
		changeNameButton.setOnClickListener(this);

		String profileId;
		// On the own profile, the "FromWhere" extra decides whether the edit buttons stay. The
		// profile key is written to PreferenceManager and read back, so loadProfile and the name
		// update use the same id.
		if (isMyProfile) {
			Bundle bt = getIntent().getExtras();
			fromWhere = bt.getBoolean("FromWhere");
			if (fromWhere) {
				changeProfileButton.setVisibility(View.GONE);
				changeNameButton.setVisibility(View.GONE);
			}
			PreferenceManager.setId("ifjaffiggb7777");
			profileId = PreferenceManager.getId();
		} else {

			Bundle b1 = getIntent().getExtras();
			userId = b1.getString("ID");
			changeProfileButton.setVisibility(View.GONE);
			changeNameButton.setVisibility(View.GONE);
			profileId = userId;
		}
		// The temp files are still unset at this point. That is fine because they are used only
		// after a later picture pick.
		loadProfile(profileId);

		// The file names are fixed, so each new pick overwrites the previous temp images. External
		// storage is used only while it is mounted; otherwise the app's private files directory is
		// used.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			tempPhotoFile = new File(Environment.getExternalStorageDirectory(),tempPhotoName);
			tempPhotoCopyFile = new File(Environment.getExternalStorageDirectory(),tempPhotoName1);
		} else {
			tempPhotoFile = new File(getFilesDir(), tempPhotoName);
			tempPhotoCopyFile = new File(getFilesDir(), tempPhotoName1);
		}
		
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH) @SuppressLint("NewApi") 
	private void loadProfile(String playerId) {
		 try {
			 System.gc();
			 this.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
		} catch (Exception e) {
			e.printStackTrace();
		}
		HashMap<String, String> playerDetails = dbHelper.getPlayer(playerId);
		int count = 0;
		titleView.setText(""+(String) playerDetails.get(screenScaler.nameKey));
		// The chips line always shows the local player's stored chip count, even when another
		// player's profile is open.
		myChipsText.setText(""+PreferenceManager.formatNumber(""	+ PreferenceManager.getChips()));
		try {
			// An empty string shows "0 games". A missing key gives null, and the
			// NullPointerException from isEmpty also ends in "0 games".
			if (((String) playerDetails.get(screenScaler.playedKey)).isEmpty()) {
				gamesPlayedValue.setText("0 games");
			} else {
				gamesPlayedValue.setText((String) playerDetails.get(screenScaler.playedKey) + " games");
			}
		} catch (NullPointerException e) {
			gamesPlayedValue.setText("0 games");
		}
		bigWonValue.setText(""+PreferenceManager.formatNumber((String) playerDetails.get(screenScaler.bigWonKey)));
		try {
			// The win percentage is wins*100/played in integer division. For 7 wins out of 20 it
			// is 35; for 1 out of 3 it is 33. Played being null, the text "null" or 0 gives 0 and
			// avoids dividing by zero. A non-numeric value, including a null win count, throws
			// NumberFormatException and also gives 0.
			if ((playerDetails.get(screenScaler.playedKey) == null) ||(playerDetails.get(screenScaler.playedKey).equals("null")) ||(Integer.valueOf(playerDetails.get(screenScaler.playedKey))== 0)){
				count = 0;
			} else {
				count = (Integer.valueOf((String) playerDetails.get(screenScaler.winKey)) * 100)/(Integer.valueOf((String) playerDetails.get(screenScaler.playedKey)));
			}
		} catch (NumberFormatException e) {
			count = 0;
		}
		try {
			// The same empty-or-missing handling as games played; the percentage computed above is
			// appended in both branches.
			if (((String) playerDetails.get(screenScaler.winKey)).isEmpty()) {
				gamesWonValue.setText("0 ("+count+"%)");
			} else {
				gamesWonValue.setText((String) playerDetails.get(screenScaler.winKey) +" ("+count+"%)");
			}
		} catch (NullPointerException e) {
			gamesWonValue.setText("0 ("+count+"%)");
		} 
		
		
		try {
			// On the own profile, the name and picture come from PreferenceManager, not from the
			// database row. An empty picture path shows the default u1 drawable. Otherwise the
			// file is decoded and scaled to 256x256 without filtering. A failed decode returns
			// null, which makes the scaling throw; the catch below leaves the image unchanged.
			if (isMyProfile) {
				
				titleView.setText(""+PreferenceManager.getUserName());
				if(PreferenceManager.getUserPicture().equals("")){
					userImage.setImageResource(R.drawable.u1);
				}else{
					Bitmap myBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(PreferenceManager.getUserPicture()), 256, 256, false);
					userImage.setImageBitmap(myBitmap);
				}
				
			} else {
				
				// The stored image value is 1-based, so "3" selects cardDrawableIds[2]. A
				// non-numeric or out-of-range value throws and is only printed.
				int imgIndex = Integer.valueOf((String)playerDetails.get(screenScaler.imageKey))-1;
								
				userImage.setImageResource(screenScaler.cardDrawableIds[imgIndex]);
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * Builds a dialog from the shared alert layout with two buttons, Gallery and Cancel. It cannot
	 * be dismissed by back or outside touch, so only those two buttons close it. It is shown only
	 * if the activity is not finishing.
	 */
	private void showImageSourceDialog() {
		
											final Dialog dialog = new Dialog(this,
													R.style.Theme_Transparent);	
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.alert);
				dialog.setCancelable(false);
				dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

				final FrameLayout frame = (FrameLayout) dialog
						.findViewById(R.id.main_frame);
				final LinearLayout mainLinear = (LinearLayout) dialog
						.findViewById(R.id.main_linear);

				final TextView title = (TextView) dialog.findViewById(R.id.title);
				final ImageView line = (ImageView) dialog.findViewById(R.id.line);
				final TextView message = (TextView) dialog
						.findViewById(R.id.message);
				final Button btn1 = (Button) dialog.findViewById(R.id.button1);
				final Button btn3 = (Button) dialog.findViewById(R.id.button5);

				title.setTextSize(TypedValue.COMPLEX_UNIT_PX,screenScaler.scaleWidth(40f));
				message.setTextSize(TypedValue.COMPLEX_UNIT_PX,screenScaler.scaleWidth(35f));
				btn1.setTextSize(TypedValue.COMPLEX_UNIT_PX,screenScaler.scaleWidth(30f));
				btn3.setTextSize(TypedValue.COMPLEX_UNIT_PX,screenScaler.scaleWidth(30f));
				
				title.setTypeface(fontLoader.typeface);
				message.setTypeface(fontLoader.typeface);
				btn1.setTypeface(fontLoader.typeface);
				btn3.setTypeface(fontLoader.typeface);
				
				btn1.setText("Gallery");
				btn3.setText("Cancel");
				title.setText("Profile Pic!");
				message.setText("Select Avatar from");
				btn1.setVisibility(View.VISIBLE);
				btn3.setVisibility(View.VISIBLE);

				// The dialog frame is 700/1280 of the width by 360/720 of the height, which is
				// 700x360 px on a 1280x720 screen. The inner column is 650/1280 wide and centred.
				int width = (screenScaler.baseWidth * 700) / 1280;
				int height = (screenScaler.baseHeight * 360) / 720;
				FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(width,height,Gravity.CENTER);
				frame.setLayoutParams(params1);

				width = (screenScaler.baseWidth * 650) / 1280;
				params1 = new FrameLayout.LayoutParams(width,FrameLayout.LayoutParams.WRAP_CONTENT,Gravity.CENTER);
				mainLinear.setLayoutParams(params1);

				width = (screenScaler.baseWidth * 160) / 1280;
				// The divider keeps a 160:6 ratio, so it is 6 px tall at 160 px wide. Its 15 px
				// margins are fixed pixels, not scaled.
				height = (width * 6)/160;

				LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(width,height);
				params2.bottomMargin = 15;
				params2.topMargin = 15;
				line.setLayoutParams(params2);

				height = (screenScaler.baseHeight * 15) / 720;
				params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
				params2.bottomMargin = params2.topMargin = height;

				message.setLayoutParams(params2);

				width = (screenScaler.baseWidth * 210) / 1280;
				// Both buttons are 210/1280 wide with an 80:210 height ratio. Cancel gets a
				// slightly larger top margin (height/4 against height/5) and a tenth of the width
				// as a gap from Gallery.
				height = (width * 80)/210;

				params2 = new LinearLayout.LayoutParams(width,height);
				params2.topMargin = height/5;
				btn1.setLayoutParams(params2);

				params2 = new LinearLayout.LayoutParams(width,height);
				params2.topMargin = height/4;
				params2.leftMargin = width/10;
				btn3.setLayoutParams(params2);


				// The dialog is dismissed before the picker starts. The result comes back to
				// onActivityResult under pickImageRequest, and any failure to launch is only
				// printed.
				btn1.setOnClickListener(new View.OnClickListener() {
					public void onClick(View arg0) {
						try {
							soundManager.playButtonClick();
							GameConfig.dismissDialogSafely(dialog);
						         Intent i = new Intent(
										Intent.ACTION_PICK,
										MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						         startActivityForResult(i,pickImageRequest);
							} catch (Exception e) {
								e.printStackTrace();
							}
					}
				});
				
				btn3.setOnClickListener(new View.OnClickListener() {
					public void onClick(View arg0) {
						soundManager.playButtonClick();
						GameConfig.dismissDialogSafely(dialog);
					}
				});

			if (!isFinishing()) {GameConfig.showDialogSafely(dialog);}
	}

	/**
	 * Opens CropImage with both temp paths, scaling on and a 6:6 (square) aspect. The result
	 * returns under cropRequest, where the chosen path is read from the "image-path" extra.
	 */
	private void cropImage() {
		try {
			Intent i = new Intent(getApplicationContext(),
					CropImage.class);
			i.putExtra("image-path", tempPhotoFile.getPath());
			i.putExtra("image-path1", tempPhotoCopyFile.getPath());
			i.putExtra("scale", true);
			i.putExtra("aspectX", 6);
			i.putExtra("aspectY", 6);
			startActivityForResult(i, cropRequest);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Any result other than RESULT_OK, such as backing out of the gallery or the cropper, returns
	 * here and changes nothing. The three request codes route to copy-then-crop, crop again, or
	 * store-and-show.
	 */
	@Override
	protected void onActivityResult(final int requestCode, int resultCode,
			Intent imageReturnedIntent) {
		if (resultCode != RESULT_OK)
			return;
		try {
			if (requestCode == pickImageRequest) {
				try {

					 // The picked content is copied into tempPhotoCopyFile before cropping. The
					 // nested finally blocks close the output stream and then the input stream
					 // even when the copy throws. Any exception, including a null result intent,
					 // skips cropImage.
					 Uri selectedImage = imageReturnedIntent.getData();
			         InputStream input = getContentResolver().openInputStream(selectedImage);
			         try {
			            FileOutputStream fileOutputStream = new FileOutputStream(tempPhotoCopyFile);
			            try {
			               copyStream(input, fileOutputStream);
			            } finally {
			               fileOutputStream.close();
			            }
			         } finally {
			            input.close();
			         }
					cropImage();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (requestCode == recropRequest) {
				cropImage();
			} else if (requestCode == cropRequest) {

				// A crop result without "image-path" leaves the stored picture as it was.
				// Otherwise the path is saved before uploadSavedGame is called, and only then
				// decoded for display. A failed decode keeps the old image.
				String path = imageReturnedIntent.getStringExtra("image-path");
				if (path == null) {
					return;
				}
				Dashboard.initialized = true;
				PreferenceManager.setUserPicture(path);
				Dashboard.uploadSavedGame();
				try {
					Bitmap myBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(PreferenceManager.getUserPicture()), 256, 256, false);
					userImage.setImageBitmap(myBitmap);
				} catch (Exception e) {
					// keep the previous picture
				}
				
			} 
		
		} catch (OutOfMemoryError e) {
			// picture too large to load
		}
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1, writing only the bytes actually read in
	 * each pass. Neither stream is closed here; the caller owns both. An empty input leaves an
	 * empty output file, because FileOutputStream truncates the file when it opens it.
	 */
	private static void copyStream(InputStream input, OutputStream output)
	            throws IOException {

	        byte[] buffer = new byte[1024];
	        int bytesRead;
	        while ((bytesRead = input.read(buffer)) != -1) {
	            output.write(buffer, 0, bytesRead);
	        }
	    }

	/**
	 * Uses the same exit animation as the close button, so both ways out look the same.
	 */
	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
	}

	/**
	 * One timestamp is shared by every view handled in onClick, so a click on any view blocks all
	 * of them for a second. It starts at 0, and elapsedRealtime counts from boot, so the first
	 * click passes.
	 */
	private long lastClickTime = 0;

	@Override
	public void onClick(View v) {
		// ignore clicks that follow within a second
		if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
			return;
		}
		lastClickTime = SystemClock.elapsedRealtime();
		if (v == closeButton) {
			soundManager.playButtonClick();
			finish();
			overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
		} else if (v == changeProfileButton) {
			soundManager.playButtonClick();
			if (isMyProfile) {
				checkPermissions();
			}
		} else if (v == userChips || v == chipsIcon || v == chipsText) {
			if (isMyProfile) {
				soundManager.playButtonClick();
				startActivity(new Intent(getApplicationContext(), Store.class));
				overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
			}
		} else if (v == changeNameButton) {
			soundManager.playButtonClick();
			final Dialog dialog = new Dialog(this, R.style.Theme_Transparent);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.alert);
			dialog.setCancelable(false);
			dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

			final FrameLayout frame = (FrameLayout) dialog
					.findViewById(R.id.main_frame);
			final LinearLayout mainLinear = (LinearLayout) dialog
					.findViewById(R.id.main_linear);

			final TextView title = (TextView) dialog.findViewById(R.id.title);
			final ImageView line = (ImageView) dialog.findViewById(R.id.line);
			final TextView message = (TextView) dialog
					.findViewById(R.id.message);
			final Button btn1 = (Button) dialog.findViewById(R.id.button1);
			final EditText nameEdit = (EditText) dialog.findViewById(R.id.edit_name);

			title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					screenScaler.scaleWidth(40f));
			message.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					screenScaler.scaleWidth(30f));
			nameEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					screenScaler.scaleWidth(30f));
			btn1.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					screenScaler.scaleWidth(30f));

			title.setTypeface(fontLoader.typeface);
			nameEdit.setTypeface(fontLoader.typeface);
			btn1.setTypeface(fontLoader.typeface);

			message.setVisibility(View.GONE);
			nameEdit.setVisibility(View.VISIBLE);
			
			title.setText("Edit Name");
			btn1.setText("OK");

			nameEdit.setText(""+PreferenceManager.getUserName());
			int width = (screenScaler.baseWidth * 700) / 1280;
			int height = (screenScaler.baseHeight * 360) / 720;
			FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(
					width, height, Gravity.CENTER);
			frame.setLayoutParams(params1);

			width = (screenScaler.baseWidth * 650) / 1280;
			params1 = new FrameLayout.LayoutParams(width,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
			mainLinear.setLayoutParams(params1);

			width = (screenScaler.baseWidth * 160) / 1280;
			height = (width * 6) / 160;

			LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
					width, height);

			params2.bottomMargin = 15;
			params2.topMargin = 15;
			line.setLayoutParams(params2);

			// The text box is 550/1280 of the width with a 60:550 height ratio. The side padding
			// of 15/1280 of the width keeps the text off the box edges.
			width = (screenScaler.baseWidth * 550) / 1280;
			height = (width * 60) / 550;
			params2 = new LinearLayout.LayoutParams(width, height);

			params2.bottomMargin = 15;
			params2.topMargin = 15;
			nameEdit.setLayoutParams(params2);
			
			width = (screenScaler.baseWidth * 15) / 1280;
			nameEdit.setPadding(width, 0, width, 0);
			
			width = (screenScaler.baseWidth * 177) / 1280;
			height = (width * 77) / 177;

			params2 = new LinearLayout.LayoutParams(width, height);
			params2.topMargin = height / 5;
			btn1.setLayoutParams(params2);

			btn1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					soundManager.playButtonClick();
					// An unchanged name, or one that differs only in surrounding spaces, just
					// closes the dialog: with "Ann" stored, " Ann " saves nothing. Anything else
					// closes the dialog and saves the trimmed text, so "Bob " is stored as "Bob".
					// Text that is empty or all spaces opens the error dialog instead.
					final String enteredName = nameEdit.getText().toString();
					if(enteredName.equals(PreferenceManager.getUserName())){
						GameConfig.dismissDialogSafely(dialog );
					}
					else if (enteredName.trim().equals(PreferenceManager.getUserName())) {
						GameConfig.dismissDialogSafely(dialog );
					}else{
						GameConfig.dismissDialogSafely(dialog );
						if (!enteredName.trim().equals("")) {
							PreferenceManager.setUserName(enteredName.trim());
							Dashboard.uploadSavedGame();
							String name = PreferenceManager.getUserName();

							// Reads every User row and compares its second column (index 1) with
							// the stored id. On a match it sets user_name for the rows whose
							// user_id equals that id. The cursor and the database are closed in
							// the finally block on every path.
							Cursor rs = null;
							SQLiteDatabase dbs = null;
							try {
								 dbs = dbHelper.getWritableDatabase();
								 rs = dbs.rawQuery("SELECT * FROM User", null);
								try {
									
									if (rs.moveToFirst()) {
									    do {
									    	final String playerId = rs.getString(1);

									    	if(playerId.equals(PreferenceManager.getId())){
									    		
									    		
									    		ContentValues values = new ContentValues();
												values.put("user_name",name);
												dbs.update("User", values, "user_id=?",new String[] { PreferenceManager.getId() });
									    	}
									    } while (rs.moveToNext());
									}
								
									
								} catch (Exception e) {
									e.printStackTrace();
								}
								
							} catch (Exception e) {
								// database not available, only the preference keeps the name
							} finally {
								if (rs != null) {
									rs.close();
								}
								if (dbs != null) {
									dbs.close();
								}
							}		
							// The title is refreshed from PreferenceManager, not from the typed
							// text, so it shows exactly the trimmed value that was saved.
							titleView.setText(""+PreferenceManager.getUserName());

						} else {

							// This local reuses the name dialog, but it is a new error dialog; the
							// edit dialog has already been dismissed above. Its single Ok button
							// only closes it.
							final Dialog dialog = new Dialog(Profile.this,
									R.style.Theme_Transparent);
							dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							dialog.setContentView(R.layout.alert);
							dialog.setCancelable(false);
							dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

							final FrameLayout frame = (FrameLayout) dialog
									.findViewById(R.id.main_frame);
							final LinearLayout mainLinear = (LinearLayout) dialog
									.findViewById(R.id.main_linear);

							final TextView title = (TextView) dialog
									.findViewById(R.id.title);
							final ImageView line = (ImageView) dialog
									.findViewById(R.id.line);
							final TextView message = (TextView) dialog
									.findViewById(R.id.message);
							final Button btn1 = (Button) dialog
									.findViewById(R.id.button1);

							title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
									screenScaler.scaleWidth(40f));
							message.setTextSize(TypedValue.COMPLEX_UNIT_PX,
									screenScaler.scaleWidth(30f));
							btn1.setTextSize(TypedValue.COMPLEX_UNIT_PX,
									screenScaler.scaleWidth(30f));

							title.setTypeface(fontLoader.typeface);
							message.setTypeface(fontLoader.typeface);
							btn1.setTypeface(fontLoader.typeface);

							title.setText(String.valueOf("Error!"));
							message.setText(String.valueOf("You Can't leave Empty Name"));
							btn1.setText(String.valueOf("Ok"));

							int width = (screenScaler.baseWidth * 700) / 1280;
							int height = (screenScaler.baseHeight * 360) / 720;
							FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(
									width, height, Gravity.CENTER);
							frame.setLayoutParams(params1);

							width = (screenScaler.baseWidth * 650) / 1280;
							params1 = new FrameLayout.LayoutParams(width,
									FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
							mainLinear.setLayoutParams(params1);

							width = (screenScaler.baseWidth * 160) / 1280;
							height = (width * 6) / 160;

							LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
									width, height);

							params2.bottomMargin = 15;
							params2.topMargin = 15;
							line.setLayoutParams(params2);

							height = (screenScaler.baseHeight * 15) / 720;
							params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
									LinearLayout.LayoutParams.WRAP_CONTENT);
							params2.bottomMargin = params2.topMargin = height;

							message.setLayoutParams(params2);

							width = (screenScaler.baseWidth * 177) / 1280;
							height = (width * 77) / 177;

							params2 = new LinearLayout.LayoutParams(width,
									height);
							params2.topMargin = height / 5;
							btn1.setLayoutParams(params2);

							btn1.setOnClickListener(new View.OnClickListener() {
								public void onClick(View arg0) {
									// soundManager is checked for null here, but the other click
									// handlers call it directly.
									if(soundManager!=null){
										soundManager.playButtonClick();	
									}
									GameConfig.dismissDialogSafely(dialog);
								}
							});

							GameConfig.showDialogSafely(dialog);

						} 
					}
				}
			});
			if (!isFinishing()) {GameConfig.showDialogSafely(dialog);}
		}
	}

	/**
	 * super.onDestroy runs first. The static handler is then dropped, and drawable and bitmap
	 * references are cleared so the images can be collected. Each step sits in a try, so a missing
	 * view does not stop the rest.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH) @SuppressLint("NewApi")
	@Override
	protected void onDestroy() {
		super.onDestroy();
		messageHandler = null;
		try {
			findViewById(R.id.main_bg).setBackgroundResource(0);
			changeNameButton.setImageResource(0);
			closeButton.setImageResource(0);
			try {
				userImage.setImageResource(0);
			} catch (Exception e) {
				// picture view may be missing
			}
			
			changeProfileButton.setBackgroundResource(0);
			verticalDivider.setBackgroundResource(0);
			userChips.setBackgroundResource(0);
			chipsIcon.setImageResource(0);
			userStatisticsFrame.setBackgroundResource(0);
			try {
				userImage.sourceBitmap = null;
			} catch (Exception e) {
				// picture view may be missing
			}
			
			userImage.setImageBitmap(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.gc();
		try {
			this.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Requests the listed permissions one after another, then offers the picture source
	private void checkPermissions() {
        try {
            if (permissionIndex <= (requiredPermissions.length - 1)) {
                if (ContextCompat.checkSelfPermission(this, requiredPermissions[permissionIndex]) == PackageManager.PERMISSION_GRANTED) {
                    permissionIndex++;
                    checkPermissions();
                } else {
                    ActivityCompat.requestPermissions(Profile.this, new String[]{requiredPermissions[permissionIndex]}, permissionRequestCodes[permissionIndex]);
                    permissionIndex++;
                }
            } else {
                showImageSourceDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The two arrays are paired by index and both have six entries: entry i is requested with code
     * i. The result handler does not look at the code.
     */
    private String requiredPermissions[] = new String[]{Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.WAKE_LOCK, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.VIBRATE,Manifest.permission.READ_EXTERNAL_STORAGE};
    private static int permissionIndex = 0;
    private static int[] permissionRequestCodes = new int[]{3001, 3002, 3003, 3005,3008,3010};

    /**
     * A grant resumes the walk with the next entry. A denial, or an empty result when the request
     * was interrupted, steps the index back so the next click asks for the same permission again.
     * For example, WRITE_EXTERNAL_STORAGE is requested at index 3, leaving the index at 4; a
     * denial returns it to 3 and shows the explanation dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            checkPermissions();
        } else {
            permissionIndex--;

				final Dialog dialog = new Dialog(Profile.this,
						R.style.Theme_Transparent);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.alert);
				dialog.setCancelable(false);
				dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

				final FrameLayout frame = (FrameLayout) dialog
						.findViewById(R.id.main_frame);
				final LinearLayout mainLinear = (LinearLayout) dialog
						.findViewById(R.id.main_linear);

				final TextView title = (TextView) dialog.findViewById(R.id.title);
				final ImageView line = (ImageView) dialog.findViewById(R.id.line);
				final TextView message = (TextView) dialog
						.findViewById(R.id.message);
				final Button btn1 = (Button) dialog.findViewById(R.id.button1);

				title.setTextSize(TypedValue.COMPLEX_UNIT_PX,screenScaler.scaleWidth(40f));
				message.setTextSize(TypedValue.COMPLEX_UNIT_PX,screenScaler.scaleWidth(30f));
				btn1.setTextSize(TypedValue.COMPLEX_UNIT_PX,screenScaler.scaleWidth(30f));
				
				title.setTypeface(fontLoader.typeface);
				message.setTypeface(fontLoader.typeface);
				btn1.setTypeface(fontLoader.typeface);

				title.setText(String.valueOf("Stop!"));
				message.setText(String.valueOf("Mindi Offline needs minimum following permissions to proceed."
						+" \n\nExternal Storage Access to change profile picture"
						+" \n\nPlease go back and grant this permissions. Your data is safe and secure with us!") );
								
				btn1.setText(String.valueOf("Ok"));

				int width = (screenScaler.baseWidth * 700) / 1280;
				int height = (screenScaler.baseHeight * 360) / 720;
				FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(width,height,Gravity.CENTER);
				frame.setLayoutParams(params1);

				width = (screenScaler.baseWidth * 650) / 1280;
				params1 = new FrameLayout.LayoutParams(width,FrameLayout.LayoutParams.WRAP_CONTENT,Gravity.CENTER);
				mainLinear.setLayoutParams(params1);

				// The divider keeps a 30:543 ratio and uses its own height as its top and bottom
				// margin. At 1280 px it is 543x30 with 30 px gaps.
				width = (screenScaler.baseWidth * 543) / 1280;
				height = (width * 30)/543;

				LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(width,height);
				params2.bottomMargin = height;
				params2.topMargin = height;
				line.setLayoutParams(params2);

				height = (screenScaler.baseHeight * 15) / 720;
				params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
				params2.bottomMargin = params2.topMargin = height;

				message.setLayoutParams(params2);

				width = (screenScaler.baseWidth * 177) / 1280;
				height = (width * 77)/177;

				params2 = new LinearLayout.LayoutParams(width,height);
				params2.topMargin = height/5;
				btn1.setLayoutParams(params2);

				btn1.setOnClickListener(new View.OnClickListener() {
					public void onClick(View arg0) {
						soundManager.playButtonClick();
						GameConfig.dismissDialogSafely(dialog);
						System.gc();
					}
				});

				GameConfig.showDialogSafely(dialog);

        }
    }

	/**
	 * Refreshes the shared base size from the current display metrics. The views laid out in
	 * onCreate keep their sizes; only layouts built afterwards, such as the dialogs, use the new
	 * values.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		try {
			DisplayMetrics lDisplayMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(
					lDisplayMetrics);
			screenScaler.baseHeight = lDisplayMetrics.heightPixels;
			screenScaler.baseWidth = lDisplayMetrics.widthPixels;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Hands this activity's handler to GameConfig each time it comes to the foreground.
		screenScaler.uiHandler = messageHandler;
		try {

			// Re-reads the stored name whenever the own profile comes back into view, for example
			// after returning from the Store.
			if (isMyProfile) {
				titleView.setText(""+PreferenceManager.getUserName());
			}
		} catch (OutOfMemoryError e) {
			// the old name stays shown
		}
	}

	/**
	 * Calls the trim callback with the UI-hidden level once the screen is no longer visible, then
	 * requests garbage collection.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH) @SuppressLint("NewApi")
	@Override
	public void onStop() {
		super.onStop();
		try {
			this.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.gc();

	}

}
