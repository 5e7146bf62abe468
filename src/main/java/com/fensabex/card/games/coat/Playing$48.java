/*
 * Saves the sound setting when the sound checkbox changes and swaps the bottom sound icon to
 * match.
 */
package com.fensabex.card.games.coat;

import android.widget.CompoundButton;

import com.utils.PreferenceManager;

final class Playing$48 implements CompoundButton.OnCheckedChangeListener {
   final Playing playing;

   Playing$48(Playing playing) {
      this.playing = playing;
   }

   public final void onCheckedChanged(CompoundButton button, boolean checked) {
      // Other buttons sharing this listener are ignored. The icon follows the stored value read
      // back after saving, not checked directly.
      if(button == this.playing.soundCheckBox) {
         PreferenceManager.setSound(checked);
         if(PreferenceManager.isSound()) {
            this.playing.bottomIconA.setImageResource(R.drawable.icnsoundon1);
         } else {
            this.playing.bottomIconA.setImageResource(R.drawable.icnsoundoff1);
         }
      }

   }
}
