package com.fensabex.card.games.coat;

/**
 * Hides all six turn indicators, runs access$3800, then shows the next-round layout.
 */
final class Playing2$66 implements Runnable {
    final Playing2 activity;

    Playing2$66(Playing2 playing) {
        activity = playing;
    }

    public final void run() {
        // INVISIBLE (4) keeps each indicator's layout space, so the seat layouts do not shift.
        activity.turnIndicatorOne.setVisibility(4);
        activity.turnIndicatorThree.setVisibility(4);
        activity.turnIndicatorFive.setVisibility(4);
        activity.turnIndicatorTwo.setVisibility(4);
        activity.turnIndicatorFour.setVisibility(4);
        activity.turnIndicatorSix.setVisibility(4);
        Playing2.access$3800(activity);
        activity.nextRoundLayout.setVisibility(0);
    }
}
