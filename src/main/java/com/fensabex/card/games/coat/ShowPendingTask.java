package com.fensabex.card.games.coat;

/**
 * Tâche qui actualise l'affichage du nombre en attente.
 */
final class ShowPendingTask implements Runnable {

    final Playing2 game;

    ShowPendingTask(Playing2 playing) {
        game = playing;
    }

    @Override
    public final void run() {
    	try {
            // pendingCount is read when the UI runnable executes, not when this task is posted.
            game.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    game.showPending(game.pendingCount);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
