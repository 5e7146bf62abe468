/*
 * Shows the end-of-round result screen for a four-seat game. onCreate reads the round outcome from
 * the launching intent, then initViews sizes and places every view from a 1280x720 design, then
 * the seats are filled with names, pictures and hand counts. Taps on the two buttons send numbered
 * messages to other screens' handlers and close this one. activeHandler is created in onCreate,
 * published to gameConfig.uiHandler in onResume and withdrawn in onDestroy; its only handled
 * message, 2009, closes the screen. isTutorial and showDoublePay must be set before initViews
 * runs, because it reads both.
 */
package com.fensabex.card.games.coat;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.utils.CircularImageView;
import com.utils.FontHolder;
import com.utils.GameConfig;
import com.utils.PreferenceManager;
import com.utils.SoundPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

import org.json.JSONObject;

/**
 * The activity is the click listener for both the continue and exit buttons, and onClick tells
 * them apart by reference.
 */
public class Winner extends Activity implements View.OnClickListener{
	FrameLayout mainFrame,titleBackground,bottomFrame;
	TextView titleText,winnerText,losserText,winnerHathCount,winnerHathText,losserHathCount,losserHathText,timerText;
	Button continueButton,exitButton;
	ImageView lineBreak,winnerShadow1,winnerShadow2,winnerAnim1,winnerAnim2,winnerAnimImage,wa1Image,wa2Image,cap1Image,cap2Image;
	LinearLayout winnerHandLayout,losserHandLayout;
	/**
	 * These parallel arrays are indexed by seat 0 to 3. initViews fills them from view ids that
	 * end in 1 to 4, so seat i uses ids with suffix i+1.
	 */
	LinearLayout[] userLayouts=new LinearLayout[4];
	CircularImageView[] userImages=new CircularImageView[4];
	TextView[] userNames=new TextView[4];
	TextView[] userScoreTexts=new TextView[4];
	TextView[] userHandTexts=new TextView[4];
	FrameLayout[] userFrames=new FrameLayout[4];
	FrameLayout[] userBorderFrames=new FrameLayout[4];
	ImageView[] tagYouImages=new ImageView[4];

	String[] suits={"S","F","L","K"};
	
