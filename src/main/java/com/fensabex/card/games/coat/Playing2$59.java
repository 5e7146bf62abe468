package com.fensabex.card.games.coat;

/**
 * Bounces the hand redraw onto the UI thread, so it can run from a background timer.
 */
final class Playing2$59 implements Runnable {
    final Playing2 activity;

    Playing2$59(Playing2 playing) {
        activity = playing;
    }

    public final void run() {
        activity.runOnUiThread(new Playing2$59$1(this));
    }
}
