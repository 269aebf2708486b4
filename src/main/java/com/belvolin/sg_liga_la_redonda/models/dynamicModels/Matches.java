package com.belvolin.sg_liga_la_redonda.models.dynamicModels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of a tournament's fixture. The list stays null when "matches" is absent.
 */
public class Matches {
    @SerializedName("matches")
    private List<Match> matchList;

    public List<Match> getMatchList() {
        return matchList;
    }
}
