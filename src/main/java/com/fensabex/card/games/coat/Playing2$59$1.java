package com.fensabex.card.games.coat;

/**
 * Redraws the hand (refreshHandDefault); it is posted to the UI thread by Playing2$59.
 */
final class Playing2$59$1 implements Runnable {
    final Playing2$59 outer;

    Playing2$59$1(Playing2$59 o) {
        outer = o;
    }

    public final void run() {
        Playing2.refreshHandDefault(outer.activity);
    }
}
