/*
 * Runs a deferred codec start for a CodecController and holds the controller's lock for the whole
 * run. Each run decrements pendingStarts. Only the run that brings the count to exactly zero keeps
 * the last pending format, resets the input and output buffer state, clears pending work and calls
 * MediaCodec.start. Failures are stored in pendingError instead of being thrown, and nothing
 * happens once the controller is released.
 */
package com.belrorix.camerakit.internal;

import android.media.MediaCodec;
import android.media.MediaFormat;

public final class ExecutorWrapper implements Runnable {
    public final MediaCodec codec;
    public final CodecController owner;

    public ExecutorWrapper(CodecController codecController, MediaCodec mediaCodec) {
        this.owner = codecController;
        this.codec = mediaCodec;
    }

    @Override
    public final void run() {
        CodecController codecController = this.owner;
        MediaCodec mediaCodec = this.codec;
        synchronized (codecController.lock) {
            if (!codecController.released) {
                // Several starts can be queued. With pendingStarts at 2, the first run leaves 1
                // and does nothing, and the second run reaches 0 and starts the codec.
                long j = codecController.pendingStarts - 1;
                codecController.pendingStarts = j;
                if (j <= 0) {
                    if (j >= 0) {
                        if (!codecController.pendingFormats.isEmpty()) {
                            // Only the most recent queued format becomes the current format before
                            // the queue is cleared.
                            codecController.format = (MediaFormat) codecController.pendingFormats.getLast();
                        }
                        CodecBufferState bufferState = codecController.inputState;
                        // An index of -1 marks that no buffer is held on either side.
                        bufferState.offset = 0;
                        bufferState.index = -1;
                        bufferState.flags = 0;
                        CodecBufferState bufferState2 = codecController.outputState;
                        bufferState2.offset = 0;
                        bufferState2.index = -1;
                        bufferState2.flags = 0;
                        codecController.pendingBuffers.clear();
                        codecController.pendingFormats.clear();
                        codecController.pendingFrame = null;
                        // A null codec still has its state reset but is not started.
                        if (mediaCodec != null) {
                            try {
                                mediaCodec.start();
                            } catch (IllegalStateException e) {
                                // Java monitors are reentrant, so taking lock again inside the
                                // outer synchronized block cannot deadlock.
                                synchronized (codecController.lock) {
                                    codecController.pendingError = e;
                                }
                            } catch (Exception e2) {
                                // Other exceptions are wrapped, so pendingError always holds an
                                // IllegalStateException.
                                IllegalStateException wrapped = new IllegalStateException(e2);
                                synchronized (codecController.lock) {
                                    codecController.pendingError = wrapped;
                                }
                            }
                        }
                    } else {
                        // A negative count means there were more runs than queued starts, so an
                        // error is recorded instead of starting the codec.
                        IllegalStateException error = new IllegalStateException();
                        synchronized (codecController.lock) {
                            codecController.pendingError = error;
                        }
                    }
                }
            }
        }
    }
}
