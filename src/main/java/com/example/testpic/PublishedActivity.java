/*
 * Builds and sends a post: each gallery pick is copied into the app cache and appended to photos,
 * which also backs the grid; the send button snapshots the text, the stored player_id and those
 * files, uploads them on a worker thread and reports back on the UI thread. photos is the one
 * state shared by picking, the grid and sending, and it only grows.
 */
package com.example.testpic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.lanrivo.mobile.main.R;
import com.talvira.lib.util.db.util.HttpUtil;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 发表图片: photos picked from the gallery and a text, published to the team circle's feed (the
 * page TeamCircle shows) as the logged-in player. The grid shows the picked photos; its last cell
 * picks another one.
 */
public class PublishedActivity extends Activity implements View.OnClickListener {

	private static final String URL_PUBLISH = "http://circle.example/myq/publish";
	/**
	 * Matched in onActivityResult so results of other launches are ignored.
	 */
	private static final int PICK_PHOTO = 1;
	private GridView noScrollgridview;
	private EditText edit;
	private Button activity_selectimg_send;
	private GridAdapter adapter;
	/** The picked photos, copied into the cache folder. */
	private List<File> photos = new ArrayList<File>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selectimg);
		initView();
	}

	private void initView() {
		edit = (EditText) findViewById(R.id.edit);
		activity_selectimg_send = (Button) findViewById(R.id.activity_selectimg_send);
		activity_selectimg_send.setOnClickListener(this);
		noScrollgridview = (GridView) findViewById(R.id.noScrollgridview);
		adapter = new GridAdapter();
		noScrollgridview.setAdapter(adapter);
		noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Only the trailing add cell opens the picker: with two photos that is position 2.
				if (position == photos.size()) {
					startActivityForResult(new Intent(Intent.ACTION_PICK,
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_PHOTO);
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null) {
			// Named by the current count, so the third pick writes published2.png; a failed copy
			// leaves the count unchanged, so the next pick overwrites that name.
			File file = new File(getCacheDir(), "published" + photos.size() + ".png");
			try {
				InputStream in = getContentResolver().openInputStream(data.getData());
				OutputStream out = new FileOutputStream(file);
				byte[] buf = new byte[4096];
				int len;
				while ((len = in.read(buf)) != -1) {
					out.write(buf, 0, len);
				}
				in.close();
				out.close();
				// Added only after the full copy, so a failed pick never enters the list or the
				// grid.
				photos.add(file);
				adapter.notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(this, "读取图片失败", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_selectimg_send:
			// Sorted map: fields go out in key order, content before player_id.
			final TreeMap<String, String> params = new TreeMap<String, String>();
			// Empty string when no player_id is stored.
			params.put("player_id", getSharedPreferences("userInfo", MODE_PRIVATE).getString("player_id", ""));
			params.put("content", edit.getText().toString().trim());
			// Built on the UI thread before the worker starts, so later picks cannot change the
			// upload; three photos give keys upload0, upload1, upload2 in pick order.
			final Map<String, File> files = new LinkedHashMap<String, File>();
			for (int i = 0; i < photos.size(); i++) {
				files.put("upload" + i, photos.get(i));
			}
			// Network calls run off the main thread, where Android refuses them.
			new Thread(new Runnable() {
				@Override
				public void run() {
					// Stays -1 if the request, the JSON parse or the code lookup throws, so only a
					// reply with code 0 counts as success.
					int code = -1;
					try {
						code = new JSONObject(HttpUtil.dopost(URL_PUBLISH, params, files)).getInt("code");
					} catch (Exception e) {
						e.printStackTrace();
					}
					final boolean success = code == 0;
					// Toast and finish must run on the UI thread; a failed post keeps the screen
					// open with its text and photos.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(getApplicationContext(), success ? "发表成功" : "发表失败",
									Toast.LENGTH_SHORT).show();
							if (success) {
								finish();
							}
						}
					});
				}
			}).start();
			break;
		}
	}

	/** The picked photos, then one cell that picks another. */
	private class GridAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Plus one add cell, so an empty list still shows it.
			return photos.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			return position < photos.size() ? photos.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(PublishedActivity.this).inflate(
						R.layout.item_published_grida, null);
			}
			ImageView image = (ImageView) convertView.findViewById(R.id.item_grida_image);
			// The image is set on every call because a recycled view may still show another cell's
			// picture.
			if (position < photos.size()) {
				image.setImageBitmap(BitmapFactory.decodeFile(photos.get(position).getPath()));
			} else {
				image.setImageResource(R.drawable.icon_addpic_unfocused);
			}
			return convertView;
		}
	}

}
