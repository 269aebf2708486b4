/*
 * Turns a list of Limite records into table rows showing position, a player photo fetched from the
 * league site, an abbreviated player name, the team and a yellow-card count. Rows are inflated
 * once and then recycled: the holder filled on first inflation is stored as the row's tag and read
 * back for later positions, so each call only rebinds data.
 */
package com.belvolin.sg_liga_la_redonda.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvolin.sg_liga_la_redonda.R;
import com.belvolin.sg_liga_la_redonda.models.Limite;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AlLimiteAdapter extends ArrayAdapter<Limite>{
	
	private LayoutInflater inflater;
	private int resource;
	private String image_path = "https://league-site.example/club";

    public AlLimiteAdapter(Context context, List<Limite> objects) {
        super(context, 0, objects);
        inflater = LayoutInflater.from(context);
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        LimitesViewHolder holder;
        if (view == null) {
            holder = new LimitesViewHolder();
            // Inflated with no parent, so the inflater turns none of the row root's layout
            // attributes into layout params here.
            view = inflater.inflate(R.layout.tabla_al_limite,
                    null);

			holder.pos = view.findViewById(R.id.tabla_posicion_al_limite);
			holder.ph_jugador = view.findViewById(R.id.tabla_ph_jugador_al_limite);
			holder.nombre = view.findViewById(R.id.tabla_nombre_jugador_al_limite);
			holder.equipo = view.findViewById(R.id.tabla_nombre_equipo_al_limite);
			holder.amarillas = view.findViewById(R.id.tabla_amarillas_al_limite);
            view.setTag(holder);
		} else {
            // A recycled row already carries the holder set when it was first inflated.
            holder = (LimitesViewHolder) view.getTag();

        }

        final Limite limite = getItem(position);

		holder.pos.setText(limite.getPos());

        // The photo URL is image_path, then "/media/bearleague/", then the record's file name; fit
        // and centerCrop fill the image view's measured size.
        Picasso.with(getContext()).load(image_path + "/media/bearleague/" + limite.getPh_src()).fit().centerCrop().into(holder.ph_jugador);

		// Shows the first character of the first name and the surname, e.g. "Juan" and "Perez"
		// give "J. Perez"; an empty first name makes substring throw.
		holder.nombre.setText(limite.getNombre().substring(0,1) + ". " + limite.getApellido());
		
		holder.equipo.setText(limite.getEquipo());
		
		holder.amarillas.setText(limite.getAmarillas());
		
		return view;
	}

    static class LimitesViewHolder {
        TextView pos;
		ImageView ph_jugador;
		TextView nombre;
		TextView equipo;
		TextView amarillas;
    }

}
