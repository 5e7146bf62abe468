/*
 * On the UI thread, starts the winner animation and shows the winner frame and the winner deck
 * frame, then stops any animation on the deck frame and hides it. Exceptions at either level are
 * swallowed without logging.
 */
package com.fensabex.card.games.coat;

import android.view.View;

/**
 * Tâche qui démarre l'animation et affiche les vues cibles.
 */
final class StartLoadingTask implements Runnable {

    final Playing2 game;

    StartLoadingTask(Playing2 playing) {
        game = playing;
    }

    @Override
    public final void run() {
    	try {
			game.runOnUiThread(new Runnable() {
			    @Override
			    public final void run() {
			        try {
			            game.winnerUserAnimation.start();
			            game.winnerFrame.setVisibility(View.VISIBLE);
			            game.deckRedWinnerFrame.setVisibility(View.VISIBLE);
			            // A view that still has an animation is drawn even when invisible, so the
			            // animation is cleared before hiding the view.
			            if (game.deckRedFrame.getAnimation() != null) {
			                game.deckRedFrame.clearAnimation();
			            }
			            game.deckRedFrame.setVisibility(View.INVISIBLE);
			        } catch (Exception e) {
			        }
			    }
			});
        } catch (Exception e) {
        }
    }
}
