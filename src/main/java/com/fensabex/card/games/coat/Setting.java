/*
 * Settings screen for the card game: it finds and sizes its views against a 1280x720 reference
 * using the shared GameConfig, wires every control back to this activity's own click and
 * checked-change handlers, and saves each toggle through PreferenceManager. When a network is up,
 * onCreate binds the in-app billing service and starts a BillingHelper setup whose inventory
 * callback records whether the remove-ads product is owned. Clicks are throttled to one per second
 * and lead to other screens, a feedback mail chooser, alert dialogs, or a play-services
 * connect/disconnect message to Dashboard. The purchase flag, the last-click time and the bound
 * billing service are fields shared between the callbacks and the handlers.
 */
package com.fensabex.card.games.coat;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;
import com.billing.util.BillingHelper;
import com.billing.util.BillingResult;
import com.billing.util.Inventory;
import com.utils.FontHolder;
import com.utils.GameConfig;
import com.utils.PreferenceManager;
import com.utils.SoundPlayer;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Acts as the single click and checked-change listener for its own controls, so each handler tells
 * the source apart by comparing the view reference against the fields below.
 */
public class Setting extends Activity implements OnClickListener,OnCheckedChangeListener {

	FrameLayout frame;
	/**
	 * View fields are null until onCreate looks them up after setContentView.
	 */
	TextView titleText,vibrateText,soundText,helpText,feedbackText,howToText,pushNotificationText,
	removeAdsText,restoreText,playServiceText,playTitleText;
	CheckBox vibrateCheck,soundCheck,pushNotificationCheck;
	ImageView closeButton,helpArrow,feedbackArrow,howToArrow,removeAdsArrow,restoreArrow,playIcon;
	LinearLayout playLayout;

	SoundPlayer soundEffects;
	FontHolder fonts;
	/**
	 * Shared singleton whose baseWidth and baseHeight scale the reference sizes used below, e.g.
	 * baseWidth 1920 turns a 250 reference width into 250*1920/1280 = 375 pixels.
	 */
	GameConfig screen = GameConfig.getInstance();

	// The helper object
	BillingHelper billingHelper;
	/**
	 * Set when the billing binding connects and reset to null when it disconnects, so it is null
	 * whenever no connection is live.
	 */
	IInAppBillingService billingService;
	ServiceConnection serviceConnection;

	final String tag = "Setting";

	/* Product Key */
	String[] productIds = new String[] { "courtpieceremoveads" };	

	/**
	 * Replaced by the bundle returned from getSkuDetails once the billing service connects.
	 */
	Bundle skuDetails = new Bundle();
	/**
	 * Only the inventory listener sets this, and only to true; the restore button reads the stored
	 * preference instead.
	 */
	boolean  removeAdPurchased = false;

	// Listener that's called when we finish querying the items and subscriptions we own
	BillingHelper.QueryInventoryFinishedListener inventoryListener = new BillingHelper.QueryInventoryFinishedListener() {

		// On a failed result it shows an error and stops; a null result skips the failure check
		// and goes on to the product loop.
		@Override
		public void onQueryInventoryFinished(BillingResult result, Inventory inventory) {
			if (result != null && (result).isFailure()) {
				showError("Failed to query inventory: "+ result);
				return;
			} else {

				if (inventory == null)
					new StringBuilder(">>>>>>??????????==INVENTORY::::is null ::")
						.append(inventory);
				else 
					new StringBuilder(">>>>>>??????????==INVENTORY: is not null:::")
						.append(inventory);
				// A null inventory makes hasPurchase throw; the catch below absorbs it, leaving
				// the purchase flag unchanged.
				try {
					/* Check for items we own. */

					for (int i = 0; i < productIds.length; i++) {

						// The first owned product marks the purchase in memory and persists it,
						// and the loop stops there because one owned product is enough.
						if (inventory.hasPurchase(productIds[i])) {
							removeAdPurchased = true;
							PreferenceManager.setRemoveAdPurchased();

							break;
						}

					}
				} catch (Exception e) {
					new StringBuilder(">>>>>> exception  @ mGotInventoryListener ::")
					.append(e.toString());

					new StringBuilder(">>>>>>??????????==INVENTORY RESULT::::is null ::")
					.append(result);
				}
			}

		}
	};

