package eu.janmuller.android.simplecropimage;

import com.fensabex.card.games.coat.R;

/**
 * Stand-in for the crop library's resource ids, which the tree lacks: its drawables are the app's.
 */
final class e {
	static final class a {
		static final int camera_crop_width = R.drawable.camera_crop_width;
		static final int camera_crop_height = R.drawable.camera_crop_height;
		static final int indicator_autocrop = R.drawable.indicator_autocrop;
	}
}
