/*
 * Binds news items to list rows: each row shows a date, the title, an optional image taken from
 * the first img tag in the HTML body, and the body as plain text. getView reuses a recycled row
 * through the holder kept in its tag, or inflates a new one, then fills every field from the item
 * at that position. Images load in the background with Picasso, from the site base URL joined to
 * the img source with a slash.
 */
package com.belvolin.sg_liga_la_redonda.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvolin.sg_liga_la_redonda.R;
import com.belvolin.sg_liga_la_redonda.models.Noticia;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class NoticiasAdapter extends ArrayAdapter<Noticia> {

    private int resource;
    private LayoutInflater inflater;
    private String base_domain = "https://league-portal.example/site";
    /**
     * Output format for parsed dates: a weekday name in the Spanish (Argentina) locale followed by
     * dd/MM/yyyy. getView upper-cases only the first letter of the result.
     */
    private SimpleDateFormat df = new SimpleDateFormat("EEEE dd/MM/yyyy", new Locale("es", "ar"));
    /**
     * Parses the item's date string in yyyy-MM-dd form; one that does not parse is shown as it came.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    // Captures the src attribute of an img tag
    String imgRegex = "<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>";
    /**
     * Group 1 is the src value without its quotes, and either single or double quotes match.
     */
    Pattern imagePattern = Pattern.compile(imgRegex);

    public NoticiasAdapter(Context context, List<Noticia> objects){
        super(context, 0, objects);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NoticiaViewHolder holder;
        View v = convertView;
        View noticia;
        Date date = null;

        // With no recycled row, inflate one and cache its child views in a holder stored as the
        // tag, so later binds skip findViewById.
        if(v == null){
            holder = new NoticiaViewHolder();
            noticia = inflater.inflate(R.layout.tabla_noticias, null);
            holder.fecha_noticia = noticia.findViewById(R.id.tabla_fecha_noticia);
            holder.titulo_noticia = noticia.findViewById(R.id.tabla_titulo_noticia);
            holder.src_foto = noticia.findViewById(R.id.tabla_src_ph_noticia);
            holder.descripcion_noticia = noticia.findViewById(R.id.tabla_descripcion_noticia);

            noticia.setTag(holder);
        }
        else{
            holder = (NoticiaViewHolder) v.getTag();
            noticia = v;
        }

        final Noticia item = getItem(position);

        // A date that fails to parse leaves date null, so the raw string is shown instead.
        try {
            date = format.parse(item.getFecha_noticia());
        }
        catch (ParseException e){
            e.printStackTrace();
        }
        // The first character is upper-cased so the weekday name starts with a capital; the rest
        // of the formatted text is kept as it is.
        holder.fecha_noticia.setText(date == null ? item.getFecha_noticia()
                : df.format(date).substring(0, 1).toUpperCase() + df.format(date).substring(1));

        holder.titulo_noticia.setText(item.getTitulo());

        // Set to visible first because a recycled row may still be GONE from an earlier item
        // without an image.
        holder.src_foto.setVisibility(View.VISIBLE);
        // Only bodies that contain the literal text "<img src=" with a quoted source get an image.
        // For every other body the image view is hidden.
        if(item.getTexto().contains("<img src=")){
            Matcher matcher = imagePattern.matcher(item.getTexto());
            if(matcher.find()){
                String imgURL = matcher.group(1);
                System.out.println("URL IMG: "+ base_domain + "/" + imgURL);
                // The image is resized to the full screen width and 480 px high, and centerInside
                // keeps the whole picture inside that box without cropping.
                Picasso.with(getContext())
                        .load(base_domain + "/" + imgURL)
                        .resize(getContext().getResources().getDisplayMetrics().widthPixels, 480)
                        .centerInside()
                        .into(holder.src_foto);
            }
            else{
                holder.src_foto.setVisibility(View.GONE);
            }
        }
        else{
            holder.src_foto.setVisibility(View.GONE);
        }

        // Jsoup drops all markup, img tags included, so the description shows only the body's
        // text.
        Document doc = Jsoup.parse(item.getTexto());
        holder.descripcion_noticia.setText(doc.text());

        return noticia;
    }

    static class NoticiaViewHolder{
        TextView fecha_noticia;
        TextView titulo_noticia;
        TextView descripcion_noticia;
        ImageView src_foto;
    }

    /**
     * Converts HTML to plain text with Android's Html parser; getView does the same job with
     * Jsoup.
     */
    public String stripHtml(String html) {
        return Html.fromHtml(html).toString();
    }
}
