/*
 * Plays one video full screen from the address passed as the "video_uri" intent extra. onCreate
 * inflates the layout and calls setUp. setUp creates an ExoPlayer attached to the layout's player
 * view and, when a URI was given, prepares it from an extractor-based media source and starts
 * playback. The activity listens to its own player but acts only on state changes, showing a
 * spinner while buffering and hiding it when ready. Playback pauses in onPause and resumes in
 * onResume, and onDestroy releases the player.
 */
package com.app.bbq.saathi.RangManch;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.app.bbq.saathi.R;
import com.app.bbq.saathi.databinding.ActivityVideoPlayerBinding;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

public class VideoPlayerActivity extends AppCompatActivity implements Player.EventListener {
    private ActivityVideoPlayerBinding mBinding;
    private String videoUri;
    private SimpleExoPlayer player;
    private Runnable mRunnable;
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_video_player);
        // Null when the extra is missing; setUp then builds the player but gives it no media.
        videoUri = getIntent().getStringExtra("video_uri");
        setUp();
    }

    private void setUp() {
        // The player is created before the null check, so the player view has a player attached
        // even when no URI was passed.
        initializePlayer();
        if (videoUri == null) {
            return;
        }

        Uri uri = Uri.parse(videoUri);
        buildMediaSource(uri);
    }

    private void initializePlayer() {
        // The null check keeps a second call from creating another player over the first.
        if (player == null) {
            // Load control holds 3 s minimum and 5 s maximum of buffered media and needs 1.5 s
            // buffered to start and 5 s after a rebuffer; -1 leaves the byte target unset, and
            // true makes the time thresholds take priority over size.
            DefaultLoadControl defaultLoadControl = new DefaultLoadControl(new DefaultAllocator(true, 16), 3000, 5000, 1500, 5000, -1, true);
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
            DefaultRenderersFactory defaultRenderersFactory = new DefaultRenderersFactory(this);
            player = ExoPlayerFactory.newSimpleInstance(defaultRenderersFactory, trackSelector, defaultLoadControl);
            mBinding.videoFullScreenPlayer.setPlayer(player);
        }
    }

    private void buildMediaSource(Uri uri) {
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        // The data source sends a user agent built from the app name and accepts both network and
        // local URIs.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, getString(R.string.app_name)), bandwidthMeter);
        ExtractorMediaSource extractorMediaSource = new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
        player.prepare(extractorMediaSource);
        player.setPlayWhenReady(true);
        // The listener is added only here, so without a URI the spinner never reacts to state
        // changes.
        player.addListener(this);
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            // Setting the field to null turns later pause, resume or release calls into no-ops.
            player = null;
        }
    }

    private void pausePlayer() {
        if (player != null) {
            // Clearing playWhenReady pauses while keeping the position and buffer, so onResume
            // continues from the same point.
            player.setPlayWhenReady(false);
            player.getPlaybackState();
        }
    }

    private void resumePlayer() {
        if (player != null) {
            player.setPlayWhenReady(true);
            player.getPlaybackState();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        pausePlayer();
        if (mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on first start right after onCreate, where playWhenReady is already true.
        resumePlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Only BUFFERING and READY change the UI; on ENDED, IDLE or any other state the spinner
        // keeps its last visibility.
        switch (playbackState) {
            case Player.STATE_BUFFERING: {
                mBinding.spinnerVideoDetails.setVisibility(View.VISIBLE);
            }
            break;
            case Player.STATE_ENDED:
                break;
            case Player.STATE_IDLE:
                break;
            case Player.STATE_READY:
                mBinding.spinnerVideoDetails.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onSeekProcessed() {

    }
}
