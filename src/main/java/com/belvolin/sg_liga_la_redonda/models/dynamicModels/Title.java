package com.belvolin.sg_liga_la_redonda.models.dynamicModels;

import com.google.gson.annotations.SerializedName;
import com.belvolin.sg_liga_la_redonda.models.Posicion;

import java.util.List;

public class Title {
    @SerializedName("win_chk")
    private String winChk;

    @SerializedName("lost_chk")
    private String lostChk;

    @SerializedName("draw_chk")
    private String drawChk;

    @SerializedName("otwin_chk")
    private String otwinChk;

    @SerializedName("otlost_chk")
    private String otlostChk;

    @SerializedName("diff_chk")
    private String diffChk;

    @SerializedName("gd_chk")
    private String gdChk;

    @SerializedName("point_chk")
    private String pointChk;

    @SerializedName("percent_chk")
    private String percentChk;

    @SerializedName("played_chk")
    private String playedChk;

    /**
     * Unlike the other flags, this key is "emblemChk" with no underscore, while the field carries
     * one. Gson matches on the annotation, so the field can be renamed freely, but the key must
     * stay exactly as it appears in the JSON.
     */
    @SerializedName("emblemChk")
    private String emblem_chk;

    @SerializedName("goalscore_chk")
    private String goalscoreChk;

    @SerializedName("goalconc_chk")
    private String goalconcChk;

    @SerializedName("winhome_chk")
    private String winhomeChk;

    @SerializedName("winaway_chk")
    private String winawayChk;

    @SerializedName("drawhome_chk")
    private String drawhomeChk;

    @SerializedName("drawaway_chk")
    private String drawawayChk;

    @SerializedName("losthome_chk")
    private String losthomeChk;

    @SerializedName("lostaway_chk")
    private String lostawayChk;

    @SerializedName("pointshome_chk")
    private String pointshomeChk;

    @SerializedName("pointsaway_chk")
    private String pointsawayChk;

    /**
     * Held as one String and not as a list, so any splitting into separate names is left to
     * whoever reads it.
     */
    @SerializedName("ext_fields_name")
    private String extFieldsName;

    @SerializedName("socbut")
    private String socbut;

    /**
     * Kept as a list of raw strings; Gson does no color parsing, so format checks fall to whoever
     * uses the values.
     */
    @SerializedName("color_mass")
    private List<String> colorMass;

    /**
     * Gson builds each Posicion from the matching entry of the "v_table" array and keeps the array
     * order.
     */
    @SerializedName("v_table")
    private List<Posicion> vTable;

    public String getWinChk() {
        return winChk;
    }

    public String getLostChk() {
        return lostChk;
    }

    public String getDrawChk() {
        return drawChk;
    }

    public String getOtwinChk() {
        return otwinChk;
    }

    public String getOtlostChk() {
        return otlostChk;
    }

    public String getDiffChk() {
        return diffChk;
    }

    public String getGdChk() {
        return gdChk;
    }

    public String getPointChk() {
        return pointChk;
    }

    public String getPercentChk() {
        return percentChk;
    }

    public String getPlayedChk() {
        return playedChk;
    }

    public String getEmblem_chk() {
        return emblem_chk;
    }

    public String getGoalscoreChk() {
        return goalscoreChk;
    }

    public String getGoalconcChk() {
        return goalconcChk;
    }

    public String getWinhomeChk() {
        return winhomeChk;
    }

    public String getWinawayChk() {
        return winawayChk;
    }

    public String getDrawhomeChk() {
        return drawhomeChk;
    }

    public String getDrawawayChk() {
        return drawawayChk;
    }

    public String getLosthomeChk() {
        return losthomeChk;
    }

    public String getLostawayChk() {
        return lostawayChk;
    }

    public String getPointshomeChk() {
        return pointshomeChk;
    }

    public String getPointsawayChk() {
        return pointsawayChk;
    }

    /**
     * Getter names follow the field names, so this one reads getvTable and getEmblem_chk keeps its
     * underscore.
     */
    public List<Posicion> getvTable() {
        return vTable;
    }

    public String getExtFieldsName() {
        return extFieldsName;
    }

    public String getSocbut() {
        return socbut;
    }

    public List<String> getColorMass() {
        return colorMass;
    }
}
