/*
 * Builds and configures the native lens core manager, acting as a function from a LensCoreContext
 * to an LSCoreManagerWrapper. invoke first assembles codec settings and a CoreConfiguration,
 * registering the tracking provider's registration in the context registry along the way. It then
 * creates the wrapper and applies tracking, audio and exception settings to it. Finally it reports
 * recent crash crumbs when a crash reporter is given, sets the cryptography delegate and a URI
 * listener fed by the plugin factories, and starts the render driver if the configuration has one.
 */
package com.belrorix.camerakit.internal

import android.content.Context
import android.os.Build
import com.dalmenix.sdk.DeviceClass
import com.dalmenix.sdk.LSCoreManagerWrapper
import com.dalmenix.sdk.Trackers
import com.dalmenix.sdk.audio.AudioServices
import com.dalmenix.sdk.domain.CoreConfiguration
import com.dalmenix.sdk.domain.InvocationDeviceType
import com.dalmenix.sdk.domain.RecordingState
import com.dalmenix.sdk.domain.ResourcesInitMode
import com.dalmenix.sdk.io.LensCoreResources
import com.dalmenix.sdk.listener.CryptographyDelegate
import com.dalmenix.sdk.media.DefaultVideoCodecFactory
import java.util.concurrent.TimeUnit

