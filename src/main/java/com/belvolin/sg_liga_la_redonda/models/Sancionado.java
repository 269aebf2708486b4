/*
 * Holds one player's card record: identity, team and emblem, plus counts of reds, yellows and
 * double yellows and an event id. Gson fills it from the annotated keys, and it is the element
 * type of both `Sancionados` and `EquipoSancionados`.
 */
package com.belvolin.sg_liga_la_redonda.models;

import com.google.gson.annotations.SerializedName;

public class Sancionado {

    /**
     * Reads "id", whereas `Amarilla` and `Expulsado` read the player id from "p_id".
     */
    @SerializedName("id")
    private String id;
    @SerializedName("first_name")
    private String nombre;
    @SerializedName("last_name")
    private String apellido;
    /**
     * The photo comes from "ph_filename", as in `Amarilla`.
     */
    @SerializedName("ph_filename")
    private String ph_src;
    @SerializedName("t_name")
    private String nombre_equipo;
    @SerializedName("t_emblem")
    private String escudo_equipo;
    /**
     * Kept next to the per-colour counts; this class computes no relation between them.
     */
    @SerializedName("ecount")
    private String ecount;
    /**
     * Every count is a String, so a missing key yields null rather than zero.
     */
    @SerializedName("rojas")
    private String rojas;
    @SerializedName("e_id")
    private String event_id;
    @SerializedName("amarillas")
    private String amarillas;
    @SerializedName("doble_amarillas")
    private String doble_amarillas;

    public String getId() {
        return id;
    }

    public String getNombre() {
        return nombre;
    }

    public String getApellido() {
        return apellido;
    }

    public String getPh_src() {
        return ph_src;
    }

    public String getNombre_equipo() {
        return nombre_equipo;
    }

    public String getEscudo_equipo() {
        return escudo_equipo;
    }

    public String getEcount() {
        return ecount;
    }

    public String getEvent_id() {
        return event_id;
    }

    public String getAmarillas() {
        return amarillas;
    }

    public String getDoble_amarillas() {
        return doble_amarillas;
    }

    public String getRojas() {
        return rojas;
    }
}
