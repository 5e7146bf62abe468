package com.fensabex.card.games.coat;

/**
 * The build constants the Android build generates for the app; this build has no such step, so
 * they are written here. The app is built for release: its debug output stays off.
 */
public final class BuildConfig {
	public static final boolean DEBUG = false;
}
