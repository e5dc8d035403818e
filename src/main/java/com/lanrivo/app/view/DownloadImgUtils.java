/*
 * Downloads images over HttpURLConnection, either copying the raw bytes to a file or decoding a
 * Bitmap shrunk to suit an ImageView. Both methods catch any exception, print it and report
 * failure through the return value, false or null. Both close their streams in finally, swallowing
 * close errors.
 */
package com.lanrivo.app.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadImgUtils {

	public static boolean downloadImgByUrl(String urlStr, File file) {
		FileOutputStream fos = null;
		InputStream is = null;
		try {
			URL url = new URL(urlStr);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			is = conn.getInputStream();
			fos = new FileOutputStream(file);
			// Copies in 512-byte chunks. Each loop writes exactly len bytes because a read may
			// fill only part of the buffer. -1 marks the end of the stream.
			byte[] buf = new byte[512];
			int len = 0;
			while ((len = is.read(buf)) != -1) {
				fos.write(buf, 0, len);
			}
			fos.flush();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (is != null)
					is.close();
			} catch (IOException e) {
			}
			try {
				if (fos != null)
					fos.close();
			} catch (IOException e) {
			}
		}

		return false;
		
	}

	/**
	 * 下载图片，并根据ImageView的宽和高进行适当的压缩
	 * 
	 * @param imageView 用于计算压缩尺寸的ImageView
	 * @return 压缩后的图片，失败时返回null
	 */
	public static Bitmap downloadImgByUrl(String urlString, ImageView imageView) {
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			URL url = new URL(urlString);
			HttpURLConnection con = (HttpURLConnection) url.openConnection();
			is = new BufferedInputStream(con.getInputStream());
			// 标记流的起始处，以便reset后重新读取图片流
			// The mark holds all that the bounds decode reads, not only the bytes arrived so far.
			is.mark(Integer.MAX_VALUE);
			BitmapFactory.Options options = new BitmapFactory.Options();
			// 获得图片的宽和高，并不把图片加载到内存中
			options.inJustDecodeBounds = true;
			// This pass reads only the header to fill outWidth and outHeight. It consumes stream
			// bytes that reset later rewinds for the full decode.
			BitmapFactory.decodeStream(is, null, options);
			ImageSizeUtil.ImageSize imageSize = ImageSizeUtil.getImageViewSize(imageView);
			// The sample factor from the view's size shrinks the second decode. For example, a
			// value of 4 yields about a quarter of each side.
			options.inSampleSize = ImageSizeUtil.caculateInSampleSize(options,
					imageSize.width, imageSize.height);
			// 使用获得到的InSampleSize再次解析图片
			options.inJustDecodeBounds = false;
			//此处如果只调用inputStream.reset()报错InputStream does not support mark/reset
			is.reset();
			Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
			con.disconnect();
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (is != null)
					is.close();
			} catch (IOException e) {
			}
			try {
				if (fos != null)
					fos.close();
			} catch (IOException e) {
			}
		}
		// Reached for any caught failure, such as a malformed URL or a network error. A decode
		// that itself returns null is passed back from inside the try.
		return null;
	}

}
