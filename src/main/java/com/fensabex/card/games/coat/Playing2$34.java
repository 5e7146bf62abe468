/*
 * When the mindi image's animation ends, this clears any animation left on the image, hides it and
 * gives it a size scaled to the screen width, so it is ready for the next show.
 */
package com.fensabex.card.games.coat;

import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

final class Playing2$34 implements Animation.AnimationListener {
    final Playing2 activity;

    Playing2$34(Playing2 playing) {
        activity = playing;
    }

    public final void onAnimationEnd(Animation animation) {
        try {
            if (activity.mindiImage.getAnimation() != null) {
                activity.mindiImage.clearAnimation();
            }
            activity.mindiImage.setVisibility(View.GONE);
            // The width is 514/1280 of baseWidth, with integer division: baseWidth 1280 gives 514
            // by 265, and baseWidth 720 gives 289 by 148, because the height keeps the 265:514
            // ratio.
            int width = (activity.screenInfo.baseWidth * 514) / 1280;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, (width * 265) / 514);
            activity.mindiImage.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }
}
