/*
 * Serializable bean of five String fields for a goal record (an id, team name, number, turn and
 * time), each with a plain getter and setter. Values are stored and returned unchanged with no
 * parsing, so goal_number and goal_time keep whatever text the caller sets, and unset fields stay
 * null. A static getter exposes the serialization version id.
 */
package com.lanrivo.mobile.modle;

import java.io.Serializable;

public class Goal implements Serializable{
    private static final long serialVersionUID = 1L;
    private String goal_id;
    private String goal_teamname;
    private String goal_number;
    private String goal_turn;
    private String goal_time;

    public String getGoal_id() {
        return goal_id;
    }

    public void setGoal_id(String goal_id) {
        this.goal_id = goal_id;
    }

    public String getGoal_teamname() {
        return goal_teamname;
    }

    public void setGoal_teamname(String goal_teamname) {
        this.goal_teamname = goal_teamname;
    }

    /**
     * @return the goal_number
     */
    public String getGoal_number() {
        return goal_number;
    }

    /**
     * @param goal_number the goal_number to set
     */
    public void setGoal_number(String goal_number) {
        this.goal_number = goal_number;
    }

    public String getGoal_turn() {
        return goal_turn;
    }

    public void setGoal_turn(String goal_turn) {
        this.goal_turn = goal_turn;
    }

    public String getGoal_time() {
        return goal_time;
    }

    public void setGoal_time(String goal_time) {
        this.goal_time = goal_time;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
