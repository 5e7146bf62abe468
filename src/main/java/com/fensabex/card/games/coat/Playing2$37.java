package com.fensabex.card.games.coat;

import android.graphics.drawable.Drawable;

/**
 * Sets the flip face and the hukum image to every card whose name is contained in lastMessage, the card of the open-trump message.
 */
final class Playing2$37 implements Runnable {
    final Playing2 activity;

    Playing2$37(Playing2 playing) {
        activity = playing;
    }

    public final void run() {
        int i = 0;
        try {
            while (i < activity.cardCodes.length) {
                // This is a substring match with no break, so the last matching index wins if
                // several names match.
                if (activity.lastMessage.contains(activity.cardCodes[i])) {
                    Drawable backDrawable = activity.getResources().getDrawable(activity.trumpCardImages[i]);
                    activity.flipCard.setFlippedDrawable(backDrawable);
                    activity.middleCard.setImageResource(activity.trumpCardImages[i]);
                }
                i++;
            }
        } catch (Exception e) {
        }
    }
}
