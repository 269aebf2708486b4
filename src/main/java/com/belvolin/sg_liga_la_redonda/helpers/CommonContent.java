/*
 * Holds the shared constants of the app and two small helpers: the base address with the image
 * paths built from it, the names of the data requests, and the tab labels. `loadIonImages` puts a
 * remote image into an ImageView through the Ion library. `setImageName` picks an icon file name
 * for a match event by looking for keywords in the event text. The class keeps no state apart from
 * `MOBILE_APP_SID`, which is not final, so any caller can reassign it for the whole process.
 */
package com.belvolin.sg_liga_la_redonda.helpers;

import android.content.Context;
import android.widget.ImageView;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;

public class CommonContent {

    /**
     * Not final, unlike every other constant here, so code elsewhere can change it at runtime and
     * every later reader sees the new value.
     */
    public static String MOBILE_APP_SID = "5";

    public static final String DOMINIO = "https://sports-site.example/league";

    /**
     * Built by plain concatenation onto `DOMINIO`, so a change to the base address moves both
     * image paths with it.
     */
    public static final String IMAGES_PLAYER_URL = DOMINIO + "/media/bearleague";

    public static final String IMAGES_STATS_URL = DOMINIO + "/media/bearleague/events";

    /**
     * Starts with '&', so it can only be appended to an address that already carries a query
     * string.
     */
    public static final String REQUEST_PARAM = "&mobileRequest=";

    public static final String REQUEST_NOTICIAS = "requestNoticias";

    public static final String REQUEST_GALERIA = "requestGaleria";

    public static final String REQUEST_FIXTURE = "requestFixture";

    public static final String REQUEST_MENU = "requestMenu";

    public static final String REQUEST_POSICIONES = "requestPosiciones";

    public static final String REQUEST_SANCIONADOS = "requestSancionados";

    public static final String REQUEST_EXPULSADOS = "requestExpulsados";

    public static final String REQUEST_AMARILLAS = "requestAmarillas";

    public static final String REQUEST_FIGURAS = "requestFiguras";

    public static final String REQUEST_GOLEADORES = "requestGoleadores";

    public static final String REQUEST_VMV = "requestVMV";

    public static final String REQUEST_FAIR_PLAY = "requestFairPlay";

    public static final String REQUEST_POSICIONES_TORNEO = "requestPosicionesTorneo";

    public static final String REQUEST_SANCIONADOS_TORNEO = "requestSancionadosTorneo";

    public static final String REQUEST_EXPULSADOS_TORNEO = "requestExpulsadosTorneo";

    public static final String REQUEST_AMARILLAS_TORNEO = "requestAmarillasTorneo";

    public static final String REQUEST_GOLEADORES_TORNEO = "requestGoleadoresTorneo";

    public static final String REQUEST_VMV_TORNEO = "requestVMVTorneo";

    public static final String REQUEST_FAIR_PLAY_TORNEO = "requestFairPlayTorneo";

    public static final String TORNEO = "";

    /**
     * Differs from `TAB_GALERIA` only by the accented letter, so an exact string comparison treats
     * the two as different labels.
     */
    public static final String TAB_GALLERY = "GALERÍA";

    public static final String TAB_STATS = "ESTADÍSTICAS";

    public static final String TAB_PLAYERS = "JUGADORES";

    public static final String TAB_MATCHES = "ENCUENTROS";

    public static final String TAB_TEAM = "EQUIPO";

    public static final String TAB_PLAYER = "JUGADOR";

    public static final String TAB_GALERIA = "GALERIA";

    public static final String TAB_FIXTURE = "FIXTURE";

    public static final String TAB_NOTICIAS = "NOTICIAS";

    public static final String TAB_POSICIONES = "POSICIONES";

    public static final String TAB_SANCIONADOS = "SANCIONADOS";

    public static final String TAB_AMARILLAS = "AMARILLAS";

    public static final String TAB_GOLEADORES = "GOLEADORES";

    public static final String TAB_FIGURAS = "FIGURAS";

    public static final String TAB_FAIR_PLAY = "FAIR PLAY";

    public static final String TAB_POSICIONES_TORNEO = "Posiciones General";

    public static final String TAB_SANCIONADOS_TORNEO = "Sancionados General";

    public static final String TAB_AMARILLAS_TORNEO = "Amarillas General";

    public static final String TAB_GOLEADORES_TORNEO = "Goleadores General";

    public static final String TAB_FIGURAS_TORNEO = "Figuras General";

    public static final String TAB_FAIR_PLAY_TORNEO = "FP General";

    public static final String TAB_VMV = "- VENCIDA";

    public static final String TAB_VMV_TORNEO = "VMV General";

    public static final String TAB_FIXTURE_TORNEO = "Fixture General";


    /**
     * Ion loads the image asynchronously: the method returns at once, the `resource` drawable
     * shows until the bitmap arrives, and `context` is what Ion ties the request to.
     */
    public static void loadIonImages (String url, int resource, ImageView v_image, Context context){
        Ion.with(context).load(url)
                .withBitmap()
                .placeholder(resource)
                .intoImageView(v_image);
    }

    // Maps an event type to the file name of its icon
    public static String setImageName(String tipo) {
        // An empty result means no keyword matched, so callers get an empty file name rather than
        // null.
        String imageName = "";
        // The checks are case-sensitive substring tests tried in this order, so the first match
        // wins; a text containing both "gol" and "roja" gets the ball icon.
        if (tipo.contains("gol")){
            imageName = "ball.png";
        } else if (tipo.contains("roja")){
            imageName = "red_card.png";
        } else if (tipo.contains("d.amarilla")){
            imageName = "yellow-red_card.png";
        } else if (tipo.contains("amarilla")){
            imageName = "yellow_card.png";
        } else if (tipo.contains("azul")){
            imageName = "blue_card.png";
        } else if (tipo.contains("figura")){
            imageName = "star.png";
        } else if (tipo.contains("sancionado")){
            imageName = "boot.png";
        }
        return imageName;
    }
}
