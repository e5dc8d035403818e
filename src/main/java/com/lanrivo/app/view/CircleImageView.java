/*
 * Draws an ImageView's normal content clipped to a circle, or to a rounded rectangle when the type
 * attribute is non-zero. onDraw renders the drawable into an offscreen bitmap the size of the
 * view. It then paints that bitmap through a shader into the chosen shape.
 */
package com.lanrivo.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lanrivo.mobile.main.R;

public class CircleImageView extends ImageView {
	private static final int TYPE_CIRCLE = 0;

	private int type;
	private int borderRadius;
	private Bitmap buffer;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView);
		// The default radius is 10dp, e.g. 20 px at density 2.
		borderRadius = a.getDimensionPixelSize(R.styleable.CircleImageView_borderRadius,
				(int) (10 * context.getResources().getDisplayMetrics().density));
		type = a.getInt(R.styleable.CircleImageView_type, TYPE_CIRCLE);
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();
		if (getDrawable() == null || w <= 0 || h <= 0) {
			super.onDraw(canvas);
			return;
		}
		// The buffer and its shader are rebuilt only when the view size changes. Otherwise the old
		// frame is cleared so it cannot show through.
		if (buffer == null || buffer.getWidth() != w || buffer.getHeight() != h) {
			buffer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			paint.setShader(new BitmapShader(buffer, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		} else {
			buffer.eraseColor(Color.TRANSPARENT);
		}
		// The buffer matches the view's size, so shader coordinates line up with the shape drawn
		// from 0,0.
		super.onDraw(new Canvas(buffer));
		if (type == TYPE_CIRCLE) {
			// The radius uses the shorter side, e.g. 100 by 60 gives a circle of radius 30 centred
			// at (50, 30).
			canvas.drawCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, paint);
		} else {
			canvas.drawRoundRect(new RectF(0, 0, w, h), borderRadius, borderRadius, paint);
		}
	}

}
