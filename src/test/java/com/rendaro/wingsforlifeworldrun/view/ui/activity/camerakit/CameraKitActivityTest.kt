package com.rendaro.wingsforlifeworldrun.view.ui.activity.camerakit

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import com.belrorix.camerakit.support.widget.CameraLayout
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
}
