/*
 * Gson target for one row of a team's match list. Every field, the date and both scores included,
 * is kept as the raw String from the JSON with no parsing, so any formatting or numeric check is
 * left to whoever displays it.
 */
package com.belvolin.sg_liga_la_redonda.dynamicMenu.teamprofile.model;

import com.google.gson.annotations.SerializedName;

/**
 * One match of a team profile, with the keys of the fixture's matches. Scores are text.
 */
public class TeamMatch {
    @SerializedName("m_date")
    private String mDate;

    @SerializedName("home")
    private String home;

    @SerializedName("away")
    private String away;

    @SerializedName("score1")
    private String score1;

    @SerializedName("score2")
    private String score2;

    /**
     * The JSON key m_name fills name, a field separate from the home and away team fields.
     */
    @SerializedName("m_name")
    private String name;

    @SerializedName("location")
    private String location;

    /**
     * The getter name keeps the lowercase m of the field mDate after "get".
     */
    public String getmDate() {
        return mDate;
    }

    public String getHome() {
        return home;
    }

    public String getAway() {
        return away;
    }

    public String getScore1() {
        return score1;
    }

    public String getScore2() {
        return score2;
    }

    public String getName() {
        return name;
    }

    public String getLocation() {
        return location;
    }
}
