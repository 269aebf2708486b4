/*
 * RecyclerView adapter that shows a team's matches, one row per TeamMatch in the list given at
 * construction. It inflates team_match_item and copies the date, team names, scores, title and
 * location into the row's text views.
 */
package com.belvolin.sg_liga_la_redonda.dynamicMenu.teamprofile.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvolin.sg_liga_la_redonda.R;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.teamprofile.model.TeamMatch;

import java.util.List;

public class TeamMatchesAdapter extends RecyclerView.Adapter<TeamMatchesAdapter.TeamMatchesViewHolder> {

  private List<TeamMatch> matchesList;

  /**
   * The list is held by reference and must not be null, since getItemCount reads its size.
   */
  public TeamMatchesAdapter(List<TeamMatch> matchesList) {
    this.matchesList = matchesList;
  }

  @Override public TeamMatchesAdapter.TeamMatchesViewHolder onCreateViewHolder(ViewGroup parent,
      int viewType) {
    View itemView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.team_match_item, parent, false);

    return new TeamMatchesViewHolder(itemView);
  }

  @Override public void onBindViewHolder(TeamMatchesAdapter.TeamMatchesViewHolder holder,
      int position) {

    // Rows are recycled, so every field is set on each bind; a view left unset would keep the
    // previous match's text.
    TeamMatch match = matchesList.get(position);

    holder.matchDate.setText(match.getmDate());
    holder.matchLocalName.setText(match.getHome());
    holder.matchVisitorName.setText(match.getAway());
    holder.matchLocalScore.setText(match.getScore1());
    holder.matchVisitorScore.setText(match.getScore2());
    holder.matchTitle.setText(match.getName());
    holder.location.setText(match.getLocation());
  }

  @Override public int getItemCount() {
    return matchesList.size();
  }

  /**
   * Caches the seven text views, found once per inflated row, so binding avoids repeated lookups.
   */
  public class TeamMatchesViewHolder extends RecyclerView.ViewHolder {
    TextView matchLocalScore;
    TextView matchVisitorScore;
    TextView matchDate;
    TextView matchTitle;
    TextView matchVisitorName;
    TextView matchLocalName;
    TextView location;

    public TeamMatchesViewHolder(View itemView) {
      super(itemView);
      matchTitle = itemView.findViewById(R.id.matchTitle);
      matchDate = itemView.findViewById(R.id.matchDate);
      matchLocalName = itemView.findViewById(R.id.matchLocalName);
      matchLocalScore = itemView.findViewById(R.id.matchLocalScore);
      matchVisitorName = itemView.findViewById(R.id.matchVisitorName);
      matchVisitorScore = itemView.findViewById(R.id.matchVisitorScore);
      location = itemView.findViewById(R.id.location);
    }
  }
}
