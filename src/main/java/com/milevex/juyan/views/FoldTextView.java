package com.milevex.juyan.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 可折叠文本: shows at most three lines of text; a tap unfolds the whole text and a second tap
 * folds it again.
 */
public class FoldTextView extends AppCompatTextView {
    private static final int FOLD_LINES = 3;
    private boolean folded = true;

    public FoldTextView(Context context) {
        this(context, null);
    }

    public FoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(FOLD_LINES);
        setOnClickListener(v -> {
            folded = !folded;
            setMaxLines(folded ? FOLD_LINES : Integer.MAX_VALUE);
        });
    }
}
