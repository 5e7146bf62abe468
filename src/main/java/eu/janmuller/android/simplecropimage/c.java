/*
 * Shows a bitmap through an image matrix built from two parts. The base matrix f fits the image
 * into the view, scaled at most 2x and centered; the supplementary matrix g holds zoom and pan.
 * The displayed matrix is f followed by g, rebuilt by c(). A load made before the view has a width
 * is deferred to onLayout, and each load recomputes the zoom ceiling k from the image and view
 * sizes.
 */
package eu.janmuller.android.simplecropimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.ImageView;

abstract class c extends ImageView {
	
	protected Matrix f;
	protected Matrix g;
	private final Matrix a_4 = new Matrix();
	/**
	 * The buffers a_4 and b_3 are reused: c() returns the same a_4 object every time, so its
	 * result must be used before the next call.
	 */
	private final float[] b_3 = new float[9];
	protected final f h;
	float k;
	int i = -1, j = -1, l, n, m,
			o;
	protected Handler p;
	private Runnable c;

	public c(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		f = new Matrix();
		g = new Matrix();
		h = new f(null);
		c = null;
		p = new Handler();
		setScaleType(ImageView.ScaleType.MATRIX);
	}

	public c(Context context) {
		super(context);
		f = new Matrix();
		g = new Matrix();
		h = new f(null);
		c = null;
		p = new Handler();
		setScaleType(ImageView.ScaleType.MATRIX);
	}

	private float a(Matrix matrix) {
		matrix.getValues(b_3);
		// Element 0 of the nine values is the x scale, which equals the zoom as long as g holds
		// only scales and translations.
		return b_3[0];
	}

	private void a(Bitmap bitmap, int rotation) {
		super.setImageBitmap(bitmap);
		Drawable d = getDrawable();
		if (d != null) {
			d.setDither(true);
		}
		h.a = bitmap;
		h.b = rotation;
	}

	private void a(f info, Matrix matrix) {
		float viewWidth = getWidth();
		float viewHeight = getHeight();
		float bitmapWidth = info.c();
		float bitmapHeight = info.b();
		matrix.reset();
		// Example: info.c() 2000 and info.b() 1000 in a 1000 by 1000 view give min(0.5, 1) = 0.5.
		// That yields a 1000 by 500 image moved down 250 to center it.
		float percentage = Math.min(viewWidth / bitmapWidth, 2f);
		float percentage2 = Math.min(viewHeight / bitmapHeight, 2f);
		float percentage3 = Math.min(percentage, percentage2);
		matrix.postConcat(info.a());
		matrix.postScale(percentage3, percentage3);
		matrix.postTranslate((viewWidth - bitmapWidth * percentage3) / 2.0F,
				(viewHeight - bitmapHeight * percentage3) / 2.0F);
	}

	private Matrix c() {
		a_4.set(f);
		a_4.postConcat(g);
		return a_4;
	}

	private float d() {
		if (h.a == null) {
			return 1f;
		} else {
			float widthScale = ((float) h.c()) / i;
			float heightScale = ((float) h.b()) / j;
			// i and j are the view size recorded in onLayout. With info values twice the view
			// size, k becomes 8.
			return 4f * Math.max(widthScale, heightScale);
		}
	}

	protected final void a() {
		if (h.a == null) {
			return;
		}
		RectF rect = new RectF(0.0F, 0.0F, h.a.getWidth(),
				h.a.getHeight());
		c().mapRect(rect);
		float deltaHeight = rect.height();
		float deltaWidth = rect.width();
		int height = getHeight();
		float deltaX = 0.0F;

		float deltaY;
		// Each axis centers the image when it is smaller than the view. Otherwise it closes a gap
		// at the top or left first, then one at the bottom or right. A 600-high image at top 100
		// in a 1000-high view moves down 100.
		if (deltaHeight < height)
			deltaY = (height - deltaHeight) / 2.0F - rect.top;
		else if (rect.top > 0.0F)
			deltaY = -rect.top;
		else if (rect.bottom < height)
			deltaY = getHeight() - rect.bottom;
		else
			deltaY = 0.0F;

		int width = getWidth();

		if (deltaWidth < width)
			deltaX = (width - deltaWidth) / 2.0F - rect.left;
		else if (rect.left > 0.0F)
			deltaX = -rect.left;
		else if (rect.right < width)
			deltaX = width - rect.right;

		a(deltaX, deltaY);
		setImageMatrix(c());
	}

	protected void a(float deltaX, float deltaY) {
		g.postTranslate(deltaX, deltaY);
	}

	protected void a(float scale, float centerX, float centerY) {
		// Clamps the target to k, then scales g by the ratio to the current zoom: going from 2 to
		// 3 posts a 1.5 scale around the given point, and a() then re-centers.
		scale = ((k >= scale) ? scale : k);
		float zoom = scale / b();
		g.postScale(zoom, zoom, centerX, centerY);
		setImageMatrix(c());
		a();
	}

	public final void a(Bitmap bitmap) {
		f info = new f(bitmap);
		a(info, true);
	}

	public final void a(final f info, final boolean resetSupp) {
		if (getWidth() <= 0) {
			// Only the latest deferred load is kept, and onLayout runs it once the view has been
			// laid out.
			c = new Runnable() {
				@Override
				public final void run() {
					c.this.a(info, resetSupp);
				}
			};
			return;
		}
		if (null != info.a) {
			a(info, this.f);
			a(info.a, info.b);
		} else {
			this.f.reset();
			setImageBitmap(null);
		}
		if (resetSupp) {
			g.reset();
		}
		setImageMatrix(c());
		k = d();
	}

	protected final float b() {
		return a(g);
	}

	protected final void b(float deltaX, float deltaY) {
		a(deltaX, deltaY);
		setImageMatrix(c());
	}

	protected final void b(float scale, float focalX, float focalY) {
		// This is the per-millisecond rate for the 300 ms animation that c$2 runs.
		float zoom = (scale - b()) / 300.0F;
		float zoomToStart = b();
		long startTime = System.currentTimeMillis();
		c$2 zoomAnimationStep = new c$2(this,
				startTime, zoomToStart, zoom, focalX, focalY);
		p.post(zoomAnimationStep);
	}

	@Override
	public boolean onKeyDown(int requestCode, KeyEvent data) {
		if (requestCode == KeyEvent.KEYCODE_BACK && b() > 1.0F) {
			// Back while zoomed in returns to scale 1 around the view center and consumes the key.
			a(1.0F, getWidth() / 2f,
					getHeight() / 2f);
			return true;
		} else {
			return super.onKeyDown(requestCode, data);
		}
	}

	@Override
	protected void onLayout(boolean arg, int left, int top, int right,
			int bottom) {
		super.onLayout(arg, left, top, right, bottom);
		this.l = left;
		this.m = right;
		this.n = top;
		this.o = bottom;
		i = right - left;
		j = bottom - top;
		if (null != c) {
			Runnable r = c;
			// Cleared before running, so a pending load runs only once.
			c = null;
			r.run();
		}
		if (h.a != null) {
			// Rebuilds the base matrix for the new size while keeping g's zoom and pan.
			a(h, f);
			setImageMatrix(c());
		}
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		// Routes plain bitmap changes through a(Bitmap, int) with rotation 0, which records the
		// bitmap in h without recomputing f.
		a(bitmap, 0);
	}
}
