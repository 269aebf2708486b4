/*
 * Gson model holding five integer counts: goals and yellow, blue and red cards, plus a figura
 * count. Each is read from the Spanish JSON key named in its SerializedName annotation. The
 * getters and setters only read and write the fields, with no checks.
 */
package com.belvolin.sg_liga_la_redonda.dynamicMenu.teamprofile.model;

import com.google.gson.annotations.SerializedName;

public class Event {
    /**
     * Gson binds by the annotated key, so renaming the Java field keeps the mapping but changing
     * the annotation string breaks it. An absent key leaves the int at 0.
     */
    @SerializedName("goles")
    private int goals;

    public int getGoals() {
        return goals;
    }

    public void setGoals(int goals) {
        this.goals = goals;
    }

    @SerializedName("amarillas")
    private int yellowCards;

    public int getYellowCards() {
        return yellowCards;
    }

    public void setYellowCards(int yellowCards) {
        this.yellowCards = yellowCards;
    }

    @SerializedName("azules")
    private int blueCards;

    public int getBlueCards() {
        return blueCards;
    }

    public void setBlueCards(int blueCards) {
        this.blueCards = blueCards;
    }

    @SerializedName("rojas")
    private int redCards;

    public int getRedCards() {
        return redCards;
    }

    public void setRedCards(int redCards) {
        this.redCards = redCards;
    }

    @SerializedName("figura")
    private int figura;

    public int getFigura() {
        return figura;
    }

    public void setFigura(int figura) {
        this.figura = figura;
    }
}
