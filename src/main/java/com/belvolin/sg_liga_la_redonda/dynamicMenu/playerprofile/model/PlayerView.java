/*
 * Gson model for a player profile response: the JSON member "player_view" is bound to ProfileView,
 * which holds the statistics list, the data block and the gallery list, each under its own JSON
 * key.
 */
package com.belvolin.sg_liga_la_redonda.dynamicMenu.playerprofile.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PlayerView {

  @SerializedName("player_view")
  private ProfileView profileView;

  public ProfileView getProfileView() {
    return profileView;
  }

  public void setProfileView(ProfileView profileView) {
    this.profileView = profileView;
  }

  /**
   * Serializable, so a parsed profile can travel in a Bundle or Intent; annotated keys must match
   * the server JSON exactly, otherwise Gson leaves that field null.
   */
  public class ProfileView implements Serializable {
    @SerializedName("estadisticas")
    private List<Stats> estadisticas;

    @SerializedName("datos")
    private Datos datos;

    @SerializedName("galeria")
    private List<Gallery> gallery;

    public List<Stats> getEstadisticas() {
      return estadisticas;
    }

    public void setEstadisticas(List<Stats> estadisticas) {
      this.estadisticas = estadisticas;
    }

    public Datos getDatos() {
      return datos;
    }

    public void setDatos(Datos datos) {
      this.datos = datos;
    }

    public List<Gallery> getGallery() {
      return gallery;
    }

    public void setGallery(List<Gallery> gallery) {
      this.gallery = gallery;
    }
  }
}
