/*
 * Card-table game screen that keeps references to the table's views, animations and player data in
 * fields shared across its lifecycle callbacks. Pausing and resuming switch the animationsEnabled
 * flag, and resuming also redraws the chip count on actionButton. Stopping asks the activity to
 * trim memory. Destroying clears the static handler, stops view animations, detaches drawables and
 * nulls the animation and data fields before requesting garbage collection and a full memory trim.
 */
package com.fensabex.card.games.coat;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.utils.CircularImageView;
import com.utils.FlipImageView;
import com.utils.PreferenceManager;
import com.utils.StaggeredTranslator;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Receives view clicks as the OnClickListener it implements; the fields below are filled outside
 * the lifecycle methods shown, which read them and then null or clear them in onDestroy.
 */
public class Playing2 extends Activity implements View.OnClickListener {

	/**
	 * Only the lifecycle callbacks change this flag: false from onPause onward, true from onResume
	 * onward, so it is true only while the screen is in the foreground.
	 */
	boolean animationsEnabled;

	/**
	 * Static, so it is shared by every instance of this screen and outlives any one of them;
	 * onDestroy sets it to null, so any code that reads it after that gets null.
	 */
	public static Handler gameHandler;


	/* Animations */
	TranslateAnimation slideAnimationG, slideAnimationH, slideAnimationI, slideAnimationJ;
	StaggeredTranslator dealAnimation;
	Animation dismissAnimation, waitAnimation, endAnimation;

	CircularImageView avatar1, avatar2, avatar3, avatar4, avatar5, avatar6;
	ImageView badgeA, badgeB, badgeE, badgeC, badgeD, badgeF;
	ImageView emblemA, emblemB, emblemC;

	ImageView animatedCard;

	ImageView hudImageA;

	FlipImageView flipCard;

	ImageView closeMenu;
	Button actionButton, tutorialButton, exitButton;

	TextView dealerLabel, chatBox, bottomTitleText, infoLabel;

	TextView deckGreenHathCounter, deckRedHathWinnerCounter;

	/* FrameLayout section */
	FrameLayout tableLayout, deckRedHathFrame, deckGreenHathFrame, deckRedHathWinnerFrame, bottomFramePanel, backMenuFrame,
	tutorialFrame, hudFrameA;

	ImageView cardImageJ, cardImageR, cardImageN, cardImageV, hukamImage, cardImageF, cardImageP, cardImageQ,
	cardImageT, cardImageS, cardImageU, cardImageW, cardImageM;
	ObjectAnimator flipAnimator;

	ImageView leftUserBootAmount2, rightUserBootAmount2, bottomUserBootAmount;

	ImageView handImageAx, handImageAy, handImageAz;

	/* All Animation Cards section */
	ImageView animCardBottom, animCardLeft, animCardTop, animCardRight,
	animCardRightTop, animCardLeftTop;

	/* LinearLayout Panels section */
	LinearLayout bottomPanel, bottomLeftRow, deckRedWinnerLinear, bottomRightRow,
	bootValueFrame;

	ImageView cardImageH, bottomRightCardView, bottomCardView, bottomCard, bottomCardTurn,
	cornerImage, chipA, chipB, bootIcon, helpArrow, backButton, chipsBuyIcon;

	/**
	 * Key–value settings for the current game; onDestroy sets this to null.
	 */
	HashMap<String, String> gameSettings;
	/**
	 * One map of string values per player; onDestroy sets this to null.
	 */
	ArrayList<HashMap<String, String>> playerList;

	/**
	 * Several onDestroy loops are bounded by one array but also index a parallel array. For
	 * example, deckRedCards.length also bounds deckGreenCards, cardCountLabels and
	 * deckGreenCounters, so each parallel array must be at least as long as the array that sets
	 * its bound.
	 */
	ImageView[] coinImages;
	ImageView[] cardViews;
	ImageView[] deckRedCards;
	ImageView[] deckGreenCards;
	TextView[] cardCountLabels;
	TextView[] deckGreenCounters;
	ImageView[] bidImages;
	TextView[] bidLabels;
	ImageView[] deckGreenWinnerCards;
	TextView[] deckGreenWinnerCounters;
	ImageView[] columnPanels;
	ImageView[] bottomHandImages;
	ImageView[] dealImagesD;
	ImageView[] dealImagesE;

