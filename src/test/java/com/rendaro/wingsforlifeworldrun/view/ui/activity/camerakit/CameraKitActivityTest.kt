package com.rendaro.wingsforlifeworldrun.view.ui.activity.camerakit

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import com.belrorix.camerakit.lenses.LensesComponent.Carousel.CarouselItemListener.CarouselEvent
import com.belrorix.camerakit.lenses.LensesComponent.Carousel.CarouselItemListener.CarouselItem
import com.belrorix.camerakit.lenses.LensesComponent.Carousel.CarouselItemListener.CarouselVisibility
import com.belrorix.camerakit.support.widget.CameraLayout
import common.Consumer
import java.io.Closeable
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
}
