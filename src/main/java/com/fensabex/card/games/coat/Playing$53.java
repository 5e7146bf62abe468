/*
 * Stops the dealer image animation if one is attached. With none attached, it does nothing.
 */
package com.fensabex.card.games.coat;

final class Playing$53 implements Runnable {
   final Playing playing;

   Playing$53(Playing playing) {
      this.playing = playing;
   }

   public final void run() {
      if(this.playing.dealerImage.getAnimation() != null) {
         this.playing.dealerImage.clearAnimation();
      }

   }
}
