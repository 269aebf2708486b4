/*
 * Holds one sent-off player: identity, team, the event that caused the dismissal, and the
 * suspension counters. Gson fills the fields from the annotated keys, all as Strings, and the
 * class exposes only getters.
 */
package com.belvolin.sg_liga_la_redonda.models;

import com.google.gson.annotations.SerializedName;

public class Expulsado {
    @SerializedName("p_id")
    private String id;
    @SerializedName("first_name")
    private String nombre;
    @SerializedName("last_name")
    private String apellido;
    /**
     * Unlike `Amarilla` and `Sancionado`, the photo comes from the "ph_src" key.
     */
    @SerializedName("ph_src")
    private String ph_src;
    @SerializedName("t_id")
    private String t_id;
    @SerializedName("t_name")
    private String nombre_equipo;
    /**
     * The event id and name come in as separate keys; this class does not look them up against
     * anything.
     */
    @SerializedName("e_id")
    private String event_id;
    @SerializedName("e_name")
    private String e_name;
    /**
     * The Java name differs from the JSON key: `getHabilitado_fecha` returns whatever the server
     * sent under "cant_fechas".
     */
    @SerializedName("cant_fechas")
    private String habilitado_fecha;
    /**
     * Likewise, `getFechas_restantes` returns the "fechas_faltantes" value, unchanged and
     * unparsed.
     */
    @SerializedName("fechas_faltantes")
    private String fechas_restantes;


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

    public String getEvent_id() {
        return event_id;
    }

    public String getE_name() {
        return e_name;
    }

    public String getHabilitado_fecha() {
        return habilitado_fecha;
    }

    public String getFechas_restantes() {
        return fechas_restantes;
    }
}
