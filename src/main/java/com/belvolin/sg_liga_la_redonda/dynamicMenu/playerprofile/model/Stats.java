package com.belvolin.sg_liga_la_redonda.dynamicMenu.playerprofile.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One statistic of a player: the event's name (it also picks the icon) and how many he has.
 */
public class Stats implements Serializable {
    @SerializedName("name")
    private String name;

    @SerializedName("count")
    private int count;

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
}
