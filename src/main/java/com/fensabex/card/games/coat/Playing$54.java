/*
 * Ends a round on the UI thread, unless the activity is finishing. It disables controls and starts
 * the Winner screen with both hand counts, the boot value, the winner flag and the player list. It
 * then clears the game and sets isGameOver, which makes the lead-seat turn runnable skip its turn.
 */
package com.fensabex.card.games.coat;

import android.content.Intent;

import android.view.View;
import com.utils.PreferenceManager;

final class Playing$54 implements Runnable {
   final Playing playing;

   Playing$54(Playing playing) {
      this.playing = playing;
   }

   public final void run() {
      this.playing.runOnUiThread(new Runnable() {
         public final void run() {
            try {
               if(!Playing$54.this.playing.isFinishing()) {
                  Playing$54.this.playing.setControlsEnabled(false);
                  Playing$54.this.playing.winnerFrame.setVisibility(View.INVISIBLE);
                  Intent intent = new Intent(Playing$54.this.playing.getApplicationContext(), Winner.class);
                  intent.putExtra("MY_HAND", Playing$54.this.playing.teamHandCount);
                  intent.putExtra("OPPO_HAND", Playing$54.this.playing.opponentHandCount);
                  intent.putExtra("BOOT_VALUE", Playing$54.this.playing.minBet);
                  // A side reaching 13 hands marks the result for double pay. Only when that side
                  // is the opponent is minBet also deducted, both through cardDeck and from the
                  // stored chips. Example: 10000 chips at minBet 500 become 9500.
                  if(Playing$54.this.playing.teamHandCount == 13 || Playing$54.this.playing.opponentHandCount == 13) {
                     if(Playing$54.this.playing.opponentHandCount == 13) {
                        Playing$54.this.playing.cardDeck.updateChips(PreferenceManager.getId(), Playing$54.this.playing.minBet, false);
                        PreferenceManager.setChips(PreferenceManager.getChips() - Playing$54.this.playing.minBet);
                     }

                     intent.putExtra("isShowDoublePay", true);
                  }

                  StringBuilder log = new StringBuilder(">>>>>>> SEND TO GAME STATUS  user myhath = ");
                  log = log.append(Playing$54.this.playing.teamHandCount);
                  log = log.append(" oppohath = ");
                  log = log.append(Playing$54.this.playing.opponentHandCount);
                  intent.putExtra("WINNER", Playing$54.this.playing.isMyTeamWinner());
                  intent.putExtra("DATA", Playing$54.this.playing.playerList);
                  Playing$54.this.playing.startActivity(intent);
                  Playing$54.this.playing.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
                  // If an exception is thrown before this point, it is only printed and isGameOver
                  // stays unchanged.
                  Playing$54.this.playing.clearGame();
                  Playing$54.this.playing.isGameOver = true;
               }

            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      });
   }
}
