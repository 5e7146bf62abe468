/*
 * Pops hukumIcon into view on the UI thread: it is brought to the front, made visible, then scaled
 * from 0 to full size around its centre over 500 ms.
 */
package com.fensabex.card.games.coat;

import android.view.View;
import android.view.animation.ScaleAnimation;

final class Playing2$6$1 implements Runnable {
    final Playing2$6 outer;

    Playing2$6$1(Playing2$6 o) {
        outer = o;
    }

    public final void run() {
        try {
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, 1, 0.5f, 1, 0.5f);
            scaleAnimation.setDuration(500);
            // Since the end scale is 1, dropping the fill afterwards leaves the icon at its normal
            // size.
            scaleAnimation.setFillAfter(false);
            outer.activity.hukumIcon.bringToFront();
            outer.activity.hukumIcon.setVisibility(View.VISIBLE);
            outer.activity.hukumIcon.startAnimation(scaleAnimation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
