/*
 * Supplies the five pages of a tabbed pager, each position from 0 to 4 mapped to one fragment type
 * and one tab label. The constructor joins the base URL and the query params once. When the pager
 * asks for a page, getItem creates the fragment and hands it that joined URL plus a page-specific
 * mobileRequest value. getPageTitle uses the same position order, so a tab's label matches the
 * fragment built for that position. getCount fixes the range at five.
 */
package com.belvolin.sg_liga_la_redonda.dynamicMenu;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belvolin.sg_liga_la_redonda.fragments.ExpulsadosFragment;
import com.belvolin.sg_liga_la_redonda.fragments.FixtureFragment;
import com.belvolin.sg_liga_la_redonda.fragments.GoleadoresFragment;
import com.belvolin.sg_liga_la_redonda.fragments.PosicionesFragment;
import com.belvolin.sg_liga_la_redonda.fragments.VallasMenosVencidaFragment;

/**
 * A [FragmentPagerAdapter] that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
public class SectionsPagerAdapter extends FragmentPagerAdapter {

    private Context mContext;
    /**
     * Built once in the constructor and shared by every page URL. Example: baseUrl "x?a=1" and
     * params "b=2" give "x?a=1&b=2".
     */
    private String baseUrlWithParams = "";

    public SectionsPagerAdapter(FragmentManager fm, String baseUrl, String params) {
        super(fm);
        baseUrlWithParams = baseUrl + "&" + params;
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment = null;
        switch (i) {
            case 0:
                FixtureFragment fixture_frament = new FixtureFragment();
                fixture_frament.setFixtureUrl(baseUrlWithParams + "&mobileRequest=requestFixture");
                fragment = fixture_frament;
                break;
            case 1:
                PosicionesFragment posiciones_frament = new PosicionesFragment();
                posiciones_frament.setPosicionesUrl(baseUrlWithParams + "&mobileRequest=requestPosiciones");
                fragment = posiciones_frament;
                break;
            case 2:
                GoleadoresFragment goleadores_fragment = new GoleadoresFragment();
                goleadores_fragment.setGoleadoresUrl(baseUrlWithParams + "&mobileRequest=requestGoleadores");
                fragment = goleadores_fragment;
                break;
            case 3:
                VallasMenosVencidaFragment valla_menos_vencida_frament = new VallasMenosVencidaFragment();
                valla_menos_vencida_frament.setVallaMenosVencidaUrl(baseUrlWithParams + "&mobileRequest=requestVMV");
                fragment = valla_menos_vencida_frament;
                break;
            case 4:
                ExpulsadosFragment expulsados_fragment = new ExpulsadosFragment();
                expulsados_fragment.setExpulsadosUrl(baseUrlWithParams + "&mobileRequest=requestExpulsados");
                fragment = expulsados_fragment;
                break;
            // Positions outside 0 to 4 yield null; getCount keeps the pager inside that range.
            default:
                fragment = null;
                break;

        }
        return fragment;
    }


    /**
     * Must equal the number of cases handled in getItem and getPageTitle.
     */
    @Override
    public int getCount() {
        // Show 5 total pages.
        return 5;
    }

    /**
     * The cases follow the same order as getItem, so position 3 labels the fragment built in
     * getItem's case 3.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        String tab_title = null;
        switch (position) {
            case 0:
                tab_title = "FIXTURE";
                break;
            case 1:
                tab_title = "POSICIONES";
                break;
            case 2:
                tab_title = "GOLEADORES";
                break;
            case 3:
                tab_title = "- VENCIDA";
                break;
            case 4:
                tab_title = "SANCIONADOS";
                break;
            default:
                tab_title = null;
                break;

        }
        return tab_title;
    }
}
