package com.google.android.gms.games.snapshot;

import com.google.android.gms.common.data.BitmapTeleporter;

/**
 * Stand-in for the metadata change committed with a Play Games saved game (cloud save is not
 * rebuilt): the description, cover image and played time that its builder a collects.
 */
public final class b {
	final String description;
	final BitmapTeleporter coverImage;
	final Long playedTime;

	b(String description, BitmapTeleporter coverImage, Long playedTime) {
		this.description = description;
		this.coverImage = coverImage;
		this.playedTime = playedTime;
	}

	/** Builder: a the description, d the cover image, e the played time; a() builds. */
	public static final class a {
		public String a;
		public BitmapTeleporter d;
		public Long e;

		public b a() {
			return new b(a, d, e);
		}
	}
}
