package com.fensabex.card.games.coat;

import android.view.animation.Animation;

/**
 * Hides the hukum card when its animation ends, then hands off to access$3100; exceptions are
 * swallowed.
 */
final class Playing2$21 implements Animation.AnimationListener {
    final Playing2 activity;

    Playing2$21(Playing2 playing) {
        activity = playing;
    }

    public final void onAnimationEnd(Animation animation) {
        try {
            activity.hukumCardImage.setVisibility(8);
            Playing2.access$3100(activity);
        } catch (Exception e) {
        }
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }
}
