/*
 * Callback receiving an EndlessScrollView's current and previous scroll x and y.
 */
package com.app.bbq.saathi.RangManch;

public interface EndlessScrollListener {
    void onScrollChanged(EndlessScrollView scrollView, int x, int y, int oldX, int oldY);
}
