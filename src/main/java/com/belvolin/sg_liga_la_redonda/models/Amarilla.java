/*
 * Holds one player's row in the yellow-card list, with each field filled by Gson from the JSON key
 * named in its annotation. Every value, the card count included, is kept as a String, and there
 * are no setters.
 */
package com.belvolin.sg_liga_la_redonda.models;

import com.google.gson.annotations.SerializedName;

public class Amarilla {
    @SerializedName("p_id")
    private String id;
    @SerializedName("first_name")
    private String nombre;
    @SerializedName("last_name")
    private String apellido;
    /**
     * Read from the "ph_filename" key, while `Expulsado` reads the same getter name from "ph_src".
     */
    @SerializedName("ph_filename")
    private String ph_src;
    @SerializedName("t_id")
    private String t_id;
    @SerializedName("t_name")
    private String nombre_equipo;
    @SerializedName("amarillas")
    private String amarillas;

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

    public String getT_id() {
        return t_id;
    }

    public String getNombre_equipo() {
        return nombre_equipo;
    }

    public String getAmarillas() {
        return amarillas;
    }
}
