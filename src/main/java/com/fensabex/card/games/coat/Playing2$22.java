/*
 * When the hukum card's animation ends, middleCard is hidden and control passes to startCardFlip;
 * nothing here catches an exception, so a failure goes up to the caller.
 */
package com.fensabex.card.games.coat;

import android.view.View;
import android.view.animation.Animation;

final class Playing2$22 implements Animation.AnimationListener {
    final Playing2 activity;

    Playing2$22(Playing2 playing) {
        activity = playing;
    }

    public final void onAnimationEnd(Animation animation) {
        activity.middleCard.setVisibility(View.GONE);
        Playing2.startCardFlip(activity);
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }
}
