package com.fensabex.card.games.coat;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the hukum card when its animation ends, then calls startCardFlip; any exception is
 * swallowed.
 */
final class Playing2$25 implements Animation.AnimationListener {
    final Playing2 activity;

    Playing2$25(Playing2 playing) {
        activity = playing;
    }

    public final void onAnimationEnd(Animation animation) {
        try {
            activity.middleCard.setVisibility(View.GONE);
            Playing2.startCardFlip(activity);
        } catch (Exception e) {
        }
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }
}
