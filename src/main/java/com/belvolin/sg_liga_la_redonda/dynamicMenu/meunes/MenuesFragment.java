package com.belvolin.sg_liga_la_redonda.dynamicMenu.meunes;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belvolin.sg_liga_la_redonda.BaseApplication;
import com.belvolin.sg_liga_la_redonda.R;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.MainActivity;
import com.belvolin.sg_liga_la_redonda.dynamicMenu.PagerActivity;
import com.belvolin.sg_liga_la_redonda.helpers.CommonContent;
import com.belvolin.sg_liga_la_redonda.managers.GsonRequest;
import com.belvolin.sg_liga_la_redonda.managers.VolleyManager;
import com.belvolin.sg_liga_la_redonda.models.Menues;
import com.belvolin.sg_liga_la_redonda.models.dynamicModels.AppMenu;

import java.util.HashMap;
import java.util.List;

/**
 * Drill-down menu over a tree fetched once. The navigation state is static, so it is shared by all
 * instances and outlives the view. level is the depth shown, and arrayIndex is the next slot in
 * firstParentSelected. firstParentSelected[i] is the index tapped at depth i.
 */
public class MenuesFragment extends Fragment implements MenuesAdapter.IOnclickListener, MainActivity.IOnBackPressedCallback {

    private static int level;
    private static int arrayIndex;
    /**
     * Holds 10 slots, so at most 10 levels can be descended; a tap at a deeper level overflows the
     * array.
     */
    private static int firstParentSelected[];
    private static String gr_id = "";
    private static String sid = "";
    private String url_backgrounds = "https://league-site.example/league";

    private RecyclerView menuList;
    private RelativeLayout errorLayout;
    private RelativeLayout rvReload;
    private RelativeLayout rvProgress;

    private MenuesAdapter menuAdapter;

    private final String PATH = "/index.php";
    private final String AND = "&";
    private final String EQUAL = "=";
    private final String QUESTION_MARK = "?";
    private int position = 0;
    private String menues_url = "https://league-site.example/league" + PATH;

    private List<AppMenu> mAppMenus;
    private VolleyManager volleyManager;
    private HashMap<String, String> params;

