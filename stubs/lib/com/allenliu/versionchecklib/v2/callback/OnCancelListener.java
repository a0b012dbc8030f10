// Stand-in for CheckVersionLib's OnCancelListener (com.allenliu.versionchecklib, not served by any registry): only the members this app calls.
package com.allenliu.versionchecklib.v2.callback;

public interface OnCancelListener {
    void onCancel();
}
