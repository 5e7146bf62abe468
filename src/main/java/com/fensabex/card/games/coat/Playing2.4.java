/*
 * Ends one hand of a partnership card game. handleRoundData reads the server's result: the winning
 * seat, the new per-slot won counts and the hand count. It clears the trick state in gameState,
 * flies the six table cards to the winning team's pile, and then clears the table. Timed steps
 * follow in a fixed order: a slide animation at 300 ms, counter and sound updates at 600 ms, and
 * then a tutorial prompt or the next turn. The counters' on-screen text holds the previous totals
 * that each step compares against. removeFirstMatch drops one card from a hand list.
 */
package com.fensabex.card.games.coat;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.view.anim.CardAdapter;
import com.fensabex.card.games.database.CardHelper;
import com.utils.GameConfig;
import com.utils.PreferenceManager;
import com.utils.SoundPlayer;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each method here runs its delayed steps through Handler posts on the main looper, wrapped in
 * runOnUiThread. Every step first checks isFinishing() so it does nothing once the activity is
 * closing.
 */
public class Playing2 extends Activity implements View.OnClickListener {

	/**
	 * These views, with bottomCard and bottomHukamImage, are the six table cards that
	 * handleRoundData animates toward a pile and that resetTable clears afterward.
	 */
	ImageView cardImageH, cardImageG, cardImageJ, cardImageF;
	ImageView cardImageR, cardViews[];
	/**
	 * animatedCard is the single view for every slide animation, so one hand shows at most one
	 * slide no matter how many slots changed.
	 */
	ImageView bottomCard, bottomHukamImage, animatedCard;
	TextView bottomTitleText;
	FrameLayout handFrame, tableLayout, tableLayout2, bottomLayout;

	int bottomRightHandSize, lastSeat, dealtSlotE, dealtSlotA;
	/**
	 * These arrays are indexed by the same slot i as the "m" array from the server, so each one
	 * must have at least as many entries as the server sends.
	 */
	FrameLayout deckRedCardFrames[], deckGreenCardFrames[],
			deckGreenWinnerCardFrames[];
	ImageView deckRedCards[], deckGreenCards[];
	FrameLayout bottomLeftBox, bidLayouts[];
	TextView bidLabels[];
	/**
	 * The texts of cardCountLabels (own team) and deckGreenCounters (other team) hold the last
	 * known integer totals per slot. handleRoundData parses them and compares them with the new
	 * values.
	 */
	TextView cardCountLabels[], deckGreenCounters[],
			deckGreenWinnerCounters[], dealerLabel, deckGreenHathCounter,
			deckRedHathWinnerCounter;

	GameConfig screenInfo;
	public static Handler gameHandler;
	CardHelper gameState;

	/**
	 * highlightColor2 is applied as a color filter to the deck card images of any slot whose total
	 * changed.
	 */
	int highlightColor2, currentSeat;
	boolean cardsDealt, roundActive, handOver, hideCardMode;
	TranslateAnimation slideAnimationI, slideAnimationJ, slideAnimationH,
			slideAnimationG, slideK, slideL;

	/**
	 * mySeat, topSeat and bottomSection form the player's team, and leftSeat, bottomRightSeat and
	 * rightSeat form the other team. Every branch in handleRoundData tests the winner against
	 * these two groups.
	 */
	int bottomRightSeat, topSeat, rightSeat, bottomSection, leftSeat, mySeat;
	int dealRound;
	public int cardCount, dealerIndex, hukamSeat, bidIndexA, authSeat;
	/**
	 * animDuration is both the length of the collection flight and the delay before resetTable, so
	 * the table is cleared just as the cards arrive.
	 */
	long animDuration;
	boolean animationsEnabled;
	boolean tutorialMode;
	/**
	 * tutorialStep goes up by one for each handled hand, and the tutorial prompts key on its
	 * value.
	 */
	int tutorialStep, tutorialNextStep;
	FrameLayout tutorialFrame;
	Button tutorialButton;
	TextView tutorialText;
	SoundPlayer soundPlayer;

