/*
 * Drives a SnapButtonView inside a 100 by 100 frame under Robolectric by sending it touch events
 * and recording what reaches its capture listener and the frame. layOut builds the hierarchy and
 * idles the main looper so the button is laid out. It then registers the fallback view id and the
 * listener. Each test sends down and up events through touch, advances the paused main looper
 * where the outcome may be posted, and then compares the recorded lists. JUnit makes a new
 * instance for each test method, so both lists start empty in every test.
 */
package com.belrorix.camerakit.support.widget

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.rendaro.wingsforlifeworldrun.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(application = Application::class)
class SnapButtonViewTest {

    /**
     * Listener calls as "start TYPE" or "end TYPE" strings in call order, so one list assertion
     * checks both the order and the capture type.
     */
    private val captures = mutableListOf<String>()
    /**
     * The actionMasked of every event that reaches the root frame's own onTouchEvent; returning
     * true there marks each one as handled.
     */
    private val rootTouches = mutableListOf<Int>()
    private lateinit var button: SnapButtonView

    @Before
    fun layOut() {
        // setup() takes the activity through create, start and resume, so the content view set
        // below is attached to its window.
        val context = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = object : FrameLayout(context) {
            override fun onTouchEvent(event: MotionEvent): Boolean {
                rootTouches.add(event.actionMasked)
                return true
            }
        }.apply { id = R.id.camerakit_root }
        button = SnapButtonView(context)
        // A 100 px square puts its centre at (50, 50), which is touch's default point; a touch at
        // (2, 2) is about 68 px from that centre, more than half the side.
        root.addView(button, FrameLayout.LayoutParams(100, 100))
        context.setContentView(root)
        // Runs the pending layout pass so the button has its 100 by 100 size before any touch is
        // dispatched.
        shadowOf(Looper.getMainLooper()).idle()
        button.setFallbackTouchHandlerViewId(R.id.camerakit_root)
        button.setOnCaptureRequestListener(object : SnapButtonView.CaptureListener {
            override fun onCaptureStart(captureType: SnapButtonView.CaptureType) { captures.add("start $captureType") }
            override fun onCaptureEnd(captureType: SnapButtonView.CaptureType) { captures.add("end $captureType") }
        })
    }

    /**
     * Builds an event at the given point with down time and event time both set to now and meta
     * state 0. It sends the event straight to the button, not through the window, and recycles it
     * because obtain takes it from a pool.
     */
    private fun touch(action: Int, x: Float = 50f, y: Float = 50f) {
        val now = SystemClock.uptimeMillis()
        val event = MotionEvent.obtain(now, now, action, x, y, 0)
        button.dispatchTouchEvent(event)
        event.recycle()
    }

    @Test
    fun `a tap takes a snapshot`() {
        touch(MotionEvent.ACTION_DOWN)
        touch(MotionEvent.ACTION_UP)
        // Advances the paused main looper by two seconds of virtual time, so anything the button
        // has posted runs before the assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(listOf("start SNAPSHOT", "end SNAPSHOT"), captures)
    }

    @Test
    fun `holding the button records until it is released`() {
        touch(MotionEvent.ACTION_DOWN)
        // Idles only 10 ms past the long-press timeout, with the finger still down, so a start can
        // be recorded before any end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 10L))
        assertEquals(listOf("start CONTINUOUS"), captures)
        // No idling follows, so the end is expected to be reported while the up event is being
        // dispatched.
        touch(MotionEvent.ACTION_UP)
        assertEquals(listOf("start CONTINUOUS", "end CONTINUOUS"), captures)
    }

    @Test
    fun `a touch outside the circle goes to the fallback view and captures nothing`() {
        // Both events fall outside the circle, so the button passes them to the view with the
        // fallback id, which is the root frame that records them.
        touch(MotionEvent.ACTION_DOWN, 2f, 2f)
        touch(MotionEvent.ACTION_UP, 2f, 2f)
        assertEquals(listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP), rootTouches)
        assertEquals(emptyList<String>(), captures)
    }
}
