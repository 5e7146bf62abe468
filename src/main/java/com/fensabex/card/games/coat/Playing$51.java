/*
 * Shows the boot value panel: hides card slots 19 to 21 and the bottom boot amount, then displays
 * four times minBet as the bet, unless the activity is finishing.
 */
package com.fensabex.card.games.coat;

import android.view.View;

import com.utils.PreferenceManager;

final class Playing$51 implements Runnable {
   final Playing playing;

   Playing$51(Playing playing) {
      this.playing = playing;
   }

   public final void run() {
      try {
         if(!this.playing.isFinishing()) {
            this.playing.cardSlot20.setVisibility(View.INVISIBLE);
            this.playing.cardSlot21.setVisibility(View.INVISIBLE);
            this.playing.cardSlot19.setVisibility(View.INVISIBLE);
            this.playing.bottomUserBootAmount.setVisibility(View.INVISIBLE);
            this.playing.bootValueFrame.bringToFront();
            this.playing.bootValueFrame.setVisibility(View.VISIBLE);
            // The 4L literal makes the product a long, so a large minBet cannot overflow int
            // before formatting.
            this.playing.bootValueText.setText(" " + PreferenceManager.formatNumber("" + this.playing.minBet * 4L) + "\nBet");
         }
      } catch (Exception e) {
         ;
      }

   }
}
