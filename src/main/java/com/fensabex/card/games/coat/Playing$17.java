package com.fensabex.card.games.coat;

import java.util.TimerTask;

/**
 * Timer task that ticks the between-rounds countdown once per scheduled run and starts the next
 * round or the tutorial when it runs out.
 */
final class Playing$17 extends TimerTask {
   final Playing playing;

   Playing$17(Playing playing) {
      this.playing = playing;
   }

   public final void run() {
      // Decremented on the timer thread; all view work is posted to the UI thread below.
      this.playing.countdown = this.playing.countdown - 1;
      this.playing.runOnUiThread(new Runnable() {
         public final void run() {
            // Fires only after the count passes zero, so a start value of 3 shows 3, 2, 1, 0
            // before acting.
            if(Playing$17.this.playing.countdown < 0) {
               if(Playing$17.this.playing.countdownTimer != null) {
                  Playing$17.this.playing.countdownTimer.cancel();
                  // Nulling the field lets other code tell that no countdown is running.
                  Playing$17.this.playing.countdownTimer = null;
               }

               Playing$17.this.playing.countdownText.setVisibility(8);
               if(Playing$17.this.playing.tutorialMode) {
                  Playing$17.this.playing.tutorialStep = 1;
                  Playing$17.this.playing.tutorialView.setVisibility(0);
                  Playing$17.this.playing.tutorialView.setBackgroundResource(R.drawable.tutorial_back_nothing);
                  Playing$17.this.playing.tutorialButton.setVisibility(0);
                  Playing$17.this.playing.tutorialButton.setEnabled(true);
                  Playing$17.this.playing.tutorialText.setText("To decide turn, All player will get 1 card.");
               } else {
                  Playing.beginRound(Playing$17.this.playing);
               }
            }

            // Runs on every tick, including the final one where the text is already hidden.
            Playing$17.this.playing.countdownText.setText("New round will start in " + Playing$17.this.playing.countdown);
         }
      });
   }
}
