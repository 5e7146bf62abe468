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
            game.cardViews[index].setVisibility(View.GONE);
	        // Only the card at index 0 runs the end-of-round sequence: fade, then onCardsHidden,
	        // then onRoundEnd, in that order.
	        if (index == 0) {
	            try {
	                game.animatedView.startAnimation(game.fadeAnimation);
	            } catch (Exception e) {
	                e.printStackTrace();
	            }
	
	            game.onCardsHidden();
	
	            PreferenceManager.getInstance();
	            PreferenceManager.getInstance();
	            game.onRoundEnd();
	        } else if (index == 6) {
	            if (game.animatedView.getAnimation() != null) {
	                game.animatedView.clearAnimation();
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
