/*
 * Gson target that reads only a season's name, from the s_name key.
 */
package com.belvolin.sg_liga_la_redonda.models;

import com.google.gson.annotations.SerializedName;

public class Season {
    @SerializedName("s_name")
    private String s_name;

    public String getS_name() {
        return s_name;
    }
}
