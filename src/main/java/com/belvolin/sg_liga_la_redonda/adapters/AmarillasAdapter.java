/*
 * Turns a list of Amarilla records into yellow-card table rows with an abbreviated player name,
 * the team name and the card count. Each row view is inflated once, its three text views are
 * cached in a holder kept as the view's tag, and later calls for recycled rows only rebind text
 * from the item at that position.
 */
package com.belvolin.sg_liga_la_redonda.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belvolin.sg_liga_la_redonda.R;
import com.belvolin.sg_liga_la_redonda.models.Amarilla;

import java.util.List;

public class AmarillasAdapter extends ArrayAdapter<Amarilla> {

	private LayoutInflater inflater;

    public AmarillasAdapter(Context context, List<Amarilla> objects) {
        super(context, 0, objects);
        inflater = LayoutInflater.from(context);
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        AmarillaViewHolder holder;
        // Only a fresh row needs inflation and view lookups; a recycled one skips them.
        if (view == null) {
            view = inflater.inflate(R.layout.tabla_amarillas,
                    null);
            
            holder = new AmarillaViewHolder();
            
            holder.nombre_jugador = view.findViewById(R.id.amarillas_tabla_nombre_jugador);
            holder.nombre_equipo = view.findViewById(R.id.amarillas_tabla_nombre_equipo);
            holder.cantidad = view.findViewById(R.id.amarillas_tabla_cantidad);
            
            view.setTag(holder);
		} else {
            holder = (AmarillaViewHolder) view.getTag();
        }

        final Amarilla amarilla = getItem(position);

        // Upper-cases the first character of the first name before the surname, e.g. "juan" and
        // "Perez" give "J. Perez"; an empty first name makes substring throw.
        holder.nombre_jugador.setText(amarilla.getNombre().substring(0,1).toUpperCase() + ". " + amarilla.getApellido());
        holder.nombre_equipo.setText(amarilla.getNombre_equipo());
        holder.cantidad.setText(amarilla.getAmarillas());

		return view;
	}

    static class AmarillaViewHolder {
        TextView nombre_jugador;
        TextView nombre_equipo;
        TextView cantidad;
    }

}
