package com.belvolin.sg_liga_la_redonda.dynamicMenu.teamprofile.model;

import com.google.gson.annotations.SerializedName;

/**
 * One player of a team profile, with the counters of his events.
 */
public class Player {
    @SerializedName("name")
    private String name;

    @SerializedName("position")
    private String position;

    /**
     * A path relative to the league media folder.
     */
    @SerializedName("ph_filename")
    private String profileImage;

    @SerializedName("events")
    private Event events;

    public String getName() {
        return name;
    }

    public String getPosition() {
        return position;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public Event getEvents() {
        return events;
    }
}
