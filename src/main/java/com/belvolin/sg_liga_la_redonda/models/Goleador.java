/*
 * Holds one goalscorer row, read from the capitalised keys "Equipo", "Nombre", "Apellido" and
 * "Goles". `pos` is left unread and is filled by `Goleadores.getGoleadores`.
 */
package com.belvolin.sg_liga_la_redonda.models;

import com.google.gson.annotations.SerializedName;

public class Goleador {
    @SerializedName("id")
    private String id;
    @SerializedName("Equipo")
    private String equipo;
    @SerializedName("Nombre")
    private String nombre;
    @SerializedName("Apellido")
    private String apellido;
    /**
     * The goal count is a String as sent, so ordering by it needs parsing.
     */
    @SerializedName("Goles")
    private String goles;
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

    public String getGoles() {
        return goles;
    }

    public String getEquipo() {
        return equipo;
    }

    public String getPh_src() {
        return ph_src;
    }

    public String getId() {
        return id;
    }

    /**
     * The only setter besides `setPos`; it overwrites the id that came from the "id" key.
     */
    public void setId(String id) {
        this.id = id;
    }
}
