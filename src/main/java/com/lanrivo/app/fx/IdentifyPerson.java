/*
 * Lets the signed-in player choose an identity photo and upload it. Tapping the image opens a
 * camera-or-gallery dialog; either path gives imageName a new PNG name under /sdcard/, runs the
 * system crop activity writing to that file, then decodes the file into image_icon. The submit
 * button uploads the same file with player_id on a worker thread through sendIdentityInfo, and
 * msgHandler reports the outcome on the main thread. imageName is the state shared by all these
 * steps.
 */
package com.lanrivo.app.fx;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talvira.lib.util.db.entity.CheckInternet;
import com.talvira.lib.util.db.entity.ConstantEntity;
import com.talvira.lib.util.db.util.HttpUtil;
import com.lanrivo.app.activity.BaseActivity;
import com.lanrivo.app.view.ImageLoaderView;
import com.lanrivo.mobile.base.DataModel;
import com.lanrivo.mobile.main.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/*
 * 	名称：自己的认证
 * 方法：拍照，上传单张图片
 * 
 * */
public class IdentifyPerson extends BaseActivity implements View.OnClickListener {

	public Button image_pass;

	private Bitmap bitmap;
	/**
	 * Request codes routed by onActivityResult: an OK result for 1 or 2 starts the crop, and an OK
	 * result for 3 displays the cropped file.
	 */
	private static final int PHOTO_REQUEST_TAKEPHOTO = 1;// 拍照
	private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
	private static final int PHOTO_REQUEST_CUT = 3;// 结果

