/*
 * Saves the vibrate setting from any button this listener is attached to, since the button is
 * never checked, and shows the matching vibration icon.
 */
package com.fensabex.card.games.coat;

import android.widget.CompoundButton;

import com.utils.PreferenceManager;

final class Playing$49 implements CompoundButton.OnCheckedChangeListener {
   final Playing playing;

   Playing$49(Playing playing) {
      this.playing = playing;
   }

   public final void onCheckedChanged(CompoundButton button, boolean checked) {
      PreferenceManager.setVibrate(checked);
      // The icon is chosen from the preference as read back after saving.
      if(PreferenceManager.isVibrate()) {
         this.playing.bottomIconB.setImageResource(R.drawable.icnvibrationon1);
      } else {
         this.playing.bottomIconB.setImageResource(R.drawable.icnvibrationoff1);
      }
   }
}
