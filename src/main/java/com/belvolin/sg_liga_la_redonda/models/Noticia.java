/*
 * Holds one news item. Title, text and date come from the annotated keys, and `ph_src` is read
 * under its own field name because it has no annotation.
 */
package com.belvolin.sg_liga_la_redonda.models;

import com.google.gson.annotations.SerializedName;

public class Noticia {

    @SerializedName("Titulo")
    private String titulo;
    @SerializedName("Texto")
    private String texto;
    @SerializedName("fecha_noticia")
    private String fecha_noticia;
    private String ph_src;

    public String getTitulo() {
        return titulo;
    }

    public String getTexto() {
        return texto;
    }

    public String getFecha_noticia() {
        return fecha_noticia;
    }

    public String getPh_src() {
        return ph_src;
    }
}
