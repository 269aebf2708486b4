/*
 * Wraps the "figuras" list and assigns rank numbers to it.
 */
package com.belvolin.sg_liga_la_redonda.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Figuras {

    @SerializedName("figuras")
    List<Figura> figuras;

    /**
     * `j` is always `i + 1`, so for three players the positions become "1", "2" and "3", set in
     * place on the same objects on each call.
     */
    public List<Figura> getFiguras() {

        int j = 1;

        for (int i = 0; i < figuras.size(); i++){
            figuras.get(i).setPos(Integer.toString(j));
            j++;
        }

        return figuras;
    }
}
