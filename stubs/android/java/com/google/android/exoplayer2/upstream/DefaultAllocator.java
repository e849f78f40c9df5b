// Stand-in for ExoPlayer 2, old API (com.google.android.exoplayer2.*; not served at any version that has it).
// Own code written from the app's caller (RangManch/VideoPlayerActivity.java). A player is a renderer: this one renders nothing.
package com.google.android.exoplayer2.upstream;

/** Hands out buffer segments of one size. */
public class DefaultAllocator {

    private final boolean trimOnReset;
    private final int individualAllocationSize;

    public DefaultAllocator(boolean trimOnReset, int individualAllocationSize) {
        this.trimOnReset = trimOnReset;
        this.individualAllocationSize = individualAllocationSize;
    }
}
