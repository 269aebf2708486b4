/*
 * Holds one team's fair-play row, with the id taken from "t_id" and the emblem from "t_emblem".
 * `pos` is set by `FairPlay.getFair_play_table`.
 */
package com.belvolin.sg_liga_la_redonda.models;

import com.google.gson.annotations.SerializedName;

public class Team_fp {
    @SerializedName("t_id")
    private String id;
    @SerializedName("equipo")
    private String equipo;
    @SerializedName("t_emblem")
    private String src_escudo;
    /**
     * Fair-play points arrive and stay as a String.
     */
    @SerializedName("puntos")
    private String puntos;
    private String pos;

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public String getEquipo() {
        return equipo;
    }

    public String getSrc_escudo() {
        return src_escudo;
    }

    public String getPuntos() {
        return puntos;
    }

    public String getId() {
        return id;
    }

    /**
     * Replaces the id Gson read from "t_id"; later `getId` calls return the new value.
     */
    public void setId(String id) {
        this.id = id;
    }
}
