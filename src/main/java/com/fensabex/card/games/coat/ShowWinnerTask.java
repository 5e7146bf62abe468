/*
 * Ends a game by opening the Winner screen on the UI thread. It hides the hand and the winner
 * frame, and passes both hand scores, each team's summed tens, a Player value of 6, the winner and
 * the player list as extras. It then resets the table and marks the game paused.
 */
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
        game.runOnUiThread(new Runnable() {
			
			@Override
			public final void run() {
				try {
	                // When the activity is finishing, nothing is done, so Winner is not started
	                // and the table is not reset.
	                if (!game.isFinishing()) {
	                    game.showHand(false, false);
	                    game.winnerFrame.setVisibility(View.INVISIBLE);
	                    Intent intent = new Intent(game.getApplicationContext(), Winner.class);
	                    intent.putExtra("MY_HAND", game.bottomScore);
	                    intent.putExtra("OPPO_HAND", game.handsLost);
	                    // The tens each team has taken, summed over the four suits.
	                    int myMindi = 0, oppoMindi = 0;
	                    // The loop bound is bidValues.length, so seatBids must be at least that
	                    // long. For example, bidValues 1,0,2,0 gives myMindi 3.
	                    for (int i = 0; i < game.bidValues.length; i++) {
	                        myMindi += game.bidValues[i];
	                        oppoMindi += game.seatBids[i];
	                    }
	                    intent.putExtra("MY_MINDI", myMindi);
	                    intent.putExtra("OPPO_MINDI", oppoMindi);
	                    intent.putExtra("Player", 6);
	                    intent.putExtra("WINNER", game.checkWinner());
	                    intent.putExtra("DATA", game.playerList);
	                    game.startActivity(intent);
	                    game.overridePendingTransition(R.anim.from_toptobottom, R.anim.none);
	                    // The reset comes after the extras are read, so the counts sent to Winner
	                    // are those of the finished game.
	                    game.resetTable();
	                    game.isPaused = true;
	                }
		        } catch (Exception e) {
		            e.printStackTrace();
		        }
			}
		});
    }
}
