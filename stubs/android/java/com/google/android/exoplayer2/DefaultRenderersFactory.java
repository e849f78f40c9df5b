// Stand-in for ExoPlayer 2, old API (com.google.android.exoplayer2.*; not served at any version that has it).
// Own code written from the app's caller (RangManch/VideoPlayerActivity.java). A player is a renderer: this one renders nothing.
package com.google.android.exoplayer2;

import android.content.Context;

/** The default renderers; this stand-in makes none. */
public class DefaultRenderersFactory implements RenderersFactory {

    private final Context context;

    public DefaultRenderersFactory(Context context) {
        this.context = context;
    }
}
