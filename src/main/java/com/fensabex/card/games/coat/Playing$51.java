package com.fensabex.card.games.coat;

import com.utils.PreferenceManager;

/**
 * Hides the four seat buttons and opens the bet panel.
 */
final class Playing$51 implements Runnable {
   final Playing playing;

   Playing$51(Playing playing) {
      this.playing = playing;
   }

   public final void run() {
      try {
         if(!this.playing.isFinishing()) {
            this.playing.leftBtn.setVisibility(4);
            this.playing.rightBtn.setVisibility(4);
            this.playing.topBtn.setVisibility(4);
            this.playing.bottomBtn.setVisibility(4);
            Playing.showBetPanel(this.playing);
            this.playing.bettingPanel.setVisibility(0);
            // The bet shown is four times the boot value; the 4L keeps the multiplication in long
            // arithmetic.
            this.playing.betText.setText(" " + PreferenceManager.formatNumber("" + this.playing.bootValue * 4L) + "\nBet");
         }
      } catch (Exception e) {
         ;
      }

   }
}
