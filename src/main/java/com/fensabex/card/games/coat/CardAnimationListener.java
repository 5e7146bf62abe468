/*
 * Ties a coin view's animation to the table: it plays the throw sound on start when the app is
 * visible and unlocked, hides that coin on end, and after the last coin resets the boot label and
 * starts any pending deal.
 */
package com.fensabex.card.games.coat;

import android.view.View;
import android.view.animation.Animation;

final class CardAnimationListener implements Animation.AnimationListener{
	final Playing playing;
	final int index;

	CardAnimationListener(Playing playing, int index){
		this.playing=playing;
		this.index=index;
	}

	public final void onAnimationStart(Animation Anim){
		if(playing.isAppInForeground() && !playing.isKeyguardLocked() && playing.appSettings!=null)
			playing.appSettings.playThrowCard();
	}

	public final void onAnimationEnd(Animation Anim){
		playing.coinViews[this.index].setVisibility(View.GONE);

		// Only the last coin's end does this, so the reset and deal run once per set.
		if(this.index==(playing.coinViews.length-1)){
			playing.bootValueText.setText("0");

			if(playing.dealFlag){
				playing.dealFlag=false;
				playing.prepareTrickDisplay(playing.turnSeat);
			}
		}
	}

	public final void onAnimationRepeat(Animation Anim){}
}
