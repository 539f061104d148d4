package com.rendaro.wingsforlifeworldrun.view.ui.locations

import android.app.Application
import androidx.work.WorkManager
import app.repository.AnalyticsRepository
import app.repository.RaceStateSource
import com.google.android.gms.maps.model.LatLng
import com.rendaro.wingsforlifeworldrun.domain.common.ScopeHolder
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.ConnectApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.EventApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.DebugHelperPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunConfigPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunningStatePreferences
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.AccountRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.LocationsRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.NetworkTimeRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.RaceTimeRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.RunEventRepositoryImpl
import com.rendaro.wingsforlifeworldrun.model.connect.MeetingDate
import com.rendaro.wingsforlifeworldrun.model.connect.MeetingPoint
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupRequest
import com.rendaro.wingsforlifeworldrun.model.connect.TrainingConfig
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
 * The meetup job: a runner creates a meetup, a second runner finds it on the map, attends it and posts a
 * message, and the first runner sees the attendee and the message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class LocationsViewModelTest {

    private val fixture = LocationsBackendFixture()

    @After
    fun stop() = fixture.stop()

    @Test
    fun createdMeetupIsFoundAttendedAndMessaged() = runOnMain {
        fixture.configure()
        val context = fixture.context
        val workManager = fixture.accountRepository().let { WorkManager.getInstance(context) }
        val appScope = ScopeHolder()
        val clock = NetworkTimeRepositoryImpl(workManager, appScope)
        val raceTime = RaceTimeRepositoryImpl(fixture.appPreferences, fixture.userPreferences, RunningStatePreferences(context), clock, appScope)
        val accounts = AccountRepositoryImpl(
            context, fixture.accountApi, fixture.externalApi, fixture.userPreferences, fixture.appPreferences, RunConfigPreferences(context),
            raceTime, fixture.collaborator(), clock, RunningStatePreferences(context), DebugHelperPreferences(context), workManager,
            fixture.collaborator { },
        )
        // The device has no location fix.
        val location = fixture.collaborator<RaceStateSource> { null }
        val meetups = LocationsRepositoryImpl(context, raceTime, clock, fixture.userPreferences, fixture.appPreferences, accounts,
            fixture.authenticated.create(ConnectApi::class.java), fixture.externalApi, location)
        val runEvents = RunEventRepositoryImpl(fixture.accountApi, fixture.authenticated.create(EventApi::class.java), fixture.userPreferences, raceTime, clock)
        val viewModel = { LocationsViewModel(meetups, runEvents, location, fixture.collaborator<AnalyticsRepository> { }, accounts) }

        fixture.signUpAndLogIn(accounts, "Otto")
        val creator = viewModel()
        fixture.awaitUntil { creator.state.data != null }
        creator.createMeetup(MeetupRequest("Sunday long run", "Easy pace", 10, MeetingPoint(47.81, 13.03),
            TrainingConfig(15000, 360.0), listOf(MeetingDate("2030-05-05T09:00:00Z"))))
        fixture.awaitUntil { creator.state.data?.locationsNavigationAction is LocationsIntent.MeetupCreated }
        val meetupId = creator.state.data!!.selectedMeetup!!.meetup.id

        accounts.logout()
        fixture.signUpAndLogIn(accounts, "Rita")
        val runner = viewModel()
        fixture.awaitUntil { runner.state.data != null }
        runner.getMeetups(MeetupSearchRequest(false, LatLng(47.8, 13.0), LatLng(48.0, 13.2), null, null, null, null, false))
        fixture.awaitUntil { runner.state.data!!.meetups.isNotEmpty() }
        assertEquals(meetupId, runner.state.data!!.meetups.single().id)
        runner.getMeetupData(meetupId)
        fixture.awaitUntil { runner.state.data?.selectedMeetup != null }
        runner.attendingAction(false)
        fixture.awaitUntil { runner.state.data!!.registeredMeetupIds.isNotEmpty() }
        runner.postMessage("See you there")
        fixture.awaitUntil { runner.state.data?.locationsNavigationAction == LocationsIntent.MessageUploaded }

        accounts.logout()
        accounts.login(com.rendaro.wingsforlifeworldrun.model.account.RegisterUserBody(email = "otto@example.org", password = "secret-pass"))
        creator.getMeetupData(meetupId)
        fixture.awaitUntil { creator.state.data?.selectedMeetup?.attendees?.isNotEmpty() == true }
        val seen = creator.state.data!!.selectedMeetup!!
        assertEquals("Rita", seen.attendees.single().firstname)
        assertTrue(seen.firstFourCommentsFromFirstPage.any { it.message == "See you there" })
    }
}
