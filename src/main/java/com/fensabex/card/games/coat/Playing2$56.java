/*
 * Unless the activity is finishing, this shows messageText above the table and hides both deck
 * frames; any exception is printed.
 */
package com.fensabex.card.games.coat;

import android.view.View;

final class Playing2$56 implements Runnable {
    final Playing2 activity;

    Playing2$56(Playing2 playing) {
        activity = playing;
    }

    public final void run() {
        try {
            // isFinishing is checked so that a delayed post does not change the views of an
            // activity that is closing.
            if (!activity.isFinishing()) {
                activity.messageText.setVisibility(View.VISIBLE);
                activity.messageText.bringToFront();
                // Invalidates tableLayout so it redraws after bringToFront changes the child order.
                activity.tableLayout.invalidate();
                activity.deckRedFrame.setVisibility(View.GONE);
                activity.deckGreenFrame.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
