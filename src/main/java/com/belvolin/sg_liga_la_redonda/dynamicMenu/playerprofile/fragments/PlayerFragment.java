/*
 * Shows the personal tab of a player profile: first name, last name, nickname, an HTML "about"
 * text and the default picture. All of it is read from the PlayerView held by
 * PlayerProfilePagerActivity. The views are looked up in onCreateView but filled in onResume, so
 * each return to the tab rebinds from the activity's current data. The picture is found by
 * matching the profile's default-image id against the gallery entries, and tapping it opens the
 * same image full size.
 */
package com.belvolin.sg_liga_la_redonda.dynamicMenu.playerprofile.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvolin.sg_liga_la_redonda.R;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.playerprofile.PlayerProfilePagerActivity;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.playerprofile.model.Gallery;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.playerprofile.model.PlayerView;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.teamprofile.LargeImageActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PlayerFragment extends Fragment {

    private TextView errorText;
    private TextView nameValue;
    private TextView lastNameValue;
    private TextView nickNameValue;
    private ImageView playerPicture;
    private WebView playerDescription;
    private ConstraintLayout dataContainer;
    private ProgressBar progressBar;

    /**
     * The arguments bundle stays empty, because every value comes from the host activity.
     */
    public static PlayerFragment newInstance() {

        Bundle args = new Bundle();

        PlayerFragment fragment = new PlayerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The view references are kept in fields so populateView can refill them on each resume.
        View v = inflater.inflate(R.layout.player_fragment_layout, null);
        nameValue = v.findViewById(R.id.nameValue);
        lastNameValue = v.findViewById(R.id.lastNameValue);
        nickNameValue = v.findViewById(R.id.nickNameValue);
        playerPicture = v.findViewById(R.id.playerPicture);
        errorText = v.findViewById(R.id.errorText);
        playerDescription = v.findViewById(R.id.playerDescription);
        dataContainer = v.findViewById(R.id.dataContainer);
        progressBar = v.findViewById(R.id.progressBar);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        populateView();
    }

    /**
     * A null PlayerView, or one without a profile, shows errorText and hides both the data and the progress bar. Otherwise
     * the data replaces the progress bar.
     */
    public void populateView() {
        // The cast requires the fragment to be hosted by PlayerProfilePagerActivity; any other
        // host throws ClassCastException. The PlayerView is final so the click listener below can
        // capture it.
        final PlayerView playerView = ((PlayerProfilePagerActivity) getActivity()).getPlayerView();
        if (playerView != null && playerView.getProfileView() != null) {
            dataContainer.setVisibility(View.VISIBLE);
            errorText.setVisibility(View.GONE);
            // Only the profile is null-checked, so getDatos must also return non-null here.
            nameValue.setText(playerView.getProfileView().getDatos().getFirstName());
            lastNameValue.setText(playerView.getProfileView().getDatos().getLastName());
            nickNameValue.setText(playerView.getProfileView().getDatos().getNick());
            // The about text is treated as HTML and rendered as UTF-8 in the WebView, as it is:
            // loadData would read '%' and '#' in it as URL escapes.
            playerDescription.loadDataWithBaseURL(null, playerView.getProfileView().getDatos().getAbout(),
                    "text/html", "UTF-8", null);

            // The filename is resolved by scanning the gallery. A loading drawable shows until
            // Picasso finishes.
            Picasso.with(getContext())
                    .load("https://sports-portal.example/league/media/bearleague/"
                            + getDefaultPictureFilename(playerView)).placeholder(R.drawable.loading)
                    .into(playerPicture);

            // The tap handler resolves the filename again from the captured PlayerView and opens
            // it under LargeImageActivity's extra key.
            playerPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), LargeImageActivity.class);
                    intent.putExtra(LargeImageActivity.imgUrlExtra,
                            "https://sports-portal.example/league/media/bearleague/"
                                    + getDefaultPictureFilename(playerView));
                    getContext().startActivity(intent);
                }
            });
            dataContainer.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        } else {
            // The error state hides the progress bar as well, so the screen shows only the error
            // text.
            errorText.setVisibility(View.VISIBLE);
            dataContainer.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }

    }

    // Filename of the gallery image marked as the player's default picture, or "" if none matches
    private String getDefaultPictureFilename(PlayerView playerView) {
        // Scans in list order and returns the first match. With gallery ids "5" and "7" and a
        // default image of "7", the second entry's filename is returned. The gallery list and
        // every entry's id must be non-null.
        List<Gallery> gallery = playerView.getProfileView().getGallery();
        for (int i = 0; i < gallery.size(); i++) {
            if (gallery.get(i).getId().equals(playerView.getProfileView().getDatos().getDefImg())) {
                return gallery.get(i).getFilename();
            }
        }
        return "";
    }

}
