/*
 * Lists the team's players in a vertical RecyclerView, using the TeamView held by the hosting
 * TeamPagerActivity. onCreateView inflates the layout and finds the recycler; onResume walks
 * activity, TeamView and child to the player list and attaches a new adapter each time the
 * fragment resumes. Any failure on that path is reported only as a short connection-error toast.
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
import android.widget.Toast;

import com.belvolin.sg_liga_la_redonda.R;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.teamprofile.TeamPagerActivity;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.teamprofile.adapters.TeamPlayersAdapter;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.teamprofile.model.Player;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.teamprofile.model.TeamView;

import java.util.List;

public class PlayersFragment extends Fragment{

    public static PlayersFragment newInstance() {
        Bundle args = new Bundle();
        PlayersFragment fragment = new PlayersFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private View view;

    public static final String TAG = "PlayersFragment";

    private RecyclerView playersRecyler;
    private TeamPlayersAdapter teamPlayersAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,  @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.team_players_layout, null);
        playersRecyler = view.findViewById(R.id.playersRecyler);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // Kept local: unlike PhotosFragment, the list is not stored in a field, so after
            // resume only the adapter holds it.
            List<Player> teamPlayers;

            // The cast and each getter below can fail. Any exception goes to the catch, which
            // shows the toast and leaves the recycler with whatever adapter it had before.
            TeamPagerActivity activity = (TeamPagerActivity) getActivity();
            TeamView teamView = activity.getTeamView();
            TeamView.TeamViewChild teamViewChild = teamView.getTeamViewChild();
            teamPlayers = teamViewChild.getPlayers();

            teamPlayersAdapter = new TeamPlayersAdapter(teamPlayers, getContext());
            playersRecyler.setAdapter(teamPlayersAdapter);

            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
            playersRecyler.setLayoutManager(layoutManager);
            teamPlayersAdapter.notifyDataSetChanged();
        }catch(Exception e){
            Toast.makeText(getContext(), getString(R.string.conn_error), Toast.LENGTH_SHORT).show();
        }
    }
}
