/*
 * Drives the repeated slide of cardSlot8 while dealing to the left seat, counting finished runs in
 * leftDealCount and playing the dealing sound on repeats and restarts.
 */
package com.fensabex.card.games.coat;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

final class Playing$33 implements Animation.AnimationListener {
   final Playing playing;

   final int slot;

   final TranslateAnimation slideAnim;

   Playing$33(Playing playing, int slot, TranslateAnimation slideAnim) {
      this.playing = playing;
      this.slot = slot;
      this.slideAnim = slideAnim;
   }

   public final void onAnimationEnd(Animation animation) {
      if(this.playing.cardSlot8.getAnimation() != null) {
         this.playing.cardSlot8.clearAnimation();
      }

      // leftDealCount is shared and not reset here, so it must be zero when this seat's deal
      // starts. Slot 5 restarts once and calls onCardsDealt at its second end. Slot 4 restarts at
      // ends one and two and stops at the third with no callback. Other slots only count.
      this.playing.leftDealCount = this.playing.leftDealCount + 1;
      if(this.slot == 5 && this.playing.leftDealCount == 1) {
         this.playing.cardSlot8.startAnimation(this.slideAnim);
         // Sound needs the app in the foreground, an unlocked screen and a non-null appSettings.
         if(this.playing.isAppInForeground() && !this.playing.isKeyguardLocked() && this.playing.appSettings != null) {
            this.playing.appSettings.playDealtCard();
         }
      } else if(this.slot != 4 || this.playing.leftDealCount > 2) {
         if(this.slot == 5) {
            Playing.onCardsDealt(this.playing, this.slot);
            return;
         }
      } else {
         this.playing.cardSlot8.startAnimation(this.slideAnim);
         if(this.playing.isAppInForeground() && !this.playing.isKeyguardLocked() && this.playing.appSettings != null) {
            this.playing.appSettings.playDealtCard();
            return;
         }
      }

   }

   public final void onAnimationRepeat(Animation animation) {
      if(this.playing.isAppInForeground() && !this.playing.isKeyguardLocked() && this.playing.appSettings != null) {
         this.playing.appSettings.playDealtCard();
      }

   }

   public final void onAnimationStart(Animation animation) {
      this.playing.boardLayout.bringToFront();
   }
}
