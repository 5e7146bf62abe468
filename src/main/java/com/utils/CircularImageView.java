/*
 * Draws its drawable as a circle cut from a square, scaled copy of the image, with an optional
 * solid ring behind it and an optional drop shadow. The ring and shadow are configured from styled
 * attributes in the constructor. onDraw recomputes the side length from the smaller canvas
 * dimension on every draw and stores it in viewSize, which onMeasure reuses when the parent sets
 * no size limit. The two setters change the ring's width and colour after construction and trigger
 * a redraw.
 */
package com.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.fensabex.card.games.coat.R;

public class CircularImageView extends ImageView {

    private Paint imagePaint;
	/**
	 * Replaced on every draw with the bitmap being shown, and null when the view has no drawable.
	 */
	public Bitmap sourceBitmap;
	/**
	 * Stays 0 until the first draw that has a bitmap.
	 */
	private int viewSize;
    private Paint borderPaint;
    private int borderWidth;
    
    public CircularImageView(Context context) {
        this(context, null);
    }

    public CircularImageView(final Context context, final AttributeSet attrs) {
        this(context, attrs, R.attr.circularImageViewStyle);
    }

    public CircularImageView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        try{
        imagePaint = new Paint();
        imagePaint.setAntiAlias(true);

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircularImageView,
                defStyle, 0);
        // Attribute index 0 turns the ring on and defaults to true. Index 2 gives the ring's width
        // and index 1 its colour.
        if (a.getBoolean(0, true)) {
            // Converts 4dp to whole pixels, so at density 2.0 the value 4*2+0.5 = 8.5 truncates to
            // 8.
            final int defaultBorderSize = (int) (4 * getContext().getResources().getDisplayMetrics().density + 0.5f);
            setBorderWidth(a.getDimensionPixelOffset(2, defaultBorderSize));
            setBorderColor(a.getColor(1, Color.WHITE));
        }
        if (a.getBoolean(3, false)) {
            // Shadows set with setShadowLayer on shapes are drawn only under software rendering,
            // which is why the view switches to a software layer.
            setLayerType(View.LAYER_TYPE_SOFTWARE, borderPaint);
            borderPaint.setShadowLayer(4.0f, 0.0f, 2.0f, Color.BLACK);
        }
        a.recycle();
        }catch(OutOfMemoryError e){}
    }

    @Override
    public void onDraw(final Canvas canvas) {
    	try{
	        final Drawable drawable = getDrawable();
	
	        Bitmap image = null;
	        if (drawable == null) {
	            image = null;
	        } else if (drawable instanceof BitmapDrawable) {
	            image = ((BitmapDrawable) drawable).getBitmap();
	        } else {
	            // A drawable that is not a bitmap is rendered into a new ARGB bitmap at its
	            // intrinsic size.
	            image = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
	            final Canvas canvas2 = new Canvas(image);
	            drawable.setBounds(0, 0, canvas2.getWidth(), canvas2.getHeight());
	            drawable.draw(canvas2);
	        }
	
	       sourceBitmap = image;
	
	        if (sourceBitmap == null) {
	            return;
	        }
	        
	        try {
	    	viewSize = canvas.getWidth();
	        if(canvas.getHeight() < viewSize){
	        	viewSize = canvas.getHeight();
	        }
	            
	        
	        // Scaling to viewSize by viewSize fills the square, so a non-square image is stretched
	        // rather than cropped.
	        final BitmapShader shader = new BitmapShader(Bitmap.createScaledBitmap(sourceBitmap, viewSize, viewSize, false), Shader.TileMode.CLAMP,  Shader.TileMode.CLAMP);
	        imagePaint.setShader(shader);
	        // With viewSize 100 and borderWidth 8, center is (100-16)/2 = 42, so both circles sit
	        // at (50,50), with the ring at radius 42+8-4 = 46 and the image at radius 38.
	        int center = (viewSize - (2 * borderWidth)) / 2;
	        canvas.drawCircle((center + borderWidth),(center + borderWidth) , ((viewSize - (2 * borderWidth)) / 2) + borderWidth - 4.0f, borderPaint);
	        canvas.drawCircle((center + borderWidth),(center + borderWidth) , ((viewSize - (2 * borderWidth)) / 2) - 4.0f, imagePaint);        
	        
	        } catch (Exception e) {
	    		e.printStackTrace();
	    	}
    	}catch(OutOfMemoryError | Exception e){}
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int width = measureWidth(widthMeasureSpec);
        final int height = measureHeight(heightMeasureSpec);
        // The reported height is always two pixels taller than the size the spec yields.
        setMeasuredDimension(width, height + 2);
    }

    private int measureWidth(final int measureSpec) {
        int result = 0;
        final int specMode = MeasureSpec.getMode(measureSpec);
        final int specSize = MeasureSpec.getSize(measureSpec);

        if ((specMode == MeasureSpec.EXACTLY) || (specMode == MeasureSpec.AT_MOST)) {
            result = specSize;
        } else {
            // An UNSPECIFIED spec falls back to the size from the last draw, which is 0 before the
            // first onDraw.
            result = viewSize;
        }
        return result;
    }

    private int measureHeight(final int measureSpec) {
        int result = 0;
        final int specMode = MeasureSpec.getMode(measureSpec);
        final int specSize = MeasureSpec.getSize(measureSpec);

        if ((specMode == MeasureSpec.EXACTLY) || (specMode == MeasureSpec.AT_MOST)) {
            result = specSize;
        } else {
            result = viewSize;
        }
        return result;
    }


    public void setBorderColor(final int borderColor) {
        if (borderPaint != null) {
            borderPaint.setColor(borderColor);
        }
        invalidate();
    }

    public void setBorderWidth(final int borderWidth) {
        this.borderWidth = borderWidth;
        requestLayout();
        invalidate();
    }
}
