package com.belvolin.sg_liga_la_redonda.dynamicMenu.banners;

import com.google.gson.annotations.SerializedName;

/**
 * One sponsor's banner: url_img is the picture's path on the league site, url the link it opens
 * (empty when the banner links nowhere).
 */
public class Banner {
    @SerializedName("url")
    private String url;

    @SerializedName("url_img")
    private String url_img;

    public String getUrl() {
        return url;
    }

    public String getUrl_img() {
        return url_img;
    }
}
