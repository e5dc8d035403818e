/*
 * Searches players, teams or events by name and shows the results in a list that loads more pages
 * as the user scrolls. The spinner picks the category, and tapping search_for sends a POST on a
 * worker thread. The worker thread fills list_server and reports the server code through
 * msgHandler. On the UI thread the handler rebuilds the row maps in data and refreshes MyAdapter,
 * whose rows open a detail screen for that category. Scrolling to the last row repeats the request
 * with maxid set to the last id, so list_server grows page by page until a new search clears it.
 */
package com.lanrivo.app.fx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.talvira.lib.util.db.entity.CheckInternet;
import com.talvira.lib.util.db.entity.ConstantEntity;
import com.talvira.lib.util.db.util.HttpUtil;
import com.lanrivo.app.BaseAct;
import com.lanrivo.app.league.PersonPager;
import com.lanrivo.app.nearbye.group.TeamPermission;
import com.lanrivo.app.view.ImageLoaderView;
import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.util.MyProgressDialog;
import com.briberel.entity.PlayerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 搜索
 */
public class Search extends BaseAct implements View.OnClickListener {
    private RelativeLayout top_bar;
    private LinearLayout search_for;// 搜索动作
    private EditText username;
    private Spinner spinner_search;
    private ListView list_data;
    private MyAdapter adapt;
    /**
     * Category the spinner shows: 1 player, 2 team, 3 event. Stays 0 until the spinner reports a
     * selection. A search sends it as s_kind, which its pages and taps keep; with 0 the response is
     * parsed with the event field names and tapping a row opens nothing.
     */
    private int kind = 0;
    /**
     * s_username is the trimmed text of the current search and is sent again with every page.
     * image_text only carries the icon URL built for one entry while it is parsed.
     */
    private String s_username = "", s_kind, image_text;
    /**
     * Holds the entries from every page of the current search, in server order. Indexes here match
     * positions in data and in the ListView, which item clicks and paging rely on. The worker
     * thread writes it and the UI thread reads it.
     */
    private List<PlayerActivity> list_server = new ArrayList<PlayerActivity>();
    /**
     * Paging value sent as maxid. When the list is scrolled to its last row, it becomes the id of
     * the last loaded entry before the next request; a new search starts it again at "0".
     */
    String maxid = "0";// 当前的最大值
    /**
     * Row maps with the keys img, title and info that MyAdapter renders. getData replaces the
     * whole list after each successful response.
     */
    private List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
    /**
     * Label order matters: through position + 1, these labels give kind 1, 2 and 3.
     */
    private static final String[] classfiy = {"球员", "球队", "赛事"};// 分类

    @Override
    public int getLayoutId() {
        return R.layout.find_search;
    }

    @Override
    public void initView() {
        // top_bar and search_for both go to onClick, which tells them apart by view id.
        top_bar = (RelativeLayout) findViewById(R.id.top_bar);
        spinner_search = (Spinner) findViewById(R.id.spinner_search);
        search_for = (LinearLayout) findViewById(R.id.search_for);
        list_data = (ListView) findViewById(R.id.list);
        username = (EditText) findViewById(R.id.search_for_name);

        search_for.setOnClickListener(this);
        top_bar.setOnClickListener(this);
        spinner();
    }

    private void spinner() {
        // 分类信息
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this.getApplicationContext(), android.R.layout.simple_spinner_item, classfiy);
        // The closed spinner uses the platform's simple item layout, and the open drop-down uses a
        // custom row layout.
        adapter.setDropDownViewResource(R.layout.my_spinner);
        spinner_search.setAdapter(adapter);