internal class LensCoreInitializer(
    private val applicationContext: Context,
    private val featureFlagStore: ConfigurationRepository,
    private val lazyResourcesInit: Boolean,
    private val faceDetectorProvider: FaceDetectorProvider,
    private val pathConfig: LensCoreStorageConfiguration?,
    private val trackingProvider: TrackingProvider,
    private val outputTextureCachingEnabled: Boolean,
    private val trackingConfig: TrackingConfiguration,
    private val audioPlaybackDisabled: Boolean,
    private val crashReporter: SourcePair?,
    private val cryptographyProvider: SafeLazy<CryptographyDelegate>,
    private val pluginSource: ValueSource<Iterable<(LensCoreContext) -> FaceFinder>>,
    private val frameTimestampCorrectionEnabled: Boolean,
    private val deviceMotionEnabled: Boolean,
    private val deviceMotionTrackerProvider: DeviceMotionTrackerProvider,
    private val trackersRestartDisabled: Boolean,
    private val trackingContext: Context,
    private val nativeExceptionReporter: ResultListener,
) : (LensCoreContext) -> LSCoreManagerWrapper {

    override fun invoke(lensCore: LensCoreContext): LSCoreManagerWrapper {
        // Tone mapping is requested only on API level S or higher with the flag on; because &&
        // short-circuits, the flag store is not read on older devices.
        val codecConfig = CodecConfig(
            applicationContext,
            LensCoreResources.getResolver(),
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && featureFlagStore
                .read()
                .isEnabled(DoubleKey.LENSES_ENABLE_HDR_TO_SDR_TONE_MAPPING)
        )
        val videoWriterFactory = NullVideoWriterFactory()
        val fallback = CodecFallback()
        val coreConfiguration = CoreConfiguration.CoreConfigurationBuilder(applicationContext)
            .setResourcesInitMode(if (lazyResourcesInit) ResourcesInitMode.Lazy else ResourcesInitMode.Prefetch)
            .setDisableTracking(false)
            .setExternalFaceDetectorFactory(MobileServicesExternalFaceDetectorFactory(faceDetectorProvider, featureFlagStore))
            .setInstrumentationDelegatesFactory(InstrumentationLoggerFactory)
            .setVideoCodecFactory(DefaultVideoCodecFactory(videoWriterFactory, codecConfig, fallback))
            .setExperimentProvider(ExperimentProviderAdapter(featureFlagStore))
            .setConfigurationProvider(ConfigurationProviderAdapter(featureFlagStore))
            .setInvocationDeviceType(InvocationDeviceType.ANDROID)
            .apply {
                // With a null path configuration none of the three path setters is called.
                pathConfig?.let {
                    setDocumentsPath(it.documentsDir)
                    setCachePath(it.cacheDir)
                    setUserDataPath(it.userDataDir)
                }
                if (featureFlagStore.read().isEnabled(DoubleKey.LENSES_EGL_CONTEXT_CHECK_ENABLED)) {
                    setEglContextCheckerFactory(DefaultEglContextCheckerFactory())
                }
                // The cast requires the injected provider to be a DefaultTrackingProvider; any
                // other implementation throws ClassCastException here, before the configuration is
                // built.
                lensCore.registry.register((trackingProvider as DefaultTrackingProvider).registration())
            }
            .build()
        val core = LSCoreManagerWrapper(applicationContext, coreConfiguration).apply {
            printOpenGLVersion()
            setShouldCatchNativeExceptions(true)
            enableOutputTexturesCaching(outputTextureCachingEnabled)
            setAsyncTrackingMode(trackingConfig.asyncMode)
            setInitialisationAsync(trackingConfig.asyncInitialization)
            cacheTrackingDataByTimestamp(trackingConfig.cacheByTimestamp)
            setUseTimestampAsCurrentTime(trackingConfig.useTimestampAsCurrentTime)
            // Kept in a local because it also picks the recording state below: true gives PHOTO,
            // false gives PREVIEW.
            val postCapture = trackingConfig.postCaptureMode
            setIsPostCapture(postCapture)
            setIsTranscodingVideo(trackingConfig.transcodingMode)
            if (trackingConfig.useDeviceOrientationForFaceDetection) {
                setDeviceOrientationProvider(Trackers.deviceOrientationProvider(trackingContext))
            }
            // The flag is inverted, so enableAlpha = true passes false and output alpha is kept.
            setClearOutputTextureAlpha(!trackingConfig.enableAlpha)
            setNativeExceptionListener(NativeExceptionForwarder(nativeExceptionReporter))
            setDeviceClass(DeviceClass.HIGH_END)
            setRecordingState(if (postCapture) RecordingState.PHOTO else RecordingState.PREVIEW)
            // NoAudioPlaybackService is set in the other branch, so the wrapper gets a playback
            // service either way.
            if (!audioPlaybackDisabled) {
                val resolver = LensCoreResources.getResolver()
                setScenariumAudioPlaybackService(
                    AudioServices.scenariumPlaybackService(
                        resolver, LooksAudioTrackFactory(applicationContext, resolver))
                )
            } else {
                setScenariumAudioPlaybackService(NoAudioPlaybackService)
            }
        }
        // Each recent crash crumb yields two events sharing one millisecond timestamp: a counter
        // of 1 named lens.flag_still_set on the first sink and a FlagStillSetEvent with both lens
        // ids on the second.
        if (crashReporter != null) {
            for (crumb in core.pickRecentCrashCrumbs()) {
                // An empty or "<null>" effect id means no lens
                val activeEffectId = crumb.activeEffectId
                val currentLensId =
                    if (activeEffectId.isEmpty() || activeEffectId == "<null>") NoTrackedLensId
                    else TrackedLensId(activeEffectId)
                val upcomingEffectId = crumb.upcomingEffectId
                val upcomingLensId =
                    if (upcomingEffectId.isEmpty() || upcomingEffectId == "<null>") NoTrackedLensId
                    else TrackedLensId(upcomingEffectId)
                val timestamp = crashReporter.clock.now(TimeUnit.MILLISECONDS)
                crashReporter.first.accept(CounterEvent("lens.flag_still_set", timestamp, 1L))
                crashReporter.second.accept(
                    FlagStillSetEvent(
                        timestamp,
                        TrackedLensIds.asString(currentLensId),
                        TrackedLensIds.asString(upcomingLensId)
                    )
                )
            }
        }
        core.setCryptographyDelegate(cryptographyProvider.value)
        // Each plugin factory is called once with the lens context, and the resulting FaceFinders
        // go to a single UriTrackerListener together with the text input processor.
        val callbacks = pluginSource
            .get()
            .map { it(lensCore) }
        // As with the tracking provider, the context's text input tracker must be a
        // DefaultTextInputProcessor or the cast throws.
        val textInputProcessor = lensCore.textInputTracker as DefaultTextInputProcessor
        core.setUriListener(UriTrackerListener(lensCore, callbacks + textInputProcessor))
        core.setFrameTimestampCorrectionEnabled(frameTimestampCorrectionEnabled)
        if (deviceMotionEnabled) {
            core.setDeviceMotionTracker(deviceMotionTrackerProvider())
        }
        // Inverted flag: trackersRestartDisabled = false means trackers restart on new effects.
        core.setRestartTrackersOnNewEffects(trackersRestartDisabled.not())
        // The driver is registered in the context registry, wrapped in a RenderDriverStarter,
        // before start is called on it.
        coreConfiguration.renderDriver?.let { renderDriver ->
            lensCore.registry.register(Value.wrap(RenderDriverStarter(renderDriver)))
            renderDriver.start()
        }
        return core
    }
}
