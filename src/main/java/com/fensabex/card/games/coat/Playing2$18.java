/*
 * A TimerTask that counts down the activity's shared countdownSeconds by one on the timer thread
 * and then updates the views on the UI thread. When the count drops below zero it stops
 * roundTimer. It then either opens the first tutorial step or calls startNextRound.
 */
package com.fensabex.card.games.coat;

import android.view.View;

import java.util.TimerTask;

/**
 * Counts countdownSeconds down by one per tick, then updates the UI on the main thread; the round
 * starts once the count goes below zero.
 */
final class Playing2$18 extends TimerTask {
    final Playing2 activity;

    Playing2$18(Playing2 playing) {
        activity = playing;
    }

    public final void run() {
        // The decrement runs on the timer thread, before the UI runnable is queued, so that
        // runnable reads the value for this tick.
        activity.countdownSeconds = activity.countdownSeconds - 1;
        activity.runOnUiThread(new Runnable() {
            public final void run() {
                if (activity.countdownSeconds < 0) {
                    // roundTimer is nulled after cancel so that the cancel runs only once, even if
                    // ticks that were already queued still arrive.
                    if (activity.roundTimer != null) {
                        activity.roundTimer.cancel();
                        activity.roundTimer = null;
                    }
                    activity.messageText.setVisibility(View.GONE);
                    if (activity.tutorialMode) {
                        activity.tutorialStep = 1;
                        activity.tutorialFrame.setVisibility(View.VISIBLE);
                        activity.tutorialFrame.setBackgroundResource(R.drawable.tutorial_back_nothing);
                        activity.tutorialButton.setVisibility(View.VISIBLE);
                        activity.tutorialButton.setEnabled(true);
                        activity.tutorialText.setText("To decide turn, All player will get 1 card.");
                    } else {
                        activity.startNextRound();
                    }
                }
                // This runs on every tick, including the one that ends the countdown: starting
                // from 3, the text reads 2, 1, 0 and then -1, while messageText is already GONE.
                activity.messageText.setText("New round will start in " + activity.countdownSeconds);
            }
        });
    }
}
