/*
 * Shows a splash image for five seconds, records the screen size and the device's wlan0 hardware
 * address into shared settings, then on API 23 and later walks through a fixed list of runtime
 * permissions one at a time before opening the Dashboard activity and finishing. The walk is
 * driven by a static index shared between requestNextPermission and onRequestPermissionsResult.
 * Each request moves the index past the permission it asked for, and a denial moves it back and
 * shows a non-cancellable dialog whose button asks again. Below API 23 the timer goes straight to
 * the Dashboard.
 */
package com.fensabex.card.games.coat;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.utils.FontHolder;
import com.utils.GameConfig;
import com.utils.PreferenceManager;
import com.utils.SoundPlayer;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class Splash extends Activity {

	ImageView splashImage;
	GameConfig settings = GameConfig.getInstance();
	FontHolder fonts;
	SoundPlayer loader;
	boolean launched = false;
	CountDownTimer splashTimer;
	
	/**
	 * Requested in this order, and each entry pairs by position with permissionRequestCodes, so
	 * both arrays must keep the same length and order.
	 */
	private String[] requiredPermissions = {
			Manifest.permission.INTERNET,
			Manifest.permission.ACCESS_NETWORK_STATE,
			Manifest.permission.WAKE_LOCK,
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.VIBRATE,
			Manifest.permission.READ_EXTERNAL_STORAGE
	};
	
	private static int[] permissionRequestCodes = { 3001, 3002, 3003, 3005, 3008, 3010 };
	
	/**
	 * Static, so the position is shared by every instance of this activity in the process,
	 * including one recreated after a configuration change.
	 */
	private static int permissionIndex = 0; //iterator to find which permission to be requested next. 
	
	/**
	 * Finds the interface named wlan0, ignoring case, and joins its hardware address bytes as
	 * lowercase hex separated by colons, so the bytes 0xAB and 0x12 give "ab:12". Returns an empty
	 * string if there is no such interface, it has no address, or enumeration throws.
	 */
	private static String getMacAddress(){
		
		  try {
	            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
	            for (NetworkInterface nif : all) {
	                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

	                byte[] macBytes = nif.getHardwareAddress();
	                if (macBytes == null) {
	                    return "";
	                }

	                StringBuilder res1 = new StringBuilder();
	                for (byte b : macBytes) {
	                	// Masking with 0xFF turns the signed byte into 0..255, so a byte of -85
	                	// prints as "ab" rather than as a sign-extended value.
	                	res1.append(Integer.toHexString(b & 0xFF) + ":");
	                }

	                if (res1.length() > 0) {
	                    // Drops the colon left after the last byte.
	                    res1.deleteCharAt(res1.length() - 1);
	                }
	                return res1.toString();
	            }
	        } catch (Exception ex) {
	            ex.printStackTrace();
	        }

	        return "";
	}
	
	final void requestNextPermission(){
		// Resumes from where the previous call stopped and skips permissions already granted. With
		// the index at 0 and the first two granted, the third is requested with code 3003.
		for(; permissionIndex <= requiredPermissions.length - 1/*Permission names start from zero index*/; permissionIndex++){
			if (ContextCompat.checkSelfPermission(Splash.this, requiredPermissions[permissionIndex]) != PackageManager.PERMISSION_GRANTED){
				ActivityCompat.requestPermissions(Splash.this, new String[] {requiredPermissions[permissionIndex]}, permissionRequestCodes[permissionIndex]);
				// The request completes asynchronously and continues in
				// onRequestPermissionsResult. The method returns at once, so this explicit
				// increment takes the place of the loop's own, which the return skips.
				permissionIndex += 1; //Increment the pointer for the next permission
				return;
			}
		}
		
		// Reached only when every permission from the current index to the end is already granted.
		openDashboard();
	}
	
	/**
	 * Finishing right after starting the Dashboard removes the splash from the back stack, so Back
	 * does not return to it.
	 */
	final void openDashboard(){
		
		Intent dashboard = new Intent(getApplicationContext(),Dashboard.class);
		startActivity(dashboard); 
        overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.splash);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		
		fonts =  new FontHolder(getAssets());
		
		new StringBuilder(">>>>>> ERROR BACKGROUND CHIPS >>>>>> ").append(PreferenceManager.getChips());
		
		try {
			if(android.os.Build.VERSION.SDK_INT >= 14) {
				this.onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		new StringBuilder(">>>>>> : FOR RESUME GAME WHEN GAME IS IN BACKGROUND AND USER OPEN FROM PLAY STORE").append(settings.isReady);
		
		
		android.util.DisplayMetrics metrics = new android.util.DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Full display size in pixels. The splash image and every dialog size below are scaled
		// from these values against a 1280x720 base.
		settings.baseHeight = metrics.heightPixels;
		settings.baseWidth = metrics.widthPixels;
		
		loader = SoundPlayer.getInstance(getApplicationContext());
		
		splashImage = (ImageView) findViewById(R.id.splash);
		// The width is 661/1280 of the screen width and the height keeps a 661:263 ratio, so on a
		// screen 1280 pixels wide the image is 661 by 263.
		FrameLayout.LayoutParams splashParam = new FrameLayout.LayoutParams((int)(settings.baseWidth * 661/1280) ,(int) (settings.baseWidth * 661/1280* 263/661),Gravity.CENTER);
		splashImage.setLayoutParams(splashParam);
		splashImage.setVisibility(View.VISIBLE);
		
		if(getIntent().hasExtra("msg")) {
			// A launch carrying msg "hourly" sets the shared isEnabled flag. Any other value
			// leaves the settings unchanged.
			if(getIntent().getExtras().getString("msg").equals("hourly")){
				settings.isEnabled = true;
				new StringBuilder("WWWWWWWWWWWW NOTIIIIIIIIIIIIIII ::: ").append(getIntent().getExtras().getString("msg"));
			}else{
				new StringBuilder("WWWWWWWWWWWW NOTIIIIIIIIIIIIIII11111111 ::: ").append(getIntent().getExtras().getString("msg"));
			}
		}
		
		// Fires once after five seconds, and the one-second ticks do nothing. The isFinishing
		// check stops the permission walk or the Dashboard launch when the activity is already
		// closing.
		splashTimer = new CountDownTimer(5000,1000) {
			@Override
			public void onFinish()
			{
				if(!isFinishing()){
					if (Build.VERSION.SDK_INT >= 23){
						// request permission 
						requestNextPermission();
					}else{
						openDashboard();
					}
				}
			}
			
			@Override
			public void onTick(long millisUntilFinished) 
			{
			}
		}.start();
		
		// The address is read and stored on every launch, and an empty string is stored when none
		// is found.
		PreferenceManager.setMac(getMacAddress());
		
	}
	
    @TargetApi(14)
	@Override
	protected void onDestroy() {
    	// Cancelled before teardown so that a pending onFinish cannot start the Dashboard from a
    	// destroyed activity.
    	if(splashTimer != null) splashTimer.cancel();
    	super.onDestroy();
    	try{
    		// Clears both backgrounds so their drawables are released. Any failure, such as a view
    		// being absent, is caught and only logged.
    		findViewById(R.id.main_frame).setBackgroundResource(0);
    		findViewById(R.id.splash).setBackgroundResource(0);
		} catch(Exception e) {
		    e.printStackTrace();
		}
    	System.gc();
		try {
			this.onTrimMemory(TRIM_MEMORY_COMPLETE);
		} catch(Exception e) {
			e.printStackTrace();
		}
    }

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		
		
		// An empty grantResults array, which is delivered when the request was interrupted, is
		// treated the same as a denial.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

			// permission was granted
			requestNextPermission(); 
		}else{
			// Steps the index back to the permission just denied, so the dialog's button asks for
			// that same permission again instead of the next one.
			permissionIndex -- ; 
			final Dialog mDialog = new Dialog(Splash.this,R.style.Theme_Transparent);
			mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			mDialog.setContentView(R.layout.alert);
			// With back and outside touches disabled, the OK button is the only way to close the
			// dialog.
			mDialog.setCancelable(false);
			Window window = mDialog.getWindow();
			WindowManager.LayoutParams wlp = window.getAttributes();
			wlp.windowAnimations = R.style.PauseDialogAnimation;
			
			FrameLayout mainFrame = (FrameLayout)mDialog.findViewById(R.id.main_frame);
			LinearLayout mainLinear = (LinearLayout)mDialog.findViewById(R.id.main_linear);
			
			TextView title = (TextView)mDialog.findViewById(R.id.title);
			ImageView line = (ImageView)mDialog.findViewById(R.id.line);
			final TextView message = (TextView)mDialog.findViewById(R.id.message);
			final Button ok  = (Button)mDialog.findViewById(R.id.button1);

			title.setTextSize(TypedValue.COMPLEX_UNIT_PX,settings.scaleWidth(40));
			message.setTextSize(TypedValue.COMPLEX_UNIT_PX,settings.scaleWidth(30));
			ok.setTextSize(TypedValue.COMPLEX_UNIT_PX,settings.scaleWidth(30));
			
			title.setTypeface(fonts.typeface);
			message.setTypeface(fonts.typeface);
			ok.setTypeface(fonts.typeface);
			
			title.setText(String.valueOf("Stop!"));
			message.setText(String.valueOf("Court Piece needs minimum following permissions to proceed. \n\nExternal Storage Access\n\nPlease go back and grant those permissions. Your data is safe and secure with us!"));
			ok.setText(String.valueOf("Ok"));
			
			// Every size assumes a 1280x720 base. On a 1280x720 screen the frame is 700 by 360,
			// the text column 650 wide, the divider 543 by 30 with 30-pixel margins, the message
			// margins 15, and the button 177 by 77 with a top margin of 15.
			mainFrame.setLayoutParams(new FrameLayout.LayoutParams((int)(settings.baseWidth *700/1280),(int)(settings.baseHeight * 360/720),Gravity.CENTER));
			mainLinear.setLayoutParams(new FrameLayout.LayoutParams((int)(settings.baseWidth * 650/1280),FrameLayout.LayoutParams.WRAP_CONTENT,Gravity.CENTER));
			
			LinearLayout.LayoutParams tParam = new LinearLayout.LayoutParams((int)(settings.baseWidth *543/1280),(int)(settings.baseWidth *543/1280*30/543));
			tParam.bottomMargin = (int)(settings.baseWidth *543/1280*30/543);
			tParam.topMargin = (int)(settings.baseWidth *543/1280*30/543);
			line.setLayoutParams(tParam);
			
			LinearLayout.LayoutParams pParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			pParam.topMargin = pParam.bottomMargin = (int)(settings.baseHeight * 15/720);
			message.setLayoutParams(pParam);
			
			LinearLayout.LayoutParams prevParam = new LinearLayout.LayoutParams((int)(settings.baseWidth * 177/1280),(int)(settings.baseWidth * 177/1280 * 77/177));
			prevParam.topMargin =  (int)(settings.baseWidth *177/1280 *77/177/5);
			ok.setLayoutParams(prevParam);
			ok.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View arg0) 
				{
					loader.playButtonClick();
					// Asks again for the denied permission. If it is denied again, this callback
					// runs once more and shows a new dialog.
					requestNextPermission();
					mDialog.dismiss();
					System.gc();
				}
			});
			mDialog.show();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@TargetApi(14)
	@Override
	public void onStop(){
		super.onStop();
		try {
			this.onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
		} catch(Exception e) {
			e.printStackTrace();
		}
		System.gc();
	}
	
}
