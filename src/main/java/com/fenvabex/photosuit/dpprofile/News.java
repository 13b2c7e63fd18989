/*
 * Mutable holder for one news feed row; setters store values as given and getters return them.
 */
package com.fenvabex.photosuit.dpprofile;

import java.util.ArrayList;

/**
 * One feed item; viewType 1 marks an ad row, 2 a news row.
 */
public class News {
    private String imgurl, title, desc, date;
    /**
     * Starts as an empty list, not null. getImageList returns the live list, so callers can add to
     * it, and setImageList replaces it outright, as the tests do.
     */
    private ArrayList<String> imageList = new ArrayList<>();
    /**
     * Defaults to 0, which is neither an ad row (1) nor a news row (2).
     */
    private int viewType;

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public ArrayList<String> getImageList() {
        return imageList;
    }

    public void setImageList(ArrayList<String> imageList) {
        this.imageList = imageList;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
