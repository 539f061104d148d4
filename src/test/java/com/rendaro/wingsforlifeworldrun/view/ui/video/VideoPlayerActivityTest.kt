package com.rendaro.wingsforlifeworldrun.view.ui.video

import android.app.Application
import android.content.Intent
import android.widget.ImageButton
import backend.Backend
import com.rendaro.wingsforlifeworldrun.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowLooper

/**
 * The video player loads the Android variant of the video it is given, mutes with its mute button, and
 * closes when the video cannot be played.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class VideoPlayerActivityTest {

    private val backend = Backend.start()

    @After
    fun stop() = backend.stop()

    /** Runs the main looper until [done] holds, for at most thirty seconds (the player works on its own threads). */
    private fun awaitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    @Test
    fun mutesAndClosesWhenTheVideoCannotBePlayed() {
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity::class.java)
            // The stand-in answers with a JSON list, which no extractor reads: the player fails at once, with no retries.
            .putExtra("VideoUrlExtra", backend.url + "videos/ios")
        val controller = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup()
        val activity = controller.get()
        awaitUntil { activity.player != null }

        activity.requireViewById<ImageButton>(R.id.exo_audio_off).performClick()
        assertEquals(0f, activity.player!!.volume)

        awaitUntil { activity.isFinishing }
        assertTrue(backend.requests.toList().any { it == "GET /videos/android" })
        controller.pause().stop().destroy()
    }
}
