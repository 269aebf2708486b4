/*
 * Turns a list of Goleador records into top-scorer rows with position, player photo from the
 * league site, abbreviated name, team and goal count. Each row view is inflated once, its lookups
 * cached in a holder set as the tag, and recycled rows only rebind the item at their new position.
 * A tap on any row starts the player profile screen for that player, passing the id in the intent.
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
import com.belvolin.sg_liga_la_redonda.models.Goleador;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GoleadoresAdapter extends ArrayAdapter<Goleador> {
	
	private LayoutInflater inflater;
	private int resource;
	private String image_path = "https://league-site.example/club";
	
	public GoleadoresAdapter(Context context, List<Goleador> objects) {
        super(context, 0, objects);
        inflater = LayoutInflater.from(context);
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		GoleadoresViewHolder holder;
		if(view == null){
			holder = new GoleadoresViewHolder();
			// Inflated with no parent, so the row root's layout attributes do not become layout
			// params here.
			view = inflater.inflate(R.layout.tabla_goleadores, null);

			holder.pos = view.findViewById(R.id.tabla_posicion_goleadores);
			holder.ph_goleador = view.findViewById(R.id.tabla_ph_jugador_goleadores);
			holder.nombre = view.findViewById(R.id.tabla_nombre_jugador_goleadores);
			holder.equipo = view.findViewById(R.id.tabla_nombre_equipo_goleadores);
			holder.goles = view.findViewById(R.id.tabla_goles_goleadores);

			view.setTag(holder);
		}else{
			holder = (GoleadoresViewHolder) view.getTag();
		}

		final Goleador goleador = getItem(position);

		holder.pos.setText(goleador.getPos());

		// A default player drawable shows until the photo from image_path plus
		// "/media/bearleague/" plus the file name loads, cropped to the view's centre.
		Picasso.with(getContext()).load(image_path + "/media/bearleague/" + goleador.getPh_src()).placeholder(R.drawable.default_player_profile).fit().centerCrop().into(holder.ph_goleador);
		// The initial keeps its case, e.g. "leo" and "Diaz" give "l. Diaz"; an empty first name
		// makes substring throw.
		holder.nombre.setText(goleador.getNombre().substring(0, 1) + ". " + goleador.getApellido());

		holder.equipo.setText(goleador.getEquipo());
		holder.goles.setText(goleador.getGoles());

		// Replaced on each bind, so a recycled row always opens the scorer it currently shows.
		view.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getContext(), PlayerProfilePagerActivity.class);
				// The profile screen receives the scorer's id under the extra key "playerId".
				intent.putExtra("playerId", goleador.getId());
				getContext().startActivity(intent);
			}
		});

		return view;
	}
	
	static class GoleadoresViewHolder {
		TextView pos;
		ImageView ph_goleador;
		TextView nombre;
		TextView equipo;
		TextView goles;
	}

}
