/*
 * Shows a team's profile: name, city, emblem image and an HTML description, inside a container
 * that gives way to a no-results label when the data can't be read. onCreateView inflates the
 * layout and keeps each widget. onResume reads the Team from the TeamPagerActivity host on every
 * resume and fills the widgets. It also sets a click on the emblem that opens LargeImageActivity
 * with the full image URL. The emblem path is kept in a field so that the click builds the same
 * URL Picasso loaded.
 */
package com.belvolin.sg_liga_la_redonda.dynamicMenu.teamprofile.fragments;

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
import android.widget.TextView;

import com.belvolin.sg_liga_la_redonda.R;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.teamprofile.LargeImageActivity;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.teamprofile.TeamPagerActivity;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.teamprofile.model.Team;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.teamprofile.model.TeamView;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

public class TeamFragment extends Fragment{

    public static TeamFragment newInstance() {
        Bundle args = new Bundle();
        TeamFragment fragment = new TeamFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private View view;

    public static final String TAG = "TeamFragment";

    private ImageView teamProfilePhoto;
    private TextView cityValue, nameValue, noResults;
    private WebView descriptionValue;

    /**
     * Emblem path from the latest resume; the click listener reads it at click time, so it matches
     * the team shown most recently.
     */
    private String photoPath;

    private ConstraintLayout dataContainer;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,  @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.team_fragment_layout, null);
        teamProfilePhoto = view.findViewById(R.id.teamProfilePhoto);
        cityValue = view.findViewById(R.id.cityValue);
        nameValue = view.findViewById(R.id.nameValue);
        noResults = view.findViewById(R.id.noResults);
        dataContainer = view.findViewById(R.id.dataContainer);
        descriptionValue = view.findViewById(R.id.descriptionValue);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any exception here, including a null TeamView, child or Team, or a host that is not a
        // TeamPagerActivity, switches to the no-results state in the catch.
        try {
            TeamPagerActivity activity = (TeamPagerActivity) getActivity();
            TeamView teamView = activity.getTeamView();

            TeamView.TeamViewChild teamViewChild = teamView.getTeamViewChild();
            Team team = teamViewChild.getTeam();

            photoPath = team.gettEmblem();

            nameValue.setText(team.gettName());
            cityValue.setText(team.gettCity());

            // Picasso loads asynchronously and shows the loading drawable until the image arrives.
            // NO_CACHE skips the disk cache lookup, so each resume fetches the emblem from the
            // network again.
            Picasso.with(getContext())
                    .load("https://league-site.example/league/media/bearleague/" + photoPath)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .placeholder(R.drawable.loading)
                    .into(teamProfilePhoto);

            // A new listener replaces the previous one on every resume.
            teamProfilePhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent largeImageActivity = new Intent(getContext(), LargeImageActivity.class);
                    String URL = "https://league-site.example/league/media/bearleague/" + photoPath;
                    // The full URL goes to LargeImageActivity under its imgUrlExtra key.
                    largeImageActivity.putExtra(LargeImageActivity.imgUrlExtra, URL);
                    getContext().startActivity(largeImageActivity);
                }
            });

            // The description is rendered as HTML, as it is: loadData would read '%' and '#' in it
            // as URL escapes. The UTF-8 encoding makes accented characters decode correctly.
            descriptionValue.loadDataWithBaseURL(null, team.gettDescr(), "text/html", "UTF-8", null);

            // Both visibilities are set on each pass, so a resume that succeeds after an earlier
            // failure brings the data back and hides the label.
            dataContainer.setVisibility(View.VISIBLE);
            noResults.setVisibility(View.GONE);
        }catch (Exception e){
            // The reverse of the success path. Widgets filled before the exception keep their text
            // but are hidden along with the container.
            noResults.setVisibility(View.VISIBLE);
            dataContainer.setVisibility(View.GONE);
        }

    }
}
