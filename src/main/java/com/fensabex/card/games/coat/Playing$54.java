package com.fensabex.card.games.coat;

import android.content.Intent;

import com.utils.PreferenceManager;

/**
 * Opens the winner screen with both hand counts, the boot value, the winner and the result data.
 */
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
                  Playing.updateButtons(Playing$54.this.playing, false, false);
                  Playing$54.this.playing.resultPanel.setVisibility(4);
                  Intent intent = new Intent(Playing$54.this.playing.getApplicationContext(), Winner.class);
                  intent.putExtra("MY_HAND", Playing$54.this.playing.myHand);
                  intent.putExtra("OPPO_HAND", Playing$54.this.playing.oppoHand);
                  intent.putExtra("BOOT_VALUE", Playing$54.this.playing.bootValue);
                  // A count of 13 on either side shows the double-pay option.
                  if(Playing$54.this.playing.myHand == 13 || Playing$54.this.playing.oppoHand == 13) {
                     // If the opponent took all 13, the boot value is recorded as a payment and
                     // deducted from local chips before the screen opens.
                     if(Playing$54.this.playing.oppoHand == 13) {
                        Playing$54.this.playing.walletHelper.recordPayment(PreferenceManager.getId(), Playing$54.this.playing.bootValue, false);
                        PreferenceManager.setChips(PreferenceManager.getChips() - Playing$54.this.playing.bootValue);
                     }

                     intent.putExtra("isShowDoublePay", true);
                  }

                  StringBuilder log = new StringBuilder(">>>>>>> SEND TO GAME STATUS  user myhath = ");
                  log = log.append(Playing$54.this.playing.myHand);
                  log = log.append(" oppohath = ");
                  log = log.append(Playing$54.this.playing.oppoHand);
                  intent.putExtra("WINNER", Playing$54.this.playing.getWinner());
                  intent.putExtra("DATA", Playing$54.this.playing.resultData);
                  Playing$54.this.playing.startActivity(intent);
                  Playing$54.this.playing.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
                  Playing$54.this.playing.clearSession();
                  // Marks the screen busy so no further play starts while the winner screen is
                  // showing.
                  Playing$54.this.playing.busy = true;
               }

            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      });
   }
}
