// Stand-in for ExoPlayer 2, old API (com.google.android.exoplayer2.*; not served at any version that has it).
// Own code written from the app's caller (RangManch/VideoPlayerActivity.java). A player is a renderer: this one renders nothing.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.ArrayList;
import java.util.List;

/**
 * A player that takes a media source and goes through the states a real one does, without decoding
 * anything: prepare() makes it BUFFERING at once, and READY once the load control's
 * bufferForPlaybackMs have passed. Listeners are told on the main looper, so a listener added just
 * after prepare() hears both states.
 */
public class SimpleExoPlayer implements Player {

    private final LoadControl loadControl;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new ArrayList<>();
    private final Runnable becomeReady = new Runnable() {
        @Override
        public void run() {
            changeState(STATE_READY);
        }
    };
    private MediaSource mediaSource;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;

    SimpleExoPlayer(LoadControl loadControl) {
        this.loadControl = loadControl;
    }

    /** Starts loading the source: BUFFERING now, READY after the load control's start buffer. */
    public void prepare(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
        mainHandler.removeCallbacks(becomeReady);
        changeState(STATE_BUFFERING);
        mainHandler.postDelayed(becomeReady, loadControl.getBufferForPlaybackMs());
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            notifyState();
        }
    }

    public int getPlaybackState() {
        return playbackState;
    }

    /** Stops, drops the source and the listeners: the player is IDLE and tells nobody any more. */
    public void release() {
        mainHandler.removeCallbacksAndMessages(null);
        listeners.clear();
        mediaSource = null;
        playbackState = STATE_IDLE;
    }

    private void changeState(int state) {
        if (playbackState != state) {
            playbackState = state;
            notifyState();
        }
    }

    private void notifyState() {
        final boolean reportedPlayWhenReady = playWhenReady;
        final int reportedState = playbackState;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (EventListener listener : new ArrayList<>(listeners)) {
                    listener.onPlayerStateChanged(reportedPlayWhenReady, reportedState);
                }
            }
        });
    }
}
