/*
 * Gson model of a team record, mapping snake_case JSON keys to String fields through
 * SerializedName, with plain getters and setters. Because it is Serializable, an instance can be
 * put in an Intent extra or a Bundle. TeamFragment reads the name, city, description and emblem
 * from it.
 */
package com.belvolin.sg_liga_la_redonda.dynamicMenu.teamprofile.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
 * removing fields changes it.
 */
public class Team implements Serializable{
    /**
     * Every field is a String, id included. Gson leaves any missing key as null, and the getters
     * return that null as it is.
     */
    @SerializedName("id")
    private String id;

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }
    @SerializedName("t_name")
    private String tName;

    public String gettName() {
        return tName;
    }

    public void settName(String tName) {
        this.tName = tName;
    }

    @SerializedName("t_descr")
    private String tDescr;

    public String gettDescr() {
        return tDescr;
    }

    public void settDescr(String tDescr) {
        this.tDescr = tDescr;
    }

    @SerializedName("t_yteam")
    private String tYteam;

    public String gettYteam() {
        return tYteam;
    }

    public void settYteam(String tYteam) {
        this.tYteam = tYteam;
    }

    @SerializedName("def_img")
    private String defImg;

    public String getDefImg() {
        return defImg;
    }

    public void setDefImg(String defImg) {
        this.defImg = defImg;
    }

    /**
     * A path relative to the media base URL; TeamFragment appends it to build both the Picasso
     * load URL and the large-image URL.
     */
    @SerializedName("t_emblem")
    private String tEmblem;

    public String gettEmblem() {
        return tEmblem;
    }

    public void settEmblem(String tEmblem) {
        this.tEmblem = tEmblem;
    }

    @SerializedName("t_city")
    private String tCity;

    public String gettCity() {
        return tCity;
    }

    public void settCity(String tCity) {
        this.tCity = tCity;
    }

    @SerializedName("team_img")
    private String teamImg;

    public String getTeamImg() {
        return teamImg;
    }

    public void setTeamImg(String teamImg) {
        this.teamImg = teamImg;
    }
}
