// Stand-in for com.google.android.youtube.player.YouTubePlayer of the YouTube Android Player API
// (a jar no registry serves). HomePageActivity only declares an unused field of the nested
// OnInitializedListener type, so that type is all this holds; the app plays its videos with the
// served android-youtube-player library.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    interface OnInitializedListener {
    }
}
