package com.belvolin.sg_liga_la_redonda.dynamicMenu.banners;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the sponsors' answer. The list stays null when "banners" is absent.
 */
public class Sponsor {
    @SerializedName("banners")
    private List<Banner> bannerList;

    public List<Banner> getBannerList() {
        return bannerList;
    }
}
