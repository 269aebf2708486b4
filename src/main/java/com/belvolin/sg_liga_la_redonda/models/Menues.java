/*
 * Holds the menu tree under "menues" and walks down it by depth.
 */
package com.belvolin.sg_liga_la_redonda.models;

import com.google.gson.annotations.SerializedName;
import com.belvolin.sg_liga_la_redonda.models.dynamicModels.AppMenu;

import java.util.List;

public class Menues {
    @SerializedName("menues")
    private List<AppMenu> appMenus;

    /**
     * For `height` 0 it returns the top list. Otherwise step `i` takes the children of element
     * `i`, so `height` 2 gives `top.get(0).getChilds().get(1).getChilds()`. Each level needs more
     * than `i` entries; a null or empty level stops the descent and is returned as it is.
     */
    public List<AppMenu> getChilds(int height){
        List<AppMenu> subMenus = appMenus;
        if (height == 0){
            subMenus = appMenus;
        } else {
            for (int i = 0; i < height; i++){
                if (subMenus != null && subMenus.size() > 0){
                    subMenus = subMenus.get(i).getChilds();
                }
            }
        }
        return subMenus;
    }
}
