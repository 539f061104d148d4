package com.rendaro.wingsforlifeworldrun.view.ui.locations

import android.app.Application
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.rendaro.wingsforlifeworldrun.model.connect.MeetingDate
import com.rendaro.wingsforlifeworldrun.model.connect.MeetingPoint
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupRequest
import com.rendaro.wingsforlifeworldrun.model.connect.TrainingConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import testsupport.runOnMain

/**
 * The locations tab as the main screen shows it, against the backend stand-in: its view model's
 * navigation actions open the run event detail and the meetup screens in the tab's own NavHost (the
 * detail screens hide the bottom bar, the map shows it again). It runs in a sandbox of its own (native graphics):
 * Compose's main dispatcher and frame clock are process-wide and keep the main looper's state of the first test that
 * used them, which another test can leave with a dispatch pending that the looper's reset dropped.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LocationsTabScreenTest {

    private val fixture = LocationsBackendFixture()
    private val bottomBar = mutableListOf<Boolean>()
    private var activity: ActivityController<ComponentActivity>? = null

    /** Closes the screen and lets its last work run, so no frame or dispatch is left for the next test. */
    @After
    fun stop() {
        activity?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        fixture.stop()
    }

    /**
     * Runs the main looper with its clock moving a frame at a time (the screen recomposes on frames) until [done]
     * holds, for at most half a minute.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        }
    }

    /** Shows the tab over [viewModel]. */
    private fun show(viewModel: LocationsViewModel) {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { activity = it }
        controller.get().setContent {
            LocationsTabScreen(null, {}, {}, {}, { bottomBar += it }, {}, {}, viewModel)
        }
        waitFor { viewModel.state.data != null && bottomBar.lastOrNull() == true }
    }

    private suspend fun signedIn(name: String): LocationsViewModel {
        fixture.configure()
        val locations = fixture.Locations()
        fixture.signUpAndLogIn(locations.accounts, name)
        return locations.viewModel()
    }

    @Test
    fun runEventDetailOpensFromTheMap() {
        val viewModel = runOnMain { signedIn("Lena") }
        show(viewModel)
        viewModel.loadEventData("flagship-vienna", deeplink = RunEventDeeplink.None)
        waitFor { bottomBar.last() == false && viewModel.state.data!!.locationsNavigationAction == LocationsIntent.NoAction }
        assertEquals("Vienna", viewModel.state.data!!.selectedRunEventData!!.event.name)
    }

    @Test
    fun createdMeetupIsEditedFromItsDetail() {
        val viewModel = runOnMain { signedIn("Jonas") }
        show(viewModel)
        viewModel.createMeetupSelected()
        waitFor { bottomBar.last() == false }
        viewModel.createMeetup(MeetupRequest("Evening run", "Easy", 8, MeetingPoint(48.2, 16.37),
            TrainingConfig(10000, 330.0), listOf(MeetingDate("2030-06-01T18:00:00Z"))))
        waitFor { viewModel.state.data!!.selectedMeetup != null && viewModel.state.data!!.locationsNavigationAction == LocationsIntent.NoAction }
        val meetup = viewModel.state.data!!.selectedMeetup!!.meetup
        viewModel.updateMeetup(meetup.id, null, MeetupRequest("Evening tempo run", meetup.description, 12, meetup.meetingPoint!!,
            meetup.trainingConfig!!, emptyList()))
        waitFor { viewModel.state.data!!.selectedMeetup!!.meetup.name == "Evening tempo run" }
        assertTrue(runOnMain { fixture.get("community-events/${meetup.id}") }.contains("Evening tempo run"))
    }
}
