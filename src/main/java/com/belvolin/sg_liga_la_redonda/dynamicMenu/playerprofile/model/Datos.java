/*
 * Gson target for a player's personal fields: each private field is filled from the JSON key in
 * its annotation and is only read back through getters. Implementing Serializable lets a whole
 * Datos be put into a Bundle or Intent as one extra.
 */
package com.belvolin.sg_liga_la_redonda.dynamicMenu.playerprofile.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A player's personal data. about holds HTML; def_img is the id of his default gallery picture.
 */
public class Datos implements Serializable {
    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("nick")
    private String nick;

    @SerializedName("about")
    private String about;

    /**
     * This id is kept as text, like Gallery.getId, so matching the default picture is a String
     * equals and not a numeric compare.
     */
    @SerializedName("def_img")
    private String defImg;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getNick() {
        return nick;
    }

    public String getAbout() {
        return about;
    }

    public String getDefImg() {
        return defImg;
    }
}
