/*
 * Shows one team member's details and lets the current user change that member's position, shirt
 * number, role and photo, or remove the member, leave the team or dissolve it. initView reads the
 * viewer's own id from preferences and takes the edited PlayerInTeam and the viewer's role code
 * from the launching Intent. From these it picks which roles the role spinner offers, and the
 * three spinner listeners record the chosen indexes in fields. Saving and leaving each run an HTTP
 * POST on a new thread and report back through msgHandler on the UI thread, which closes the
 * screen when the code is zero. The photo flow goes from camera or gallery to a crop step through
 * onActivityResult, and every step uses the file named by imageName under /sdcard.
 */
package com.lanrivo.app.modify;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.talvira.lib.util.db.entity.CheckInternet;
import com.talvira.lib.util.db.entity.ConstantEntity;
import com.talvira.lib.util.db.util.HttpUtil;
import com.lanrivo.app.BaseAct;
import com.lanrivo.app.fx.MainActivity;
import com.lanrivo.app.view.ImageLoaderView;
import com.lanrivo.mobile.main.R;
import com.briberel.entity.PlayerInTeam;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

@SuppressLint("NewApi")
public class TeamEditInfomation extends BaseAct implements OnClickListener {
	private RelativeLayout top_bar;
	private ImageView image_icon;
	private Button btn_save;
	private Button btn_leave;
	/**
	 * Index into positionStr; 0 is the prompt entry, so 0 means no position was chosen.
	 */
	private int position_int = 0;
	/**
	 * Selected shirt number, or -1 while the prompt entry is selected; the save check only accepts
	 * 0 to 99.
	 */
	private int number_int = -1;
	/**
	 * Index into whichever array roles points to, not a role code; sendEditPlayerInfo turns it
	 * into a player_attr value.
	 */
	private int attr = 0;
	/**
	 * Stays "default.png" until a photo option is tapped, and sendEditPlayerInfo checks for that
	 * value to decide whether to upload a file.
	 */
	private String imageName = "default.png";
	private Bitmap bitmap;
	private String position;
	private Spinner text_editLocation;
	private Spinner text_shenfen;
	private Spinner text_spinnerhaoma;
	/**
	 * Set from number_int only when a number is selected, so it keeps its last value or ""
	 * otherwise.
	 */
	private String player_number = "";
	/**
	 * Request codes that onActivityResult uses to move from capture or pick to crop, and from crop
	 * to display.
	 */
	private static final int PHOTO_REQUEST_TAKEPHOTO = 1;
	private static final int PHOTO_REQUEST_GALLERY = 2;
	private static final int PHOTO_REQUEST_CUT = 3;
	private Dialog mDialog;
	private PlayerInTeam player;
	private String player_id;
	/**
	 * Role code of the member being edited, parsed from the PlayerInTeam; only 1 and 2 change what
	 * the role spinner and save request do.
	 */
	int be_edit_player_attr;
	/**
	 * Id of the user viewing the screen, read from preferences; when it equals player_id, the user
	 * is editing their own entry.
	 */
	private String attr_id;
	private String player_attr;
	/**
	 * Set to 1 only when a leader who is the team's only member confirms; it switches leaveTeam
	 * and playerTeam from removing a member to dissolving the team.
	 */
	private int dis_flag = 0;
	private String team_id;
	/**
	 * Set in initView before spinnerShenfen builds its adapter from it, so it must be assigned
	 * first.
	 */
	private String[] roles;
	/**
	 * Entries 1 to 4 match the "1" to "4" position codes, so a stored code can be used directly as
	 * a spinner index.
	 */
	private static final String[] positionStr = { "请选择位置", "前锋", "中场", "后卫",
			"门将" };
	private static final String[] rolesPlayer = { "球员" };
	private static final String[] rolesCaptain = { "队长" };
	private static final String[] rolesPlayerCaptain = { "球员", "队长" };
	private static final String[] rolesLeader = { "领队" };
	/**
	 * The order gives player_attr = index + 1: index 0 is sent as "1", 1 as "2", 2 as "3".
	 */
	private static final String[] rolesAll = { "球员", "队长", "领队" };
	/**
	 * Entry n + 1 holds number n, which is why initView selects number + 1.
	 */
	private static final String[] numberStr = { "请选择常用号码", "0号", "1号", "2号",
			"3号", "4号", "5号", "6号", "7号", "8号", "9号", "10号", "11号", "12号",
			"13号", "14号", "15号", "16号", "17号", "18号", "19号", "20号", "21号",
			"22号", "23号", "24号", "25号", "26号", "27号", "28号", "29号", "30号",
			"31号", "32号", "33号", "34号", "35号", "36号", "37号", "38号", "39号",
			"40号", "41号", "42号", "43号", "44号", "45号", "46号", "47号", "48号",
			"49号", "50号", "51号", "52号", "53号", "54号", "55号", "56号", "57号",
			"58号", "59号", "60号", "61号", "62号", "63号", "64号", "65号", "66号",
			"67号", "68号", "69号", "70号", "71号", "72号", "73号", "74号", "75号",
			"76号", "77号", "78号", "79号", "80号", "81号", "82号", "83号", "84号",
			"85号", "86号", "87号", "88号", "89号", "90号", "91号", "92号", "93号",
			"94号", "95号", "96号", "97号", "98号", "99号" };

