/*
 * Holds a match's played state and its two scores as Strings, filled by Gson from m_played, score1
 * and score2. Unlike the other models it has setters, so these values can be replaced after
 * parsing.
 */
package com.belvolin.sg_liga_la_redonda.models;

import com.google.gson.annotations.SerializedName;

/**
 * One match of a Fixture. Fixture.getPartidos rewrites jugado and the scores for display, so they
 * have setters.
 */
public class Partido {
    /**
     * Holds the raw m_played text until a setter overwrites it.
     */
    @SerializedName("m_played")
    private String jugado;
    @SerializedName("score1")
    private String score_local;
    @SerializedName("score2")
    private String score_visitante;

    public String getJugado() {
        return jugado;
    }

    public void setJugado(String jugado) {
        this.jugado = jugado;
    }

    public String getScore_local() {
        return score_local;
    }

    public void setScore_local(String score_local) {
        this.score_local = score_local;
    }

    public String getScore_visitante() {
        return score_visitante;
    }

    public void setScore_visitante(String score_visitante) {
        this.score_visitante = score_visitante;
    }
}
