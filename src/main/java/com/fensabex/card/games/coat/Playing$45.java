/*
 * Queues refreshBoard on the UI thread. If posting throws, the exception is ignored and no refresh
 * happens.
 */
package com.fensabex.card.games.coat;

final class Playing$45 implements Runnable {
   final Playing playing;

   Playing$45(Playing playing) {
      this.playing = playing;
   }

   public final void run() {
      try {
         this.playing.runOnUiThread(new Runnable() {
            public final void run() {
               Playing$45.this.playing.refreshBoard();
            }
         });
      } catch (Exception e) {
         ;
      }

   }
}
