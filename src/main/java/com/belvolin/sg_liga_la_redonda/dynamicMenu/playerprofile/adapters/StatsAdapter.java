/*
 * Lists a player's statistics in a RecyclerView, one row per Stats entry. Each row shows an icon,
 * the stat name and its count. The icon URL is built from the lower-cased stat name, passed
 * through CommonContent.setImageName, and appended to the events media path.
 */
package com.belvolin.sg_liga_la_redonda.dynamicMenu.playerprofile.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvolin.sg_liga_la_redonda.R;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.playerprofile.model.Stats;
import com.belvolin.sg_liga_la_redonda.helpers.CommonContent;
import com.squareup.picasso.Picasso;

import java.util.List;

public class StatsAdapter extends RecyclerView.Adapter<StatsAdapter.StatsViewHolder> {

    private List<Stats> playerStats;
    private Context context;

    /**
     * Takes the list before the context, the reverse of PicturesAdapter's argument order. The list
     * must be non-null, since getItemCount calls size on it.
     */
    public StatsAdapter(List<Stats> playerStats, Context context){
        this.playerStats = playerStats;
        this.context = context;
    }

    @Override
    public StatsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.player_stats_item, parent, false);

        return new StatsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StatsViewHolder holder, int position) {
        // Each position maps to one entry in list order.
        Stats stat = playerStats.get(position);

        // The stat name must be non-null, because it is lower-cased to build the icon filename.
        // For example, "Goles" is passed to setImageName as "goles".
        Picasso.with(context)
                .load("https://sports-portal.example/league/media/bearleague/events/"
                        + CommonContent.setImageName(stat.getName().toLowerCase()))
                .into(holder.statImage);
        holder.statText.setText(stat.getName());
        // String.valueOf turns the count into text, so a count of 3 shows as "3".
        holder.statValue.setText(String.valueOf(stat.getCount()));

    }

    @Override
    public int getItemCount() {
        return playerStats.size();
    }


    /**
     * Caches the three row views that onBindViewHolder fills for each position.
     */
    public class StatsViewHolder extends RecyclerView.ViewHolder {
        public ImageView statImage;
        public TextView statText;
        public TextView statValue;

        public StatsViewHolder(View view) {
            super(view);
            statImage = view.findViewById(R.id.statImage);
            statText = view.findViewById(R.id.statText);
            statValue = view.findViewById(R.id.statValue);
        }
    }
}