	Animation buttonClickAnimation,winnerUserAnimation;
	/**
	 * The timer is only cancelled here, never scheduled. countdownSeconds is sent multiplied by
	 * 1000, so the default of 10 goes out as a time of 10000.
	 */
	Timer countdownTimer;
	int countdownSeconds=10;
	FrameLayout  mainBgFrame;
	FontHolder fontLoader;
	SoundPlayer soundPlayer;
	boolean isReady = false;
	boolean isTutorial=false;
	GameConfig gameConfig = GameConfig.getInstance();
	/**
	 * The handler is static so other code can reach the live instance. It is null before onCreate
	 * and after onDestroy.
	 */
	public static Handler activeHandler;
	boolean isWifi=false;
	ArrayList<String> playingUsers = new ArrayList<String>();
	/**
	 * Both values come from intent extras in onCreate. bootValue sets the chip threshold that the
	 * continue button checks.
	 */
	private boolean showDoublePay = false;
	private long bootValue = 0;
	private ImageView doublePayImage;
	private boolean isWinner  = false;
	/**
	 * Holds the elapsed-realtime stamp of the last accepted tap, for the one-second debounce in
	 * onClick.
	 */
	private long lastClickTime = 0;
	/**
	 * The override is empty, so the back key does nothing and the screen can only be left through
	 * its buttons or message 2009.
	 */
	@Override
	public void onBackPressed() {
		
	}
	/**
	 * This must run after setContentView, since every lookup reads the inflated layout, and after
	 * onCreate has set fontLoader, isTutorial and showDoublePay.
	 */
	private void initViews()
	{
		mainFrame = (FrameLayout)findViewById(R.id.main_frame);
		
		titleBackground= (FrameLayout)findViewById(R.id.title_bg);
		titleText= (TextView)findViewById(R.id.title);
		winnerText= (TextView)findViewById(R.id.winner_text);
		losserText= (TextView)findViewById(R.id.losser_text);
		continueButton=(Button)findViewById(R.id.continu);
		lineBreak=(ImageView)findViewById(R.id.line_break);
		winnerHathCount=(TextView)findViewById(R.id.winner_hath_count);
		winnerHathText=(TextView)findViewById(R.id.winner_hath_text);
		losserHathCount=(TextView)findViewById(R.id.losser_hath_count);
		losserHathText=(TextView)findViewById(R.id.losser_hath_text);
		timerText=(TextView)findViewById(R.id.timer_text);
		exitButton=(Button)findViewById(R.id.exit);
		winnerShadow1=(ImageView)findViewById(R.id.winner_shadow1);
		winnerShadow2=(ImageView)findViewById(R.id.winner_shadow2);
		winnerAnim1=(ImageView)findViewById(R.id.winner_anim1);
		winnerAnim2=(ImageView)findViewById(R.id.winner_anim2);
		bottomFrame=(FrameLayout)findViewById(R.id.bottom_frame);
		doublePayImage = (ImageView)findViewById(R.id.doublepayimage);
		// The double-pay badge is shown only when the intent carried isShowDoublePay as true;
		// without that extra it stays GONE.
		try
		{
			if(showDoublePay)
				doublePayImage.setVisibility(View.VISIBLE);
			else
				doublePayImage.setVisibility(View.GONE);
		}
		catch(Exception e)
		{
			e.printStackTrace();

		}
		try
		{
			mainBgFrame = (FrameLayout)findViewById(R.id.mainbgfrm);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		winnerHandLayout = (LinearLayout)findViewById(R.id.winner_hand_layout);
		losserHandLayout = (LinearLayout)findViewById(R.id.losser_hand_layout);
		
		
		winnerAnimImage = (ImageView)findViewById(R.id.winner_anim);
		cap1Image = (ImageView)findViewById(R.id.cap1);
		cap2Image = (ImageView)findViewById(R.id.cap2);
		wa1Image = (ImageView)findViewById(R.id.wa1);
		wa2Image = (ImageView)findViewById(R.id.wa2);
		
		
		// Each size follows the pattern design value times baseWidth over 1280, or times
		// baseHeight over 720, with integer truncation. For example, at baseWidth 1920 this gives
		// 84*1920/1280 = 126, and the height is 126*83/84 = 124.
		int w1 = (84*gameConfig.baseWidth)/1280;
		int cardImageH = (w1*83)/84; 
		LinearLayout.LayoutParams winnerUserImageLp = new LinearLayout.LayoutParams(w1,cardImageH);
		
		FrameLayout.LayoutParams winnerUserImageLp1 = new FrameLayout.LayoutParams(w1,cardImageH);
		winnerUserImageLp1.topMargin = cardImageH/17;
		
		w1=(347*gameConfig.baseWidth)/1280;
		cardImageH=(w1*76)/347;
		winnerUserImageLp1 = new FrameLayout.LayoutParams((int)(w1*1.2),(int)(cardImageH*1.2),Gravity.LEFT|Gravity.TOP);
		winnerUserImageLp1.topMargin = ((103*gameConfig.baseHeight)/720);
		winnerUserImageLp1.leftMargin = (50*gameConfig.baseWidth)/1280;
		
		
		w1 = (43*gameConfig.baseWidth)/1280;
		cardImageH =	(w1*43)/43; 
		 winnerUserImageLp = new LinearLayout.LayoutParams((int)(w1*1.2),(int)(cardImageH*1.2));
		winnerUserImageLp = new LinearLayout.LayoutParams((int)(w1*1.2),(int)(cardImageH*1.2));
		winnerUserImageLp.leftMargin=w1/4;
		
		// user slots are looked up by their numbered view ids
		for(int i=0;i<userImages.length;i++)
		{
			 // The ids are resolved by name, e.g. i=0 looks up "user_linear1". The layout must
			 // define all four numbered ids of each kind, or the setVisibility call below has no
			 // view to act on.
			 userLayouts[i]=(LinearLayout) findViewById(getResources().getIdentifier("user_linear"+(i+1), "id", getPackageName()));
			userImages[i]=(CircularImageView) findViewById(getResources().getIdentifier("user_image"+(i+1), "id", getPackageName()));
			userNames[i]=(TextView) findViewById(getResources().getIdentifier("user_name"+(i+1), "id", getPackageName()));
			tagYouImages[i]=(ImageView) findViewById(getResources().getIdentifier("tag_you"+(i+1), "id", getPackageName()));
			// All tags start hidden; onCreate later reveals the one at the local player's seat.
			tagYouImages[i].setVisibility(View.INVISIBLE);

		}
		// This needs fontLoader, which onCreate assigns before calling initViews.
		applyTextStyles();
		
		
		////////// layout params
		w1 = (84*gameConfig.baseWidth)/1280;
		cardImageH = (w1*83)/84;
		FrameLayout.LayoutParams softkeyParams = new FrameLayout.LayoutParams(w1,cardImageH,Gravity.TOP|Gravity.RIGHT);
		 // The exit button is 2.5 soft-key widths wide, one soft-key high, and anchored at the
		 // left centre.
		 winnerUserImageLp1 = new FrameLayout.LayoutParams((int)(w1*2.5),cardImageH,Gravity.LEFT|Gravity.CENTER_VERTICAL);
		exitButton.setLayoutParams(winnerUserImageLp1);
		// In the tutorial, exit shows only on a big win, with continue on the right; otherwise
		// exit is hidden and continue sits centred at the bottom.
		if(isTutorial)
		{
			if(gameConfig.isBigWin)
			{
				exitButton.setVisibility(View.VISIBLE);
				 winnerUserImageLp1 = new FrameLayout.LayoutParams((int)(w1*2.5),cardImageH,Gravity.RIGHT|Gravity.CENTER_VERTICAL);
			}
			else
			{
				exitButton.setVisibility(View.GONE);
				 winnerUserImageLp1 = new FrameLayout.LayoutParams((int)(w1*2.5),cardImageH,Gravity.CENTER|Gravity.BOTTOM);
			}
		}
		else
		{
			exitButton.setVisibility(View.VISIBLE);
			 winnerUserImageLp1 = new FrameLayout.LayoutParams((int)(w1*2.5),cardImageH,Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		}
		winnerUserImageLp1.rightMargin=(18*gameConfig.baseWidth)/1280;
		winnerUserImageLp1.bottomMargin=(14*gameConfig.baseHeight)/720;
		continueButton.setLayoutParams(winnerUserImageLp1);
		
		// Outside the tutorial, continue gets fresh right-centre params, so the margins set just
		// above do not carry over.
		if(!isTutorial)
		{
		winnerUserImageLp1 = new FrameLayout.LayoutParams((int)(w1*2.5),cardImageH,Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		continueButton.setLayoutParams(winnerUserImageLp1);
		}
		
		// The divider is 350 design pixels tall, and its width works out to two design pixels: at
		// baseHeight 720, y = 350 and x = 700/350 = 2.
		int y=(350*gameConfig.baseHeight)/720;
		int x=(y*2)/350;
		winnerUserImageLp1 = new FrameLayout.LayoutParams(x,y,Gravity.TOP|Gravity.CENTER_HORIZONTAL);
		winnerUserImageLp1.topMargin = (190*gameConfig.baseHeight)/720;
		lineBreak.setLayoutParams(winnerUserImageLp1);

		// The title height is a fixed 160 px and is not scaled like the other sizes.
		winnerUserImageLp1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,(int)(160*1),Gravity.TOP|Gravity.CENTER_HORIZONTAL);
		titleText.setLayoutParams(winnerUserImageLp1);
		
		w1=(857*gameConfig.baseWidth)/1280;
		cardImageH=	(w1*63)/857;
		winnerUserImageLp1 = new FrameLayout.LayoutParams(w1,cardImageH,Gravity.TOP|Gravity.CENTER_HORIZONTAL);
		winnerUserImageLp1.topMargin=(120*gameConfig.baseHeight)/720;
		titleBackground.setLayoutParams(winnerUserImageLp1);
		
		winnerUserImageLp1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,Gravity.LEFT|Gravity.CENTER_VERTICAL);
		winnerUserImageLp1.leftMargin=(140*gameConfig.baseWidth)/1280;
		winnerText.setLayoutParams(winnerUserImageLp1);
		
		winnerUserImageLp1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		winnerUserImageLp1.rightMargin=(155*gameConfig.baseWidth)/1280;
		losserText.setLayoutParams(winnerUserImageLp1);
		
		// Seats are placed left to right at design x 247, 430, 707 and 880. Seats 0 and 1 get the
		// shadows, animations and caps; onCreate puts the winning side there.
		winnerUserImageLp1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,Gravity.LEFT|Gravity.TOP);
		winnerUserImageLp1.leftMargin = (247*gameConfig.baseWidth)/1280;
		winnerUserImageLp1.topMargin = (223*gameConfig.baseHeight)/720;
		userLayouts[0].setLayoutParams(winnerUserImageLp1);

		w1=(118*gameConfig.baseWidth)/1280;
		cardImageH=	(w1*117)/118;
		winnerUserImageLp1 = new FrameLayout.LayoutParams(w1,cardImageH,Gravity.LEFT|Gravity.TOP);
		winnerUserImageLp1.leftMargin=(247*gameConfig.baseWidth)/1280;
		winnerUserImageLp1.topMargin=(223*gameConfig.baseHeight)/720;
		tagYouImages[0].setLayoutParams(winnerUserImageLp1);
		
		int shadowSize=(280*gameConfig.baseWidth)/1280;
		winnerUserImageLp1 = new FrameLayout.LayoutParams(shadowSize,shadowSize,Gravity.LEFT|Gravity.TOP);
		winnerUserImageLp1.leftMargin=(185*gameConfig.baseWidth)/1280;
		winnerUserImageLp1.topMargin=(162*gameConfig.baseHeight)/720;
		winnerShadow1.setLayoutParams(winnerUserImageLp1);
		
		int animSize=(240*gameConfig.baseWidth)/1280;
		winnerUserImageLp1 = new FrameLayout.LayoutParams(animSize,animSize,Gravity.LEFT|Gravity.TOP);
		winnerUserImageLp1.leftMargin=(210*gameConfig.baseWidth)/1280;
		winnerUserImageLp1.topMargin=(192*gameConfig.baseHeight)/720;
		winnerAnim1.setLayoutParams(winnerUserImageLp1);
		
		winnerUserImageLp1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,Gravity.LEFT|Gravity.TOP);
		winnerUserImageLp1.leftMargin = (430*gameConfig.baseWidth)/1280;
		winnerUserImageLp1.topMargin = (223*gameConfig.baseHeight)/720;
		userLayouts[1].setLayoutParams(winnerUserImageLp1);

		
		
