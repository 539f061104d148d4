/*
 * Exercises the profile view model against the locations backend fixture. One test signs up two
 * runners in turn and, logged in as the second, loads the first one's complete profile, checking
 * name, id, no team and zero donations. The other asks for an unknown id and expects the
 * ProfileDetailError object with no detail. Each test waits for the view model's first data before
 * calling it, then polls state until the call settles.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

import android.app.Application
import app.repository.AnalyticsRepository
import app.repository.NetworkTimeRepository
import app.repository.RaceTimeRepository
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.EventApi
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.RunEventRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.UserProfileRepositoryImpl
import com.rendaro.wingsforlifeworldrun.view.ui.locations.LocationsBackendFixture
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import testsupport.runOnMain

/** The profile job: a user opens another runner's profile and sees their name and details. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class UserProfileViewModelTest {

    private val fixture = LocationsBackendFixture()

    @After
    fun stop() = fixture.stop()

    /**
     * One accounts instance is shared by the profile repository and the view model, so both see
     * whichever user the test logged in last.
     */
    private fun viewModel(accounts: app.repository.AccountRepository): UserProfileViewModel {
        val eventApi = fixture.authenticated.create(EventApi::class.java)
        val raceTime = fixture.collaborator<RaceTimeRepository>()
        val clock = fixture.collaborator<NetworkTimeRepository>()
        return UserProfileViewModel(
            UserProfileRepositoryImpl(fixture.accountApi, eventApi, fixture.userPreferences, fixture.appPreferences, accounts, raceTime, clock),
            accounts,
            RunEventRepositoryImpl(fixture.accountApi, eventApi, fixture.userPreferences, raceTime, clock),
            fixture.collaborator<AnalyticsRepository>(),
        )
    }

    @Test
    fun opensAnotherRunnersProfile() = runOnMain {
        fixture.configure()
        val accounts = fixture.accountRepository()
        fixture.signUpAndLogIn(accounts, "Otto")
        // Read before logging out, because after the second sign-up the user info belongs to the
        // second runner.
        val ottoId = accounts.getUserInfo().first()!!.id
        accounts.logout()
        fixture.signUpAndLogIn(accounts, "Rita")

        val viewModel = viewModel(accounts)
        fixture.awaitUntil { viewModel.state.data != null }
        viewModel.getCompleteUserProfileDetail(ottoId)
        // Requiring loading to be off as well keeps the checks below from reading state before the
        // load has finished.
        fixture.awaitUntil { viewModel.state.data?.userProfileDetail != null && !viewModel.state.isLoading }

        val detail = viewModel.state.data!!.userProfileDetail!!
        assertEquals("Otto", detail.userProfile!!.firstname)
        assertEquals(ottoId, detail.userProfile!!.id)
        assertNull(detail.team)
        assertEquals(0, detail.donationsCount)
        assertNull(viewModel.state.error)
    }

    @Test
    fun anUnknownRunnerShowsTheProfileError() = runOnMain {
        fixture.configure()
        val accounts = fixture.accountRepository()
        fixture.signUpAndLogIn(accounts, "Rita")
        val viewModel = viewModel(accounts)
        fixture.awaitUntil { viewModel.state.data != null }

        viewModel.getUserProfileDetail("no-such-user")
        fixture.awaitUntil { viewModel.state.error != null }
        // assertSame requires the view model to report the shared ProfileDetailError object
        // itself, not an equal value.
        assertSame(ProfileDetailError, viewModel.state.error)
        assertNull(viewModel.state.data!!.userProfileDetail)
    }
}
