/*
 * Reads the league table from a nested object: the "titles" key holds an object whose "v_table"
 * array holds the `Posicion` rows.
 */
package com.belvolin.sg_liga_la_redonda.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TablaPosiciones {

    @SerializedName("titles")
    private Posiciones posiciones;

    public List<Posicion> getPosiciones() {
        // When "titles" is missing, returns a fresh empty list on each call, so items added to it
        // are not kept.
        return posiciones != null ? posiciones.getPosiciones() : new ArrayList<Posicion>() ;
    }

    public static class Posiciones{
        @SerializedName("v_table")
        private List<Posicion> posiciones;

        /**
         * Writes ranks "1" to "n" into the rows in server order before returning them; a missing
         * "v_table" leaves the list null.
         */
        public List<Posicion> getPosiciones() {

            int j = 1;

            for (int i = 0; i < posiciones.size(); i++){
                posiciones.get(i).setPos(Integer.toString(j));
                j++;
            }

            return posiciones;
        }
    }
}
