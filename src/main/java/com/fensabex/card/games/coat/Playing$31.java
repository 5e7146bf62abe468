package com.fensabex.card.games.coat;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Deal-animation listener for the first counter; only slots 4 and 5 react at the end.
 */
final class Playing$31 implements Animation.AnimationListener {
   final Playing playing;

   final int slot;

   final TranslateAnimation slideAnim;

   Playing$31(Playing playing, int slot, TranslateAnimation slideAnim) {
      this.playing = playing;
      this.slot = slot;
      this.slideAnim = slideAnim;
   }

   public final void onAnimationEnd(Animation animation) {
      // Keeps dealt cards above other layers at every animation phase.
      this.playing.cardLayer.bringToFront();
      if(this.playing.dealView.getAnimation() != null) {
         this.playing.dealView.clearAnimation();
      }

      this.playing.animDoneCount1 = this.playing.animDoneCount1 + 1;
      // Slot 5 replays the slide on its first end and hands off to handleAnimEnd on later ends.
      if(this.slot == 5 && this.playing.animDoneCount1 == 1) {
         this.playing.dealView.startAnimation(this.slideAnim);
         if(this.playing.isTurnActive() && !this.playing.isRoundPaused() && this.playing.turnController != null) {
            this.playing.turnController.playAutoTurn();
         }
      } else if(this.slot != 4 || this.playing.animDoneCount1 > 2) {
         if(this.slot == 5) {
            Playing.handleAnimEnd(this.playing, this.slot);
            return;
         }
      } else {
         this.playing.dealView.startAnimation(this.slideAnim);
         if(this.playing.isTurnActive() && !this.playing.isRoundPaused() && this.playing.turnController != null) {
            this.playing.turnController.playAutoTurn();
            return;
         }
      }

   }

   public final void onAnimationRepeat(Animation animation) {
      this.playing.cardLayer.bringToFront();
      if(this.playing.isTurnActive() && !this.playing.isRoundPaused() && this.playing.turnController != null) {
         this.playing.turnController.playAutoTurn();
      }

      Playing.refreshLayout(this.playing);
   }

   public final void onAnimationStart(Animation animation) {
      this.playing.cardLayer.bringToFront();
   }
}
