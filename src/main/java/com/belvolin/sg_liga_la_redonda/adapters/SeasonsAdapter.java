/*
 * Backs a RecyclerView with a list of seasons, binding each season's name into one text view per
 * row. The list is kept by reference, so later changes to it show only after the owner notifies
 * the adapter.
 */
package com.belvolin.sg_liga_la_redonda.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvolin.sg_liga_la_redonda.R;
import com.belvolin.sg_liga_la_redonda.models.Season;

import java.util.List;

public class SeasonsAdapter extends RecyclerView.Adapter<SeasonsAdapter.SeasonViewHolder>{

    private List<Season> seasonList;

    public SeasonsAdapter(List<Season> seasonList) {
        this.seasonList = seasonList;
    }

    class SeasonViewHolder extends RecyclerView.ViewHolder {
        TextView mSeasonName;

        SeasonViewHolder(View itemView) {
            super(itemView);
            mSeasonName = itemView.findViewById(R.id.content);
        }
    }

    @Override
    public SeasonsAdapter.SeasonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached to it (false): RecyclerView attaches the
        // view itself, while the parent still supplies layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mainwindow_list_content, parent, false);
        return new SeasonsAdapter.SeasonViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SeasonsAdapter.SeasonViewHolder holder, int position) {
        // Bound again each time a holder is reused, so the text always matches the position.
        holder.mSeasonName.setText(seasonList.get(position).getS_name());
    }

    @Override
    public int getItemCount() {
        return seasonList.size();
    }


}