    public MenuesFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.menues_activity, null);

        // When set, MOBILE_APP_SID becomes a path segment in both URLs: base/SID/index.php and
        // base/SID/.
        final String MOBILE_APP_SID = "";
        if (!MOBILE_APP_SID.equals("")) {
            this.menues_url = "https://league-site.example/league" + "/" + MOBILE_APP_SID + PATH;
            this.url_backgrounds = "https://league-site.example/league" + "/" + MOBILE_APP_SID + "/";
        }

        menuList = view.findViewById(R.id.menu_list);
        errorLayout = view.findViewById(R.id.error_layout);
        rvReload = view.findViewById(R.id.rv_reload);
        rvProgress = view.findViewById(R.id.rv_progress);
        // Reset on every view creation. level -1 marks that no menu has been loaded yet.
        firstParentSelected = new int[10];
        level = -1;
        arrayIndex = 0;

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        volleyManager = VolleyManager.getInstance(getActivity());
        params = new HashMap<>();

        rvProgress.setVisibility(View.VISIBLE);

        /**
         * Si el level es mayor o igual a 0 mostrar el layout de nuevo para no tener que
         * relanzar el request
         * level = 0? se supone lista home
         * Sin menú recibido (request fallido o en curso) se relanza el request.
         */
        if (level >= 0 && mAppMenus != null && !BaseApplication.appClosed) {

            // Rebuilds the shown list from the cached mAppMenus without a request. It follows
            // firstParentSelected from the root, descending into children until the depth equals
            // level; the slot at that depth may hold a tap from another list, so it is not read.
            rvProgress.setVisibility(View.GONE);
            List<AppMenu> list = mAppMenus;
            int i = 0;

            for (i = 0; i <= level; i++) {
                if (i == level) {
                    processResponse(list);
                    // Setting i past the end ends the loop once the list is shown.
                    i = firstParentSelected.length;
                } else
                    list = list.get(firstParentSelected[i]).getChilds();
            }

        } else {
            // Cleared so later resumes reuse the cached tree instead of refetching.
            BaseApplication.appClosed = false;
            sendVolleyRequest();
        }
    }

    private void buildUrl() {
        // A request sent again (reload, or a refetch after a trimmed memory) starts from the bare URL.
        menues_url = menues_url.split("\\" + QUESTION_MARK)[0];
        position = 0;

        //Query parameters appended to the URL
        params.put("option", "com_joomsport");
        params.put("view", "ltable");
        params.put("mobileRequest", "requestMenu");
        params.put("sid", CommonContent.MOBILE_APP_SID);

        // HashMap iteration order is not fixed, so parameter order in the URL can vary. Only the
        // first appended parameter gets '?' and the rest get '&'.
        for (String key : params.keySet()) {
            if (position != 0) {
                menues_url += AND + key + EQUAL + params.get(key);
            } else {
                menues_url += QUESTION_MARK + key + EQUAL + params.get(key);
            }
            position++;
        }
    }

    private GsonRequest<Menues> buildRequest() {
        buildUrl();

        //Build the request for the URL; the response is parsed by Gson into Menues
        GsonRequest<Menues> gsonObjRequest = new GsonRequest<>(this.menues_url, Menues.class,
                null, new Response.Listener<Menues>() {

            @Override
            public void onResponse(Menues response) {
                // level is 0 here because sendVolleyRequest sets it before building. The root
                // children are kept for the onResume and navigateBack walks.
                mAppMenus = response.getChilds(level);
                setupMenu(response.getChilds(level));
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                showErrorLayout();
            }
        });
        // sendVolleyRequest sets this to true after building, and the later call wins.
        gsonObjRequest.setShouldCache(false);
        return gsonObjRequest;
    }

    /**
     * A non-empty list is shown and true is returned so the caller descends a level. A null or
     * empty list marks a leaf: sid is published and false is returned.
     */
    public boolean processResponse(final List<AppMenu> menusData) {

        if (menusData != null && menusData.size() > 0) {
            if (menusData.size() > 0) {
                setupMenu(menusData);
            } else {
                return false;
            }
        } else {

            // Written even when the activity is not started. PagerActivity opens only when both
            // sid and gr_id are non-empty.
            CommonContent.MOBILE_APP_SID = sid;
            if (sid != null && !sid.equals("") && gr_id != null && !gr_id.equals("")) {
                Intent intent = new Intent(getActivity(), PagerActivity.class);
                intent.putExtra("sid", sid);
                intent.putExtra("gr_id", gr_id);
                getActivity().startActivity(intent);
            }
            return false;
        }

        return true;
    }

    private void sendVolleyRequest() {

        // Must be set before buildRequest, since onResponse reads level to pick the root children.
        // The fetched menu is shown from its top, so the path taken before starts again too.
        level = 0;
        arrayIndex = 0;
        GsonRequest<Menues> gsonRequest = buildRequest();
        //Cache the response
        gsonRequest.setShouldCache(true);
        volleyManager.addToRequestQueue(gsonRequest);
    }

    private void showErrorLayout() {
        errorLayout.setVisibility(View.VISIBLE);
        menuList.setVisibility(View.GONE);
        rvProgress.setVisibility(View.GONE);
        rvReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorLayout.setVisibility(View.GONE);
                menuList.setVisibility(View.GONE);
                rvProgress.setVisibility(View.VISIBLE);
                sendVolleyRequest();
            }
        });
    }

    /**
     * Builds a fresh adapter on each call, then shows the list and hides the progress and error
     * layouts.
     */
    private void setupMenu(List<AppMenu> menuData) {

        MenuesAdapter menuAdapter = new MenuesAdapter(menuData, this, getActivity());
        menuList.setLayoutManager(new LinearLayoutManager(getActivity()));
        menuList.setAdapter(menuAdapter);
        menuAdapter.notifyDataSetChanged();
        menuList.setVisibility(View.VISIBLE);
        rvProgress.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(AppMenu menuData, int index) {
        // The tapped index is recorded before processResponse so the path is complete. level and
        // arrayIndex advance only when children exist, so a leaf tap leaves the slot to be
        // overwritten.
        firstParentSelected[arrayIndex] = index;
        sid = menuData.getSid();
        gr_id = menuData.getGrId();

        if (processResponse(menuData.getChilds())) {
            level++;
            arrayIndex++;
        }
    }

    @Override
    public void navigateBack(String levelBack) {
        // Walks from the root as onResume does, after stepping arrayIndex back one slot.
        List<AppMenu> list = this.mAppMenus;
        int i = 0;
        arrayIndex--;
        for (i = 0; i < firstParentSelected.length; i++) {
            if (list.get(firstParentSelected[i]).getLevel().equals(levelBack)) {
                processResponse(list);
                i = firstParentSelected.length;
            } else {
                list = list.get(firstParentSelected[i]).getChilds();
            }
        }
    }

    @Override
    public boolean fragmentOnBackPressed() {
        if (arrayIndex != 0) {
            // The pre-decrement lowers level and passes it, the parent's level. Example: level 2
            // calls navigateBack("1") and leaves level at 1. Returning true consumes Back; at the
            // root, false lets the activity handle it.
            navigateBack(String.valueOf(--level));
            return true;
        }

        return false;
    }

}
