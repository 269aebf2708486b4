/*
 * Binds a list of gallery entries to image rows in a RecyclerView. Each row loads its picture by
 * appending the entry's filename to the league media path, and shows a loading drawable until
 * Picasso finishes. A tap on the image opens LargeImageActivity with the same full URL.
 */
package com.belvolin.sg_liga_la_redonda.dynamicMenu.playerprofile.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belvolin.sg_liga_la_redonda.R;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.playerprofile.model.Gallery;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.teamprofile.LargeImageActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PicturesAdapter extends RecyclerView.Adapter<PicturesAdapter.PicturesViewHolder> {

    private List<Gallery> pictures;
    private Context context;

    /**
     * The list must be non-null, since getItemCount calls size on it. The context is used both for
     * Picasso and to start the large-image activity.
     */
    public PicturesAdapter(Context context, List<Gallery> pictures){
        this.pictures = pictures;
        this.context = context;
    }

    @Override
    public PicturesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent so the row takes its layout params, but not attached
        // (false), because RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.player_pictures_item, parent, false);

        return new PicturesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PicturesViewHolder holder, final int position) {
        // Loading into the holder's ImageView means a recycled row's earlier request for that view
        // is replaced by this one.
        Picasso.with(context)
                .load("https://sports-portal.example/league/media/bearleague/"
                        + pictures.get(position).getFilename())
                .placeholder(R.drawable.loading)
                .into(holder.photo);

        // The listener is set again on every bind, so a recycled row opens the picture for the
        // position it shows now, not the one it showed before.
        holder.photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LargeImageActivity.class);
                // Builds the same URL as the one loaded above and passes it under
                // LargeImageActivity's extra key.
                intent.putExtra(LargeImageActivity.imgUrlExtra, "https://sports-portal.example/league/media/bearleague/"
                        + pictures.get(position).getFilename());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return pictures.size();
    }


    /**
     * Keeps the row's ImageView so each bind avoids a fresh findViewById.
     */
    public class PicturesViewHolder extends RecyclerView.ViewHolder {
        public ImageView photo;

        public PicturesViewHolder(View view) {
            super(view);
            photo =  view.findViewById(R.id.photo);
        }
    }
}
