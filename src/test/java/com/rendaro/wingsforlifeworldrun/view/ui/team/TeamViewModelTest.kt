/*
 * Drives TeamViewModel end to end over a TeamRepositoryImpl and AccountRepositoryImpl built by
 * hand on LocationsBackendFixture, with several accounts taking turns on one device. Each test
 * first calls repositories() and then signs users up and in. Between users, quiet() lets
 * background refreshes drain before logout, so requests from one session do not land in the next.
 * Results are read from the view model's state by polling with fixture.awaitUntil. Paged lists are
 * read through loaded(), which collects a PagingData flow into a throwaway presenter. The
 * coroutine scope and the fixture belong to the test instance and are torn down in stop().
 */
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
import android.graphics.Bitmap
import com.rendaro.wingsforlifeworldrun.model.account.RegisterUserBody
import com.rendaro.wingsforlifeworldrun.model.common.ImageType
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType
import com.rendaro.wingsforlifeworldrun.model.team.TeamRequest
import com.rendaro.wingsforlifeworldrun.view.ui.locations.LocationsBackendFixture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import team.MemberStatus
import testsupport.runOnMain

/**
 * The team jobs through TeamViewModel with TeamRepositoryImpl against the backend stand-in: creating a locked team,
 * posting to its feed and deleting a post, joining it by PIN after a wrong one; the leaderboard and members, handing
 * the team on and leaving it; editing a team, uploading its header image, finding it in the explore list
 * and removing a member.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class TeamViewModelTest {

    /**
     * One fixture per test instance, because JUnit 4 creates a new instance for each test method;
     * it holds the backend, preferences and API clients that every helper below reads.
     */
    private val fixture = LocationsBackendFixture()
    /**
     * Scope on the main dispatcher for the paging collectors started by loaded(); stop() cancels
     * it, so no collector outlives the test.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    @After
    fun stop() {
        // The scope is cancelled before the fixture stops, so no collector is still requesting
        // when the backend goes away.
        scope.cancel()
        fixture.stop()
    }

    /** The items a fresh collection of [flow] shows once its first load is done. */
    private suspend fun <T : Any> loaded(flow: Flow<PagingData<T>>): List<T> {
        // This presenter ignores change events, because only its load state, size and snapshot are
        // read.
        val presenter = object : PagingDataPresenter<T>() {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) = Unit
        }
        // collectLatest passes each new PagingData to collectFrom and cancels the previous
        // collection, so the presenter follows the flow's newest generation.
        val job = scope.launch { flow.collectLatest { presenter.collectFrom(it) } }
        // Both conditions are needed. A refresh that is NotLoading but empty would return too
        // early, and a nonzero size could come from a load still in progress. A list that stays
        // empty never satisfies this, so loaded() only fits where at least one item is expected.
        fixture.awaitUntil { presenter.loadStateFlow.value?.source?.refresh is LoadState.NotLoading && presenter.size > 0 }
        // The collection is cancelled before the snapshot is taken, so later emissions cannot
        // change the returned items.
        job.cancel()
        return presenter.snapshot().items
    }

    /**
     * Waits until the stand-in has had no request for half a second, so the refreshes a view model starts in the
     * background after an action are done before another user logs in on the same device.
     */
    private suspend fun quiet() {
        // count starts at -1, which no request count equals, so the first poll always records a
        // change and sets since to the current time.
        var count = -1
        var since = 0L
        fixture.awaitUntil {
            val now = System.currentTimeMillis()
            // Each change seen at a poll restarts the window. A change seen at 300 ms means the
            // wait ends on the first poll after 800 ms without further requests.
            if (fixture.backend.requests.size != count) {
                count = fixture.backend.requests.size
                since = now
            }
            now - since > 500
        }
    }

    /**
     * Set by repositories(), which each test calls first; both are lateinit, so reading either
     * before that call throws.
     */
    private lateinit var accounts: AccountRepositoryImpl
    private lateinit var teams: TeamRepositoryImpl

    /** The account and team repositories as the component builds them, over the configured stand-in. */
    private suspend fun repositories() {
        // Runs before anything is built, so the context, preferences and APIs read below come from
        // a configured fixture.
        fixture.configure()
        val context = fixture.context
        // The result of fixture.accountRepository() is discarded; WorkManager.getInstance runs
        // only after that call returns.
        val workManager = fixture.accountRepository().let { WorkManager.getInstance(context) }
        // One ScopeHolder is shared by the network clock and the race time repository.
        val appScope = ScopeHolder()
        val clock = NetworkTimeRepositoryImpl(workManager, appScope)
        val raceTime = RaceTimeRepositoryImpl(fixture.appPreferences, fixture.userPreferences, RunningStatePreferences(context), clock, appScope)
        accounts = AccountRepositoryImpl(
            context, fixture.accountApi, fixture.externalApi, fixture.userPreferences, fixture.appPreferences, RunConfigPreferences(context),
            raceTime, fixture.collaborator(), clock, RunningStatePreferences(context), DebugHelperPreferences(context), workManager,
            fixture.collaborator { },
        )
        // The team and leaderboard APIs come from the fixture's authenticated Retrofit. The Room
        // database is in memory, so each test starts without cached team data.
        teams = TeamRepositoryImpl(fixture.authenticated.create(TeamApi::class.java), fixture.accountApi,
            fixture.authenticated.create(LeaderboardApi::class.java), Room.inMemoryDatabaseBuilder(context, TransientDatabase::class.java).build(),
            fixture.userPreferences, fixture.appPreferences, accounts, raceTime, clock, fixture.collaborator<AudioRepository>())
    }

    @Test
    fun teamIsCreatedPostedToAndJoinedByPin() = runOnMain(120) {
        repositories()
        fixture.signUpAndLogIn(accounts, "Otto")
        val captain = TeamViewModel(teams, accounts)
        // Waits for the first state carrying data, because the lines below read state.data with
        // !!.
        fixture.awaitUntil { captain.state.data != null }
        captain.createTeam(TeamRequest("Salzach Striders", 500, CurrencyType.Eur, "Weekend runners", isLocked = true))
        // userTeamData turning non-null shows that the created team came back as the user's own
        // team, whose id config.userTeamId must then hold.
        fixture.awaitUntil { captain.state.data?.userTeamData != null }
        val team = captain.state.data!!.userTeamData!!.team
        assertEquals("Salzach Striders", team.name)
        assertEquals(team.id, captain.state.data!!.config.userTeamId)

        // postComment returns a job; waiting for its completion lets the second post start only
        // after the first is done.
        val first = captain.postComment(team.id, "Hello team", true)
        fixture.awaitUntil { first.isCompleted }
        val second = captain.postComment(team.id, "Long run on Sunday", true)
        fixture.awaitUntil { second.isCompleted }
        // teamAction keeps only the latest action, so after two posts it reads CommentPosted.
        assertEquals(TeamAction.CommentPosted, captain.state.data!!.teamAction)
        captain.loadTeamFeed(team.id)
        // single fails if the feed holds no 'Hello team' post or more than one, so this also
        // checks that the post was stored exactly once.
        val hello = loaded(captain.teamFeed).single { it.message == "Hello team" }
        val deleted = captain.deleteComment(team.id, hello.id, true)
        fixture.awaitUntil { deleted.isCompleted }
        // The feed is loaded again after the deletion, and the remaining list must be exactly the
        // second post.
        captain.loadTeamFeed(team.id)
        assertEquals(listOf("Long run on Sunday"), loaded(captain.teamFeed).map { it.message })

        // Lets the refreshes started by the posts finish before logout, so none of them runs under
        // the next account.
        quiet()
        accounts.logout()
        fixture.signUpAndLogIn(accounts, "Rita")
        val runner = TeamViewModel(teams, accounts)
        // Also waits for isLoading to clear, so the initial load is done before joinTeam and the
        // error checked next comes from the join.
        fixture.awaitUntil { runner.state.data != null && !runner.state.isLoading }
        // A wrong PIN is refused and leaves her without a team.
        runner.joinTeam(team.id, "00000")
        fixture.awaitUntil { runner.state.error != null }
        assertEquals(null, runner.state.data!!.config.userTeamId)
        // Clears the refusal so the next wait reads fresh state; the right PIN is taken from the
        // team as the captain created it.
        runner.clearError()
        runner.joinTeam(team.id, team.pin!!)
        fixture.awaitUntil { runner.state.data?.userTeamData?.team?.id == team.id }
        assertEquals(TeamAction.TeamJoined, runner.state.data!!.teamAction)
        assertNotNull(runner.state.data!!.userTeamData!!.team.captain)
        // Two active members: the captain and the runner who has just joined.
        assertEquals(2, runner.state.data!!.userTeamData!!.team.memberCountActive)
    }

    @Test
    fun captainSeesTheLeaderboardHandsTheTeamOnAndLeaves() = runOnMain(120) {
        repositories()
        fixture.signUpAndLogIn(accounts, "Otto")
        val otto = TeamViewModel(teams, accounts)
        fixture.awaitUntil { otto.state.data != null }
        // The team is unlocked, so the second user joins below with an empty PIN.
        otto.createTeam(TeamRequest("Open Milers", 100, CurrencyType.Eur, "Anyone welcome", isLocked = false))
        fixture.awaitUntil { otto.state.data?.userTeamData != null }
        val team = otto.state.data!!.userTeamData!!.team
        // The captain's user id, kept to try handing the team back and later to leave.
        val ottoId = otto.state.data!!.config.userId

        quiet()
        accounts.logout()
        fixture.signUpAndLogIn(accounts, "Rita")
        val rita = TeamViewModel(teams, accounts)
        fixture.awaitUntil { rita.state.data != null && !rita.state.isLoading }
        rita.joinTeam(team.id, "")
        fixture.awaitUntil { rita.state.data?.teamAction == TeamAction.TeamJoined }

        quiet()
        accounts.logout()
        // Logs the captain back in; his earlier TeamViewModel is reused, not recreated.
        accounts.login(RegisterUserBody(email = "otto@example.org", password = "secret-pass"))
        // As the main screen does at start.
        teams.updateTeamId()
        // Waits for the reused view model to show the team again after updateTeamId.
        fixture.awaitUntil { otto.state.data!!.userTeamData?.team?.id == team.id }
        // The team's leaderboard holds its two runners; a search by name finds one.
        otto.getTeamLeaderboard()
        // Two entries: the captain and the runner who joined.
        fixture.awaitUntil { otto.state.data!!.userTeamData!!.leaderboard.size == 2 }
        // A search for part of a first name returns only that runner.
        otto.loadLeaderboard(team.id, "Rit")
        assertEquals(listOf("Rita"), loaded(otto.leaderboard).map { it.firstname })
        otto.loadTeamMembers(team.id)
        val ritaId = loaded(otto.teamMembers).single { it.firstname == "Rita" }.id
        // switchCaptain also returns a job, and its completion is awaited before teamAction is
        // read.
        val switched = otto.switchCaptain(team.id, ritaId)
        fixture.awaitUntil { switched.isCompleted }
        assertEquals(TeamAction.CaptainSwitched, otto.state.data!!.teamAction)
        // With 0, the result is awaited in userTeamData; the call with 1 below is awaited in
        // selectedTeamData.
        otto.getTeam(team.id, 0)
        fixture.awaitUntil { otto.state.data!!.userTeamData!!.team.captain?.id == ritaId }
        // No longer captain, he cannot hand the team on again.
        val refused = otto.switchCaptain(team.id, ottoId)
        fixture.awaitUntil { refused.isCompleted }
        // The refusal surfaces as state.error. It is cleared so that any later error can be told
        // apart.
        assertNotNull(otto.state.error)
        otto.clearError()

        // Leaving must clear both the stored team id and userTeamData before the wait ends.
        otto.leaveTeam(team.id, ottoId)
        fixture.awaitUntil { otto.state.data!!.config.userTeamId == null && otto.state.data!!.userTeamData == null }
        otto.getTeam(team.id, 1)
        fixture.awaitUntil { otto.state.data!!.selectedTeamData != null }
        assertEquals(ritaId, otto.state.data!!.selectedTeamData!!.team.captain?.id)
        // Reads the members straight from the repository, with an empty search, MemberStatus.ALL
        // and null; only the new captain is left.
        assertEquals(listOf("Rita"), loaded(teams.getTeamMembers(team.id, "", MemberStatus.ALL, null)).map { it.firstname })
    }

    @Test
    fun editedTeamShowsInTheExploreListAndTheCaptainRemovesAMember() = runOnMain(120) {
        repositories()
        fixture.signUpAndLogIn(accounts, "Otto")
        val otto = TeamViewModel(teams, accounts)
        fixture.awaitUntil { otto.state.data != null }
        otto.createTeam(TeamRequest("Open Milers", 100, CurrencyType.Eur, "Anyone welcome", isLocked = false))
        fixture.awaitUntil { otto.state.data?.userTeamData != null }
        val team = otto.state.data!!.userTeamData!!.team

        // The edit renames the team and locks it.
        otto.editTeam(team.id, TeamRequest("Salzburg Milers", 300, CurrencyType.Eur, "Anyone welcome", isLocked = true))
        fixture.awaitUntil { otto.state.data!!.teamAction == TeamAction.TeamEdited }
        assertEquals("Salzburg Milers", otto.state.data!!.userTeamData!!.team.name)
        // isLocked comes back as a number, 1 for a locked team.
        assertEquals(1, otto.state.data!!.userTeamData!!.team.isLocked)
        // The explore list must hold exactly this team under its new name.
        assertEquals(listOf("Salzburg Milers"), loaded(otto.teamListPagingData).map { it.name })
        // The count is set once the list's first page has loaded.
        fixture.awaitUntil { otto.state.data!!.searchResultCount == 1 }
        // A new header image goes up to the stand-in and the team is read again with it.
        val uploaded = otto.uploadImage(team.id, ImageType.Header, Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888))
        fixture.awaitUntil { uploaded.isCompleted }
        // Only part of the header path is checked: the team's upload location, with the team id in
        // it.
        assertTrue(otto.state.data!!.userTeamData!!.team.header.path!!.contains("uploads/teams/${team.id}/header-image"))

        // Rita joins the now locked team; the captain takes her off it again.
        quiet()
        accounts.logout()
        fixture.signUpAndLogIn(accounts, "Rita")
        val rita = TeamViewModel(teams, accounts)
        fixture.awaitUntil { rita.state.data != null && !rita.state.isLoading }
        // The team is locked now, so joining needs its PIN.
        rita.joinTeam(team.id, team.pin!!)
        fixture.awaitUntil { rita.state.data?.teamAction == TeamAction.TeamJoined }
        quiet()
        accounts.logout()
        accounts.login(RegisterUserBody(email = "otto@example.org", password = "secret-pass"))
        otto.loadTeamMembers(team.id)
        val ritaId = loaded(otto.teamMembers).single { it.firstname == "Rita" }.id
        // After the removal, the team held in selectedTeamData must count one active member.
        val removed = otto.removeTeamMember(team.id, ritaId)
        fixture.awaitUntil { removed.isCompleted }
        assertEquals(1, otto.state.data!!.selectedTeamData!!.team.memberCountActive)
        otto.loadTeamMembers(team.id)
        // The members list loaded afresh holds only the captain.
        assertEquals(listOf("Otto"), loaded(otto.teamMembers).map { it.firstname })
    }

    @Test
    fun aStoredTeamThatIsGoneShowsItsErrorAndTheTabStillFollowsTheTeamId() = runOnMain(120) {
        repositories()
        fixture.signUpAndLogIn(accounts, "Otto")
        val otto = TeamViewModel(teams, accounts)
        fixture.awaitUntil { otto.state.data != null && !otto.state.isLoading }
        otto.createTeam(TeamRequest("Open Milers", 100, CurrencyType.Eur, "Anyone welcome", isLocked = false))
        fixture.awaitUntil { otto.state.data?.userTeamData != null }
        val gone = otto.state.data!!.userTeamData!!.team
        // Deleting must clear both the team id and userTeamData, just as leaving does.
        otto.deleteTeam(gone.id)
        fixture.awaitUntil { otto.state.data!!.config.userTeamId == null && otto.state.data!!.userTeamData == null }

        // The stored team id names the deleted team: its load fails and the tab shows why.
        fixture.userPreferences.setUserTeamId(gone.id)
        fixture.awaitUntil { otto.state.error != null }
        otto.clearError()
        // The tab still follows the team id: his new team becomes his.
        otto.createTeam(TeamRequest("Salzach Striders", 500, CurrencyType.Eur, "Weekend runners", isLocked = false))
        fixture.awaitUntil { otto.state.data!!.userTeamData?.team?.name == "Salzach Striders" }
        // The stored team id and the team shown on the tab must agree.
        assertEquals(otto.state.data!!.userTeamData!!.team.id, otto.state.data!!.config.userTeamId)
    }
}
