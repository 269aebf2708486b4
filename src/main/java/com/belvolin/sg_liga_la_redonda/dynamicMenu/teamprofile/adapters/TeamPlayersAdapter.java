/*
 * RecyclerView adapter for a team roster. For each Player it writes the event counts (goals, blue,
 * red and yellow cards, and the figura count) and the name with position into formatted string
 * resources, and loads the event icons and profile photo with Picasso. Icon URLs are the league
 * events folder plus a name that CommonContent.setImageName produces from a fixed key, so every
 * row requests the same icons. The profile photo comes from the player's own image path. Binding
 * reads both the Player and its Event object for the same position.
 */
package com.belvolin.sg_liga_la_redonda.dynamicMenu.teamprofile.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvolin.sg_liga_la_redonda.R;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.teamprofile.model.Event;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.teamprofile.model.Player;
import com.belvolin.sg_liga_la_redonda.helpers.CommonContent;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TeamPlayersAdapter extends RecyclerView.Adapter<TeamPlayersAdapter.PlayersViewHolder> {

  private List<Player> playersList;
  /**
   * Needed to resolve the format strings and to give Picasso a context.
   */
  private Context context;

  public TeamPlayersAdapter(List<Player> playersList, Context context) {
    this.playersList = playersList;
    this.context = context;
  }

  @Override public TeamPlayersAdapter.PlayersViewHolder onCreateViewHolder(ViewGroup parent,
      int viewType) {

    View itemView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.team_players_item, parent, false);

    return new PlayersViewHolder(itemView);
  }

  @Override public void onBindViewHolder(TeamPlayersAdapter.PlayersViewHolder holder, int position) {

    // getEvents must return non-null, since each count below is read from it without a check.
    Event events = playersList.get(position).getEvents();
    Player player = playersList.get(position);

    // Each count is turned into text with String.valueOf and passed as the format argument, so a
    // goal count of 3 fills the player_golas placeholder with 3.
    holder.playerGoals.setText(context.getString(R.string.player_golas, String.valueOf(events.getGoals())));
    holder.playerBlueCard.setText(context.getString(R.string.player_blue, String.valueOf(events.getBlueCards())));
    holder.playerRedCard.setText(context.getString(R.string.player_red, String.valueOf(events.getRedCards())));
    holder.playerYellowCard.setText(context.getString(R.string.player_yellow, String.valueOf(events.getYellowCards())));
    holder.playerStar.setText(context.getString(R.string.player_star, String.valueOf(events.getFigura())));
    // The resource receives the name as its first format argument and the position as its second.
    holder.playerName.setText(context.getString(R.string.player_position, player.getName(), player.getPosition()));

    // Fixed keys mean each row asks for the same five event icons: gol, azul, figura, roja and
    // amarilla.
    Picasso.with(context).load("https://league-portal.example/league/media/bearleague/events/" + CommonContent.setImageName("gol"))
        .into(holder.playerGoalsImg);

    Picasso.with(context).load("https://league-portal.example/league/media/bearleague/events/" + CommonContent.setImageName("azul"))
        .into(holder.playerBlueCardImg);

    Picasso.with(context).load("https://league-portal.example/league/media/bearleague/events/" + CommonContent.setImageName("figura"))
        .into(holder.playerStarImg);

    Picasso.with(context).load("https://league-portal.example/league/media/bearleague/events/" + CommonContent.setImageName("roja"))
            .into(holder.playerRedCardImg);

    Picasso.with(context).load("https://league-portal.example/league/media/bearleague/events/" + CommonContent.setImageName("amarilla"))
            .into(holder.playerYellowCardImg);

    Picasso.with(context).load("https://league-portal.example/league/media/bearleague/events/" + CommonContent.setImageName("figura"))
            .into(holder.playerStarImg);

    // The player's image path is appended to media/bearleague/, and the loading drawable shows
    // until the download finishes.
    Picasso.with(context).load("https://league-portal.example/league/media/bearleague/" + player.getProfileImage())
        .placeholder(R.drawable.loading).into(holder.profileImage);

  }

  @Override public int getItemCount() {
    return playersList.size();
  }

  /**
   * Holds one row's six text views and six image views, looked up once when the row is inflated.
   */
  public class PlayersViewHolder extends RecyclerView.ViewHolder {
    public TextView playerName;
    public TextView playerGoals;
    public TextView playerRedCard;
    public TextView playerYellowCard;
    public TextView playerBlueCard;
    public TextView playerStar;
    public ImageView profileImage;
    public ImageView playerGoalsImg;
    public ImageView playerBlueCardImg;
    public ImageView playerStarImg;
    public ImageView playerRedCardImg;
    public ImageView playerYellowCardImg;

    public PlayersViewHolder(View itemView) {
      super(itemView);
      playerName = itemView.findViewById(R.id.playerName);
      playerRedCard = itemView.findViewById(R.id.playerRedCard);
      playerYellowCard = itemView.findViewById(R.id.playerYellowCard);
      playerBlueCard = itemView.findViewById(R.id.playerBlueCard);
      playerGoals = itemView.findViewById(R.id.playerGoals);
      playerStar = itemView.findViewById(R.id.playerStar);
      profileImage = itemView.findViewById(R.id.profileImage);
      playerGoalsImg = itemView.findViewById(R.id.playerGoalsImg);
      playerBlueCardImg = itemView.findViewById(R.id.playerBlueCardImg);
      playerStarImg = itemView.findViewById(R.id.playerStarImg);
      playerRedCardImg = itemView.findViewById(R.id.playerRedCardImg);
      playerYellowCardImg = itemView.findViewById(R.id.playerYellowCardImg);
    }
  }
}
