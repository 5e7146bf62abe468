/*
 * Switches the table to the winner display: shows the winner frame and turn indicator above the
 * board and hides both panels, doing nothing once the activity is finishing.
 */
package com.fensabex.card.games.coat;

import android.view.View;

final class Playing$43 implements Runnable {
   final Playing playing;

   Playing$43(Playing playing) {
      this.playing = playing;
   }

   public final void run() {
      // Makes no UI-thread hop of its own, so it must be posted there. Any exception is only
      // printed.
      try {
         if(!this.playing.isFinishing()) {
            this.playing.winnerFrame.setVisibility(View.VISIBLE);
            this.playing.turnIndicator.setVisibility(View.VISIBLE);
            this.playing.winnerFrame.bringToFront();
            this.playing.rootLayout.invalidate();
            this.playing.actionPanel.setVisibility(View.GONE);
            this.playing.bottomPanel.setVisibility(View.GONE);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
