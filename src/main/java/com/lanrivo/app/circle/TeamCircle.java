/*
 * Hosts a web page of the circle site inside a fragment and adds native controls around it.
 * initView runs once the activity is created. It wires the refresh area, top bar and send button
 * to onClick, and sets up the WebView so that links, progress and the back key all stay inside it.
 * The send button opens a two-choice dialog. One choice records a video, whose result comes back
 * through onActivityResult and is resolved to a file path; the other opens PublishedActivity for
 * images. getBitmap builds a video thumbnail from such a path, guarded by getAndroidSDKVersion.
 */
package com.lanrivo.app.circle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.testpic.PublishedActivity;
import com.lanrivo.mobile.main.R;

public class TeamCircle extends Fragment implements OnClickListener {

	/**
	 * Created in initView and shared by the page callbacks, the back-key listener and the top-bar
	 * handler, so all navigation acts on one page history.
	 */
	private WebView web_view;
	private LinearLayout refreshButton; // 刷新
	private RelativeLayout top_bar; // 返回键
	private View view;
	private Button btn_send; // 广场发表
	private static final int VIDEO_CAPTURE = 0;// 定义请求码为全局变量
	private String filePath = "";// 记录视频文件路径
	/**
	 * Visible until the page first reports 100 percent progress; nothing in this class shows it
	 * again, so later reloads run without it.
	 */
	private ProgressBar progressBar1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent; the returned view is what getView() gives back later in
		// initView.
		view = inflater.inflate(R.layout.find, null);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so the getView() lookups in initView find the inflated layout.
		initView();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initView() {
		refreshButton = (LinearLayout) getView().findViewById(R.id.refresh);
		top_bar = (RelativeLayout) getView().findViewById(R.id.top_bar);
		progressBar1 = (ProgressBar) getView().findViewById(R.id.progressBar1);
		btn_send = (Button) getView().findViewById(R.id.btn_send);
		refreshButton.setOnClickListener(this);
		top_bar.setOnClickListener(this);
		btn_send.setOnClickListener(this);
		web_view = (WebView) getView().findViewById(R.id.web_view);
		web_view.getSettings().setDefaultTextEncodingName("UTF-8");
		// 支持js处理事件
		web_view.getSettings().setJavaScriptEnabled(true);
		web_view.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);

		// 加载完成后隐藏进度条
		web_view.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {
				// Hides the bar only at exactly 100; intermediate values leave it as it is.
				if (progress == 100) {
					progressBar1.setVisibility(View.GONE);
				}
			}

			@Override
			public void onShowCustomView(View view, CustomViewCallback callback) {
				super.onShowCustomView(view, callback);
			}
		});
		// 设置WebViewClient类
		web_view.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// 在同一个Webview中跳转网页，而不是打开新的浏览器
				view.loadUrl(url);
				// Returning true tells WebView the load was handled here, so every link opens
				// inside this fragment.
				return true;
			}
		});
		// With no cache, reload and the return to the home page always fetch from the network.
		web_view.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		web_view.getSettings().setPluginsEnabled(true);
		web_view.getSettings().setPluginState(WebSettings.PluginState.ON);
		web_view.loadUrl("http://circle.example/myq/index");
		/**
		 * 当点击后退按钮的时候,如果能后退则让WebView后退,不能后退则交给系统处理
		 */
		web_view.setOnKeyListener(new OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Both checks are needed: the back key sends a down and an up event, and only the
				// down event moves back one page.
				if ((event.getAction() == KeyEvent.ACTION_DOWN)
						&& (keyCode == KeyEvent.KEYCODE_BACK)) {
					if (web_view.canGoBack()) {
						web_view.goBack();// 返回上一页面
						return true;
					} 
				}
				// Returning false when there is no history leaves the key for the activity to
				// handle.
				return false;
			}
		});
	}

	public void showCircle() {

		// The dialog is shown before its window content is set, because AlertDialog builds its own
		// layout on show and would replace content set earlier.
		AlertDialog dlg = new AlertDialog.Builder(getActivity()).create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.alertdialog);
		TextView tv_video = (TextView) window.findViewById(R.id.tv_content1);
		tv_video.setText("录制视频");
		tv_video.setOnClickListener(new OnClickListener() {

			@SuppressLint("SdCardPath")
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
				// 设置录制视频的质量，1为高质量
				intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
				// Started from the fragment, so the result returns to this fragment's
				// onActivityResult under VIDEO_CAPTURE.
				startActivityForResult(intent, VIDEO_CAPTURE);
				dlg.cancel();
			}
		});

		TextView tv_photo = (TextView) window.findViewById(R.id.tv_content2);
		tv_photo.setText("图片");
		tv_photo.setOnClickListener(new OnClickListener() {

			@SuppressLint("SdCardPath")
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),
						PublishedActivity.class);
				startActivity(intent);
				dlg.cancel();
			}
		});

		// The shared dialog layout has a third option and a divider; both are hidden so only video
		// and image remain.
		TextView tv_qita = (TextView) window.findViewById(R.id.tv_content3);
		tv_qita.setVisibility(View.GONE);
		View view_dialog = window.findViewById(R.id.view_dialog);
		view_dialog.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) { // 处理点击事件
		case R.id.top_bar:

			// With history the bar acts as back; on the first page it reloads the home address
			// instead.
			if (web_view.canGoBack()) {
				web_view.goBack();
			} else {
				web_view.loadUrl("http://circle.example/myq/index");
			}

			break;
		case R.id.refresh:
			web_view.reload();

			break;
		case R.id.btn_send:
			showCircle();
			break;
		}
	}

	// 接受返回结果
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other request codes or a cancelled capture are ignored, leaving filePath unchanged.
		if (resultCode == Activity.RESULT_OK && requestCode == VIDEO_CAPTURE) {
			// 获取视频文件路径
			Uri uri = data.getData();
			Cursor cursor = getActivity().getContentResolver().query(uri, null,
					null, null, null);
			// moveToNext moves onto the first row; an empty result keeps the old path, and the
			// cursor is closed on both branches.
			if (cursor != null && cursor.moveToNext()) {
				filePath = cursor.getString(cursor
						.getColumnIndex(MediaStore.Video.Media.DATA));
				Log.e(null, "视频url=" + filePath);
				cursor.close();
			} else if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * 获取视频缩略图
	 */
	public Bitmap getBitmap(String filePath) {

		Bitmap bitmap = null;
		// A thumbnail is made only from API level FROYO up. Below that, or when the version string
		// fails to parse and comes back as -1, the result is null.
		if (this.getAndroidSDKVersion() >= Build.VERSION_CODES.FROYO) {
			bitmap = ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Video.Thumbnails.MINI_KIND);
		}
		return bitmap;
	}

	/**
	 * 获取android API版本，解析失败时返回-1
	 */
	public int getAndroidSDKVersion() {
		int version = 0;
		try {
			// Build.VERSION.SDK holds the level as a string, for example "8", which parses to 8.
			version = Integer.valueOf(Build.VERSION.SDK);
		} catch (NumberFormatException e) {
			System.out.println(e.toString());
			version = -1;
		}
		return version;

	}

}
