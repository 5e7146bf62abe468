/*
 * Posts to the UI thread a step that shows the bet frame and labels it with the bet amount times
 * six, formatted, above a "Bet" line. Exceptions thrown while posting are only logged.
 */
package com.fensabex.card.games.coat;

import android.view.View;

import com.utils.PreferenceManager;

/**
 * Tâche qui affiche le montant du pari.
 */
final class BetTextTask implements Runnable {

    final Playing2 game;

    BetTextTask(Playing2 playing) {
        game = playing;
    }

    @Override
    public final void run() {
    	try {
			game.runOnUiThread(new Runnable() {
			    @Override
			    public final void run() {
			        game.bootValueFrame.setVisibility(View.VISIBLE);
			        // Multiplying by 6L makes the product a long before it becomes a string, so a
			        // bet of 50 passes "300" to formatNumber.
			        game.bootValueText.setText(" " + PreferenceManager
									.formatNumber(game.betAmount * 6L
											+ "") + "\nBet");
			    }
			});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
