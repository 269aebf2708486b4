/*
 * Wraps the dismissal list, which the JSON sends under the "sancionados" key rather than a key
 * named after this class.
 */
package com.belvolin.sg_liga_la_redonda.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Expulsados {

    @SerializedName("sancionados")
    private List<Expulsado> expulsadoList;

    public List<Expulsado> getExpulsadoList() {
        return expulsadoList;
    }
}
