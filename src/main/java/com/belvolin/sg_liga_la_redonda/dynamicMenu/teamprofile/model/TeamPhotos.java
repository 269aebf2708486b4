package com.belvolin.sg_liga_la_redonda.dynamicMenu.teamprofile.model;

import com.google.gson.annotations.SerializedName;

/**
 * One photo of a team's gallery; the file name is relative to the league media folder.
 */
public class TeamPhotos {
    @SerializedName("ph_filename")
    private String fileName;

    public String getFileName() {
        return fileName;
    }
}
