/*
 * Posts the hukumIcon pop-in (Playing2$6$1) to the UI thread, so it can run from any thread.
 */
package com.fensabex.card.games.coat;

final class Playing2$6 implements Runnable {
    final Playing2 activity;

    Playing2$6(Playing2 playing) {
        activity = playing;
    }

    public final void run() {
        activity.runOnUiThread(new Playing2$6$1(this));
    }
}
