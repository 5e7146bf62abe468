package com.fensabex.card.games.coat;

/**
 * Applies the stored message through handleHukumMessage; any failure is ignored.
 */
final class Playing2$65 implements Runnable {
    final Playing2 activity;

    Playing2$65(Playing2 playing) {
        activity = playing;
    }

    public final void run() {
        try {
            activity.handleHukumMessage(activity.lastMessage);
        } catch (Exception e) {
        }
    }
}
