/*
 * Receives frame-rendered callbacks from a codec adapter on a Handler for the current or main
 * looper, and passes each rendered timestamp to the video renderer. The constructor registers this
 * object as the adapter's listener, using that handler.
 */
package com.belrorix.camerakit.internal;

import com.google.android.exoplayer2.util.Util;

import android.os.Handler;
import android.os.Message;

public final class PositionMessageHandler implements Marker2, Handler.Callback {

    public final VideoRenderer owner;

    public final Handler handler;

    public PositionMessageHandler(VideoRenderer renderer, CodecAdapter codecAdapter) {
        this.owner = renderer;
        Handler createdHandler = Util.createHandlerForCurrentOrMainLooper(this);
        this.handler = createdHandler;
        codecAdapter.setFrameRenderedListener(this, createdHandler);
    }

    @Override
    public final boolean handleMessage(Message message) {
        // Only message code 0 is handled here; any other code returns false so that other
        // callbacks can process the message.
        if (message.what != 0) {
            return false;
        }
        int high = message.arg1;
        int low = message.arg2;
        int sdkInt = com.google.android.exoplayer2.util.Util.SDK_INT;
        // arg1 and arg2 carry the upper and lower halves of the timestamp
        long timestamp = (((long) high) << 32) | (((long) low) & 4294967295L);
        VideoRenderer renderer = this.owner;
        // A listener that is no longer the renderer's frameListener ignores the message but still
        // reports it as handled.
        if (this == renderer.frameListener) {
            // Long.MAX_VALUE marks end of stream rather than a rendered frame.
            if (timestamp == Long.MAX_VALUE) {
                renderer.outputEndOfStream = true;
            } else {
                try {
                    renderer.updateOutputFormat(timestamp);
                    renderer.notifyVideoSizeChanged();
                    renderer.firstFrameRendered = true;
                    // The first-frame event is sent only while firstFrameReported is still false.
                    if (!renderer.firstFrameReported) {
                        renderer.firstFrameReported = true;
                        renderer.eventDispatcher.renderedFirstFrame(renderer.outputSurface);
                        renderer.reportedFirstFrameForSurface = true;
                    }
                    renderer.onBufferProcessed(timestamp);
                } catch (RendererException e) {
                    // A RendererException is stored on the renderer instead of being thrown out of
                    // the handler.
                    renderer.pendingError = e;
                }
            }
        }
        return true;
    }
}
