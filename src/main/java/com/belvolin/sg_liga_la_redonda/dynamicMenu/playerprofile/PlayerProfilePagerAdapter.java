/*
 * Supplies a ViewPager with the three player profile tabs. getCount and getPageTitle read the
 * TITLES array, and getItem maps the same positions to new fragments through a switch. The array
 * order and the switch cases must stay aligned, because the title at index i labels whatever
 * getItem returns for i.
 */
package com.belvolin.sg_liga_la_redonda.dynamicMenu.playerprofile;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belvolin.sg_liga_la_redonda.dynamicMenu.playerprofile.fragments.PlayerFragment;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.playerprofile.fragments.PlayerPicturesFragment;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.playerprofile.fragments.StatsFragment;
import com.belvolin.sg_liga_la_redonda.helpers.CommonContent;

/**
 * The player profile's tabs: player, statistics and gallery, in that order.
 */
public class PlayerProfilePagerAdapter extends FragmentPagerAdapter {

    /**
     * The length of this array fixes the tab count. Adding a tab therefore needs both a title here
     * and a case in getItem.
     */
    private static final String[] TITLES = {CommonContent.TAB_PLAYER, CommonContent.TAB_STATS,
            CommonContent.TAB_GALLERY};

    public PlayerProfilePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0 and 1 are explicit and every other position falls to the gallery. A fourth
        // title without a new case would show a second gallery.
        switch (position) {
            case 0:
                return PlayerFragment.newInstance();
            case 1:
                return StatsFragment.newInstance();
            default:
                return PlayerPicturesFragment.newInstance();
        }
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
