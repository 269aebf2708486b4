/*
 * Wraps the card list that the JSON sends under the "tarjetas" key.
 */
package com.belvolin.sg_liga_la_redonda.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Sancionados {

    @SerializedName("tarjetas")
    private List<Sancionado> sancionadoList;

    public List<Sancionado> getSancionadoList() {
        return sancionadoList;
    }
}
