/*
 * Steps an animated zoom. Each run applies the start scale plus the rate times the elapsed
 * milliseconds, with elapsed time capped at 300, then reposts itself on the view's handler until
 * the cap is reached. Going from scale 1 to 2 the rate is 1/300, so after 150 ms the scale is 1.5
 * and at 300 ms it is exactly 2.
 */
package eu.janmuller.android.simplecropimage;

final class c$2 implements Runnable {
	final c this$0;
	final float val$a;
	final long val$b;
	final float val$c;
	final float val$d;
	final float val$e;
	final float val$f;

	c$2(c zoomImageView, long startTime,
			float startScale, float delta, float centerX, float centerY) {
		this.this$0 = zoomImageView;
		this.val$a = 300;
		this.val$b = startTime;
		this.val$c = startScale;
		this.val$d = delta;
		this.val$e = centerX;
		this.val$f = centerY;
	}

	@Override
	public final void run() {
		long time = System.currentTimeMillis();
		float timeSinceBeginning = Math.min(val$a, time - val$b);
		float scale = val$c + this.val$d * timeSinceBeginning;
		this$0.a(scale, val$e, val$f);
		if (timeSinceBeginning < val$a) {
			this$0.p.post(this);
		}
	}
}
