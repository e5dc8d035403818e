/*
 * Works out a target size for decoding an image into an ImageView, and the factor by which to
 * subsample the decode to reach it.
 */
package com.lanrivo.app.view;

import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;

public class ImageSizeUtil {

	public static class ImageSize {
		public int width;
		public int height;
	}

	public static ImageSize getImageViewSize(ImageView imageView) {
		ImageSize imageSize = new ImageSize();
		DisplayMetrics metrics = imageView.getContext().getResources().getDisplayMetrics();
		LayoutParams lp = imageView.getLayoutParams();

		int width = imageView.getWidth();
		// Each dimension falls back in turn from the measured size to the layout params, the max
		// size, and then the screen. MATCH_PARENT and WRAP_CONTENT are negative, so they fall
		// through.
		if (width <= 0 && lp != null) {
			width = lp.width;
		}
		if (width <= 0) {
			width = imageView.getMaxWidth();
		}
		// getMaxWidth returns Integer.MAX_VALUE when no limit is set, which also falls back to the
		// screen width.
		if (width <= 0 || width == Integer.MAX_VALUE) {
			width = metrics.widthPixels;
		}

		int height = imageView.getHeight();
		if (height <= 0 && lp != null) {
			height = lp.height;
		}
		if (height <= 0) {
			height = imageView.getMaxHeight();
		}
		if (height <= 0 || height == Integer.MAX_VALUE) {
			height = metrics.heightPixels;
		}

		imageSize.width = width;
		imageSize.height = height;
		return imageSize;
	}

	public static int caculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		int width = options.outWidth;
		int height = options.outHeight;
		int inSampleSize = 1;
		if (reqWidth > 0 && reqHeight > 0 && (width > reqWidth || height > reqHeight)) {
			// Each ratio is rounded and the larger one wins. For example, 2000 by 1000 into 500 by
			// 500 gives 4 and 2, so 4. An image already inside the requested size keeps 1.
			int widthRadio = Math.round(width * 1.0f / reqWidth);
			int heightRadio = Math.round(height * 1.0f / reqHeight);
			inSampleSize = Math.max(1, Math.max(widthRadio, heightRadio));
		}
		return inSampleSize;
	}

}
