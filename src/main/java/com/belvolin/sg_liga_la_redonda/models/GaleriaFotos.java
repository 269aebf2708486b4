/*
 * Wraps the "galeria" array; the list is null if that key is absent.
 */
package com.belvolin.sg_liga_la_redonda.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GaleriaFotos {

    @SerializedName("galeria")
    private List<Foto> galeriaFotos;

    public List<Foto> getGaleriaFotos() {
        return galeriaFotos;
    }
}
