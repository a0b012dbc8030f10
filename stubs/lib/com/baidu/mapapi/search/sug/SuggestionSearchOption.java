// Stand-in for the Baidu map SDK's SuggestionSearchOption (not served by any registry): only the members this app calls.
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {
    Boolean cityLimit;
    String keyword;
    String city;

    public SuggestionSearchOption citylimit(Boolean cityLimit) {
        this.cityLimit = cityLimit;
        return this;
    }

    public SuggestionSearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public SuggestionSearchOption city(String city) {
        this.city = city;
        return this;
    }
}
