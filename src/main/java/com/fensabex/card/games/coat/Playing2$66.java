/*
 * Clears the turn markers before the round countdown starts.
 */
package com.fensabex.card.games.coat;

import android.view.View;

/**
 * Hides all six turn indicators, starts the round countdown, then shows its text.
 */
final class Playing2$66 implements Runnable {
    final Playing2 activity;

    Playing2$66(Playing2 playing) {
        activity = playing;
    }

    public final void run() {
        // INVISIBLE keeps each marker's layout space, so the seat layouts do not shift while no
        // turn is shown.
        activity.bottomCardTurn.setVisibility(View.INVISIBLE);
        activity.topCardTurn.setVisibility(View.INVISIBLE);
        activity.rightCardTurn2.setVisibility(View.INVISIBLE);
        activity.leftCardTurn.setVisibility(View.INVISIBLE);
        activity.rightCardTurn.setVisibility(View.INVISIBLE);
        activity.leftCardTurn2.setVisibility(View.INVISIBLE);
        Playing2.startRoundCountdown(activity);
        // messageText becomes visible only after startRoundCountdown has been called.
        activity.messageText.setVisibility(View.VISIBLE);
    }
}
