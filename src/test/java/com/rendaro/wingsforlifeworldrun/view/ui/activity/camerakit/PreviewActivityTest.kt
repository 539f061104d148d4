package com.rendaro.wingsforlifeworldrun.view.ui.activity.camerakit

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.OpenableColumns
import java.io.File
import org.junit.Assert.assertEquals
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
class PreviewActivityTest {

    @Test
    fun `a captured photo is previewed and shared through the file provider`() {
        val context = RuntimeEnvironment.getApplication()
        val photo = File(context.cacheDir, "capture.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val intent = Intent(context, PreviewActivity::class.java)
            .setDataAndType(Uri.fromFile(photo), "image/jpeg")
            .putExtra(PreviewActivity.EXTRA_SHARE_MESSAGE, "I just ran")
        val activity = Robolectric.buildActivity(PreviewActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        ShareMediaTask(activity).run()

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("I just ran", send.getStringExtra(Intent.EXTRA_TEXT))
        @Suppress("DEPRECATION")
        val stream = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("${context.packageName}.fileprovider", stream.authority)
        // the provider resolves the uri back to the captured file
        context.contentResolver.query(stream, null, null, null, null)!!.use {
            it.moveToFirst()
            assertEquals("capture.jpg", it.getString(it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)))
            assertEquals(3L, it.getLong(it.getColumnIndexOrThrow(OpenableColumns.SIZE)))
        }
    }
}
