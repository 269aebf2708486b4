/*
 * Shows a fixture list of matches. Rows are grouped under a header that gives the fixture name and
 * a capitalised Spanish weekday date. The header is hidden when a row has the same name and date
 * as the row before it, so matches must arrive ordered with each group together. Each row shows
 * both teams, the status, the score or dashes, and the location and time when present. Tapping a
 * row passes its match to the ClickListener inside PagerActivity; in any other host it finishes
 * the activity.
 */
package com.belvolin.sg_liga_la_redonda.dynamicMenu;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvolin.sg_liga_la_redonda.R;
import com.belvolin.sg_liga_la_redonda.models.dynamicModels.Match;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MatchesAdapter extends RecyclerView.Adapter<MatchesAdapter.MatchesViewHolder>{

    public interface ClickListener{
        void onClick(Match match);
    }

    /**
     * Formats the weekday name in Spanish (Argentina), followed by day, month and year.
     */
    private SimpleDateFormat df = new SimpleDateFormat("EEEE dd/MM/yyyy", new Locale("es", "ar"));
    /**
     * Parses the raw match date, which must look like year-month-day with dashes.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    private List<Match> mMatches;
    private Context mContext;
    private ClickListener mClickListener;

    public MatchesAdapter(Context mContext, List<Match> matches, ClickListener clickListener) {
        this.mContext = mContext;
        this.mMatches = matches;
        this.mClickListener = clickListener;
    }

    @Override
    public MatchesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.tabla_fixture, null);
        return new MatchesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MatchesViewHolder holder, final int position) {

        final Match match = mMatches.get(position);
        Match prevMatch = null;
        // Defaults to the current time, so a date that fails to parse shows today in the header
        // instead of throwing.
        Date date = new Date();
        try {
            date = format.parse(match.getmDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Visibilities are reset on each bind because holders are recycled. Time and location are
        // shown again below only when present.
        holder.header.setVisibility(View.VISIBLE);
        holder.time.setVisibility(View.GONE);
        holder.ubicacion.setVisibility(View.GONE);
        // The first row always shows its header, since it has no previous match to compare with.
        if(position > 0)
            prevMatch = mMatches.get(position-1);
        else {
            holder.numfecha.setText(match.getmName());
            // Upper-cases only the first character of the formatted date, so the weekday starts
            // with a capital.
            holder.date.setText(  df.format(date).substring(0, 1).toUpperCase() + df.format(date).substring(1));
        }

        if(prevMatch != null) {
            // Both the name and the raw date string are compared ignoring case. Either one
            // differing starts a new header.
            if(match.getmName().equalsIgnoreCase(prevMatch.getmName()) &&
                    match.getmDate().equalsIgnoreCase(prevMatch.getmDate()))
                holder.header.setVisibility(View.GONE);
            else {
                holder.numfecha.setText(match.getmName());
                holder.date.setText(  df.format(date).substring(0, 1).toUpperCase() + df.format(date).substring(1));
            }
        }


        holder.equipo_l.setText(match.getHome());
        // Played flag "1" shows "Finalizado" with both scores. Any other value shows "A jugar"
        // with dash placeholders.
        if (match.getmPlayed().equals("1")) {
            holder.jugado.setText("Finalizado");
            holder.score_l.setText(String.valueOf(match.getScore1()));
            holder.score_v.setText(String.valueOf(match.getScore2()));
        } else{
            holder.jugado.setText("A jugar");
            holder.score_l.setText("- ");
            holder.score_v.setText(" -");
        }

        // An empty location leaves the label hidden from the reset above.
        if (!"".equals(match.getLocation())){
            holder.ubicacion.setVisibility(View.VISIBLE);
            holder.ubicacion.setText(match.getLocation());
        }
        holder.equipo_v.setText(match.getAway());

        // A time of "00:00" is treated as no scheduled time, and the label stays hidden.
        if(!match.getmTime().equals("00:00")) {
            holder.time.setVisibility(View.VISIBLE);
            holder.time.setText(match.getmTime());

        }

        // A new listener is set on every bind, so a recycled row never keeps the previous match's
        // action. It uses the position captured when the row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The view's context decides the action: inside PagerActivity the tap is forwarded
                // to the listener; anywhere else mContext is cast to an Activity and finished.
                if(view.getContext() instanceof PagerActivity) {
                    mClickListener.onClick(mMatches.get(position));
                }
                else
                    ((Activity) mContext).finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mMatches.size();
    }

    /**
     * Caches the child views of one tabla_fixture row. header is the group heading that
     * onBindViewHolder shows or hides.
     */
    public class MatchesViewHolder extends RecyclerView.ViewHolder {

        TextView  numfecha, equipo_l, score_l, score_v, equipo_v, jugado, date, time, ubicacion;
        View header;
        View itemView;


        public MatchesViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            numfecha = itemView.findViewById(R.id.tv_fixture);
            date = itemView.findViewById(R.id.fecha_date);
            time = itemView.findViewById(R.id.match_time);

            numfecha = itemView.findViewById(R.id.tv_fixture); // Fixture
            equipo_l = itemView.findViewById(R.id.equipo_l);  //Home
            score_l = itemView.findViewById(R.id.score_l); //Score 1
            score_v = itemView.findViewById(R.id.score_v); //Score 2
            equipo_v = itemView.findViewById(R.id.equipo_v); //Away
            jugado = itemView.findViewById(R.id.jugado); //Estado del juego
            header = itemView.findViewById(R.id.tablaFixture);
            ubicacion = itemView.findViewById(R.id.match_location);
        }
    }
}
