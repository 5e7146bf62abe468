/*
 * Keeps the geometry and paints for a rectangle or circle shown over a view. The rectangle is g,
 * mapped to view coordinates by h, a private copy of a caller's matrix. The five-argument a must
 * run first, because it sets g and h, which b(), a() and the hit test read. The two-argument a
 * reports which edges of the shape lie within 20 px of a point.
 */
package eu.janmuller.android.simplecropimage;

import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

final class b {
	View a_4;
	Drawable l, m;
	Drawable n;
	Matrix h;
	Rect e_3;
	RectF g, f;
	int d = a.a;
	boolean i = false;
	boolean k = false;
	boolean b_3, c;
	float j;
	// Paints used in the overlay
	final Paint o = new Paint();
	final Paint p = new Paint();
	final Paint q = new Paint();

	public b(View view) {
		this.a_4 = view;

	}

	private void d() {
		Resources resources = a_4.getResources();
		l = resources.getDrawable(e.a.camera_crop_width);
		m = resources.getDrawable(e.a.camera_crop_height);
		n = resources.getDrawable(e.a.indicator_autocrop);
	}

	// Hit flags: 1 none, 2 left, 4 right, 8 top, 16 bottom edge, 32 move
	public final int a(float x, float y) {
		final int HANDLE_RANGE = 20;
		Rect rect = b();
		// Circle example with center (200,200) and radius 100: (200,105) gives 8, since its
		// distance 95 is within 20 of the radius and the offset is mostly upward. The center gives
		// 32 and points beyond the ring give 1. This branch returns one edge flag at most.
		int result = 32;
		if (k) {
			float dX = x - rect.centerX();
			float dY = y - rect.centerY();
			int distance = (int) Math.sqrt(dX * dX + dY * dY);
			// The radius comes from e_3, which is cached at setup or by c(), while the center
			// comes from a fresh b(). The radius therefore lags until c() refreshes e_3.
			int radius = e_3.width() / 2;
			if (Math.abs(distance - radius) <= HANDLE_RANGE) {
				if (Math.abs(dY) > Math.abs(dX)) {
					if (dY < 0) // Up
					{
						result = 8;
					} else
					// Down
					{
						result = 16;
					}
				} else {
					// Horizontal
					if (dX < 0) // Left
					{
						result = 2;
					} else
					// Right
					{
						result = 4;
					}
				}
			} else if (distance >= radius) {
				result = 1;
			}
		} else {
			boolean horizontalRange = (y >= (float) rect.top - HANDLE_RANGE
					&& y < (float) rect.bottom + HANDLE_RANGE);
			boolean verticalRange = (x >= (float) rect.left - HANDLE_RANGE && x < (float) rect.right
					+ HANDLE_RANGE);
			// Starting from 1 means edge hits come back with bit 1 set. For a rect from (100,100)
			// to (300,200), the point (105,150) gives 3 and the corner (100,100) gives 11. A point
			// inside with no edge hit keeps 32, and one outside keeps 1.
			int hit = 1;
			if (Math.abs((float) rect.left - x) < HANDLE_RANGE
					&& horizontalRange) {
				hit |= 2;
			}
			if (Math.abs((float) rect.right - x) < HANDLE_RANGE
					&& horizontalRange) {
				hit |= 4;
			}
			if (Math.abs((float) rect.top - y) < HANDLE_RANGE
					&& verticalRange) {
				hit |= 8;
			}
			if (Math.abs((float) rect.bottom - y) < HANDLE_RANGE
					&& verticalRange) {
				hit |= 16;
			}
			if (hit != 1 || !rect.contains((int) x, (int) y)) {
				result = hit;
			}
		}
		return result;
	}

	public final Rect a() {
		// Truncates g's edges without applying h, unlike b(), which maps g through h and rounds.
		return new Rect((int) g.left, (int) g.top,
				(int) g.right, (int) g.bottom);
	}

	static final class a {
		public static final int a = 1, b = 2, c = 3;
		private static final int[] d = { a, b, c };

		protected a() {
		}
	}

	public final void a(int mode) {
		if (mode != this.d) {
			this.d = mode;
			a_4.invalidate();
		}
	}

	public final void a(Matrix imageMatrix, Rect cropRect,
			RectF imageRect, boolean circleCrop, boolean fixedAspect) {
		// A circle crop always forces a fixed aspect ratio.
		fixedAspect = circleCrop ? true : fixedAspect;
		// h is a copy, but g keeps the caller's RectF by reference, so later changes to that RectF
		// show up here.
		this.h = new Matrix(imageMatrix);
		this.g = imageRect;
		this.f = new RectF(cropRect);
		this.i = fixedAspect;
		this.k = circleCrop;
		// j is g's aspect ratio: 400 by 300 gives about 1.33.
		j = this.g.width() / this.g.height();
		this.e_3 = b();

		o.setARGB(125, 50, 50, 50);
		p.setARGB(125, 50, 50, 50);
		q.setStrokeWidth(3);
		q.setStyle(Paint.Style.STROKE);
		q.setAntiAlias(true);

		d = a.a;
		d();
	}

	final Rect b() {
		RectF imageRect = new RectF(g.left, g.top,
				g.right, g.bottom);
		h.mapRect(imageRect);
		return new Rect(Math.round(imageRect.left), Math.round(imageRect.top),
				Math.round(imageRect.right), Math.round(imageRect.bottom));
	}

	public final void c() {
		e_3 = b();
	}

}
