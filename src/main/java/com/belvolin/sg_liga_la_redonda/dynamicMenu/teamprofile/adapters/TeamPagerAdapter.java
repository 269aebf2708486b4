/*
 * Supplies a ViewPager with the four team profile tabs. getCount and getPageTitle index TITLES,
 * and getItem builds a fresh fragment for the same position through a switch. Titles and cases
 * must stay in the same order, or a tab would be labelled with another tab's name.
 */
package com.belvolin.sg_liga_la_redonda.dynamicMenu.teamprofile.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belvolin.sg_liga_la_redonda.dynamicMenu.teamprofile.fragments.MatchesFragment;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.teamprofile.fragments.PhotosFragment;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.teamprofile.fragments.PlayersFragment;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.teamprofile.fragments.TeamFragment;
import com.belvolin.sg_liga_la_redonda.helpers.CommonContent;

/**
 * The team profile's tabs: team, players, matches and gallery, in that order.
 */
public class TeamPagerAdapter extends FragmentPagerAdapter {

    /**
     * The array length, four, is the tab count. A new tab needs both an entry here and a case in
     * getItem.
     */
    private static final String[] TITLES = {CommonContent.TAB_TEAM, CommonContent.TAB_PLAYERS,
            CommonContent.TAB_MATCHES, CommonContent.TAB_GALLERY};

    public TeamPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0 to 2 have their own case. Every other position, which here is only 3,
        // becomes the gallery, so an extra title without a case would repeat the gallery.
        switch (position) {
            case 0:
                return TeamFragment.newInstance();
            case 1:
                return PlayersFragment.newInstance();
            case 2:
                return MatchesFragment.newInstance();
            default:
                return PhotosFragment.newInstance();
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
