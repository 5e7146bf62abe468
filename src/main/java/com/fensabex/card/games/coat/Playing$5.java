/*
 * Listens to one coin animation in coinViews, playing the dealing sound at its start and end and
 * hiding the coin when it finishes.
 */
package com.fensabex.card.games.coat;

import android.view.View;
import android.view.animation.Animation;

final class Playing$5 implements Animation.AnimationListener {
   final Playing playing;

   final int index;

   Playing$5(Playing playing, int index) {
      this.playing = playing;
      this.index = index;
   }

   public final void onAnimationEnd(Animation animation) {
      this.playing.coinViews[this.index].setVisibility(View.GONE);
      if(this.playing.isAppInForeground() && !this.playing.isKeyguardLocked() && this.playing.appSettings != null) {
         this.playing.appSettings.playDealtCard();
      }

      // Only the last coin's end resets the center total to "0" and, if a boot was in progress,
      // clears bootStarted and refreshes the score once. Example: with 7 coins, only index 6 does
      // this.
      if(this.index == this.playing.coinViews.length - 1) {
         this.playing.centerLabel.setText("0");
         if(this.playing.bootStarted) {
            this.playing.bootStarted = false;
            this.playing.refreshScoreText();
         }
      }

   }

   public final void onAnimationRepeat(Animation animation) {
   }

   public final void onAnimationStart(Animation animation) {
      if(this.playing.isAppInForeground() && !this.playing.isKeyguardLocked() && this.playing.appSettings != null) {
         this.playing.appSettings.playDealtCard();
      }

   }
}
