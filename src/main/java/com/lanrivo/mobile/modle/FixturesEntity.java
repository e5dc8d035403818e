/*
 * Serializable bean for one fixture: event and round data, the host and next team, their scores
 * and penalty values, addresses, group data and team icons. Each field has a plain getter and
 * setter with no checks, and declarations are interleaved with the accessors, so the field list is
 * spread through the file. Team icons exist both as Bitmap fields and as String fields, and
 * setting one never changes the other. group_number is the only int, so it defaults to 0 while
 * every other unset field is null. No toString is defined, so printing an instance gives Object's
 * default form.
 */
package com.lanrivo.mobile.modle;

import android.graphics.Bitmap;

import java.io.Serializable;

public class FixturesEntity implements Serializable{
    private static final long serialVersionUID = 1L;

    /**
     * address and match_address are separate fields with no link between them, so a setter on one
     * never updates the other.
     */
    private String address;
    private String title_short;
    private String elimination_game;
    /**
     * Defaults to 0 when unset, which cannot be told apart from a real group number of 0.
     */
    private int group_number;
    private String host_team;

    public String getRound_number() {
        return round_number;
    }

    public void setRound_number(String round_number) {
        this.round_number = round_number;
    }

    private String next_icon_string;
    private String host_icon_string;
    private String image_Left;

    private String text_yue_time;

    public String getText_yue_time() {
        return text_yue_time;
    }

    public void setText_yue_time(String text_yue_time) {
        this.text_yue_time = text_yue_time;
    }

    public String getAway_penalty() {
        return away_penalty;
    }

    public void setAway_penalty(String away_penalty) {
        this.away_penalty = away_penalty;
    }

    /**
     * Penalty values are Strings held apart from home_score and away_score, and each of these four
     * values is set and read on its own.
     */
    private String away_penalty;

    public String getHome_penalty() {
        return home_penalty;
    }

    public void setHome_penalty(String home_penalty) {
        this.home_penalty = home_penalty;
    }

    private String home_penalty;
    private String event_name;
    private String count;
    private String next_team;
    /**
     * host_icon and next_icon are Bitmaps, while host_icon_string and next_icon_string hold String
     * counterparts; no setter converts between the two forms.
     */
    private Bitmap host_icon;

    public Bitmap getNext_icon() {
        return next_icon;
    }

    public void setNext_icon(Bitmap next_icon) {
        this.next_icon = next_icon;
    }

    private Bitmap next_icon;

    public String getImage_Left() {
        return image_Left;
    }

    public void setImage_Left(String image_Left) {
        this.image_Left = image_Left;
    }

    public String getImage_Right() {
        return image_Right;
    }

    public void setImage_Right(String image_Right) {
        this.image_Right = image_Right;
    }

    /**
     * image_Left and image_Right are a third pair of image Strings, independent of both icon
     * pairs.
     */
    private String image_Right;
    private String team_classify;

    public String getTeam_classify() {
        return team_classify;
    }

    public void setTeam_classify(String team_classify) {
        this.team_classify = team_classify;
    }

    public String getMatch_address() {
        return match_address;
    }

    public void setMatch_address(String match_address) {
        this.match_address = match_address;
    }

    public String getTeam_group_id() {
        return team_group_id;
    }

    public void setTeam_group_id(String team_group_id) {
        this.team_group_id = team_group_id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    private String match_address;
    private String team_group_id;
    /**
     * round_number is a String, unlike the int group_number, so ordering rounds numerically needs
     * parsing by the caller.
     */
    private String round_number;

    public String getHome_score() {
        return home_score;
    }

    public void setHome_score(String home_score) {
        this.home_score = home_score;
    }

    public String getAway_score() {
        return away_score;
    }

    public void setAway_score(String away_score) {
        this.away_score = away_score;
    }

    private String home_score;
    private String away_score;

    public String getTitle_short() {
        return title_short;
    }
    public void setTitle_short(String title_short) {
        this.title_short = title_short;
    }

    public String getElimination_game() {
        return elimination_game;
    }

    public void setElimination_game(String elimination_game) {
        this.elimination_game = elimination_game;
    }

    public int getGroup_number() {
        return group_number;
    }

    public void setGroup_number(int group_number) {
        this.group_number = group_number;
    }

    public String getEvent_name() {
        return event_name;
    }

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }

    /**
     * count is a String, so it is returned exactly as set and never checked to be a number.
     */
    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getHost_team() {
        return host_team;
    }

    public void setHost_team(String host_team) {
        this.host_team = host_team;
    }


    public String getNext_team() {
        return next_team;
    }

    public void setNext_team(String next_team) {
        this.next_team = next_team;
    }


    public Bitmap getHost_icon() {
        return host_icon;
    }

    public void setHost_icon(Bitmap host_icon) {
        this.host_icon = host_icon;
    }

    public String getHost_icon_string() {
        return host_icon_string;
    }

    public void setHost_icon_string(String host_icon_string) {
        this.host_icon_string = host_icon_string;
    }

    public String getNext_icon_string() {
        return next_icon_string;
    }

    public void setNext_icon_string(String next_icon_string) {
        this.next_icon_string = next_icon_string;
    }

}
