/*
 * Serializable bean of seven String fields for an event: its name plus a label and a name for each
 * of the three top places, each with a plain getter and setter. Each field is declared next to its
 * accessors, none is validated, and unset ones stay null.
 */
package com.lanrivo.mobile.modle;

import java.io.Serializable;

public class EventIntroductionEntity implements Serializable{
    /**
     * Kept fixed so serialized instances stay readable after compatible field changes; changing it
     * makes older serialized data fail to load.
     */
    private static final long serialVersionUID = 1L;
    /* 赛事*/
    private String text_saishi;

    public String getText_saishi() {
        return text_saishi;
    }

    public void setText_saishi(String text_saishi) {
        this.text_saishi = text_saishi;
    }

    /* 冠军*/
    private String text_guanjun;

    public String getText_guanjun() {
        return text_guanjun;
    }

    public void setText_guanjun(String text_guanjun) {
        this.text_guanjun = text_guanjun;
    }

    /* 冠军名称*/
    private String text_guanjun_name;

    public String getText_guanjun_name() {
        return text_guanjun_name;
    }

    public void setText_guanjun_name(String text_guanjun_name) {
        this.text_guanjun_name = text_guanjun_name;
    }

    /* 亚军*/
    private String text_yajun;

    public String getText_yajun() {
        return text_yajun;
    }

    public void setText_yajun(String text_yajun) {
        this.text_yajun = text_yajun;
    }

    /* 亚军名称*/
    private String text_yajun_name;

    public String getText_yajun_name() {
        return text_yajun_name;
    }

    public void setText_yajun_name(String text_yajun_name) {
        this.text_yajun_name = text_yajun_name;
    }

    /* 季军*/
    private String text_jijun;

    public String getText_jijun() {
        return text_jijun;
    }

    public void setText_jijun(String text_jijun) {
        this.text_jijun = text_jijun;
    }

    /* 季军名称*/
    private String text_jijun_name;

    public String getText_jijun_name() {
        return text_jijun_name;
    }

    public void setText_jijun_name(String text_jijun_name) {
        this.text_jijun_name = text_jijun_name;
    }
    @Override
    public String toString() {
        // Prints the place fields first and text_saishi last, which differs from the declaration
        // order, so anything reading this output must not assume declaration order.
        return "EventIntroductionEntity [" +
                "text_guanjun=" + text_guanjun +
                ", text_guanjun_name=" + text_guanjun_name +
                ", text_yajun=" + text_yajun +
                ", text_yajun_name=" + text_yajun_name +
                ", text_jijun=" + text_jijun +
                ", text_jijun_name=" + text_jijun_name +
                ", text_saishi=" + text_saishi +
                "]";
    }
}
