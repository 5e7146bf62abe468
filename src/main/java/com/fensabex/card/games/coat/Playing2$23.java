package com.fensabex.card.games.coat;

import android.widget.CompoundButton;

import com.utils.PreferenceManager;

/**
 * Saves the sound setting only when the event comes from soundCheck; other buttons are ignored.
 */
final class Playing2$23 implements CompoundButton.OnCheckedChangeListener {
    final Playing2 activity;

    Playing2$23(Playing2 playing) {
        activity = playing;
    }

    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        if (compoundButton == activity.soundCheck) {
            PreferenceManager.setSound(z);
        }
    }
}