		// The tag reuses the 118-design square size computed for seat 0's tag.
		winnerUserImageLp1 = new FrameLayout.LayoutParams(w1,cardImageH,Gravity.LEFT|Gravity.TOP);
		winnerUserImageLp1.leftMargin=(430*gameConfig.baseWidth)/1280;
		winnerUserImageLp1.topMargin=(213*gameConfig.baseHeight)/720;
		tagYouImages[1].setLayoutParams(winnerUserImageLp1);
		
		shadowSize=(280*gameConfig.baseWidth)/1280;
		winnerUserImageLp1 = new FrameLayout.LayoutParams(shadowSize,shadowSize,Gravity.LEFT|Gravity.TOP);
		winnerUserImageLp1.leftMargin=(368*gameConfig.baseWidth)/1280;
		winnerUserImageLp1.topMargin=(172*gameConfig.baseHeight)/720;
		winnerShadow2.setLayoutParams(winnerUserImageLp1);
		
		animSize=(240*gameConfig.baseWidth)/1280;
		winnerUserImageLp1 = new FrameLayout.LayoutParams(animSize,animSize,Gravity.LEFT|Gravity.TOP);
		winnerUserImageLp1.leftMargin=(393*gameConfig.baseWidth)/1280;
		winnerUserImageLp1.topMargin=(192*gameConfig.baseHeight)/720;
		winnerAnim2.setLayoutParams(winnerUserImageLp1);
		
		

