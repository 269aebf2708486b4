/*
 * Wraps the "vallaMenosVencida" array and numbers its teams.
 */
package com.belvolin.sg_liga_la_redonda.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VallasMenosVencida {

    @SerializedName("vallaMenosVencida")
    List<VallaMenosVencida> vallaMenosVencida;

    /**
     * Ranks follow list order, and the list must be present: with four teams the positions become
     * "1" to "4" on the same objects, and a missing key leaves the list null, so the loop throws.
     */
    public List<VallaMenosVencida> getVallaMenosVencida() {

        int j = 1;

        for (int i = 0; i < vallaMenosVencida.size(); i++){
            vallaMenosVencida.get(i).setPos(Integer.toString(j));
            j++;
        }

        return vallaMenosVencida;
    }
}
