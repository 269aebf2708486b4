/*
 * Turns a list of Foto records into gallery rows, each with an optional group title, a zoomable
 * photo from the league site and a plain-text caption. Photos are taken to arrive with each
 * group's items next to one another: a row shows its group title only when it is the first item or
 * its title differs, ignoring case, from the item just before it. Row views are inflated once and
 * recycled through a holder kept as the tag, so every visible field is reset on each bind.
 */
package com.belvolin.sg_liga_la_redonda.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvolin.sg_liga_la_redonda.R;
import com.belvolin.sg_liga_la_redonda.models.Foto;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

public class GaleriaAdapter extends ArrayAdapter<Foto> {

	private LayoutInflater inflater;
	private int resource;
	private String image_path = "https://league-site.example/club";

    public GaleriaAdapter(Context context, List<Foto> objects) {
        super(context, 0, objects);
        inflater = LayoutInflater.from(context);
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        GaleriaViewHolder holder;
        if (view == null) {
            holder = new GaleriaViewHolder();
            view = inflater.inflate(R.layout.tabla_galeria,
                    null);

			holder.titulo_grupo = view.findViewById(R.id.tabla_titulo_grupo);
			holder.src_foto = view.findViewById(R.id.tabla_foto);
			holder.descripcion_foto = view.findViewById(R.id.tabla_descripcion_foto);
            view.setTag(holder);
		} else {
            holder = (GaleriaViewHolder) view.getTag();
        }

        final Foto foto = getItem(position);
        final Foto foto_prev;

        // Reset first because a recycled row may have had its title hidden for an earlier
        // position.
        holder.titulo_grupo.setVisibility(View.VISIBLE);

        // The first position has no predecessor, so its title is always shown.
        if(position > 0)
        {
            foto_prev = getItem(position - 1);
        } else {
            foto_prev = null;
            holder.titulo_grupo.setText(foto.getTitulo_grupo());
        }
        
        // Only the first photo of each group shows the group title
        if (foto_prev != null)
        {
        	// Titles are compared ignoring case, e.g. "Fecha 1" after "FECHA 1" hides the title; a
        	// null title on the current item makes this call throw.
        	if (foto.getTitulo_grupo().equalsIgnoreCase(foto_prev.getTitulo_grupo())){
        		holder.titulo_grupo.setVisibility(View.GONE);
        	} else {
        		holder.titulo_grupo.setText(foto.getTitulo_grupo());
        	}
        }

        // Resizes to screen width by 480 pixels and centerInside keeps the aspect ratio within
        // that box, e.g. on a 1080-pixel-wide screen a 2000x1000 photo scales by min(1080/2000,
        // 480/1000) = 0.48 to 960x480.
        Picasso.with(getContext()).load(image_path + "/images/phocagallery/" + foto.getPh_src()).placeholder(R.drawable.loading).resize(getContext().getResources().getDisplayMetrics().widthPixels, 480).centerInside().into(holder.src_foto);
        // Attaches pinch and double-tap zoom to the image view; a new attacher is made on every
        // bind.
        new PhotoViewAttacher(holder.src_foto);

		// A null caption is cleared explicitly so a recycled row does not keep the previous
		// photo's text.
		if(foto.getDescripcion_foto() != null)
			holder.descripcion_foto.setText(stripHtml(foto.getDescripcion_foto()));
		else
			holder.descripcion_foto.setText("");

		return view;
	}
	
	/**
	 * Drops tags and decodes entities, so "a &amp; <b>b</b>" becomes "a & b".
	 */
	public String stripHtml(String html) {
		return Html.fromHtml(html).toString();
	}

    /**
     * Crops a bitmap to the largest centred square, e.g. 800x600 gives size 600 at x 100, y 0.
     */
    public class CropSquareTransformation implements Transformation {
        @Override public Bitmap transform(Bitmap source) {
            int size = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;
            Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);
            // createBitmap can hand back the source itself when the crop covers it whole, so the
            // source is recycled only when a new bitmap was made.
            if (squaredBitmap != source) {
                source.recycle();
            }
            return squaredBitmap;
        }

        /**
         * Picasso adds this key to its cache key so transformed results are kept apart from
         * untransformed ones.
         */
        @Override public String key() { return "square()"; }
    }

    static class GaleriaViewHolder {
        TextView titulo_grupo;
		ImageView src_foto;
		TextView descripcion_foto;
        TextView fecha_uploaded;
    }

}
