package com.belrorix.camerakit

import android.view.ViewStub
import com.belrorix.camerakit.lenses.LensesComponent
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
     * All processors of this component combined, the media picker and the legal processor among
     * them.
     */
    fun getProcessors(): CombinedProcessors

    fun getLensesComponent(): LensesComponent

    /**
     * Builder to configure a new instance of this component.
     */
    interface CameraKitBuilder {

        /**
         * Configures the source of locations for the lenses.
         */
        fun withLocationSource(value: ImageProcessorSource<*>): CameraKitBuilder

        /**
         * Configures the source of the area the lenses may render in.
         */
        fun withRenderAreaSource(value: ImageProcessorSource<*>): CameraKitBuilder

        /**
         * Configures the source of audio for the lenses.
         */
        fun withAudioSource(value: ImageProcessorSource<*>): CameraKitBuilder

        /**
         * Configures the source of sensor readings for the lenses.
         */
        fun withSensorSource(value: ImageProcessorSource<*>): CameraKitBuilder

        /**
         * Configures the source of user data for the lenses.
         */
        fun withUserDataSource(value: ImageProcessorSource<*>): CameraKitBuilder

        /**
         * Configures the source of camera images; it is attached to [CombinedProcessors].
         */
        fun withImageSource(value: ImageProcessorSource<*>): CameraKitBuilder

        /**
         * Configures error handler with the given one.
         */
        fun withErrorHandler(onError: Consumer<Throwable>): CameraKitBuilder

        /**
         * Configures renderer with the given one.
         */
        fun withRenderer(renderer: ImageProcessorSource<*>?): CameraKitBuilder

        /**
         * Configures view stub to be used for the preview.
         */
        fun withPreviewStub(stub: ViewStub): CameraKitBuilder

        /**
         * Configures application's API token.
         */
        fun withApiToken(apiToken: String?): CameraKitBuilder

        /**
         * Lets the session collect diagnostics that can be exported.
         */
        fun enableDiagnostics(): CameraKitBuilder

        /**
         * Configures the lenses component before it is built.
         */
        fun configureLenses(configure: Consumer<LensesComponent.ComponentBuilder>): CameraKitBuilder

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
