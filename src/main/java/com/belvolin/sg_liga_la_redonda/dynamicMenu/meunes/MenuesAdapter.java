/*
 * Binds AppMenu items into rows, each showing the item's title and an image named after the item's
 * path. Row taps are forwarded to an IOnclickListener with the item and its position. The
 * interface also declares navigateBack, which the listener implements and this adapter does not
 * call.
 */
package com.belvolin.sg_liga_la_redonda.dynamicMenu.meunes;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvolin.sg_liga_la_redonda.R;
import com.belvolin.sg_liga_la_redonda.models.dynamicModels.AppMenu;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MenuesAdapter extends RecyclerView.Adapter<MenuesAdapter.MenuViewHolder> {

    private IOnclickListener mOnclickListener;
    private List<AppMenu> mAppMenuList;
    private Context mContext;

    public class MenuViewHolder extends RecyclerView.ViewHolder {

        public final View mView;
        public final TextView mTitle;
        public final ImageView imgPredioEncuentro;

        public MenuViewHolder(View view) {
            super(view);
            mView = view;
            imgPredioEncuentro = view.findViewById(R.id.img_predio_encuentro);
            mTitle = view.findViewById(R.id.content);
        }
    }

    public MenuesAdapter(List<AppMenu> items, IOnclickListener onclickListener, Context context) {
        mAppMenuList = items;
        this.mOnclickListener = onclickListener;
        this.mContext = context;
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mainwindow_list_content, parent, false);
        return new MenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MenuViewHolder holder, final int position) {
        holder.mTitle.setText(mAppMenuList.get(position).getTitle());
        String encuentro = mAppMenuList.get(position).getPath();
        // Example: path "a/b/c" splits into ["a","b","c"], and "c" names the image; a path with no
        // "/" uses the whole path.
        String[] sp = encuentro.split("/");

        // Imagen del predio, nombrada como el último segmento del path del menú
        String URL_BASE = "https://league-site.example/league";
        String IMG_URL_PATH = "";
        // With IMG_URL_PATH empty this takes URL_BASE alone, giving URL_BASE +
        // "/images/predios/c.png"; a non-empty value would sit between the base and "/images".
        String url = ((!IMG_URL_PATH.equals("")) ? URL_BASE + "/" + IMG_URL_PATH : URL_BASE) + "/images/predios/" + sp[sp.length - 1] + ".png";
        Picasso.with(mContext).load(url).placeholder(R.drawable.soccer_ball_item).into(holder.imgPredioEncuentro);
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the index captured when the row was bound; the listener receives the
                // item and that index.
                mOnclickListener.onClick(mAppMenuList.get(position), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mAppMenuList.size();
    }

    /**
     * onClick receives the tapped item and its list index; navigateBack receives a level as a
     * string for moving up the menu.
     */
    public interface IOnclickListener {
        void onClick(AppMenu menuData, int index);

        void navigateBack(String levelBack);
    }
}
