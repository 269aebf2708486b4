package com.belvolin.sg_liga_la_redonda.models.dynamicModels;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Match implements Serializable {

    @SerializedName("m_date")
    private String mDate;

    @SerializedName("m_time")
    private String mTime;

    @SerializedName("m_name")
    private String mName;

    @SerializedName("mdid")
    private String mDid;

    @SerializedName("t1_emblem")
    private String t1Emblem;

    @SerializedName("home")
    private String home;

    @SerializedName("away")
    private String away;

    @SerializedName("t2_emblem")
    private String t2Emblem;

    /**
     * Scores stay as text, so parse them before comparing or adding; as Strings "10" sorts before
     * "9".
     */
    @SerializedName("score1")
    private String score1;

    @SerializedName("score2")
    private String score2;

    @SerializedName("is_extra")
    private String isExtra;

    @SerializedName("hm_id")
    private String hmId;

    @SerializedName("aw_id")
    private String awId;

    @SerializedName("m_played")
    private String mPlayed;

    @SerializedName("id")
    private String id;

    @SerializedName("location")
    private String location;

    @SerializedName("m_events_home")
    private List<FixtureEvent> m_events_home;

    @SerializedName("m_events_away")
    private List<FixtureEvent> m_events_away;


    /**
     * Reads sixteen strings in field order, from mDate to location. Parcel values carry no names,
     * so whatever wrote the parcel must use exactly this order, or each value lands in the wrong
     * field. The two event lists are not read here and stay null on objects built this way.
     */
    protected Match(Parcel in) {
        mDate = in.readString();
        mTime = in.readString();
        mName = in.readString();
        mDid = in.readString();
        t1Emblem = in.readString();
        home = in.readString();
        away = in.readString();
        t2Emblem = in.readString();
        score1 = in.readString();
        score2 = in.readString();
        isExtra = in.readString();
        hmId = in.readString();
        awId = in.readString();
        mPlayed = in.readString();
        id = in.readString();
        location = in.readString();
    }

    public String getmDate() {
        return mDate;
    }

    public String getmTime() {
        return mTime;
    }

    public String getmName() {
        return mName;
    }

    public String getmDid() {
        return mDid;
    }

    public String getT1Emblem() {
        return t1Emblem;
    }

    public String getHome() {
        return home;
    }

    public String getAway() {
        return away;
    }

    public String getT2Emblem() {
        return t2Emblem;
    }

    public String getScore1() {
        return score1;
    }

    public String getScore2() {
        return score2;
    }

    public String getIsExtra() {
        return isExtra;
    }

    public String getHmId() {
        return hmId;
    }

    public String getAwId() {
        return awId;
    }

    public String getmPlayed() {
        return mPlayed;
    }

    public String getId() {
        return id;
    }

    public String getLocation() {
        return location;
    }

    /**
     * Returns the list Gson built for "m_events_home", or null if that key was absent or the
     * object came from the Parcel constructor.
     */
    public List<FixtureEvent> getM_events_home() {
        return m_events_home;
    }

    public List<FixtureEvent> getM_events_away() {
        return m_events_away;
    }
}
