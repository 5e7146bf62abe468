package com.google.android.gms.common.data;

import android.graphics.Bitmap;

/**
 * Stand-in for Google Play services' bitmap carrier (Play Games cloud save is not rebuilt): holds
 * the cover image of a saved game.
 */
public final class BitmapTeleporter {
	final Bitmap bitmap;

	public BitmapTeleporter(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
