package com.belvolin.sg_liga_la_redonda.models.dynamicModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FixtureEvent implements Serializable {
    @SerializedName("id")
    private String id;

    @SerializedName("match_id")
    private String matchId;

    /**
     * Filled from the "player_id" key, so getPlayer returns an id and not a name; the name comes
     * from "p_name".
     */
    @SerializedName("player_id")
    private String player;

    @SerializedName("ecount")
    private String eCount;

    @SerializedName("minutes")
    private String minutes;

    @SerializedName("t_id")
    private String tId;

    @SerializedName("e_id")
    private String eId;

    @SerializedName("e_name")
    private String eName;

    @SerializedName("e_img")
    private String eImg;

    @SerializedName("e_descr")
    private String eDescr;

    @SerializedName("player_event")
    private String playerEvent;

    @SerializedName("p_name")
    private String pName;

    @SerializedName("team_id")
    private String teamId;

    /**
     * Getter names keep the field casing, so the e-prefixed fields are read through geteId,
     * geteName, geteImg and geteDescr.
     */
    public String geteId() {
        return eId;
    }

    public String getPlayer() {
        return player;
    }

    public String getMatchId() {
        return matchId;
    }

    public String geteCount() {
        return eCount;
    }

    public String getMinutes() {
        return minutes;
    }

    public String gettId() {
        return tId;
    }

    public String getId() {
        return id;
    }

    public String geteName() {
        return eName;
    }

    public String geteImg() {
        return eImg;
    }

    public String geteDescr() {
        return eDescr;
    }

    public String getPlayerEvent() {
        return playerEvent;
    }

    public String getpName() {
        return pName;
    }

    public String getTeamId() {
        return teamId;
    }
}
