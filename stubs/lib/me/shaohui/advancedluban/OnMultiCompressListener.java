// Stand-in for AdvancedLuban's OnMultiCompressListener (me.shaohui.advancedluban, not served by any registry): only the members this app calls.
package me.shaohui.advancedluban;

import java.io.File;
import java.util.List;

public interface OnMultiCompressListener {
    void onStart();

    void onSuccess(List<File> fileList);

    void onError(Throwable e);
}
