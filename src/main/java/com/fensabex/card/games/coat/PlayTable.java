/*
 * Shows a grid of game tables, one per rank in the shared GameConfig, and starts the Playing
 * screen for the one the player picks. onCreate sizes every view against a 1280x720 design, builds
 * a message Handler and fills the grid through TableListAdapter. Tapping a row or its button picks
 * the highest stake the player's chips can cover twice, writes the choice into the GameConfig
 * singleton and hands control to Playing. onResume publishes the Handler as gameData.uiHandler, so
 * messages with codes 1018, 1042 and 1041 reach this screen. onDestroy closes any open dialog and
 * clears drawables from the view tree within a time budget.
 */
package com.fensabex.card.games.coat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.utils.AdManager;
import com.utils.FontHolder;
import com.utils.GameConfig;
import com.utils.PreferenceManager;
import com.utils.SoundPlayer;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

public class PlayTable extends Activity implements OnClickListener{
	ImageView closeButton;
	private GridView tableList;
	private final int baseValue = 0;
	private ArrayList<HashMap<String, String>> tableItems;
	/**
	 * Row and button clicks only act while this equals 1.
	 */
	private int clickState = 1;
	FontHolder fonts;
	SoundPlayer sounds;
	private String variant;
	/**
	 * One fade-to-half-opacity animation is shared by the close button and every row's select
	 * button.
	 */
	private AlphaAnimation clickAnimation = new AlphaAnimation(1f, .5f);
	/**
	 * Uses the elapsedRealtime timebase. A row click is ignored while now minus this is under 1000
	 * ms. The Buy Chips button sets it 2000 ms ahead, so rows stay blocked for about 3000 ms after
	 * that tap.
	 */
	long blockUntil = 0;
	TextView title;
	Dialog alertDialog;
	AdManager loader;
	/**
	 * Set at the start of onDestroy; releaseViews stops doing work once 8 s have passed since this
	 * moment.
	 */
	private long destroyTime = 0;
	private Handler handler;
	GameConfig gameData;
	public PlayTable() {
		this.tableItems = new ArrayList<HashMap<String,String>>();
		this.gameData = GameConfig.getInstance();
		// Default game mode name, copied into gameData.gameModeName when a table is chosen.
		this.variant = "SingleSir";
	}

	/**
	 * Builds one map per rank, pairing rankNames[i] with rankRangeLabels[i] under the shared key
	 * names. It assumes rankRangeLabels is at least as long as rankNames. Clearing first keeps
	 * repeated calls from duplicating rows.
	 */
	private void populateTables() {
		tableItems.clear();
		HashMap<String, String> item;
		for (int i = 0; i < gameData.rankNames.length; i++) {
			item = new HashMap<String, String>();
			item.put(gameData.bootValueKey, gameData.rankRangeLabels[i]);
			item.put(gameData.nameKey, gameData.rankNames[i]);
			tableItems.add(item);
		}
		// The adapter keeps a reference to tableItems, so a row's position indexes both this list
		// and gameData.rankThresholds.
		tableList.setAdapter(new TableListAdapter(tableItems));
	}

	/**
	 * Debounce timestamp for the activity-level onClick (the close button), separate from
	 * blockUntil, which guards the rows.
	 */
	private long lastClickTime = 0;
	final class TableListAdapter extends BaseAdapter {
		ArrayList<HashMap<String, String>> items;

