package com.rendaro.wingsforlifeworldrun.view.ui.team

import android.app.Application
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import androidx.room.Room
import androidx.work.WorkManager
import app.repository.AudioRepository
import com.rendaro.wingsforlifeworldrun.domain.common.ScopeHolder
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.LeaderboardApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.TeamApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.TransientDatabase
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.DebugHelperPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunConfigPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunningStatePreferences
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.AccountRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.NetworkTimeRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.RaceTimeRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.TeamRepositoryImpl
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType
import com.rendaro.wingsforlifeworldrun.model.team.TeamRequest
import com.rendaro.wingsforlifeworldrun.view.ui.locations.LocationsBackendFixture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/**
 * The team job through TeamViewModel with TeamRepositoryImpl against the backend stand-in: a runner creates a
 * locked team and posts to its feed and deletes a post; a second runner joins it with its PIN after a wrong one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class TeamViewModelTest {

    private val fixture = LocationsBackendFixture()
    private val scope = CoroutineScope(Dispatchers.Main)

    @After
    fun stop() {
        scope.cancel()
        fixture.stop()
    }

    /** The items a fresh collection of [flow] shows once its first load is done. */
    private fun <T : Any> loaded(flow: Flow<PagingData<T>>): List<T> {
        val presenter = object : PagingDataPresenter<T>() {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) = Unit
        }
        val job = scope.launch { flow.collectLatest { presenter.collectFrom(it) } }
        fixture.awaitUntil { presenter.loadStateFlow.value?.source?.refresh is LoadState.NotLoading && presenter.size > 0 }
        job.cancel()
        return presenter.snapshot().items
    }

    @Test
    fun teamIsCreatedPostedToAndJoinedByPin() = runBlocking {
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
        val teams = TeamRepositoryImpl(fixture.authenticated.create(TeamApi::class.java), fixture.accountApi,
            fixture.authenticated.create(LeaderboardApi::class.java), Room.inMemoryDatabaseBuilder(context, TransientDatabase::class.java).build(),
            fixture.userPreferences, fixture.appPreferences, accounts, raceTime, clock, fixture.collaborator<AudioRepository>())

        fixture.signUpAndLogIn(accounts, "Otto")
        val captain = TeamViewModel(teams, accounts)
        fixture.awaitUntil { captain.state.data != null }
        captain.createTeam(TeamRequest("Salzach Striders", 500, CurrencyType.Eur, "Weekend runners", isLocked = true))
        fixture.awaitUntil { captain.state.data?.userTeamData != null }
        val team = captain.state.data!!.userTeamData!!.team
        assertEquals("Salzach Striders", team.name)
        assertEquals(team.id, captain.state.data!!.config.userTeamId)

        val first = captain.postComment(team.id, "Hello team", true)
        fixture.awaitUntil { first.isCompleted }
        val second = captain.postComment(team.id, "Long run on Sunday", true)
        fixture.awaitUntil { second.isCompleted }
        assertEquals(TeamAction.CommentPosted, captain.state.data!!.teamAction)
        captain.loadTeamFeed(team.id)
        val hello = loaded(captain.teamFeed).single { it.message == "Hello team" }
        val deleted = captain.deleteComment(team.id, hello.id, true)
        fixture.awaitUntil { deleted.isCompleted }
        captain.loadTeamFeed(team.id)
        assertEquals(listOf("Long run on Sunday"), loaded(captain.teamFeed).map { it.message })

        accounts.logout()
        fixture.signUpAndLogIn(accounts, "Rita")
        val runner = TeamViewModel(teams, accounts)
        fixture.awaitUntil { runner.state.data != null && !runner.state.isLoading }
        // A wrong PIN is refused and leaves her without a team.
        runner.joinTeam(team.id, "00000")
        fixture.awaitUntil { runner.state.error != null }
        assertEquals(null, runner.state.data!!.config.userTeamId)
        runner.clearError()
        runner.joinTeam(team.id, team.pin!!)
        fixture.awaitUntil { runner.state.data?.userTeamData?.team?.id == team.id }
        assertEquals(TeamAction.TeamJoined, runner.state.data!!.teamAction)
        assertNotNull(runner.state.data!!.userTeamData!!.team.captain)
        assertEquals(2, runner.state.data!!.userTeamData!!.team.memberCountActive)
    }
}
