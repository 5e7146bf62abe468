/*
 * Shows a centred tutorial box with text and an enabled Next button for tutorialCount 1, 2 or 4,
 * and records the step to go to next. Any other count leaves the box as it was, except that it is
 * still raised above the table. The work runs on the UI thread and is skipped once the activity is
 * finishing.
 */
package com.fensabex.card.games.coat;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The tutorial's prompt after its first, second and fourth trick, with the step its Next button
 * leads to.
 */
final class TutorialStepShower implements Runnable{
	final Playing playing;

	TutorialStepShower(Playing playing){
		this.playing=playing;
	}

	public final void run(){
		playing.runOnUiThread(new Runnable(){
			public final void run(){
				try{
					if(!playing.isFinishing()){
						// above the cards still on the table
						playing.tutorialFrame.bringToFront();
						// box size is scaled from a 1280-wide reference layout
						if(playing.tutorialCount==1){
							// Integer maths, so the size rounds down: baseWidth 1280 gives x 227
							// and y 146, a 454 by 292 box; baseWidth 640 gives x 113 and y 72, a
							// 226 by 144 box.
							int x=227*playing.screenMetrics.baseWidth/1280;
							int y=146*x/227;
							FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(x*2, y*2, Gravity.CENTER);
							playing.tutorialFrame.setLayoutParams(params);
							playing.tutorialFrame.setVisibility(View.VISIBLE);
							playing.tutorialFrame.setBackgroundResource(R.drawable.tutorial_back_nothing);
							playing.tutorialNextButton.setVisibility(View.VISIBLE);
							playing.tutorialNextButton.setEnabled(true);
							playing.tutorialText.setText("Keep your eyes on MINDI. Always try to win Hands with MINDI. Opponent team gets their first MINDI.");
							// This value is what the Next button's handler will read; count 1
							// leads to step 3.
							playing.tutorialStep=3;
						}
						else if(playing.tutorialCount==2){
							int x=227*playing.screenMetrics.baseWidth/1280;
							int y=146*x/227;
							FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(x*2, y*2, Gravity.CENTER);
							playing.tutorialFrame.setLayoutParams(params);
							playing.tutorialFrame.setVisibility(View.VISIBLE);
							playing.tutorialFrame.setBackgroundResource(R.drawable.tutorial_back_nothing);
							playing.tutorialNextButton.setVisibility(View.VISIBLE);
							playing.tutorialNextButton.setEnabled(true);
							playing.tutorialText.setText("Congratulation! You have won your first MINDI.");
							// Count 2 leads to step 9, past the steps in between.
							playing.tutorialStep=9;
						}
						else if(playing.tutorialCount==4){
							int x=227*playing.screenMetrics.baseWidth/1280;
							int y=146*x/227;
							FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(x*2, y*2, Gravity.CENTER);
							playing.tutorialFrame.setLayoutParams(params);
							playing.tutorialFrame.setVisibility(View.VISIBLE);
							playing.tutorialFrame.setBackgroundResource(R.drawable.tutorial_back_nothing);
							playing.tutorialNextButton.setVisibility(View.VISIBLE);
							playing.tutorialNextButton.setEnabled(true);
							playing.tutorialText.setText("In case of Katte HUKAM, you will be able to declare HUKAM of your choice when you're out of current suite being played.");
							// Count 4 leads to step 12; the same box size and background are used
							// for all three prompts.
							playing.tutorialStep=12;
						}
					}
				}catch(Exception e){}
			}
		});
	}
}
