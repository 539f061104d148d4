/*
 * Opens the lens camera as the app does, after a real first start in which the consent banner is
 * accepted or rejected. `pumpUntil` is the single wait loop every test relies on: it flushes
 * Compose snapshot writes and the Compose dispatcher and advances the main looper until a
 * condition holds or 10 seconds pass. Activities are built with Robolectric from
 * `CameraKitContract`'s intent, and later steps follow the intents those activities start, so the
 * capture leads to the preview and the share chooser. The carousel tests feed `CarouselVisibility`
 * values in directly and record the `CarouselEvent`s the carousel sends back.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.camerakit

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.provider.OpenableColumns
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import backend.Backend
import com.belrorix.camerakit.internal.SessionComponent
import com.belrorix.camerakit.lenses.LensesComponent
import com.belrorix.camerakit.lenses.LensesComponent.Carousel.CarouselItemListener.CarouselEvent
import com.belrorix.camerakit.lenses.LensesComponent.Carousel.CarouselItemListener.CarouselItem
import com.belrorix.camerakit.lenses.LensesComponent.Carousel.CarouselItemListener.CarouselVisibility
import com.belrorix.camerakit.support.widget.CameraLayout
import com.rendaro.wingsforlifeworldrun.AppStartTest
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.domain.model.CameraKitConfig
import common.Consumer
import java.io.Closeable
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import testsupport.restartComposeMainDispatcher
import testsupport.unstickComposeDispatcher

/**
 * The lens camera from the program's start: WflApp starts, the user answers the consent banner, and the camera opens
 * as the account tab and the post-run screen open it (CameraKitContract). With lens consent the layout builds its
 * session through the library's own builder, a capture opens the preview, whose share hands the picture on, and the
 * exit button closes the camera; without it the camera closes with -102.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(shadows = [ShadowEglDriver::class])
class CameraKitActivityTest {

    /**
     * A new backend per test instance, stopped after each test.
     */
    private val backend = Backend.start()
    /**
     * A getter, so it always returns the application Robolectric set up for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun stop() = backend.stop()

    /**
     * Throws `IllegalStateException` naming `what` once 10 s pass. Each round moves the main clock
     * on by 16 ms and sleeps 5 ms, so work on other threads can progress between checks.
     */
    private fun pumpUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Snapshot.sendApplyNotifications()
            unstickComposeDispatcher()
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
    }

    /** The program's first start: the landing with the consent banner, which the user accepts or rejects. */
    private fun startAndAnswerConsent(accept: Boolean) {
        // Starts the app at its landing screen on this test's backend; the banner is then awaited
        // as the latest dialog shown.
        AppStartTest.startAtLanding(backend)
        var banner: AlertDialog? = null
        pumpUntil("the consent banner") { banner = ShadowDialog.getLatestDialog() as? AlertDialog; banner?.isShowing == true }
        // The positive button gives lens consent and the negative refuses it; the looper is idled
        // so the answer is handled before the camera opens.
        banner!!.getButton(if (accept) DialogInterface.BUTTON_POSITIVE else DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * `setup()` takes the activity through create, start and resume before it is returned.
     */
    private fun openCamera(config: CameraKitConfig?): CameraKitActivity =
        Robolectric.buildActivity(CameraKitActivity::class.java, CameraKitContract().createIntent(app, config)).setup().get()

    /**
     * Removes the intent it returns from the activity's started queue, so calling it twice yields
     * two different launches.
     */
    private fun nextStarted(activity: Activity, what: String): Intent {
        var next: Intent? = null
        pumpUntil(what) { next = shadowOf(activity).nextStartedActivity; next != null }
        return next!!
    }

    /**
     * Depth-first, parent before children, over the unmerged tree, so text inside merged nodes can
     * still be matched.
     */
    private fun SemanticsNode.all(): Sequence<SemanticsNode> = sequenceOf(this) + children.asSequence().flatMap { it.all() }

    /**
     * Finds the Compose root by searching the view tree from the decor view. It then takes the
     * first node whose text list holds exactly `text` and invokes the OnClick of the nearest
     * ancestor (or the node itself) that has one. It throws if no root, node or clickable ancestor
     * exists, which lets callers retry it inside `runCatching`.
     */
    private fun clickText(activity: Activity, text: String) {
        fun find(view: View): ViewRootForTest? = view as? ViewRootForTest
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        val node = find(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode.all().first { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        }
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!()
    }

    @Test
    fun `without lens consent the camera closes with -102 and opens no camera`() {
        startAndAnswerConsent(accept = false)
        val camera = openCamera(null)
        ShadowLooper.idleMainLooper()

        // The result code must be exactly -102, and the camera layout must never have been
        // inflated.
        assertTrue(camera.isFinishing)
        assertEquals(-102, shadowOf(camera).resultCode)
        assertNull(camera.findViewById<CameraLayout>(R.id.camera_layout))
    }

    @Test
    fun `with lens consent the library builds the session, a capture is previewed and shared, and exit closes the camera`() {
        startAndAnswerConsent(accept = true)
        restartComposeMainDispatcher()
        // The last argument is the link that `shareText` below expects after the share text.
        val config = CameraKitConfig(null, true, "Rita", null, null, "1:02:03", "10.0", "6:12", "km", "https://example.org/run/1")
        val camera = openCamera(config)
        val layout = camera.requireViewById<CameraLayout>(R.id.camera_layout)
        // Waits until the layout has both built its session and started it.
        pumpUntil("the session") { layout.session != null && layout.isStarted }

        assertTrue(layout.session is SessionComponent)
        // With a run's config only the training lens group is offered; without one, the next test
        // expects only the race-day group.
        assertEquals(setOf(camera.getString(R.string.camera_kit_training_lens_group)), layout.availableGroupIds)

        // A tap on the capture button takes the camera's picture, stored as a JPEG and opened in the preview.
        val button = layout.captureButton
        // A down and an up event at the button's centre, 50 ms apart, make a single tap.
        val down = SystemClock.uptimeMillis()
        button.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, button.width / 2f, button.height / 2f, 0))
        button.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, button.width / 2f, button.height / 2f, 0))
        val toPreview = nextStarted(camera, "the preview")
        assertEquals(PreviewActivity::class.java.name, toPreview.component?.className)
        assertEquals("image/jpeg", toPreview.type)
        // The captured file must exist on disk and hold data.
        assertTrue(File(toPreview.data!!.path!!).length() > 0)
        // The training text and the run's link, joined by a newline.
        val shareText = camera.getString(R.string.camera_kit_sharable_text_training) + "\nhttps://example.org/run/1"
        assertEquals(shareText, toPreview.getStringExtra(PreviewActivity.EXTRA_SHARE_MESSAGE))

        // The preview's share hands the picture on through the app's file provider, with the run's text.
        val preview = Robolectric.buildActivity(PreviewActivity::class.java, toPreview).setup().get()
        // Retried until the preview's Compose content has been composed; until then `clickText`
        // throws and `runCatching` catches it.
        pumpUntil("the preview's buttons") { runCatching { clickText(preview, preview.getString(R.string.share_image)) }.isSuccess }
        val chooser = nextStarted(preview, "the share sheet")
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(shareText, send.getStringExtra(Intent.EXTRA_TEXT))
        @Suppress("DEPRECATION")
        val stream = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The chooser's stream must come from the app's own file provider.
        assertEquals("${app.packageName}.fileprovider", stream.authority)
        // The provider resolves the uri back to the captured picture.
        app.contentResolver.query(stream, null, null, null, null)!!.use {
            it.moveToFirst()
            assertEquals(File(toPreview.data!!.path!!).name, it.getString(it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)))
            assertTrue(it.getLong(it.getColumnIndexOrThrow(OpenableColumns.SIZE)) > 0)
        }

        // The exit button closes the camera, which ends its session.
        camera.requireViewById<View>(R.id.exit_button).performClick()
        // In Robolectric `finish()` only marks the activity as finishing and does not destroy it,
        // so the layout is detached by hand next.
        assertTrue(camera.isFinishing)
        (layout.parent as ViewGroup).removeView(layout)
        // The session is cleared once the layout leaves the window.
        assertNull(layout.session)
    }

    @Test
    fun `the lens carousel shows its lenses and reports the tapped lens and the close button`() {
        startAndAnswerConsent(accept = true)
        val camera = openCamera(null)
        val layout = camera.requireViewById<CameraLayout>(R.id.camera_layout)
        // Without a run's config the camera offers the race-day lenses.
        assertEquals(setOf(camera.getString(R.string.camera_kit_raceday_lens_group)), layout.availableGroupIds)
        val carousel = layout.lensesView
        val events = mutableListOf<CarouselEvent>()
        // Records every event, so the test can later check for exactly one selection.
        carousel.observe(Consumer { events += it })
        val lens = object : CarouselItem.LoadableItem {
            override val id = "lens-1"
            override val label = "Finish line"
            override val contentDescription = "Finish line lens"
            // Reports Done at once and returns a no-op `Closeable`, so the item is shown as
            // loaded.
            override fun load(consumer: Consumer<CarouselItem.LoadingState>): Closeable {
                consumer.accept(CarouselItem.LoadingState.Done)
                return Closeable {}
            }
        }

        // The idle item takes position 0, so the lens is at adapter position 1.
        carousel.accept(CarouselVisibility.Visible(listOf(CarouselItem.IdleItem, lens)))
        ShadowLooper.idleMainLooper()
        val list = carousel.listView
        // A fixed 1080×200 measure and layout makes the list create view holders; idling the
        // looper alone does not lay it out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 200)
        assertEquals(View.VISIBLE, carousel.visibility)
        assertEquals("Finish line lens", list.findViewHolderForAdapterPosition(1)!!.itemView.contentDescription)

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        carousel.closeButton.performClick()
        ShadowLooper.idleMainLooper()

        // Exactly one selection event, and it must carry this lens.
        assertEquals(CarouselEvent.ItemSelected(lens), events.filterIsInstance<CarouselEvent.ItemSelected>().single())
        assertTrue(CarouselEvent.CloseButtonClicked in events)
        // Hiding the carousel sets it to GONE.
        carousel.accept(CarouselVisibility.Hidden)
        assertEquals(View.GONE, carousel.visibility)
    }

    @Test
    fun `the lens carousel reports the new lenses on screen when its list is replaced`() {
        startAndAnswerConsent(accept = true)
        val carousel = openCamera(null).requireViewById<CameraLayout>(R.id.camera_layout).lensesView
        val onScreen = mutableListOf<List<CarouselItem>>()
        // Keeps only visible-items reports, one list per report.
        carousel.observe(Consumer { if (it is CarouselEvent.VisibleItemsChanged) onScreen += it.items })
        fun lens(name: String) = object : CarouselItem.LoadableItem {
            override val id = name
            override val label = name
            override val contentDescription = name
            override fun load(consumer: Consumer<CarouselItem.LoadingState>) = Closeable {}
        }
        // After each new list it measures, lays out and fires a global layout. That last step
        // makes the carousel report which items are now on screen.
        fun show(items: List<CarouselItem>) {
            carousel.accept(CarouselVisibility.Visible(items))
            ShadowLooper.idleMainLooper()
            val list = carousel.listView
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 200)
            list.viewTreeObserver.dispatchOnGlobalLayout()
        }

        show(listOf(CarouselItem.IdleItem, lens("Finish line")))
        val replaced = listOf(CarouselItem.IdleItem, lens("Wings"))
        show(replaced)

        // The last report must equal the new list, not the one it replaced.
        assertEquals(replaced, onScreen.last())
    }

    @Test
    fun `a lens relaunched with its vendor data is not relaunched again on its next Applied event`() {
        val lens = object : LensesComponent.Lens {
            override val parameters = mapOf("distance" to "10 km")
            override val name = "Finish line"
            override val facing = LensesComponent.Lens.Facing.FRONT
            override val groupId = "race"
            override val id = "lens-1"
        }
        // Both callback objects share this one reference; each iteration builds a new callback, so
        // the ref is what carries state between them.
        val appliedLens = Ref.ObjectRef<LensesComponent.Lens?>()
        val relaunched = mutableListOf<LensesComponent.Lens>()
        // The first Applied event relaunches the lens with its vendor data; the processor reports that launch as Applied too.
        repeat(2) { AppliedLensCallback({ relaunched += it }, appliedLens)(LensesComponent.Processor.ProcessorState.Applied(lens)) }
        // Two Applied events for the same lens must lead to exactly one relaunch.
        assertEquals(listOf(lens), relaunched)
    }
}
