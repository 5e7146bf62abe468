/*
 * Runs the card table screen of a four-suit trick game: it redraws and tints the player's hand,
 * sweeps the boot chips to the table centre, counts the tens each side takes in a round and sends
 * that result through sendData, reacts to an open-trump message and decides whether a side has
 * won. The methods share gameState (handCards, tableCards, trumpSuit, leadSuit) and the per-suit
 * arrays bidValues and seatBids. sendRoundWinner must update those counts before checkWinner reads
 * them. showOpenTrump changes autoPlayEnabled and then calls refreshHand, whose last tint pass
 * depends on that flag.
 */
package com.fensabex.card.games.coat;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b.a.c;
import com.fensabex.card.games.database.CardHelper;
import com.utils.FlipImageView;
import com.utils.GameConfig;
import com.utils.SoundPlayer;

import org.json.JSONArray;
import org.json.JSONObject;

public class Playing2 extends Activity implements View.OnClickListener{
	/**
	 * mindiCount is set by checkWinner to the winning side's total of tens. highlightColor and
	 * highlightColor2 are the two colour filters refreshHand puts on hand cards.
	 */
	int mindiCount, highlightColor, highlightColor2;
	public static Handler gameHandler;
	
	TextView tutorialText, statusText, bootValueText, chatBox;
	FrameLayout tutorialFrame, handFrame, rightLayout, bottomFrame, bottomLeftFrame, bottomLayout2, 
	leftPanelMid, hudFrameA, backMenuFrame, tableLayout;
	/**
	 * handSize is the threshold checkWinner compares each side's total of tens against.
	 * boardTopMargin is the base top offset for every card in the hand.
	 */
	int handOffset, boardTopMargin, handSize;
	public int bidIndexA,kingCount14, cardCount, dealRound;
	float cardWidth, cardHeight, panelWidthF,panelHeightF;
	
	GameConfig screenInfo;
	CardHelper gameState;
	SoundPlayer soundPlayer;
	FlipImageView flipCard;
	ObjectAnimator flipAnimator;
	
	FrameLayout.LayoutParams leftPopupParams, topPopupParams, myPopupParams, rightPopupParams, bottomRightPopupParams, bottomSectionPopupParams;
	LinearLayout bootValueFrame;
	ImageView bootChipImage1, bootChipImage2, bootChipImage3, bootChipImage4, bootChipImage5, bootChipImage6,
	trumpCardImage, spareCardImage, chipA,chipB,hudImageA;
	Button tutorialButton;
	/**
	 * autoPlayEnabled is set by showOpenTrump from hideCardMode. When it is false, refreshHand's
	 * last pass decides every card's tint.
	 */
	boolean cardsDealt, tutorialMode,autoPlayEnabled;
	int tutorialNextStep;
	boolean hideCardMode, animationsEnabled;
	/**
	 * bottomScore counts rounds won by seats 1, 3 or 5 and handsLost counts rounds won by any
	 * other seat. Both are sent as "hc" and checked against 7 in checkWinner.
	 */
	int bottomRightSeat,  bottomSection, bottomScore,handsLost;
	int dealSeat;
	int mySeat, leftSeat, topSeat, rightSeat, callerSeat;
	/**
	 * Each array holds four per-suit counts of tens, with index 0 to 3 for the letters S, F, L, K.
	 * bidValues belongs to the side of seats 1, 3 and 5, and seatBids to the other side.
	 */
	int[] bidValues, seatBids;
	
	/**
	 * cardCodes is matched by index j with cardBackIds, trumpCardImages and altImageIds.
	 * hukamNames is matched with hukamImageIds in the same way.
	 */
	String [] cardCodes,hukamNames;
	int [] altImageIds,cardBackIds, trumpCardImages, hukamImageIds, cardIds;
	/**
	 * Rows are chosen by 13 minus the cards left in hand, so row 0 lays out a full 13-card hand.
	 * Columns are hand positions.
	 */
	int [][] cardRotations,  cardOffsets;
	
	ImageView[] cardViews;
	/**
	 * lastMessage holds the card string from the open-trump message. It is added to handCards when
	 * the caller is this player.
	 */
	String lastMessage;
	
