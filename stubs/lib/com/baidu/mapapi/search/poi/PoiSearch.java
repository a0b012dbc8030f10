// Stand-in for the Baidu map SDK's PoiSearch (not served by any registry): only the members this app calls.
package com.baidu.mapapi.search.poi;

/** No POI service here; the app only creates, wires and destroys it. */
public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }
}