		public TableListAdapter(ArrayList<HashMap<String, String>> myItems) {
			this.items = myItems;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int pos) {
			// Returns the position itself rather than the row's map; callers read rows through
			// items directly.
			return pos;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		/**
		 * Builds and binds one table row
		 */
		@Override
		public View getView(final int position, View v, ViewGroup parent) {
			ViewHolder holder;
			// Sizes, fonts and the holder are set only when a row is first inflated. Recycled
			// views reuse them through the tag.
			if (v == null) {
				v = getLayoutInflater().inflate(R.layout.tablelist, parent, false);
				holder = new ViewHolder();
				holder.frame = ((FrameLayout) v.findViewById(R.id.mainFrame));
				holder.linearLayout = ((LinearLayout) v.findViewById(R.id.main_linear));
				holder.divider = (View) v.findViewById(R.id.divider);
				holder.nameView = ((TextView) v.findViewById(R.id.name));
				holder.initialValueView = ((TextView) v.findViewById(R.id.txtInitialBootValue));
				holder.valueView = ((TextView) v.findViewById(R.id.value));
				holder.chipsImage = ((ImageView) v.findViewById(R.id.user_chips_img));
				holder.selectButton = ((Button) v.findViewById(R.id.select));
				
				// Each size scales a 1280x720 design value by the real base size with truncating
				// int division. For example, a baseHeight of 1080 gives 245*1080/720 = 367 px.
				int rowHeight = 245 * gameData.baseHeight / 720;
				int rowWidth = 240 * gameData.baseWidth / 1280;
				// The linear layout's and frame's params are changed in place without
				// setLayoutParams. The select button's params are reapplied explicitly.
				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.linearLayout.getLayoutParams();
				params.width = rowWidth;
				params.height = rowHeight;
				
				rowHeight = 280 * gameData.baseHeight / 720;
				rowWidth = 240 * gameData.baseWidth / 1280;
				params = (FrameLayout.LayoutParams) holder.frame.getLayoutParams();
				params.width = rowWidth;
				params.height = rowHeight;
				
				rowHeight = 63 * gameData.baseHeight / 720;
				rowWidth = 150 * gameData.baseWidth / 1280;
				params = (FrameLayout.LayoutParams) holder.selectButton.getLayoutParams();
				params.width = rowWidth;
				params.height = rowHeight;
				holder.selectButton.setLayoutParams(params);
				
				rowHeight = 2 * gameData.baseHeight / 720;
				rowWidth = 190 * gameData.baseWidth / 1280;
				LinearLayout.LayoutParams dividerParams = (LinearLayout.LayoutParams) holder.divider.getLayoutParams();
				dividerParams.width = rowWidth;
				dividerParams.height = rowHeight;
				
				holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameData.scaleWidth(25));
				holder.valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameData.scaleWidth(24));
				holder.initialValueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameData.scaleWidth(22));
				holder.selectButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameData.scaleWidth(25));
				
