/*
 * These tests build LiveActivityNotifier's notifications under Robolectric and inflate their
 * RemoteViews into a FrameLayout. They then read the text and visibility of views found by id. The
 * first test builds from the same run data twice, changing only caughtByCar. The second checks the
 * notification from getRunningNotification, which takes no run data.
 */
package notification

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.config2.LiveActivityData
import com.rendaro.wingsforlifeworldrun.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/** The live run notification: its views follow the run, and the result button shows once caught. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(application = Application::class)
class LiveActivityNotifierTest {
    private val app = RuntimeEnvironment.getApplication()
    private val notifier = LiveActivityNotifier(app)

    /**
     * Only caughtByCar varies between calls. Every other field is fixed, so the distance "5.0" and
     * pace "5:30" asserted below come straight from here.
     */
    private fun data(caught: Boolean) = LiveActivityData(
        titleText = "Catcher Car", valueText = "1.2", unitText = "km", distanceUnitText = "km",
        paceUnitText = "min/km", runningDistance = "5.0", runnerDistanceInMeters = 5000, pace = "5:30",
        carTraveledDistanceInMeters = 2500.0, caughtByCar = caught,
    )

    @Test
    fun `the large view shows the run, and the result button only once the runner is caught`() {
        val running = notifier.buildNotification(data(caught = false)).build()
        // bigContentView holds the expanded layout's RemoteViews. apply inflates it against a
        // throwaway parent so that findViewById can read what the notifier set.
        val view = running.bigContentView.apply(app, FrameLayout(app))
        assertEquals("5.0", view.findViewById<TextView>(R.id.distance)!!.text.toString())
        assertEquals("5:30", view.findViewById<TextView>(R.id.pace)!!.text.toString())
        assertEquals(View.GONE, view.findViewById<View>(R.id.view_results_button)!!.visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.ic_runner)!!.visibility)

        // With caughtByCar true, the result button and the runner icon swap visibility: the button
        // becomes VISIBLE and the icon GONE.
        val caught = notifier.buildNotification(data(caught = true)).build()
        val caughtView = caught.bigContentView.apply(app, FrameLayout(app))
        assertEquals(View.VISIBLE, caughtView.findViewById<View>(R.id.view_results_button)!!.visibility)
        assertEquals(View.GONE, caughtView.findViewById<View>(R.id.ic_runner)!!.visibility)
    }

    @Test
    fun `before the run the pre-race notification is built`() {
        val notification = notifier.getRunningNotification()
        // This test reads contentView, the collapsed layout, not bigContentView as above.
        val view = notification.contentView.apply(app, FrameLayout(app))
        // The expected title is the resource string upper-cased, so the assertion holds only if
        // the notifier shows it in upper case.
        assertEquals(
            app.getString(R.string.liveactivity_soon).uppercase(),
            view.findViewById<TextView>(R.id.notification_title)!!.text.toString(),
        )
        assertEquals(View.GONE, view.findViewById<View>(R.id.right_content)!!.visibility)
    }
}