	@Override
	public int getLayoutId() {
		return R.layout.team_edit_information;
	}

	/**
	 * Binds positionStr to the position spinner, and on each selection restyles the shown item and
	 * stores its index in position_int.
	 */
	public void spinnerLocation() {

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(),
				android.R.layout.simple_spinner_item, positionStr);
		adapter.setDropDownViewResource(R.layout.my_spinner);
		text_editLocation.setAdapter(adapter);
		text_editLocation
				.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// The cast relies on android.R.layout.simple_spinner_item being a single
						// TextView.
						TextView tv = (TextView) arg1;
						tv.setTextColor(getResources().getColor(
								R.color.bottom_text_color_normal));
						tv.setTextSize(16.0f);
						tv.setGravity(Gravity.CENTER);
						position_int = arg2;
					}

					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});
	}

	/**
	 * Builds the role spinner from the roles array chosen in initView, and on selection stores the
	 * index in attr.
	 */
	public void spinnerShenfen() {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(),
				android.R.layout.simple_spinner_item, roles);
		adapter.setDropDownViewResource(R.layout.my_spinner);
		text_shenfen.setAdapter(adapter);
		text_shenfen
				.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						TextView tv = (TextView) arg1;
						tv.setTextColor(getResources().getColor(
								R.color.bottom_text_color_normal));
						tv.setTextSize(16.0f);
						tv.setGravity(Gravity.CENTER);
						attr = arg2;
					}

					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});
	}

	/**
	 * Binds numberStr to the number spinner; the listener converts the index to a shirt number in
	 * number_int.
	 */
	public void spinnerhaoma() {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(),
				android.R.layout.simple_spinner_item, numberStr);
		adapter.setDropDownViewResource(R.layout.my_spinner);
		text_spinnerhaoma.setAdapter(adapter);
		text_spinnerhaoma
				.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						TextView tv = (TextView) arg1;
						tv.setTextColor(getResources().getColor(
								R.color.bottom_text_color_normal));
						tv.setTextSize(16.0f);
						tv.setGravity(Gravity.CENTER);
						// the first entry is the prompt, so item 1 is number 0
						number_int = arg2 - 1;
					}

					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});
	}

	/**
	 * Sets up the screen from the Intent extras and preferences, then preselects the spinners to
	 * match the member's stored values.
	 */
	@Override
	@SuppressLint("NewApi")
	@TargetApi(17)
	public void initView() {
		text_editLocation = (Spinner) findViewById(R.id.text_editLocation);
		text_spinnerhaoma = (Spinner) findViewById(R.id.text_spinnerhaoma);
		text_shenfen = (Spinner) findViewById(R.id.text_shenfen);
		mDialog = new Dialog(TeamEditInfomation.this, R.style.DialogStyle);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		attr_id = getSharedPreferences("userInfo", MODE_PRIVATE).getString("player_id", "")
				.toString();
		player_count = getIntent().getIntExtra("player_count", 0);
		player = (PlayerInTeam) getIntent().getSerializableExtra("player_info");
		player_id = player.getPlayer_id();
		// Throws NumberFormatException if the stored role is not numeric, for example "null".
		be_edit_player_attr = Integer.parseInt(player.getPlayer_attr());
		// The viewer's own role code, passed as a string extra; 1, 2 and 3 each choose a different
		// set of roles and leave-team dialogs.
		property = Integer.parseInt(getIntent().getStringExtra("attr_"));
		team_id = getSharedPreferences("team_Id", MODE_PRIVATE).getString("team_id", "")
				.toString();
		// finish() does not return, so the rest of initView still runs after this toast.
		if ("".equals(team_id)) {
			Toast.makeText(getApplicationContext(), "获取球队id失败!", Toast.LENGTH_SHORT)
					.show();
			finish();
		}
		// A role code of 1 may only be a player, and a 2 may only stay captain when editing
		// themselves. A 2 editing someone else may choose player or captain. A 3 editing someone
		// else sees all three roles, preselected at the edited member's current role.
		if (property == 1) {
			roles = rolesPlayer;
			spinnerShenfen();
			text_shenfen.setSelection(0, true);
		} else if (property == 2) {
			if (attr_id.equals(player_id)) {
				roles = rolesCaptain;
				spinnerShenfen();
				text_shenfen.setSelection(0, true);
			} else {
				roles = rolesPlayerCaptain;
				spinnerShenfen();
				text_shenfen.setSelection(0, true);
			}
		} else if (property == 3) {
			if (attr_id.equals(player_id)) {
				roles = rolesLeader;
				spinnerShenfen();
				text_shenfen.setSelection(0, true);
			} else {
				// For example, an edited member with role 2 gets index 1, the captain entry of
				// rolesAll. If the role is neither 1 nor 2, roles stays unset and the role spinner
				// gets no adapter.
				if(be_edit_player_attr == 2){
					roles = rolesAll;
					spinnerShenfen();
					text_shenfen.setSelection(1, true);
				}else if(be_edit_player_attr == 1){
					roles = rolesAll;
					spinnerShenfen();
					text_shenfen.setSelection(0, true);
				}
			}
		}
		top_bar = (RelativeLayout) findViewById(R.id.top_bar);
		image_icon = (ImageView) findViewById(R.id.image_icon);
		btn_save = (Button) findViewById(R.id.btn_save);
		btn_leave = (Button) findViewById(R.id.btn_leave);
		position_show = (TextView) findViewById(R.id.position);
		number_show = (TextView) findViewById(R.id.number);
		name_show = (TextView) findViewById(R.id.name);
		top_bar.setOnClickListener(this);
		image_icon.setOnClickListener(this);
		btn_save.setOnClickListener(this);
		btn_leave.setOnClickListener(this);
		ImageLoaderView.getInstance().loadImagefile(player.getIcon_string(),
				image_icon, true);
		// Maps the stored position code to the same text positionStr shows at that index; any
		// other value leaves the label empty.
		if ("1".equals(player.getPosition())) {
			position_show.setText("前锋");
		} else if ("2".equals(player.getPosition())) {
			position_show.setText("中场");
		} else if ("3".equals(player.getPosition())) {
			position_show.setText("后卫");
		} else if ("4".equals(player.getPosition())) {
			position_show.setText("门将");
		}
		// The server's missing value arrives as the literal string "null", not as a Java null.
		if ("null".equals(player.getPlayer_number())) {
			number_show.setText("");
		} else {
			number_show.setText(player.getPlayer_number());
		}
		name_show.setText(player.getNickname());

		spinnerLocation();
		spinnerhaoma();
		// setSelection with a code such as "2" picks index 2, the same entry as in the label
		// above.
		if ("null".equals(player.getPosition())) {
			text_editLocation.setSelection(0, true);
		} else {
			text_editLocation
					.setSelection(Integer.parseInt(player.getPosition()), true);
		}
		if ("null".equals(player.getPlayer_number())) {
			text_spinnerhaoma.setSelection(0, true);
		} else {
			// For example, stored number "7" selects index 8, the "7号" entry, and the listener
			// turns that back into number_int 7.
			text_spinnerhaoma.setSelection(
					Integer.parseInt(player.getPlayer_number()) + 1, true);
		}
	}

	TextView position_show;
	TextView number_show;
	TextView name_show;
	/**
	 * The viewer's role code from the "attr_" extra, used again by onClick and sendEditPlayerInfo.
	 */
	int property;
	/**
	 * From the "player_count" extra, defaulting to 0; a leader may only dissolve the team when
	 * this is exactly 1.
	 */
	int player_count;

	/**
	 * Handles the back bar, save, photo and leave buttons, all of which initView registers with
	 * this activity as the listener.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_bar:
			finish();
			break;
		case R.id.btn_save:
			// Position 0 becomes "0", which sendEditPlayerInfo reads as no change.
			position = Integer.toString(position_int);
			if (number_int != -1) {
				player_number = Integer.toString(number_int);
			}
			if (CheckInternet.isHaveInternet(TeamEditInfomation.this)) {
				// Blocks saving while the prompt entry (number_int -1) is selected, so a number
				// must be chosen before any field is sent.
				if (number_int >= 0 && number_int <= 99) {
					sendSaveInfo();
				} else {
					Toast.makeText(getApplicationContext(), "请正确选择0-99球员号码",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(getApplicationContext(), "亲，你还没联网呢!",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.image_icon:
			showCamera();
			break;
		// Every branch reuses mDialog, replacing its content view and rebinding the button
		// listeners on each tap. Which branch runs depends on the viewer's role and whether they
		// are editing themselves.
		case R.id.btn_leave:
			if (property == 1) {
				// A role code of 1 can only reach its own entry, so this confirms leaving.
				mDialog.getWindow().setContentView(R.layout.msg_dialog);
				final TextView msg = (TextView) mDialog.findViewById(R.id.t_msg);
				Button btnCancel = (Button) mDialog
						.findViewById(R.id.btnCancel);
				Button btnOK = (Button) mDialog.findViewById(R.id.btnOK);
				msg.setText("确定要离队吗？");
				mDialog.show();
				btnOK.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						leaveTeam();
					}
				});
				btnCancel.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						mDialog.dismiss();
					}
				});
			} else if (property == 2 && attr_id.equals(player_id)) {
				mDialog.getWindow().setContentView(R.layout.msg_dialog);
				final TextView msg = (TextView) mDialog.findViewById(R.id.t_msg);
				Button btnCancel = (Button) mDialog
						.findViewById(R.id.btnCancel);
				Button btnOK = (Button) mDialog.findViewById(R.id.btnOK);
				msg.setText("你确定要离队吗？");
				mDialog.show();
				btnOK.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						leaveTeam();
					}
				});
				btnCancel.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						mDialog.dismiss();
					}
				});
			} else if (property == 2 && !attr_id.equals(player_id)) {
				// A captain looking at another member's entry is removing that member, so the same
				// request runs with the member's id.
				mDialog.getWindow().setContentView(R.layout.msg_dialog);
				final TextView msg = (TextView) mDialog.findViewById(R.id.t_msg);
				Button btnCancel = (Button) mDialog
						.findViewById(R.id.btnCancel);
				Button btnOK = (Button) mDialog.findViewById(R.id.btnOK);
				msg.setText("你确定要球员离开此球队吗？");
				mDialog.show();
				btnOK.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						leaveTeam();
					}
				});
				btnCancel.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						mDialog.dismiss();
					}
				});
			} else if (property == 3 && attr_id.equals(player_id)) {
				// A leader cannot leave while other members remain, so only an OK-only notice is
				// shown. Only with a count of 1 is dissolving offered.
				if (player_count != 1) {
					mDialog.getWindow().setContentView(R.layout.leave_team_dialog);
					final TextView msg = (TextView) mDialog.findViewById(R.id.t_msg);
					Button btnOK = (Button) mDialog.findViewById(R.id.btnOK);
					msg.setText("你是领队不能离开球队，如果离开球队需要转交领队权限给其他球员.");
					mDialog.show();
					btnOK.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							mDialog.dismiss();
						}
					});
				} else {
					mDialog.getWindow().setContentView(R.layout.msg_dialog);
					final TextView msg = (TextView) mDialog.findViewById(R.id.t_msg);
					Button btnCancel = (Button) mDialog.findViewById(R.id.btnCancel);
					Button btnOK = (Button) mDialog.findViewById(R.id.btnOK);
					msg.setText("你是领队，确定要解散球队吗？");
					mDialog.show();
					btnOK.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							// Must be set before leaveTeam, because both leaveTeam and playerTeam
							// read it on the worker thread to pick the URL and the parameters.
							dis_flag = 1;
							leaveTeam();
						}
					});
					btnCancel.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							mDialog.dismiss();
						}
					});
				}
			} else if (property == 3 && !attr_id.equals(player_id)) {
				mDialog.getWindow().setContentView(R.layout.msg_dialog);
				final TextView msg = (TextView) mDialog.findViewById(R.id.t_msg);
				Button btnCancel = (Button) mDialog
						.findViewById(R.id.btnCancel);
				Button btnOK = (Button) mDialog.findViewById(R.id.btnOK);
				msg.setText("你确定要球员离开此球队吗？");
				mDialog.show();
				btnOK.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						leaveTeam();
					}
				});
				btnCancel.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						mDialog.dismiss();
					}
				});
			}
			break;
		}
	}

	/**
	 * Runs playerTeam off the UI thread and posts its code to msgHandler as arg1, and only a code
	 * of 0 leads to the success path there.
	 */
	protected void leaveTeam() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message message = new Message();
				try {
					int returnCode = 0;
					if (dis_flag == 1) {
						returnCode = playerTeam("http://test.api.fieldteam.example/team/dissolve");
					} else {
						returnCode = playerTeam("http://test.api.fieldteam.example/teamplayer/delete-teamplayer");
					}
					message.arg1 = returnCode;
					message.what = ConstantEntity.MSG_PLAYER_LEAVE_TEAM_SUCCESS;
				} catch (Exception e) {
					message.what = ConstantEntity.MSG_PLAYER_LEAVE_TEAM_FAIL;
				}
				msgHandler.sendMessage(message);
			}
		}).start();
	}
	/**
	 * Posts either the dissolve parameters (viewer id and team) or the removal parameters (viewer
	 * id, removed member id and team). It returns the server's "code", 0 if the response is null
	 * or empty, or 4 on any exception.
	 */
	protected int playerTeam(String url) {
		int returnCode = 0;
		TreeMap<String, String> itemMap = new TreeMap<String, String>();
		if (dis_flag == 1) {
			itemMap.put("player_id", attr_id);
			itemMap.put("team_id", team_id);
		} else {
			itemMap.put("id", attr_id);
			itemMap.put("player_id", player_id);
			itemMap.put("team_id", team_id);
		}
		try {
			final String msg = HttpUtil.post(url, itemMap, "UTF-8");
			// An empty or null response leaves returnCode at 0, which the handler treats as
			// success.
			if (msg != null && !"".equals(msg)) {
				final JSONObject jsonObject = new JSONObject(msg);
				returnCode = jsonObject.getInt("code");
				// On a non-zero code, the server's "msg" text is shown here, so the handler does
				// nothing further for that code.
				if (returnCode != 0) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							try {
								Toast.makeText(getApplicationContext(),
										jsonObject.getString("msg"),
										Toast.LENGTH_SHORT).show();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// 4 marks a local failure such as a network or JSON parsing error; because the
			// exception is caught here, the caller's catch in leaveTeam does not see it.
			returnCode = 4;
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(getApplicationContext(), "数据异常", Toast.LENGTH_SHORT)
							.show();
				}
			});
		}
		return returnCode;
	}

	/**
	 * Sends the edit request on a worker thread and hands the result code to msgHandler, which
	 * closes the screen only on code 0.
	 */
	private void sendSaveInfo() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message message = new Message();
				try {
					int returnCode = sendEditPlayerInfo("http://test.api.fieldteam.example/teamplayer/player");
					message.arg1 = returnCode;
					message.what = ConstantEntity.MSG_SEND_EDIT_TEAM_SUCCESS;
				} catch (Exception e) {
					message.what = ConstantEntity.MSG_SEND_EDIT_TEAM_FAIL;
				}
				msgHandler.sendMessage(message);
			}
		}).start();
	}

	/**
	 * Always sends the viewer id, the member id and the team id, and adds position, number and
	 * role only when they differ from the stored values and are not the prompt entries. Returns
	 * the server code, 0 for an empty response, or 4 on an exception.
	 */
	protected int sendEditPlayerInfo(String url) {
		int returnCode = 0;
		TreeMap<String, String> itemMap = new TreeMap<String, String>();
		itemMap.put("id", attr_id);
		itemMap.put("player_id", player_id);
		itemMap.put("team_id", team_id);
		// For example, a stored position "2" with the selection still at index 2 sends no
		// position; changing it to index 3 sends "3".
		if ("null".equals(player.getPosition())) {
			if (!"0".equals(position)) {
				itemMap.put("position", position);
			}
		} else {
			if (!"0".equals(position) && !(player.getPosition().equals(position))) {
				itemMap.put("position", position);
			}
		}
		// The same rule as for position; the stored value is compared as a string, so "07" and "7"
		// would count as different.
		if ("null".equals(player.getPlayer_number())) {
			if (!"-1".equals(player_number)) {
				itemMap.put("player_number", player_number);
			}
		} else {
			if (!"-1".equals(player_number) && !player.getPlayer_number().equals(player_number)) {
				itemMap.put("player_number", player_number);
			}
		}
		// A captain editing someone else can only promote: index 1 (captain) sends "2", and index
		// 0 sends nothing.
		if (property == 2 && !attr_id.equals(player_id)) {
			if (attr != 0) {
				itemMap.put("player_attr", "2");
			}
		} else if (property == 3 && !attr_id.equals(player_id)) {
			// For a leader, only a changed role is sent. For a captain (2), index 0 sends "1" and
			// index 2 sends "3". For a player (1), index 1 sends "2" and index 2 sends "3".
			if(be_edit_player_attr == 2){
				if(attr == 0){
					itemMap.put("player_attr", "1");
				}else if(attr == 2){
					itemMap.put("player_attr", "3");
				}
			}else if (be_edit_player_attr == 1){
				if(attr == 1){
					itemMap.put("player_attr", "2");
				}else if(attr == 2){
					itemMap.put("player_attr", "3");
				}
			}
		}
		// The file is always built from imageName, but it is only attached when a photo option has
		// changed imageName.
		Map<String, File> files = new HashMap<String, File>();
		File file = new File("/sdcard/", imageName);
		files.put("upload", file);
		try {
			String msg = null;
			// With no new photo, a plain form post is used; otherwise dopost sends the fields
			// together with the file under the key "upload".
			if ("default.png".equals(imageName)) {
				msg = HttpUtil.post(url, itemMap, "UTF-8");
			} else {
				msg = HttpUtil.dopost(url, itemMap, files);
			}
			if (msg != null && !"".equals(msg)) {
				final JSONObject jsonObject = new JSONObject(msg);
				returnCode = jsonObject.getInt("code");
				if (returnCode != 0) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							try {
								Toast.makeText(getApplicationContext(),
										jsonObject.getString("msg"),
										Toast.LENGTH_SHORT).show();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			returnCode = 4;
		}
		return returnCode;
	}

	/**
	 * Opens a two-option chooser (camera or gallery) that hides the third option and its divider.
	 * Each option sets a fresh imageName before starting its request.
	 */
	private void showCamera() {
		final AlertDialog dlg = new AlertDialog.Builder(this).create();
		dlg.show();
		final Window window = dlg.getWindow();

		window.setContentView(R.layout.alertdialog);
		final TextView tv_paizhao = (TextView) window
				.findViewById(R.id.tv_content1);

		tv_paizhao.setText("拍照");
		tv_paizhao.setOnClickListener(new OnClickListener() {
			@SuppressLint("SdCardPath")
			@Override
			public void onClick(View v) {
				// The camera writes straight to this file, which the crop step later reads from
				// and writes back to.
				imageName = getNowTime() + ".png";
				Intent intent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(
						android.provider.MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(new File("/sdcard/", imageName)));
				startActivityForResult(intent,
						PHOTO_REQUEST_TAKEPHOTO);
				dlg.cancel();
			}
		});
		final TextView tv_xiangce = (TextView) window
				.findViewById(R.id.tv_content2);
		tv_xiangce.setText("相册");
		tv_xiangce.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				getNowTime();
				// Only the name is prepared here; the gallery image is copied into this file by
				// the crop step's EXTRA_OUTPUT.
				imageName = getNowTime() + ".png";
				Intent intent = new Intent(Intent.ACTION_PICK, null);

				intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
				dlg.cancel();
			}
		});

		final TextView tv_qita = (TextView) window.findViewById(R.id.tv_content3);

		tv_qita.setVisibility(View.GONE);

		final View view_dialog = window.findViewById(R.id.view_dialog);
		view_dialog.setVisibility(View.GONE);
	}

	/**
	 * Builds a file name from month, day, hour, minute, second and milliseconds, so two photos
	 * taken within the same millisecond would get the same name.
	 */
	@SuppressLint("SimpleDateFormat")
	private String getNowTime() {
		final Date date = new Date(System.currentTimeMillis());
		final SimpleDateFormat dateFormat = new SimpleDateFormat("MMddHHmmssSS");
		return dateFormat.format(date);
	}

	/**
	 * Created when the activity is constructed on the main thread, so handleMessage runs on the UI
	 * thread. It receives the worker-thread results; non-zero codes were already reported by the
	 * request methods.
	 */
	private Handler msgHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case ConstantEntity.MSG_SEND_EDIT_TEAM_FAIL:
				Toast.makeText(TeamEditInfomation.this, "发送异常!",
						Toast.LENGTH_SHORT).show();
				break;
			case ConstantEntity.MSG_SEND_EDIT_TEAM_SUCCESS:
				// Only code 0 closes the screen; other codes leave the user on the form after the
				// server's message.
				if (msg.arg1 == 0) {
					Toast.makeText(TeamEditInfomation.this, "完善信息提交成功!",
							Toast.LENGTH_SHORT).show();
					finish();
				}
				break;
			case ConstantEntity.MSG_PLAYER_LEAVE_TEAM_FAIL:
				Toast.makeText(TeamEditInfomation.this, "删除球员异常!",
						Toast.LENGTH_SHORT).show();
				break;
			case ConstantEntity.MSG_PLAYER_LEAVE_TEAM_SUCCESS:
				// After a successful leave, removal or dissolve, the app returns to MainActivity
				// instead of the previous screen.
				if (msg.arg1 == 0) {
					Toast.makeText(TeamEditInfomation.this, "删除球员成功!",
							Toast.LENGTH_SHORT).show();
					startActivity(new Intent(TeamEditInfomation.this,
							MainActivity.class));
					finish();
				}
				break;
			}
		}
	};

	/**
	 * Ignores cancelled results. A capture or pick moves on to cropping, and a finished crop
	 * decodes the file and shows it in image_icon.
	 */
	@Override
	@SuppressLint("SdCardPath")
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case PHOTO_REQUEST_TAKEPHOTO:
				startPhotoZoom(Uri.fromFile(new File("/sdcard/", imageName)),
						480);
				break;
			case PHOTO_REQUEST_GALLERY:
				// Gallery results carry the chosen image URI in data, which can be null, while the
				// camera result is read from the known file.
				if (data != null) {
					startPhotoZoom(data.getData(), 480);
				}
				break;
			case PHOTO_REQUEST_CUT:
				// The crop intent wrote its PNG to /sdcard/imageName, so the bitmap is read from
				// there; it is kept so onDestroy can recycle it.
				bitmap = BitmapFactory.decodeFile("/sdcard/" + imageName);
				image_icon.setImageBitmap(bitmap);
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Starts the system crop action at a fixed 512 by 598 output and has it write a PNG to the
	 * imageName file rather than return the bitmap data.
	 */
	@SuppressLint("SdCardPath")
	private void startPhotoZoom(Uri uri, int size) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 512);
		intent.putExtra("aspectY", 598);
		intent.putExtra("outputX", 512);
		intent.putExtra("outputY", 598);

		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File("/sdcard/", imageName)));
		intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
		intent.putExtra("noFaceDetection", true);

		startActivityForResult(intent, PHOTO_REQUEST_CUT);
	}

	/**
	 * Frees the decoded avatar bitmap, if any, before the activity is destroyed.
	 */
	@Override
	protected void onDestroy() {
		if (this.bitmap != null && !this.bitmap.isRecycled()) {
			this.bitmap.recycle();
			this.bitmap = null;
			System.gc();
		}
		super.onDestroy();
	}
}
