/*
 * Wraps the fair-play table and numbers its teams by order of arrival.
 */
package com.belvolin.sg_liga_la_redonda.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FairPlay {
    @SerializedName("fair_play")
    List<Team_fp> fair_play_table;

    /**
     * Writes positions "1" to "n" into the `Team_fp` items in list order on every call, then
     * returns that same list. A missing key leaves the list null, and `size()` then throws.
     */
    public List<Team_fp> getFair_play_table() {

        int j  = 1;

        for (int i = 0; i < fair_play_table.size(); i++){
            fair_play_table.get(i).setPos(Integer.toString(j));
            j++;
        }

        return fair_play_table;
    }
}
