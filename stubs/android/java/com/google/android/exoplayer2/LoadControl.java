// Stand-in for ExoPlayer 2, old API (com.google.android.exoplayer2.*; not served at any version that has it).
// Own code written from the app's caller (RangManch/VideoPlayerActivity.java). A player is a renderer: this one renders nothing.
package com.google.android.exoplayer2;

/** Decides how much media is buffered before playback starts. */
public interface LoadControl {

    /** Media duration that must be buffered before playback starts, in ms. */
    long getBufferForPlaybackMs();
}
