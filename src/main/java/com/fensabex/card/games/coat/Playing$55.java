/*
 * Hops to the UI thread to redraw the board. An exception while posting is dropped, leaving the
 * board as it was.
 */
package com.fensabex.card.games.coat;

final class Playing$55 implements Runnable {
   final Playing playing;

   Playing$55(Playing playing) {
      this.playing = playing;
   }

   public final void run() {
      try {
         this.playing.runOnUiThread(new Runnable() {
            public final void run() {
               Playing$55.this.playing.refreshBoard();
            }
         });
      } catch (Exception e) {
         ;
      }

   }
}