	private RelativeLayout top_bar;
	public Button btn_identity;
	public Button btn_load_picture;
	private ImageView image_icon;
	/**
	 * Holds either the stored id_photo value or a timestamp file name; onClick compares it with
	 * the stored id_photo to tell whether a new picture was chosen.
	 */
	private String imageName = "";
	// The name before a pick started; a cancelled pick puts it back.
	private String lastImageName;
	private String player_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_identity);
		InitView();
	}

	private void InitView() {
		top_bar = (RelativeLayout) findViewById(R.id.top_bar);
		image_pass = (Button) findViewById(R.id.image_pass);
		btn_identity = (Button) findViewById(R.id.btn_identity);
		image_icon = (ImageView) findViewById(R.id.image_icon1);
		top_bar.setOnClickListener(this);
		image_icon.setOnClickListener(this);
		image_pass.setOnClickListener(this);
		btn_identity.setOnClickListener(this);
		
		SharedPreferences sharedPreferences = getSharedPreferences("userInfo",
				MODE_PRIVATE);

		// player_id comes from the userInfo preferences that LoginActivity writes after a
		// successful login; an empty string is used when none was stored.
		player_id = sharedPreferences.getString("player_id", "").toString();
		
		// LoginActivity stores an empty id_photo when the server sent none, so this preloads only
		// an existing photo; seeding imageName with it lets a submit without a new pick be
		// recognised.
		if(!"".equals(DataModel.userEntity.getId_photo())){
			ImageLoaderView.getInstance().loadImage(DataModel.userEntity.getId_photo(), image_icon, true);
			imageName = DataModel.userEntity.getId_photo();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_bar:
			finish();
			break;
		case R.id.image_icon1:
			showCamera();
			break;
		case R.id.btn_identity:
			if (CheckInternet.isHaveInternet(this)) {
				// Equal names mean no new photo was picked since the screen opened, or every pick
				// was cancelled, so nothing is uploaded.
				if(imageName.equals(DataModel.userEntity.getId_photo())){
					Toast.makeText(getApplicationContext(), "未上传新的图片！", Toast.LENGTH_SHORT).show();
				} else {
					sendinfo();
				}
			} else {
				Toast.makeText(getApplicationContext(), "亲，还没联网呢！", Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.image_pass:
			finish();
			break;
		}

	}

	private Handler msgHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// A code of 0 closes the screen; nonzero codes were already toasted with the server's
			// message inside sendIdentityInfo.
			switch (msg.what) {
			case ConstantEntity.MSG_SEND_PREFECT_INFO_IDENTITY_SUCCESS:
				int result = msg.arg1;
				if (result == 0) {
					Toast.makeText(IdentifyPerson.this, "上传认证成功!", Toast.LENGTH_SHORT).show();
					finish();
				}
				break;
			case ConstantEntity.MSG_SEND_PREFECT_INFO_IDENTITY_FAIL:
				Toast.makeText(IdentifyPerson.this, "身份证信息认证异常!", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	private void sendinfo() {
		new Thread(new Runnable() {
			@Override
			public void run() {

				Message message = new Message();
				try {
					int result = sendIdentityInfo("http://test.api.example/player/idphoto");
					message.arg1 = result;
					message.what = ConstantEntity.MSG_SEND_PREFECT_INFO_IDENTITY_SUCCESS;
				} catch (Exception e) {
					message.what = ConstantEntity.MSG_SEND_PREFECT_INFO_IDENTITY_FAIL;
				}
				msgHandler.sendMessage(message);
			}

		}).start();
	}

	protected int sendIdentityInfo(String url) {
		TreeMap<String, String> itemMap = new TreeMap<String, String>();
		itemMap.put("player_id", player_id);
		Map<String, File> files = new HashMap<String, File>();
		File file = new File("/sdcard/", imageName);
		files.put("upload", file);
		// 4 is the fallback, kept when the response is null or empty and restored on any
		// exception; otherwise the JSON code field is returned unchanged.
		int result = 4;
		try {
			String msg = HttpUtil.dopost(url, itemMap, files);
			if (msg != null && !"".equals(msg)) {
				final JSONObject jsonObject = new JSONObject(msg);
				result = jsonObject.getInt("code");
				if (result != 0) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							try {
								Toast.makeText(getApplicationContext(),
										jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = 4;
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(getApplicationContext(), "数据异常!", Toast.LENGTH_SHORT).show();
				}
			});
		}
		return result;
	}

	private void showCamera() {
		final AlertDialog dlg = new AlertDialog.Builder(this).create();
		dlg.show();
		Window window = dlg.getWindow();
		// 设置窗口里的内容，编号对的上就行
		window.setContentView(R.layout.alertdialog);
		TextView tv_paizhao = (TextView) window.findViewById(R.id.tv_content1);
		tv_paizhao.setText("拍照");
		tv_paizhao.setOnClickListener(new View.OnClickListener() {
			@Override
			@SuppressLint("SdCardPath")
			public void onClick(View v) {

				// 用户点击了从照相机获取
				lastImageName = imageName;
				// The name is fixed before launching the camera because EXTRA_OUTPUT makes it
				// write straight to this /sdcard/ file, which onActivityResult then hands to the
				// crop.
				imageName = getNowTime() + ".png";
				Intent intentFromCapture = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);

				intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(new File("/sdcard/", imageName)));

				startActivityForResult(intentFromCapture,
						PHOTO_REQUEST_TAKEPHOTO);
				dlg.cancel();
			}
		});
		TextView tv_xiangce = (TextView) window.findViewById(R.id.tv_content2);
		tv_xiangce.setText("相册");
		tv_xiangce.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 用户点击了从相册获取
				getNowTime();
				lastImageName = imageName;
				// A gallery pick also gets a fresh name, but nothing is written under it until the
				// crop activity saves its output there.
				imageName = getNowTime() + ".png";
				Intent intent = new Intent(Intent.ACTION_PICK, null);
				intent.setDataAndType( MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						"image/*");
				startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
				dlg.cancel();
			}
		});
		TextView tv_qita = (TextView) window.findViewById(R.id.tv_content3);
		tv_qita.setVisibility(View.GONE);
		View view_dialog = window.findViewById(R.id.view_dialog);
		view_dialog.setVisibility(View.GONE);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Any non-OK result, including a cancelled crop, restores the previous name, so a later
		// submit still compares against what was shown before.
		if (resultCode == Activity.RESULT_OK) {

			switch (requestCode) {

			case PHOTO_REQUEST_TAKEPHOTO:

				// The camera already wrote to imageName's file, so the crop starts from that file
				// URI; a gallery pick crops the content URI in data instead, and is skipped when
				// data is null.
				startPhotoZoom(Uri.fromFile(new File("/sdcard/", imageName)),
						480);
				break;

			case PHOTO_REQUEST_GALLERY:
				if (data != null)
					startPhotoZoom(data.getData(), 480);
				break;

			case PHOTO_REQUEST_CUT:
				// The crop wrote its PNG under imageName, so decoding this path shows exactly the
				// file sendIdentityInfo will upload.
				bitmap = BitmapFactory
						.decodeFile("/sdcard/" + imageName);

				image_icon.setImageBitmap(bitmap);
				break;

			}
			super.onActivityResult(requestCode, resultCode, data);
		} else {
			imageName = lastImageName;
		}

	}

	/**
	 * 裁剪图片方法实现
	 * 
	 * @param uri
	 */
	private void startPhotoZoom(Uri uri, int size) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// crop为true是设置在开启的intent中设置显示的view可以剪裁
		intent.putExtra("crop", "true");

		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		// Requests a 1 by 1.5 aspect and a 680 wide output whose height is size, here 480, saved
		// as PNG to imageName's file rather than returned as bitmap data.
		intent.putExtra("aspectY", 1.5);

		// outputX,outputY 是剪裁图片的宽高
		intent.putExtra("outputX", 680);
		intent.putExtra("outputY", size);
		intent.putExtra("return-data", false);

		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File("/sdcard/", imageName)));
		intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
		intent.putExtra("noFaceDetection", true); // no face detection
		startActivityForResult(intent, PHOTO_REQUEST_CUT);
	}
	@SuppressLint("SimpleDateFormat") 
	private String getNowTime() {
		Date date = new Date(System.currentTimeMillis());
		// Month, day, hour, minute and second take two digits each and milliseconds at least two,
		// so 7 ms gives a 12-character name and 123 ms a 13-character one.
		SimpleDateFormat dateFormat = new SimpleDateFormat("MMddHHmmssSS");
		return dateFormat.format(date);
	}

}
