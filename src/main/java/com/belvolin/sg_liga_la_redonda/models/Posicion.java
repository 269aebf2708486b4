/*
 * Holds one team's row in a league table. No field is annotated, so Gson reads each value under a
 * key spelled exactly like the field, and every value, counts included, stays a String. The fields
 * cover overall results, goal figures, and results split by home and away. `pos` is not one of the
 * server's values but a rank set by `TablaPosiciones.Posiciones.getPosiciones`.
 */
package com.belvolin.sg_liga_la_redonda.models;

public class Posicion {

    private String g_id;
    private String tid;
    private String name;
    private String played;
    private String win;
    private String draw;
    private String lost;
    private String goals;
    private String gd;
    private String points;
    private String goal_score;
    private String yteam;
    private String winperc;
    /**
     * The only array field: Gson needs a JSON array of strings under "ext_fields" here, and a
     * scalar in its place fails deserialization.
     */
    private String[] ext_fields;
    private String avulka_v;
    private String avulka_cf;
    private String avulka_cs;
    private String avulka_qc;
    private String t_emblem;
    /**
     * Kept alongside `goals` and `goal_score` as separate values; this class does not derive one
     * from another.
     */
    private String goals_score;
    private String goals_conc;
    /**
     * Overwritten with the list index plus one each time the table getter runs, so any value the
     * server sends for "pos" is replaced.
     */
    private String pos;
    /**
     * The home and away splits are stored as given; nothing here checks that they add up to `win`,
     * `draw`, `lost` or `points`.
     */
    private String win_home;
    private String draw_home;
    private String lost_home;
    private String win_away;
    private String draw_away;
    private String lost_away;
    private String points_home;
    private String points_away;


    /**
     * Returns null until the table getter has numbered this row.
     */
    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public String getG_id() {
        return g_id;
    }

    public String getTid() {
        return tid;
    }

    public String getName() {
        return name;
    }

    public String getPlayed() {
        return played;
    }

    public String getWin() {
        return win;
    }

    public String getDraw() {
        return draw;
    }

    public String getLost() {
        return lost;
    }

    public String getGoals() {
        return goals;
    }

    public String getGd() {
        return gd;
    }

    public String getPoints() {
        return points;
    }

    public String getGoal_score() {
        return goal_score;
    }

    public String getYteam() {
        return yteam;
    }

    public String getWinperc() {
        return winperc;
    }

    /**
     * Returns the array itself, so a caller that changes its elements changes this row.
     */
    public String[] getExt_fields() {
        return ext_fields;
    }

    public String getAvulka_v() {
        return avulka_v;
    }

    public String getAvulka_cf() {
        return avulka_cf;
    }

    public String getAvulka_cs() {
        return avulka_cs;
    }

    public String getAvulka_qc() {
        return avulka_qc;
    }

    public String getT_emblem() {
        return t_emblem;
    }

    public String getGoals_score() {
        return goals_score;
    }

    public String getGoals_conc() {
        return goals_conc;
    }

    public String getWin_home() {
        return win_home;
    }

    public String getDraw_home() {
        return draw_home;
    }

    public String getLost_home() {
        return lost_home;
    }

    public String getWin_away() {
        return win_away;
    }

    public String getDraw_away() {
        return draw_away;
    }

    public String getLost_away() {
        return lost_away;
    }

    public String getPoints_home() {
        return points_home;
    }

    public String getPoints_away() {
        return points_away;
    }
}
