/*
 * Shows one round of a schedule and lets the user step to the previous or next round. initView
 * reads the rounds and the EventNature flag from the intent, and AddList turns list_team_round
 * into FixturesEntity rows with a header in textFix. The two buttons call changeTurn, which runs
 * loginServer on a worker thread. loginServer posts the paging parameters, refills list_team_round
 * in place and returns a code; msgHandler receives that code on the main thread and calls AddList
 * again. round_number, event_id and elimination_game are set by AddList and onClick and sent as
 * the request parameters.
 */
package com.lanrivo.app.standings;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.talvira.lib.util.db.entity.ConstantEntity;
import com.talvira.lib.util.db.util.HttpUtil;
import com.file.util.DateTime;
import com.lanrivo.app.BaseAct;
import com.lanrivo.app.adapter.PartyFixturesListViewAdapter;
import com.lanrivo.app.league.EventScore;
import com.lanrivo.mobile.main.R;
import com.lanrivo.mobile.modle.FixturesEntity;
import com.briberel.entity.EventRoundEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 联赛赛程
 */
public class PartyFixtures extends BaseAct implements
        View.OnClickListener {

    /**
     * The same list object is passed to each new adapter; AddList clears and refills it, and it
     * becomes null when there are no rounds.
     */
    private List<FixturesEntity> list = new ArrayList<FixturesEntity>();
    private PartyFixturesListViewAdapter adapter;
    private TextView textFix;
    private Button textTop, textBottom;

    private ListView list_fix;
    /**
     * Filled from the intent and later overwritten in place by loginServer on the worker thread;
     * AddList only reads it.
     */
    List<EventRoundEntity> list_team_round;
    /**
     * Indexed by group_number minus one, so group 1 maps to the first entry and only group numbers
     * 1 to 26 have a label.
     */
    String[] groupNames = {"A组", "B组", "C组", "D组", "E组", "F组", "G组", "H组", "I组", "J组",
            "K组", "L组", "M组", "N组", "O组", "P组", "Q组", "R组", "S组", "T组", "U组",
            "V组", "W组", "X组", "Y组", "Z组"};

    /**
     * Read from the "EventNature" extra with default 0; the value 1 switches AddList, onClick and
     * loginServer to elimination-stage handling.
     */
    int eventNature;
    /**
     * Holds "0" for the previous round or "1" for the next one; onClick sets it before changeTurn
     * starts, and it is sent as the "change" parameter.
     */
    String changeTurn;
    String round_number, elimination_game;
    String event_id;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // list is null when the screen was opened without rounds.
        if (list != null) {
            list.clear();
        }
        list = null;
        adapter = null;
        // System.gc only asks the runtime to collect; nulling list also makes msgHandler drop any
        // answer that arrives later.
        System.gc();
    }

    /**
     * Receives results from changeTurn. -16 means an exception on the worker thread. 16 carries
     * the server code in arg1; codes other than 0, including 4 for a parse failure, leave the
     * current rows in place. An answer that comes once the screen is destroyed (list null) is
     * dropped.
     */
    public Handler msgHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ConstantEntity.MSG_CHANGE_TURN_CUP_FAIL: {
                    Toast.makeText(getApplicationContext(), "获取信息异常",
                            Toast.LENGTH_SHORT).show();
                    break;
                }
                case ConstantEntity.MSG_CHANGE_TURN_CUP_SUCCESS: {
                    if (msg.arg1 == 0 && list != null) {
                        AddList();
                    }
                    break;
                }
            }

        }
    };

    @Override
    public int getLayoutId() {

        return R.layout.party_fix;
    }

    @Override
    public void initView() {
        list_team_round = (List<EventRoundEntity>) getIntent()
                .getSerializableExtra("list_team_round");
        eventNature = getIntent().getIntExtra("EventNature", 0);
        list_fix = (ListView) findViewById(R.id.list_fix);
        textTop = (Button) findViewById(R.id.textTop);
        textBottom = (Button) findViewById(R.id.textBottom);
        textFix = (TextView) findViewById(R.id.textFix);
        textTop.setOnClickListener(this);
        textBottom.setOnClickListener(this);
        AddList();
    }

    private void AddList() {
        list.clear();
        /**
         * 添加数据
         */
        if (list_team_round != null) {
            // For eventNature 1 the header comes from the first entry's elimination_game: "0"
            // gives the group-stage round and other known codes give fixed stage names. "-1" or an
            // unknown code leaves the header text as it was.
            if (eventNature == 1) {
                if ("0".equals(list_team_round.get(0)
                        .getElimination_game())) {
                    round_number = list_team_round.get(0)
                            .getRound_number();
                    textFix.setText("小组赛第" + round_number + "轮");
                } else if ("64".equals(list_team_round.get(0)
                        .getElimination_game())) {
                    textFix.setText("六十四分之一决赛");
                } else if ("32".equals(list_team_round.get(0)
                        .getElimination_game())) {
                    textFix.setText("三十二分之一决赛");
                } else if ("16".equals(list_team_round.get(0)
                        .getElimination_game())) {
                    textFix.setText("十六分之一决赛");
                } else if ("8".equals(list_team_round.get(0)
                        .getElimination_game())) {
                    textFix.setText("八分之一决赛");
                } else if ("4".equals(list_team_round.get(0)
                        .getElimination_game())) {
                    textFix.setText("四分之一决赛");
                } else if ("3".equals(list_team_round.get(0)
                        .getElimination_game())) {
                    textFix.setText("半决赛");
                } else if ("2".equals(list_team_round.get(0)
                        .getElimination_game())) {
                    textFix.setText("三四名决赛");
                } else if ("1".equals(list_team_round.get(0)
                        .getElimination_game())) {
                    textFix.setText("决赛");
                } else if ("100".equals(list_team_round.get(0)
                        .getElimination_game())) {
                    textFix.setText("排位赛");
                }
            } else {
                // In any other mode the header is the numbered round, e.g. round "3" gives the
                // round text with 3 inside.
                round_number = list_team_round.get(0)
                        .getRound_number();
                textFix.setText("第" + round_number + "轮");
            }
            // round_number is read from the first entry in every mode, because onClick compares it
            // with "1" and loginServer sends it; the rounds list must not be empty here.
            round_number = list_team_round.get(0)
                    .getRound_number();
            // event_id comes from the first entry and identifies the event in every later request.
            event_id = list_team_round.get(0).getEvent_id();
            for (int i = 0; i < list_team_round.size(); i++) {

                FixturesEntity fixures = new FixturesEntity();
                // Cup entries in phase "-1" or "0" get a group letter, e.g. group_number 3 gives
                // the third label, and knockout entries get an empty label. A group_number of 0 or
                // less leaves the label unset.
                if (eventNature == 1) {
                    if ("-1".equals(list_team_round.get(i)
                            .getElimination_game())
                            || "0".equals(list_team_round.get(i)
                                    .getElimination_game())) {
                        if (list_team_round.get(i)
                                .getGroup_number() > 0) {
                            fixures.setTeam_classify(groupNames[list_team_round
                                    .get(i)
                                    .getGroup_number() - 1]);
                        }

                    } else {
                        fixures.setTeam_classify("");
                    }
                } else {
                    // Outside eventNature 1, each entry with a positive group_number gets its
                    // letter.
                    if (list_team_round.get(i).getGroup_number() > 0) {
                        fixures.setTeam_classify(groupNames[list_team_round
                                .get(i).getGroup_number() - 1]);
                    }

                }
                fixures.setHome_penalty(list_team_round.get(i)
                        .getHome_penalty());
                fixures.setAway_penalty(list_team_round.get(i)
                        .getAway_penalty());
                fixures.setText_yue_time(list_team_round.get(i)
                        .getMatch_time());
                // The away team's id is stored in event_name.
                fixures.setEvent_name(list_team_round.get(i).getAwayid());
                fixures.setCount(list_team_round.get(i).getRound_number());
                fixures.setHost_icon_string(list_team_round.get(i)
                        .getHomeicon());
                fixures.setNext_icon_string(list_team_round.get(i)
                        .getAwayicon());
                fixures.setHost_team(list_team_round.get(i)
                        .getHomeshort_name());
                fixures.setNext_team(list_team_round.get(i)
                        .getAwayshort_name());
                fixures.setHome_score(list_team_round.get(i)
                        .getHome_score());
                fixures.setAway_score(list_team_round.get(i)
                        .getAway_score());
                fixures.setTeam_group_id(list_team_round.get(i)
                        .getTeam_group_id());
                fixures.setMatch_address(list_team_round.get(i)
                        .getMatch_address());

                list.add(fixures);

            }
            // A fresh adapter is built on each rebuild, so rows from a server answer replace the
            // old ones on screen.
            adapter = new PartyFixturesListViewAdapter(
                    PartyFixtures.this, list);
            list_fix.setAdapter(adapter);
            list_fix.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                        int position, long id) {
                    Intent it = new Intent();
                    it.setClass(getApplicationContext(), EventScore.class);
                    it.putExtra("team_group_id", list.get(position)
                            .getTeam_group_id());
                    // All rows of a round share one stage label, so the current header text is
                    // passed as event_level.
                    it.putExtra("event_level", textFix.getText());
                    startActivity(it);
                }
            });
        } else {
            // Without rounds, list becomes null; msgHandler checks for it, so a later answer does
            // not call AddList.
            list = null;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textTop:
                // The previous button is refused in round "1" only in league mode and for cup
                // entries in phase "-1" or "0". In the cup's knockout phases the request is always
                // sent.
                if (eventNature == 1) {
                    // elimination_game is captured from the current first entry because
                    // loginServer sends it along with round_number in cup mode.
                    elimination_game = list_team_round.get(0).getElimination_game();
                    if ("-1".equals(list_team_round.get(0)
                            .getElimination_game())
                            || "0".equals(list_team_round.get(0)
                                    .getElimination_game())) {
                        if ("1".equals(round_number)) {
                            Toast.makeText(getApplicationContext(), "无上一轮",
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                } else {
                    if ("1".equals(round_number)) {
                        Toast.makeText(getApplicationContext(), "无上一轮",
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                changeTurn = "0";
                changeTurn();
                break;
            // No check is made before asking for the next round; a non-zero server code shows the
            // server's message instead.
            case R.id.textBottom:
                if (eventNature == 1) {
                    elimination_game = list_team_round.get(0).getElimination_game();
                }
                changeTurn = "1";
                changeTurn();
                break;
        }
    }

    /**
     * Runs loginServer on a new background thread so the main thread is not blocked, then hands
     * the outcome to msgHandler as a Message.
     */
    private void changeTurn() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                Message message = new Message();
                try {
                    int result;
                    // Only eventNature 0 uses the league endpoint; any other value uses the
                    // change-group endpoint.
                    if (eventNature==0) {
                        result = loginServer("http://test.api.fixtures.example/event/league-changegroup");
                    }else{
                        result = loginServer("http://test.api.fixtures.example/event/change-group");
                    }
                    
                    // arg1 carries the code from loginServer: the server's code, 0 for an empty
                    // reply, or 4 after a local failure.
                    message.arg1 = result;
                    message.what = ConstantEntity.MSG_CHANGE_TURN_CUP_SUCCESS;
                } catch (Exception e) {
                    e.printStackTrace();
                    message.what = ConstantEntity.MSG_CHANGE_TURN_CUP_FAIL;
                }
                msgHandler.sendMessage(message);
            }
        }).start();
    }

    /**
     * Posts the current paging parameters and, when the server returns code 0 with a non-empty
     * data array, replaces the contents of list_team_round with the parsed rounds. It returns the
     * server code, 0 when the reply is null or empty, or 4 when posting or parsing throws. A
     * non-zero server code and a local failure both show a toast on the main thread.
     */
    protected int loginServer(String url) {
        String msg;
        int result = 0;
        // The TreeMap keeps the parameters sorted by key; elimination_game is added only in cup
        // mode.
        TreeMap<String, String> itemMap = new TreeMap<String, String>();
        itemMap.put("change", changeTurn);
        itemMap.put("round_number", round_number);
        itemMap.put("event_id", event_id);
        if (eventNature == 1) {
            itemMap.put("elimination_game", elimination_game);
        }
        try {
            msg = HttpUtil.post(url, itemMap, "UTF-8");
            // A null or empty body leaves result at 0, so msgHandler redraws the existing rounds.
            if (msg != null && !"".equals(msg)) {
                // jsonObject is final so that the toast runnable below can read its msg field.
                final JSONObject jsonObject = new JSONObject(msg);
                result = jsonObject.getInt("code");
                if (result == 0) {
                    JSONArray jsonArray_event_round = jsonObject
                            .getJSONArray("data");
                    int length = jsonArray_event_round.length();
                    // An empty data array leaves list_team_round as it was.
                    if (length != 0) {
                        JSONObject jsonObject_round;
                        EventRoundEntity event_round;
                        // Read into rounds first; the list is cleared and refilled in place only
                        // once every entry has been read, because the activity keeps reading this
                        // same list object.
                        List<EventRoundEntity> rounds = new ArrayList<EventRoundEntity>();

                        for (int i = 0; i < length; i++) {

                            jsonObject_round = (JSONObject) jsonArray_event_round
                                    .opt(i);
                            event_round = new EventRoundEntity();
                            // elimination_game is read only for eventNature 1, so league entries
                            // keep the entity's default for it.
                            if (eventNature == 1) {
                                event_round.setElimination_game(jsonObject_round
                                        .getString("elimination_game"));
                            }
                            event_round.setGroup_number(jsonObject_round
                                    .getInt("group_number"));
                            event_round.setHome_penalty(jsonObject_round
                                    .getString("home_penalty"));
                            event_round.setAway_penalty(jsonObject_round
                                    .getString("away_penalty"));
                            // The icon paths from the server are joined to the resource host to
                            // form full URLs.
                            event_round.setAwayicon("http://test.resource.fixtures.example"
                                    + jsonObject_round
                                            .getString("awayicon"));
                            event_round.setAwayid(jsonObject_round
                                    .getString("awayid"));
                            event_round.setAwayname(jsonObject_round
                                    .getString("awayname"));
                            event_round.setAwayshort_name(jsonObject_round
                                    .getString("awayshort_name"));
                            event_round.setEvent_id(jsonObject_round
                                    .getString("event_id"));
                            event_round.setHomeicon("http://test.resource.fixtures.example"
                                    + jsonObject_round
                                            .getString("homeicon"));
                            event_round.setHomeid(jsonObject_round
                                    .getString("homeid"));
                            event_round.setHomename(jsonObject_round
                                    .getString("homename"));
                            event_round.setHomeshort_name(jsonObject_round
                                    .getString("homeshort_name"));
                            event_round.setMatch_address(jsonObject_round
                                    .getString("match_address"));
                            event_round.setHome_score(jsonObject_round
                                    .getString("home_score"));
                            event_round.setAway_score(jsonObject_round
                                    .getString("away_score"));

                            // match_time arrives as the text "null" when no time is set, and that
                            // case gets a placeholder text; otherwise the number is formatted as
                            // month-day hour:minute.
                            if ("null".equals(jsonObject_round
                                    .getString("match_time"))) {
                                event_round.setMatch_time("待定");
                            } else {
                                event_round.setMatch_time(DateTime
                                        .TimeStamp2Date(
                                                jsonObject_round
                                                        .getLong("match_time"),
                                                "MM-dd HH:mm"));
                            }
                            event_round.setRound_number(jsonObject_round
                                    .getString("round_number"));
                            event_round.setTeam_group_id(jsonObject_round
                                    .getString("team_group_id"));
                            rounds.add(event_round);
                        }
                        list_team_round.clear();
                        list_team_round.addAll(rounds);
                    }
                } else {
                    // The server's msg is shown from the main thread because Toast needs a looper
                    // thread; reading the field can throw, hence the inner catch.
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
            // A failure in posting, JSON parsing or date formatting sets result 4, which
            // msgHandler ignores, so the current rows stay on screen.
            result = 4;
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(), "数据异常!",
                            Toast.LENGTH_SHORT).show();
                }
            });
        }
        return result;

    }
}
