// Stand-in for CheckVersionLib's UIData (com.allenliu.versionchecklib, not served by any registry): only the members this app calls.
package com.allenliu.versionchecklib.v2.builder;

/** Title, text and download address of the update dialog. */
public class UIData {
    String title;
    String content;
    String downloadUrl;

    public static UIData create() {
        return new UIData();
    }

    public UIData setTitle(String title) {
        this.title = title;
        return this;
    }

    public UIData setContent(String content) {
        this.content = content;
        return this;
    }

    public UIData setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }
}
