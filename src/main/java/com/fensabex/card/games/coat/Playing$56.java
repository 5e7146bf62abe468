/*
 * Posts the round result display to the UI thread through Playing.showRoundResult. An exception
 * while posting is swallowed, and nothing is shown.
 */
package com.fensabex.card.games.coat;

final class Playing$56 implements Runnable {
   final Playing playing;

   Playing$56(Playing playing) {
      this.playing = playing;
   }

   public final void run() {
      try {
         this.playing.runOnUiThread(new Runnable() {
            public final void run() {
               Playing.showRoundResult(Playing$56.this.playing);
            }
         });
      } catch (Exception e) {
         ;
      }

   }
}
