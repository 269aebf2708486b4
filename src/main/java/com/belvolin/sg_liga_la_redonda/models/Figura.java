/*
 * Holds one standout player's row, with Gson reading the capitalised keys "Equipo", "Nombre",
 * "Apellido" and "Puntos". `pos` has no key; `Figuras.getFiguras` fills it.
 */
package com.belvolin.sg_liga_la_redonda.models;

import com.google.gson.annotations.SerializedName;

public class Figura {
    @SerializedName("id")
    private String id;
    @SerializedName("Equipo")
    private String equipo;
    @SerializedName("Nombre")
    private String nombre;
    @SerializedName("Apellido")
    private String apellido;
    /**
     * Points stay a String, so any sorting or arithmetic on them has to parse the value first.
     */
    @SerializedName("Puntos")
    private String puntos;
    @SerializedName("ph_src")
    private String ph_src;
    /**
     * Not annotated, so it is null until the wrapping list's getter numbers the entries.
     */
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

    public String getPuntos() {
        return puntos;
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

    public void setId(String id) {
        this.id = id;
    }
}
