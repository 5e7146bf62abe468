package com.fensabex.card.games.coat;

/**
 * Redraws the hand (refreshHandDefault); it is posted to the UI thread by Playing2$60.
 */
final class Playing2$60$1 implements Runnable {
    final Playing2$60 outer;

    Playing2$60$1(Playing2$60 o) {
        outer = o;
    }

    public final void run() {
        Playing2.refreshHandDefault(outer.activity);
    }
}
