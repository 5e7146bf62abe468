package com.fensabex.card.games.coat;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Same deal-end logic as the first listener, but counted in the second counter.
 */
final class Playing$33 implements Animation.AnimationListener {
   final Playing playing;

   final int slot;

   final TranslateAnimation slideAnim;

   Playing$33(Playing playing, int slot, TranslateAnimation slideAnim) {
      this.playing = playing;
      this.slot = slot;
      this.slideAnim = slideAnim;
   }

   /**
    * Clears the dealing view's animation first, so the replay below starts fresh.
    */
   public final void onAnimationEnd(Animation animation) {
      if(this.playing.dealView.getAnimation() != null) {
         this.playing.dealView.clearAnimation();
      }

      this.playing.animDoneCount2 = this.playing.animDoneCount2 + 1;
      // Slot 5 replays the slide once and then calls handleAnimEnd on later ends.
      if(this.slot == 5 && this.playing.animDoneCount2 == 1) {
         this.playing.dealView.startAnimation(this.slideAnim);
         if(this.playing.isTurnActive() && !this.playing.isRoundPaused() && this.playing.turnController != null) {
            this.playing.turnController.playAutoTurn();
         }
      } else if(this.slot != 4 || this.playing.animDoneCount2 > 2) {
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

   /**
    * Each repeat gives the auto-turn a chance to act.
    */
   public final void onAnimationRepeat(Animation animation) {
      if(this.playing.isTurnActive() && !this.playing.isRoundPaused() && this.playing.turnController != null) {
         this.playing.turnController.playAutoTurn();
      }

   }

   public final void onAnimationStart(Animation animation) {
      this.playing.cardLayer.bringToFront();
   }
}
