package eu.janmuller.android.simplecropimage;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Stand-in for the crop library's rotated-bitmap holder, which the tree lacks: a bitmap with a
 * rotation in degrees, and the matrix that turns it about its centre.
 */
final class f {
	Bitmap a;
	int b;

	f(Bitmap bitmap) {
		this.a = bitmap;
		this.b = 0;
	}

	/** The rotation about the centre, placed so that the rotated bitmap starts at 0,0. */
	final Matrix a() {
		Matrix matrix = new Matrix();
		if (b != 0) {
			matrix.preTranslate(-a.getWidth() / 2f, -a.getHeight() / 2f);
			matrix.postRotate(b);
			matrix.postTranslate(c() / 2f, b() / 2f);
		}
		return matrix;
	}

	private boolean turned() {
		return (b / 90) % 2 != 0;
	}

	/** Height after the rotation. */
	final int b() {
		return turned() ? a.getWidth() : a.getHeight();
	}

	/** Width after the rotation. */
	final int c() {
		return turned() ? a.getHeight() : a.getWidth();
	}
}
