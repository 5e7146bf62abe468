package com.fensabex.card.games.coat;

/**
 * Hides all six turn indicators, starts the round countdown, then shows its text.
 */
final class Playing2$66 implements Runnable {
    final Playing2 activity;

    Playing2$66(Playing2 playing) {
        activity = playing;
    }

    public final void run() {
        // INVISIBLE (4) keeps each indicator's layout space, so the seat layouts do not shift.
        activity.bottomCardTurn.setVisibility(4);
        activity.topCardTurn.setVisibility(4);
        activity.rightCardTurn2.setVisibility(4);
        activity.leftCardTurn.setVisibility(4);
        activity.rightCardTurn.setVisibility(4);
        activity.leftCardTurn2.setVisibility(4);
        Playing2.startRoundCountdown(activity);
        activity.messageText.setVisibility(0);
    }
}
