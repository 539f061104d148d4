/*
 * Callback contract for playback events: audio enable, disable and errors, sink failures, seek
 * position, decoder name, initialization and format changes, loading state and dropped-frame
 * counts.
 */
package com.belrorix.camerakit.internal;

public interface PlaybackEventListener {

    void onAudioEnabled(IntBox counters);

    void onAudioSinkFailure(Exception audioSinkException);

    void onSeekPosition(long playbackPositionUs);

    void onDecoderName(String name);

    void onLoadingChanged(boolean isLoading);

    void onDroppedFrames(int count, long elapsedMs, long totalDroppedFrames);

    void onFormatChanged(TrackFormat format, DecoderReuseInfo decoderReuseEvaluation);

    void onDecoderInitialized(long initializedTimestampMs, long initializationDurationMs, String decoderName);

    void onAudioDisabled(IntBox counters);

    void onAudioError(Exception audioFailure);
}
