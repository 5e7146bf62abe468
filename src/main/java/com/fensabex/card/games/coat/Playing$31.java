/*
 * Drives the repeated slide of cardSlot8 while dealing to this player's seat, counting finished
 * runs in myDealCount. Unlike the other seats' listeners, it also raises boardLayout at every end
 * and redraws the board on each repeat.
 */
package com.fensabex.card.games.coat;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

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
      this.playing.boardLayout.bringToFront();
      if(this.playing.cardSlot8.getAnimation() != null) {
         this.playing.cardSlot8.clearAnimation();
      }

      // myDealCount is shared and not reset here, so it must be zero when this seat's deal starts.
      // For slot 5, the first end restarts the slide and the second calls onCardsDealt. For slot
      // 4, ends one and two restart it and the third stops with no callback. Other slots only
      // count.
      this.playing.myDealCount = this.playing.myDealCount + 1;
      if(this.slot == 5 && this.playing.myDealCount == 1) {
         this.playing.cardSlot8.startAnimation(this.slideAnim);
         // The dealing sound plays only while the app is in the foreground, the screen is unlocked
         // and appSettings is non-null.
         if(this.playing.isAppInForeground() && !this.playing.isKeyguardLocked() && this.playing.appSettings != null) {
            this.playing.appSettings.playDealtCard();
         }
      } else if(this.slot != 4 || this.playing.myDealCount > 2) {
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
      this.playing.boardLayout.bringToFront();
      if(this.playing.isAppInForeground() && !this.playing.isKeyguardLocked() && this.playing.appSettings != null) {
         this.playing.appSettings.playDealtCard();
      }

      this.playing.refreshBoard();
   }

   public final void onAnimationStart(Animation animation) {
      this.playing.boardLayout.bringToFront();
   }
}
