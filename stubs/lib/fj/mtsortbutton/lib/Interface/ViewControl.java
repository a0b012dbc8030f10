// Stand-in for FJMtSortButton's ViewControl (fj.mtsortbutton.lib, not served by any registry): only the members this app calls.
package fj.mtsortbutton.lib.Interface;

import android.view.View;

/** Fills page viewCount (0-based) after its layout is inflated. */
public interface ViewControl {
    void setView(View view, int viewCount);
}
