/*
 * Searches players, teams and events by name in one request and shows them as one grouped list
 * through SearchAdapter. A search starts from the button, the keyboard's search action or the
 * Enter key. sendserver swaps in a fresh list_server, and a worker thread posts the name and
 * flattens the response's player, team and event arrays into it. msgHandler then builds a new
 * adapter over that list on the UI thread. Each entry carries its section in flag, the section's
 * size and a position marker, and an empty section still adds one entry.
 */
package com.lanrivo.app.fx;

import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talvira.lib.util.db.entity.CheckInternet;
import com.talvira.lib.util.db.entity.ConstantEntity;
import com.talvira.lib.util.db.util.HttpUtil;
import com.lanrivo.app.BaseAct;
import com.lanrivo.app.adapter.SearchAdapter;
import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.util.MyProgressDialog;
import com.briberel.entity.PlayerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 搜索
 */
public class SearchAll extends BaseAct implements View.OnClickListener {
    private RelativeLayout top_bar;
    private LinearLayout search_for;// 搜索动作
    private EditText username;
    private ListView list_data;
    private SearchAdapter adapt;
    /**
     * Trimmed text of the current search. It is the only request parameter and is also stored on
     * each entry as search_name.
     */
    private String s_username = "";
    /**
     * Ordered players first, then teams, then events. An empty section appears as a single entry
     * with size 0.
     */
    private List<PlayerActivity> list_server = new ArrayList<PlayerActivity>();
    String maxid = "0";// 当前的最大值

    @Override
    public int getLayoutId() {
        return R.layout.find_all;
    }

