/*
 * Posts a board refresh to the UI thread. Any exception raised while posting is swallowed, and the
 * refresh is then skipped.
 */
package com.fensabex.card.games.coat;

final class Playing$44 implements Runnable {
   final Playing playing;

   Playing$44(Playing playing) {
      this.playing = playing;
   }

   public final void run() {
      try {
         this.playing.runOnUiThread(new Runnable() {
            public final void run() {
               Playing$44.this.playing.refreshBoard();
            }
         });
      } catch (Exception e) {
         ;
      }

   }
}
