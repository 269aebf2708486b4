/*
 * Lists the team's photos in a vertical RecyclerView, taking them from the TeamView of the hosting
 * TeamPagerActivity. onCreateView only inflates the layout and finds the list; onResume rebuilds
 * the adapter on every resume. This tab has no empty-state label: any failure in the lookup chain
 * shows a short connection-error toast and leaves the list as it was.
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
import com.belvolin.sg_liga_la_redonda.dynamicMenu.teamprofile.adapters.TeamPhotosAdapter;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.teamprofile.model.TeamPhotos;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.teamprofile.model.TeamView;

import java.util.List;

public class PhotosFragment extends Fragment{

    public static PhotosFragment newInstance() {
        Bundle args = new Bundle();
        PhotosFragment fragment = new PhotosFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static final String TAG = "PhotosFragment";

    /**
     * Holds the list the adapter was last built with; it is replaced on every resume.
     */
    private List<TeamPhotos> teamPhotos;
    private TeamPhotosAdapter teamPhotosAdapter;

    private RecyclerView galleryList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,  @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.team_picture_layout, null);
        galleryList = view.findViewById(R.id.galleryList);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Any exception in this chain, such as a null TeamView or child or a host that is not a
        // TeamPagerActivity, lands in the catch. An empty photo list is not an error and goes to
        // the adapter as it is.
        try {
            TeamPagerActivity activity = (TeamPagerActivity) getActivity();
            TeamView teamView = activity.getTeamView();
            TeamView.TeamViewChild teamViewChild = teamView.getTeamViewChild();
            teamPhotos = teamViewChild.getPhotos();

            teamPhotosAdapter = new TeamPhotosAdapter(teamPhotos, getContext());
            galleryList.setAdapter(teamPhotosAdapter);

            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
            galleryList.setLayoutManager(layoutManager);
            teamPhotosAdapter.notifyDataSetChanged();
        }catch(Exception e){
            Toast.makeText(getContext(), getString(R.string.conn_error), Toast.LENGTH_SHORT).show();
        }
    }
}
