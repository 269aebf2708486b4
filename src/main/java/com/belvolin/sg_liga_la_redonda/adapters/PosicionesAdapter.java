/*
 * Fills the league standings table: each row shows one team's position, name, games played,
 * points, wins, draws, losses, goals for, goals against and goal difference. Tapping a row hands
 * the team name and id to the FragmentCallback given by the host, which does the navigation. Rows
 * are recycled through a holder kept in the view tag.
 */
package com.belvolin.sg_liga_la_redonda.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belvolin.sg_liga_la_redonda.R;
import com.belvolin.sg_liga_la_redonda.models.Posicion;

import java.util.List;

public class PosicionesAdapter extends ArrayAdapter<Posicion> {

    private LayoutInflater inflater;
    private FragmentCallback fragmentCallback;
    private int resource;

    /**
     * Implemented by the host; the adapter only reports which team was tapped.
     */
    public interface FragmentCallback {
        void navigateToTeamProfile(String name, String tid);
    }

    public PosicionesAdapter(Context context, List<Posicion> objects, FragmentCallback fragmentCallback){
        super(context, 0, objects);
        this.fragmentCallback = fragmentCallback;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PosicionesViewHolder holder;
        View row = convertView;
        View team;

        // With no recycled row, inflate the standings row and cache its ten text views in a holder
        // set as the tag.
        if(row == null){
            team = inflater.inflate(R.layout.tabla_posiciones, null);
            holder = new PosicionesViewHolder();
            holder._pos = team.findViewById(R.id.tabla_pos);
            holder._team = team.findViewById(R.id.tabla_team);
            holder.played = team.findViewById(R.id.tabla_played);
            holder.points = team.findViewById(R.id.tabla_points);
            holder.wins = team.findViewById(R.id.tabla_wins);
            holder.draws = team.findViewById(R.id.tabla_draws);
            holder.losses = team.findViewById(R.id.tabla_lost);
            holder.gf = team.findViewById(R.id.tabla_gf);
            holder.ga = team.findViewById(R.id.tabla_ga);
            holder.dg = team.findViewById(R.id.tabla_dg);

            team.setTag(holder);
        }
        else{
            holder = (PosicionesViewHolder) row.getTag();
            team = row;
        }

        final Posicion team_item = getItem(position);

        holder._pos.setText(team_item.getPos());
        holder._team.setText(team_item.getName());
        holder.played.setText(team_item.getPlayed());
        holder.points.setText(team_item.getPoints());
        holder.wins.setText(team_item.getWin());
        holder.draws.setText(team_item.getDraw());
        holder.losses.setText(team_item.getLost());
        holder.gf.setText(team_item.getGoals_score());
        holder.ga.setText(team_item.getGoals_conc());
        holder.dg.setText(team_item.getGd());

        // A new listener is set on every bind so that a recycled row reports the team it shows
        // now, not the one it was first created for.
        team.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragmentCallback.navigateToTeamProfile(team_item.getName(), team_item.getTid());
            }
        });

        return team;
    }

    static class PosicionesViewHolder {
        TextView _pos;
        TextView _team;
        TextView played;
        TextView points;
        TextView wins;
        TextView draws;
        TextView losses;
        TextView gf;
        TextView ga;
        TextView dg;
    }
}
