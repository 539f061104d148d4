package com.belrorix.camerakit.support.widget

import android.content.Context
import android.hardware.SensorManager
import android.util.Log
import android.view.GestureDetector
import android.view.ScaleGestureDetector
import com.rendaro.wingsforlifeworldrun.R
import com.belrorix.camerakit.extension.Extension
import com.belrorix.camerakit.internal.aq2
import com.belrorix.camerakit.internal.b25
import com.belrorix.camerakit.internal.ed1
import com.belrorix.camerakit.internal.ei2
import com.belrorix.camerakit.internal.go
import com.belrorix.camerakit.internal.i34
import com.belrorix.camerakit.internal.l71
import com.belrorix.camerakit.internal.lw
import com.belrorix.camerakit.internal.oa1
import com.belrorix.camerakit.internal.oa5
import com.belrorix.camerakit.internal.s40
import com.belrorix.camerakit.internal.zg2
import com.belrorix.camerakit.lenses.LensesComponent
import kotlin.jvm.internal.Ref

/**
 * Starts Session.
 */
internal class SessionStarter(
    private val cameraLayout: CameraLayout
) : Runnable {
    override fun run() {
        // A detached layout gets no session, only a warning.
        if (cameraLayout.isAttached) {
            // The session needs a GLES 3.0 context, so check that one can be created
            var supported = false
            // Only zg2 counts as unsupported. Any other exception from the probe propagates out of
            // run.
            try {
                go(ei2.GLES30, l71()).close()
                supported = true
            } catch (e: zg2) {
            }
            if (supported) {
                val context = cameraLayout.context
                // Null when the context is not of this type, and the null is passed on as is.
                val lifecycleOwner = context as? androidx.lifecycle.t_2
                val builderImpl = aq2()
                // Later steps go through builder, not builderImpl, because an extension may
                // replace it.
                var builder: com.belrorix.camerakit.e_2.a_2 = builderImpl
                val applicationInfo = oa1.p
                builderImpl.c = applicationInfo
                builderImpl.h = applicationInfo
                builderImpl.i = ed1()
                val viewStubController = builderImpl.e
                viewStubController.k = s40.a
                builderImpl.k = lw.d
                val applicationContext = context.applicationContext
                builderImpl.d = applicationContext
                builderImpl.f = applicationContext
                viewStubController.a = lifecycleOwner
                val extensionRegistry = Extension.Registry.getOrNull()
                builderImpl.g = extensionRegistry
                if (extensionRegistry != null) {
                    oa5.a.b("DefaultSession", "Applying extensions with $extensionRegistry")
                    val point = extensionRegistry.extend(
                        builder,
                        i34.h(
                            i34.h(
                                b25.b(com.belrorix.camerakit.e_2.a_2::class.java).toString(),
                                " (Kotlin reflection is not available)",
                                ""
                            ),
                            "$",
                            "."
                        ),
                        null
                    )
                    // The point is closed before its value is read. The cast throws if an
                    // extension returns any other type.
                    point.close()
                    builder = point.value as com.belrorix.camerakit.e_2.a_2
                }
                // Must run before build so the layout's settings reach the session.
                cameraLayout.configure(builder)
                val session = builder.build()
                val lensesComponent = session.v()
                // Starts true and is shared with ProcessorObserver.
                val sessionActive = Ref.BooleanRef()
                sessionActive.element = true
                val processor = lensesComponent.g()
                cameraLayout.track(processor.b(y8.y_2(ProcessorObserver(sessionActive, cameraLayout))))
                val repository = lensesComponent.O0()
                cameraLayout.track(
                    repository.a(
                        LensesComponent.d_2.b_2.a_2(cameraLayout.availableGroupIds),
                        y8.w_2(LensesRepositoryObserver(cameraLayout, lensesComponent))
                    )
                )
                val carousel = lensesComponent.z0()
                cameraLayout.track(carousel.b(y8.v_2(CarouselObserver(cameraLayout, session))))
                cameraLayout.configButton.setOnClickListener(GlobalConfigCollector(lensesComponent, cameraLayout))
                val captureButton = cameraLayout.captureButton
                captureButton.setFallbackTouchHandlerViewId(R.id.camerakit_root)
                captureButton.setOnCaptureRequestListener(CaptureButtonListener(cameraLayout, captureButton))
                // Kotlin's as throws if getSystemService returns null here.
                val sensorManager = cameraLayout.context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
                val sensorOrientation = SensorOrientation(sensorManager)
                // The same SensorOrientation is tracked and also handed to the focus listener.
                cameraLayout.track(sensorOrientation)
                cameraLayout.focusView.setOnFocusRequestListener(CameraKitRepositoryImpl(cameraLayout, sensorOrientation))
                val gestureDetector = GestureDetector(cameraLayout.context, CameraGestureListener(cameraLayout))
                val scaleGestureDetector = ScaleGestureDetector(cameraLayout.context, CameraScaleListener(cameraLayout))
                // One touch listener feeds both the tap detector and the scale detector.
                cameraLayout.previewView.setOnTouchListener(
                    CameraTouchListener(
                        MotionEventCopier()
                        , cameraLayout, gestureDetector
                    , scaleGestureDetector
                    )
                )
                cameraLayout.overlayView.setOnTouchListener(CameraLayoutTouchListener(cameraLayout))
                cameraLayout.flipButton.setOnClickListener(CameraFlipClickListener(cameraLayout))
                if (cameraLayout.showFlash) {
                    cameraLayout.refreshControls()
                }
                // Each adjustment is wired only when listed in availableAdjustments. Each branch
                // fetches its own processor.
                if (cameraLayout.availableAdjustments.contains(w8.a_2.a)) {
                    val adjustmentsProcessor = session.c1().g()
                    adjustmentsProcessor.r(
                        w8.a_2.a,
                        AdjustmentConsumer2(
                            cameraLayout,
                            cameraLayout.adjustmentSlider,
                            w8.a_2.a,
                            adjustmentsProcessor,
                            AmountPropertyUpdater,
                            cameraLayout.zoomToggle
                        )
                    )
                }
                if (cameraLayout.availableAdjustments.contains(w8.g_2.a)) {
                    val adjustmentsProcessor = session.c1().g()
                    adjustmentsProcessor.r(
                        w8.g_2.a,
                        AdjustmentConsumer2(
                            cameraLayout,
                            cameraLayout.exposureSlider,
                            w8.g_2.a,
                            adjustmentsProcessor,
                            BlurPropertyUpdater,
                            cameraLayout.exposureToggle
                        )
                    )
                }
                // onSessionCreated runs before cameraLayout.session is assigned, so it still sees
                // the previous value there.
                cameraLayout.onSessionCreated(session)
                cameraLayout.session = session
                cameraLayout.updateState()
            } else {
                val failure = CameraLayout.Failure.DeviceNotSupported("CameraKit is not supported on this device")
                val errorHandler = cameraLayout.errorConsumer
                // Posted rather than called, so the failure arrives later on the handler's thread.
                errorHandler.handler.post(ErrorNotifier(errorHandler, failure))
            }
        } else {
            Log.w("CameraLayout", "Not attached to a window, won't attempt to create a new CameraKit Session")
        }
    }
}