		winnerUserImageLp1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,Gravity.LEFT|Gravity.TOP);
		winnerUserImageLp1.leftMargin = (707*gameConfig.baseWidth)/1280;
		winnerUserImageLp1.topMargin = (233*gameConfig.baseHeight)/720;
		userLayouts[2].setLayoutParams(winnerUserImageLp1);
		winnerUserImageLp1 = new FrameLayout.LayoutParams(w1,cardImageH,Gravity.LEFT|Gravity.TOP);
		winnerUserImageLp1.leftMargin=(707*gameConfig.baseWidth)/1280;
		winnerUserImageLp1.topMargin=(233*gameConfig.baseHeight)/720;
		tagYouImages[2].setLayoutParams(winnerUserImageLp1);
		
		
		
		winnerUserImageLp1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,Gravity.LEFT|Gravity.TOP);
		winnerUserImageLp1.leftMargin = (880*gameConfig.baseWidth)/1280;
		winnerUserImageLp1.topMargin = (233*gameConfig.baseHeight)/720;
		userLayouts[3].setLayoutParams(winnerUserImageLp1);
		winnerUserImageLp1 = new FrameLayout.LayoutParams(w1,cardImageH,Gravity.LEFT|Gravity.TOP);
		winnerUserImageLp1.leftMargin=(880*gameConfig.baseWidth)/1280;
		winnerUserImageLp1.topMargin=(233*gameConfig.baseHeight)/720;
		tagYouImages[3].setLayoutParams(winnerUserImageLp1);
		
		
		// Seat pictures on the left pair are 165 design pixels, on the right pair 155.
		w1=(165*gameConfig.baseWidth)/1280;
		 winnerUserImageLp = new LinearLayout.LayoutParams(w1,w1);
		userImages[0].setLayoutParams(winnerUserImageLp);
		userImages[1].setLayoutParams(winnerUserImageLp);
		
		w1=(155*gameConfig.baseWidth)/1280;
		 winnerUserImageLp = new LinearLayout.LayoutParams(w1,w1);
		userImages[2].setLayoutParams(winnerUserImageLp);
		userImages[3].setLayoutParams(winnerUserImageLp);
		
		// One params object is shared by all four names, so each name is as wide as a 155-design
		// picture with a scaled top gap.
		winnerUserImageLp = new LinearLayout.LayoutParams(w1,(int)LinearLayout.LayoutParams.WRAP_CONTENT);
		winnerUserImageLp.topMargin=(35*gameConfig.baseHeight)/720;
		userNames[0].setLayoutParams(winnerUserImageLp);
		userNames[1].setLayoutParams(winnerUserImageLp);
		userNames[2].setLayoutParams(winnerUserImageLp);
		userNames[3].setLayoutParams(winnerUserImageLp);
		
		w1=(941*gameConfig.baseWidth)/1280;
		cardImageH=	(w1*99)/941;
	    winnerUserImageLp1 = new FrameLayout.LayoutParams(w1,cardImageH,Gravity.CENTER|Gravity.BOTTOM);
		timerText.setLayoutParams(winnerUserImageLp1);
		
		winnerUserImageLp1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,Gravity.CENTER|Gravity.BOTTOM);
		winnerUserImageLp1.bottomMargin=(20*gameConfig.baseHeight)/720;
		bottomFrame.setLayoutParams(winnerUserImageLp1);
		
		// The two caps sit above seats 0 and 1, at design x 289 and 472.
		w1=(79*gameConfig.baseWidth)/1280;
		cardImageH=	(w1*114)/79;
		winnerUserImageLp1 = new FrameLayout.LayoutParams(w1,cardImageH,Gravity.LEFT|Gravity.TOP);
		winnerUserImageLp1.leftMargin=(289*gameConfig.baseWidth)/1280;
		winnerUserImageLp1.topMargin=(130*gameConfig.baseHeight)/720;
		cap1Image.setLayoutParams(winnerUserImageLp1);
		
		winnerUserImageLp1 = new FrameLayout.LayoutParams(w1,cardImageH,Gravity.LEFT|Gravity.TOP);
		winnerUserImageLp1.leftMargin=(472*gameConfig.baseWidth)/1280;
		winnerUserImageLp1.topMargin=(130*gameConfig.baseHeight)/720;
		cap2Image.setLayoutParams(winnerUserImageLp1);
		
		
		w1=(180*gameConfig.baseWidth)/1280;
		cardImageH=	(w1*200)/180;
		winnerUserImageLp1 = new FrameLayout.LayoutParams(w1,cardImageH,Gravity.LEFT|Gravity.TOP);
		winnerUserImageLp1.topMargin=(210*gameConfig.baseHeight)/720;
		winnerUserImageLp1.leftMargin=(240*gameConfig.baseWidth)/1280;
		wa1Image.setLayoutParams(winnerUserImageLp1);
		
		winnerUserImageLp1 = new FrameLayout.LayoutParams(w1,cardImageH,Gravity.LEFT|Gravity.TOP);
		winnerUserImageLp1.topMargin=(210*gameConfig.baseHeight)/720;
		winnerUserImageLp1.leftMargin=(422*gameConfig.baseWidth)/1280;
		wa2Image.setLayoutParams(winnerUserImageLp1);
		
		
		 w1 = (88*gameConfig.baseWidth)/1280;
		 cardImageH =	(w1*89)/88; 
		 softkeyParams = new FrameLayout.LayoutParams(w1,cardImageH,Gravity.RIGHT|Gravity.TOP);
		softkeyParams.rightMargin = (18*gameConfig.baseWidth)/1280;
		softkeyParams.topMargin = (14*gameConfig.baseHeight)/720;
		
		winnerUserImageLp1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,Gravity.LEFT|Gravity.TOP);
		winnerUserImageLp1.leftMargin = (345*gameConfig.baseWidth)/1280;
		winnerUserImageLp1.topMargin = (460*gameConfig.baseHeight)/720;
		winnerHandLayout.setLayoutParams(winnerUserImageLp1);

		winnerUserImageLp1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,Gravity.LEFT|Gravity.TOP);
		winnerUserImageLp1.leftMargin = (787*gameConfig.baseWidth)/1280;
		winnerUserImageLp1.topMargin = (460*gameConfig.baseHeight)/720;
		losserHandLayout.setLayoutParams(winnerUserImageLp1);

		
		// The badge width and height are scaled separately, by baseWidth and baseHeight, so its
		// shape follows the screen's aspect ratio.
		w1 = (127*gameConfig.baseWidth)/1280;
		int h1 = (59*gameConfig.baseHeight)/720;
		winnerUserImageLp1 = new FrameLayout.LayoutParams(w1,h1,Gravity.LEFT|Gravity.TOP);
		winnerUserImageLp1.leftMargin = (806*gameConfig.baseWidth)/1280;
		winnerUserImageLp1.topMargin = (183*gameConfig.baseHeight)/720;
		doublePayImage.setLayoutParams(winnerUserImageLp1);
		
		
		
		// The same Animation instance drives both winner rings, so they run in step.
		buttonClickAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_click);
		winnerUserAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.winner_user_animation);
		
		continueButton.setOnClickListener(this);
		exitButton.setOnClickListener(this);
		
		winnerAnim1.startAnimation(winnerUserAnimation);
		winnerAnim2.startAnimation(winnerUserAnimation);
		
		// These three images exist in the layout but stay hidden on this screen.
		winnerAnimImage.setVisibility(View.GONE);
		wa1Image.setVisibility(View.GONE);
		wa2Image.setVisibility(View.GONE);
	}
	/**
	 * Text sizes are given in raw pixels from scaleWidth, so text scales with screen width like
	 * the layout does; the loop also sets each seat picture's border.
	 */
	private void applyTextStyles() {
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,gameConfig.scaleWidth( 40));
		winnerText.setTextSize(TypedValue.COMPLEX_UNIT_PX,gameConfig.scaleWidth(25));
		losserText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleWidth(25));
		
		winnerHathCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleWidth(28));
		losserHathCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleWidth(28));
		
		winnerHathText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleWidth(28));
		losserHathText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleWidth(28));
		timerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleWidth(30));
		for (int i = 0; i < userNames.length; i++) {
			userNames[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleWidth(25));
			userImages[i].setBorderWidth((int) gameConfig.scaleWidth(4));
			userNames[i].setTypeface(fontLoader.typeface);
			userImages[i].setBorderColor(getResources().getColor(R.color.game_status_user_border));
		}
		exitButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleWidth(30));
		continueButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleWidth(30));
		titleText.setTypeface(fontLoader.typeface);
		winnerText.setTypeface(fontLoader.typeface);
		losserText.setTypeface(fontLoader.typeface);
		winnerHathCount.setTypeface(fontLoader.typeface);
		losserHathCount.setTypeface(fontLoader.typeface);
		timerText.setTypeface(fontLoader.typeface);
		exitButton.setTypeface(fontLoader.typeface);
		continueButton.setTypeface(fontLoader.typeface);
		winnerHathText.setTypeface(fontLoader.typeface);
		losserHathText.setTypeface(fontLoader.typeface);
	}
	@Override
	public void onClick(View v) {
		// ignore taps within one second of the previous one
		if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
	        return;
	    }
		// The stamp is updated only when a tap is accepted, so repeated fast taps cannot extend
		// the lockout.
		lastClickTime = SystemClock.elapsedRealtime();
		if(v==continueButton)
		{
			soundPlayer.playButtonClick();
			
			// The tutorial path only tells the dashboard with message 1005 and closes; no chip
			// check or timer is involved.
			if(isTutorial)
			{
				Message test=new Message();
				test.what=1005;
				Dashboard.uiHandler.sendMessage(test);
				finish();
				overridePendingTransition(R.anim.none,R.anim.to_lefttoright);

			}
			else
			{
				try {
					
				
					// The timer is cancelled before leaving, so no countdown outlives the screen.
					if(countdownTimer!=null){		
						countdownTimer.cancel();
						countdownTimer=null;
					}
				// Continuing needs at least twice the boot value in chips; with bootValue 500 that
				// is 1000. If BOOT_VALUE was absent, bootValue is 0 and any non-negative balance
				// passes.
				if(PreferenceManager.getChips() >= (2*bootValue))
				{
						
						// The payload is {"en":"GS","data":{"time":10000}} with the default
						// countdown, sent as message 1017. If Playing.handler is null, nothing is
						// sent, but the screen still closes.
						JSONObject gsInfoObj = new JSONObject();
						gsInfoObj.put("time", (countdownSeconds*1000));
						JSONObject objToSend = new JSONObject();
						objToSend.put("data", gsInfoObj);
						objToSend.put("en", "GS");
						Message gsmsg = new Message();
						gsmsg.what=1017;
						gsmsg.obj=objToSend;
						
						if (Playing.handler != null)  Playing.handler.sendMessage(gsmsg);
						 finish();
						overridePendingTransition(R.anim.none,R.anim.to_lefttoright);
						
				}
				else
				{
					
					// If chips are short, message 2010 goes out instead, and the screen closes
					// without the slide transition.
					Message objMessage =new Message();	
					objMessage.what=2010;
					
					if (Playing.handler != null)  Playing.handler.sendMessage(objMessage);
					 finish();
					
				}
					}
					
					
 catch (Exception e) {
	 e.printStackTrace();
}
			}
		}

		else if(v==exitButton)
		{		
			// finish only marks the activity to close, so the 2010 message below is still sent
			// after it.
			soundPlayer.playButtonClick();
				
			finish();
			overridePendingTransition(R.anim.none,R.anim.to_lefttoright);
			
			
			Message test=new Message();
			test.what=2010;
			if (Playing.handler != null) Playing.handler.sendMessage(test);
			else {
				// A new Handler made here has no callback and uses the current thread's looper, so
				// the 2010 message lands on a handler that has no code of its own to act on it.
				Playing.handler = new Handler();
				Playing.handler.sendMessage(test);
			}
		}

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.winner);
		try
		{
		    // onTrimMemory is called directly rather than by the system. The API 14 guard matches
		    // the level at which trim callbacks were added.
		    if(Build.VERSION.SDK_INT >= 14)
		    {
		    	onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
		    }
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		fontLoader = new FontHolder(getAssets());
		soundPlayer = SoundPlayer.getInstance(getApplicationContext());
		
		// The screen is kept on while the results show.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	
		
		// Tutorial and isWifi are switched on by the mere presence of their extras, whatever value
		// they hold.
		if(getIntent().getExtras() != null){
			if(getIntent().hasExtra("Tutorial"))
			{
				isTutorial=true;
			}
			if(getIntent().hasExtra("isWifi"))
			{
				isWifi=true;
			}
			if(getIntent().hasExtra("Player")){
				
			}
			// These extras are read before initViews, which depends on showDoublePay.
			if (getIntent().hasExtra("isShowDoublePay")) {
				showDoublePay = getIntent().getExtras().getBoolean("isShowDoublePay");
			}
			if (getIntent().hasExtra("BOOT_VALUE")) {
				bootValue = getIntent().getExtras().getLong("BOOT_VALUE");
			}
			
			if (getIntent().hasExtra("DATA")) {
				playingUsers = getIntent().getExtras().getStringArrayList("DATA");
				
				ArrayList<HashMap> newArray = (ArrayList<HashMap>) getIntent().getSerializableExtra("DATA");
			}
		}
		
		
		
		initViews();
		// Message 2009 closes the screen unless it is already finishing, so a repeat message
		// cannot trigger the transition twice. Returning false lets the Handler's own
		// handleMessage run as well.
		activeHandler = new Handler(new Callback() {
			
			@Override
			public boolean handleMessage(Message msg) {
				switch (msg.what) {
				case 2009:
				{
					if (!isFinishing()) {						
						finish();
						overridePendingTransition(R.anim.none,R.anim.to_lefttoright);
					}
					
				}
				break;

				default:
					break;
				}
				return false;
			}
		});
		// When the restore button was never clicked, isRestorePurchased is false too, so in
		// practice ads load only when isRestoreBtnClicked is false.
		boolean isRestorePurchased = (PreferenceManager.isRemoveAdPurchased() && PreferenceManager.isRestoreBtnClicked());
		  if (!isRestorePurchased && !PreferenceManager.isRestoreBtnClicked() ) {
		  	GameConfig.loadAds(getApplicationContext());
		  }
	
	
	
		// The tutorial uses fixed opponent names and pictures and fixed hand counts of 9 and 4. It
		// hides seat 0's cap, shadow and animation, while seat 1 keeps them.
		if(isTutorial)
		{
			userNames[0].setText(""+PreferenceManager.firstWord(PreferenceManager.getUserName()));
			userNames[1].setText("Ghoonghroo");
			userNames[2].setText("Uday");
			userNames[3].setText("Majnu");
			tagYouImages[0].setVisibility(View.VISIBLE);
			winnerHathCount.setText("9");
			losserHathCount.setText("4");
			cap1Image.setVisibility(View.GONE);
			winnerShadow1.setVisibility(View.GONE);
			winnerAnim1.setVisibility(View.GONE);
			try
			{
				// An empty picture path or an undecodable file falls back to the default image;
				// otherwise the picture is scaled to 256x256 without filtering.
				if(PreferenceManager.getUserPicture().equals(""))
				{
					userImages[0].setImageResource(R.drawable.user_default);
				}
				else
				{
					Bitmap myimage = BitmapFactory.decodeFile(PreferenceManager.getUserPicture());
					if(myimage == null)
						userImages[0].setImageResource(R.drawable.user_default);
					else
					{
						Bitmap scale = Bitmap.createScaledBitmap(myimage, 256, 256, false); 
						userImages[0].setImageBitmap(scale);
					}
				}
				userImages[1].setImageResource(R.drawable.anil);
				userImages[2].setImageResource(R.drawable.jayesh);
				userImages[3].setImageResource(R.drawable.ramesh);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		else
			{
			try
			{
		// If these keys are missing, Bundle returns 0 for the hand counts and false for WINNER. A
		// null extras bundle throws, which the outer catch swallows.
		int myHand = getIntent().getExtras().getInt("MY_HAND");		
		int oppoHand = getIntent().getExtras().getInt("OPPO_HAND");
		isWinner = getIntent().getExtras().getBoolean("WINNER");
		
		boolean iswinner = isWinner;
	try
	{
		// DATA must be a list of at least three maps, each holding a name under gameConfig.nameKey
		// and an image number under gameConfig.imageKey.
		ArrayList<HashMap> newArray = (ArrayList<HashMap>) getIntent().getSerializableExtra("DATA");
		// When the local player wins, they take seat 0, entry 1 takes the partner seat 1, and
		// entries 0 and 2 take losing seats 2 and 3. The local hand count is shown as the
		// winner's.
		if(iswinner){
			winnerHathCount.setText(String.valueOf(myHand));
			losserHathCount.setText(String.valueOf(oppoHand));
			
				userNames[0].setText(""+PreferenceManager.firstWord(PreferenceManager.getUserName()));
				userNames[1].setText(""+PreferenceManager.firstWord((String)newArray.get(1).get(gameConfig.nameKey)));
				userNames[2].setText(""+PreferenceManager.firstWord((String)newArray.get(0).get(gameConfig.nameKey)));
				userNames[3].setText(""+PreferenceManager.firstWord((String)newArray.get(2).get(gameConfig.nameKey)));
			
			try
			{
				if(PreferenceManager.getUserPicture().equals(""))
				{
					userImages[0].setImageResource(R.drawable.u1);
				}
				else
				{
					Bitmap myimage = BitmapFactory.decodeFile(PreferenceManager.getUserPicture());
					if(myimage == null)
						userImages[0].setImageResource(R.drawable.u1);
					else
					{
						Bitmap scale = Bitmap.createScaledBitmap(myimage, 256, 256, false); 
						userImages[0].setImageBitmap(scale);
					}
				}
				
				
				// Image numbers are stored as 1-based strings, e.g. "3" selects
				// cardDrawableIds[2]. A non-numeric value throws, the catch below prints it, and
				// the remaining seats keep their layout images.
				int userImage = Integer.valueOf((String)(newArray.get(1).get(gameConfig.imageKey)))-1;
				userImages[1].setImageResource(gameConfig.cardDrawableIds[userImage]);
				
				 userImage = Integer.valueOf((String)(newArray.get(0).get(gameConfig.imageKey)))-1;
				userImages[2].setImageResource(gameConfig.cardDrawableIds[userImage]);
				
				userImage = Integer.valueOf((String)(newArray.get(2).get(gameConfig.imageKey)))-1;
				userImages[3].setImageResource(gameConfig.cardDrawableIds[userImage]);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			tagYouImages[0].setVisibility(View.VISIBLE);
		}else
		{
			winnerHathCount.setText(String.valueOf(oppoHand));
			losserHathCount.setText(String.valueOf(myHand));
			
				userNames[0].setText(""+PreferenceManager.firstWord((String)newArray.get(0).get(gameConfig.nameKey)));
				userNames[1].setText(""+PreferenceManager.firstWord((String)newArray.get(2).get(gameConfig.nameKey)));
				userNames[2].setText(""+PreferenceManager.firstWord(PreferenceManager.getUserName()));
				userNames[3].setText(""+PreferenceManager.firstWord((String)newArray.get(1).get(gameConfig.nameKey)));
			
			try
			{
				if(PreferenceManager.getUserPicture().equals(""))
				{
					userImages[2].setImageResource(R.drawable.u1);
				}
				else
				{
					Bitmap myimage = BitmapFactory.decodeFile(PreferenceManager.getUserPicture());
					if(myimage == null)
						userImages[2].setImageResource(R.drawable.u1);
					else
					{
						Bitmap scale = Bitmap.createScaledBitmap(myimage, 256, 256, false); 
						userImages[2].setImageBitmap(scale);
					}
				}
				
				
				int userImage = Integer.valueOf((String)(newArray.get(2).get(gameConfig.imageKey)))-1;
				userImages[1].setImageResource(gameConfig.cardDrawableIds[userImage]);
				
				 userImage = Integer.valueOf((String)(newArray.get(0).get(gameConfig.imageKey)))-1;
				userImages[0].setImageResource(gameConfig.cardDrawableIds[userImage]);
				
				userImage = Integer.valueOf((String)(newArray.get(1).get(gameConfig.imageKey)))-1;
				userImages[3].setImageResource(gameConfig.cardDrawableIds[userImage]);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			tagYouImages[2].setVisibility(View.VISIBLE);
			tagYouImages[2].setVisibility(View.VISIBLE);
		
		}
	}
		catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
}				 
catch(Exception e)
{
	e.printStackTrace();
}
		}
	
	}

	

	/**
	 * Cleanup drops image and animation references so bitmaps can be reclaimed; each block is
	 * wrapped so one failure does not skip the rest.
	 */
	@Override
	@TargetApi(14)
	protected void onDestroy() {
		super.onDestroy();
		if(countdownTimer!=null){		
			countdownTimer.cancel();
			countdownTimer=null;
		}
		// The shared slot is cleared only if it still holds this screen's handler, so a handler
		// that a newer screen has already installed is left in place.
		if(gameConfig.uiHandler == activeHandler)
			gameConfig.uiHandler = null;
		activeHandler = null;
		try
		{
			findViewById(R.id.title_bg).setBackgroundResource(0);
			winnerShadow1.setImageResource(0);;
			winnerShadow2.setImageResource(0);;
			try
			{
				
				// Each seat picture is released through the resource, drawable and bitmap setters
				// and the view's sourceBitmap field; errors from the bitmap step are silently
				// ignored.
				for (int i = 0; i < userImages.length; i++) {
					userImages[i].setImageResource(0);
					userImages[i].setImageDrawable(null);
					try {
						userImages[i].setImageBitmap(null);
						userImages[i].sourceBitmap = null;
					} catch (Exception e) {
					}
						
					
				}
				
		}
			catch(Exception e)
			{
				e.printStackTrace();	
			}
			if(winnerAnim1.getAnimation() != null)
				winnerAnim1.clearAnimation();
			winnerAnim1.setBackgroundResource(0);
			if(winnerAnim2.getAnimation() != null)
				winnerAnim2.clearAnimation();
			winnerAnim2.setBackgroundResource(0);
			winnerUserAnimation = null;
		findViewById(R.id.line_break).setBackgroundResource(0);
		findViewById(R.id.exit).setBackgroundResource(0);
		findViewById(R.id.continu).setBackgroundResource(0);
		
		for(int i=0;i<tagYouImages.length;i++)
			tagYouImages[i].setImageResource(0);
		cap1Image.setImageResource(0);
		cap2Image.setImageResource(0);
		}
	
	
	catch(Exception e)
	{
		e.printStackTrace();
	}
	// A collection is requested and then the COMPLETE trim level is delivered to this activity
	// directly.
	System.gc();
    try
    {
    	onTrimMemory(TRIM_MEMORY_COMPLETE);
    }
    catch(Exception e)
    {
    	e.printStackTrace();
    }
	}
	
	@Override
	protected void onResume() {
				super.onResume();
				// The handler is republished on every resume, so after another screen overwrites
				// gameConfig.uiHandler, returning here points it back to this screen.
				gameConfig.uiHandler = activeHandler; 
	}
	@Override
	public void onStop()
	{
		// When the screen is no longer visible, the UI_HIDDEN trim level is delivered directly on
		// API 14 and above, followed by a collection request.
		super.onStop();
    
		  try
	      {
		      if(Build.VERSION.SDK_INT >= 14)
		      {
		    	  onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
		      }
	      }
	      catch(Exception e)
	      {
	    	  e.printStackTrace();
	      }
		System.gc();
	}
}
