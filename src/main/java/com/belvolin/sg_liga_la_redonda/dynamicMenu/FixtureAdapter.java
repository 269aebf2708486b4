/*
 * Shows a match's events as rows. Each event sits in the home half or the away half, chosen by
 * comparing its team id with the ids given to setHome and setAway. Until those setters are called
 * both ids are empty strings, so rows show neither half unless an event's team id is also empty.
 * The image base URL is assigned in onCreateViewHolder, and RecyclerView always creates a holder
 * before it binds one, so the event image URL is complete by the time it is built. Events with id
 * "1" also show a count, and their name is pluralised when that count is above one.
 */
package com.belvolin.sg_liga_la_redonda.dynamicMenu;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvolin.sg_liga_la_redonda.R;
import com.belvolin.sg_liga_la_redonda.models.dynamicModels.FixtureEvent;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FixtureAdapter extends RecyclerView.Adapter<FixtureAdapter.FixtureViewHolder> {


    /**
     * Held by reference, not copied. getItemCount reads its current size, so callers must notify
     * the adapter after changing the list.
     */
    private List<FixtureEvent> mFixtureEventList;
    private Context mContext;
    /**
     * Prefix for event image names. It stays empty until the first view holder is created.
     */
    private String images_base_url = "";
    /**
     * Team ids that route each event to a side. Both halves show if home and away hold the same
     * id.
     */
    private String home = "";
    private String away = "";



    public FixtureAdapter(List<FixtureEvent> mFixtureEvents, Context mContext) {
        this.mFixtureEventList = mFixtureEvents;
        this.mContext = mContext;
    }

    @Override
    public FixtureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Each holder is built from the match_item layout, and FixtureViewHolder caches its child
        // views.
        View view = LayoutInflater.from(mContext).inflate(R.layout.match_item, null);
        FixtureViewHolder viewHolder = new FixtureViewHolder(view);

        images_base_url = "https://league.example/app/"+"media/bearleague/events/";
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(FixtureViewHolder holder, int position) {
        FixtureEvent curEvent = mFixtureEventList.get(position);
        // Both halves are hidden first because holders are recycled: a row that last showed a home
        // event would otherwise keep its home half visible. INVISIBLE keeps the space so both
        // halves stay in place.
        holder.away_container.setVisibility(View.INVISIBLE);
        holder.home_container.setVisibility(View.INVISIBLE);

        if (curEvent.getTeamId().equals(home)) {
            //should show at the home container, the info from this curEvent
            holder.home_container.setVisibility(View.VISIBLE);
            holder.tv_player_name.setText(curEvent.getpName());
            // Event id "1" carries a count. geteCount must then hold a decimal integer, or
            // parseInt throws NumberFormatException. Example: count "3" shows the name with "es"
            // appended and the text "3"; count "1" shows the bare name.
            if (curEvent.geteId().equals("1")) {
                if (Integer.parseInt(curEvent.geteCount()) > 1)
                    holder.tv_event_name.setText(curEvent.geteName() + "es");
                else
                    holder.tv_event_name.setText(curEvent.geteName());
                holder.tv_event_ecount.setText(curEvent.geteCount());
                holder.tv_event_ecount.setVisibility(View.VISIBLE);
            } else {
                // GONE, not INVISIBLE, lets the name take over the space of the hidden count.
                holder.tv_event_ecount.setVisibility(View.GONE);
                holder.tv_event_name.setText(curEvent.geteName());
            }
        }
        if (curEvent.getTeamId().equals(away)) {
            holder.away_container.setVisibility(View.VISIBLE);
            holder.tv_player_name_aw.setText(curEvent.getpName());
            if (curEvent.geteId().equals("1")) {
                if (Integer.parseInt(curEvent.geteCount()) > 1)
                    holder.tv_event_name_aw.setText(curEvent.geteName() + "es");
                else
                    holder.tv_event_name_aw.setText(curEvent.geteName());
                holder.tv_event_ecount_aw.setText(curEvent.geteCount());
                holder.tv_event_ecount_aw.setVisibility(View.VISIBLE);
            } else {
                holder.tv_event_ecount_aw.setVisibility(View.GONE);
                holder.tv_event_name_aw.setText(curEvent.geteName());
            }
            // Only away texts are set to align at the text start. Home texts keep the alignment
            // from the layout.
            holder.tv_event_ecount_aw.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            holder.tv_event_name_aw.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        }
        // Minutes "0" hide the time but keep its space. For example "27" is shown as 27'.
        if (!curEvent.getMinutes().equals("0")) {
            holder.tv_time.setText(curEvent.getMinutes() + "'");
            holder.tv_time.setVisibility(View.VISIBLE);
        } else
            holder.tv_time.setVisibility(View.INVISIBLE);
        // The image URL is the base plus the event's image name. Picasso loads it asynchronously
        // on every bind.
        Picasso.with(mContext).load(images_base_url + curEvent.geteImg()).into(holder.iv_event);
    }

    @Override
    public int getItemCount() {
        return mFixtureEventList.size();
    }

    /**
     * Only rows bound after this call use the new id. Rows already on screen change only once the
     * adapter is notified.
     */
    public void setHome(String home) {
        this.home = home;
    }

    public void setAway(String away) {
        this.away = away;
    }

    /**
     * Caches the child lookups of one match_item row, so binding does not search the view tree
     * again.
     */
    public class FixtureViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout away_container;
        RelativeLayout home_container;
        TextView tv_event_name, tv_event_ecount,tv_event_name_aw, tv_event_ecount_aw,
                tv_player_name,tv_player_name_aw, tv_time;

        ImageView iv_event;


        public FixtureViewHolder(View itemView) {
            super(itemView);
            away_container = itemView.findViewById(R.id.away_container);
            home_container = itemView.findViewById(R.id.home_container);

            tv_event_name = itemView.findViewById(R.id.tv_event_name);
            tv_event_ecount = itemView.findViewById(R.id.tv_event_ecount);

            tv_event_name_aw = itemView.findViewById(R.id.tv_event_name_aw);
            tv_event_ecount_aw = itemView.findViewById(R.id.tv_event_ecount_aw);

            tv_player_name = itemView.findViewById(R.id.tv_player_name);
            tv_player_name_aw = itemView.findViewById(R.id.tv_player_name_aw);
            tv_time = itemView.findViewById(R.id.tv_time);

            iv_event = itemView.findViewById(R.id.iv_event);
        }
    }
}
