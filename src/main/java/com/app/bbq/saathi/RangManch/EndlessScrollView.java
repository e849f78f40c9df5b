/*
 * Forwards every change in this ScrollView's scroll offsets to the one listener set through
 * setScrollViewListener.
 */
package com.app.bbq.saathi.RangManch;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports each change of its scroll offsets to an EndlessScrollListener.
 */
public class EndlessScrollView extends ScrollView {

    /**
     * Null until setScrollViewListener is called; a later call replaces the listener, and changes
     * made before any call reach no one.
     */
    private EndlessScrollListener scrollViewListener = null;

    public EndlessScrollView(Context context) {
        super(context);
    }

    public EndlessScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EndlessScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollViewListener(EndlessScrollListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // ScrollView's own handling runs first, and only then is the listener told the new and old
        // offsets.
        super.onScrollChanged(x, y, oldX, oldY);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }
}
