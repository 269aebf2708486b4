/*
 * Shows the player's statistics tab. Unlike the other tabs, it reads the data once, in
 * onCreateView, and does not rebind on resume. Any exception while reading or binding switches the
 * tab to its error text. The stats therefore appear only if the host activity already held profile
 * data when this view was created.
 */
package com.belvolin.sg_liga_la_redonda.dynamicMenu.playerprofile.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvolin.sg_liga_la_redonda.R;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.playerprofile.PlayerProfilePagerActivity;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.playerprofile.adapters.StatsAdapter;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.playerprofile.model.Stats;

import java.util.List;

public class StatsFragment extends Fragment {
    private RecyclerView playerStatsRecycler;
    private TextView errorText;
    private StatsAdapter statsAdapter;

    /**
     * The empty arguments bundle carries nothing; the stats come from the host activity.
     */
    public static StatsFragment newInstance() {
        Bundle args = new Bundle();
        StatsFragment fragment = new StatsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.player_stats_layout, null);
        playerStatsRecycler = v.findViewById(R.id.playerStatsRecycler);
        errorText = v.findViewById(R.id.errorText);

        try {
            // A null PlayerView (before the fetch completes or after it fails) or a null profile
            // throws a NullPointerException here. The cast throws ClassCastException for any host
            // other than PlayerProfilePagerActivity. The catch below handles both.
            List<Stats> stats =((PlayerProfilePagerActivity)getActivity()).getPlayerView().getProfileView().getEstadisticas();

            statsAdapter = new StatsAdapter(stats, getContext());

            // On success the error text is hidden and the list shown, so only one of the two is
            // ever visible.
            errorText.setVisibility(View.GONE);
            playerStatsRecycler.setVisibility(View.VISIBLE);
            playerStatsRecycler.setAdapter(statsAdapter);
            playerStatsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            statsAdapter.notifyDataSetChanged();
        } catch (Exception e){
            errorText.setVisibility(View.VISIBLE);
            playerStatsRecycler.setVisibility(View.GONE);
        }

        return v;
    }
}