	// Releases images, animations and references held by the screen to free memory
	@Override
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	protected void onDestroy() {
		// The superclass call comes first; all the cleanup below only touches this activity's own
		// fields.
		super.onDestroy();

		// Clearing the static field ends the class-level reference to the handler, so it no longer
		// keeps anything from this destroyed screen reachable.
		gameHandler = null;

		// Kept in its own try so that a failure here does not stop the main release block that
		// follows.
		try {			
			avatar1.setImageBitmap(null);
		} catch (Exception e1) {
		}

		// One try covers the whole release sequence. If any view or array is null, or a parallel
		// array is shorter than its loop bound, the exception is printed and every step after the
		// failing one is skipped.
		try {

			tableLayout.setBackgroundResource(0);

			for (int i = 0; i < cardViews.length; i++) {
				cardViews[i].setImageResource(0);
			}
			// Each view's running animation is cleared before its background or image is removed,
			// so an animation still in progress stops before the drawable it shows is detached.
			// Passing resource id 0 leaves the view with no drawable.
			if (cardImageF.getAnimation()!=null) {
				cardImageF.clearAnimation();
			}
			if (cardImageG.getAnimation()!=null) {
				cardImageG.clearAnimation();
			}
			if (hukamImage.getAnimation()!=null) {
				hukamImage.clearAnimation();
			}
			if (cardImageH.getAnimation()!=null) {
				cardImageH.clearAnimation();
			}
			if (cardImageJ.getAnimation()!=null) {
				cardImageJ.clearAnimation();
			}
			if (bottomCardView.getAnimation()!=null) {
				bottomCardView.clearAnimation();
			}
			cardImageF.setBackgroundResource(0);
			cardImageG.setBackgroundResource(0);
			cardImageH.setBackgroundResource(0);
			hukamImage.setBackgroundResource(0);
			cardImageJ.setBackgroundResource(0);
			bottomCardView.setBackgroundResource(0);

			if (bottomRightCardView.getAnimation()!=null) {
				bottomRightCardView.clearAnimation();
			}
			if (cardImageM.getAnimation()!=null) {
				cardImageM.clearAnimation();
			}
			if (cardImageN.getAnimation()!=null) {
				cardImageN.clearAnimation();
			}
			if (bottomCard.getAnimation()!=null) {
				bottomCard.clearAnimation();
			}
			if (cardImageP.getAnimation()!=null) {
				cardImageP.clearAnimation();
			}
			bottomRightCardView.setBackgroundResource(0);
			cardImageM.setBackgroundResource(0);
			cardImageN.setBackgroundResource(0);
			bottomCard.setBackgroundResource(0);
			cardImageP.setBackgroundResource(0);

			if (cardImageQ.getAnimation()!=null) {
				cardImageQ.clearAnimation();
			}
			cardImageQ.setImageResource(0);
			cardImageR.setImageResource(0);

			if (bottomCardTurn.getAnimation()!=null) {
				bottomCardTurn.clearAnimation();
			}
			if (cardImageT.getAnimation()!=null) {
				cardImageT.clearAnimation();
			}
			if (cardImageV.getAnimation()!=null) {
				cardImageV.clearAnimation();
			}
			if (cardImageS.getAnimation()!=null) {
				cardImageS.clearAnimation();
			}
			if (cardImageU.getAnimation()!=null) {
				cardImageU.clearAnimation();
			}
			if (cardImageW.getAnimation()!=null) {
				cardImageW.clearAnimation();
			}
			cardImageS.setBackgroundResource(0);
			cardImageT.setBackgroundResource(0);
			cardImageV.setBackgroundResource(0);
			cardImageU.setBackgroundResource(0);
			cardImageW.setBackgroundResource(0);
			bottomCardTurn.setBackgroundResource(0);

			// The avatar views have their own nested try, so a failure on any avatar does not skip
			// the badges and the rest of the block.
			try {
				avatar1.setImageResource(0);
				avatar2.setImageResource(0);
				avatar3.setImageResource(0);
				avatar4.setImageResource(0);
				avatar5.setImageResource(0);
				avatar6.setImageResource(0);
				avatar1.setImageDrawable(null);
			} catch (Exception e) {
			}
			badgeA.setImageResource(0);
			badgeB.setImageResource(0);
			badgeE.setImageResource(0);
			badgeC.setImageResource(0);
			badgeD.setImageResource(0);
			badgeF.setImageResource(0);

			if (bottomUserBootAmount.getAnimation()!=null) {
				bottomUserBootAmount.clearAnimation();
			}
			if (handImageAx.getAnimation()!=null) {
				handImageAx.clearAnimation();
			}
			if (handImageAy.getAnimation()!=null) {
				handImageAy.clearAnimation();
			}
			if (handImageAz.getAnimation()!=null) {
				handImageAz.clearAnimation();
			}
			if (leftUserBootAmount2.getAnimation()!=null) {
				leftUserBootAmount2.clearAnimation();
			}
			if (rightUserBootAmount2.getAnimation()!=null) {
				rightUserBootAmount2.clearAnimation();
			}
			bottomUserBootAmount.setBackgroundResource(0);
			handImageAx.setBackgroundResource(0);
			handImageAy.setBackgroundResource(0);
			handImageAz.setBackgroundResource(0);
			leftUserBootAmount2.setBackgroundResource(0);
			rightUserBootAmount2.setBackgroundResource(0);

			/* All Animation Cards section */
			if (animCardBottom.getAnimation()!=null) {
				animCardBottom.clearAnimation();
			}
			if (animCardLeft.getAnimation()!=null) {
				animCardLeft.clearAnimation();
			}
			if (animCardTop.getAnimation()!=null) {
				animCardTop.clearAnimation();
			}
			if (animCardRight.getAnimation()!=null) {
				animCardRight.clearAnimation();
			}
			if (animCardRightTop.getAnimation()!=null) {
				animCardRightTop.clearAnimation();
			}
			if (animCardLeftTop.getAnimation()!=null) {
				animCardLeftTop.clearAnimation();
			}
			animCardBottom.setBackgroundResource(0);
			animCardLeft.setBackgroundResource(0);
			animCardTop.setBackgroundResource(0);
			animCardRight.setBackgroundResource(0);
			animCardRightTop.setBackgroundResource(0);
			animCardLeftTop.setBackgroundResource(0);

			if (flipCard.getAnimation()!=null) {
				flipCard.clearAnimation();						
			} 
			flipCard.setImageResource(0);
			/* LinearLayouts Objects */
			bottomPanel.setBackgroundResource(0);
			bottomLeftRow.setBackgroundResource(0);

			// Also indexes deckGreenCards with the same counter, so that array must be at least
			// deckRedCards.length long.
			for (int i = 0; i < deckRedCards.length; i++) {
				deckRedCards[i].setImageResource(0);
				deckGreenCards[i].setImageResource(0);
			}
			// Bounded by deckRedCards.length while indexing the two label arrays. With 4 red
			// cards, cardCountLabels and deckGreenCounters each need at least 4 entries.
			for (int i = 0; i < deckRedCards.length; i++) {
				cardCountLabels[i].setBackgroundResource(0);
				deckGreenCounters[i].setBackgroundResource(0);
			}

			deckRedHathFrame.setBackgroundResource(0);
			dealerLabel.setBackgroundResource(0);
			deckGreenHathFrame.setBackgroundResource(0);
			deckGreenHathCounter.setBackgroundResource(0);
			deckRedWinnerLinear.setBackgroundResource(0);
			bottomRightRow.setBackgroundResource(0);

			// bidImages sets the bound here and deckGreenWinnerCards is read in step with it; the
			// next loop pairs bidLabels with deckGreenWinnerCounters in the same way.
			for (int i = 0; i < bidImages.length; i++) {
				bidImages[i].setImageResource(0);
				deckGreenWinnerCards[i].setImageResource(0);
			}
			for (int i = 0; i < bidLabels.length; i++) {
				bidLabels[i].setBackgroundResource(0);
				deckGreenWinnerCounters[i].setBackgroundResource(0);
			}

			deckRedHathWinnerFrame.setBackgroundResource(0);
			bottomFramePanel.setBackgroundResource(0);
			deckRedHathWinnerCounter.setBackgroundResource(0);
			bottomTitleText.setBackgroundResource(0);
			backButton.setImageResource(0);

			chipA.setImageResource(0);
			chipB.setImageResource(0);
			actionButton.setBackgroundResource(0);
			chipsBuyIcon.setBackgroundResource(0);
			bootValueFrame.setBackgroundResource(0);
			if (bootIcon.getAnimation()!=null) {
				bootIcon.clearAnimation();
			}
			bootIcon.setImageResource(0);
			// Dropping the animator and the animation fields below removes this activity's
			// references to those objects.
			flipAnimator = null;
			
			backMenuFrame.setBackgroundResource(0);
			closeMenu.setImageResource(0);
			emblemA.setImageResource(0);
			emblemB.setImageResource(0);
			emblemC.setImageResource(0);
			helpArrow.setBackgroundResource(0);

			for (int i = 0; i < columnPanels.length; i++) {
				columnPanels[i].setBackgroundResource(0);
			}

			gameSettings = null;
			infoLabel.setBackgroundResource(0);
			slideAnimationG = null;
			slideAnimationH = null;
			slideAnimationI = null;
			slideAnimationJ = null;
			if (animatedCard.getAnimation()!=null) {
				animatedCard.clearAnimation();
			}
			animatedCard.setImageResource(0);
			endAnimation = null;
			waitAnimation = null;
			chatBox.setBackgroundResource(0);
			tutorialFrame.setBackgroundResource(0);
			tutorialButton.setBackgroundResource(0);
			cornerImage.setImageResource(0);
			exitButton.setBackgroundResource(0);
			dealAnimation=null;

			// Each coin first has its animation cleared and then its image removed.
			for (int i = 0; i < coinImages.length; i++) {
				if (coinImages[i].getAnimation()!=null) {
					coinImages[i].clearAnimation();
				}
				coinImages[i].setImageResource(0);
			}
			
			dismissAnimation = null;
			// dealImagesD and dealImagesE are indexed in step with bottomHandImages, and both the
			// image and the background of every entry are cleared.
			for (int i = 0; i < bottomHandImages.length; i++) {
				bottomHandImages[i].setImageResource(0);
				dealImagesD[i].setImageResource(0);
				dealImagesE[i].setImageResource(0);
				bottomHandImages[i].setBackgroundResource(0);
				dealImagesD[i].setBackgroundResource(0);
				dealImagesE[i].setBackgroundResource(0);
			}

			playerList = null;
			hudFrameA.setBackgroundResource(0);
			hudImageA.setImageResource(0);

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Each sourceBitmap assignment has its own try, so a failure on one avatar does not stop
		// the next. avatar4 is covered only by the outer try, and avatar5 and avatar6 are not
		// cleared here.
		try {
			try {
				avatar1.sourceBitmap = null;
			} catch (Exception e) {
			}
			try {
				avatar2.sourceBitmap = null;
			} catch (Exception e) {
			}
			try {
				avatar3.sourceBitmap = null;
			} catch (Exception e) {
			}
			avatar4.sourceBitmap = null;
		} catch (Exception e) {
		}

		// Only a request to the VM to run garbage collection after the references above are
		// dropped; collection is not guaranteed.
		System.gc();

		try {
			// onTrimMemory and ComponentCallbacks2 exist from Ice Cream Sandwich onward, so the
			// call is skipped on older devices.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				// Calls this activity's own onTrimMemory directly with the highest level, as if
				// the system were asking for a full trim.
				onTrimMemory(android.content.ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} 
	}


	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onPause(){
		super.onPause();
		// Lowered as soon as the screen leaves the foreground.
		animationsEnabled = false;
	}	

	@Override
	protected void onResume(){
		super.onResume();
		animationsEnabled = true;
		// Reads the stored chip count every time the screen returns, so the button shows any
		// change made while it was hidden. The empty-string concatenation turns the formatted
		// result into the button's text.
		actionButton.setText("" + PreferenceManager.formatCount(PreferenceManager.getChips()));
	}

	@Override
	public void onStop() {
		super.onStop();
		
		/**Trim Memory**/		
		try {
		    // Same API-level guard as in onDestroy. Here the level passed is
		    // TRIM_MEMORY_UI_HIDDEN, because at this point the screen is only hidden, not
		    // destroyed.
		    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            onTrimMemory(android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
		    }
		} catch (Exception ex) {
		     ex.printStackTrace();
		}				
		// Requests garbage collection after every stop, so the VM may collect while the screen is
		// not visible.
		System.gc();
	}   
	
}
