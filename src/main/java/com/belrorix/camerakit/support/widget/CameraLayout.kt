package com.belrorix.camerakit.support.widget

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.util.Log
import android.widget.FrameLayout
import app.lenses.bridge.CarouselEventConsumer
import com.belrorix.camerakit.CameraKitComponent
import com.belrorix.camerakit.lenses.LensesComponent
import java.io.File

/**
 * The lens camera view: it starts a session ([CameraKitComponent]) once attached, configured by what the host set, and
 * reports the session, captures and failures through its callbacks.
 */
class CameraLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    sealed class Failure(message: String) : RuntimeException(message) {
        class MissingPermissions(val permissions: Set<String>) : Failure("Missing permissions: $permissions")

        class DeviceNotSupported(message: String) : Failure(message)
    }

    val flashBehavior = FlashBehavior()

    var onSessionAvailable: (CameraKitComponent) -> Unit = {}
    var onImageTaken: (Bitmap) -> Unit = {}
    var onVideoTaken: (File) -> Unit = {}
    var onError: ((Throwable) -> Unit)? = null

    /** The text the carousel shows for a lens. */
    var lensLabel: (LensesComponent.Lens) -> String = { it.name }

    /** The lens groups whose lenses the carousel offers. */
    var availableGroupIds: Set<String> = emptySet()

    var enabledAdjustments: Set<String> = emptySet()
        private set

    private var sessionConfiguration: CameraKitComponent.CameraKitBuilder.() -> Unit = {}
    private var lensesConfiguration: LensesComponent.ComponentBuilder.() -> Unit = {}
    private var carouselConfiguration: LensesComponent.Carousel.CarouselController.() -> Unit = {}
    var session: CameraKitComponent? = null
        private set

    fun configureSession(configure: CameraKitComponent.CameraKitBuilder.() -> Unit) {
        sessionConfiguration = configure
    }

    fun configureLenses(configure: LensesComponent.ComponentBuilder.() -> Unit) {
        lensesConfiguration = configure
    }

    fun configureLensesCarousel(configure: LensesComponent.Carousel.CarouselController.() -> Unit) {
        carouselConfiguration = configure
    }

    fun setEnabledAdjustments(adjustments: Set<String>) {
        enabledAdjustments = adjustments
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Posted, so the host's callbacks set after inflation are in place when the session starts.
        post(::startSession)
    }

    override fun onDetachedFromWindow() {
        session?.close()
        session = null
        super.onDetachedFromWindow()
    }

    private fun startSession() {
        if (session != null || !isAttachedToWindow) return
        val builder = builderFactory?.invoke(context)
        if (builder == null) {
            fail(Failure.DeviceNotSupported("No lens session can be made on this device"))
            return
        }
        builder.sessionConfiguration()
        builder.configureLenses { lenses ->
            lenses.createPreview(CarouselEventConsumer { controller -> controller.carouselConfiguration() })
            lenses.lensesConfiguration()
        }
        val started = try {
            builder.build()
        } catch (e: RuntimeException) {
            fail(e)
            return
        }
        session = started
        onSessionAvailable(started)
    }

    private fun fail(error: Throwable) {
        val handler = onError
        if (handler != null) {
            handler(error)
        } else {
            Log.e(CameraLayout::class.java.simpleName, "Ignoring an unhandled error due to a missing error handler", error)
        }
    }

    companion object {
        /**
         * Makes session builders; the lens engine sets it when it is in the app. Null means no
         * session can be made on this device.
         */
        @JvmStatic
        var builderFactory: ((Context) -> CameraKitComponent.CameraKitBuilder)? = null
    }
}