				holder.nameView.setTypeface(fonts.typeface);
				holder.valueView.setTypeface(fonts.typeface);
				holder.initialValueView.setTypeface(fonts.typeface);
				holder.selectButton.setTypeface(fonts.typeface);
				v.setTag(holder);
			} else
				holder = (ViewHolder) v.getTag();
			// Prefixing with "" turns a missing key's null into the text "null" instead of
			// throwing.
			holder.nameView.setText(""+items.get(position).get(gameData.nameKey));
			holder.valueView.setText(""+items.get(position).get(gameData.bootValueKey));
			// Listeners are reattached on every bind because they capture position, and a recycled
			// view may now show a different row.
			holder.selectButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					view.startAnimation(clickAnimation);
					if (clickState == 1) {

						// Drops taps within 1000 ms of the last accepted row tap, or of the future
						// time set by Buy Chips.
						if (SystemClock.elapsedRealtime() - blockUntil < 1000) {
							return;
						}
						blockUntil = SystemClock.elapsedRealtime();
						sounds.playButtonClick();
						
						// highest boot value the player can cover twice
						long bootValue = 0;
						// Scans from the last threshold down and stops at the first whose double
						// fits the chips. With thresholds {100, 500, 1000} and 1500 chips, 2000
						// fails and 1000 passes, giving 500. The 2L factor makes the product a
						// long.
						for(int i = gameData.rankThresholds[position].length-1;i>= 0;i--) {
							if(PreferenceManager.getChips() >= (2L*gameData.rankThresholds[position][i])) {
								bootValue = gameData.rankThresholds[position][i];
								break;
							}
						}
						
						// bootValue stays 0 when no threshold fits, or when the matching threshold
						// is itself 0; either case shows the out-of-chips alert.
						if(bootValue > 0) {
							// The selection reaches the next screen through fields on the
							// GameConfig singleton, not through Intent extras.
							gameData.handCode = "K";
			                gameData.minBet = bootValue;
			                gameData.gameModeName = variant;
			                gameData.gameName = tableItems.get(position).get(gameData.nameKey);
			                // Start activity
			                startActivity(new Intent(getApplicationContext(), Playing.class));
			                overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
				            // Finishing after starting Playing removes this screen from the back
				            // stack.
				            finish();
			             }
			             else {
			            	gameData.showAlertDialog(PlayTable.this, true, true, "You have not enough chips to play in this table.", "Out of Chips");
					   }
					}
				}
			});
			// Tapping anywhere on the row repeats the select button's logic, without the fade
			// animation.
			v.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					if (clickState == 1) {
						if (SystemClock.elapsedRealtime() - blockUntil < 1000) {
							return;
						}
						blockUntil = SystemClock.elapsedRealtime();
						sounds.playButtonClick();
						
						// highest boot value the player can cover twice
						long bootValue = 0;
						for(int i = gameData.rankThresholds[position].length-1;i>= 0;i--) {
							if(PreferenceManager.getChips() >= (2L*gameData.rankThresholds[position][i])) {
								bootValue = gameData.rankThresholds[position][i];
								break;
							}
						}
						
						if(bootValue > 0) {
							gameData.handCode = "K";
			                gameData.minBet = bootValue;
			                gameData.gameModeName = variant;
			                gameData.gameName = tableItems.get(position).get(gameData.nameKey);
			                // Start activity
			                startActivity(new Intent(getApplicationContext(), Playing.class));
			                overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
				            finish();
			             }
			             else {
			            	gameData.showAlertDialog(PlayTable.this, true, true, "You have not enough chips to play in this table.", "Out of Chips");
					   }
					}
				}
			});

			// The wave animation restarts on every bind, including when recycled rows scroll back
			// into view.
			final Animation loadAnimation = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.wave);
			loadAnimation.setStartOffset(50);
			v.startAnimation(loadAnimation);
			return v;
		}

		final class ViewHolder {
			FrameLayout frame;
			LinearLayout linearLayout;
			View divider;
			TextView nameView;
			TextView valueView;
			TextView initialValueView;
			ImageView chipsImage;
			Button selectButton;
		}

	}
	@Override
	public void onBackPressed() {
		// Uses the same exit transition as the close button.
		finish();
		overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
	}

	@Override
	public void onClick(View v) {
		// Only the close button is routed here; taps within 1000 ms of the previous one are
		// ignored.
		if(SystemClock.elapsedRealtime() - lastClickTime < 1000) {
			return;
		}
		lastClickTime = SystemClock.elapsedRealtime();
		if (v == closeButton) {
			v.startAnimation(clickAnimation);
			sounds.playButtonClick();
			finish();
			overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
		}
	}
 
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below.
        setContentView(R.layout.playontable);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);  
    	loader = new AdManager(this);
    	fonts = new FontHolder(getAssets());
    	sounds = SoundPlayer.getInstance(this.getApplicationContext());
    	
    	title = (TextView) findViewById(R.id.title);
    	closeButton = (ImageView) findViewById(R.id.close);
    	final LinearLayout mainLayout =  (LinearLayout) findViewById(R.id.mainLayout);
    	tableList = (GridView) findViewById(R.id.table_list);
    	final ImageView mainLine =  (ImageView) findViewById(R.id.horizontal_line);
    	final ImageView userChipsCount =  (ImageView) findViewById(R.id.line2);
    	
    	closeButton.setOnClickListener(this);
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameData.scaleWidth(50));
		title.setTypeface(fonts.typeface);
		
		// The close button is 84 design units wide, and its height keeps the 84:83 ratio of the
		// artwork.
		int size = 84 * gameData.baseWidth / 1280;
		int height = 83 * size / 84;
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, height, Gravity.RIGHT
				| Gravity.TOP);
		params.rightMargin = 18 * gameData.baseWidth / 1280;
		params.topMargin = 14 * gameData.baseHeight / 720;
		closeButton.setLayoutParams(params);
		
		// The title height is a fixed 160 px and is not scaled.
		params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 160, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
		title.setLayoutParams(params);
		
		
		params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, Gravity.CENTER_HORIZONTAL|Gravity.TOP);
		params.topMargin = 85 * gameData.baseHeight / 720;
		mainLayout.setLayoutParams(params);
		
		size = 177 * gameData.baseWidth / 1280;
		height = 8 * size / 177;
		LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(size, height);
		btnParams.topMargin = height;
		
		size = 136 * gameData.baseWidth / 1280;
		height = 67 * size / 136;
		btnParams = new LinearLayout.LayoutParams(size, height);
		btnParams.topMargin = 12 * gameData.baseHeight / 720;
		
		// All four margins are scaled by baseHeight, including the left and right ones.
		btnParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		btnParams.topMargin = 12 * gameData.baseHeight / 720;
		btnParams.bottomMargin = 12 * gameData.baseHeight / 720;
		btnParams.rightMargin = 12 * gameData.baseHeight / 720;
		btnParams.leftMargin = 12 * gameData.baseHeight / 720;
		userChipsCount.setLayoutParams(btnParams);
		
		// Weight 1 lets the grid take whatever space mainLayout has left.
		btnParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
		btnParams.leftMargin = btnParams.rightMargin = 40 * gameData.baseHeight / 720;
		btnParams.topMargin = 20 * gameData.baseHeight / 720;
		tableList.setLayoutParams(btnParams);
		tableList.setHorizontalSpacing(20 * gameData.baseWidth / 1280);
		tableList.setVerticalSpacing(15 * gameData.baseWidth / 1280);
		
		// These params are changed in place while still in onCreate, so they apply on the first
		// layout pass.
		params = (FrameLayout.LayoutParams) mainLine.getLayoutParams();
		size = 543 * gameData.baseWidth / 1280;
		height = 4 * size / 543;
		params.height = height;
		params.width = size;
		params.topMargin = 74 * gameData.baseHeight / 720;
		
		// Created on the main thread without a Looper argument, so messages are handled on the UI
		// thread. Returning false also lets the Handler's own handleMessage run.
		handler = new Handler(new Handler.Callback() {
			
			@Override
			public boolean handleMessage(Message msg) {
				// Code 1018 opens Playing with the message object's string form as the DATA extra
				// and TUT set to 0.
				if(msg.what == 1018) {
					loader.dismissLoader();
					Intent intent = new Intent(getApplicationContext(), Playing.class);
	                intent.putExtra("TUT", 0);
			        intent.putExtra("DATA", msg.obj.toString());
			        startActivity(intent);
			        finish();
			        overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
				}
				else if(msg.what == 1042) {
					loader.dismissLoader();
					JSONObject resp;
					try {
						resp = new JSONObject(msg.obj.toString());
						if (resp.getBoolean("err")) {
							String message = resp.getString("msg");
							String title = resp.getString("title");
							boolean canShowDialog = true;
							try {
				            	// The dialog is built once and reused. On first use it is always
				            	// shown. Later it is skipped if the activity is finishing,
				            	// destroyed (checked only on API 17+, where isDestroyed exists) or
				            	// the dialog is already showing.
				            	if(alertDialog == null ) {
				            		alertDialog = new Dialog(PlayTable.this, R.style.Theme_Transparent);
				            		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							        alertDialog.setContentView(R.layout.alert);
							        alertDialog.setCancelable(false);
							        WindowManager.LayoutParams wmlp = alertDialog.getWindow().getAttributes();
							        wmlp.windowAnimations = R.style.PauseDialogAnimation;
				            	}
				            	else {
				            		if(Build.VERSION.SDK_INT < 17) {
						        		if(isFinishing() || alertDialog.isShowing()) {
					                		canShowDialog = false;
					                	}
						        	}
						        	else {
					            		if(isFinishing() || isDestroyed() || alertDialog.isShowing()) {
					                		canShowDialog = false;
					                	}
						        	}
				            	}
							}
							catch(Exception ex) {
				            	ex.printStackTrace();
				            	canShowDialog = false;
				            }
							if(canShowDialog) {
								// Sizing and listeners are reapplied each time the dialog is
								// shown, not only when it is created.
								FrameLayout mainFrame=(FrameLayout) alertDialog.findViewById(R.id.main_frame);
								LinearLayout mainLinear=(LinearLayout) alertDialog.findViewById(R.id.main_linear);
								TextView title1 = (TextView) alertDialog.findViewById(R.id.title);
								 ImageView line=(ImageView) alertDialog.findViewById(R.id.line);
								TextView description = (TextView) alertDialog.findViewById(R.id.message);
								Button buttonOK = (Button) alertDialog.findViewById(R.id.button1);
								Button buttonNO = (Button) alertDialog.findViewById(R.id.button2);
								    
								 title1.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameData.scaleWidth(40));
								description.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameData.scaleWidth(30));
								buttonOK.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameData.scaleWidth(30));
								buttonNO.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameData.scaleWidth(30));
								
								title1.setTypeface(fonts.typeface);
								description.setTypeface(fonts.typeface);
								buttonOK.setTypeface(fonts.typeface);
								buttonNO.setTypeface(fonts.typeface);
								   
								title1.setText(String.valueOf(title));
								description.setText(String.valueOf(message));
								buttonOK.setText(String.valueOf("Ok"));
							    buttonNO.setText("Buy Chips");
							    buttonNO.setVisibility(View.VISIBLE);
							    
							    // The dialog frame is 700x360 design units; for example, 1920x1080
							    // gives 1050x540 px.
							    int wid = 700 * gameData.baseWidth/1280;
							    int height1 = 360 * gameData.baseHeight/720;
							    mainFrame.setLayoutParams(new FrameLayout.LayoutParams(wid,height1,Gravity.CENTER));
							    mainLinear.setLayoutParams(new FrameLayout.LayoutParams(650 * gameData.baseWidth/1280,FrameLayout.LayoutParams.WRAP_CONTENT,Gravity.CENTER));
							    
							    wid = 543 * gameData.baseWidth/1280;
							    height1 = 30 * wid/543;
							    LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(wid,height1);
							 lParams.bottomMargin = lParams.topMargin = height1;
							 line.setLayoutParams(lParams);
							    
							    lParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
							    lParams.bottomMargin = lParams.topMargin =  15 * gameData.baseHeight /720;
							    description.setLayoutParams(lParams);
							    
							    wid = 177 * gameData.baseWidth/1280;
							    height1 = 77 * wid/177;
							    lParams = new LinearLayout.LayoutParams(wid,height1);
							 lParams.topMargin =  height1 / 5;
							    buttonOK.setLayoutParams(lParams);
							    
							    lParams = new LinearLayout.LayoutParams(wid,height1);
							   lParams.topMargin =  height1 / 5;
							   lParams.leftMargin = wid / 10;
							   
							    buttonNO.setLayoutParams(lParams);

								buttonOK.setOnClickListener(new OnClickListener() {
									public void onClick(View v) {
										sounds.playButtonClick();
										PreferenceManager.dismissDialogSafely(alertDialog);
									}
								});
								buttonNO.setOnClickListener(new OnClickListener() {
									public void onClick(View v) {
										sounds.playButtonClick();
										// Pushing blockUntil 2000 ms into the future stops a stray
										// row tap from starting a game just after leaving the
										// store.
										blockUntil = SystemClock.elapsedRealtime() + 2000;
										PreferenceManager.dismissDialogSafely(alertDialog);
										Intent intent = new Intent(getApplicationContext(), Store.class);
			                    		startActivity(intent);
			                    		overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_out);
									}
								});
								PreferenceManager.showDialogSafely(PlayTable.this.alertDialog);
							}
							
						}
						
					} catch (Exception e) {
						e.printStackTrace();
					}
	                
				}
				else if(msg.what == 1041) {
					loader.dismissLoader();
				}
		        return false;
			}
		});
		// Called on the main thread from onCreate, so runOnUiThread runs the block at once.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				title.setVisibility(View.VISIBLE);
				AnimatorSet animatorSet = new AnimatorSet();
				// The title slides down from -150 design units to 0 while alpha goes 0, 0.65, 1
				// over 1000 ms. The offset is computed in int before widening to float.
				animatorSet.playTogether(ObjectAnimator.ofFloat(title, "translationY", new float[]{-150 * gameData.baseWidth/1280,0}), ObjectAnimator.ofFloat(title,"alpha",new float[]{0.0f,0.65f,1.0f}));
				animatorSet.setDuration(1000);
				animatorSet.start();
				// The listener is attached after start, and every callback is empty.
				animatorSet.addListener(new Animator.AnimatorListener() {
					
					@Override
					public void onAnimationStart(Animator animation) {
						
					}
					
					@Override
					public void onAnimationEnd(Animator animation) {
						
					}
					
					@Override
					public void onAnimationCancel(Animator animation) {
						
					}
					
					@Override
					public void onAnimationRepeat(Animator animation) {
						
					}
				});
			}
		});
		// Runs last because the adapter's rows need fonts, sounds and tableList already set.
		populateTables();
		
    }
  
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissed here so the dialog is not left attached to the window of a destroyed activity.
		try {
			if(alertDialog != null && alertDialog.isShowing()) {
				PreferenceManager.dismissDialogSafely(alertDialog);
			}
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
		try {
			destroyTime = SystemClock.elapsedRealtime();
			"_RELEASING_MEMORY : start ".concat(String.valueOf(destroyTime));
			// Starts at main_frame; a null result makes releaseViews return at once.
			releaseViews((FrameLayout) findViewById(R.id.main_frame));
			"_RELEASING_MEMORY : time taken ".concat(String.valueOf((SystemClock.elapsedRealtime() - destroyTime)));
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Walks the tree depth first, from last child to first, clearing image and background
	 * resources on leaf views. The 8 s budget is checked on entry to each call, so a slow walk
	 * skips the subtrees it has not reached.
	 */
	private void releaseViews(ViewGroup parent) {
		int count;
		View child;
		if((SystemClock.elapsedRealtime() - destroyTime) > 8 * 1000) {
			return;
		}
		if (parent == null) {
			return;
		}
		// Counting down from the last index visits every child once, even if clearing a resource
		// changes a child's layout.
		count = parent.getChildCount() - 1;
		while(count >= 0) {
			child = parent.getChildAt(count);
			if (child instanceof ViewGroup) {
				releaseViews((ViewGroup) child);
			}
			else if(child != null) {
				try {
					// setImageResource(0) clears the drawable; failures are logged per view so the
					// walk continues.
					if (child instanceof ImageView) {
						try {
							((ImageView) child).setImageResource(0);
						}
						catch(Exception ex) {
							ex.printStackTrace();
						}
					}
					child.setBackgroundResource(0);
				}
				catch(Exception ex) {
					ex.printStackTrace();
				}
			}
			count--;
		}
	}
	@Override
	protected void onResume() {
		// Reassigning uiHandler on every resume points shared messages back at this screen after
		// another activity has been in front.
		super.onResume();
		gameData.doNothing();
		gameData.uiHandler = handler;
	}
}
