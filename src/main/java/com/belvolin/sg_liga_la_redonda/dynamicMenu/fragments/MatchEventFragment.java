/*
 * Shows one match and its events in two lists. The match itself is a single-row list through
 * MatchesAdapter. Its home and away events are merged into one alternating list through
 * FixtureAdapter, which is also given the home and away team ids. onCreateView reads the match
 * from the hosting MatchEventActivity and finds both RecyclerViews, then setupLists wires them up.
 * The activity must already hold the match when the view is created.
 */
package com.belvolin.sg_liga_la_redonda.dynamicMenu.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvolin.sg_liga_la_redonda.R;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.FixtureAdapter;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.MatchEventActivity;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.MatchesAdapter;
import com.belvolin.sg_liga_la_redonda.models.dynamicModels.FixtureEvent;
import com.belvolin.sg_liga_la_redonda.models.dynamicModels.Match;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MatchEventFragment extends Fragment {

    private RecyclerView list_fixture;
    private RecyclerView rvMatches;

    private MatchesAdapter matchesAdapter;
    private FixtureAdapter fixtureAdapter;
    private Match match;


    public MatchEventFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.match_events, container, false);
        // The cast requires the host activity to be a MatchEventActivity; any other host throws
        // ClassCastException here.
        match = ((MatchEventActivity) getActivity()).getMatch();
        rvMatches = layout.findViewById(R.id.rv_matches);
        list_fixture = layout.findViewById(R.id.list_fixture);
        // Called only after both RecyclerViews are found, since setupLists sets their layout
        // managers and adapters.
        setupLists();
        return layout;
    }


    /**
     * El método junta los eventos home y away de un partido en un solo listado.
     */
    private List<FixtureEvent> mergeEvents(List<FixtureEvent> homeEvents, List<FixtureEvent> awayEvents) {
        List<FixtureEvent> finalList = new ArrayList<>();
        // Home and away events alternate, each side in its own order. Example: home [H0,H1], away
        // [A0] gives [H0,A0,H1]. Two empty lists give an empty list.
        int listLength = homeEvents.size() > awayEvents.size() ? homeEvents.size() : awayEvents.size();
        for (int i = 0; i < listLength; i++) {
            // These guards skip the shorter side once its events run out, so the longer side's
            // extra events are appended in order.
            if (i < homeEvents.size()) {
                finalList.add(homeEvents.get(i));
            }
            if (i < awayEvents.size()) {
                finalList.add(awayEvents.get(i));
            }
        }

        return finalList;
    }


    private void setupLists() {
        // Arrays.asList wraps the single match as a fixed-size, one-element list.
        List<Match> matches = Arrays.asList(match);
        matchesAdapter = new MatchesAdapter(getContext(), matches, null);
        matchesAdapter.notifyDataSetChanged();

        list_fixture.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        list_fixture.setAdapter(matchesAdapter);

        List<FixtureEvent> fixtureAway = match.getM_events_away();
        List<FixtureEvent> fixtureHome = match.getM_events_home();
        // The home list is passed first, so at each index the home event comes before the away
        // event.
        fixtureAdapter = new  FixtureAdapter(mergeEvents(fixtureHome, fixtureAway), getContext());
        fixtureAdapter.setAway(match.getAwId());
        fixtureAdapter.setHome(match.getHmId());
        fixtureAdapter.notifyDataSetChanged();
        rvMatches.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvMatches.setAdapter(fixtureAdapter);
    }
}
