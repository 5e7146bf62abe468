/*
 * After the animated card finishes, clears its animation, hides it and resizes it for its next
 * use, ignoring any exception.
 */
package com.fensabex.card.games.coat;

import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

final class Playing$50 implements Animation.AnimationListener {
   final Playing playing;

   Playing$50(Playing playing) {
      this.playing = playing;
   }

   public final void onAnimationEnd(Animation animation) {
      try {
         if(this.playing.animatedCard.getAnimation() != null) {
            this.playing.animatedCard.clearAnimation();
         }

         this.playing.animatedCard.setVisibility(View.GONE);
         // Width is 514/1280 of baseWidth, and height keeps the 514:265 ratio, using integer
         // division. Example: a baseWidth of 640 gives 257 by 132.
         int width = this.playing.screenMetrics.baseWidth * 514 / 1280;
         int height = width * 265 / 514;
         FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
         this.playing.animatedCard.setLayoutParams(params);
      } catch (Exception e) {
         ;
      }

   }

   public final void onAnimationRepeat(Animation animation) {
   }

   public final void onAnimationStart(Animation animation) {
   }
}
