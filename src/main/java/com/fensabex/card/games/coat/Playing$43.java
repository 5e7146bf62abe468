package com.fensabex.card.games.coat;

/**
 * Shows the result panel over the table and hides the action controls.
 */
final class Playing$43 implements Runnable {
   final Playing playing;

   Playing$43(Playing playing) {
      this.playing = playing;
   }

   public final void run() {
      try {
         // Skips the view changes once the activity is finishing.
         if(!this.playing.isFinishing()) {
            this.playing.winnerFrame.setVisibility(0);
            this.playing.turnIndicator.setVisibility(0);
            this.playing.winnerFrame.bringToFront();
            this.playing.rootLayout.invalidate();
            this.playing.actionPanel.setVisibility(8);
            this.playing.bottomPanel.setVisibility(8);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