        spinner_search.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Restyles the view shown in the closed spinner on each selection, then records
                // the category: position 0 gives kind 1 and position 2 gives kind 3.
                TextView tv = (TextView) view;
                tv.setTextColor(getResources().getColor(R.color.bottom_text_color_normal));
                tv.setTextSize(16.0f);
                tv.setGravity(Gravity.CENTER);
                kind = position + 1;
            }

            // When nothing is selected, kind keeps whatever value it had.
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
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
                // Both lists are cleared and the adapter refreshed before the input is checked, so
                // old results disappear even when the text is empty or there is no network.
                data.clear();
                list_server.clear();
                if (adapt != null) {
                    adapt.notifyDataSetChanged();
                }
                s_username = username.getText().toString().trim();
                // The category is fixed for the whole search at this point, so changing the
                // spinner later does not affect later pages or taps.
                s_kind = Integer.toString(kind);
                maxid = "0";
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
        }
    }

    private void sendserver() {
        // The dialog is dismissed in loginServer's finally block, and again by the handler on the
        // FAIL message.
        MyProgressDialog.show(this, "正在链接...", true, false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // loginServer catches exceptions from its request and parsing and returns 4 for
                // them. Such failures therefore still arrive as the SUCCESS message with arg1 4,
                // and each request sends one message to msgHandler.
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
        // Parameters are kind, name and maxid, for example "2", the typed name and "0" on a first
        // search. The TreeMap keeps them sorted by key.
        TreeMap<String, String> itemMap = new TreeMap<String, String>();
        itemMap.put("kind", s_kind);
        itemMap.put("name", s_username);
        itemMap.put("maxid", maxid);
        // result stays 0 when the body is null or empty, so the handler still rebuilds the list
        // from the entries already loaded.
        int result = 0;
        try {
            String msg = HttpUtil.post(url, itemMap, "UTF-8");
            if (msg != null && !"".equals(msg)) {
                jsonObject = new JSONObject(msg);
                // Code 0 means data holds an array of entries. Any other code is returned
                // unchanged after the server's msg is shown, and the handler ignores it.
                result = jsonObject.getInt("code");
                if (result == 0) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // Entries are appended after earlier pages, because list_server is cleared
                    // only when a new search starts.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject2 = (JSONObject) jsonArray.opt(i);
                        PlayerActivity palyer = new PlayerActivity();
                        // Field names depend on the category: "1" reads nickname and icon, "2"
                        // reads short_name and icon, and anything else reads title_short and logo.
                        // The image path is appended to the fixed resource host to form the full
                        // icon URL.
                        if ("1".equals(s_kind)) {
                            palyer.setShort_name(jsonObject2.getString("nickname"));
                            image_text = "http://test.resource.sportsapp.example" + jsonObject2.getString("icon");
                        } else if ("2".equals(s_kind)) {
                            palyer.setShort_name(jsonObject2.getString("short_name"));
                            image_text = "http://test.resource.sportsapp.example" + jsonObject2.getString("icon");
                        } else {
                            palyer.setShort_name(jsonObject2.getString("title_short"));
                            image_text = "http://test.resource.sportsapp.example" + jsonObject2.getString("logo");
                        }
                        // A missing key makes getString throw, which jumps to the catch below with
                        // code 4. Any entries already added in this loop stay in list_server.
                        palyer.setId(jsonObject2.getString("id"));
                        palyer.setIcon(image_text);
                        list_server.add(palyer);
                    }
                } else {
                    // The server's msg field is read inside the UI-thread task. If it is absent,
                    // the exception is only printed.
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
            // Runs for every outcome, so the dialog is dismissed before the result is handed to
            // the handler.
            MyProgressDialog.dismiss();
        }
        return result;
    }

    /**
     * 初始化列表
     */
    protected void initListView() {
        // The rows are rebuilt from all of list_server after each successful response. The adapter
        // and both listeners are made once; a later page only refreshes the rows, so the list keeps
        // its place.
        data = getData();
        // On later responses only the row data changes, so notifying the existing adapter is
        // enough.
        if (adapt != null) {
            adapt.notifyDataSetChanged();
            return;
        }
        // MyAdapter reads the outer data field on every call, which is why the reassignment above
        // reaches it without building a new adapter.
        adapt = new MyAdapter(Search.this);
        list_data.setAdapter(adapt);

        list_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long long_id) {
                // position indexes list_server directly because data was built from it in the same
                // order. The screen opened depends on the category of the last search, and each
                // screen receives the entry id under its own key.
                if ("1".equals(s_kind)) {
                    Intent intent = new Intent(getApplicationContext(), PersonPager.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("player_id", list_server.get(position).getId());
                    intent.putExtra("flag", 0);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if ("2".equals(s_kind)) {
                    Intent intent = new Intent(getApplicationContext(), SearchAddTeam.class);
                    Bundle bundle = new Bundle();
                    // SearchAddTeam also receives num 11 as a separate extra next to the bundled
                    // team_id.
                    intent.putExtra("num", 11);
                    bundle.putSerializable("team_id", list_server.get(position).getId());
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if ("3".equals(s_kind)) {
                    Intent intent = new Intent(getApplicationContext(), TeamPermission.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("event_id", list_server.get(position).getId());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        list_data.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // Paging needs the list to be idle with its last row visible. For example,
                        // with 20 rows the last visible position 19 equals getCount() - 1, so
                        // maxid becomes the id of list_server entry 19 and the next page is
                        // requested. Every stop at the bottom sends another request.
                        if (list_data.getLastVisiblePosition() == list_data.getCount() - 1) {
                            maxid = list_server.get(list_server.size() - 1).getId();
                            sendserver();
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
            }
        });
    }

    /**
     * 得到列表数据
     */
    private List<Map<String, Object>> getData() {
        // Builds one map per entry: img is the full icon URL, title is the short name, and info is
        // the id after "ID:", so id "57" shows as "ID:57".
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

        for (int i = 0; i < list_server.size(); i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("img", list_server.get(i).getIcon());
            map.put("title", list_server.get(i).getShort_name());
            map.put("info", "ID:" + list_server.get(i).getId());
            list.add(map);
        }
        return list;
    }

    /**
     * listview适配器
     */
    public class MyAdapter extends BaseAdapter {
        private LayoutInflater mInflater = null;

        private MyAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        /**
         * The count follows the outer data list, so it changes as soon as initListView reassigns
         * data.
         */
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than a row. Clicks here look entries up in list_server
            // by position instead.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new row is inflated and its three views are cached in a ViewHolder stored as the
            // tag. A recycled row gets its holder back from the tag. Every field is set again
            // below, so nothing from the previous row remains.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.list_item, null);
                holder.img = (ImageView) convertView.findViewById(R.id.img);
                holder.title = (TextView) convertView.findViewById(R.id.tv);
                holder.info = (TextView) convertView.findViewById(R.id.info);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The image loader receives the full URL from the row map and the row's ImageView.
            ImageLoaderView.getInstance().loadImagefile((String) data.get(position).get("img"), holder.img, true);
            holder.title.setText((String) data.get(position).get("title"));
            holder.info.setText((String) data.get(position).get("info"));

            return convertView;
        }
    }

    /**
     * Holds one row's views in the row's tag so getView avoids repeated findViewById lookups.
     */
    static class ViewHolder {
        public ImageView img;
        public TextView title;
        public TextView info;
    }


    /**
     * 消息机制
     */
    private Handler msgHandler = new Handler() {
        // The handler is built with the no-argument constructor while the activity is constructed
        // on the main thread. Messages posted from the worker thread are therefore handled on the
        // UI thread, where the list can be changed.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ConstantEntity.MSG_SEARCH_HTTP_SUCCESS:
                    int result = msg.arg1;
                    // Non-zero codes were already reported by a toast in loginServer, so only code
                    // 0 rebuilds the list.
                    if (result == 0) {
                        initListView();
                    }
                    break;
                case ConstantEntity.MSG_SEARCH_HTTP_FAIL:
                    // On the failure message the dialog is dismissed here and a generic error
                    // toast is shown.
                    MyProgressDialog.dismiss();
                    Toast.makeText(Search.this, "查询异常!", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
}
