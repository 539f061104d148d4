/*
 * Builds a CameraKit session for a CameraLayout and wires the layout's views to it, but only if
 * the layout is attached to a window and a GLES 3.0 context can be created. The default builder is
 * filled with empty application info, the default error handler, the application context and the
 * context's lifecycle owner. If an extension registry exists, it may replace the builder. The
 * layout then configures the builder before the session is built. Lens processor, group and
 * carousel subscriptions and the orientation sensor are handed to the layout to track. Touch,
 * click and capture listeners are installed before the session is published to the layout.
 */
package com.belrorix.camerakit.support.widget

import android.content.Context
import android.hardware.SensorManager
import android.util.Log
import android.view.GestureDetector
import android.view.ScaleGestureDetector
import androidx.lifecycle.LifecycleOwner
import app.lenses.bridge.CarouselConsumer
import app.lenses.bridge.LensStateConsumer
import app.lenses.bridge.ProcessorConsumer
import com.rendaro.wingsforlifeworldrun.R
import com.belrorix.camerakit.CameraKitComponent
import com.belrorix.camerakit.extension.Extension
import com.belrorix.camerakit.internal.ApplicationInfo2
import com.belrorix.camerakit.internal.DefaultErrorHandler
import com.belrorix.camerakit.internal.DefaultSessionBuilder
import com.belrorix.camerakit.internal.Egl14Wrapper
import com.belrorix.camerakit.internal.EglException
import com.belrorix.camerakit.internal.EglUtils
import com.belrorix.camerakit.internal.GlesVersion
import com.belrorix.camerakit.internal.LibraryInfo
import com.belrorix.camerakit.internal.SharedState
import com.belrorix.camerakit.lenses.LensesComponent
import kotlin.jvm.internal.Ref

/**
 * Starts Session.
 */
internal class SessionStarter(
    private val cameraLayout: CameraLayout
) : Runnable {
    override fun run() {
        // If the layout is not attached, the method only logs a warning; no session is built and
        // no error is reported.
        if (cameraLayout.isAttachedToWindow) {
            // The session needs a GLES 3.0 context, so check that one can be created
            var supported = false
            // Only EglException counts as unsupported. Any other exception from the probe propagates
            // out of run.
            try {
                // The probe context is closed at once; it only tests whether creation succeeds.
                Egl14Wrapper(GlesVersion.GLES30, EglUtils()).close()
                supported = true
            } catch (e: EglException) {
            }
            if (supported) {
                val context = cameraLayout.context
                // The lifecycle owner is null when the view's context is not a LifecycleOwner.
                val lifecycleOwner = context as? LifecycleOwner
                val builderImpl = DefaultSessionBuilder()
                var builder: CameraKitComponent.CameraKitBuilder = builderImpl
                // The same empty info is used for both the given and the resolved application
                // info.
                val applicationInfo = ApplicationInfo2.EMPTY
                builderImpl.applicationInfo = applicationInfo
                builderImpl.resolvedApplicationInfo = applicationInfo
                builderImpl.libraryInfo = LibraryInfo()
                val viewStubController = builderImpl.configuration
                viewStubController.errorHandler = DefaultErrorHandler.INSTANCE
                builderImpl.components = emptySet<Any>()
                val applicationContext = context.applicationContext
                builderImpl.context = applicationContext
                builderImpl.appContext = applicationContext
                viewStubController.lifecycleOwner = lifecycleOwner
                val extensionRegistry = Extension.Registry.getOrNull()
                builderImpl.dependencies = extensionRegistry
                if (extensionRegistry != null) {
                    SharedState.lock.debug("DefaultSession", "Applying extensions with $extensionRegistry")
                    // The builder type name comes from the class's toString, with the suffix that
                    // appears when Kotlin reflection is unavailable removed and '$' turned into
                    // '.'.
                    val point = extensionRegistry.extend(
                        builder,
                        CameraKitComponent.CameraKitBuilder::class.toString()
                            .replace(" (Kotlin reflection is not available)", "")
                            .replace("$", "."),
                        null
                    )
                    // The extension point is closed before its value replaces the builder, so
                    // every later step works with the extended builder.
                    point.close()
                    builder = point.value
                }
                // The layout configures the builder before build, so its settings are part of the
                // session.
                cameraLayout.configure(builder)
                val session = builder.build()
                val lensesComponent = session.getLensesComponent()
                // This flag starts true and is shared with the processor observer.
                val sessionActive = Ref.BooleanRef()
                sessionActive.element = true
                val processor = lensesComponent.processor
                // Each subscription result is passed to track, so the layout holds them together
                // with the sensor orientation.
                cameraLayout.track(processor.observe(ProcessorConsumer(ProcessorObserver(sessionActive, cameraLayout))))
                val repository = lensesComponent.groups
                cameraLayout.track(
                    repository.loadGroups(
                        LensesComponent.LensGroups.GroupsState.AvailableGroups(cameraLayout.availableGroupIds),
                        LensStateConsumer(LensesRepositoryObserver(cameraLayout, lensesComponent))
                    )
                )
                val carousel = lensesComponent.carousel
                cameraLayout.track(carousel.subscribe(CarouselConsumer(CarouselObserver(cameraLayout, session))))
                cameraLayout.configButton.setOnClickListener(LensApplyClickListener(lensesComponent, cameraLayout))
                val captureButton = cameraLayout.captureButton
                // Sets the fallback touch handler view id to the camerakit root.
                captureButton.setFallbackTouchHandlerViewId(R.id.camerakit_root)
                captureButton.setOnCaptureRequestListener(CaptureButtonListener(cameraLayout, captureButton))
                val sensorManager = cameraLayout.context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
                val sensorOrientation = SensorOrientation(sensorManager)
                cameraLayout.track(sensorOrientation)
                // The same SensorOrientation instance is tracked by the layout and used by the
                // focus listener.
                cameraLayout.focusView.setOnFocusRequestListener(FocusRequestListener(cameraLayout, sensorOrientation))
                val gestureDetector = GestureDetector(cameraLayout.context, CameraGestureListener(cameraLayout))
                val scaleGestureDetector = ScaleGestureDetector(cameraLayout.context, CameraScaleListener(cameraLayout))
                // Preview touches go through an event copier and both the tap and pinch gesture
                // detectors.
                cameraLayout.previewView.setOnTouchListener(
                    CameraTouchListener(
                        MotionEventCopier()
                        , cameraLayout, gestureDetector
                    , scaleGestureDetector
                    )
                )
                cameraLayout.overlayView.setOnTouchListener(CameraLayoutTouchListener(cameraLayout))
                cameraLayout.flipButton.setOnClickListener(CameraFlipClickListener(cameraLayout))
                // Controls are refreshed here only when flash is already enabled.
                if (cameraLayout.flashEnabled) {
                    cameraLayout.refreshControls()
                }
                // The layout is notified before its session property is assigned, and its state is
                // updated only after both steps.
                cameraLayout.onSessionCreated(session)
                cameraLayout.session = session
                cameraLayout.updateState()
            } else {
                // If the GLES probe fails, the failure is posted to the error consumer's handler
                // instead of being thrown, so it is delivered later on that handler.
                val failure = CameraLayout.Failure.DeviceNotSupported("CameraKit is not supported on this device")
                val errorHandler = cameraLayout.errorConsumer
                errorHandler.handler.post(ErrorNotifier(errorHandler, failure))
            }
        } else {
            Log.w("CameraLayout", "Not attached to a window, won't attempt to create a new CameraKit Session")
        }
    }
}
