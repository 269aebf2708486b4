/*
 * Turns a list of Figura records into standout-player rows with position, photo from the league
 * site, abbreviated name, team and points. Row views are inflated once and reused through a holder
 * stored as the tag, so each call only rebinds data. A tap on a row starts the player profile
 * screen with that player's id.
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
import com.belvolin.sg_liga_la_redonda.models.Figura;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FigurasAdapter extends ArrayAdapter<Figura>{

	private LayoutInflater inflater;
	private int resource;
	private String image_path = "https://league-site.example/club";

    public FigurasAdapter(Context context, List<Figura> objects) {
        super(context, 0, objects);
        inflater = LayoutInflater.from(context);
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        FiguraViewHolder holder;
        if (view == null) {
            holder = new FiguraViewHolder();
            // Inflated without a parent, so the inflater applies none of the row root's layout
            // params.
            view = inflater.inflate(R.layout.tabla_figuras,
                    null);

			holder.pos = view.findViewById(R.id.tabla_posicion_figuras);
			holder.ph_figura = view.findViewById(R.id.tabla_ph_jugador_figuras);
			holder.nombre = view.findViewById(R.id.tabla_nombre_jugador_figuras);
			holder.equipo = view.findViewById(R.id.tabla_nombre_equipo_figuras);
			holder.puntos = view.findViewById(R.id.tabla_puntos_figuras);
            view.setTag(holder);
		} else {
            holder = (FiguraViewHolder) view.getTag();
        }

        final Figura figura = getItem(position);

		holder.pos.setText(figura.getPos());

        // A default player drawable shows until the photo from image_path plus
        // "/media/bearleague/" plus the file name arrives, then fills the view cropped to its
        // centre.
        Picasso.with(getContext()).load(image_path + "/media/bearleague/" + figura.getPh_src()).placeholder(R.drawable.default_player_profile).fit().centerCrop().into(holder.ph_figura);
		// The initial is taken as it comes, not upper-cased, e.g. "ana" and "Ruiz" give "a. Ruiz";
		// an empty first name makes substring throw.
		holder.nombre.setText(figura.getNombre().substring(0, 1) + ". " + figura.getApellido());
		holder.equipo.setText(figura.getEquipo());
		holder.puntos.setText(figura.getPuntos());

		// A fresh listener on each bind ties the click to the item at this position, overriding
		// the one left from the row's earlier use.
		view.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getContext(), PlayerProfilePagerActivity.class);
				// The id travels under the extra key "playerId".
				intent.putExtra("playerId", figura.getId());
				getContext().startActivity(intent);
			}
		});

		return view;
	}

    static class FiguraViewHolder {
        TextView pos;
		ImageView ph_figura;
		TextView nombre;
		TextView equipo;
		TextView puntos;
    }

}
