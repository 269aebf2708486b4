/*
 * Pairs a team name with its `Sancionado` entries. Neither field has an annotation or a setter, so
 * only reflective filling that matches the exact field names can set them.
 */
package com.belvolin.sg_liga_la_redonda.models;

import java.util.List;

public class EquipoSancionados {
    private String nombre;
    private List<Sancionado> sancionadoList;

    public String getNombre() {
        return nombre;
    }

    public List<Sancionado> getSancionadoList() {
        return sancionadoList;
    }
}
