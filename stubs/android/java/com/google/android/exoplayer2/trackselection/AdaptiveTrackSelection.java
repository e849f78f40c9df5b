// Stand-in for ExoPlayer 2, old API (com.google.android.exoplayer2.*; not served at any version that has it).
// Own code written from the app's caller (RangManch/VideoPlayerActivity.java). A player is a renderer: this one renders nothing.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

/** A selection that adapts to the measured bandwidth. */
public class AdaptiveTrackSelection implements TrackSelection {

    /** Makes adaptive selections from a bandwidth meter. */
    public static final class Factory implements TrackSelection.Factory {

        private final BandwidthMeter bandwidthMeter;

        public Factory(BandwidthMeter bandwidthMeter) {
            this.bandwidthMeter = bandwidthMeter;
        }
    }
}
