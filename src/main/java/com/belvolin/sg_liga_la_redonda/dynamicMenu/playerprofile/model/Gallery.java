package com.belvolin.sg_liga_la_redonda.dynamicMenu.playerprofile.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One picture of a player's gallery. Datos.getDefImg names the id of the default picture.
 */
public class Gallery implements Serializable {
    @SerializedName("id")
    private String id;

    @SerializedName("ph_filename")
    private String filename;

    public String getId() {
        return id;
    }

    public String getFilename() {
        return filename;
    }
}
