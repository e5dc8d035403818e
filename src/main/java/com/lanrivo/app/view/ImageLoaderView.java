/*
 * Loads network images into ImageViews through one shared instance, with an in-memory LRU cache
 * and three download threads. Each view's tag holds the URL it last asked for. A finished download
 * is shown only if the tag still matches.
 */
package com.lanrivo.app.view;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoaderView {
	private static ImageLoaderView instance;

	private final LruCache<String, Bitmap> cache;
	private final ExecutorService pool = Executors.newFixedThreadPool(3);
	private final Handler uiHandler = new Handler(Looper.getMainLooper());

	private ImageLoaderView() {
		// The cache budget is in bytes: an eighth of the heap limit, e.g. 32 MB of 256 MB. sizeOf
		// counts each bitmap's bytes, e.g. 400 row bytes times 100 rows is 40000.
		int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
		cache = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getRowBytes() * value.getHeight();
			}
		};
	}

	public static synchronized ImageLoaderView getInstance() {
		if (instance == null) {
			instance = new ImageLoaderView();
		}
		return instance;
	}

	public void loadImage(final String url, final ImageView imageView, boolean b) {
		if (imageView == null) {
			return;
		}
		if (url == null || !url.startsWith("http")) {
			// a recycled view must not receive an earlier URL's bitmap
			imageView.setTag(null);
			return;
		}
		imageView.setTag(url);
		Bitmap cached = cache.get(url);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		pool.execute(new Runnable() {
			@Override
			public void run() {
				// Runs on a pool thread. A null bitmap leaves the view unchanged.
				final Bitmap bitmap = DownloadImgUtils.downloadImgByUrl(url, imageView);
				if (bitmap == null) {
					return;
				}
				// Cached even if the view has moved on, so a later request for this URL is served
				// at once.
				cache.put(url, bitmap);
				uiHandler.post(new Runnable() {
					@Override
					public void run() {
						if (url.equals(imageView.getTag())) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	public void loadImagefile(String url, ImageView imageView, boolean b) {
		loadImage(url, imageView, b);
	}

}
