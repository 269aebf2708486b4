/*
 * Turns a list of Team_fp records into fair-play table rows with position, team name, a team crest
 * from the league site and points. Views are inflated once per row and recycled through a holder
 * kept as the row's tag. Instead of starting a screen itself, a tapped row hands the team's name
 * and id to the FragmentCallback given at construction, so the host decides how to open the team
 * profile.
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
import com.belvolin.sg_liga_la_redonda.models.Team_fp;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FairPlayAdapter extends ArrayAdapter<Team_fp> {
	
	private LayoutInflater inflater;
	private int resource;
	private String image_path = "https://league-site.example/club";

    /**
     * Implemented by the host to react to a tapped team; it receives the team name first and the
     * team id second.
     */
    public interface FragmentCallback{
        void navigateToTeamProfile(String teamName, String teamId);
    }

    /**
     * Set once in the constructor and called on every row tap; a null callback makes a tap throw.
     */
    private FragmentCallback fragmentCallback;

    public FairPlayAdapter(Context context, List<Team_fp> objects, FragmentCallback fragmentCallback) {
        super(context, 0, objects);
        inflater = LayoutInflater.from(context);
        this.fragmentCallback = fragmentCallback;
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        FairPlayViewHolder holder;
        if (view == null) {
            holder = new FairPlayViewHolder();
            view = inflater.inflate(R.layout.tabla_fair_play,
                    null);
            
            // Lookups run only on first inflation; the holder then caches them for every reuse of
            // this row.
            holder.pos = view.findViewById(R.id.tabla_posicion_fair_play);
            holder.equipo = view.findViewById(R.id.tabla_nombre_equipo_fair_play);
            holder.escudo_equipo_fair_play = view.findViewById(R.id.escudo_equipo_fair_play);
            holder.puntos = view.findViewById(R.id.tabla_puntos_fair_play);
            
            view.setTag(holder);
		} else {
            holder = (FairPlayViewHolder) view.getTag();
        }

        final Team_fp team_fp = getItem(position);
        
        holder.pos.setText(team_fp.getPos());

        holder.equipo.setText(team_fp.getEquipo());

        // The default team drawable shows until the crest at image_path plus "/media/bearleague/"
        // plus the crest file name has loaded.
        Picasso.with(getContext()).load(image_path + "/media/bearleague/" + team_fp.getSrc_escudo()).placeholder(R.drawable.default_team_profile).fit().centerCrop().into(holder.escudo_equipo_fair_play);

        holder.puntos.setText(team_fp.getPuntos());

        // Rebinding replaces the listener each time, so a recycled row reports the team now shown
        // in it, not the one it showed before.
        view.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                fragmentCallback.navigateToTeamProfile(team_fp.getEquipo(), team_fp.getId());
            }
        });
		
		return view;
	}

    static class FairPlayViewHolder {
        TextView pos;
		TextView equipo;
		ImageView escudo_equipo_fair_play;
		TextView puntos;
    }

}
