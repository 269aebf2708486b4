/*
 * Shows the current team's matches in a RecyclerView, or a no-results label when there is nothing
 * to show. onCreateView only inflates the layout and keeps the recycler and the label. onResume
 * then reads the TeamView held by the hosting TeamPagerActivity and builds a fresh adapter each
 * time the fragment resumes, so it picks up data the activity replaced since the last resume. The
 * host must be a TeamPagerActivity, because onResume casts to it.
 */
package com.belvolin.sg_liga_la_redonda.dynamicMenu.teamprofile.fragments;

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
import com.belvolin.sg_liga_la_redonda.dynamicMenu.teamprofile.TeamPagerActivity;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.teamprofile.adapters.TeamMatchesAdapter;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.teamprofile.model.TeamMatch;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.teamprofile.model.TeamView;

import java.util.ArrayList;
import java.util.List;

public class MatchesFragment extends Fragment{

    /**
     * Factory used instead of a constructor; the arguments bundle stays empty, since all data
     * comes from the host activity.
     */
    public static MatchesFragment newInstance() {
        Bundle args = new Bundle();
        MatchesFragment fragment = new MatchesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private View view;

    public static final String TAG = "MatchesFragment";

    private RecyclerView matchesRecycler;
    private TeamMatchesAdapter teamMatchesAdapter;

    private TextView noResults;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,  @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.team_matches_fragment_layout, null);
        matchesRecycler = view.findViewById(R.id.matchesRecycler);
        noResults = view.findViewById(R.id.noResults);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

         // The cast ties this fragment to TeamPagerActivity; getTeamView may return null, which
         // the branches below handle.
         TeamView teamView = ((TeamPagerActivity)getActivity()).getTeamView();

        List<TeamMatch> teamMatches = new ArrayList<TeamMatch>();

        // A missing TeamView, a missing child or an empty match list shows the no-results text.
        if(teamView != null) {
            TeamView.TeamViewChild teamViewChild = teamView.getTeamViewChild();
            if (teamViewChild != null) {
                teamMatches = teamViewChild.getMatches();
                // A new adapter and layout manager are made on every resume rather than updating
                // the previous adapter in place.
                teamMatchesAdapter = new TeamMatchesAdapter(teamMatches);
                matchesRecycler.setAdapter(teamMatchesAdapter);
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
                matchesRecycler.setLayoutManager(layoutManager);
                teamMatchesAdapter.notifyDataSetChanged();
                // Example: three matches hide the label; zero matches leave an empty list with the
                // label shown.
                noResults.setVisibility(teamMatches.size() > 0 ? View.GONE : View.VISIBLE);
            } else{
                noResults.setVisibility(View.VISIBLE);
            }
        }else{
            noResults.setVisibility(View.VISIBLE);
        }

    }
}