	/**
	 * Elapsed-realtime of the last accepted click, starting at 0; onClick uses it to drop clicks
	 * less than a second apart.
	 */
	private long lastClickTime = 0;
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call below, or the lookups return null.
		setContentView(R.layout.settings);

		// Keeps the display awake while this screen is in the window.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);		

		try {
			// Calls the trim callback directly with the running-low level; any exception is
			// printed and setup continues.
			onTrimMemory(Application.TRIM_MEMORY_RUNNING_LOW);
		} catch (Exception e) {
			e.printStackTrace();
		}

		fonts = new FontHolder(getAssets());
		soundEffects = SoundPlayer.getInstance(getApplicationContext());
		frame = (FrameLayout) findViewById(R.id.frame1);
		titleText = (TextView) findViewById(R.id.title);
		vibrateText = (TextView) findViewById(R.id.vibrate_text);
		vibrateCheck = (CheckBox) findViewById(R.id.vibrate_check);
		pushNotificationText = (TextView) findViewById(R.id.push_notification_text);
		pushNotificationCheck = (CheckBox) findViewById(R.id.push_notification_check);



		soundText = (TextView) findViewById(R.id.sound_text);
		soundCheck = (CheckBox) findViewById(R.id.sound_check);
		helpText = (TextView) findViewById(R.id.help_text);
		helpArrow = (ImageView) findViewById(R.id.help_arrow);
		feedbackText = (TextView) findViewById(R.id.feedback_text);
		feedbackArrow = (ImageView) findViewById(R.id.feedback_arrow);
		howToText = (TextView) findViewById(R.id.how_to_text);
		howToArrow = (ImageView) findViewById(R.id.how_to_arrow);
		restoreArrow = (ImageView) findViewById(R.id.restore_arrow);
		removeAdsArrow = (ImageView) findViewById(R.id.removead_arrow);
		closeButton = (ImageView) findViewById(R.id.close);
		restoreText = (TextView) findViewById(R.id.restore_text);
		playServiceText  = (TextView) findViewById(R.id.play_service);
		playIcon = (ImageView)findViewById(R.id.iv_play);
		playLayout = (LinearLayout)findViewById(R.id.ll_play);
		removeAdsText = (TextView) findViewById(R.id.removead_text);
		playTitleText = (TextView)findViewById(R.id.play_title);

