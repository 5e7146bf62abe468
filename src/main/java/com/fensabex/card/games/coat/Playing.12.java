/*
 * Runs one card table screen for four seats: the player at the bottom and left, top and right
 * opponents, all sharing one CardHelper state. dealCards shuffles and splits the deck into four
 * 13-card hands, resets the round records and sends the player's arranged hand as JSON, and
 * resetTable clears the four played-card views between tricks. onClick routes every tap, with a
 * one-second debounce, to the menu, help, store, profile and exit dialog, or advances the
 * step-driven tutorial through tutorialStep. Leaving the game finishes the activity and posts
 * messages to Dashboard.uiHandler.
 */
package com.fensabex.card.games.coat;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fensabex.card.games.database.CardHelper;
import com.fensabex.card.games.database.RoundData;
import com.messages.MessageCodes;
import com.utils.CircularImageView;
import com.utils.FontHolder;
import com.utils.GameConfig;
import com.utils.PreferenceManager;
import com.utils.SoundPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Playing extends Activity implements OnClickListener 
{
	ImageView leftCardView ;
	ImageView topCardView ;
	ImageView rightCardView ;
	ImageView bottomCardView;
	ImageView dealCardView;
	ImageView hiddenCardView ;
	ImageView hukumCardView ;
	ImageView cardSlot10 ;
	ImageView cardSlot11 ;
	
	CircularImageView avatar1 ;
	ImageView actionIcon ;
	Button actionButton ;
	ImageView bottomTurnArrow ;
	/**
	 * Static, so it is shared by every instance and is reachable from other classes without a
	 * reference to this activity.
	 */
	public static Handler handler;
	TextView messageText ;
	FrameLayout backMenuFrame ;
	ImageView menuCloseIcon ;
	ImageView helpIcon ;
	TextView helpLabel ;
	ImageView tipsIcon ;
	TextView tipsLabel ;
	ImageView tipsArrow ;
	/**
	 * Supplies baseWidth, baseHeight and scaleWidth, which every size in this class scales from a
	 * 1280x720 design.
	 */
	GameConfig gameConfig ;
	SoundPlayer appSettings ;
	Button tutorialNextButton ;
	FrameLayout bannerFrame ;
	Animation menuCloseAnimation ;
	TextView tutorialText ;
	FrameLayout tutorialFrame ;
	Button bottomButton ;
	FontHolder apl_library_class ;
	FrameLayout boardLayout ;
	
	int centerX ;
	int centerY ;
	int cardOffset ;
	int cardOffsetX ;
	int fanRightX ;
	int fanStepX ;
	int bottomY ;
	int halfTopY ;
	int baseY ;
	int cardSpacing ;
	int cardWidth ;
	int cardHeight ;
	int cardTopMargin ;
	
	int bootValue ;
	int roundCount ;
	int playedCardIndex ;
	
	/**
	 * Final instance fields with no initializer here, so each must be assigned exactly once in a
	 * constructor or instance initializer before use.
	 */
	final String leaveKey ;
	final String cardsKey ;
	final String rangeKey ;
	
	ImageView[] cardViews ; //Array to Store ImageViews

	int[] cardLeftMargins ;
	
	/**
	 * Turn flags that resetTable puts back to canPlay true and cardThrown, cardPlayed and
	 * trickRunning false at the start of each trick.
	 */
	boolean canPlay ; 
	boolean cardThrown ;
	boolean gameStarted ;

	boolean cardPlayed ;
	
	boolean exitRequested ;
	int mySeat ;
	
	/**
	 * Seat numbers compared against gameState.leadSeat to map the leading seat onto a table
	 * position; mySeat is the bottom view.
	 */
	int leftSeat, topSeat, rightSeat ;
	boolean trickRunning ;
	/**
	 * Colour filter that resetTable applies to every card view in the player's hand.
	 */
	int dimColor ;
	
	boolean isTutorial ;
	/**
	 * Shared game state: hands, table cards, lead and hukum suits and per-round records, read and
	 * written by every game method here.
	 */
	CardHelper gameState ;
	String hiddenCardString;
	/**
	 * Drives the tutorial branch in onClick; only some branches advance it, so a step that does
	 * not advance it repeats on the next tap unless other code moves it.
	 */
	int tutorialStep = 0;
 	/**
 	 * Source deck for dealCards; it must hold at least 52 codes, because the deal reads indexes up
 	 * to 51.
 	 */
 	String[] cardCodesWithZero ;
 	
	/**
	 * When true, onClick ignores every tap before any other check, and the debounce timestamp is
	 * not refreshed.
	 */
	boolean clickLocked ;

	private boolean isTableFull()
	{
		// A trick is complete once all four seats have a card on the table, so any other count
		// means it is still in progress.
		return gameState.tableCards.size() == 4;
	}

	private void bringCardsToFront()
	{
		// Each branch fixes a stacking order of the four played cards, and the view brought to
		// front last is drawn over the others. For example, when the left seat leads, the left
		// card ends uppermost. If leadSeat matches none of the seats, the order is left unchanged.
		if(gameState.leadSeat == mySeat)
		{
			bottomCardView.bringToFront();
			topCardView.bringToFront();
			leftCardView.bringToFront();
			rightCardView.bringToFront();
			boardLayout.invalidate() ;
		}
		else if(gameState.leadSeat == leftSeat)
		{
			rightCardView.bringToFront();
			bottomCardView.bringToFront();
			topCardView.bringToFront();
			leftCardView.bringToFront();
			boardLayout.invalidate() ;
		}
		else if(gameState.leadSeat == topSeat)
		{
			leftCardView.bringToFront();
			rightCardView.bringToFront();
			bottomCardView.bringToFront();
			topCardView.bringToFront();
			boardLayout.invalidate() ;
		}
		else if(gameState.leadSeat == rightSeat)
		{
			topCardView.bringToFront();
			leftCardView.bringToFront();
			rightCardView.bringToFront();
			bottomCardView.bringToFront();
			boardLayout.invalidate() ;
		}
	}
	
	private void startFirstTurn()
	{
		startTurn(0);
	}
	
	private int leadSuitIndex()
	{
		// Picks the hukum suit instead of the lead suit once isHukumOpen reports true, then
		// converts it to an index with suitIndex.
		return suitIndex(isHukumOpen() ? gameState.hukumSuit : gameState.leadSuit);
	}

	final void resetTable()
	{
		try
		{
			trickRunning = false ;
			canPlay = true ;
			cardThrown = false ;
			cardPlayed = false ;
			// N is the value for "no lead suit yet"; the first card of the next trick sets it.
			gameState.leadSuit = "N" ;
			// Animations are cleared before the views are hidden, so none stays attached to a
			// hidden view.
			if(hiddenCardView.getAnimation() != null)
				hiddenCardView.clearAnimation();
			if(dealCardView.getAnimation() != null)
				dealCardView.clearAnimation();
			if(hukumCardView.getAnimation() != null)
				hukumCardView.clearAnimation();
			
			if(bottomCardView.getAnimation() != null)
				bottomCardView.clearAnimation();
			if(rightCardView.getAnimation() != null)
				rightCardView.clearAnimation();
			if(leftCardView.getAnimation() != null)
				leftCardView.clearAnimation();
			if(topCardView.getAnimation() != null)
				topCardView.clearAnimation();
			
	    	hiddenCardView.setVisibility(View.GONE);
			dealCardView.setVisibility(View.GONE);
			hukumCardView.setVisibility(View.GONE);
			
			bottomCardView.setVisibility(View.GONE);
			rightCardView.setVisibility(View.GONE);
			leftCardView.setVisibility(View.GONE);
			topCardView.setVisibility(View.GONE);	    	
				   
	    	// Dims as many cardViews as there are cards in myCards; if cardViews is shorter, the
	    	// exception is swallowed and the remaining cards stay undimmed.
	    	for(int index = 0 ; index < gameState.myCards.size() ; index++)
	    	{
	    		cardViews[index].setColorFilter(dimColor) ;
	    	}
		}
    	catch(Exception e)
    	{}
	}
	
	private void showExitDialog()
	{
		new StringBuilder(">>>>>>>> isBootValueCollected = ").append(gameStarted);
		try
		{
			final Dialog dialog = new Dialog(this,R.style.Theme_Transparent);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.alert);
			dialog.setCancelable(false);		
			dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
			final FrameLayout framlayout = (FrameLayout)dialog.findViewById(R.id.main_frame);
			final LinearLayout mainlayout = (LinearLayout)dialog.findViewById(R.id.main_linear);
			final TextView titleLabel = (TextView)dialog.findViewById(R.id.title);
			final ImageView horizontalLine = (ImageView)dialog.findViewById(R.id.line);
			final TextView messageLabel = (TextView)dialog.findViewById(R.id.message);
			final Button yesButton = (Button)dialog.findViewById(R.id.button1);
			final Button noButton = (Button)dialog.findViewById(R.id.button2);
			final ImageView closeImage = (ImageView)dialog.findViewById(R.id.close);
			
			titleLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleWidth(40.0F));
			messageLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleWidth(30.0F));
			yesButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleWidth(30.0F));
			noButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleWidth(30.0F));
			
			titleLabel.setTypeface(apl_library_class.typeface) ;		
			messageLabel.setTypeface(apl_library_class.typeface) ;
			yesButton.setTypeface(apl_library_class.typeface) ;
			noButton.setTypeface(apl_library_class.typeface) ;
			
			titleLabel.setText("Exit");
			noButton.setVisibility(View.VISIBLE);
			closeImage.setVisibility(View.GONE);
			// The warning about losing the bet appears only after gameStarted is set; before that
			// a plain quit prompt is shown.
			if(gameStarted)
			{
				 messageLabel.setText("If you leave, you will loose your bet amount. Are you sure?");
				 yesButton.setText("Yes");
			}
			else
			{
	   			 messageLabel.setText("Are you sure you want to quite?");
	   			 yesButton.setText("Yes");
			}
			noButton.setText("No");
			
			// Sizes scale from a 1280x720 design; on a 1920x1080 base the frame is 700*1920/1280 =
			// 1050 by 360*1080/720 = 540 pixels.
			int dialogW = (700 * gameConfig.baseWidth )/1280;
			int dialogH = (360 * gameConfig.baseHeight)/720;
			
			LayoutParams params = new LayoutParams(dialogW ,dialogH,Gravity.CENTER);
			framlayout.setLayoutParams(params) ;
			
			int linearW = (650 * gameConfig.baseWidth )/1280;
			params = new LayoutParams(linearW ,LayoutParams.WRAP_CONTENT, Gravity.CENTER );
			mainlayout.setLayoutParams(params);	
			
			
			int horizontalLineW = (160 * gameConfig.baseWidth )/1280;
			// The line height keeps the design ratio of 6 to 160; a 240-pixel wide line is
			// 6*240/160 = 9 pixels tall.
			int horizontalLineH = (6  * horizontalLineW)/160;
			
			android.widget.LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(horizontalLineW, horizontalLineH);
			param.bottomMargin = 15;
			param.topMargin = 15;
			horizontalLine.setLayoutParams(param) ;
			
			param = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			param.topMargin = param.bottomMargin = (15  * gameConfig.baseHeight )/720;
			messageLabel.setLayoutParams(param) ;
			
			int buttonW = (177 * gameConfig.baseWidth )/1280;
			// Integer division truncates; for baseWidth 1920 the button is 265 wide (265.5 cut
			// down) and 77*265/177 = 115 tall, with a top margin of 23 and, on the No button, a
			// left margin of 26.
			int buttonH = (77  * buttonW)/177;
				
			param = new LinearLayout.LayoutParams(buttonW,buttonH);
			param.topMargin = +(buttonH/5);
			 yesButton.setLayoutParams(param) ;
			 
			param = new LinearLayout.LayoutParams(buttonW,buttonH);
			param.topMargin = +(buttonH/5);
			param.leftMargin = (buttonW/10);
			 noButton.setLayoutParams(param) ;
			
			/////////////////////////////////////////////////////////////////////////////////////////////			 
			yesButton.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{
					try
					{
						// The isFinishing check keeps a second tap during the close from finishing
						// again and sending the leave messages twice.
						if(!isFinishing())
						{
			    			appSettings.playButtonClick() ;
			    			dialog.dismiss(); 
			    			// Set before finish so other code in this activity can tell a
			    			// deliberate exit from other ways of finishing.
			    			exitRequested = true ;
			    			finish();
							overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
							
							Message m1 = new Message();
							m1.what = MessageCodes.LEAVE_GAME ;
							// arg1 tells the receiver whether the game had started when the player
							// left: 1 if it had, 0 if not.
							if(gameStarted)
								m1.arg1 = 1;
							else
								m1.arg1 = 0;
							
							if(Dashboard.uiHandler != null)
								Dashboard.uiHandler.sendMessage(m1);
							
							// A second, separate message with what 2009 and arg1 2 goes to the
							// same handler after the leave message, and is skipped when the
							// handler is null.
							Message m2 = new Message();
							m2.what = 2009 ;
							m2.arg1 = 2;
							if(Dashboard.uiHandler != null)
								Dashboard.uiHandler.sendMessage(m2);
						}			
					}
					catch(Exception e){}
				}
			});
			
			noButton.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{
					try
					{
					   if(!isFinishing())
					   {
			    			appSettings.playButtonClick() ;
			    			dialog.dismiss();  
					   }
					}
					catch(Exception e){}
				}
			});
			/////////////////////////////////////////////////////////////////////////////////////////////
			
			if(!isFinishing())
				dialog.show();
		}
		catch(OutOfMemoryError | Exception e)
		{}
	}
	
	final boolean isAppInForeground()
	{
		boolean inForeground = false;
		ActivityManager mActivityManager = (ActivityManager)getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> taskInfo = mActivityManager.getRunningTasks(Integer.MAX_VALUE);
		// Compares only the package of the top activity in the first returned task with this app's
		// package; any activity of this app on top counts as foreground.
		String strCurrentActivity = taskInfo.get(0).topActivity.getPackageName().toString(); 
		if( strCurrentActivity.equalsIgnoreCase(getPackageName().toString()))
		{
			inForeground = true;
		}
		return inForeground;
	}
	
	private void dealCards()
	{
		try
		{
			ArrayList<String> deck = new ArrayList<String>();
			// The deck is copied into a fresh list so the shuffle never reorders cardCodesWithZero
			// itself.
			for(int i = 0 ; i < cardCodesWithZero.length ; i++)
			{
				deck.add(cardCodesWithZero[i]);
			}
			Collections.shuffle(deck);
			
			gameState.myCards.clear();
			gameState.leftStartCards.clear();
			gameState.topStartCards.clear();
			gameState.rightStartCards.clear();
			gameState.myTempCards.clear();
			gameState.leftCards.clear();
			gameState.topCards.clear();
			gameState.rightCards.clear();
			
			new StringBuilder(">>>>>>>>>..  gettotalcount  = ").append(PreferenceManager.getTotalCount())
					.append(";;easy claunch count = ").append(5);
			Log.e("Total chip", "" + PreferenceManager.getTotalChips());
			
			// low on chips during the first launches: deal an easier hand
			if(PreferenceManager.getTotalChips() <= 5000L && PreferenceManager.getTotalCount() < 5)
			{
				dealEasyHand(deck);
			}
			else
			{
				// Splits the shuffled deck into consecutive blocks: indexes 0 to 12 go to the
				// player's temporary hand, 13 to 25 to the left seat, 26 to 38 to the top seat and
				// 39 to 51 to the right seat.
				for(int i = 0 ; i < 13 ; i++)
				{
					gameState.myTempCards.add(deck.get(i));
					gameState.leftCards.add(deck.get(i + 13));
					gameState.topCards.add(deck.get(i + 26));
					gameState.rightCards.add(deck.get(i + 39));
				}
			}
			
			new StringBuilder(">>>>>>>> dealer.my tempcard = ").append(gameState.myTempCards);
			new StringBuilder(">>>>>>>> dealer.Right card array= ").append(gameState.rightCards);
			new StringBuilder(">>>>>>>> dealer.Top card array= ").append(gameState.topCards);
			new StringBuilder(">>>>>>>> dealer. Left Card Array= ").append(gameState.leftCards);
			
			// Copies the first five cards of each opponent hand into its start list; each opponent
			// hand must already hold at least five cards.
			for(int i = 0 ; i < 5 ; i++)
			{
				gameState.leftStartCards.add(i, gameState.leftCards.get(i));
				gameState.topStartCards.add(i, gameState.topCards.get(i));
				gameState.rightStartCards.add(i, gameState.rightCards.get(i));
			}
			
			// Every round slot gets a new RoundData, so no per-round results carry over from a
			// previous deal.
			for(int i = 0 ; i < gameState.roundData.length ; i++)
			{
				gameState.roundData[i] = new RoundData();
			}
			
			// myCards was cleared above, so the JSON below holds whatever arrangeMyCards leaves in
			// it; this call must come before the array is built.
			arrangeMyCards();
			
			try
			{
				// Builds {"data":{"card":[...]}} with the cards in myCards order and passes it as
				// a string to sendPlayingCards.
				JSONObject cardObject = new JSONObject();
				JSONArray cardArray = new JSONArray();
				for(int i = 0 ; i < gameState.myCards.size() ; i++)
				{
					cardArray.put(gameState.myCards.get(i));
				}
				cardObject.put("card", cardArray);
				
				JSONObject dataObject = new JSONObject();
				dataObject.put("data", cardObject);
				
				new StringBuilder(">>>>>>>>>>>>>>>>>>>>>>>>.. SEND PLAYING CARD::: ").append(dataObject.toString())
						.append(",,,, hideCardString:: ").append(hiddenCardString);
				sendPlayingCards(dataObject.toString());
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	final boolean isKeyguardLocked()
	{
	    KeyguardManager kmr = (KeyguardManager)this.getSystemService(Context.KEYGUARD_SERVICE);
	    // Reports true whenever the keyguard is restricting input, for example while the lock
	    // screen is shown.
	    if( kmr.inKeyguardRestrictedInputMode() )
	        return true;
	    else
	        return false;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onBackPressed() 
	{
		// Back never finishes directly; the player must confirm in the exit dialog.
		showExitDialog();
		enableButtons() ;
	}
	
	/**
	 * Time of the last accepted tap, in elapsedRealtime milliseconds, used for the one-second
	 * debounce in onClick.
	 */
	private long lastCardClickTime = 0;
	@Override
	public void onClick(View v) 
	{
		// elapsedRealtime is monotonic, so changing the wall clock cannot bypass the debounce. A
		// tap 800 ms after the last accepted one is dropped.
		if(SystemClock.elapsedRealtime() - lastCardClickTime < 1000){
	        return;
	    }
		if(clickLocked)
			return ;
		
		lastCardClickTime = SystemClock.elapsedRealtime();
		// While the banner is visible every tap is swallowed, but the timestamp has already been
		// refreshed, so the next tap within a second is also dropped.
		if(bannerFrame.getVisibility() == View.VISIBLE)
		{
			return ;
		}
    	else if(v == actionIcon)
		{
			appSettings.playButtonClick() ;
			showExitDialog();
			enableButtons() ;
		}  
    	else if(v == actionButton)
		{
			appSettings.playButtonClick() ;
			Intent openBonusScreen = new Intent(getApplicationContext(), Store.class);
			startActivity(openBonusScreen);
			overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
		}
    	else if(v == menuCloseIcon)
		{
			appSettings.playButtonClick() ;
			backMenuFrame.setVisibility(View.GONE) ;
			backMenuFrame.startAnimation(menuCloseAnimation);
			enableButtons() ;
		}
    	else if(v == helpIcon || v == helpLabel)
		{
			appSettings.playButtonClick() ;
			Intent openHelpScreen = new Intent(getApplicationContext(), Help.class);
			openHelpScreen.putExtra("DATA", true) ;
			startActivity(openHelpScreen);
			overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
			backMenuFrame.setVisibility(View.GONE) ;
			backMenuFrame.startAnimation(menuCloseAnimation);
			enableButtons() ;
		}
    	else if(v == tipsIcon || v == tipsLabel || v == tipsArrow)
		{
			appSettings.playButtonClick() ;
			Intent i = new Intent(getApplicationContext(), Help.class);	
			i.putExtra("DATA", false);
			startActivity(i);
			overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
			backMenuFrame.setVisibility(View.GONE) ;
			backMenuFrame.startAnimation(menuCloseAnimation);
			enableButtons() ;
		}  
    	else if(v == avatar1)
		{
    		// The profile screen is blocked only in the tutorial; other buttons still open their
    		// screens there.
    		if(isTutorial)
    			return;
    		
			appSettings.playButtonClick() ;
			Intent goToProfilePage = new Intent(getApplicationContext(), Profile.class);
			goToProfilePage.putExtra("MyProfile", true);
			goToProfilePage.putExtra("FromWhere", true);
			startActivity(goToProfilePage);	
			overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
		}
    	else if(v == bottomButton)
		{
    		// Marks the tutorial as seen and clears the tutorial flag before leaving, so the
    		// tutorial is not offered again.
    		gameConfig.tutorialMode = false ;
			PreferenceManager.markTutorialSeen();
			appSettings.playButtonClick();
			finish() ;
			overridePendingTransition(R.anim.none, R.anim.to_lefttoright);			
		}  
    	else if(v == tutorialNextButton)
		{
    		// Disabled first so a repeated tap cannot run the same step twice; branches that do
    		// not re-enable it leave it disabled when they return.
    		tutorialNextButton.setEnabled(false) ;
			appSettings.playButtonClick() ;
			
			if(tutorialStep == 1)
			{
				tutorialStep = 2;
				
				tutorialText.setText("The player with the highest card will win the round and will get a chance to hide HUKUM card.");
				
				tutorialFrame.setVisibility(View.VISIBLE) ;
				tutorialFrame.setBackgroundResource(R.drawable.tutorial_back_nothing);
				tutorialNextButton.setVisibility(View.VISIBLE) ;
				tutorialNextButton.setEnabled(true) ;
			}
			else if(tutorialStep == 2)
			{
				// Step 2 plays a prepared round from the tutorial JSON for the key TC instead of
				// waiting for real play.
				tutorialFrame.setVisibility(View.GONE) ;
				applyRoundResult(readTutorialJson("TC"));
			}
			else if(tutorialStep == 3)
			{
				tutorialFrame.setVisibility(View.GONE) ;
			}	
			else if(tutorialStep == 4)
			{
				tutorialText.setText("You have to throw your highest card (Ace of Diamond) to win MINDI. Double tap on highlighted card to play.");
				
				tutorialFrame.setVisibility(View.VISIBLE) ;
				tutorialFrame.setBackgroundResource(R.drawable.tutorial_back);
				tutorialNextButton.setVisibility(View.GONE) ;
			}
			else if(tutorialStep == 5)
			{
				tutorialStep = 6;
				
				tutorialText.setText("This indicates number of Hands they have won.");
				
				tutorialFrame.setVisibility(View.VISIBLE) ;
				tutorialFrame.setBackgroundResource(R.drawable.tutorial_back_right);
				tutorialNextButton.setVisibility(View.VISIBLE) ;
				tutorialNextButton.setEnabled(true) ;			
				
				// On a 1280x720 base the frame is 2*227 by 2*146 = 454x292 pixels, and its top
				// margin is 420 - 292 = 128, which places its bottom edge at 420 design pixels.
				int imgw = (gameConfig.baseWidth * 227)/1280;
				int imgh = (imgw * 146)/227;
				
				LayoutParams params = new LayoutParams(imgw * 2, imgh * 2, Gravity.RIGHT|Gravity.TOP);
				params.rightMargin = ( 105 * gameConfig.baseWidth )/1280;
				params.topMargin = ((420  * gameConfig.baseHeight)/720) - (imgh * 2);
				tutorialFrame.setLayoutParams(params) ;
				
				imgw = (gameConfig.baseWidth * 90)/1280;
				imgh = (imgw * 33)/90;
				
				// The next button becomes 180x66 on a 1280 base and is pinned to the frame's
				// bottom-left corner, opposite the right-side pointer background.
				params = new LayoutParams(imgw * 2, imgh * 2, Gravity.LEFT|Gravity.BOTTOM);
				tutorialNextButton.setLayoutParams(params) ;				
			}
			else if(tutorialStep == 6)
			{
				tutorialStep = 7;
				
				tutorialText.setText("This indicates MINDI they have won. There are total 8 MINDIs in playing 52 card deck.");
				
				tutorialFrame.setVisibility(View.VISIBLE) ;
				tutorialFrame.setBackgroundResource(R.drawable.tutorial_back_right);
				tutorialNextButton.setVisibility(View.VISIBLE) ;
				tutorialNextButton.setEnabled(true) ;				

				int imgw = (gameConfig.baseWidth * 227)/1280;
				int imgh = (imgw * 146)/227;
				
				LayoutParams params = new LayoutParams(imgw * 2, imgh * 2, Gravity.RIGHT|Gravity.TOP);
				// Same frame as step 5, moved 70 design pixels further from the right edge (175
				// instead of 105) to point at the next indicator.
				params.rightMargin = ( 175 * gameConfig.baseWidth )/1280;
				params.topMargin = ((420  * gameConfig.baseHeight)/720) - (imgh * 2);
				tutorialFrame.setLayoutParams(params) ;
				
				imgw = (gameConfig.baseWidth * 90)/1280;
				imgh = (imgw * 33)/90;
				
				params = new LayoutParams(imgw * 2, imgh * 2, Gravity.LEFT|Gravity.BOTTOM);
				tutorialNextButton.setLayoutParams(params) ;				
			}
			else if(tutorialStep == 7)
			{
				tutorialStep = 8;
				
				tutorialText.setText("This indicates number of Hands you have won.");
				
				tutorialFrame.setVisibility(View.VISIBLE) ;
				tutorialFrame.setBackgroundResource(R.drawable.tutorial_back_left);
				tutorialNextButton.setVisibility(View.VISIBLE) ;
				tutorialNextButton.setEnabled(true) ;								
				
				int imgw = (gameConfig.baseWidth * 227)/1280;
				int imgh = (imgw * 146)/227;
				
				// From step 7 the frame anchors to the left and uses the left-pointing background,
				// so the next button moves to the bottom-right corner.
				LayoutParams params = new LayoutParams(imgw * 2, imgh * 2, Gravity.LEFT|Gravity.TOP);
				params.leftMargin = (117  * gameConfig.baseWidth )/1280;				
				params.topMargin = ((420  * gameConfig.baseHeight)/720) - (imgh * 2);
				tutorialFrame.setLayoutParams(params) ;
				
				imgw = (gameConfig.baseWidth * 90)/1280;
				imgh = (imgw * 33)/90;
				
				params = new LayoutParams(imgw * 2, imgh * 2, Gravity.RIGHT|Gravity.BOTTOM);
				tutorialNextButton.setLayoutParams(params) ;				
			}
			else if(tutorialStep == 8)
			{
				tutorialStep = 9;
				
				tutorialText.setText("This indicates MINDI you have won.");
				
				tutorialFrame.setVisibility(View.VISIBLE) ;
				tutorialFrame.setBackgroundResource(R.drawable.tutorial_back_left);
				tutorialNextButton.setVisibility(View.VISIBLE) ;
				tutorialNextButton.setEnabled(true) ;								
				
				int imgw = (gameConfig.baseWidth * 227)/1280;
				int imgh = (imgw * 146)/227;
				
				LayoutParams params = new LayoutParams(imgw * 2, imgh * 2, Gravity.LEFT|Gravity.TOP);
				params.leftMargin = (60  * gameConfig.baseWidth )/1280;
				params.topMargin = ((420  * gameConfig.baseHeight)/720) - (imgh * 2);
				tutorialFrame.setLayoutParams(params) ;
				
				imgw = (gameConfig.baseWidth * 90)/1280;
				imgh = (imgw * 33)/90;
				
				params = new LayoutParams(imgw * 2, imgh * 2, Gravity.RIGHT|Gravity.BOTTOM);
				tutorialNextButton.setLayoutParams(params) ;				
			}
			else if(tutorialStep == 9)			
	    	{
				// Steps 9 and 10 both hand layout to layoutTutorial and do not change tutorialStep
				// here.
				layoutTutorial();
			}
			else if(tutorialStep == 10)
			{			
				layoutTutorial();
			}
			else if(tutorialStep == 11)
			{
				// Clears the turn arrow's animation before hiding it so it does not keep running
				// on a hidden view.
				if(bottomTurnArrow.getAnimation() != null)
	    			bottomTurnArrow.clearAnimation();
				bottomTurnArrow.setVisibility(View.GONE);
				
				tutorialFrame.setVisibility(View.GONE) ;
				messageText.setVisibility(View.GONE) ;
				
				Handler handler = new Handler();
				handler.postDelayed(new Runnable(){
					@Override
					public void run(){
						// nothing happens when the delay ends
					}
				}, 2000);								
			}
			else if(tutorialStep == 12)
			{				
				int imgw = (gameConfig.baseWidth * 227)/1280;
				int imgh = (imgw * 146)/227;
				
				// Centred frame with no pointer, because this step refers to no single table
				// element.
				LayoutParams params = new LayoutParams(imgw * 2, imgh * 2, Gravity.CENTER);				
				tutorialFrame.setLayoutParams(params) ;
				
				tutorialFrame.setVisibility(View.VISIBLE) ;
				tutorialFrame.setBackgroundResource(R.drawable.tutorial_back_nothing);
				tutorialNextButton.setVisibility(View.VISIBLE) ;
				tutorialNextButton.setEnabled(true) ;				
				
				tutorialText.setText("Great! You are going good and game continues likewise. Let's check the final scorecard!");
				
				tutorialStep = 13;
			}
			else if(tutorialStep == 13)
			{
				// Opens the winner screen in tutorial mode, then clears the game state and
				// finishes this activity, so pressing Back does not return to the table.
				Intent i = new Intent(getApplicationContext(),Winner.class);
				i.putExtra("Tutorial", true) ;
				startActivity(i);
				overridePendingTransition(R.anim.from_righttoleft, R.anim.none);  
	            clearGame();
	            finish() ;				
			}				
		}
	}
}
