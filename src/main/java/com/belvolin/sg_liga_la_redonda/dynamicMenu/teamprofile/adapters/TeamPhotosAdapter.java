/*
 * Grid adapter for a team's photo gallery. Each TeamPhotos entry's file name is appended to the
 * league media base URL and loaded with Picasso into a thumbnail, and a tap opens
 * LargeImageActivity with that same full URL.
 */
package com.belvolin.sg_liga_la_redonda.dynamicMenu.teamprofile.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belvolin.sg_liga_la_redonda.R;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.teamprofile.LargeImageActivity;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.teamprofile.model.TeamPhotos;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TeamPhotosAdapter extends RecyclerView.Adapter<TeamPhotosAdapter.TeamPhotosViewHolder> {

  private List<TeamPhotos> photos;
  /**
   * Used both for Picasso and to start the viewer activity from a click.
   */
  private Context context;

  public TeamPhotosAdapter(List<TeamPhotos> photos, Context context) {
    this.photos = photos;
    this.context = context;
  }

  @Override public TeamPhotosAdapter.TeamPhotosViewHolder onCreateViewHolder(ViewGroup parent,
      int viewType) {

    View itemView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.team_photos_item, parent, false);

    return new TeamPhotosAdapter.TeamPhotosViewHolder(itemView);
  }

  @Override public void onBindViewHolder(TeamPhotosAdapter.TeamPhotosViewHolder holder,
      final int position) {

    // NO_CACHE makes Picasso skip its disk cache and fetch over the network, and the loading
    // drawable stays until the image arrives. For a file name a.jpg the URL ends in
    // media/bearleague/a.jpg.
    Picasso.with(context).load("https://league-portal.example/league/media/bearleague/" + photos.get(position).getFileName())
        .networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.loading).into(holder.photo);

    holder.photo.setOnClickListener(new View.OnClickListener() {
      // The captured position picks the photo, so the viewer receives the URL of the tapped item.
      @Override public void onClick(View v) {
        Intent intent = new Intent(context, LargeImageActivity.class);
        intent.putExtra(LargeImageActivity.imgUrlExtra, "https://league-portal.example/league/media/bearleague/" + photos.get(position).getFileName());
        context.startActivity(intent);
      }
    });
  }

  @Override public int getItemCount() {
    return photos.size();
  }

  public class TeamPhotosViewHolder extends RecyclerView.ViewHolder {
    public ImageView photo;

    public TeamPhotosViewHolder(View itemView) {
      super(itemView);
      photo = itemView.findViewById(R.id.photo);
    }
  }
}
