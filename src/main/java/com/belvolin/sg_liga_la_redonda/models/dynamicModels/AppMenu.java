/*
 * Holds one menu node that Gson reads from JSON, filling each field from the key in its
 * @SerializedName and leaving null any field whose key is absent. Nodes nest through childs, which
 * Gson builds recursively in the same shape.
 */
package com.belvolin.sg_liga_la_redonda.models.dynamicModels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppMenu {

    @SerializedName("id")
    private String id;

    @SerializedName("level")
    private String level;

    @SerializedName("parent_id")
    private String parentId;

    @SerializedName("title")
    private String title;

    @SerializedName("path")
    private String path;

    @SerializedName("link")
    private String link;

    @SerializedName("sid")
    private String sid;

    @SerializedName("gr_id")
    private String grId;

    /**
     * Stays null when the JSON has no "childs" key, so code walking the tree must check for null
     * as well as for an empty list.
     */
    @SerializedName("childs")
    private List<AppMenu> childs = null;

    public String getId() {
        return id;
    }

    public String getLevel() {
        return level;
    }

    public String getParentId() {
        return parentId;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public String getLink() {
        return link;
    }

    public String getSid() {
        return sid;
    }

    public String getGrId() {
        return grId;
    }

    public List<AppMenu> getChilds() {
        return childs;
    }
}
