/*
 * Receives MediaCodec frame-rendered callbacks and forwards them to the video renderer. Below API
 * 30 the presentation time is split into two ints and posted to the front of the handler's queue.
 * From API 30 on it updates the renderer directly, but only while this listener's handler is still
 * the renderer's pending handler. A presentation time of Long.MAX_VALUE marks end of stream and
 * sets outputEndOfStream instead of rendering.
 */
package com.belrorix.camerakit.internal;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.Message;

public final class FrameRenderedListener implements MediaCodec.OnFrameRenderedListener {
    public final CodecAdapter renderer;
    public final Marker2 frameSource;

    public FrameRenderedListener(CodecAdapter codecAdapter, Marker2 marker2) {
        this.renderer = codecAdapter;
        this.frameSource = marker2;
    }

    @Override // android.media.MediaCodec.OnFrameRenderedListener
    public final void onFrameRendered(MediaCodec mediaCodec, long presentationTimeUs, long nanoTime) {
        // These getClass calls only force a NullPointerException if the referenced object is null.
        this.renderer.getClass();
        PositionMessageHandler positionMessageHandler = (PositionMessageHandler) this.frameSource;
        positionMessageHandler.getClass();
        if (com.google.android.exoplayer2.util.Util.SDK_INT < 30) {
            Handler messageHandler = positionMessageHandler.handler;
            // arg1 receives the high 32 bits and arg2 the low 32 bits; for example, 0x1_0000_0005
            // gives arg1 = 1 and arg2 = 5.
            messageHandler.sendMessageAtFrontOfQueue(Message.obtain(messageHandler, 0, (int) (presentationTimeUs >> 32), (int) presentationTimeUs));
            return;
        }
        VideoFrameRenderer videoRenderer = positionMessageHandler.owner;
        // A listener whose handler is no longer the pending one is ignored, so a callback from a
        // replaced handler does not change renderer state.
        if (positionMessageHandler == videoRenderer.pendingHandler) {
            if (presentationTimeUs == Long.MAX_VALUE) {
                videoRenderer.outputEndOfStream = true;
                return;
            }
            try {
                videoRenderer.updateRenderedTime(presentationTimeUs);
                videoRenderer.flushPendingOutput();
                videoRenderer.frameListener.getClass();
                videoRenderer.renderedFirstFrame = true;
                // notifiedFirstFrame makes the first-frame event go out once, even though
                // renderedFirstFrame is set on every frame.
                if (!videoRenderer.notifiedFirstFrame) {
                    videoRenderer.notifiedFirstFrame = true;
                    videoRenderer.eventDispatcher.dispatch(videoRenderer.eventListener);
                    videoRenderer.reportedFirstFrame = true;
                }
                videoRenderer.notifyFrameRendered(presentationTimeUs);
            } catch (RenderException e) {
                // The exception is kept in pendingError instead of propagating out of the codec
                // callback.
                videoRenderer.pendingError = e;
            }
        }
    }
}
