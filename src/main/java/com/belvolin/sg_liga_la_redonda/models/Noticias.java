/*
 * Wraps the "noticias" array.
 */
package com.belvolin.sg_liga_la_redonda.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Noticias {

    @SerializedName("noticias")
    List<Noticia> noticiaList;

    public List<Noticia> getNoticiaList() {
        return noticiaList;
    }
}
