/*
 * Wraps one fixture: an optional title object plus the "matches" list, which `getPartidos` turns
 * into display text. Gson reads `titles` under the key "titles" because the field has no
 * annotation.
 */
package com.belvolin.sg_liga_la_redonda.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Fixture {

    private Title titles;

    public String getTitle() {
        // Returns an empty string, not null, when the JSON had no "titles" object.
        return titles != null ? titles.getTitle() : "";
    }

    public List<Partido> getPartidos() {
        for (int i = 0; i < partidos.size(); i++) {
            // Mutates the list in place. After the first call the status reads "Finalizado" or "A
            // jugar", matches neither "1" nor "0", and so is left alone by later calls. Any other
            // status value is also left unchanged.
            if (partidos.get(i).getJugado().equals("1")) {
                partidos.get(i).setJugado("Finalizado");
            } else if (partidos.get(i).getJugado().equals("0")) {
                partidos.get(i).setJugado("A jugar");
                // Only unplayed 0-0 matches get "-" scores; an unplayed match that already has a
                // non-zero score keeps it.
                if (partidos.get(i).getScore_local().equals("0") && partidos.get(i).getScore_visitante().equals("0")) {
                    partidos.get(i).setScore_local("-");
                    partidos.get(i).setScore_visitante("-");
                }
            }
        }
        return partidos;
    }

    @SerializedName("matches")
    private List<Partido> partidos;

    static class Title {
        @SerializedName("p_title")
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
