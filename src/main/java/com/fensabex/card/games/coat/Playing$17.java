/*
 * Counts down to a new round. Each run lowers countdownSeconds by one and posts a UI update of the
 * message text. When the count drops below zero, the task cancels itself, stops roundTimer, hides
 * the message, and either opens the first tutorial step or collects the boot amount.
 */
package com.fensabex.card.games.coat;

import android.view.View;

import java.util.TimerTask;

final class Playing$17 extends TimerTask {
   final Playing playing;

   Playing$17(Playing playing) {
      this.playing = playing;
   }

   public final void run() {
      // The new value is captured in count so the UI runnable decides on this run's value.
      // Example: from 3 the runs give 2, 1 and 0, and the fourth run gives -1, which ends the
      // countdown.
      final int count = this.playing.countdownSeconds - 1;
      this.playing.countdownSeconds = count;
      if(count < 0) {
         this.cancel();
      }
      this.playing.runOnUiThread(new Runnable() {
         public final void run() {
            if(count < 0) {
               if(Playing$17.this.playing.roundTimer != null) {
                  Playing$17.this.playing.roundTimer.cancel();
                  Playing$17.this.playing.roundTimer = null;
               }

               Playing$17.this.playing.messageText.setVisibility(View.GONE);
               if(Playing$17.this.playing.isTutorial) {
                  Playing$17.this.playing.tutorialStep = 1;
                  Playing$17.this.playing.tutorialFrame.setVisibility(View.VISIBLE);
                  Playing$17.this.playing.tutorialFrame.setBackgroundResource(R.drawable.tutorial_back_nothing);
                  Playing$17.this.playing.nextTutorialButton.setVisibility(View.VISIBLE);
                  Playing$17.this.playing.nextTutorialButton.setEnabled(true);
                  Playing$17.this.playing.tutorialText.setText("To decide turn, All player will get 1 card.");
               } else {
                  Playing.collectBootAmount(Playing$17.this.playing);
               }
            }

            Playing$17.this.playing.messageText.setText("New round will start in " + Playing$17.this.playing.countdownSeconds);
         }
      });
   }
}
