package com.milevex.juyan.module.home.bean;

/**
 * Event carrying a search text to the search fragments; isShop picks the shop search.
 */
public class SearchMsgModel {

    private String searchContent;
    private boolean isShop;

    public SearchMsgModel(String searchContent, boolean isShop) {
        this.searchContent = searchContent;
        this.isShop = isShop;
    }

    public String getSearchContent() {
        return searchContent;
    }

    public boolean isShop() {
        return isShop;
    }
}
