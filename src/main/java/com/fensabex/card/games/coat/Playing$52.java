/*
 * Listens to one coin animation. Each finished coin is hidden. Index 0 also starts the dealer
 * slide-in and refreshes the board and score, and index 6 stops the dealer animation if one is
 * still attached.
 */
package com.fensabex.card.games.coat;

import android.view.View;
import android.view.animation.Animation;

import com.utils.PreferenceManager;

final class Playing$52 implements Animation.AnimationListener {
   final Playing playing;

   final int index;

   Playing$52(Playing playing, int index) {
      this.playing = playing;
      this.index = index;
   }

   public final void onAnimationEnd(Animation animation) {
      try {
         this.playing.coinViews[this.index].setVisibility(View.GONE);
         if(this.index == 0) {
            // This inner catch lets the board and score refresh even when the dealer animation
            // fails to start. The outer catch swallows anything else.
            try {
               this.playing.dealerImage.startAnimation(this.playing.slideInRight);
            } catch (Exception e) {
               ;
            }

            this.playing.refreshBoard();
            Playing game = this.playing;
            PreferenceManager.getChips();
            PreferenceManager.getChips();
            game.refreshScoreText();
         } else if(this.index == 6 && this.playing.dealerImage.getAnimation() != null) {
            this.playing.dealerImage.clearAnimation();
            return;
         }
      } catch (Exception e) {
         ;
      }

   }

   public final void onAnimationRepeat(Animation animation) {
   }

   public final void onAnimationStart(Animation animation) {
   }
}
