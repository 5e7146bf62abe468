package com.fensabex.card.games.coat;

import android.view.View;
import android.view.animation.Animation;

import com.utils.PreferenceManager;

/**
 * Masque la vue à la fin de son animation.
 */
final class CardHideListener implements Animation.AnimationListener {

    final Playing2 game;

    final int index;

    CardHideListener(Playing2 playing, int position) {
        game = playing;
        index = position;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Exceptions are swallowed so an animation callback can never crash the app.
        try {
            game.coinImages[index].setVisibility(View.GONE);
	        // Only the card at index 0 runs the end-of-round sequence: shake of the boot icon,
	        // then the chips label update, then the delayed hand redraw, in that order.
	        if (index == 0) {
	            try {
	                game.bootIcon.startAnimation(game.shakeAnimation);
	            } catch (Exception e) {
	                e.printStackTrace();
	            }
	
	            game.scheduleScoreUpdate();
	
	            PreferenceManager.getChips();
	            PreferenceManager.getChips();
	            Playing2.postShortDelayTask(game);
	        } else if (index == 6) {
	            if (game.bootIcon.getAnimation() != null) {
	                game.bootIcon.clearAnimation();
	            }
	        }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

}
