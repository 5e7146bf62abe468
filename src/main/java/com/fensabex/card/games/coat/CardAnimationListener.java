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
		if(playing.canPlayEffects() && !playing.isPaused() && playing.effectPlayer!=null)
			playing.effectPlayer.play();
	}

	public final void onAnimationEnd(Animation Anim){
		// Each dealt card view hides itself when its own flight ends.
		playing.dealtCardViews[this.index].setVisibility(View.GONE);

		if(playing.canPlayEffects() && !playing.isPaused() && playing.effectPlayer!=null)
			playing.effectPlayer.play();

		// Only the last card's end marks the deck empty and resumes a deal deferred while cards
		// were moving.
		if(this.index==(playing.dealtCardViews.length-1)){
			playing.deckCountText.setText("0");

			if(playing.dealPending){
				// Cleared before continueDealing so the deferred deal runs only once.
				playing.dealPending=false;
				playing.continueDealing();
			}
		}
	}

	public final void onAnimationRepeat(Animation Anim){}
}
