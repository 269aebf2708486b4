/*
 * Turns a list of Expulsado records into rows for sent-off players, showing a photo from the
 * league site, an abbreviated name, the team, the dates still to serve and the date from which the
 * player is eligible. Views are inflated once per row and then recycled through a holder stored as
 * the row's tag. Tapping a row opens the player profile screen for that row's player, passing the
 * player's id in the intent.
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
import com.belvolin.sg_liga_la_redonda.models.Expulsado;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ExpulsadosAdapter extends ArrayAdapter<Expulsado> {

	private LayoutInflater inflater;
	private String image_path = "https://league-site.example/club";

    public ExpulsadosAdapter(Context context, List<Expulsado> objects) {
        super(context, 0, objects);
        inflater = LayoutInflater.from(context);
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ExpulsadoViewHolder holder;
        if (view == null) {
            // Inflated with no parent, so the row root's layout attributes are not applied as
            // layout params by the inflater.
            view = inflater.inflate(R.layout.tabla_expulsados,
                    null);
            
            holder = new ExpulsadoViewHolder();
            
            holder.ph_jugador = view.findViewById(R.id.expulsados_tabla_ph_jugador);
            holder.nombre_jugador = view.findViewById(R.id.expulsados_tabla_nombre_jugador);
			holder.nombre_equipo = view.findViewById(R.id.expulsados_tabla_nombre_equipo);
			holder.fechas_restantes = view.findViewById(R.id.expulsados_tabla_fechas_restantes);
			holder.habilitado_fecha = view.findViewById(R.id.expulsados_tabla_habilitado_fecha);
            
            view.setTag(holder);
		} else {
            holder = (ExpulsadoViewHolder) view.getTag();
        }

        final Expulsado expulsado = getItem(position);

		// The default player drawable shows until the photo at image_path plus
		// "/media/bearleague/" plus the file name has loaded.
		Picasso.with(getContext()).load(image_path + "/media/bearleague/" + expulsado.getPh_src()).placeholder(R.drawable.default_player_profile).fit().centerCrop().into(holder.ph_jugador);

		// Builds "J. Perez" from "juan" and "Perez"; an empty first name makes substring throw.
		holder.nombre_jugador.setText(expulsado.getNombre().substring(0,1).toUpperCase() + ". " + expulsado.getApellido());
		holder.nombre_equipo.setText(expulsado.getNombre_equipo());
		holder.fechas_restantes.setText(expulsado.getFechas_restantes());
		holder.habilitado_fecha.setText(expulsado.getHabilitado_fecha());

		// A listener is set on every bind, replacing the one from the row's earlier position, so a
		// recycled row opens the profile of the player it now shows.
		view.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getContext(), PlayerProfilePagerActivity.class);
				// The profile screen receives the player id under the extra key "playerId".
				intent.putExtra("playerId", expulsado.getId());
				getContext().startActivity(intent);
			}
		});

		return view;
	}

    static class ExpulsadoViewHolder {
        ImageView ph_jugador;
        TextView nombre_jugador;
		TextView nombre_equipo;
		TextView fechas_restantes;
		TextView habilitado_fecha;
    }

}
