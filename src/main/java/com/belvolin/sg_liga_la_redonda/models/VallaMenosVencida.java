/*
 * Holds one team in the fewest-goals-conceded table: id, name, emblem and goals against. `pos` is
 * filled by `VallasMenosVencida.getVallaMenosVencida`.
 */
package com.belvolin.sg_liga_la_redonda.models;

import com.google.gson.annotations.SerializedName;

public class VallaMenosVencida {

    @SerializedName("tid")
    private String tid;
    @SerializedName("name")
    private String nombre;
    @SerializedName("t_emblem")
    private String src_escudo;
    /**
     * Goals conceded come from "goals_conc", the same key `Posicion` stores as `goals_conc`.
     */
    @SerializedName("goals_conc")
    private String goles_contra;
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

    public String getSrc_escudo() {
        return src_escudo;
    }

    public String getGoles_contra() {
        return goles_contra;
    }

    public String getTid() {
        return tid;
    }

    /**
     * Overwrites the team id that Gson read from "tid".
     */
    public void setTid(String tid) {
        this.tid = tid;
    }
}
