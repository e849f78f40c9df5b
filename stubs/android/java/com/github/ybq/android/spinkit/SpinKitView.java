// Stand-in for Android-SpinKit (com.github.ybq.android.spinkit; published only on JitPack, not served here).
// Own code written from the app's caller (Quiz/QuizActivity.java and its layout): a plain view.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The loading indicator of the quiz screen; this stand-in draws nothing. */
public class SpinKitView extends View {

    public SpinKitView(Context context) {
        super(context);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpinKitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
