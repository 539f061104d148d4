/*
 * Drives the locations view model against the fixture's backend, with two users who take turns on
 * one shared account repository. Each log-out and log-in changes which user the existing view
 * models act for, so the creator's view model is reused after Rita's turn. Every view-model call
 * returns before its backend work is done, so each step is followed by awaitUntil polling the
 * state for the field that step should fill. The filter test instead waits on the jobs the filter
 * calls return.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import android.app.Application
import com.google.android.gms.maps.model.LatLng
import com.rendaro.wingsforlifeworldrun.model.account.RegisterUserBody
import com.rendaro.wingsforlifeworldrun.model.connect.MeetingDate
import com.rendaro.wingsforlifeworldrun.model.connect.MeetingPoint
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupRequest
import com.rendaro.wingsforlifeworldrun.model.connect.ReportResource
import com.rendaro.wingsforlifeworldrun.model.connect.TrainingConfig
import com.rendaro.wingsforlifeworldrun.view.ui.locations.modules.FilterOption
import com.rendaro.wingsforlifeworldrun.view.ui.report.ReportAction
import com.rendaro.wingsforlifeworldrun.view.ui.report.ReportViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import testsupport.runOnMain

/**
 * The meetup job: a runner creates a meetup at a run event found on the map, a second runner finds it,
 * attends it and posts a message, the first runner sees the attendee and the message and reports it; the second
 * runner leaves the meetup again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class LocationsViewModelTest {

    private val fixture = LocationsBackendFixture()

    @After
    fun stop() = fixture.stop()

    @Test
    fun meetupAtAnEventIsFoundAttendedMessagedAndReported() = runOnMain {
        fixture.configure()
        val locations = fixture.Locations()
        val accounts = locations.accounts
        // Builds a search box from a centre and a corner 0.2 degrees north-east of it; for
        // example, (48.2, 16.37) gives a corner at (48.4, 16.57).
        val around = { centre: LatLng -> centre to LatLng(centre.latitude + 0.2, centre.longitude + 0.2) }

        fixture.signUpAndLogIn(accounts, "Otto")
        val creator = locations.viewModel()
        // Later steps dereference state.data with !!, so each fresh view model is awaited until
        // its first state has loaded.
        fixture.awaitUntil { creator.state.data != null }
        val (vienna, viennaEdge) = around(LatLng(48.2, 16.37))
        creator.getRunEvents(RunEventSearchRequest(false, vienna, viennaEdge, false, false, false, false, false, false))
        fixture.awaitUntil { creator.state.data!!.runEvents.isNotEmpty() }
        // single() fails unless exactly one event lies in the Vienna box.
        val event = creator.state.data!!.runEvents.single()
        creator.loadEventData(event.id, deeplink = RunEventDeeplink.None)
        fixture.awaitUntil { creator.state.data?.selectedRunEventData != null }
        // The meetup is placed at the loaded event's coordinates; the !! calls require the event's
        // location and both coordinates to be present.
        val place = creator.state.data!!.selectedRunEventData!!.event.location!!.geoCoords
        creator.createMeetup(MeetupRequest("Warm-up at ${event.name}", "Easy pace", 10, MeetingPoint(place.lat!!, place.lng!!),
            TrainingConfig(15000, 360.0), listOf(MeetingDate("2030-05-05T09:00:00Z"))))
        // Once MeetupCreated is the navigation action, selectedMeetup holds the new meetup, whose
        // id is used for the rest of the test.
        fixture.awaitUntil { creator.state.data?.locationsNavigationAction is LocationsIntent.MeetupCreated }
        val meetupId = creator.state.data!!.selectedMeetup!!.meetup.id

        accounts.logout()
        fixture.signUpAndLogIn(accounts, "Rita")
        // This second view model acts for Rita, while the creator's view model stays alive for
        // later.
        val runner = locations.viewModel()
        fixture.awaitUntil { runner.state.data != null }
        runner.getMeetups(MeetupSearchRequest(false, vienna, viennaEdge, null, null, null, null, false))
        fixture.awaitUntil { runner.state.data!!.meetups.isNotEmpty() }
        assertEquals(meetupId, runner.state.data!!.meetups.single().id)
        runner.getMeetupData(meetupId)
        fixture.awaitUntil { runner.state.data?.selectedMeetup != null }
        // false joins the meetup and true, at the end, leaves it; the result is seen only through
        // registeredMeetupIds.
        runner.attendingAction(false)
        fixture.awaitUntil { runner.state.data!!.registeredMeetupIds.isNotEmpty() }
        runner.postMessage("See you there")
        fixture.awaitUntil { runner.state.data?.locationsNavigationAction == LocationsIntent.MessageUploaded }

        accounts.logout()
        accounts.login(RegisterUserBody(email = "otto@example.org", password = "secret-pass"))
        // Reloads the meetup under Otto's session, so Rita's attendance and comment come back from
        // the backend.
        creator.getMeetupData(meetupId)
        fixture.awaitUntil { creator.state.data?.selectedMeetup?.attendees?.isNotEmpty() == true }
        val seen = creator.state.data!!.selectedMeetup!!
        assertEquals("Rita", seen.attendees.single().firstname)
        // single fails if the comment is missing or was posted twice.
        val message = seen.firstFourCommentsFromFirstPage.single { it.message == "See you there" }

        // The creator reports the message.
        val report = ReportViewModel(accounts)
        fixture.awaitUntil { report.state.data != null }
        report.getReportInformation(ReportResource.MeetupComment, message.id)
        // The report information counts as loaded once the action is Loading; clearAction resets
        // it so the Success awaited next is a new action.
        fixture.awaitUntil { report.state.data?.action == ReportAction.Loading }
        report.clearAction()
        report.createReportRequest(report.state.data!!.reportReasons.first().id)
        fixture.awaitUntil { report.state.data?.action == ReportAction.Success }
        report.submitReport("Not about the run")
        // The report is filed once the request is cleared and no load is running.
        fixture.awaitUntil { report.state.data?.reportRequest == null && !report.state.isLoading }
        val filed = fixture.get("app/v2/moderations")
        // The moderations body is the failure message, so a failed check shows what was filed.
        assertTrue(filed, filed.contains("\"resourceId\":\"${message.id}\""))

        // The runner leaves the meetup again.
        accounts.logout()
        accounts.login(RegisterUserBody(email = "rita@example.org", password = "secret-pass"))
        runner.attendingAction(true)
        fixture.awaitUntil { runner.state.data!!.registeredMeetupIds.isEmpty() && !runner.state.isLoading }
        // After leaving, the selected meetup counts zero attendees.
        assertEquals(0, runner.state.data!!.selectedMeetup!!.numberOfAttendees)
    }

    @Test
    fun clearingTheMeetupFiltersEmptiesThem() = runOnMain {
        fixture.configure()
        val locations = fixture.Locations()
        fixture.signUpAndLogIn(locations.accounts, "Rita")
        val viewModel = locations.viewModel()
        fixture.awaitUntil { viewModel.state.data != null }
        val applied = viewModel.setUpMeetupFilter(listOf(FilterOption.Distance(true, 1000, 42000)))
        // setUpMeetupFilter returns a job; the filter count is checked only after it completes.
        fixture.awaitUntil { applied.isCompleted }
        assertEquals(1, viewModel.state.data!!.meetupsAppliedFilters.size)
        val cleared = viewModel.clearMeetupFilters()
        fixture.awaitUntil { cleared.isCompleted }
        assertEquals(LocationsEffect.FilterCleared, viewModel.state.data!!.locationsAction)
        assertEquals(emptyList<FilterOption>(), viewModel.state.data!!.meetupsAppliedFilters)
    }
}
