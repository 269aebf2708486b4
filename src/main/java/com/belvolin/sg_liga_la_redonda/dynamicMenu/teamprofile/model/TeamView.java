package com.belvolin.sg_liga_la_redonda.dynamicMenu.teamprofile.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson target for the team profile response. Only the top-level "team_view" key is read; if it is
 * absent, getTeamViewChild returns null.
 */
public class TeamView {

    @SerializedName("team_view")
    private TeamViewChild teamViewChild;

    public TeamViewChild getTeamViewChild() {
        return teamViewChild;
    }

    /**
     * Any list or object whose key is missing from the JSON stays null.
     */
    public static class TeamViewChild {
        @SerializedName("team")
        private Team team;

        @SerializedName("players")
        private List<Player> players;

        @SerializedName("matches")
        private List<TeamMatch> matches;

        @SerializedName("photos")
        private List<TeamPhotos> photos;

        public Team getTeam() {
            return team;
        }

        public List<Player> getPlayers() {
            return players;
        }

        public List<TeamMatch> getMatches() {
            return matches;
        }

        public List<TeamPhotos> getPhotos() {
            return photos;
        }
    }
}
