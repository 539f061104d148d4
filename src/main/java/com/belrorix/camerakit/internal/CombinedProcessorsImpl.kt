/*
 * Implements every connection point of CameraKitComponent.CombinedProcessors as a stub: each
 * method ignores its arguments and returns the same shared NoOpCloseable.INSTANCE, so no state is
 * kept and calls need no order.
 */
package com.belrorix.camerakit.internal

import com.belrorix.camerakit.CameraKitComponent
import com.belrorix.camerakit.FrameSinkProvider
import com.belrorix.camerakit.FrameStreamHost
import com.belrorix.camerakit.ImageProcessor
import com.belrorix.camerakit.LegalProcessor
import com.belrorix.camerakit.MediaPicker
import com.belrorix.camerakit.TrackingProvider
import common.Consumer
import java.io.Closeable

/**
 * The processors of the session that has none ([CameraKitComponentImpl]): every connection is
 * accepted and does nothing.
 */
object CombinedProcessorsImpl : CameraKitComponent.CombinedProcessors {

    /**
     * Input and output connections, with or without options, all hand back that one instance, so
     * every handle a caller closes is the same object.
     */
    override fun connectInput(input: ImageProcessor.Input): Closeable = NoOpCloseable.INSTANCE

    override fun connectInputWithOptions(
        input: ImageProcessor.Input,
        options: Set<ImageProcessor.Input.Option>
    ): Closeable = NoOpCloseable.INSTANCE

    override fun connectOutput(output: ImageProcessor.Output): Closeable = NoOpCloseable.INSTANCE

    override fun connectOutputWithOptions(
        output: ImageProcessor.Output,
        options: Set<ImageProcessor.Output.DisconnectPolicy>
    ): Closeable = NoOpCloseable.INSTANCE

    override fun connectConsumer(consumer: Consumer<Set<ImageProcessor.Input.Capability>>): Closeable =
        NoOpCloseable.INSTANCE

    /**
     * No stream, tracking, sink, picker or prompt is started here, and the returned handle is
     * never tied to the config or source that was passed in.
     */
    override fun openStream(config: FrameStreamHost.StreamConfig): Closeable = NoOpCloseable.INSTANCE

    override fun startTracking(startRequest: TrackingProvider.LocationTrackingSource): Closeable =
        NoOpCloseable.INSTANCE

    override fun attachSink(sinkFactory: FrameSinkProvider.FrameSinkFactory): Closeable = NoOpCloseable.INSTANCE

    override fun startPicker(mediaPickerSource: MediaPicker.MediaPickerSource): Closeable = NoOpCloseable.INSTANCE

    override fun attachPrompt(input: LegalProcessor.Input): Closeable = NoOpCloseable.INSTANCE

    override fun observeResults(consumer: Consumer<LegalProcessor.Input.Result>): Closeable = NoOpCloseable.INSTANCE
}
