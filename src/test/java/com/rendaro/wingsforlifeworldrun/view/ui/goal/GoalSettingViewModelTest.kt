/*
 * Runs the goal screen's view model against the locations backend fixture. The test configures the
 * fixture, signs a user up and logs in, sets a goal, then checks both the request log and the user
 * the backend returns. Every wait goes through fixture.awaitUntil because the save, and the user
 * refresh after it, finish asynchronously.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.goal

import android.app.Application
import app.repository.AnalyticsRepository
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.GoalConfigRepositoryImpl
import com.rendaro.wingsforlifeworldrun.view.ui.locations.LocationsBackendFixture
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import testsupport.runOnMain

/** The distance goal job: the goal set on the goal screen's view model is saved to the user (PATCH users/me). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class GoalSettingViewModelTest {

    private val fixture = LocationsBackendFixture()

    @After
    fun stop() = fixture.stop()

    @Test
    fun goalIsSavedToTheUser() = runOnMain {
        fixture.configure()
        val accounts = fixture.accountRepository()
        fixture.signUpAndLogIn(accounts, "Gina")
        val viewModel = GoalSettingViewModel(
            GoalConfigRepositoryImpl(fixture.appPreferences, fixture.userPreferences), accounts,
            fixture.collaborator<AnalyticsRepository> { },
        )
        fixture.awaitUntil { viewModel.state.data != null }
        // A freshly signed-up user has no goal, so the 21000 seen later can only come from this
        // save.
        assertEquals(null, viewModel.state.data!!.config.personalGoalInMeters)

        // 21000 is in metres, matching personalGoalInMeters and the personalGoal field the backend
        // then reports.
        viewModel.updateUserGoal(21000)
        fixture.awaitUntil { viewModel.state.data?.goalAction == GoalAction.Saved }
        // Only the request's start line is matched: method and path, whatever query or body
        // follows.
        assertTrue(fixture.backend.requests.any { it.startsWith("PATCH /app/v2/users/me") })
        assertTrue(fixture.get("app/v2/users/me").contains("\"personalGoal\":21000"))
        // The stored user follows, and with it the screen's config.
        fixture.awaitUntil { viewModel.state.data?.config?.personalGoalInMeters == 21000 }
    }
}
