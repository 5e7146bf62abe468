package com.fensabex.card.games.coat;

/**
 * Applies the stored turnData through access$1100; any failure is ignored.
 */
final class Playing2$65 implements Runnable {
    final Playing2 activity;

    Playing2$65(Playing2 playing) {
        activity = playing;
    }

    public final void run() {
        try {
            Playing2.access$1100(activity, activity.gameData.turnData);
        } catch (Exception e) {
        }
    }
}
