/*
 * Assembles the home stack by hand over the locations backend fixture. A network-time clock and
 * race time feed the account repository, and both feed HomeRepositoryImpl, whose event, search and
 * leaderboard APIs come from the fixture's authenticated client. Two users sign up in turn with a
 * logout between them, so the backend holds two runners while only Rita stays signed in. The test
 * then reads the leaderboard from HomeViewModel's state, calls the leaderboard search's paging
 * source directly, and runs a user search through the view model.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home

import android.app.Application
import androidx.paging.PagingSource
import androidx.work.WorkManager
import app.repository.AnalyticsRepository
import app.repository.AudioRepository
import app.repository.ConsentRepository
import app.repository.LocationRepository
import com.rendaro.wingsforlifeworldrun.domain.common.ScopeHolder
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.EventApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.LeaderboardApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.SearchApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.DebugHelperPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunConfigPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunningStatePreferences
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.AccountRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.HomeRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.NetworkTimeRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.RaceTimeRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.RunEventRepositoryImpl
import com.rendaro.wingsforlifeworldrun.view.ui.locations.LocationsBackendFixture
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import testsupport.runOnMain

/**
 * The leaderboard and search jobs of the home tab through HomeViewModel and HomeRepositoryImpl against the
 * backend stand-in: the home leaderboard lists the signed-up runners, a leaderboard search pages the matching
 * runner, and the global search counts and lists the matching users.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class HomeLeaderboardTest {

    private val fixture = LocationsBackendFixture()

    @After
    fun stop() = fixture.stop()

    @Test
    fun leaderboardLoadsAndSearchFindsRunners() = runOnMain {
        fixture.configure()
        val context = fixture.context
        val workManager = fixture.accountRepository().let { WorkManager.getInstance(context) }
        // One ScopeHolder is shared by the clock and the race time, so both run their background
        // work in the same scope.
        val appScope = ScopeHolder()
        val clock = NetworkTimeRepositoryImpl(workManager, appScope)
        // The same clock instance reaches race time, the account repository and the run-event
        // repository, so all of them read one notion of the current time.
        val raceTime = RaceTimeRepositoryImpl(fixture.appPreferences, fixture.userPreferences, RunningStatePreferences(context), clock, appScope)
        val accounts = AccountRepositoryImpl(
            context, fixture.accountApi, fixture.externalApi, fixture.userPreferences, fixture.appPreferences, RunConfigPreferences(context),
            raceTime, fixture.collaborator(), clock, RunningStatePreferences(context), DebugHelperPreferences(context), workManager,
            fixture.collaborator { },
        )
        val location = fixture.collaborator<LocationRepository> { null }
        val eventApi = fixture.authenticated.create(EventApi::class.java)
        val leaderboardApi = fixture.authenticated.create(LeaderboardApi::class.java)
        val home = HomeRepositoryImpl(
            context.packageManager.getPackageInfo(context.packageName, 0), fixture.userPreferences, fixture.appPreferences, accounts,
            raceTime, eventApi, fixture.authenticated.create(SearchApi::class.java), leaderboardApi,
            location, context,
        )
        fixture.signUpAndLogIn(accounts, "Otto")
        // Logging out between the two sign-ups keeps Otto registered on the backend while the
        // repository ends up holding only Rita's session.
        accounts.logout()
        fixture.signUpAndLogIn(accounts, "Rita")
        val viewModel = HomeViewModel(
            home, accounts, location, raceTime, fixture.collaborator<AnalyticsRepository> { },
            RunEventRepositoryImpl(fixture.accountApi, eventApi, fixture.userPreferences, raceTime, clock),
            fixture.collaborator<AudioRepository>(), fixture.collaborator<ConsentRepository> { false },
        )

        // The leaderboard arrives asynchronously after the view model starts. Names are compared
        // as a set, so the assertion does not rely on their order.
        fixture.awaitUntil { viewModel.state.data?.leaderboard != null }
        assertEquals(setOf("Otto", "Rita"), viewModel.state.data!!.leaderboard!!.globalLeaderboard.map { it.firstname }.toSet())

        // The leaderboard search's pages (the source behind searchInLeaderboard's paging flow).
        val source = HomeRepositoryImpl.GlobalLeaderboardSource(leaderboardApi, fixture.userPreferences, "rit")
        // A Refresh with a null key asks for the first page; 5 is the load size and false turns
        // placeholders off. The query "rit" matches Rita only, so the cast to Page also proves the
        // load did not fail.
        val page = source.load(PagingSource.LoadParams.Refresh(null, 5, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf("Rita"), page.data.map { it.firstname })

        // The query is lower case while the stored name is capitalised, so a match here shows the
        // search ignores case.
        viewModel.search("otto", SearchType.Users)
        fixture.awaitUntil { viewModel.state.data?.searchResult != null }
        val result = viewModel.state.data!!.searchResult!!
        // userCount is the total the search reports: one, since only Otto matches "otto".
        assertEquals(1, result.userCount)
        assertEquals("Otto", result.users.single().firstname)
    }
}
