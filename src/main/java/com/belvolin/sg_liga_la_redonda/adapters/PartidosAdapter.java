/*
 * Shows the fixture as a list of matches grouped under headers. A row shows the round name and
 * formatted date in its header only when they differ from the row above; otherwise the header is
 * hidden, so consecutive matches of the same round and day share one. Each row then shows both
 * teams, their scores, the played status and, when set, the kick-off time. Grouping compares each
 * item with the item at position - 1, so headers appear once per group only if the list is already
 * ordered by round and date.
 */
package com.belvolin.sg_liga_la_redonda.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belvolin.sg_liga_la_redonda.R;
import com.belvolin.sg_liga_la_redonda.models.dynamicModels.Match;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PartidosAdapter extends ArrayAdapter<Match> {

    private LayoutInflater inflater;
    /**
     * Output format: a Spanish (Argentina) weekday name followed by dd/MM/yyyy, whose first letter
     * getView upper-cases.
     */
    private SimpleDateFormat df = new SimpleDateFormat("EEEE dd/MM/yyyy", new Locale("es", "ar"));
    /**
     * Parses match dates in yyyy-MM-dd form; a date that does not parse is shown as it came.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    public PartidosAdapter(Context context, List<Match> objects){
        super(context, 0, objects);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PartidosViewHolder holder;
        Date date = null;

        // With no recycled view, inflate the fixture row and keep its child views in a holder
        // stored as the tag.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.tabla_fixture, null);
            holder = new PartidosViewHolder();
            holder.numfecha = convertView.findViewById(R.id.tv_fixture);
            holder.date = convertView.findViewById(R.id.fecha_date);
            holder.time = convertView.findViewById(R.id.match_time);
            holder.numfecha = convertView.findViewById(R.id.tv_fixture);
            holder.equipo_l = convertView.findViewById(R.id.equipo_l);
            holder.score_l = convertView.findViewById(R.id.score_l);
            holder.equipo_v = convertView.findViewById(R.id.equipo_v);
            holder.score_v = convertView.findViewById(R.id.score_v);
            holder.jugado = convertView.findViewById(R.id.jugado);
            holder.header = convertView.findViewById(R.id.tablaFixture);
            holder.ubicacion = convertView.findViewById(R.id.match_location);
            convertView.setTag(holder);
        }
        else
            holder = (PartidosViewHolder) convertView.getTag();

        Match match = getItem(position);
        Match prev_match;
        try {
            // If parsing fails, date stays null and the header shows the raw date string.
            date = format.parse(match.getmDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Header, time and location are reset on every bind because a recycled row keeps whatever
        // visibility it had for the item it showed before.
        holder.header.setVisibility(View.VISIBLE);

        holder.time.setVisibility(View.GONE);
        holder.ubicacion.setVisibility(View.GONE);
        prev_match = null;
        // prev_match holds the previous item (position - 1). The first row has no
        // predecessor, so it always gets a header.
        if(position > 0){
            prev_match = getItem(position - 1);
        }
        else{
            holder.numfecha.setText(match.getmName());
            holder.date.setText(date == null ? match.getmDate() : df.format(date).substring(0, 1).toUpperCase() + df.format(date).substring(1));
        }
        if(prev_match != null) {
            // Name and date must both match, ignoring case. For example, two matches of the same
            // round on different days each get a header.
            if (match.getmName().equalsIgnoreCase(prev_match.getmName()) && match.getmDate().equalsIgnoreCase(prev_match.getmDate())){
                holder.header.setVisibility(View.GONE);
            }
            else {
                holder.numfecha.setText(match.getmName());
                holder.date.setText(date == null ? match.getmDate() : df.format(date).substring(0, 1).toUpperCase() + df.format(date).substring(1));
            }
        }
        holder.equipo_l.setText(match.getHome());
        // Scores are turned into strings first, because an int passed to setText would be read as
        // a resource id.
        holder.score_l.setText(String.valueOf(match.getScore1()));
        holder.jugado.setText(match.getmPlayed());
        holder.equipo_v.setText(match.getAway());
        holder.score_v.setText(String.valueOf(match.getScore2()));

        // A time of exactly 00:00 counts as unset, so the time view stays hidden.
        if(!match.getmTime().equals("00:00")) {
            holder.time.setVisibility(View.VISIBLE);
            holder.time.setText(match.getmTime());
        }

        return convertView;
    }

    static class PartidosViewHolder{
        TextView date;
        TextView time;
        TextView ubicacion;
        TextView numfecha;
        TextView equipo_l;
        TextView score_l;
        TextView equipo_v;
        TextView score_v;
        TextView jugado;
        View header;
    }
}
