/*
 * Holds one gallery photo. Gson maps "upload_date", "title" and "description" onto fields with
 * different Java names, while "ph_src" keeps its own name.
 */
package com.belvolin.sg_liga_la_redonda.models;

import com.google.gson.annotations.SerializedName;

public class Foto {

    @SerializedName("ph_src")
    private String ph_src;
    @SerializedName("upload_date")
    private String fecha_uploaded;
    /**
     * The JSON "title" ends up in `titulo_grupo`, so it is the group's title repeated on each
     * photo, not a per-photo caption.
     */
    @SerializedName("title")
    private String titulo_grupo;
    @SerializedName("description")
    private String descripcion_foto;

    public String getTitulo_grupo() {
        return titulo_grupo;
    }

    public String getPh_src() {
        return ph_src;
    }

    public String getDescripcion_foto() {
        return descripcion_foto;
    }

    public String getFecha_uploaded() {
        return fecha_uploaded;
    }
}
