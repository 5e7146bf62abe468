package com.fensabex.card.games.coat;

import android.graphics.drawable.Drawable;

/**
 * Sets the flip face and the hukum image to every card whose name is contained in hukumCardName.
 */
final class Playing2$37 implements Runnable {
    final Playing2 activity;

    Playing2$37(Playing2 playing) {
        activity = playing;
    }

    public final void run() {
        int i = 0;
        try {
            while (i < activity.cardNames.length) {
                // This is a substring match with no break, so the last matching index wins if
                // several names match.
                if (activity.hukumCardName.contains(activity.cardNames[i])) {
                    Drawable backDrawable = activity.getResources().getDrawable(activity.cardImageIds[i]);
                    activity.flipCardView.setFlippedDrawable(backDrawable);
                    activity.hukumCardImage.setImageResource(activity.cardImageIds[i]);
                }
                i++;
            }
        } catch (Exception e) {
        }
    }
}
