/*
 * Closeable that ends a lens session and reports it. close disposes the lens core subscription,
 * closes the output connection, and then sends a SnapCreateEvent to the processor's report sink.
 * The event carries the camera facing captured at start, the session length in seconds, the media
 * type, the mapped current lens id and a reading of the processor's elapsed clock.
 */
package com.belrorix.camerakit.internal;

import java.io.Closeable;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public final class LensSessionCloser implements Closeable {

    public final Disposable lensCoreSubscription;
    public final Closeable outputConnection;
    public final ProfilingImageProcessor processor;
    public final long startTimeMillis;
    public final CameraFacing3 inputCameraFacingOnStart;
    public final MediaType3 mediaType;
    /**
     * Held as an ObjectRef rather than a plain id, so close reads whatever lens id the holder
     * contains at close time.
     */
    public final ObjectRef mutableLensId;

    public LensSessionCloser(Disposable lensCoreSubscription, Closeable outputConnection, ProfilingImageProcessor processor, long startTimeMillis, CameraFacing3 inputCameraFacingOnStart, MediaType3 mediaType, ObjectRef mutableLensId) {
        this.outputConnection = outputConnection;
        this.processor = processor;
        this.startTimeMillis = startTimeMillis;
        this.inputCameraFacingOnStart = inputCameraFacingOnStart;
        this.mediaType = mediaType;
        this.mutableLensId = mutableLensId;
        this.lensCoreSubscription = lensCoreSubscription;
    }

    @Override
    public final void close() throws IOException {
        Disposable lensCoreSubscription = this.lensCoreSubscription;
        Preconditions2.checkNotNullParameter(lensCoreSubscription, "$lensCoreSubscription");
        Closeable outputConnection = this.outputConnection;
        Preconditions2.checkNotNullParameter(outputConnection, "$outputConnection");
        ProfilingImageProcessor processor = this.processor;
        Preconditions2.checkNotNullParameter(processor, "");
        CameraFacing3 inputCameraFacingOnStart = this.inputCameraFacingOnStart;
        Preconditions2.checkNotNullParameter(inputCameraFacingOnStart, "$inputCameraFacingOnStart");
        MediaType3 mediaType = this.mediaType;
        Preconditions2.checkNotNullParameter(mediaType, "$mediaType");
        ObjectRef mutableLensId = this.mutableLensId;
        Preconditions2.checkNotNullParameter(mutableLensId, "$mutableLensId");
        // Teardown runs before reporting; if outputConnection.close throws, the exception leaves
        // close and no event is sent.
        lensCoreSubscription.dispose();
        outputConnection.close();
        // The duration is (clock now in ms minus startTimeMillis) / 1000.0. For example, a start
        // of 10000 and a now of 12500 give 2.5 seconds, so startTimeMillis must come from the same
        // clock.
        SnapCreateEvent snapCreateEvent = new SnapCreateEvent(inputCameraFacingOnStart, ((double) (processor.clock.now(TimeUnit.MILLISECONDS) - this.startTimeMillis)) / 1000.0d, mediaType, LensIdMapper.map((LensIdHolder) mutableLensId.value), processor.elapsedClock.now(TimeUnit.MILLISECONDS));
        processor.reportSink.report(snapCreateEvent);
    }
}
