/*
 * Posts an empty task to the UI thread, so running it has no effect beyond queuing that task.
 */
package com.fensabex.card.games.coat;

final class Playing$36 implements Runnable {
   final Playing playing;

   Playing$36(Playing playing) {
      this.playing = playing;
   }

   public final void run() {
      this.playing.runOnUiThread(new Runnable() {
         public final void run() {
         }
      });
   }
}
