package com.belrorix.camerakit.support.widget

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import app.camera.control.CameraSession
import app.lenses.bridge.CarouselEventConsumer
import app.lenses.bridge.FlagControl
import app.lenses.bridge.FlagControlConsumer
import app.lenses.bridge.PickerHost
import app.lenses.bridge.PickerHostConsumer
import app.lenses.bridge.PlaybackSource
import app.lenses.bridge.PlaybackSourceConsumer
import app.lenses.bridge.ProcessorEventConsumer
import app.lenses.bridge.ToggleControl
import app.lenses.bridge.ToggleControlConsumer
import com.belrorix.camerakit.ImageProcessor
import com.belrorix.camerakit.CameraKitComponent
import com.belrorix.camerakit.internal.NoOpCloseable
import com.belrorix.camerakit.lenses.LensesComponent
import com.belrorix.camerakit.support.camerax.CameraXImageProcessorSource
import com.rendaro.wingsforlifeworldrun.R
import v8.ImageProcessorSource
import java.io.Closeable
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * The lens camera view: the preview, the lens carousel, the capture, flip and focus controls. It
 * starts a session ([CameraKitComponent]) once attached, configured by what the host set, and reports the session,
 * captures and failures through its callbacks.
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

    /** The touch gestures the preview answers. */
    enum class GestureControl {
        CAMERA_FACING_FLIP_BY_DOUBLE_TAP,
        CAMERA_FOCUS_BY_SINGLE_TAP,
        CAMERA_ZOOM_BY_SCALING,
    }

    val flashBehavior = FlashBehavior()

    var onSessionAvailable: (CameraKitComponent) -> Unit = {}
    var onImageTaken: (Bitmap) -> Unit = {}
    var onVideoTaken: (File) -> Unit = {}

    /** Delivers failures on the main thread to [onError], or logs them while none is set. */
    internal val errorConsumer = MainThreadErrorConsumer()

    /** Told of failures on the main thread until the session ends; unset, failures are logged. */
    var onError: ((Throwable) -> Unit)?
        get() = errorConsumer.callback.get()
        set(value) {
            if (value == null) errorConsumer.callback.set(null) else CallbackRegistrar(this, value).run()
        }

    /** The text the carousel shows for a lens. */
    var lensLabel: (LensesComponent.Lens) -> String = { it.name }

    /** The lens groups whose lenses the carousel offers. */
    var availableGroupIds: Set<String> = emptySet()

    var enabledAdjustments: Set<String> = emptySet()
        private set

    /** Focus by tap; flipping and zooming wait for the camera controls. */
    var gestureControls: Set<GestureControl> = setOf(GestureControl.CAMERA_FOCUS_BY_SINGLE_TAP)

    private var sessionConfiguration: CameraKitComponent.CameraKitBuilder.() -> Unit = {}
    internal var lensesConfiguration: LensesComponent.ComponentBuilder.() -> Unit = LensesConfiguration
    internal var lensesCarouselConfiguration: LensesComponent.Carousel.CarouselController.() -> Unit =
        LensesCarouselConfiguration
    internal var lensesCacheConfiguration: (PlaybackSource) -> Unit = LensesCacheConfiguration
    internal var lensesHintsConfiguration: (ToggleControl) -> Unit = LensesHintsConfiguration
    internal var lensesLoadingOverlayConfiguration: (FlagControl) -> Unit = LensesLoadingOverlayConfiguration
    internal var lensesMediaPickerConfiguration: (PickerHost) -> Unit = LensesMediaPickerConfiguration
    internal var lensesProcessorConfiguration: (LensesComponent.Processor.ProcessorCallback) -> Unit =
        LensesProcessorConfiguration

    var session: CameraKitComponent? = null
        internal set

    /** The camera preview runs for the session. */
    var isStarted = false

    /** The camera source can hand its frames to another processor (for surface tracking); it cannot here. */
    val isProcessorSwitchable = false

    /** Ends the camera source's other processor. */
    var processorCloseable: Closeable = NoOpCloseable.INSTANCE

    /** Closed when the session ends. */
    private val sessionCloseables = ArrayList<Closeable>()

    val previewView: View
    val overlayView: View
    val focusView: SnapFocusView
    val lensesView: LensesCarouselView
    val captureButton: SnapButtonView
    val flipButton: View

    /** Applies the groups' lenses; it shows while there are lenses and the carousel is closed. */
    val configButton: View

    /** Focuses where the preview is tapped. */
    internal val focusGestureDetector: GestureDetector

    /** The camera in use faces the user. */
    var isFrontFacing = true
    var flashEnabled = false
    var flashType = FlashBehavior.Flash.FRONT_SOLID

    /** A capture runs, from the capture button's press to its release. */
    var capturing = false

    private var serialExecutor: ExecutorService? = null
    private var computationExecutor: ExecutorService? = null

    /** Runs the camera source's work, one task after the other, while the layout is attached. */
    val serialExecutorService: ExecutorService
        get() = serialExecutor ?: Executors.newSingleThreadExecutor().also { serialExecutor = it }

    /** Runs the sources' other work while the layout is attached. */
    val computationExecutorService: ExecutorService
        get() = computationExecutor ?: Executors.newCachedThreadPool().also { computationExecutor = it }

    /** The camera source frames and captures come from. */
    var activeImageProcessorSource: ImageProcessorSource<ImageProcessor>? = null

    /** Snapshots are taken from the next frame rather than from the camera's own still capture. */
    var useFrameCallback = false

    /** How long the front flash shows before a snapshot. */
    var flashDelay = 1L
    var flashDelayUnit = TimeUnit.SECONDS

    /** Ends the back camera's torch of a continuous capture. */
    var flashCloseable: Closeable = NoOpCloseable.INSTANCE

    /** The video recording of a continuous capture. */
    var captureSubscription: Closeable? = null

    /** The camera controls whose menus hide while capturing. */
    val controlMenus = ArrayList<AdjustmentSliderView>()

    /** The controls whose open menus close on a touch elsewhere. */
    internal val activeBehaviors = ArrayList<PreviewTitleHelper>()

    /** Takes a captured snapshot. */
    val captureCallback: (Bitmap) -> Unit = { bitmap -> post { onImageTaken(bitmap) } }

    /** Takes a finished video. */
    val captureObserver: (File) -> Unit = { file -> post { onVideoTaken(file) } }

    init {
        LayoutInflater.from(context).inflate(R.layout.camera_kit_camera_layout, this, true)
        previewView = requireViewById<View>(R.id.camerakit_preview)
        overlayView = requireViewById<View>(R.id.camerakit_overlay)
        focusView = requireViewById<SnapFocusView>(R.id.camerakit_focus_view)
        lensesView = requireViewById<LensesCarouselView>(R.id.camerakit_lenses_carousel)
        captureButton = requireViewById<SnapButtonView>(R.id.camerakit_capture_button)
        flipButton = requireViewById<View>(R.id.camerakit_flip_button)
        configButton = requireViewById<View>(R.id.camerakit_config_button)
        focusGestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                focusView.requestFocus(e.x, e.y)
                return true
            }
        })
        flashBehavior.addListener(FlashListener(this))
    }

    fun configureSession(configure: CameraKitComponent.CameraKitBuilder.() -> Unit) {
        sessionConfiguration = configure
    }

    fun configureLenses(configure: LensesComponent.ComponentBuilder.() -> Unit) {
        lensesConfiguration = configure
    }

    fun configureLensesCarousel(configure: LensesComponent.Carousel.CarouselController.() -> Unit) {
        lensesCarouselConfiguration = configure
    }

    fun setEnabledAdjustments(adjustments: Set<String>) {
        enabledAdjustments = adjustments
    }

    /** Closes [closeable] when the session ends. */
    fun track(closeable: Closeable) {
        sessionCloseables.add(closeable)
    }

    /**
     * Starts the camera preview facing the user or not; [callback] is told on the main thread
     * whether it started.
     */
    fun startPreview(facingFront: Boolean, callback: (Boolean) -> Unit) {
        val camera = activeImageProcessorSource as? CameraSession
        if (camera == null) {
            callback(false)
            return
        }
        camera.configure(CameraSession.LensConfig.DefaultLensConfig(facingFront), emptySet()) { started ->
            post {
                if (started) isFrontFacing = facingFront
                callback(started)
            }
        }
    }

    /**
     * Sets what the layout gives a session on [builder] before it is built: the camera source (as
     * the layout's image source factory makes it), the location source, the error handler, the
     * preview stub, and the host's session and lenses configuration.
     */
    internal fun configure(builder: CameraKitComponent.CameraKitBuilder) {
        val camera = CameraXImageProcessorSource(
            context,
            context as LifecycleOwner,
            serialExecutorService,
            context.cacheDir,
        )
        activeImageProcessorSource = camera
        builder.withImageSource(camera)
        builder.withLocationSource(LocationProcessorSourceFactory(this)() as ImageProcessorSource<*>)
        builder.withErrorHandler(errorConsumer)
        // The renderer's view takes the stub's place once; a later session renders into it again.
        findViewById<ViewStub>(R.id.camerakit_preview_stub)?.let(builder::withPreviewStub)
        builder.sessionConfiguration()
        builder.configureLenses { lenses ->
            lenses.createView(lensesView)
            lenses.createPreview(CarouselEventConsumer { controller -> controller.lensesCarouselConfiguration() })
            lenses.createFrameSource(PlaybackSourceConsumer(CacheConfigurer(this@CameraLayout)))
            lenses.createLensSource(ToggleControlConsumer(HintsConfigurer(this@CameraLayout)))
            lenses.createAudioSource(FlagControlConsumer(LoadingOverlayConfigurer(this@CameraLayout)))
            lenses.createFilter(PickerHostConsumer(MediaPickerConfigurer(this@CameraLayout)))
            lenses.createOverlay(ProcessorEventConsumer(ProcessorConfigurer(this@CameraLayout)))
            lenses.lensesConfiguration()
        }
    }

    /** A session was built; the host is told before the layout holds it. */
    internal fun onSessionCreated(session: CameraKitComponent) {
        onSessionAvailable(session)
    }

    /** Brings the camera in line with the session: the preview starts once there is one, and the controls show. */
    internal fun updateState() {
        if (session != null && !isStarted) {
            startPreview(isFrontFacing) { started -> isStarted = started }
        }
        refreshControls()
    }

    /** Shows the controls as the flash and facing allow. */
    fun refreshControls() {
        flashBehavior.enabled = flashEnabled
        flashBehavior.flash = flashType
        flashBehavior.frontFlash = isFrontFacing
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Posted, so the host's callbacks set after inflation are in place when the session starts.
        if (session == null) post(SessionStarter(this))
    }

    override fun onDetachedFromWindow() {
        closeSession()
        serialExecutor?.shutdown()
        serialExecutor = null
        computationExecutor?.shutdown()
        computationExecutor = null
        super.onDetachedFromWindow()
    }

    private fun closeSession() {
        captureSubscription?.close()
        captureSubscription = null
        (activeImageProcessorSource as? CameraSession)?.stop()
        sessionCloseables.asReversed().forEach(Closeable::close)
        sessionCloseables.clear()
        session?.close()
        session = null
        isStarted = false
    }
}
