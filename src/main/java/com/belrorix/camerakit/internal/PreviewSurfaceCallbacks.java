/*
 * Single listener object for a playback engine: it takes audio and video decoder events, player
 * state events and surface lifecycle callbacks from both SurfaceHolder and TextureView. Most
 * events are passed directly to the engine's analytics. First-frame, video-size and loading events
 * also fan out to the engine's PlayerListener set, while state and play-state changes make the
 * engine refresh its state. Surface callbacks install or clear the engine's output surface and
 * report its size. Listener loops iterate a CopyOnWriteArraySet snapshot, so listeners added or
 * removed during a loop do not disturb it.
 */
package com.belrorix.camerakit.internal;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;

import java.util.concurrent.CopyOnWriteArraySet;

public final class PreviewSurfaceCallbacks implements AudioEventListener, PlaybackEventListener, SurfaceHolder.Callback, TextureView.SurfaceTextureListener, ActionTarget, TrackingMarker {

    public final PlaybackEngine player;

    public PreviewSurfaceCallbacks(PlaybackEngine player) {
        this.player = player;
    }

    @Override
    public final void onCodecError(Exception exc) {
        // Decoder, codec and frame-count events in this class are passed unchanged to analytics,
        // with no listener fan-out.
        this.player.analytics.onCodecError(exc);
    }

    @Override
    public final void onVideoDisabled(DecoderStats stats) {
        this.player.analytics.onVideoDisabled(stats);
    }

    @Override
    public final void onVideoEnabled(DecoderStats stats) {
        PlaybackEngine engine = this.player;
        // getClass() only forces a NullPointerException when the engine is null; it has no other
        // effect.
        engine.getClass();
        engine.analytics.onVideoEnabled(stats);
    }

    @Override
    public final void onFramesReported(int i, long j) {
        this.player.analytics.onFramesReported(i, j);
    }

    @Override
    public final void onFramesSkipped(int i, long j) {
        this.player.analytics.onFramesSkipped(i, j);
    }

    @Override
    public final void onFirstFrameRendered(Object obj, long j) {
        PlaybackEngine engine = this.player;
        engine.analytics.onFirstFrameRendered(obj, j);
        // Listeners hear about the first frame only when it was rendered to the engine's current
        // video output; a frame for any other output is recorded in analytics only.
        if (engine.videoOutput == obj) {
            for (PlayerListener listener : (CopyOnWriteArraySet<PlayerListener>) engine.listeners) {
                listener.onFirstFrame();
            }
        }
    }

    @Override
    public final void onStateChanged(int i) {
        // The state value is not passed on; refreshState receives only the engine.
        PlaybackEngine.refreshState(this.player);
    }

    @Override
    public final void onModeChanged(boolean z) {
        // Apart from the null check done by getClass(), the mode change is ignored.
        this.player.getClass();
    }

    @Override
    public final void onPlayStateChanged(int i, boolean z) {
        // Both arguments are dropped, and the engine refreshes its state as it does in
        // onStateChanged.
        PlaybackEngine.refreshState(this.player);
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        PlaybackEngine engine = this.player;
        engine.getClass();
        engine.analytics.onVideoSizeChanged(videoSize);
        // Every size change reaches each listener, with no check for repeats.
        for (PlayerListener listener : (CopyOnWriteArraySet<PlayerListener>) engine.listeners) {
            listener.onVideoSizeChanged(videoSize);
        }
    }

    @Override
    public final void onAudioDisabled(DecoderStats stats) {
        this.player.analytics.onAudioDisabled(stats);
    }

    @Override
    public final void onAudioEnabled(DecoderStats stats) {
        PlaybackEngine engine = this.player;
        engine.getClass();
        engine.analytics.onAudioEnabled(stats);
    }

    @Override
    public final void onAudioError(Exception exc) {
        this.player.analytics.onAudioError(exc);
    }

    @Override
    public final void onAudioSinkFailure(Exception exc) {
        this.player.analytics.onAudioSinkFailure(exc);
    }

    @Override
    public final void onDecoderInitialized(long j, long j2, String str) {
        this.player.analytics.onDecoderInitialized(j, j2, str);
    }

    @Override
    public final void onDecoderName(String str) {
        this.player.analytics.onDecoderName(str);
    }

    @Override
    public final void onDecoderReleased(String str) {
        this.player.analytics.onDecoderReleased(str);
    }

    @Override
    public final void onDroppedFrames(int i, long j, long j2) {
        this.player.analytics.onDroppedFrames(i, j, j2);
    }

    @Override
    public final void onFormatChanged(TrackFormat format, ReuseEvaluation evaluation) {
        PlaybackEngine engine = this.player;
        engine.getClass();
        engine.analytics.onFormatChanged(format, evaluation);
    }

    @Override
    public final void onLoadingChanged(boolean z) {
        PlaybackEngine engine = this.player;
        // Repeated reports of the same loading flag are dropped, so analytics and listeners hear
        // only transitions; for example, the sequence true, true, false yields two notifications.
        if (engine.loading != z) {
            engine.loading = z;
            engine.analytics.onLoadingChanged(engine.loading);
            for (PlayerListener listener : (CopyOnWriteArraySet<PlayerListener>) engine.listeners) {
                listener.onLoadingChanged(engine.loading);
            }
        }
    }

    @Override
    public final void onSeekPosition(long j) {
        this.player.analytics.onSeekPosition(j);
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i2) {
        PlaybackEngine engine = this.player;
        engine.getClass();
        // A new Surface wraps the texture; it is installed on the engine and also kept in
        // ownedSurface.
        Surface surface = new Surface(surfaceTexture);
        engine.setSurface(surface);
        engine.ownedSurface = surface;
        // The texture's width and height are reported as the initial surface size.
        engine.onSurfaceSizeChanged(i, i2);
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        PlaybackEngine engine = this.player;
        // Output is detached and the size is reported as 0x0 before returning.
        engine.setSurface(null);
        engine.onSurfaceSizeChanged(0, 0);
        // Returning true tells TextureView that the SurfaceTexture may be released and that
        // nothing more should be rendered into it.
        return true;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i2) {
        // Only the new size is forwarded; the surface itself is unchanged.
        this.player.onSurfaceSizeChanged(i, i2);
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {
        // i is the pixel format and is ignored; i2 and i3 are the width and height.
        this.player.onSurfaceSizeChanged(i2, i3);
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Surface creation does nothing beyond the null check done by getClass().
        this.player.getClass();
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        PlaybackEngine engine = this.player;
        engine.getClass();
        // Only a 0x0 size is reported here; setSurface is not called.
        engine.onSurfaceSizeChanged(0, 0);
    }

    @Override
    public final void onVideoDecoderInitialized(long j, long j2, String str) {
        this.player.analytics.onVideoDecoderInitialized(j, j2, str);
    }

    @Override
    public final void onVideoFormatChanged(TrackFormat format, ReuseEvaluation evaluation) {
        PlaybackEngine engine = this.player;
        engine.getClass();
        engine.analytics.onVideoFormatChanged(format, evaluation);
    }
}
