package com.belrorix.camerakit

import android.view.ViewStub
import com.belrorix.camerakit.lenses.LensesComponent
import v8.AttendingSource
import v8.ImageProcessorSource
import v8.Processor
import imageeffects.EffectProcessor
import common.Consumer
import java.io.Closeable

/**
 * CameraKit Component giving access to the individual Camera Kit modules.
 */
interface CameraKitComponent : Closeable {

    /**
     * The component is Closeable, so whoever builds an instance closes it once done with what
     * these accessors return.
     */
    fun getSessionProvider(): EffectProcessor

    /**
     * All processors of this component combined, the media picker among them.
     */
    fun getMediaPicker(): CombinedProcessors

    fun getLensesComponent(): LensesComponent

    /**
     * Builder to configure a new instance of this component.
     */
    interface CameraKitBuilder {

        /**
         * Configures logger with the given one.
         */
        fun withLogger(imageProcessorSource: ImageProcessorSource): CameraKitBuilder

        /**
         * Configures storage with the given one.
         */
        fun withStorage(imageProcessorSource: ImageProcessorSource): CameraKitBuilder

        /**
         * Configures network client with the given one.
         */
        fun withNetworkClient(imageProcessorSource: ImageProcessorSource): CameraKitBuilder

        /**
         * Configures clock with the given one.
         */
        fun withClock(imageProcessorSource: ImageProcessorSource): CameraKitBuilder

        /**
         * Configures executor with the given one.
         */
        fun withExecutor(imageProcessorSource: ImageProcessorSource): CameraKitBuilder

        /**
         * Configures telemetry with the given one.
         */
        fun withTelemetry(imageProcessorSource: ImageProcessorSource): CameraKitBuilder

        /**
         * Configures error handler with the given one.
         */
        fun withErrorHandler(onError: Consumer<Throwable>): CameraKitBuilder

        /**
         * Configures renderer with the given one.
         */
        fun withRenderer(renderer: AttendingSource): CameraKitBuilder

        /**
         * Configures view stub to be used for the preview.
         */
        fun withPreviewStub(stub: ViewStub): CameraKitBuilder

        /**
         * Configures application's API token.
         */
        fun withApiToken(apiToken: String): CameraKitBuilder

        /**
         * Configures Camera Kit to fetch default lenses.
         */
        fun withDefaultLenses(): CameraKitBuilder

        /**
         * Builds the component.
         */
        fun build(): CameraKitComponent
    }

    /**
     * CameraKit Component containing all the combined processors within CameraKit.
     */
    interface CombinedProcessors :
        ImageProcessor,
        FrameStreamHost,
        Processor,
        TrackingProvider,
        FrameSinkProvider,
        MediaPicker,
        LegalProcessor

    /**
     * An empty companion object gives extension functions a target, so they can be called as
     * CameraKitComponent.name().
     */
    companion object
}
