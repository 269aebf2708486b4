/*
 * Wraps the "goleadores" list and ranks it by list order.
 */
package com.belvolin.sg_liga_la_redonda.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Goleadores {

    @SerializedName("goleadores")
    List<Goleador> goleadores;

    /**
     * Numbers the scorers "1", "2", … in the order the server sent them; nothing is sorted here,
     * so the ranking is only as right as that order.
     */
    public List<Goleador> getGoleadores() {

        int j = 1;

        for (int i = 0; i < goleadores.size(); i++){
            goleadores.get(i).setPos(Integer.toString(j));
            j++;
        }

        return goleadores;
    }
}
