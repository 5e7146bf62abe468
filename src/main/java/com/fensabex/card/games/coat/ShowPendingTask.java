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
            // The lead seat is read when the UI runnable executes, not when this task is posted.
            game.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    game.showTurnHighlight(game.gameState.leadSeat);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
