package com.fensabex.card.games.coat;

/**
 * Writes the score labels; the empty-string prefix turns the number into text.
 */
final class Playing$4 implements Runnable {
   final Playing playing;

   Playing$4(Playing playing) {
      this.playing = playing;
   }

   public final void run() {
      this.playing.teamScoreText.setText("" + this.playing.myHathCount);
      this.playing.opponentScoreText.setText("" + this.playing.myHathCount);
   }
}
