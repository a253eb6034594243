/*
 * Describes one feature entry as four int ids plus an expanded flag, with no logic beyond
 * accessors. The ids are stored and returned as ints; the class never resolves them.
 */
package com.ellerix.mirrorto.bean;

public class FeatureBean {
    private int icon;
    private int titleId;
    private int descId;
    private int detailId;
    /**
     * Starts false; the four-argument constructor does not set it, so only setExpand changes it.
     */
    private boolean expand = false;

    public FeatureBean() {
    }

    public int getDescId() {
        return descId;
    }

    public int getDetailId() {
        return detailId;
    }

    public int getIcon() {
        return icon;
    }

    public int getTitleId() {
        return titleId;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setDescId(int descId) {
        this.descId = descId;
    }

    public void setDetailId(int detailId) {
        this.detailId = detailId;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }

    /**
     * Argument order is icon, titleId, descId, detailId, all ints, so swapped arguments compile
     * without any error.
     */
    public FeatureBean(int icon, int titleId, int descId, int detailId) {
        this.icon = icon;
        this.titleId = titleId;
        this.descId = descId;
        this.detailId = detailId;
    }

    /**
     * Omits expand, so an expanded and a collapsed entry with the same ids print the same text.
     */
    @Override
    public String toString() {
        return "FeatureBean{" +
                "icon=" + icon +
                ", titleId=" + titleId +
                ", descId=" + descId +
                ", detailId=" + detailId +
                '}';
    }
}
