package com.fensabex.card.games.coat;

/**
 * Tâche qui lance une mise à jour du jeu sur le thread UI.
 */
final class RefreshTask implements Runnable {

    final Playing2 game;

    RefreshTask(Playing2 playing) {
        game = playing;
    }

    @Override
    public final void run() {
    	try {
			// The hand redraw runs on the UI thread whichever thread calls run.
			game.runOnUiThread(new Runnable() {
			    @Override
			    public final void run() {
			    	Playing2.refreshHandDefault(game);
			    }
			});
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
    }
}
