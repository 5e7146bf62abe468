package com.fensabex.card.games.coat;

import android.content.Intent;
import android.view.View;

/**
 * Ouvre l'écran "Winner".
 */
final class ShowWinnerTask implements Runnable {

    final Playing2 game;

    ShowWinnerTask(Playing2 playing) {
        game = playing;
    }

    @Override
    public final void run() {
        // May be invoked from a background thread, so all view and activity work is posted to the
        // UI thread.
        game.runOnUiThread(new Runnable() {
			
			@Override
			public final void run() {
				try {
	                // Skips everything once the activity is closing, so no Winner screen is
	                // launched from a dying activity.
	                if (!game.isFinishing()) {
	                    game.showControls(false, false);
	                    game.handView.setVisibility(View.INVISIBLE);
	                    Intent intent = new Intent(game.getApplicationContext(), Winner.class);
	                    intent.putExtra("MY_HAND", game.myHand);
	                    intent.putExtra("OPPO_HAND", game.oppoHand);
	                    intent.putExtra("MY_MINDI", game.myMindi);
	                    intent.putExtra("OPPO_MINDI", game.oppoMindi);
	                    intent.putExtra("Player", 6);
	                    intent.putExtra("WINNER", game.getWinner());
	                    intent.putExtra("DATA", game.data);
	                    game.startActivity(intent);
	                    game.overridePendingTransition(R.anim.from_toptobottom, R.anim.none);
	                    game.clearTable();
	                    // Set last, so it stays false if any earlier step throws.
	                    game.winnerShown = true;
	                }
		        } catch (Exception e) {
		            e.printStackTrace();
		        }
			}
		});
    }
}
