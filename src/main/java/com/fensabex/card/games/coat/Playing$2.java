package com.fensabex.card.games.coat;

/**
 * Resumes play with the turn index stored in game data once a winner has been declared.
 */
final class Playing$2 implements Runnable {
   final Playing playing;

   Playing$2(Playing playing) {
      this.playing = playing;
   }

   public final void run() {
      this.playing.runOnUiThread(new Runnable() {
         public final void run() {
            try {
               // Skips the turn if the activity is closing, so no views are touched after finish.
               if(!Playing$2.this.playing.isFinishing()) {
                  (new StringBuilder(">>>>>>.  player turn after winner declared = ")).append(Playing$2.this.playing.gameState.leadSeat).append("------------------------------------------------------------------------------------>>>>>.....");
                  Playing$2.this.playing.sendPlayingTurn(Playing$2.this.playing.gameState.leadSeat);
               }

            } catch (Exception e) {
            }
         }
      });
   }
}
