/*
 * Draws a bitmap drawable as a circle sized to the view's shorter side. onDraw rebuilds the round
 * bitmap on every draw through getCroppedRoundBitmap. That method centre-crops a square, scales it
 * to the diameter and paints it through a circular shader. Other drawables draw normally.
 */
package com.lanrivo.app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundImageView extends ImageView {

	public RoundImageView(Context context) {
		super(context);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		int radius = Math.min(getWidth(), getHeight()) / 2;
		if (!(drawable instanceof BitmapDrawable) || ((BitmapDrawable) drawable).getBitmap() == null || radius <= 0) {
			super.onDraw(canvas);
			return;
		}
		Bitmap round = getCroppedRoundBitmap(((BitmapDrawable) drawable).getBitmap(), radius);
		// Centres the circle, e.g. a 100 by 80 view gives radius 40 and a draw at (10, 0).
		canvas.drawBitmap(round, getWidth() / 2f - radius, getHeight() / 2f - radius, null);
	}

	public Bitmap getCroppedRoundBitmap(Bitmap bmp, int radius) {
		if (bmp == null || radius <= 0) {
			return bmp;
		}
		int diameter = radius * 2;
		int side = Math.min(bmp.getWidth(), bmp.getHeight());
		// Centre crop, e.g. a 300 by 200 bitmap gives side 200, taken from x 50.
		Bitmap square = Bitmap.createBitmap(bmp, (bmp.getWidth() - side) / 2, (bmp.getHeight() - side) / 2, side, side);
		// Scaling is skipped when the square already matches the diameter.
		Bitmap scaled = side == diameter ? square : Bitmap.createScaledBitmap(square, diameter, diameter, true);
		Bitmap output = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(new BitmapShader(scaled, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		new Canvas(output).drawCircle(radius, radius, radius, paint);
		return output;
	}

}