	// Redraws the hand, tints the cards and lifts the card at idx (-1 for none).
	private void refreshHand(int idx) {
		try {
			// The inner loop does not break, so when several codes are contained in one card
			// string, the last matching index in cardCodes decides the image.
			for(int i=0; i<gameState.handCards.size(); i++ ) {
				for (int j = 0; j < cardCodes.length; j++) {
					if (gameState.handCards.get(i).contains(cardCodes[j])) {
						cardViews[i].setImageResource(cardBackIds[j]);
					}
				}
			}

			// "N" marks that no trump is set. Otherwise trump cards are redrawn with the
			// trumpCardImages entry of the same index.
			if (!gameState.trumpSuit.equals("N")) {
				for (int i = 0; i < gameState.handCards.size(); i++) {
					for (int j = 0; j < cardCodes.length; j++) {
						if (gameState.handCards.get(i).contains(gameState.trumpSuit)) {
							if (gameState.handCards.get(i).contains(cardCodes[j])) {
								cardViews[i].setImageResource(trumpCardImages[j]);
							}
						}
					}
				}
			}
			// With a lead suit set, a card off that suit gets highlightColor only when
			// holdsTrump() is true. Every other card gets highlightColor2.
			if (!gameState.leadSuit.equals("N")) {
				for (int i = 0; i < gameState.handCards.size(); i++) {
					if (!gameState.handCards.get(i).contains(gameState.leadSuit)) {
						if (holdsTrump()) cardViews[i].setColorFilter(highlightColor);
						else cardViews[i].setColorFilter(highlightColor2);
					} else cardViews[i].setColorFilter(highlightColor2);
				}
			}
			// When autoPlayEnabled is false this pass runs last and replaces the lead-suit tint:
			// trump cards take highlightColor2 and all others highlightColor.
			if (!autoPlayEnabled) {
				for (int i = 0; i < gameState.handCards.size(); i++) {
					if (gameState.handCards.get(i).contains(gameState.trumpSuit)) cardViews[i].setColorFilter(highlightColor2);
					else  cardViews[i].setColorFilter(highlightColor);
				}
			}
			// Passing -1 keeps the current positions; any other index re-lays every card and then
			// raises that one.
			if (idx != -1) {
				// The lift is 15/720 of the base height, so a base height of 720 lifts the card 15
				// px and a base height of 1080 lifts it 22 px. This local value hides the field of
				// the same name.
				int handOffset = screenInfo.baseHeight * 15 / 720;
				for(int i=0; i<gameState.handCards.size(); i++ ) {
					FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) cardWidth, (int) cardHeight);
					params.leftMargin = cardIds[i];
					// Example: with 10 cards left the row is 3, and a card's top is boardTopMargin
					// plus cardHeight times cardOffsets[3][i] divided by 720.
					params.topMargin = (int) (boardTopMargin + cardHeight * cardOffsets[13 - gameState.handCards.size()][i] / 720.0F);
					cardViews[i].setRotation(cardRotations[13 - gameState.handCards.size()][i]);
					cardViews[i].setLayoutParams(params);

				}

				// The raised card gets its altImageIds image and the same layout with handOffset
				// subtracted from its top. An idx past the end of the hand throws, and the catch
				// below absorbs it.
				for (int j = 0; j < cardCodes.length; j++) {
					if (gameState.handCards.get(idx).contains(cardCodes[j])) {
						cardViews[idx].setImageResource(altImageIds[j]);
						FrameLayout.LayoutParams paramsH = new FrameLayout.LayoutParams((int) cardWidth, (int) cardHeight);
						paramsH.leftMargin = cardIds[idx];
						paramsH.topMargin = (int) (boardTopMargin + cardHeight * cardOffsets[13 - gameState.handCards.size()][idx] / 720.0F - handOffset);
						cardViews[idx].setRotation(cardRotations[13 - gameState.handCards.size()][idx]);
						cardViews[idx].setLayoutParams(paramsH);
					}
				}
			}
		}catch(OutOfMemoryError oom){ oom.printStackTrace(); }catch(Exception e){ e.printStackTrace(); }
	}
	
	// Moves every seat's boot amount to the centre of the table.
	static void collectBootAmounts(Playing2 playing) {
		// All six chips are made visible, and the total label is hidden and cleared, before they
		// move.
		try {
			playing.bootChipImage1.setVisibility(View.VISIBLE);
			playing.bootChipImage2.setVisibility(View.VISIBLE);
			playing.bootChipImage3.setVisibility(View.VISIBLE);
			playing.bootChipImage4.setVisibility(View.VISIBLE);
			playing.bootChipImage5.setVisibility(View.VISIBLE);
			playing.bootChipImage6.setVisibility(View.VISIBLE);
			playing.bootValueFrame.setVisibility(View.INVISIBLE);
			playing.bootValueText.setText("");
			// Each delta is measured from the chip's position, as given by getViewX/getViewY, to
			// the screen centre. Integer division halves the base size, so a base width of 1280
			// gives a target x of 640.
			float dx1 = playing.screenInfo.baseWidth / 2 - playing.getViewX(playing.bootChipImage1);
			float dy1 = playing.screenInfo.baseHeight / 2 - playing.getViewY(playing.bootChipImage1);
			TranslateAnimation move1 = new TranslateAnimation(0.0f, dx1, 0.0f, dy1);
			move1.setDuration(500);
			// Without fill-after, each chip snaps back to its layout position when the 500 ms move
			// ends.
			move1.setFillAfter(false);
			float dx2 = playing.screenInfo.baseWidth / 2 - playing.getViewX(playing.bootChipImage2);
			float dy2 = playing.screenInfo.baseHeight / 2 - playing.getViewY(playing.bootChipImage2);
			TranslateAnimation move2 = new TranslateAnimation(0.0f, dx2, 0.0f, dy2);
			move2.setDuration(500);
			move2.setFillAfter(false);
			float dx3 = playing.screenInfo.baseWidth / 2 - playing.getViewX(playing.bootChipImage3);
			float dy3 = playing.screenInfo.baseHeight / 2 - playing.getViewY(playing.bootChipImage3);
			TranslateAnimation move3 = new TranslateAnimation(0.0f, dx3, 0.0f, dy3);
			move3.setDuration(500);
			move3.setFillAfter(false);
			float dx4 = playing.screenInfo.baseWidth / 2 - playing.getViewX(playing.bootChipImage4);
			float dy4 = playing.screenInfo.baseHeight / 2 - playing.getViewY(playing.bootChipImage4);
			TranslateAnimation move4 = new TranslateAnimation(0.0f, dx4, 0.0f, dy4);
			move4.setDuration(500);
			move4.setFillAfter(false);
			float dx5 = playing.screenInfo.baseWidth / 2 - playing.getViewX(playing.bootChipImage5);
			float dy5 = playing.screenInfo.baseHeight / 2 - playing.getViewY(playing.bootChipImage5);
			TranslateAnimation move5 = new TranslateAnimation(0.0f, dx5, 0.0f, dy5);
			move5.setDuration(500);
			move5.setFillAfter(false);
			float dx6 = playing.screenInfo.baseWidth / 2 - playing.getViewX(playing.bootChipImage6);
			float dy6 = playing.screenInfo.baseHeight / 2 - playing.getViewY(playing.bootChipImage6);
			TranslateAnimation move6 = new TranslateAnimation(0.0f, dx6, 0.0f, dy6);
			move6.setDuration(500);
			move6.setFillAfter(false);
			playing.bootChipImage1.startAnimation(move1);
			playing.bootChipImage2.startAnimation(move2);
			playing.bootChipImage3.startAnimation(move3);
			playing.bootChipImage4.startAnimation(move4);
			playing.bootChipImage5.startAnimation(move5);
			playing.bootChipImage6.startAnimation(move6);
			// BootCollectedTask is posted for 500 ms, the same length as the moves, so it runs as
			// they finish.
			new Handler().postDelayed(new BootCollectedTask(playing), 500);
		} catch (Exception e) { e.printStackTrace(); }
	}
	
	// Adds the tens taken in this round to the winning side's counts and sends the round result.
	static void sendRoundWinner(Playing2 playing, int winner) {
		try {
			JSONObject roundData = new JSONObject();
			roundData.put("w", winner);
			JSONArray mindis;
			// Winners 1, 3 and 5 count for one side; any other winner value, including
			// out-of-range ones, counts for the other side.
			if (winner != 1 && winner != 3 && winner != 5) {
				playing.handsLost++;
				for (int i = 0; i < playing.gameState.tableCards.size(); i++) {
					// Only table cards whose string contains "10" are counted. Each suit letter is
					// tested on its own, so "10S" adds one to index 0, and a string holding two
					// letters adds to both.
					if (playing.gameState.tableCards.get(i).contains("10")) {
						if (playing.gameState.tableCards.get(i).contains("S")) {
							playing.seatBids[0] = playing.seatBids[0] + 1;
						}
						if (playing.gameState.tableCards.get(i).contains("F")) {
							playing.seatBids[1] = playing.seatBids[1] + 1;
						}
						if (playing.gameState.tableCards.get(i).contains("L")) {
							playing.seatBids[2] = playing.seatBids[2] + 1;
						}
						if (playing.gameState.tableCards.get(i).contains("K")) {
							playing.seatBids[3] = playing.seatBids[3] + 1;
						}
					}
				}
				// "hc" carries the side's running count of rounds won, not just this round.
				roundData.put("hc", playing.handsLost);
				mindis = new JSONArray();
				for (int i = 0; i < playing.seatBids.length; i++) {
					mindis.put(playing.seatBids[i]);
				}
			} else {
				playing.bottomScore++;
				for (int i = 0; i < playing.gameState.tableCards.size(); i++) {
					if (playing.gameState.tableCards.get(i).contains("10")) {
						if (playing.gameState.tableCards.get(i).contains("S")) {
							playing.bidValues[0] = playing.bidValues[0] + 1;
						}
						if (playing.gameState.tableCards.get(i).contains("F")) {
							playing.bidValues[1] = playing.bidValues[1] + 1;
						}
						if (playing.gameState.tableCards.get(i).contains("L")) {
							playing.bidValues[2] = playing.bidValues[2] + 1;
						}
						if (playing.gameState.tableCards.get(i).contains("K")) {
							playing.bidValues[3] = playing.bidValues[3] + 1;
						}
					}
				}
				roundData.put("hc", playing.bottomScore);
				mindis = new JSONArray();
				for (int i = 0; i < playing.bidValues.length; i++) {
					mindis.put(playing.bidValues[i]);
				}
			}
			// The message sent has the form {"data":{"w":winner,"hc":count,"m":[four suit
			// counts]}}, and "m" is the winning side's running per-suit totals.
			roundData.put("m", mindis);
			JSONObject message = new JSONObject();
			message.put("data", roundData);
			new StringBuilder("WWWWWWWWWWWW SEND WINNER OF ROUND::: ").append(message.toString());
			playing.sendData(message.toString());
		} catch (Exception e) { e.printStackTrace(); }
	}
	
	// Shows who asked for the trump card and reveals it.
	private void showOpenTrump(String obj) {
		// These flags are set before parsing, so they stay set even when the message below fails
		// to parse.
		cardsDealt = true; 
		CardHelper.hukamOpened = true;
		tutorialFrame.setVisibility(View.GONE);
		try {
			// The message must carry "cseat", "card", "hukam" and "seat" inside "data". A missing
			// key throws and skips the rest of the popup work.
			JSONObject dataObject = new JSONObject(obj).getJSONObject("data");
			callerSeat = dataObject.getInt("cseat");
			lastMessage = dataObject.getString("card");
			gameState.trumpSuit = dataObject.getString("hukam");
			int seat = dataObject.getInt("seat");
			// When the trump string matches no entry in hukamNames, chipB and hudImageA keep their
			// previous images.
			for(int i=0;i<hukamNames.length;i++){
				if (gameState.trumpSuit.equals(hukamNames[i])) {
					chipB.setImageResource(hukamImageIds[i]);
					hudImageA.setImageResource(hukamImageIds[i]);
				}
			}
			hudFrameA.setVisibility(View.INVISIBLE);
			chatBox.setVisibility(View.VISIBLE);
			chatBox.setBackgroundResource(R.drawable.hukum_popup);
			chatBox.setTextColor(Color.parseColor("#1e5068"));
			chatBox.setText("Asked for open Trump Card");
			// The popup is placed by the seat that asked. A seat matching none of these keeps the
			// previous layout.
			if(seat==mySeat)chatBox.setLayoutParams(myPopupParams);
			else if(seat==leftSeat)chatBox.setLayoutParams(leftPopupParams);
			else if(seat==topSeat)chatBox.setLayoutParams(topPopupParams);
			else if(seat==rightSeat)chatBox.setLayoutParams(rightPopupParams);
			else if(seat==bottomSection)chatBox.setLayoutParams(bottomSectionPopupParams);
			else if(seat==bottomRightSeat)chatBox.setLayoutParams(bottomRightPopupParams);
			chatBox.bringToFront();
			tableLayout.invalidate();
			final Handler handler = new Handler();
			  // The popup is hidden again after 1.5 s.
			  handler.postDelayed( new Runnable() {
				  public void run() {
					  try{ chatBox.setVisibility(View.GONE); }catch(Exception e){ e.printStackTrace();}
				  }
			  }, 1500);
		} catch (Exception e) { e.printStackTrace(); }
		soundPlayer.playHukumOpen();
		
		// When animationsEnabled is false, the trump is revealed by the flip path here. Otherwise
		// the else branch below scales the calling seat's panel.
		if(!animationsEnabled){
	 try { 
	    flipCard.setVisibility(View.GONE);
	    trumpCardImage.setVisibility(View.GONE);
		trumpCardImage.setImageResource(R.drawable.back_card);
		chipB.setVisibility(View.VISIBLE);
		// flipAnimator is started here and again in the delayed task 560 ms later.
		flipAnimator.start(); 
		chipA.setVisibility(View.VISIBLE);
		CardHelper.hukamOpened=true;
		c trumpAnimation= new c(chipB);
		trumpAnimation.a();
		final Handler handler = new Handler();
		  handler.postDelayed( new Runnable() {
		  public void run() {
			  runOnUiThread(new Runnable(){
				   public void run(){
					   try{
						  flipAnimator.start();
						  chipA.setVisibility(View.VISIBLE);
						  new StringBuilder("NNNNNN OPEN HUKUM:: ").append(dealSeat);
						  // After the delay, animatePlay runs for the dealing seat only when that
						  // seat is not this player's.
						  if(dealSeat!=mySeat){
							  new StringBuilder("NNNNNN OPEN HUKUM:: SendTransferCard:: ").append(dealSeat);
							  Playing2.animatePlay(Playing2.this, dealSeat);
						  }
					   }catch(Exception e){ e.printStackTrace();  }
				   }
			   });
		   
		  }
		    }, 560);
	
	// hideCardMode turns autoPlayEnabled off, so refreshHand's final tint pass applies to the
	// hand.
	if (hideCardMode) {
		refreshHand(-1);
		autoPlayEnabled=false;
	} else{ 
		autoPlayEnabled=true;
	}
	highlightMatchingCards();
	arrangeHand();
	
	if (tutorialMode) {
		// The frame keeps a 227:146 ratio scaled from a 1280-wide base and is then doubled. At
		// base width 1280 it is 227x146, laid out as 454x292.
		int widthT = (227 * screenInfo.baseWidth) / 1280, heightT = widthT * 146 / 227;
		FrameLayout.LayoutParams frameParamsF = new FrameLayout.LayoutParams(2*widthT, 2*heightT, Gravity.CENTER);
		tutorialFrame.setLayoutParams(frameParamsF);
		tutorialFrame.setVisibility(View.VISIBLE);
		tutorialFrame.setBackgroundResource(R.drawable.tutorial_back_nothing);
		statusText.setVisibility(View.GONE);
		tutorialButton.setVisibility(View.VISIBLE); tutorialButton.setEnabled(true);
		tutorialText.setText("You have to play any Suprem color card as you have called for open Suprem color card.");
		hideCardMode = true;
		// tutorialNextStep=10 and hideCardMode=true prepare the next tutorial step after the trump
		// card is played.
		tutorialNextStep=10;
	}
}catch(Exception e){ e.printStackTrace();}
	}else{
			AnimationSet set ;
			Animation.AnimationListener listener;	

		// The calling seat picks which panel is raised. Each branch builds the same scale, from
		// full size down to cardWidth/panelWidthF by cardHeight/panelHeightF about the centre; for
		// example, 90/180 gives 0.5.
		if(callerSeat==leftSeat){
			set = new AnimationSet(true); 
			float sx = cardWidth/panelWidthF;
			float sy = cardHeight/panelHeightF;
			new StringBuilder("OPEN HUKUM : LEFT ").append(sx).append("  : SY : ").append(sy);
			ScaleAnimation s = new ScaleAnimation(1.0f, sx, 1.0f, sy, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,ScaleAnimation.RELATIVE_TO_SELF, 0.5f);

			s.setDuration(400);
			set.addAnimation(s);
			set.setFillAfter(false);
			handFrame.bringToFront();
			tableLayout.invalidate();
			// Called after the panel is raised so that backMenuFrame ends up above it.
			bringTableLayerToFront();
			// The listener's end callback calls startNextRound for this activity.
			listener = new Animation.AnimationListener(){
				@Override
				public void onAnimationEnd(Animation animation) {
					try
					{
						Playing2.startNextRound(Playing2.this);
					}catch(Exception e){}
				}
				@Override
				public void onAnimationRepeat(Animation animation) {}
				@Override
				public void onAnimationStart(Animation animation) {}
			};
		} else if(callerSeat==bottomRightSeat){
			set = new AnimationSet(true);
			float sx = cardWidth/panelWidthF;
			float sy = cardHeight/panelHeightF;
			ScaleAnimation s = new ScaleAnimation(1.0f, sx, 1.0f, sy, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,ScaleAnimation.RELATIVE_TO_SELF, 0.5f);

			s.setDuration(400);
			set.addAnimation(s);
			set.setFillAfter(false);
			bottomLayout2.bringToFront();
			tableLayout.invalidate();
			bringTableLayerToFront();
			listener = new Animation.AnimationListener(){
				@Override
				public void onAnimationEnd(Animation animation) {
					try
					{
						Playing2.startNextRound(Playing2.this);
					}catch(Exception e){ e.printStackTrace(); }
				}
				@Override
				public void onAnimationRepeat(Animation animation) {}
				@Override
				public void onAnimationStart(Animation animation) {}
			};
		} else if(callerSeat==topSeat){
			set = new AnimationSet(true);
			float sx = cardWidth/panelWidthF;
			float sy = cardHeight/panelHeightF;
			ScaleAnimation s = new ScaleAnimation(1.0f, sx, 1.0f, sy, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,ScaleAnimation.RELATIVE_TO_SELF, 0.5f);

			s.setDuration(400);
			set.addAnimation(s);
			set.setFillAfter(false);
			leftPanelMid.bringToFront();
			tableLayout.invalidate();
			bringTableLayerToFront();
			listener = new Animation.AnimationListener(){
				@Override
				public void onAnimationEnd(Animation animation) {
					Playing2.startNextRound(Playing2.this);
				}
				@Override
				public void onAnimationRepeat(Animation animation) {}
				@Override
				public void onAnimationStart(Animation animation) {}
			};
		} else if(callerSeat==bottomSection){
			set = new AnimationSet(true);
			float sx = cardWidth/panelWidthF;
			float sy = cardHeight/panelHeightF;
			ScaleAnimation s = new ScaleAnimation(1.0f, sx, 1.0f, sy, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,ScaleAnimation.RELATIVE_TO_SELF, 0.5f);

			s.setDuration(400);
			set.addAnimation(s);
			set.setFillAfter(false);
			rightLayout.bringToFront();
			tableLayout.invalidate();
			bringTableLayerToFront();
			listener = new Animation.AnimationListener(){
				@Override
				public void onAnimationEnd(Animation animation) {
					Playing2.startNextRound(Playing2.this);
				}
				@Override
				public void onAnimationRepeat(Animation animation) {}
				@Override
				public void onAnimationStart(Animation animation) {}
			};
		} else if(callerSeat==rightSeat){
			set = new AnimationSet(true);
			float sx = cardWidth/panelWidthF;
			float sy = cardHeight/panelHeightF;
			ScaleAnimation s = new ScaleAnimation(1.0f, sx, 1.0f, sy, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,ScaleAnimation.RELATIVE_TO_SELF, 0.5f);

			s.setDuration(400);
			set.addAnimation(s);
			set.setFillAfter(false);
			bottomLeftFrame.bringToFront();
			tableLayout.invalidate();
			bringTableLayerToFront();
			listener = new Animation.AnimationListener(){
				@Override
				public void onAnimationEnd(Animation animation) {
					try
					{
						Playing2.startNextRound(Playing2.this);
					}catch(Exception e){ e.printStackTrace(); }
				}
				@Override
				public void onAnimationRepeat(Animation animation) {}
				@Override
				public void onAnimationStart(Animation animation) {}
			};
		} else if(callerSeat==mySeat){
			// When this player asked for the trump, the revealed card is added to the hand before
			// the animation set is built.
			gameState.handCards.add(lastMessage);
			set = new AnimationSet(true);
			float sx = cardWidth/panelWidthF;
			float sy = cardHeight/panelHeightF;
			ScaleAnimation s = new ScaleAnimation(1.0f, sx, 1.0f, sy, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,ScaleAnimation.RELATIVE_TO_SELF, 0.5f);

			s.setDuration(400);
			set.addAnimation(s);
			set.setFillAfter(false);
			bottomFrame.bringToFront();
			tableLayout.invalidate();
			bringTableLayerToFront();
			set.setAnimationListener(new Animation.AnimationListener(){
				@Override
				public void onAnimationEnd(Animation animation) {
					try
					{Playing2.startNextRound(Playing2.this);
					}catch(Exception e){ e.printStackTrace(); }
				}
				@Override
				public void onAnimationRepeat(Animation animation) {}
				@Override
				public void onAnimationStart(Animation animation) {}
			});
			// Returns early because the listener is already attached in this branch. A caller seat
			// matching no branch returns without building any animation.
			return;
		}else{
			return;
		}
		// The listener from the matching seat branch is attached here.
		set.setAnimationListener(listener);
		}
	}
	
	/**
	 * Returns true when the side of seats 1, 3 and 5 has won. Returns false both when the other
	 * side has won and when nobody has yet. mindiCount changes only when a side has won.
	 */
	final boolean checkWinner() {
	    // Sum the tens taken by each side
	    int totalBids = 0, totalTricks = 0;
	
	    try {
	    for (int i = 0; i < bidValues.length; i++) {
	        totalBids += bidValues[i];
	    }
	    // Holding strictly more tens than handSize wins outright. With handSize 2, a total of 3
	    // returns true at once.
	    if (totalBids > handSize) {
	        mindiCount = totalBids;
	        return true;
	    }
	
	    for (int i = 0; i < seatBids.length; i++) {
	        totalTricks += seatBids[i];
	    }
	    if (totalTricks > handSize) {
	        mindiCount = totalTricks;
	        return false;
	    }
	
	    // Exactly handSize tens wins only with at least 7 rounds taken. With handSize 2, totalBids
	    // 2 and bottomScore 7, the result is true, but bottomScore 6 gives no result.
	    if (totalBids >= handSize && bottomScore >=7) {
	        mindiCount = totalBids;
	        return true;
	    } else if (totalTricks >= handSize && handsLost >= 7) {
	        mindiCount = totalTricks;
	        return false;
	    }
	    }catch(Exception e){ e.printStackTrace(); }
	    // With no decision, or after an exception, the result is false and mindiCount keeps its
	    // old value.
	    return false; 
	}
	
	/**
	 * Raises backMenuFrame above whatever panel was just brought forward; any exception is
	 * ignored.
	 */
	private void bringTableLayerToFront() {
		try {
			backMenuFrame.bringToFront();
			tableLayout.invalidate();
		} catch (Exception e) {
		}
	}
}