    @Override
    public void initView() {
        top_bar = (RelativeLayout) findViewById(R.id.top_bar);
        search_for = (LinearLayout) findViewById(R.id.search_for);
        list_data = (ListView) findViewById(R.id.list);
        username = (EditText) findViewById(R.id.search_for_name);
        search_for.setOnClickListener(this);
        top_bar.setOnClickListener(this);
        // The keyboard search action and the Enter key run the same request as the search button,
        // with the same checks. Returning true consumes the event.
        username.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // event is null for soft-keyboard actions, hence the null check before reading the
                // key code. The key check handles a hardware Enter.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    list_server.clear();
                    if (adapt != null) {
                        adapt.notifyDataSetChanged();
                    }
                    s_username = username.getText().toString().trim();
                    if ("".equals(s_username)) {
                        Toast.makeText(getApplicationContext(), "亲，你还未输入任何查询信息哦！", Toast.LENGTH_SHORT).show();
                    } else if (CheckInternet.isHaveInternet(getApplicationContext())) {
                        sendserver();
                    } else {
                        Toast.makeText(getApplicationContext(), "亲，还没联网呢！", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_bar:
                finish();
                break;
            case R.id.search_for:
                // The current list is emptied first, so a rejected search still clears the results
                // on screen.
                list_server.clear();
                if (adapt != null) {
                    adapt.notifyDataSetChanged();
                }
                s_username = username.getText().toString().trim();
                if ("".equals(s_username)) {
                    Toast.makeText(this.getApplicationContext(), "亲，你还未输入任何查询信息哦！", Toast.LENGTH_SHORT).show();
                } else {
                    if (CheckInternet.isHaveInternet(getApplicationContext())) {
                        sendserver();
                    } else {
                        Toast.makeText(this.getApplicationContext(), "亲，还没联网呢！", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }
    }

    private void sendserver() {
        // The dialog is dismissed in loginServer's finally block, and again by the handler on the
        // FAIL message.
        MyProgressDialog.show(this, "正在链接...", true, false);
        // The worker thread fills a new list, so the one the shown adapter wraps is not changed
        // under it; the handler makes a new adapter over the new list.
        list_server = new ArrayList<PlayerActivity>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // One message per request reaches msgHandler. loginServer returns 4 for the
                // exceptions it catches, so those cases arrive as SUCCESS with arg1 4.
                Message message = new Message();
                try {
                    message.arg1 = loginServer("http://test.api.sportsapp.example/look/look");
                    message.what = ConstantEntity.MSG_SEARCH_HTTP_SUCCESS;
                } catch (Exception e) {
                    message.what = ConstantEntity.MSG_SEARCH_HTTP_FAIL;
                }
                msgHandler.sendMessage(message);
            }
        }).start();
    }

    protected int loginServer(String url) {
        JSONObject jsonObject;
        // The name is the only parameter and no paging id is sent, so each search yields one
        // result set.
        TreeMap<String, String> itemMap = new TreeMap<String, String>();
        itemMap.put("name", s_username);
        // With a null or empty body, result stays 0 and list_server stays empty, so the handler
        // shows an empty adapter.
        int result = 0;
        try {
            String msg = HttpUtil.post(url, itemMap, "UTF-8");
            if (msg != null && !"".equals(msg)) {
                jsonObject = new JSONObject(msg);
                result = jsonObject.getInt("code");
                if (result == 0) {
                    // data is an object holding player, team and event arrays. A missing array or
                    // entry key makes the get call throw, which lands in the catch with code 4, so
                    // the partly filled list is never shown.
                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                    JSONArray jsonArray_player = jsonObject1.getJSONArray("player");
                    int player_length = jsonArray_player.length();
                    // Each player gets flag 1, the section size and a first_mid_last marker: index
                    // 0 gives 1, index 9 gives 3 and all others give 2. With 12 players, indexes
                    // 1-8 and 10-11 get 2. With 5 players, marker 3 is never set.
                    if (player_length != 0) {
                        for (int i = 0; i < player_length; i++) {
                            JSONObject jsonObject2 = (JSONObject) jsonArray_player.opt(i);
                            PlayerActivity player = new PlayerActivity();
                            player.setShort_name(jsonObject2.getString("nickname"));
                            player.setIcon("http://test.resource.sportsapp.example" + jsonObject2.getString("icon"));
                            player.setId(jsonObject2.getString("id"));
                            player.setCity_name(jsonObject2.getString("city_name"));
                            player.setFlag(1);
                            player.setSize(player_length);

                            if (i == 0) {
                                player.setFirst_mid_last(1);
                            } else if (i == 9) {
                                player.setFirst_mid_last(3);
                            } else {
                                player.setFirst_mid_last(2);
                            }
                            player.setSearch_name(s_username);
                            list_server.add(player);
                        }
                    } else {
                        // An empty player section still adds one entry holding only flag 1 and
                        // size 0, with no name, icon or id.
                        PlayerActivity player = new PlayerActivity();
                        player.setFlag(1);
                        player.setSize(player_length);
                        list_server.add(player);
                    }

                    // Teams follow the same pattern with flag 2, reading short_name and icon, and
                    // also get one size-0 entry when empty.
                    JSONArray jsonArray_team = jsonObject1.getJSONArray("team");
                    int team_length = jsonArray_team.length();
                    if (team_length != 0) {
                        for (int i = 0; i < team_length; i++) {
                            JSONObject jsonObject2 = (JSONObject) jsonArray_team.opt(i);
                            PlayerActivity player = new PlayerActivity();
                            player.setShort_name(jsonObject2.getString("short_name"));
                            player.setIcon("http://test.resource.sportsapp.example" + jsonObject2.getString("icon"));
                            player.setId(jsonObject2.getString("id"));
                            player.setCity_name(jsonObject2.getString("city_name"));
                            player.setFlag(2);
                            player.setSize(team_length);

                            if (i == 0) {
                                player.setFirst_mid_last(1);
                            } else if (i == 9) {
                                player.setFirst_mid_last(3);
                            } else {
                                player.setFirst_mid_last(2);
                            }
                            player.setSearch_name(s_username);
                            list_server.add(player);
                        }
                    } else {
                        PlayerActivity player = new PlayerActivity();
                        player.setFlag(2);
                        player.setSize(team_length);
                        list_server.add(player);
                    }

                    // Events use flag 3 and read title_short and logo. The image path gets the
                    // same resource-host prefix as the other sections.
                    JSONArray jsonArray_event = jsonObject1.getJSONArray("event");
                    int event_length = jsonArray_event.length();
                    if (event_length != 0) {
                        for (int i = 0; i < event_length; i++) {
                            JSONObject jsonObject2 = (JSONObject) jsonArray_event.opt(i);
                            PlayerActivity player = new PlayerActivity();
                            player.setShort_name(jsonObject2.getString("title_short"));
                            player.setIcon("http://test.resource.sportsapp.example" + jsonObject2.getString("logo"));
                            player.setId(jsonObject2.getString("id"));
                            player.setCity_name(jsonObject2.getString("city_name"));
                            player.setFlag(3);
                            player.setSize(event_length);

                            if (i == 0) {
                                player.setFirst_mid_last(1);
                            } else if (i == 9) {
                                player.setFirst_mid_last(3);
                            } else {
                                player.setFirst_mid_last(2);
                            }
                            player.setSearch_name(s_username);
                            list_server.add(player);
                        }
                    } else {
                        PlayerActivity player = new PlayerActivity();
                        player.setFlag(3);
                        player.setSize(event_length);
                        list_server.add(player);
                    }
                } else {
                    // For a non-zero code, the server's msg is shown from the UI thread and the
                    // code is returned unchanged.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Toast.makeText(getApplicationContext(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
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
            // This runs on the worker thread too, so the toast is posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(), "数据异常!", Toast.LENGTH_SHORT).show();
                }
            });
        } finally {
            // Runs for every outcome, so the dialog is dismissed before the handler receives the
            // result.
            MyProgressDialog.dismiss();
        }
        return result;
    }

    /**
     * 初始化列表
     */
    protected void initListView() {
        // A new adapter is built over the list this request filled, using the application context.
        adapt = new SearchAdapter(SearchAll.this.getApplicationContext(), list_server);
        list_data.setAdapter(adapt);
    }


    /**
     * 消息机制
     */
    private Handler msgHandler = new Handler() {
        // The handler is created during activity construction on the main thread, so results from
        // the worker thread are applied on the UI thread.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ConstantEntity.MSG_SEARCH_HTTP_SUCCESS:
                    int result = msg.arg1;
                    // Only code 0 replaces the adapter; any other code leaves the list as it was
                    // cleared before the request.
                    if (result == 0 && list_server != null) {
                        initListView();
                    }

                    break;
                case ConstantEntity.MSG_SEARCH_HTTP_FAIL:
                    // On the failure message the dialog is dismissed here and a generic error
                    // toast is shown.
                    MyProgressDialog.dismiss();
                    Toast.makeText(SearchAll.this, "查询异常!", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
}
