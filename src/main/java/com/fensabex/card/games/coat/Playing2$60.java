package com.fensabex.card.games.coat;

/**
 * Bounces the hand redraw onto the UI thread, so it can run from a background timer.
 */
final class Playing2$60 implements Runnable {
    final Playing2 activity;

    Playing2$60(Playing2 playing) {
        activity = playing;
    }

    public final void run() {
        activity.runOnUiThread(new Playing2$60$1(this));
    }
}
