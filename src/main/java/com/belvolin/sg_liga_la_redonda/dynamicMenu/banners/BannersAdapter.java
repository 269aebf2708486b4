/*
 * Shows banners in a RecyclerView, one image per item, loaded with Picasso from a fixed site
 * prefix plus each banner's image path. Tapping a shown image whose link is non-empty opens that
 * link through an ACTION_VIEW intent. The Context given to the constructor serves both Picasso and
 * starting the activity.
 */
package com.belvolin.sg_liga_la_redonda.dynamicMenu.banners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belvolin.sg_liga_la_redonda.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class BannersAdapter extends RecyclerView.Adapter<BannersAdapter.BannersViewHolder> {

    // List of banners to display
    private List<Banner> bannerList;
    private Context context;

    public BannersAdapter(List<Banner> bannerList, Context context) {
        this.bannerList = bannerList;
        this.context = context;
    }

    @Override
    public BannersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.banner_item, parent, false);

        return new BannersViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return bannerList.size();
    }

    @Override
    public void onBindViewHolder(BannersViewHolder viewHolder, int position) {
        final Banner banner = bannerList.get(position);

        // The image is loaded only when url_img is non-empty. url_img is a path relative to the
        // league site folder. A recycled view drops the image and link of the banner it showed.
        viewHolder.imageView.setOnClickListener(null);
        if (banner.getUrl_img() != null && !banner.getUrl_img().isEmpty()) {

            // Example: url_img "img/a.png" is appended directly after the prefix's trailing slash.
            String url_img = "https://league-site.example/league/" + banner.getUrl_img();

            // The loading drawable stays in the view until the remote image arrives.
            Picasso.with(context)
                    .load(url_img)
                    .placeholder(R.drawable.loading)
                    .into(viewHolder.imageView);

            // Without a link the image is not clickable, since the listener was cleared just
            // above.
            if (!banner.getUrl().isEmpty()) {
                // Click en la publicidades
                viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Intent para ir a la web
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // banner is final, so a tap opens the link of the banner bound at this
                        // position.
                        intent.setData(Uri.parse(banner.getUrl()));
                        context.startActivity(intent);
                    }
                });
            }
        } else {
            // Cancelling stops a load begun for the view's previous banner from filling it later.
            Picasso.with(context).cancelRequest(viewHolder.imageView);
            viewHolder.imageView.setImageDrawable(null);
        }
    }

    class BannersViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public BannersViewHolder(View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.banner_image);
        }

    }

}
