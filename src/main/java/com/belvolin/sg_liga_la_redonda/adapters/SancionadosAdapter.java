/*
 * Lists sanctioned players grouped by team: a header with the team crest and name appears above
 * the first player of each team and is hidden on later rows of the same team. Each row shows the
 * player photo, initial and surname, and yellow and red card counts. Tapping a row opens
 * PlayerProfilePagerActivity with the player's id. Images load with Picasso from the bearleague
 * media folder under the site base URL, with a default player image shown while loading.
 */
package com.belvolin.sg_liga_la_redonda.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvolin.sg_liga_la_redonda.R;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.playerprofile.PlayerProfilePagerActivity;
import com.belvolin.sg_liga_la_redonda.models.Sancionado;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SancionadosAdapter extends ArrayAdapter<Sancionado> {

    private LayoutInflater inflater;
    /**
     * Base URL for crest and photo paths; the media folder and file name are appended on each
     * request.
     */
    private String image_path = "https://league-portal.example/site";

    public SancionadosAdapter(Context context, List<Sancionado> objects){
        super(context, 0, objects);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SancionadoViewHolder holder;
        Sancionado sancionado;
        View row;
        Sancionado prev_sancionado;

        if(convertView == null){
            row = inflater.inflate(R.layout.tabla_sanciones, null);
            holder = new SancionadoViewHolder();
            holder.row_equipo_sancionados = row.findViewById(R.id.row_equipo_sancionados);
            holder.row_header_sancionados = row.findViewById(R.id.row_header_sancionados);
            holder.escudo_equipo = row.findViewById(R.id.head_escudo_equipo_sancionados);
            holder.nombre_equipo = row.findViewById(R.id.head_nombre_equipo_sancionados);
            holder.ph_jugador = row.findViewById(R.id.tabla_ph_jugador_sancionados);
            holder.nombre = row.findViewById(R.id.tabla_nombre_jugador_sancionados);
            holder.amarillas = row.findViewById(R.id.tabla_amarillas_sancionados);
            holder.rojas = row.findViewById(R.id.tabla_rojas_sancionados);

            row.setTag(holder);
        }
        else{
            row = convertView;
            holder = (SancionadoViewHolder) row.getTag();
        }

        sancionado = getItem(position);

        // Both header parts are made visible first, since a recycled row may have had them hidden
        // for a same-team item.
        holder.row_equipo_sancionados.setVisibility(View.VISIBLE);
        holder.row_header_sancionados.setVisibility(View.VISIBLE);
        prev_sancionado = null;
        // prev_sancionado holds the previous item (position - 1). The first row has no
        // predecessor, so it always gets a header.
        if(position > 0){
            prev_sancionado = getItem(position - 1);
        }
        else{
            // The first row always shows its team's crest and name.
            Picasso.with(getContext())
                    .load(image_path + "/media/bearleague/" + sancionado.getEscudo_equipo())
                    .placeholder(R.drawable.default_player_profile)
                    .fit()
                    .centerCrop()
                    .into(holder.escudo_equipo);

            holder.nombre_equipo.setText(sancionado.getNombre_equipo());
        }
        if(prev_sancionado != null) {
            // Only team names are compared, ignoring case, so each team's players must be
            // adjacent; a team whose players are split by another team gets a second header.
            if (sancionado.getNombre_equipo().equalsIgnoreCase(prev_sancionado.getNombre_equipo())) {
                holder.row_equipo_sancionados.setVisibility(View.GONE);
                holder.row_header_sancionados.setVisibility(View.GONE);
            }
            else {
                Picasso.with(getContext())
                        .load(image_path + "/media/bearleague/" + sancionado.getEscudo_equipo())
                        .placeholder(R.drawable.default_player_profile)
                        .fit()
                        .centerCrop()
                        .into(holder.escudo_equipo);

                holder.nombre_equipo.setText(sancionado.getNombre_equipo());
            }
        }

        // The player photo loads on every row, whether or not a header is shown; fit sizes it to
        // the view and centerCrop fills the view.
        Picasso.with(getContext())
                .load(image_path + "/media/bearleague/" + sancionado.getPh_src())
                .placeholder(R.drawable.default_player_profile)
                .fit()
                .centerCrop()
                .into(holder.ph_jugador);
        // Builds, for example, "J. Perez" from first name and surname; this needs a first name of
        // at least one character.
        holder.nombre.setText(sancionado.getNombre().substring(0,1).toUpperCase() + ". " + sancionado.getApellido());
        holder.amarillas.setText(sancionado.getAmarillas());
        holder.rojas.setText(sancionado.getRojas());

        // The listener is replaced on each bind so a recycled row opens the profile of the player
        // it shows now.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getContext(), PlayerProfilePagerActivity.class);
                // The player id is passed as the extra named playerId.
                i.putExtra("playerId", sancionado.getId());
                getContext().startActivity(i);
            }
        });

        return row;
    }

    static class SancionadoViewHolder{
        View row_header_sancionados;
        View row_equipo_sancionados;
        ImageView escudo_equipo;
        TextView nombre_equipo;
        ImageView ph_jugador;
        TextView nombre;
        TextView amarillas;
        TextView rojas;
    }
}
