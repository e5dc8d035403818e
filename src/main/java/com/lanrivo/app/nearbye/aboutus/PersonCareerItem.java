/*
 * Shows one event registration for the player or team held in DataModel.eventEntity and lets the
 * user register, cancel or submit a roster. Each resume shows a progress dialog and calls sendMsg,
 * which fetches the applicant list and event details on a worker thread and fills the grid,
 * counters, deadline countdown and status label on the UI thread. When DataModel.inviteFlag is 3,
 * the buttons open a confirmation dialog that starts SubmitAsyncTask or CancleSubmitAsyncTask;
 * otherwise they post directly from plain threads. Every successful write ends in a new sendMsg
 * reload, except a successful roster cancel, which closes the screen.
 */
package com.lanrivo.app.nearbye.aboutus;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talvira.lib.util.db.util.HttpUtil;
import com.google.gson.Gson;
import com.lanrivo.app.BaseAct;
import com.lanrivo.app.adapter.PersonalItemGridListViewAdapter;
import com.lanrivo.app.league.TeamLeagueDetails;
import com.lanrivo.mobile.base.DataModel;
import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.modle.SumitEntity;
import com.lanrivo.mobile.modle.SumitEntity.Data.PlayerEventInfo;
import com.lanrivo.mobile.util.MyProgressDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonCareerItem extends BaseAct implements View.OnClickListener {

    /**
     * Shows list through a PersonalItemGridListViewAdapter that is rebuilt on every successful
     * reload.
     */
    private GridView gv_person;
    /**
     * Labels and b_send's visibility are set once in initView from DataModel.inviteFlag. Status
     * values 2, 3 and 4 from a reload hide all three buttons.
     */
    private Button bf_signUp, b_signUp, b_send;

    /**
     * t_day and t_hour hold the countdown numbers, and tt_day and tt_hour are their unit labels.
     * The countdown code blanks the unit labels when their numbers stop mattering.
     */
    private TextView t_day, t_hour, tt_day, tt_hour, t_from_name, t_teamLeague, t_end_time, t_personNumber,
            t_restrictionsNumber, tv_show_error, textType;
    private RelativeLayout top_bar, relatie_career, relative_bottom;
    /**
     * Built once in initView and reused by every onMsg call, which swaps in a fresh content view
     * each time.
     */
    private Dialog mDialog;

    private PersonalItemGridListViewAdapter adapter;
    /**
     * Replaced wholesale on the UI thread by each valid reload. Its size is checked against minNum
     * and maxNum before a roster submit.
     */
    private List<PlayerEventInfo> list = new ArrayList<PlayerEventInfo>();
    /**
     * Last registration status read from the server. Only 2, 3 and 4 change the screen.
     */
    private int status = 0;
    /**
     * maxNum and minNum are both written by each valid reload. Until the first one they are 0, so
     * a roster submit passes the size check only with an empty list (0 >= 0 and 0 <= 0).
     */
    private int maxNum = 0;
    private int minNum = 0;
    private LinearLayout layout_middle;

    @Override
    protected void onResume() {

        super.onResume();
        // This dialog is closed by the finally in msg once the reload ends. The reload runs on
        // every return to this screen, so changes made in TeamLeagueDetails or PersonConfirmList
        // show up.
        MyProgressDialog.show(this, "正在加载数据...", true, false);
        sendMsg();
    }

    @Override
    protected void onDestroy() {
        list.clear();
        list = null;
        adapter = null;
        System.gc();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back opens PersonTell explicitly and finishes this screen
        // rather than relying on the back stack. The super call still runs afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent1 = new Intent();
            intent1.setClass(PersonCareerItem.this, PersonTell.class);
            startActivity(intent1);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {

        // Each id handled here is given this listener in initView.
        switch (v.getId()) {

            // The top bar behaves like the back key in onKeyDown: it opens PersonTell and closes
            // this screen.
            case R.id.top_bar:
                Intent intent1 = new Intent();
                intent1.setClass(PersonCareerItem.this, PersonTell.class);
                startActivity(intent1);
                finish();
                break;

            case R.id.relative_top:
                // Unlike the top bar, this leaves the screen on the back stack, so returning to it
                // triggers onResume and a reload.
                Intent intentcareer = new Intent(getApplicationContext(), TeamLeagueDetails.class);
                intentcareer.putExtra("type", 2);
                startActivity(intentcareer);
                break;

            case R.id.b_send:
                Intent intent = new Intent(getApplicationContext(), PersonConfirmList.class);
                startActivity(intent);
                break;

            // In roster mode the bounds are inclusive. With min 5 and max 8, four players give the
            // toast and six open the confirmation. In any other mode registration is posted at
            // once, with no dialog.
            case R.id.b_signUp:
                if (DataModel.inviteFlag == 3) {
                    if (list.size() >= minNum && list.size() <= maxNum) {
                        onMsg("提交后将无法更改！", true);
                    } else {
                        Toast.makeText(getApplicationContext(), "参赛人数最低" + minNum + "人，最多" + maxNum + "人", Toast.LENGTH_LONG).show();
                    }
                } else {
                    sendParticipate();
                }
                break;

            // Only roster mode asks for confirmation before cancelling. Other modes post the
            // cancel directly.
            case R.id.bf_signUp:
                if (DataModel.inviteFlag == 3) {
                    onMsg("取消后将会删除事件", false);
                } else {
                    sendCancelParticipate();
                }
                break;

            default:
                break;
        }
    }

    /**
     * sumbit picks which AsyncTask the OK button starts: true submits the roster and false cancels
     * it. The flag is captured by the listener below.
     */
    private void onMsg(String message, boolean sumbit) {

        // Setting the layout again inflates new views, so the lookups below find fresh buttons
        // without listeners from an earlier call.
        mDialog.getWindow().setContentView(R.layout.msg_dialog);

        TextView msg = (TextView) mDialog.findViewById(R.id.t_msg);
        Button btnCancel = (Button) mDialog.findViewById(R.id.btnCancel);
        Button btnOK = (Button) mDialog.findViewById(R.id.btnOK);
        msg.setText(message);

        // Showing the dialog before the listeners are attached still works, because clicks are
        // handled on this same UI thread only after this method returns.
        mDialog.show();

        btnOK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (sumbit) {
                    new SubmitAsyncTask().execute("http://test.api.league-app.example/teamevent/submitlist");
                } else {
                    new CancleSubmitAsyncTask().execute("http://test.api.league-app.example/teamevent/cancel-apply");
                }
                // AsyncTask.execute runs onPreExecute synchronously, so the task's progress dialog
                // is already up when this one closes.
                mDialog.dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.person_career_item;
    }

    @Override
    public void initView() {

        mDialog = new Dialog(this, R.style.DialogStyle);
        // A window feature must be requested before any content view is set. onMsg sets the
        // content view later.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        top_bar = (RelativeLayout) findViewById(R.id.top_bar);
        top_bar.setOnClickListener(this);
        gv_person = (GridView) findViewById(R.id.gv_person);

        bf_signUp = (Button) findViewById(R.id.bf_signUp);
        b_signUp = (Button) findViewById(R.id.b_signUp);
        b_send = (Button) findViewById(R.id.b_send);
        // inviteFlag 2 or 3 selects roster wording and shows b_send. onClick, however, sends only
        // flag 3 through the confirmation path, so flag 2 still uses the plain register and cancel
        // calls.
        if (DataModel.inviteFlag == 2 || DataModel.inviteFlag == 3) {
            b_send.setVisibility(View.VISIBLE);
            b_signUp.setText("提交参赛名单");
            bf_signUp.setText("取消参赛");
        } else {
            b_send.setVisibility(View.GONE);
            b_signUp.setText("报名");
            bf_signUp.setText("取消");
        }

        t_personNumber = (TextView) findViewById(R.id.t_personNumber);
        t_restrictionsNumber = (TextView) findViewById(R.id.t_restrictionsNumber);

        t_day = (TextView) findViewById(R.id.t_day);
        t_hour = (TextView) findViewById(R.id.t_hour);
        // The tt_ fields read the t_days and t_hours ids.
        tt_day = (TextView) findViewById(R.id.t_days);
        tt_hour = (TextView) findViewById(R.id.t_hours);
        t_end_time = (TextView) findViewById(R.id.t_endTime);

        t_from_name = (TextView) findViewById(R.id.t_teamName);
        t_teamLeague = (TextView) findViewById(R.id.t_teamLeague);
        tv_show_error = (TextView) findViewById(R.id.tv_show_error);
        // Opens TeamLeagueDetails on click. It, relative_bottom and layout_middle are made visible
        // only by a reload whose event is valid.
        relatie_career = (RelativeLayout) findViewById(R.id.relative_top);
        relative_bottom = (RelativeLayout) findViewById(R.id.relative_bottom);
        layout_middle = (LinearLayout) findViewById(R.id.layout_middle);
        textType = (TextView) findViewById(R.id.textType);

        bf_signUp.setOnClickListener(this);
        b_signUp.setOnClickListener(this);
        b_send.setOnClickListener(this);
        relatie_career.setOnClickListener(this);
    }

    /**
     * 发送参加或取消参加的数据到服务器用于更新数据
     */

    private void sendParticipate() {
        // The post runs on a new thread so the blocking HTTP call stays off the UI thread. The
        // dialog is closed by failed, by the error branch's finally, or by the reload started on
        // success.
        MyProgressDialog.show(this, "正在提交数据...", true, false);
        new Thread(new Runnable() {

            @Override
            public void run() {
                msgParticipate("http://test.api.league-app.example/event-apply/event-apply");
            }
        }).start();

    }

    // 发送信息
    private int msgParticipate(String url) {
        // The TreeMap keeps parameters in key order. Every value comes from the shared
        // DataModel.eventEntity and is turned into a String by concatenation.
        TreeMap<String, String> itemMap = new TreeMap<String, String>(); // 用来存取参数
        itemMap.put("player_id", DataModel.eventEntity.getPlayer_id() + "");
        itemMap.put("event_id", DataModel.eventEntity.getEvent_id() + "");
        itemMap.put("team_id", DataModel.eventEntity.getTeam_id() + "");
        // The caller discards the returned code. The user learns the outcome only through the
        // Runnables posted below.
        int code = 0;
        try {
            String msg = HttpUtil.post(url, itemMap, "UTF-8");
            // A null or empty response leaves code at 0 and is reported as a failure.
            if (msg != null && !"".equals(msg)) {
                // Malformed JSON or a missing "code" key throws JSONException, which the outer
                // catch turns into the failed message.
                final JSONObject jsonObject = new JSONObject(msg);
                Log.e("", "msg=" + jsonObject);
                code = jsonObject.getInt("code");

                // On success the server message is toasted and the list reloaded. The progress
                // dialog stays up until that reload's msg dismisses it.
                if (code == 0) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                Toast.makeText(getApplicationContext(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            sendMsg();
                        }
                    });
                } else {
                    // The finally closes the progress dialog even when reading "msg" throws.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                Toast.makeText(getApplicationContext(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                return;
                            } finally {
                                MyProgressDialog.dismiss();
                            }
                        }
                    });
                }
            } else {
                runOnUiThread(failed);
            }
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(failed);
        }
        return code;
    }

    // Posted when registering or cancelling gets no reply it can read: closes the progress dialog
    // and says so.
    private final Runnable failed = new Runnable() {
        // It is posted with runOnUiThread because it touches the UI from the worker thread.
        public void run() {
            MyProgressDialog.dismiss();
            Toast.makeText(getApplicationContext(), "数据提交异常", Toast.LENGTH_SHORT).show();
        }
    };

    private void sendCancelParticipate() {
        // Like sendParticipate, the cancel is posted on a worker thread, and the dialog is closed
        // by the same three paths.
        MyProgressDialog.show(this, "正在提交数据...", true, false);
        new Thread(new Runnable() {

            @Override
            public void run() {
                msgCancelParticipate("http://test.api.league-app.example/event-apply/cancel-apply");
            }
        }).start();
    }

    // 发送信息
    private int msgCancelParticipate(String url) {
        // Sends the same request as msgParticipate but without team_id. Success also reloads the
        // list.
        TreeMap<String, String> itemMap = new TreeMap<String, String>(); // 用来存取参数
        itemMap.put("player_id", DataModel.eventEntity.getPlayer_id() + "");
        itemMap.put("event_id", DataModel.eventEntity.getEvent_id() + "");
        int code = 0;
        try {
            String msg = HttpUtil.post(url, itemMap, "UTF-8");
            if (msg != null && !"".equals(msg)) {
                final JSONObject jsonObject = new JSONObject(msg);
                Log.e("", "msg=" + jsonObject);
                code = jsonObject.getInt("code");
                if (code == 0) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                Toast.makeText(getApplicationContext(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            sendMsg();
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                Toast.makeText(getApplicationContext(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                return;
                            } finally {
                                MyProgressDialog.dismiss();
                            }
                        }
                    });
                }
            } else {
                runOnUiThread(failed);
            }
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(failed);
        }
        return code;
    }

    /**
     * 从服务器取数据的方法
     */
    private void sendMsg() {
        // Each call starts its own thread. Overlapping reloads, such as one from onResume and one
        // after a submit, each post a full UI update, and the last to arrive decides what list
        // holds.
        new Thread(new Runnable() {

            @Override
            public void run() {
                msg("http://test.api.league-app.example/teamevent/playerapplylist");
            }
        }).start();

    }

    private Gson gson;

    /**
     * Returns the server code, which sendMsg discards. Code 0 fills the screen, 300002 shows a
     * rejection in tv_show_error, and any other code toasts the server's msg.
     */
    private int msg(String url) {
        TreeMap<String, String> itemMap = new TreeMap<String, String>(); // 用来存取参数
        itemMap.put("event_id", DataModel.eventEntity.getEvent_id() + "");
        itemMap.put("team_id", DataModel.eventEntity.getTeam_id() + "");
        Log.e("", "msg=" + DataModel.eventEntity.getEvent_id() + "msg=" + DataModel.eventEntity.getTeam_id());
        int code = 0;
        try {
            String msg = HttpUtil.post(url, itemMap, "UTF-8");
            if (msg != null && !"".equals(msg)) {
                gson = new Gson();
                // If Gson cannot parse the reply, the exception is caught below, and only the
                // finally runs, closing the dialog with no message.
                final SumitEntity sumitEntity = gson.fromJson(msg, SumitEntity.class);
                code = sumitEntity.getCode();

                if (code == 0) {
                    // A fresh list each time, so repeated reloads from onResume or after a submit
                    // do not duplicate players, and the grid's adapter keeps its own list until the
                    // UI thread below takes this one.
                    final List<PlayerEventInfo> players = new ArrayList<PlayerEventInfo>();

                    // An event whose is_valid is not 1 only reveals tv_show_error. The grid and
                    // bottom bar stay as they were, and minNum and maxNum keep their old values.
                    if (sumitEntity.getData().getEventinfo().getIs_valid() == 1) {
                        // These are set on the worker thread and read by onClick on the UI thread
                        // when the roster size is checked.
                        maxNum = sumitEntity.getData().getEventinfo().getMax_number();
                        minNum = sumitEntity.getData().getEventinfo().getMin_number();

                        // A null player list leaves players empty, so the grid shows no one.
                        if (sumitEntity.getData().getPlayerEventInfo() != null) {
                            for (int i = 0; i < sumitEntity.getData().getPlayerEventInfo().size(); i++) {
                                PlayerEventInfo pei = sumitEntity.getData().getPlayerEventInfo().get(i);
                                players.add(pei);
                            }
                        }
                        runOnUiThread(new Runnable() {
                            public void run() {
                                relatie_career.setVisibility(View.VISIBLE);
                                relative_bottom.setVisibility(View.VISIBLE);
                                layout_middle.setVisibility(View.VISIBLE);
                                // A new adapter is built on each reload over the list that
                                // reload filled.
                                list = players;
                                adapter = new PersonalItemGridListViewAdapter(PersonCareerItem.this, list);
                                gv_person.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                // The count comes from the server's number field, not from the
                                // size of players.
                                t_personNumber.setText(sumitEntity.getData().getNumber() + "");
                                t_restrictionsNumber.setText("/" + sumitEntity.getData().getEventinfo().getMax_number() + ")");
                                t_from_name.setText(sumitEntity.getData().getEventinfo().getTitle_short() + "");
                                t_teamLeague.setText("邀请" + sumitEntity.getData().getTeaminfo().getShort_name() + "加入" + sumitEntity.getData().getEventinfo().getTitle());

                                // The end time is treated as epoch seconds, so endTime is the
                                // number of seconds left. For example, 100000 s gives day = 100000
                                // / 86400 = 1 and hour = (100000 - 86400) / 3600 = 3.
                                long endTime = sumitEntity.getData().getEventinfo().getRegistration_end_time()
                                        - Calendar.getInstance().getTimeInMillis() / 1000;
                                if (endTime > 0) {
                                    int day = (int) (endTime / (24 * 60 * 60));
                                    int hour = (int) ((endTime - 24 * 60 * 60 * day) / (60 * 60));
                                    if (day > 0) {
                                        t_day.setText(" " + day);
                                    } else
                                        t_day.setText(" " + 0);
                                    if (hour > 0) {
                                        // With less than a day but at least an hour left, the day
                                        // number and its unit are blanked and the end text turns
                                        // red. Under an hour, both numbers show 0.
                                        if (day == 0) {
                                            tt_day.setText("");
                                            t_day.setText("");
                                            t_end_time.setTextColor(Color.RED);
                                        }
                                        t_hour.setText(" " + hour);
                                    } else
                                        t_hour.setText(" " + 0);
                                } else {
                                    // Reached when the deadline is now or already past. The units
                                    // are blanked and the end text is replaced.
                                    tt_day.setText("");
                                    tt_hour.setText("");
                                    t_end_time.setTextColor(Color.RED);
                                    t_end_time.setText("赛事报名已结束");
                                }
                                status = sumitEntity.getData().getStatus();
                                switch (status) {
                                    // 等待审核
                                    case 2:
                                        textType.setText("待审核");
                                        hideBottom();
                                        break;
                                    // 待缴费
                                    case 3:
                                        textType.setText("待缴费");
                                        hideBottom();
                                        break;
                                    // 报名完成
                                    case 4:
                                        textType.setText("报名完成");
                                        hideBottom();
                                        break;

                                    default:
                                        break;
                                }
                            }

                            // Belongs to this anonymous Runnable, so only run() above can call it.
                            // It swaps all three action buttons for the status label.
                            void hideBottom() {
                                b_send.setVisibility(View.GONE);
                                b_signUp.setVisibility(View.GONE);
                                bf_signUp.setVisibility(View.GONE);
                                textType.setVisibility(View.VISIBLE);
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                tv_show_error.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                    MyProgressDialog.dismiss();
                } else if (code == 300002) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            tv_show_error.setText("赛事方拒绝了您的请求");
                            tv_show_error.setVisibility(View.VISIBLE);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(getApplicationContext(), sumitEntity.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including exceptions and a null or empty reply, so the dialog
            // from onResume or a write is always closed.
            MyProgressDialog.dismiss();
        }
        return code;
    }

    /**
     * Submits the roster for the event and team in DataModel.eventEntity to the URL passed to
     * execute. The result is true only when the reply parses and its code is 0.
     */
    public class SubmitAsyncTask extends AsyncTask<String, Integer, Boolean> {
        @Override
        protected void onPostExecute(Boolean result) {

            super.onPostExecute(result);
            // Runs on the UI thread. Success reloads the list, and that reload closes the progress
            // dialog. Failure closes it here and shows a toast.
            if (result) {
                sendMsg();
            } else {
                MyProgressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "数据提交异常", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected Boolean doInBackground(String... params) {
            TreeMap<String, String> itemMap = new TreeMap<String, String>();
            itemMap.put("event_id", DataModel.eventEntity.getEvent_id() + "");
            itemMap.put("team_id", DataModel.eventEntity.getTeam_id() + "");
            try {
                // params[0] is the submit URL passed in by onMsg.
                String msg = HttpUtil.post(params[0], itemMap, "UTF-8");
                if (msg != null && !"".equals(msg)) {
                    final JSONObject jsonObject = new JSONObject(msg);
                    Log.e("", "msg=" + jsonObject);
                    int code = jsonObject.getInt("code");

                    if (code == 0) {
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return false;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so the dialog is up for the whole
            // request.
            MyProgressDialog.show(PersonCareerItem.this, "正在提交数据...", true, false);
        }
    }

    /**
     * Cancels the roster entry. It posts event, team and player ids and returns true only for a
     * reply with code 0.
     */
    public class CancleSubmitAsyncTask extends AsyncTask<String, Integer, Boolean> {
        @Override
        protected void onPostExecute(Boolean result) {

            super.onPostExecute(result);
            // Success closes the screen without opening PersonTell. Failure shows no error and
            // just reloads the list, which also closes the progress dialog.
            if (result) {
                MyProgressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "已取消参赛", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                sendMsg();
            }
        }

        @Override
        protected Boolean doInBackground(String... params) {
            TreeMap<String, String> itemMap = new TreeMap<String, String>();
            itemMap.put("event_id", DataModel.eventEntity.getEvent_id() + "");
            itemMap.put("team_id", DataModel.eventEntity.getTeam_id() + "");
            // No concatenation here, so this compiles only if getPlayer_id returns a String.
            itemMap.put("player_id", DataModel.eventEntity.getPlayer_id());

            try {
                String msg = HttpUtil.post(params[0], itemMap, "UTF-8");
                if (msg != null && !"".equals(msg)) {
                    final JSONObject jsonObject = new JSONObject(msg);
                    Log.e("", "msg=" + jsonObject);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return false;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the same submitting dialog as SubmitAsyncTask before the background request
            // starts.
            MyProgressDialog.show(PersonCareerItem.this, "正在提交数据...", true, false);
        }
    }
}
