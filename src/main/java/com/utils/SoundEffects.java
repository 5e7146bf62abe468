package com.utils;

/**
 * The chips sound of the boot collection, played through the app's SoundPlayer like its other
 * effects: only with sound on and the app in front.
 */
public final class SoundEffects {

	public static void playChips() {
		SoundPlayer player = SoundPlayer.instance;
		try {
			if (player != null && SoundPlayer.isAppForeground() && PreferenceManager.isSound()) {
				player.soundPool.play(player.magicCollectId, player.volume, player.volume, 1, 0, 1.0F);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
