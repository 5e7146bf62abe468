/*
 * Flips flipCard to its current flipState when posted as a Runnable; any exception is swallowed.
 */
package com.fensabex.card.games.coat;

final class Playing2$36 implements Runnable {
    final Playing2 activity;

    Playing2$36(Playing2 playing) {
        activity = playing;
    }

    public final void run() {
        try {
            activity.flipCard.flip(activity.flipCard.flipState);
        } catch (Exception e) {
        }
    }
}
