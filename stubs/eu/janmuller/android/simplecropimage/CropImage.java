package eu.janmuller.android.simplecropimage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the crop library's CropImage screen, which the tree lacks and no registry serves.
 * It shows the picture at "image-path1" (else "image-path") with a crop box of the aspect
 * "aspectX":"aspectY", as large as the picture allows and centred; the box can be dragged over
 * the picture. Save cuts the box out, writes it as a JPEG to "image-path" and returns RESULT_OK
 * with that path in "image-path". Cancel, Back, or a picture that can't be read or written,
 * returns RESULT_CANCELED. The box is the library's b, the picture view its c.
 */
public class CropImage extends Activity {
	Bitmap bitmap;
	String path;
	CropView view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		path = extras.getString("image-path");
		bitmap = BitmapFactory.decodeFile(extras.getString("image-path1", path));
		if (bitmap == null) {
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		int width = bitmap.getWidth(), height = bitmap.getHeight();
		int aspectX = extras.getInt("aspectX", 1), aspectY = extras.getInt("aspectY", 1);
		int boxWidth = Math.min(width, height * aspectX / aspectY);
		int boxHeight = boxWidth * aspectY / aspectX;
		int left = (width - boxWidth) / 2, top = (height - boxHeight) / 2;

		view = new CropView(this);
		view.a(bitmap);
		view.box = new b(view);
		view.box.a(view.getImageMatrix(), new Rect(0, 0, width, height),
				new RectF(left, top, left + boxWidth, top + boxHeight), false, true);
		view.box.q.setColor(0xFFFF9800);

		LinearLayout buttons = new LinearLayout(this);
		Button cancel = new Button(this);
		cancel.setText("Cancel");
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
		Button save = new Button(this);
		save.setText("Save");
		save.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				save();
			}
		});
		buttons.addView(cancel);
		buttons.addView(save);

		FrameLayout root = new FrameLayout(this);
		root.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		root.addView(buttons, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		setContentView(root);
	}

	void save() {
		Rect box = view.box.a();
		Bitmap cut = Bitmap.createBitmap(bitmap, box.left, box.top, box.width(), box.height());
		try (FileOutputStream out = new FileOutputStream(path)) {
			cut.compress(Bitmap.CompressFormat.JPEG, 90, out);
			setResult(RESULT_OK, new Intent().putExtra("image-path", path));
		} catch (IOException e) {
			setResult(RESULT_CANCELED);
		}
		finish();
	}

	/** The picture, fitted to the screen, with the box drawn over it and dragged by touch. */
	static final class CropView extends c {
		b box;
		float lastX, lastY;

		CropView(Context context) {
			super(context);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			// The box is kept in picture coordinates; the fitted matrix places it on the screen.
			box.h.set(getImageMatrix());
			box.c();
			Rect r = box.e_3;
			canvas.drawRect(0, 0, getWidth(), r.top, box.o);
			canvas.drawRect(0, r.bottom, getWidth(), getHeight(), box.o);
			canvas.drawRect(0, r.top, r.left, r.bottom, box.o);
			canvas.drawRect(r.right, r.top, getWidth(), r.bottom, box.o);
			canvas.drawRect(r, box.q);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// 32 is a touch inside the box, away from its edges.
				box.a(box.a(event.getX(), event.getY()) == 32 ? b.a.b : b.a.a);
			} else if (event.getAction() == MotionEvent.ACTION_MOVE && box.d == b.a.b) {
				float[] values = new float[9];
				getImageMatrix().getValues(values);
				RectF g = box.g;
				float dx = (event.getX() - lastX) / values[0], dy = (event.getY() - lastY) / values[4];
				dx = Math.max(box.f.left - g.left, Math.min(box.f.right - g.right, dx));
				dy = Math.max(box.f.top - g.top, Math.min(box.f.bottom - g.bottom, dy));
				g.offset(dx, dy);
				invalidate();
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				box.a(b.a.a);
			}
			lastX = event.getX();
			lastY = event.getY();
			return true;
		}
	}
}
