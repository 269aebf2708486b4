/*
 * Wraps the JSON object whose "amarillas" array Gson turns into `Amarilla` items; if that key is
 * absent, the list stays null.
 */
package com.belvolin.sg_liga_la_redonda.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Amarillas {

    @SerializedName("amarillas")
    private List<Amarilla> amarillaList;

    public List<Amarilla> getAmarillaList() {
        return amarillaList;
    }
}