	/**
	 * Takes the JSON text of a finished hand, shaped as {"data":{"w":seat,"m":[counts],"hc":n}},
	 * and drives the whole end-of-hand sequence. The result is shown only through views and
	 * delayed posts; nothing is returned.
	 */
	private void handleRoundData(final String data) 
	{
		// Incremented before anything else, so the tutorial branch at the end sees the count that
		// includes this hand.
		tutorialStep++;
		// The per-trick state is reset before the JSON is parsed. If parsing then fails, the trick
		// is still cleared, and only the animations and counter updates are skipped.
		gameState.turnIndex = 0;
		gameState.currentTrick.clear();
		cardsDealt = false;
		roundActive = true;
		hideCardMode = false;
		handOver = false;
		gameState.statusCode = "N";
		// An empty string marks a seat as having no card on the table for the next trick.
		gameState.seatOneCard = "";
		gameState.seatTwoCard = "";
		gameState.seatFiveCard = "";
		gameState.seatThreeCard = "";
		gameState.seatFourCard = "";
		gameState.seatSixCard = "";
		CardHelper.roundFlag = false;

		if (!tutorialMode)
		updatePlayerFlags();
		try {
			// A missing "data", "w", "m" or "hc" key throws here. The outer catch then stops the
			// whole method, and none of the delayed steps are scheduled.
			JSONObject pObj = new JSONObject(data).getJSONObject("data");
			final int winnerSeat = pObj.getInt("w");
			JSONArray mArray = pObj.getJSONArray("m");
			final int handCount = pObj.getInt("hc");
			if(BuildConfig.DEBUG)
			System.out.println("collect all card-------" + pObj.toString());
			// Seat 0 is passed while the cards are collected. The real turn index is shown later,
			// 1000 ms on, when the round is not over.
			showTurnHighlight(0);
			
			if(animationsEnabled)
			{
				currentSeat = -1;
				gameState.turnIndex = 0;
				
				// A winner outside the player's team sends the cards to bottomLayout, and a winner
				// in the player's team sends them to bottomLeftBox in the else branch.
				if (winnerSeat != mySeat && winnerSeat != topSeat && winnerSeat != bottomSection)
				{
					// cards fly to the pile of the team that is not on the player's side
					if (winnerSeat == leftSeat || winnerSeat == bottomRightSeat || winnerSeat == rightSeat)
					{
						// Each card turns by its own angle (180, 135, 45, none, -135, -45) as it
						// moves, so the cards fan in. The rotation starts 50 ms late and lasts
						// animDuration-50, so it ends with the move. For example, with
						// animDuration 500 it runs from 50 to 500 ms.
						AnimationSet r = new AnimationSet(true); 
					    RotateAnimation r1 = new RotateAnimation(0,180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f); 
					    r1.setStartOffset(50); 
					    r1.setDuration(animDuration-50); 
					    r.addAnimation(r1); 
					    // The offset is the target's absolute position minus the card's, so the
					    // card's top-left corner lands on the pile's top-left corner. For example,
					    // a pile at left 100 and a card at left 400 give topx = -300.
					    float topx = getAbsoluteLeft(bottomLayout)
								- getAbsoluteLeft(bottomCard);
						float topy = getAbsoluteTop(bottomLayout)
								- getAbsoluteTop(bottomCard);
						Animation leftToBall = new TranslateAnimation(0, topx, 0, topy);
						leftToBall.setDuration(animDuration);
						r.addAnimation(leftToBall);
						// With fill-after off, the card jumps back to its place when the animation
						// ends. resetTable, posted for the same moment, is what removes it from
						// view.
						r.setFillAfter(false); 	
						
						AnimationSet r4 = new AnimationSet(true); 
					    RotateAnimation r5 = new RotateAnimation(0,135, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f); 
					    r5.setStartOffset(50); 
					    r5.setDuration(animDuration-50); 
					    r4.addAnimation(r5); 
					    float topx6 = getAbsoluteLeft(bottomLayout)
								- getAbsoluteLeft(cardImageH);
						float topy6 = getAbsoluteTop(bottomLayout)
								- getAbsoluteTop(cardImageH);
						Animation leftToBall6 = new TranslateAnimation(0, topx6, 0, topy6);
						leftToBall6.setDuration(animDuration);
						r4.addAnimation(leftToBall6);
						r4.setFillAfter(false); 
						
						
						AnimationSet r6 = new AnimationSet(true); 
					    RotateAnimation r7 = new RotateAnimation(0,45, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f); 
					    r7.setStartOffset(50); 
					    r7.setDuration(animDuration-50); 
					    r6.addAnimation(r7); 
					    float topx7 = getAbsoluteLeft(bottomLayout)
								- getAbsoluteLeft(cardImageJ);
						float topy7 = getAbsoluteTop(bottomLayout)
								- getAbsoluteTop(cardImageJ);
						Animation leftToBall7 = new TranslateAnimation(0, topx7, 0, topy7);
						leftToBall7.setDuration(animDuration);
						r6.addAnimation(leftToBall7);
						r6.setFillAfter(false);
						
						// This card only moves and does not rotate, unlike the other five.
						float topxf = getAbsoluteLeft(bottomLayout)
								- getAbsoluteLeft(cardImageF);
						float topyf = getAbsoluteTop(bottomLayout)
								- getAbsoluteTop(cardImageF);
						AnimationSet r2 = new AnimationSet(true); 
						Animation v = new TranslateAnimation(0, topxf, 0, topyf);
				        v.setDuration(animDuration);
				        v.setFillAfter(false);
						r2.addAnimation(v);
						
						AnimationSet r8 = new AnimationSet(true); 
					    RotateAnimation r9 = new RotateAnimation(0,-135, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f); 
					    r9.setStartOffset(50); 
					    r9.setDuration(animDuration-50); 
					    r8.addAnimation(r9); 
					    float topx2 = getAbsoluteLeft(bottomLayout)
								- getAbsoluteLeft(cardImageG);
						float topy2 = getAbsoluteTop(bottomLayout)
								- getAbsoluteTop(cardImageG);
						Animation leftToBall2 = new TranslateAnimation(0, topx2, 0, topy2);
						leftToBall2.setDuration(animDuration);
						r8.addAnimation(leftToBall2);
						r8.setFillAfter(false);
						
						AnimationSet r10 = new AnimationSet(true); 
					    RotateAnimation r11 = new RotateAnimation(0,-45, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f); 
					    r11.setStartOffset(50); 
					    r11.setDuration(animDuration-50); 
					    r10.addAnimation(r11); 
					    float topx8 = getAbsoluteLeft(bottomLayout)
								- getAbsoluteLeft(bottomHukamImage);
						float topy8 = getAbsoluteTop(bottomLayout)
								- getAbsoluteTop(bottomHukamImage);
						Animation leftToBall8 = new TranslateAnimation(0, topx8, 0, topy8);
						leftToBall8.setDuration(animDuration);
						r10.addAnimation(leftToBall8);
						r10.setFillAfter(false);
						
						// All six animations start in the same frame and share animDuration, so
						// they land together.
						bottomCard.startAnimation(r);
						cardImageH.startAnimation(r4);
						cardImageJ.startAnimation(r6);
						cardImageF.startAnimation(r2);
						cardImageG.startAnimation(r8);
						bottomHukamImage.startAnimation(r10);
						// resetTable is delayed by exactly animDuration so the table empties just
						// as the flights end.
						Handler queueHandler = new Handler();
						queueHandler.postDelayed(new Runnable() {

							@Override
							public void run() {
								resetTable();
							}
						}, animDuration);
					}
				}
				
				else
				{

					// This is the same six-card flight as the other branch, but aimed at
					// bottomLeftBox, the pile for the player's team.
					AnimationSet r = new AnimationSet(true); 
				    RotateAnimation r1 = new RotateAnimation(0,180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f); 
				    r1.setStartOffset(50); 
				    r1.setDuration(animDuration-50); 
				    r.addAnimation(r1); 
				    float topx = getAbsoluteLeft(bottomLeftBox)
							- getAbsoluteLeft(bottomCard);
					float topy = getAbsoluteTop(bottomLeftBox)
							- getAbsoluteTop(bottomCard);
					if(BuildConfig.DEBUG)
					System.out.println("aaaaaaa topx"+topx+"  topY"+topy);
					Animation leftToBall = new TranslateAnimation(0, topx, 0, topy);
					leftToBall.setDuration(animDuration);
					r.addAnimation(leftToBall);
					r.setFillAfter(false); 
					
					AnimationSet r4 = new AnimationSet(true); 
				    RotateAnimation r5 = new RotateAnimation(0,135, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f); 
				    r5.setStartOffset(50); 
				    r5.setDuration(animDuration-50); 
				    r4.addAnimation(r5); 
				    float topx6 = getAbsoluteLeft(bottomLeftBox)
							- getAbsoluteLeft(cardImageH);
					float topy6 = getAbsoluteTop(bottomLeftBox)
							- getAbsoluteTop(cardImageH);
					Animation leftToBall6 = new TranslateAnimation(0, topx6, 0, topy6);
					leftToBall6.setDuration(animDuration);
					r4.addAnimation(leftToBall6);
					r4.setFillAfter(false); 
					
					
					AnimationSet r6 = new AnimationSet(true); 
				    RotateAnimation r7 = new RotateAnimation(0,45, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f); 
				    r7.setStartOffset(50); 
				    r7.setDuration(animDuration-50); 
				    r6.addAnimation(r7); 
				    float topx7 = getAbsoluteLeft(bottomLeftBox)
							- getAbsoluteLeft(cardImageJ);
					float topy7 = getAbsoluteTop(bottomLeftBox)
							- getAbsoluteTop(cardImageJ);
					Animation leftToBall7 = new TranslateAnimation(0, topx7, 0, topy7);
					leftToBall7.setDuration(animDuration);
					r6.addAnimation(leftToBall7);
					r6.setFillAfter(false);
					
					float topxf = getAbsoluteLeft(bottomLeftBox)
							- getAbsoluteLeft(cardImageF);
					float topyf = getAbsoluteTop(bottomLeftBox)
							- getAbsoluteTop(cardImageF);
					AnimationSet r2 = new AnimationSet(true); 
					Animation v = new TranslateAnimation(0, topxf, 0, topyf);
			        v.setDuration(animDuration);
					r2.addAnimation(v);
					v.setFillAfter(false);
					
					AnimationSet r8 = new AnimationSet(true); 
				    RotateAnimation r9 = new RotateAnimation(0,-135, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f); 
				    r9.setStartOffset(50); 
				    r9.setDuration(animDuration-50); 
				    r8.addAnimation(r9); 
				    float topx2 = getAbsoluteLeft(bottomLeftBox)
							- getAbsoluteLeft(cardImageG);
					float topy2 = getAbsoluteTop(bottomLeftBox)
							- getAbsoluteTop(cardImageG);
					Animation leftToBall2 = new TranslateAnimation(0, topx2, 0, topy2);
					leftToBall2.setDuration(animDuration);
					r8.addAnimation(leftToBall2);
					r8.setFillAfter(false);
					
					AnimationSet r10 = new AnimationSet(true); 
				    RotateAnimation r11 = new RotateAnimation(0,-45, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f); 
				    r11.setStartOffset(50); 
				    r11.setDuration(animDuration-50); 
				    r10.addAnimation(r11); 
				    float topx8 = getAbsoluteLeft(bottomLeftBox)
							- getAbsoluteLeft(bottomHukamImage);
					float topy8 = getAbsoluteTop(bottomLeftBox)
							- getAbsoluteTop(bottomHukamImage);
					Animation leftToBall8 = new TranslateAnimation(0, topx8, 0, topy8);
					leftToBall8.setDuration(animDuration);
					r10.addAnimation(leftToBall8);
					r10.setFillAfter(false);
					
					bottomCard.startAnimation(r);
					cardImageH.startAnimation(r4);
					cardImageJ.startAnimation(r6);
					cardImageF.startAnimation(r2);
					cardImageG.startAnimation(r8);
					bottomHukamImage.startAnimation(r10);
					Handler queueHandler = new Handler();
					queueHandler.postDelayed(new Runnable() {

						@Override
						public void run() {
							resetTable();
						}
					}, animDuration);
				}
			}
			else
			{
				// Without animations the table is cleared at once, and the delayed counter updates
				// below still run.
				resetTable();
			}
			soundPlayer.playHathComing();
			// The counts are copied into a final list so the delayed runnables can read them after
			// this method returns.
			final ArrayList<Integer> values = new ArrayList<Integer>();
			for (int i = 0; i < mArray.length(); i++) {
				values.add(mArray.getInt(i));
			}
			
			Handler reverseCard = new Handler();
			// This step runs at 300 ms, before the 600 ms step rewrites the counter texts. The
			// comparison here depends on the labels still holding the old totals; if the order
			// were swapped, no slot would look changed and no slide would play.
			reverseCard.postDelayed(new Runnable() {

				@Override
				public void run() {

					runOnUiThread(new Runnable() {

						@Override
						public void run() {

							try {
								// The slide is purely visual, so it is skipped when animations are
								// off. The counter updates at 600 ms are not skipped.
								if (isFinishing() || !animationsEnabled) {
									return;
								}
								
								for (int i = 0; i < values.size(); i++) {
									if (winnerSeat == mySeat
											|| winnerSeat == topSeat
											|| winnerSeat == bottomSection) {
										// If a label's text is not an integer, parseInt throws.
										// The outer catch then ends the loop for the remaining
										// slots.
										int WonCount = Integer
												.parseInt(cardCountLabels[i]
														.getText().toString());
										// The boxed Integer is unboxed here, so the values are
										// compared as numbers.
										if (values.get(i) != WonCount) {
											// The slide is chosen by the winning seat, not by the
											// slot. Each changed slot restarts the same animation
											// on animatedCard.
											try {
												if (winnerSeat == mySeat) {
													animatedCard.setVisibility(View.VISIBLE);
													animatedCard
															.startAnimation(slideAnimationI);
												} else if (winnerSeat == topSeat) {
													animatedCard.setVisibility(View.VISIBLE);
													animatedCard
															.startAnimation(slideK);
												} else if (winnerSeat == bottomSection) {
													animatedCard.setVisibility(View.VISIBLE);
													animatedCard
															.startAnimation(slideL);
												}
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
									} else if (winnerSeat == leftSeat
											|| winnerSeat == bottomRightSeat
											|| winnerSeat == rightSeat) {

										int WonCount = Integer
												.parseInt(deckGreenCounters[i]
														.getText().toString());
										if (values.get(i) != WonCount) {
											try {
												if (winnerSeat == leftSeat) {
													animatedCard.setVisibility(View.VISIBLE);
													animatedCard
															.startAnimation(slideAnimationG);
												} else if (winnerSeat == bottomRightSeat) {
													animatedCard.setVisibility(View.VISIBLE);
													animatedCard
															.startAnimation(slideAnimationJ);
												} else if (winnerSeat == rightSeat) {
													animatedCard.setVisibility(View.VISIBLE);
													animatedCard
															.startAnimation(slideAnimationH);
												}
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
				}
			}, 300);

			Handler queueHandler = new Handler();
			// This step runs at 600 ms and writes the new totals. It runs even when animations are
			// disabled.
			queueHandler.postDelayed(new Runnable() {

				@Override
				public void run() {

					runOnUiThread(new Runnable() {
						@Override
						public void run() {

							try {
								if (isFinishing()) {
									return;
								}
								
								if (winnerSeat == mySeat
										|| winnerSeat == topSeat
										|| winnerSeat == bottomSection) {
									// The hand count goes to two labels for the player's team, and
									// only dealerLabel gets the pulse animation.
									dealerLabel
											.setText(handCount + "");
									deckRedHathWinnerCounter
											.setText(handCount + "");


									new CardAdapter(dealerLabel).animate();
									
									for (int i = 0; i < values.size(); i++) {
										int WonCount = Integer
												.parseInt(cardCountLabels[i]
														.getText().toString());
										// Only slots whose total changed are updated. For example,
										// with old labels 2,0,1 and "m" = 2,1,1, only slot 1 is
										// rewritten, highlighted and given a sound.
										if (values.get(i) != WonCount) {
											SoundPlayer player = soundPlayer;
											try {
												// The sound plays only when SoundPlayer reports
												// ready and sound is enabled in preferences. A
												// failure here is caught so that the label updates
												// below still run.
												if (SoundPlayer.isReady() && PreferenceManager.isSoundEnabled()) {
													player.soundPool.play(player.winSound, player.volume, player.volume, 1, 0, 1.0f);
												}
											} catch (Exception e) {
												e.printStackTrace();
											}
											// The frame and the bid box for this slot are made
											// visible the first time it gets a nonzero change.
											deckRedCardFrames[i].setVisibility(View.VISIBLE);
											cardCountLabels[i].setText(values.get(i)
													+ "");
											bidLayouts[i].setVisibility(View.VISIBLE);
											bidLabels[i].setText(values.get(i)
													+ "");
											deckRedCards[i]
													.setColorFilter(highlightColor2);
											
											new CardAdapter(cardCountLabels[i]).animate();
											
										}
									}
								}

								else {
									// For the other team, the hand count goes to
									// deckGreenHathCounter and bottomTitleText, and the loss sound
									// is used.
									deckGreenHathCounter
											.setText(handCount + "");
									bottomTitleText.setText(handCount + "");

									new CardAdapter(deckGreenHathCounter).animate();
									for (int i = 0; i < values.size(); i++) {
										int WonCount = Integer
												.parseInt(deckGreenCounters[i]
														.getText().toString());
										if (values.get(i) != WonCount) {
											SoundPlayer player = soundPlayer;
											try {
												if (SoundPlayer.isReady() && PreferenceManager.isSoundEnabled()) {
													player.soundPool.play(player.lossSound, player.volume, player.volume, 1, 0, 1.0f);
												}
											} catch (Exception e) {
												e.printStackTrace();
											}
											deckGreenCardFrames[i]
													.setVisibility(View.VISIBLE);
											deckGreenCounters[i].setText(values
													.get(i) + "");
											// The other team's totals are mirrored into a second
											// set of frames and counters,
											// deckGreenWinnerCardFrames and
											// deckGreenWinnerCounters.
											deckGreenWinnerCardFrames[i].setVisibility(View.VISIBLE);
											deckGreenWinnerCounters[i].setText(values
													.get(i) + "");

											deckGreenCards[i]
													.setColorFilter(highlightColor2);
											new CardAdapter(deckGreenCounters[i]).animate();
										}
									}
								}

							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
				}

			}, 600);
			// In tutorial mode, the turn and round-over handling below is replaced by a prompt
			// that appears at 1300 ms, after all the counter updates.
			if (tutorialMode) {
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							try {
								if (isFinishing()) {
									return;
								}
								
								// tutorialStep is compared after this call's increment. Steps 1, 2
								// and 4 each show a prompt, and any other value shows nothing.
								if (tutorialStep == 1) {
									// The frame is scaled from a 227 by 146 design size on a
									// 1280-wide base, then doubled. For example, a baseWidth of
									// 1920 gives ww = 435840/1280 = 340 and hh = 49640/227 = 218
									// with integer division, so the frame is 680 by 436.
									int ww = screenInfo.baseWidth * 227 / 1280;
									int hh = (ww * 146) / 227;
							FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
									ww * 2, hh * 2, Gravity.CENTER);
									tutorialFrame.setLayoutParams(params);
									tutorialFrame.setVisibility(View.VISIBLE);
									tutorialFrame
									.setBackgroundResource(R.drawable.tutorial_back_nothing);
									tutorialButton.setVisibility(View.VISIBLE);
									tutorialButton.setEnabled(true);
									tutorialText
									.setText("Keep your eyes on MINDI. Always try to win Hands with MINDI. Opponent team gets their first MINDI.");
									// The next tutorial step is recorded along with the prompt,
									// and the enabled button stays visible with it.
									tutorialNextStep = 3;

								} else if (tutorialStep == 2) {
									int ww = screenInfo.baseWidth * 227 / 1280;
									int hh = (ww * 146) / 227;
							FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
									ww * 2, hh * 2, Gravity.CENTER);
									tutorialFrame.setLayoutParams(params);
									tutorialFrame.setVisibility(View.VISIBLE);
									tutorialFrame
									.setBackgroundResource(R.drawable.tutorial_back_nothing);
									tutorialButton.setVisibility(View.VISIBLE);
									tutorialButton.setEnabled(true);
									tutorialText
									.setText("Congratulation! You have won your first MINDI.");
									tutorialNextStep = 9;
								} else if (tutorialStep == 4) {
									int ww = screenInfo.baseWidth * 227 / 1280;
									int hh = (ww * 146) / 227;
							FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
									ww * 2, hh * 2, Gravity.CENTER);
									tutorialFrame.setLayoutParams(params);
									tutorialFrame.setVisibility(View.VISIBLE);
									tutorialFrame
									.setBackgroundResource(R.drawable.tutorial_back_nothing);
									tutorialButton.setVisibility(View.VISIBLE);
									tutorialButton.setEnabled(true);
									tutorialText
									.setText("In case of Katte HUKAM, you will be able to declare HUKAM of your choice when you're out of current suite being played.");
									tutorialNextStep = 12;
								}
							} catch (Exception e1) {
							}
						}
					});
				}
			}, 1300);
			} else {
				// When the round is over, the player flags are refreshed after 2000 ms. Otherwise
				// the turn highlight moves to gameState.turnIndex after 1000 ms.
				if (isRoundOver()) {

					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									try {
										if (isFinishing()) {
											return;
										}
										
										updatePlayerFlags();
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});
							
						}
					}, 2000);
				} else {
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									try {
										if (isFinishing()) {
											return;
										}
										
										// turnIndex is read when this step runs, not when it was
										// posted, so any change made within the 1000 ms is what
										// gets shown.
										showTurnHighlight(gameState.turnIndex);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});
							
						}
					}, 1000);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Removes only the first element equal to card; any duplicates stay in the list. If there is
	 * no match, the list is left unchanged. A null card throws, because equals is called on it.
	 */
	private static void removeFirstMatch(final String card,
			final ArrayList<String> cardsInHand) {

		for (int i = 0; i < cardsInHand.size(); i++) {
			final String current = cardsInHand.get(i);
			if (card.equals(current)) {
				// The method returns right after removing, so the index shift caused by the
				// removal never affects the loop.
				cardsInHand.remove(i);
				return;
			}
		}
	}

}
