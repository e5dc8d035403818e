package com.lanrivo.applib.model;

public class LocationData {

    public static final String[] POSITIONS = new String[]{"前锋", "中场", "后卫",
            "门将"};

    /**
     * Row i lists the styles for POSITIONS[i]; the last row has only two entries.
     */
    public static final String[][] STYLES = {new String[]{"速度型", "技术型",
            "力量型", "冲击型",},
            new String[]{"控制性", "抢断型", "组织型", "进攻型",},
            new String[]{"助攻型", "力量型", "速度型", "防守型",},
            new String[]{"敏捷型", "稳定型",},};

}
