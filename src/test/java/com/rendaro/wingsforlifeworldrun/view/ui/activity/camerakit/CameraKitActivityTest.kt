package com.rendaro.wingsforlifeworldrun.view.ui.activity.camerakit

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.belrorix.camerakit.CameraKitComponent
import com.belrorix.camerakit.lenses.LensesComponent
import imageeffects.EffectProcessor
import java.lang.reflect.Proxy
import com.belrorix.camerakit.lenses.LensesComponent.Carousel.CarouselItemListener.CarouselEvent
import com.belrorix.camerakit.lenses.LensesComponent.Carousel.CarouselItemListener.CarouselItem
import com.belrorix.camerakit.lenses.LensesComponent.Carousel.CarouselItemListener.CarouselVisibility
import com.belrorix.camerakit.support.widget.CameraLayout
import common.Consumer
import java.io.Closeable
import java.io.File
import com.rendaro.wingsforlifeworldrun.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(application = CameraTestApp::class)
class CameraKitActivityTest {

    @Test
    fun `without lens consent the camera closes with -102 and opens no camera`() {
        (RuntimeEnvironment.getApplication() as CameraTestApp).cameraKitConsent = false
        val activity = Robolectric.buildActivity(CameraKitActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
        assertEquals(-102, shadowOf(activity).resultCode)
        assertNull(activity.findViewById<CameraLayout>(R.id.camera_layout))
    }

    @Test
    fun `with lens consent the camera opens on the lens group of the run type`() {
        (RuntimeEnvironment.getApplication() as CameraTestApp).cameraKitConsent = true
        val training = Intent(RuntimeEnvironment.getApplication(), CameraKitActivity::class.java)
            .putExtra("CAMERA_KIT_CONFIG", Bundle().apply { putBoolean("isTrainingRun", true) })
        val trainingCamera = Robolectric.buildActivity(CameraKitActivity::class.java, training).setup().get()
        val raceDayCamera = Robolectric.buildActivity(CameraKitActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(trainingCamera.isFinishing)
        assertEquals(setOf("training-run"), trainingCamera.requireViewById<CameraLayout>(R.id.camera_layout).availableGroupIds)
        assertEquals(setOf("race-day"), raceDayCamera.requireViewById<CameraLayout>(R.id.camera_layout).availableGroupIds)
    }

    @Test
    fun `the lens carousel shows the engine's lenses and reports the tapped lens and the close button`() {
        (RuntimeEnvironment.getApplication() as CameraTestApp).cameraKitConsent = true
        val camera = Robolectric.buildActivity(CameraKitActivity::class.java).setup().get()
        val carousel = camera.requireViewById<CameraLayout>(R.id.camera_layout).lensesView
        val events = mutableListOf<CarouselEvent>()
        carousel.observe(Consumer { events += it })
        val lens = object : CarouselItem.LoadableItem {
            override val id = "lens-1"
            override val label = "Finish line"
            override val contentDescription = "Finish line lens"
            override fun load(consumer: Consumer<CarouselItem.LoadingState>): Closeable {
                consumer.accept(CarouselItem.LoadingState.Done)
                return Closeable {}
            }
        }

        carousel.accept(CarouselVisibility.Visible(listOf(CarouselItem.IdleItem, lens)))
        shadowOf(Looper.getMainLooper()).idle()
        val list = carousel.listView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 200)
        assertEquals(View.VISIBLE, carousel.visibility)
        assertEquals("Finish line lens", list.findViewHolderForAdapterPosition(1)!!.itemView.contentDescription)

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        carousel.closeButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(CarouselEvent.ItemSelected(lens), events.filterIsInstance<CarouselEvent.ItemSelected>().single())
        assertTrue(CarouselEvent.CloseButtonClicked in events)
        carousel.accept(CarouselVisibility.Hidden)
        assertEquals(View.GONE, carousel.visibility)
    }

    @Test
    fun `a tap on the capture button takes a picture that opens the preview`() {
        (RuntimeEnvironment.getApplication() as CameraTestApp).cameraKitConsent = true
        // The lens engine is not in the build: a session of the library's no-op parts stands in for it.
        CameraLayout.builderFactory = { noOpSession(CameraKitComponent.CameraKitBuilder::class.java) }
        try {
            val training = Intent(RuntimeEnvironment.getApplication(), CameraKitActivity::class.java)
                .putExtra("CAMERA_KIT_CONFIG", Bundle().apply { putBoolean("isTrainingRun", true) })
            val camera = Robolectric.buildActivity(CameraKitActivity::class.java, training).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            val layout = camera.requireViewById<CameraLayout>(R.id.camera_layout)
            val button = layout.captureButton
            val x = button.width / 2f
            val y = button.height / 2f
            val down = SystemClock.uptimeMillis()
            button.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
            button.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))

            val app = shadowOf(RuntimeEnvironment.getApplication())
            var preview: Intent? = null
            val until = System.currentTimeMillis() + 5_000
            while (preview == null && System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idle()
                preview = app.nextStartedActivity?.takeIf { it.component?.className == PreviewActivity::class.java.name }
                if (preview == null) Thread.sleep(20)
            }

            assertEquals("image/jpeg", preview!!.type)
            assertTrue(File(preview.data!!.path!!).length() > 0)
            assertTrue(preview.getStringExtra(PreviewActivity.EXTRA_SHARE_MESSAGE)!!.startsWith(camera.getString(R.string.camera_kit_sharable_text_training)))
            // Detached, the layout ends its session and the camera's thread.
            (layout.parent as ViewGroup).removeView(layout)
        } finally {
            CameraLayout.builderFactory = null
        }
    }

    private fun <T> noOpSession(type: Class<T>): T = type.cast(
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { proxy, method, _ ->
            when (method.returnType) {
                type -> proxy
                CameraKitComponent::class.java -> noOpSession(CameraKitComponent::class.java)
                CameraKitComponent.CombinedProcessors::class.java -> noOpSession(CameraKitComponent.CombinedProcessors::class.java)
                LensesComponent::class.java -> LensesComponent.NoOpLensesComponent
                EffectProcessor::class.java -> EffectProcessor.NoOpEffectProcessor
                Closeable::class.java -> Closeable {}
                else -> null
            }
        }
    )
}
