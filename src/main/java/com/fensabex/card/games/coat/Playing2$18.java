package com.fensabex.card.games.coat;

import java.util.TimerTask;

/**
 * Counts roundCountdown down by one per tick, then updates the UI on the main thread; the round
 * starts once the count goes below zero.
 */
final class Playing2$18 extends TimerTask {
    final Playing2 activity;

    Playing2$18(Playing2 playing) {
        activity = playing;
    }

    public final void run() {
        activity.roundCountdown = activity.roundCountdown - 1;
        activity.runOnUiThread(new Runnable() {
            public final void run() {
                // The check is below zero rather than zero, so the text shows "0" for one tick
                // before the round starts.
                if (activity.roundCountdown < 0) {
                    if (activity.countdownTimer != null) {
                        activity.countdownTimer.cancel();
                        activity.countdownTimer = null;
                    }
                    activity.countdownText.setVisibility(8);
                    if (activity.isTutorial) {
                        activity.tutorialStep = 1;
                        activity.tutorialLayout.setVisibility(0);
                        activity.tutorialLayout.setBackgroundResource(R.drawable.tutorial_back_nothing);
                        activity.tutorialButton.setVisibility(0);
                        activity.tutorialButton.setEnabled(true);
                        activity.tutorialText.setText("To decide turn, All player will get 1 card.");
                    } else {
                        activity.startNewRound();
                    }
                }
                // This runs after the round starts too, so the label may briefly read a negative
                // count while hidden.
                activity.countdownText.setText("New round will start in " + activity.roundCountdown);
            }
        });
    }
}