		// Sizes are in raw pixels from scaleWidth, so text follows the screen width rather than
		// density; the title uses a 34 reference and the rows 27.
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screen.scaleWidth(34));
		playTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screen.scaleWidth(27));
		vibrateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screen.scaleWidth(27));
		soundText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screen.scaleWidth(27));
		helpText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screen.scaleWidth(27));
		feedbackText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screen.scaleWidth(27));
		howToText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screen.scaleWidth(27));
		pushNotificationText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screen.scaleWidth(27));
		removeAdsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screen.scaleWidth(27));
		restoreText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screen.scaleWidth(27));
		playServiceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screen.scaleWidth(27));


		// Every label shares the one loaded typeface, and only the play title adds bold.
		titleText.setTypeface(fonts.typeface);
		vibrateText.setTypeface(fonts.typeface);
		soundText.setTypeface(fonts.typeface);
		helpText.setTypeface(fonts.typeface);
		feedbackText.setTypeface(fonts.typeface);
		howToText.setTypeface(fonts.typeface);
		pushNotificationText.setTypeface(fonts.typeface);

		removeAdsText.setTypeface(fonts.typeface);
		restoreText.setTypeface(fonts.typeface);
		playServiceText.setTypeface(fonts.typeface);
		playTitleText.setTypeface(fonts.typeface, Typeface.BOLD);



		try {

			if(!PreferenceManager.isRemoveAdPurchased()) {
				LayoutParams layoutParams = new FrameLayout.LayoutParams(screen.baseWidth*250/1280,screen.baseWidth*250/1280);

				layoutParams.rightMargin = screen.baseWidth*55/1280;
				layoutParams.bottomMargin = screen.baseWidth*15/1280;	
				layoutParams.gravity = Gravity.BOTTOM|Gravity.RIGHT;
			}			

		} catch (Exception e) {
			e.printStackTrace();
		}

		// The close button's size is set in place on its existing params; with baseWidth 1280 the
		// width is 85 and the height, evaluated left to right, is 85*85/84 = 86.
		LayoutParams layoutParams = (FrameLayout.LayoutParams)findViewById(R.id.close).getLayoutParams();
		layoutParams.height = screen.baseWidth*85/1280*85/84;
		layoutParams.width = screen.baseWidth*85/1280;
		layoutParams.rightMargin = screen.baseWidth*10/1280;
		layoutParams.topMargin = screen.baseHeight*10/720;

		layoutParams = (FrameLayout.LayoutParams)findViewById(R.id.title).getLayoutParams();
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL|Gravity.TOP;
		titleText.setLayoutParams(layoutParams);

		// One params object is shared by all eight row labels (full width, 90/720 of base height,
		// weight 1), so a later change to it affects every one of them.
		LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, screen.baseHeight*90/720, 1);
		layout.setMargins(screen.baseWidth*5/1280, 0, 0, 0);
		vibrateText.setLayoutParams(layout);
		soundText.setLayoutParams(layout);
		helpText.setLayoutParams(layout);
		feedbackText.setLayoutParams(layout);
		howToText.setLayoutParams(layout);
		pushNotificationText.setLayoutParams(layout);
		removeAdsText.setLayoutParams(layout);
		restoreText.setLayoutParams(layout);

		// Checkbox params: top margin scales with width (9/1280 of baseWidth), keeping them level
		// with the row text.
		layout = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layout.rightMargin = 0;
		layout.gravity = Gravity.CENTER_HORIZONTAL|Gravity.CENTER;
		layout.topMargin = screen.baseWidth*9/1280;
		vibrateCheck.setLayoutParams(layout);
		soundCheck.setLayoutParams(layout);
		pushNotificationCheck.setLayoutParams(layout);

		// Arrows get their own params instance, so editing them does not move the checkboxes.
		layout = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layout.rightMargin = 0;
		layout.gravity = Gravity.CENTER;
		layout.topMargin = screen.baseWidth*9/1280;
		helpArrow.setLayoutParams(layout);
		feedbackArrow.setLayoutParams(layout);
		howToArrow.setLayoutParams(layout);
		removeAdsArrow.setLayoutParams(layout);
		restoreArrow.setLayoutParams(layout);

		// The play-services button is a 300x80 reference panel pinned to the bottom centre of the
		// frame.
		FrameLayout.LayoutParams frm = new FrameLayout.LayoutParams(screen.baseWidth*300/1280, screen.baseHeight*80/720,Gravity.BOTTOM|Gravity.CENTER);
		playLayout.setLayoutParams(frm);
		playIcon.setLayoutParams(new LinearLayout.LayoutParams(screen.baseWidth*80/1280,screen.baseHeight*80/720,17));
		playIcon.setPadding(screen.baseWidth*10/1280, screen.baseHeight*10/720, screen.baseWidth*10/1280, screen.baseHeight*10/720);

		LinearLayout.LayoutParams linlp = new LinearLayout.LayoutParams(screen.baseWidth*200/1280, screen.baseHeight*80/720,17);
		linlp.rightMargin=screen.baseWidth*18/1280;
		playServiceText.setLayoutParams(linlp);
		// Every clickable view sends its clicks to onClick; a click on the frame matches no branch
		// there and only updates the throttle time.
		frame.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		helpText.setOnClickListener(this);
		helpArrow.setOnClickListener(this);
		feedbackText.setOnClickListener(this);
		feedbackArrow.setOnClickListener(this);
		howToText.setOnClickListener(this);
		howToArrow.setOnClickListener(this);
		removeAdsArrow.setOnClickListener(this);
		restoreArrow.setOnClickListener(this);
		removeAdsText.setOnClickListener(this);
		restoreText.setOnClickListener(this);
		playLayout.setOnClickListener(this);
		playIcon.setOnClickListener(this);
		playServiceText.setOnClickListener(this);

		// Listeners are attached before the stored values are applied, so a setChecked that
		// changes a box's state fires onCheckedChanged, plays a click and saves the same value
		// back.
		vibrateCheck.setOnCheckedChangeListener(this);
		soundCheck.setOnCheckedChangeListener(this);
		pushNotificationCheck.setOnCheckedChangeListener(this);

		vibrateCheck.setChecked(PreferenceManager.isVibrate());
		soundCheck.setChecked(PreferenceManager.isSound());
		pushNotificationCheck.setChecked(PreferenceManager.isPushNotifications());


		// Billing is set up only with a network; without one, serviceConnection and billingHelper
		// stay null and the inventory listener never runs.
		if (isNetworkConnected()) {
			try {

				/* Initializing in apps */

				serviceConnection = new ServiceConnection() {

					// Wraps the binder, builds the lowercased product list and runs the details
					// query on the UI thread.
					@Override 
					public void onServiceConnected(ComponentName name, 
							IBinder service) { 
						// obtain the billing service interface from the binder
						billingService = IInAppBillingService.Stub.asInterface(service);

						final ArrayList<String>  skuList = new ArrayList<String> (); 
						for (int i = 0; i < productIds.length; i++) { 
							skuList.add(productIds[i].toLowerCase()); 
						} 

						final Bundle querySkus = new Bundle();  
						querySkus.putStringArrayList("ITEM_ID_LIST", skuList); 

						Setting.this.runOnUiThread(new Runnable() {

							@Override
							public void run() {

								try { 
									// Queries details with billing API version 3 for one-time
									// "inapp" products; a RESPONSE_CODE of 0 means success.
									skuDetails = billingService.getSkuDetails(3,getPackageName(),"inapp",querySkus); 
									int response = skuDetails.getInt("RESPONSE_CODE"); 

									if (response == 0) { 
										ArrayList<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST"); 
										for (int i = 0; i < responseList.size(); i++) { 
											JSONObject thisResponse = new JSONObject(responseList.get(i).toString()); 
											String sku = thisResponse.getString("price"); 
											String productId  = thisResponse.getString("productId");

											for (int j = 0; j < productIds.length; j++) {
												if(productId.equalsIgnoreCase(productIds[j])) {
													break;
												}
											}

										} 
									} 
								} 
								catch (Exception e) { 
									e.printStackTrace();
								} 	

							}

						});

					}

					@Override 
					public void onServiceDisconnected(ComponentName name) { 
						// Cleared so the dropped binder is not reused after the service goes away.
						billingService = null; 
					} 
				};  


				// The bind intent names its package explicitly, as Android requires for service
				// intents since 5.0.
				Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND"); 
				intent.setPackage("com.android.vending"); 
				bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE); 

				// The public key comes from a string resource and is handed to the helper for
				// purchase verification.
				String base64EncodedPublicKey = getResources().getString(R.string.inapp_key);
				billingHelper = new BillingHelper(Setting.this, base64EncodedPublicKey);

				billingHelper.initialize();

				// Setup completes asynchronously; success starts an inventory query handled by
				// inventoryListener, and any other result or a thrown exception shows an error
				// dialog.
				billingHelper.startSetup(new BillingHelper.OnSetupFinishedListener() {  

					@Override
					public void onSetupFinished(BillingResult result) {
						if (result.isSuccess()) {
							try {

								billingHelper.queryInventoryAsync(inventoryListener);  
							} 
							catch (Exception e) {
								new StringBuilder(">>>>>>>> initInApp ....catch..").append(e.toString());
								showError("Problem setting up In-App Billing =" + e.toString());
							}
						}
						else{
							showError("Problem setting up in-app billing: " + result);
	
						}
					}



				}); 








			} catch (Exception e) {

				e.printStackTrace();
			}
		}
		// onClick compares against these exact label strings to pick connect or disconnect, so
		// both places must change together.
		playServiceText.setText(!PreferenceManager.isPlayServicesConnected() ? "Connect" : "Disconnect");
		playLayout.setBackgroundResource(R.drawable.btn);
	}

	/**
	 * Builds a non-cancelable custom alert whose only visible button is "Ok"; the second button
	 * and its Store launch are set to GONE.
	 */
	private void showDialog(String message,String title) {

		final Dialog dialog = new Dialog(Setting.this,R.style.Theme_Transparent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.alert);
		// Back and outside taps do not close it; only a button does.
		dialog.setCancelable(false);
		dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

		FrameLayout frame = (FrameLayout) dialog.findViewById(R.id.main_frame);
		LinearLayout linear = (LinearLayout) dialog.findViewById(R.id.main_linear);
		TextView alertTitle = (TextView) dialog.findViewById(R.id.title);
		ImageView line = (ImageView) dialog.findViewById(R.id.line);
		TextView alertMessage = (TextView) dialog.findViewById(R.id.message);
		Button cancel = (Button) dialog.findViewById(R.id.button1);
		Button ok = (Button) dialog.findViewById(R.id.button2);

		alertTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, screen.scaleWidth(40));
		alertMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, screen.scaleWidth(30));
		cancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, screen.scaleWidth(30));
		ok.setTextSize(TypedValue.COMPLEX_UNIT_PX, screen.scaleWidth(30));

		alertTitle.setTypeface(fonts.typeface);
		alertMessage.setTypeface(fonts.typeface);
		cancel.setTypeface(fonts.typeface);
		ok.setTypeface(fonts.typeface);

		alertTitle.setText(title+"");
		alertMessage.setText(message+"");
		cancel.setText("Ok");
		ok.setText("Buy Chips");


		// The dialog frame is 700x360 at the reference size and the inner column 650 wide, both
		// centred.
		FrameLayout.LayoutParams frameParam = new FrameLayout.LayoutParams(screen.baseWidth*700/1280, screen.baseHeight*360/720,Gravity.CENTER);
		frame.setLayoutParams(frameParam);

		FrameLayout.LayoutParams LlParam = new FrameLayout.LayoutParams(screen.baseWidth*650/1280,LayoutParams.WRAP_CONTENT,Gravity.CENTER);
		linear.setLayoutParams(LlParam);


		// The divider keeps a 160:15 ratio; at baseWidth 1280 it is 300 wide and 300*15/160 = 28
		// high, with unscaled 15-pixel margins.
		LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(screen.baseWidth*300/1280, screen.baseWidth*300/1280*15/160);
		layoutParam.bottomMargin = layoutParam.topMargin = 15;
		line.setLayoutParams(layoutParam);

		layoutParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		layoutParam.bottomMargin = layoutParam.topMargin = screen.baseHeight*15/720;
		alertMessage.setLayoutParams(layoutParam);

		// Buttons keep a 177:77 ratio; at baseWidth 1280 that is 177x77, with a top margin of 77/5
		// = 15 and, for the second button, a left margin of 177/10 = 17.
		layoutParam = new LinearLayout.LayoutParams(screen.baseWidth*177/1280, screen.baseWidth*177/1280*77/177);
		layoutParam.topMargin = screen.baseWidth*177/1280*77/177/5;
		cancel.setLayoutParams(layoutParam);

		layoutParam = new LinearLayout.LayoutParams(screen.baseWidth*177/1280,screen.baseWidth*177/1280*77/177);
		layoutParam.topMargin = screen.baseWidth*177/1280*77/177/5;
		layoutParam.leftMargin = screen.baseWidth*177/1280/10;
		ok.setLayoutParams(layoutParam);
		ok.setVisibility(View.GONE);

		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				soundEffects.playButtonClick();
				dialog.dismiss();

			}
		});	


		ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				soundEffects.playButtonClick();
				Intent intent = new Intent(getApplicationContext(),Store.class);
				startActivity(intent);
				overridePendingTransition(R.anim.from_righttoleft, R.anim.none);

			}
		});	
		// Skipped while finishing, so no window is attached to an activity that is closing.
		if (!isFinishing()) dialog.show();
	}

	/**
	 * Returns true as soon as any reported network is CONNECTED; a missing manager or a null
	 * network list gives false.
	 */
	private boolean isNetworkConnected() {
		boolean isConnected= false;
		ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		if(connectivityManager != null){
			NetworkInfo[] netInfos = connectivityManager.getAllNetworkInfo();
			if(netInfos != null){
				for(int i=0; i<netInfos.length; i++){
					if(netInfos[i].getState() == NetworkInfo.State.CONNECTED){
						isConnected = true;
						break;
					}
				}
			}
		}
		return isConnected;
	}

	/**
	 * Prefixes "Error: " and shows a platform alert with a single OK; billing callbacks may arrive
	 * late, hence the isFinishing check.
	 */
	void showError(String message){
		String s ="Error: " + message ;
		AlertDialog.Builder bld = new AlertDialog.Builder(this);
		bld.setMessage(s);
		bld.setNeutralButton("OK", new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int which){
				dialog.dismiss();
			}
		});
		if (!isFinishing()) bld.create().show();
	}

	/**
	 * Closes with the same slide-out animation as the close button.
	 */
	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
	}

	/**
	 * Each of the three toggles plays a click and saves its new state at once; any other button is
	 * ignored.
	 */
	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {

		if(button == vibrateCheck) {
			soundEffects.playButtonClick();
			PreferenceManager.setVibrate(isChecked);
		} 
		else if(button == soundCheck) {
			soundEffects.playButtonClick();
			PreferenceManager.setSound(isChecked);
		} 
		else if(button == pushNotificationCheck) {
			soundEffects.playButtonClick();
			PreferenceManager.setPushNotifications(isChecked);

		}
	}

	@Override
	public void onClick(View v) {

		// ignore clicks within a second of the previous one
		if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
			return;
		}
		lastClickTime = SystemClock.elapsedRealtime();

		if(v == closeButton){
			soundEffects.playButtonClick();
			finish();
			overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
		}else if(v == helpArrow || v== helpText) {
			soundEffects.playButtonClick();
			Intent intent = new Intent(getApplicationContext(),Help.class);
			intent.putExtra("DATA", false);
			startActivity(intent);
			overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
			finish();

		}else if(v == feedbackArrow || v== feedbackText) {
			soundEffects.playButtonClick();
			// Opens a mail chooser whose subject carries screen.titleText.
			Intent mailvar=new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto","support@feedback.example", null));
			mailvar.putExtra(Intent.EXTRA_SUBJECT, "Court Feedback(Android v"+screen.titleText+")");

			startActivity(Intent.createChooser(mailvar, "Send email..."));

		}else if(v== howToArrow || v== howToText) {
			// Sets the shared isBigWin flag on GameConfig before launching Playing with TUT set to
			// 1, then finishes this screen.
			screen.isBigWin = true;
			soundEffects.playButtonClick();
			Intent intent = new Intent(getApplicationContext(),Playing.class);
			intent.putExtra("TUT", 1);
			startActivity(intent);
			overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
			finish();
		}else if(v== removeAdsText || v==removeAdsArrow) {
			soundEffects.playButtonClick();
			Intent i = new Intent(getApplicationContext(), Store.class);
			startActivity(i);
			overridePendingTransition(R.anim.from_righttoleft, R.anim.none);

		}else if(v== restoreText || v== restoreArrow) {
			soundEffects.playButtonClick();
			if(isNetworkConnected()){
				new StringBuilder(">>>>> removeAdPurchased = ").append(removeAdPurchased).append(" GetremoveAdPurchased = ").append(PreferenceManager.isRemoveAdPurchased());
				if(PreferenceManager.isRemoveAdPurchased()) {
					PreferenceManager.setRestoreBtnClicked();
					showDialog("Remove Ads Successfully", "Restore");	
				} else {
					showDialog("You have not purchased any Pack", "Restore");
				}
			}else{
				showDialog("Please check your Internet Connection.", "No Internet");
			}

		}else if(v==playLayout || v==playIcon || v==playServiceText){			
			if(isNetworkConnected()){			
				if(playServiceText.getText().equals("Connect"))
				{
					PreferenceManager.setPlayServicesConnected(true);
					Message msg = new Message();
					msg.arg1 = 5252552;
					Dashboard.uiHandler.sendMessage(msg);
					finish();
					overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
				}
				if(playServiceText.getText().equals("Disconnect"))
				{
					PreferenceManager.setPlayServicesConnected(false);
					Message msg = new Message();
					msg.arg1 = 52525522;
					Dashboard.uiHandler.sendMessage(msg);
					finish();
					overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
				}
			}else{
				showDialog("Please check your Internet Connection.", "No Internet");
			}
		}
	}

	/**
	 * On stop, passes the UI-hidden trim level to the trim callback and requests a garbage
	 * collection.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public void onStop() {

		super.onStop();
		try {
			onTrimMemory(Application.TRIM_MEMORY_UI_HIDDEN);
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.gc();
	}

	/**
	 * Clears image and background resources on the close button, checkboxes and arrows so their
	 * drawables can be freed, then requests collection and a complete trim; failures are printed
	 * and ignored.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	protected void onDestroy() {
		super.onDestroy();
		try {
			closeButton.setImageResource(0);
			vibrateCheck.setBackgroundResource(0);
			soundCheck.setBackgroundResource(0);

			howToArrow.setBackgroundResource(0);
			helpArrow.setBackgroundResource(0);
			feedbackArrow.setBackgroundResource(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.gc();
		try {
			onTrimMemory(Application.TRIM_MEMORY_COMPLETE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
