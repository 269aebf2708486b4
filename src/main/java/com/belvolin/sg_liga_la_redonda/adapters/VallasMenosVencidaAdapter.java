/*
 * Shows a ranking of teams by goals conceded: each row has the team's position, crest, name and
 * goals against. Crests load with Picasso from the bearleague media folder under the site base
 * URL, with a default team image shown while loading. Tapping a row passes the team name and id to
 * the host's FragmentCallback. Rows are recycled through a holder kept in the view tag.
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
import com.belvolin.sg_liga_la_redonda.models.VallaMenosVencida;
import com.squareup.picasso.Picasso;

import java.util.List;

public class VallasMenosVencidaAdapter extends ArrayAdapter<VallaMenosVencida> {

    private LayoutInflater inflater;
    private String image_path = "https://league-portal.example/site";
    private FragmentCallback fragmentCallback;

    private int resource;

    public interface FragmentCallback {
        void navigateToTeamProfile(String name, String tid);
    }

    public VallasMenosVencidaAdapter(Context context, List<VallaMenosVencida> objects, FragmentCallback fragmentCallback){
        super(context, 0, objects);
        inflater = LayoutInflater.from(context);
        this.fragmentCallback = fragmentCallback;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VallasMenosVencidaViewHolder holder;
        View v = convertView;
        View row;

        // With no recycled row, inflate one and cache its four child views in a holder set as the
        // tag.
        if(v == null){
            holder = new VallasMenosVencidaViewHolder();
            row = inflater.inflate(R.layout.tabla_valla_menos_vencida, null);
            holder.escudo_equipo_menos_vencido = row.findViewById(R.id.escudo_equipo_menos_vencido);
            holder.pos = row.findViewById(R.id.tabla_posicion_valla_menos_vencida);
            holder.nombre = row.findViewById(R.id.tabla_nombre_equipo_menos_vencido);
            holder.goles_contra = row.findViewById(R.id.tabla_goles_contra);

            row.setTag(holder);
        }
        else{
            holder = (VallasMenosVencidaViewHolder) v.getTag();
            row = v;
        }

        final VallaMenosVencida vmv = getItem(position);

        holder.pos.setText(vmv.getPos());

        // fit waits for the view to be measured, and centerCrop fills it, cropping the edges of
        // crests whose shape differs.
        Picasso.with(getContext())
                .load(image_path + "/media/bearleague/" + vmv.getSrc_escudo())
                .placeholder(R.drawable.default_team_profile)
                .fit()
                .centerCrop()
                .into(holder.escudo_equipo_menos_vencido);

        holder.nombre.setText(vmv.getNombre());
        holder.goles_contra.setText(vmv.getGoles_contra());

        // A new listener on each bind keeps a recycled row tied to the team it currently shows.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragmentCallback.navigateToTeamProfile(vmv.getNombre(), vmv.getTid());
            }
        });

        return row;
    }

    static class VallasMenosVencidaViewHolder {
        TextView pos;
        ImageView escudo_equipo_menos_vencido;
        TextView nombre;
        TextView goles_contra;
    }
}
