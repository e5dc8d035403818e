/*
 * Opens the camera as soon as the view is set up. In onActivityResult the returned picture becomes
 * a pixel array, and zxing's QRCodeReader runs over it. The decoded text, or a not-found message,
 * is written to text_erwei; cancelling the camera leaves the text unchanged.
 */
package com.lanrivo.app.nearbye.aboutus;

import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lanrivo.app.BaseAct;
import com.lanrivo.mobile.main.R;

/**
 * 扫一扫: reads a QR code from a camera picture with zxing and shows the text it holds. The camera
 * app takes the picture and hands it back.
 */
public class CaptureActivity extends BaseAct implements View.OnClickListener {
	private RelativeLayout top_bar;
	private TextView text_erwei;// 扫描结果

	@Override
	public int getLayoutId() {
		return R.layout.capture;
	}

	@Override
	public void initView() {
		top_bar = (RelativeLayout) findViewById(R.id.top_bar);
		text_erwei = (TextView) findViewById(R.id.text_erwei);
		top_bar.setOnClickListener(this);
		// No output location is given, so the camera app returns only a small bitmap in the "data"
		// extra.
		startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request code is not checked; a cancelled capture or a missing intent skips decoding.
		if (resultCode == RESULT_OK && data != null) {
			decode((Bitmap) data.getParcelableExtra("data"));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_bar:
			finish();
			break;
		}
	}

	/** Decodes one camera picture; shows the QR code's text, or that the picture holds none. */
	private void decode(Bitmap frame) {
		int width = frame.getWidth();
		int height = frame.getHeight();
		// One int per pixel: a 160 by 120 picture needs 19200 entries.
		int[] pixels = new int[width * height];
		// The stride equals the width because the whole bitmap is copied row by row from its
		// top-left corner.
		frame.getPixels(pixels, 0, width, 0, 0, width, height);
		try {
			// RGBLuminanceSource reduces the ARGB pixels to brightness, and HybridBinarizer turns
			// that into the black-and-white grid the reader works on.
			BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
			text_erwei.setText(new QRCodeReader().decode(bitmap).getText());
		} catch (Exception e) {
			// Every failure, whether no code is found or one cannot be read, ends here with the
			// same message.
			text_erwei.setText("未识别到二维码");
		}
	}
}
