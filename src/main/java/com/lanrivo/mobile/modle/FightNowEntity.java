/*
 * Serializable bean of seven String fields for one match row: times, a score string and two image
 * strings, each declared beside its getter and setter. Nothing is parsed or checked, so values are
 * kept exactly as set and unset fields stay null.
 */
package com.lanrivo.mobile.modle;

import java.io.Serializable;

public class FightNowEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String text_yue_time;

    public String getText_yue_time() {
        return text_yue_time;
    }
    public void setText_yue_time(String text_yue_time) {
        this.text_yue_time = text_yue_time;
    }

    private String text_time;

    public String getText_time() {
        return text_time;
    }
    public void setText_time(String text_time) {
        this.text_time = text_time;
    }

    private String text_dui_time;

    public String getText_dui_time() {
        return text_dui_time;
    }
    public void setText_dui_time(String text_dui_time) {
        this.text_dui_time = text_dui_time;
    }

    /**
     * The score is held as one String, so the two sides are not stored separately and any
     * splitting is left to the caller.
     */
    private String text_bifen;

    public String getText_bifen() {
        return text_bifen;
    }
    public void setText_bifen(String text_bifen) {
        this.text_bifen = text_bifen;
    }

    private String text_next_dui_time;
    public String getText_next_dui_time() {
        return text_next_dui_time;
    }
    public void setText_next_dui_time(String text_next_dui_time) {
        this.text_next_dui_time = text_next_dui_time;
    }
    /**
     * The image fields here are Strings only, unlike FixturesEntity, which also holds Bitmap
     * fields.
     */
    private String text_dui_image;

    public String getText_dui_image() {
        return text_dui_image;
    }

    public void setText_dui_image(String text_dui_image) {
        this.text_dui_image = text_dui_image;
    }

    private String text_next_dui_image;

    public String getText_next_dui_image() {
        return text_next_dui_image;
    }

    public void setText_next_dui_image(String text_next_dui_image) {
        this.text_next_dui_image = text_next_dui_image;
    }

    @Override
    public String toString() {
        // Lists all seven fields, and null ones appear as the text "null".
        return "FixturesEntity [" +
                "text_yue_time=" + text_yue_time +
                ", text_time=" + text_time +
                ", text_dui_time=" + text_dui_time +
                ", text_bifen=" + text_bifen +
                ", text_next_dui_time=" + text_next_dui_time +
                ", text_dui_image=" + text_dui_image +
                ", text_next_dui_image=" + text_next_dui_image +
                "]";
    }
}
