/*
 * Wraps the "al_limite" array and numbers its entries.
 */
package com.belvolin.sg_liga_la_redonda.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Limites {

    @SerializedName("al_limite")
    List<Limite> limites;

    /**
     * Each call renumbers from "1", so the positions follow the current list order.
     */
    public List<Limite> getLimites() {

        int j = 1;

        for (int i = 0; i < limites.size(); i++){
            limites.get(i).setPos(Integer.toString(j));
            j++;
        }

        return limites;
    }
}
