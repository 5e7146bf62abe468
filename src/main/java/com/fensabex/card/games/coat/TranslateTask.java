/*
 * On the UI thread, slides the deck frame over 500 ms by the on-screen offset to the winner deck
 * frame, replacing any animation already running on it.
 */
package com.fensabex.card.games.coat;

import android.view.animation.TranslateAnimation;

/**
 * Tâche qui anime le déplacement d'une vue vers la position d'une autre.
 */
final class TranslateTask implements Runnable {

    final Playing2 game;

    TranslateTask(Playing2 playing) {
        game = playing;
    }

    @Override
    public final void run() {
        try {
			game.runOnUiThread(new Runnable() {
			    @Override
			    public final void run() {
			        // The offset is target minus current. With the winner frame's left at 400 and
			        // the deck's at 100, startX is 300, so the view moves 300 to the right.
			        float startX = game.getAbsoluteLeft(game.deckRedWinnerFrame) - game.getAbsoluteLeft(game.deckRedFrame);
			        float startY = game.getAbsoluteTop(game.deckRedWinnerFrame) - game.getAbsoluteTop(game.deckRedFrame);
			        TranslateAnimation transAnim = new TranslateAnimation(0f, startX, 0f, startY);
			        transAnim.setDuration(500);
			        // With fill-after false, the view returns to its layout position when the
			        // animation ends.
			        transAnim.setFillAfter(false);
			        if (game.deckRedFrame.getAnimation() != null) {
			            game.deckRedFrame.clearAnimation();
			        }
			        game.deckRedFrame.startAnimation(transAnim);
			    }
			});
        } catch (Exception e) {
        }
    }
}
