package com.fensabex.card.games.coat;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Same deal-end logic, kept in the fourth counter so each animation sequence is counted
 * separately.
 */
final class Playing$35 implements Animation.AnimationListener {
   final Playing playing;

   final int slot;

   final TranslateAnimation slideAnim;

   Playing$35(Playing playing, int slot, TranslateAnimation slideAnim) {
      this.playing = playing;
      this.slot = slot;
      this.slideAnim = slideAnim;
   }

   /**
    * Clears any running animation on the dealing view before counting this end.
    */
   public final void onAnimationEnd(Animation animation) {
      if(this.playing.dealView.getAnimation() != null) {
         this.playing.dealView.clearAnimation();
      }

      this.playing.animDoneCount4 = this.playing.animDoneCount4 + 1;
      // Slot 5 replays the slide once and then calls handleAnimEnd on later ends.
      if(this.slot == 5 && this.playing.animDoneCount4 == 1) {
         this.playing.dealView.startAnimation(this.slideAnim);
         if(this.playing.isTurnActive() && !this.playing.isRoundPaused() && this.playing.turnController != null) {
            this.playing.turnController.playAutoTurn();
         }
      } else if(this.slot != 4 || this.playing.animDoneCount4 > 2) {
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
