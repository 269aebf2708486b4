/*
 * Shows the player's gallery tab as a vertical list. On each resume it reads the gallery from the
 * host activity's PlayerView and puts a fresh PicturesAdapter on the RecyclerView. When no profile
 * data is present, the list keeps whatever it already showed.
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

import com.belvolin.sg_liga_la_redonda.R;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.playerprofile.PlayerProfilePagerActivity;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.playerprofile.adapters.PicturesAdapter;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.playerprofile.model.Gallery;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.playerprofile.model.PlayerView;

import java.util.List;

public class PlayerPicturesFragment extends Fragment {
    private RecyclerView playerPicturesRecycler;


    /**
     * The empty arguments bundle carries nothing; the gallery comes from the host activity.
     */
    public static PlayerPicturesFragment newInstance() {

        Bundle args = new Bundle();

        PlayerPicturesFragment fragment = new PlayerPicturesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the RecyclerView is kept. The adapter is created later, in populateView.
        View v = inflater.inflate(R.layout.player_pictures_fragment, null);
        playerPicturesRecycler = v.findViewById(R.id.playerPicturesRecycler);
        return v;
    }

    @Override
    public void onResume() {
        // Binding on every resume keeps the list in step with the activity's PlayerView.
        super.onResume();
        populateView();
    }

    public void populateView(){
        // The PlayerView is null when the activity was recreated and fetches it again, and its
        // profile is null when the response lacks "player_view"; the list then stays empty.
        PlayerView playerView = ((PlayerProfilePagerActivity)getActivity()).getPlayerView();
        if (playerView == null || playerView.getProfileView() == null) {
            return;
        }
        // The gallery must be non-null, since the adapter calls size on it.
        List<Gallery> pictures = playerView.getProfileView().getGallery();

        // A new adapter is created on each resume, so the rows are always rebuilt from the current
        // list.
        PicturesAdapter picturesAdapter = new PicturesAdapter(getContext(), pictures);

        playerPicturesRecycler.setAdapter(picturesAdapter);
        // LinearLayoutManager defaults to a vertical list.
        playerPicturesRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        picturesAdapter.notifyDataSetChanged();
    }
}
