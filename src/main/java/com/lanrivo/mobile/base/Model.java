/*
 * Static sample data for list screens: ten label strings, ten league titles and ten copies of one
 * drawable id, all shared by every reader. addList replaces the league-title array, so a reader
 * sees ten entries before the call and one after.
 */
package com.lanrivo.mobile.base;

import com.lanrivo.mobile.main.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Model {
    private static String strings[] = new String[]{};
    public static String PRICELIST[] = {"推荐", "关注", "推荐", "推荐", "推荐",
            "推荐", "关注", "推荐", "关注", "关注",
    };
    public static String PRICELIST_THREELIST[] = {"复兴足球超级联赛", "复兴足球超级联赛",
            "复兴足球超级联赛", "复兴足球超级联赛", "复兴足球超级联赛", "复兴足球超级联赛", "复兴足球超级联赛",
            "复兴足球超级联赛", "复兴足球超级联赛", "复兴足球超级联赛",
    };
    public static List<Integer> mDatas = new ArrayList<Integer>(Arrays.asList(
            R.drawable.reward_66, R.drawable.reward_66,
            R.drawable.reward_66, R.drawable.reward_66,
            R.drawable.reward_66, R.drawable.reward_66,
            R.drawable.reward_66, R.drawable.reward_66,
            R.drawable.reward_66, R.drawable.reward_66));

    /**
     * The loop runs once with i = 0, so the array becomes { "联赛1" }; a larger bound would still
     * leave only the last name, because each pass assigns a fresh one-element array.
     */
    public static void addList() {
        //准备要添加的数据条目
        for (int i = 0; i < 1; i++) {
            ModelEntity entity = new ModelEntity();
            entity.setLiansai_name("联赛" + (i + 1));
            strings = new String[]{entity.getLiansai_name()};
            PRICELIST_THREELIST =strings;
        }
    }
}
