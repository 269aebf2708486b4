/*
 * Holds one player in the "al_limite" list, read from the keys "Equipo", "Nombre", "Apellido" and
 * "Amarillas". `pos` comes from `Limites.getLimites`.
 */
package com.belvolin.sg_liga_la_redonda.models;

import com.google.gson.annotations.SerializedName;

public class Limite {
    @SerializedName("Equipo")
    private String equipo;
    @SerializedName("Nombre")
    private String nombre;
    @SerializedName("Apellido")
    private String apellido;
    /**
     * Capitalised key "Amarillas", unlike the lower-case "amarillas" that `Amarilla` reads.
     */
    @SerializedName("Amarillas")
    private String amarillas;
    @SerializedName("ph_src")
    private String ph_src;
    private String pos;

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public String getNombre() {
        return nombre;
    }

    public String getApellido() {
        return apellido;
    }

    public String getAmarillas() {
        return amarillas;
    }

    public String getEquipo() {
        return equipo;
    }

    public String getPh_src() {
        return ph_src;
    }
}
