package com.rendaro.wingsforlifeworldrun.view.ui.team

import android.app.Application
import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import com.rendaro.wingsforlifeworldrun.AppStartTest
import com.rendaro.wingsforlifeworldrun.WflApp
import com.rendaro.wingsforlifeworldrun.view.ui.activity.main.MainActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.account.RegisterUserBody
import com.rendaro.wingsforlifeworldrun.model.deeplink.Deeplink
import org.junit.Assert.assertEquals
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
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
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.comment.CommentContent
import com.rendaro.wingsforlifeworldrun.view.ui.locations.LocationsBackendFixture
import java.time.OffsetDateTime
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.ConscryptMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import kotlinx.coroutines.flow.first
import testsupport.restartComposeMainDispatcher
import testsupport.runOnMain
import testsupport.unstickComposeDispatcher

/**
 * The team tab's root screen (TeamTabScreen, as MainActivity composes it) over TeamViewModel, TeamRepositoryImpl and
 * the backend stand-in: a user who has a team sees it on the tab's first page; a team picked on the explore page
 * opens its page, which shows its feed, and joining it there makes it the user's team; the team leaderboard shows the
 * distances in the unit the user picked.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class TeamTabScreenTest {

    private val fixture = LocationsBackendFixture()
    private var model: TeamViewModel? = null

    private var activity: ActivityController<out ComponentActivity>? = null

    /** Closes the screen and lets its last work run, so no frame or dispatch is left for the next test. */
    @After
    fun stop() {
        activity?.pause()?.stop()?.destroy()
        ShadowLooper.idleMainLooper()
        fixture.stop()
    }

    /** The compositions shown now: the activity's and its dialogs' (every window's root view). */
    private fun composeRoots(activity: ComponentActivity): List<ViewRootForTest> {
        fun views(view: View): List<View> =
            listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val windows = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        return (listOf(activity.window.decorView) + windows).distinct().flatMap(::views).filterIsInstance<ViewRootForTest>()
    }

    private fun nodes(activity: ComponentActivity): List<SemanticsNode> {
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
        return composeRoots(activity).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /** The texts the composition shows now. */
    private fun shownTexts(activity: ComponentActivity): List<String> =
        nodes(activity).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun shows(activity: ComponentActivity, text: String, ignoreCase: Boolean = true) =
        shownTexts(activity).any { it.trim().equals(text.trim(), ignoreCase) }

    /** Runs the main looper (and its frame clock) until [done] holds, for at most 30 seconds. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun awaitShown(activity: ComponentActivity, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out; shown: ${shownTexts(activity)}, state: ${model?.state}" }
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            Snapshot.sendApplyNotifications()
            unstickComposeDispatcher()
            // Nothing draws under Robolectric, so the layout a recomposition asks for is done here.
            composeRoots(activity).forEach { it.measureAndLayoutForTest() }
            Thread.sleep(5)
        }
    }

    /** Waits for [text] and taps the element that holds it (the nearest clickable node at or above its last match). */
    private fun tap(activity: ComponentActivity, text: String, ignoreCase: Boolean = true) {
        awaitShown(activity) { shows(activity, text, ignoreCase) }
        var node = nodes(activity).lastOrNull { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.trim().equals(text.trim(), ignoreCase) }
        }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        checkNotNull(node?.config?.getOrNull(SemanticsActions.OnClick)?.action) { "nothing to tap at $text" }.invoke()
    }

    /** Types [text] into the last text field shown. */
    private fun type(activity: ComponentActivity, text: String) {
        awaitShown(activity) { nodes(activity).any { it.config.getOrNull(SemanticsActions.SetText) != null } }
        nodes(activity).last { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
    }

    /** The account and team repositories as the component builds them, over the configured stand-in. */
    private suspend fun repositories(): Pair<AccountRepositoryImpl, TeamRepositoryImpl> {
        val context = fixture.context
        fixture.configure()
        val workManager = fixture.accountRepository().let { WorkManager.getInstance(context) }
        val clock = NetworkTimeRepositoryImpl(workManager, ScopeHolder())
        val raceTime = RaceTimeRepositoryImpl(fixture.appPreferences, fixture.userPreferences, RunningStatePreferences(context), clock, ScopeHolder())
        val accounts = AccountRepositoryImpl(
            context, fixture.accountApi, fixture.externalApi, fixture.userPreferences, fixture.appPreferences, RunConfigPreferences(context),
            raceTime, fixture.collaborator(), clock, RunningStatePreferences(context), DebugHelperPreferences(context), workManager,
            fixture.collaborator { },
        )
        return accounts to TeamRepositoryImpl(fixture.authenticated.create(TeamApi::class.java), fixture.accountApi,
            fixture.authenticated.create(LeaderboardApi::class.java), Room.inMemoryDatabaseBuilder(context, TransientDatabase::class.java).build(),
            fixture.userPreferences, fixture.appPreferences, accounts, raceTime, clock, fixture.collaborator<AudioRepository>())
    }

    /** The tab composed over [teams] and [accounts], its view model in the store its hiltViewModel() reads. */
    private fun openTab(accounts: AccountRepositoryImpl, teams: TeamRepositoryImpl, owner: ViewModelStoreOwner, tab: Deeplink.TeamTab? = null): ComponentActivity {
        ViewModelProvider(owner.viewModelStore, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = TeamViewModel(teams, accounts) as T
        })[TeamViewModel::class.java].also { model = it }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { activity = it }.get()
        restartComposeMainDispatcher()
        activity.setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
                TeamTabScreen(
                    tab = tab, onDeeplinkConsumed = {}, onLoading = {}, onSnack = {},
                    onShouldChangeBottomBarVisibility = {}, onNavigateToAccountTab = {},
                )
            }
        }
        return activity
    }

    /** The clickable nodes of the window shown last (the open dialog). */
    private fun dialogClickables(activity: ComponentActivity): List<SemanticsNode> {
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
        return all(composeRoots(activity).last().semanticsOwner.unmergedRootSemanticsNode)
            .filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsActions.SetText) == null }
    }

    @Test
    fun aRunnerJoinsAPickedTeamByPinAndPosts() {
        val (accounts, teams) = runOnMain(60) {
            val (accounts, teams) = repositories()
            fixture.signUpAndLogIn(accounts, "Otto")
            accounts to teams
        }
        // Otto's tab: its create button opens the race registration page, where he registers; back on the tab it
        // checks again, and the button opens the team form, where he names a locked team and saves it.
        val ottos = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        val start = openTab(accounts, teams, ottos)
        tap(start, start.getString(R.string.create_team))
        val page = checkNotNull(shadowOf(start).nextStartedActivity?.data?.toString())
        runOnMain(30) { fixture.get(page.removePrefix(fixture.backend.url)) }
        activity!!.pause().stop().restart().start().resume()
        awaitShown(start) { model?.state?.data?.config?.isUserRegistered == true }
        tap(start, start.getString(R.string.create_team))
        awaitShown(start) { dialogClickables(start).any { SemanticsProperties.ToggleableState in it.config } }
        composeRoots(start).last().semanticsOwner.unmergedRootSemanticsNode.let { form ->
            fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
            all(form).first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!(AnnotatedString("Isar Pacers"))
        }
        dialogClickables(start).first { SemanticsProperties.ToggleableState in it.config }.config[SemanticsActions.OnClick].action!!()
        // The form's check button: the right one of its top row, enabled once the form is complete.
        val save = { dialogClickables(start).let { row -> row.filter { it.boundsInRoot.top == row.minOf { n -> n.boundsInRoot.top } } }.maxBy { it.boundsInRoot.left } }
        awaitShown(start) { SemanticsProperties.Disabled !in save().config }
        save().config[SemanticsActions.OnClick].action!!()
        awaitShown(start) { model?.state?.data?.userTeamData?.team?.name == "Isar Pacers" && shows(start, start.getString(R.string.popup_team_created_title)) }
        tap(start, start.getString(R.string.race_day_end_run_share__button_label_dismiss))
        awaitShown(start) { !shows(start, start.getString(R.string.popup_team_created_title)) }
        activity?.pause()?.stop()?.destroy()
        ottos.viewModelStore.clear()
        runOnMain(60) {
            assertEquals(1, teams.getTeam(teams.getTeamConfiguration().first().userTeamId!!, true).isLocked)
            teams.postComment(teams.getTeamConfiguration().first().userTeamId!!, "Welcome aboard")
            accounts.logout()
            fixture.signUpAndLogIn(accounts, "Rita")
        }
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        val activity = openTab(accounts, teams, owner)
        tap(activity, "Explore")
        tap(activity, "ISAR PACERS")
        // The team page: its name, its feed's post and the join button, which asks for the team's PIN.
        awaitShown(activity) { shows(activity, "Welcome aboard") }
        tap(activity, "JOIN TEAM")
        type(activity, "00000")
        tap(activity, activity.getString(R.string.login_email_placeholder__button_label))
        awaitShown(activity) { model?.state?.error != null }
        assertEquals(null, model?.state?.data?.config?.userTeamId)
        // The error's button closes it.
        tap(activity, activity.getString(R.string.race_day_end_run_share__button_label_dismiss))
        awaitShown(activity) { model?.state?.error == null }
        type(activity, runOnMain(30) { teams.getTeam(model!!.state.data!!.selectedTeamData!!.team.id, true).pin!! })
        tap(activity, activity.getString(R.string.login_email_placeholder__button_label))
        awaitShown(activity) { model?.state?.data?.userTeamData?.team?.name == "Isar Pacers" }
        // Her team's feed, where she writes a post.
        tap(activity, activity.getString(R.string.team_feed_title))
        tap(activity, activity.getString(R.string.__button_label_wrtie_something))
        type(activity, "See you Sunday")
        tap(activity, activity.getString(R.string.team_write_something__button_label))
        awaitShown(activity) { shows(activity, "See you Sunday") && !shows(activity, activity.getString(R.string.team_write_something__button_label)) }
        owner.viewModelStore.clear()
    }

    @Test
    fun aJoinLinkOpensTheTeamAndJoinsIt() {
        val (accounts, teams, teamId) = runOnMain(60) {
            val (accounts, teams) = repositories()
            fixture.signUpAndLogIn(accounts, "Otto")
            teams.createTeam(TeamRequest("Isar Pacers", 500, CurrencyType.Eur, "Morning runs", isLocked = false))
            teams.updateTeamId()
            val teamId = teams.getTeamConfiguration().first().userTeamId!!
            accounts.logout()
            fixture.signUpAndLogIn(accounts, "Rita")
            Triple(accounts, teams, teamId)
        }
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        val activity = openTab(accounts, teams, owner, Deeplink.TeamTab(teamId = teamId, autoJoin = true))
        awaitShown(activity) { model?.state?.data?.userTeamData?.team?.id == teamId }
        owner.viewModelStore.clear()
    }

    @Test
    fun theCaptainSeesTheMemberAndThePostAndHandsTheTeamOn() {
        val (accounts, teams) = runOnMain(60) {
            val (accounts, teams) = repositories()
            fixture.signUpAndLogIn(accounts, "Otto")
            teams.createTeam(TeamRequest("Isar Pacers", 500, CurrencyType.Eur, "Morning runs", isLocked = false))
            teams.updateTeamId()
            val teamId = teams.getTeamConfiguration().first().userTeamId!!
            accounts.logout()
            fixture.signUpAndLogIn(accounts, "Rita")
            teams.joinTeam(teamId, "")
            teams.postComment(teamId, "See you Sunday")
            accounts.logout()
            accounts.login(RegisterUserBody(email = "otto@example.org", password = "secret-pass"))
            teams.updateTeamId()
            accounts to teams
        }
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        val activity = openTab(accounts, teams, owner)
        // His captain page lists the team; its page shows Rita's post and, behind the member count, Rita.
        tap(activity, activity.getString(R.string.featured_teams_tab__captain))
        tap(activity, "ISAR PACERS", ignoreCase = false)
        awaitShown(activity) { shows(activity, "See you Sunday") }
        tap(activity, "2")
        awaitShown(activity) { shows(activity, "RITA RUNNER", ignoreCase = false) && !shows(activity, "See you Sunday") }
        activity.onBackPressedDispatcher.onBackPressed()
        awaitShown(activity) { shows(activity, "See you Sunday") }
        // The captain's row opens the hand-over: Rita is picked and confirmed.
        tap(activity, "OTTO RUNNER", ignoreCase = false)
        val handOver = activity.getString(R.string.your_team_search_members__page_title)
        awaitShown(activity) { shows(activity, handOver) }
        tap(activity, "Rita Runner", ignoreCase = false)
        tap(activity, activity.getString(R.string.team_team_captain_switch_captain__button_label))
        tap(activity, activity.getString(R.string.team_team_captain_switch_captain__assign_team_captain))
        awaitShown(activity) { !shows(activity, handOver) }
        val team = runOnMain(30) { teams.getTeam(teams.getTeamConfiguration().first().userTeamId!!, true) }
        assertEquals("Rita", team.captain?.firstname)
        // Back on the team's page, Rita shows as its captain.
        awaitShown(activity) { shows(activity, "RITA RUNNER", ignoreCase = false) && !shows(activity, "OTTO RUNNER", ignoreCase = false) }
        // Otto, a member now, donates on the team's donate page; back in the app, the team's card shows the donation.
        // (The card's spinner turns until he is back: frames now come only as the test's clock moves, else its endless
        // animation would keep the main looper busy.)
        ShadowChoreographer.setPaused(true)
        val spinners = { nodes(activity).count { SemanticsProperties.ProgressBarRangeInfo in it.config } }
        val shownSpinners = spinners()
        tap(activity, activity.getString(R.string.account_about_you_empty_state__button_label))
        // The page opens in the browser, and the card's spinner waits for him.
        awaitShown(activity) { shadowOf(activity).peekNextStartedActivity() != null && spinners() > shownSpinners }
        val page = checkNotNull(shadowOf(activity).nextStartedActivity?.data?.toString())
        this.activity!!.pause()
        runOnMain(30) { fixture.get(page.removePrefix(fixture.backend.url) + "?amount=25&firstname=Ada&lastname=Giver") }
        this.activity!!.resume()
        awaitShown(activity) { shows(activity, "ADA GIVER") }
        activity.onBackPressedDispatcher.onBackPressed()
        awaitShown(activity) { shows(activity, activity.getString(R.string.featured_teams_tab__captain)) }
        owner.viewModelStore.clear()
    }

    /** A finger's tap at the start of the row that shows [text] (not a semantics action: the row's tap area must be there). */
    private fun touchRowStart(activity: ComponentActivity, text: String) {
        awaitShown(activity) { shows(activity, text, ignoreCase = false) }
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
        val (root, node) = composeRoots(activity).firstNotNullOf { root ->
            all(root.semanticsOwner.unmergedRootSemanticsNode).lastOrNull { n ->
                n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
            }?.let { root to it }
        }
        val at = node.boundsInRoot.let { it.left + 2f to it.center.y }
        val down = SystemClock.uptimeMillis()
        for ((action, time) in listOf(MotionEvent.ACTION_DOWN to down, MotionEvent.ACTION_UP to down + 50)) {
            val event = MotionEvent.obtain(down, time, action, at.first, at.second, 0)
            root.view.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    /** A POST or PATCH of [json] to the stand-in's API, as [token]'s user; the reply's body. */
    private fun send(method: String, path: String, json: String, token: String? = null): String {
        val request = Request.Builder().url(fixture.backend.url + path).method(method, json.toRequestBody("application/json".toMediaType()))
            .apply { token?.let { header("Authorization", "Bearer $it") } }.build()
        return OkHttpClient().newCall(request).execute().use { it.body!!.string() }
    }

    /** Signs [first] up at the stand-in and returns the access token of a log-in. */
    private fun signUpAtBackend(first: String): String {
        send("POST", "app/v2/users", """{"email":"${first.lowercase()}@example.org","password":"secret-pass","firstname":"$first","lastname":"Runner","countryIso2":"AT"}""")
        val login = send("POST", "auth/v1/token", """{"email":"${first.lowercase()}@example.org","password":"secret-pass"}""")
        return Regex("\"accessToken\":\"([^\"]+)\"").find(login)!!.groupValues[1]
    }

    @Test
    @Config(application = WflApp::class)
    fun fromTheStartAMemberTapOpensTheMembersProfile() {
        // Otto's team, which Rita joined.
        val otto = signUpAtBackend("Otto")
        val teamId = Regex("\"id\":\"([^\"]+)\"").find(send("POST", "app/v2/teams",
            """{"name":"Isar Pacers","goal":500,"goalCurrency":"EUR","description":"Morning runs","isLocked":false}""", otto))!!.groupValues[1]
        send("POST", "app/v2/teams/$teamId/users", """{"password":""}""", signUpAtBackend("Rita"))
        // Otto logs in from the landing, and the main screen opens.
        val login = AppStartTest.startAtLanding(fixture.backend)
        AppStartTest.logIn(login, "otto@example.org")
        val opener = Robolectric.buildActivity(Activity::class.java).setup().get()
        MainActivity.start(opener, null)
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(opener).nextStartedActivity).setup()
            .also { activity = it }.get()
        // The team tab, its captain page, his team's page and, behind the member count, its members.
        tap(main, main.getString(R.string.tab_icons__team))
        tap(main, main.getString(R.string.featured_teams_tab__captain))
        tap(main, "ISAR PACERS", ignoreCase = false)
        tap(main, "2")
        // A tap on Rita's row opens her profile (no search field there).
        touchRowStart(main, "RITA RUNNER")
        awaitShown(main) {
            nodes(main).none { it.config.getOrNull(SemanticsActions.SetText) != null } &&
                shows(main, main.getString(R.string.account_settings__label_profile)) && shows(main, "RITA RUNNER", ignoreCase = false)
        }
    }

    /** A comment row swiped open uncovers its option, and a tap there hands the comment's id on. */
    @Test
    fun aCommentSwipedOpenHandsItsIdToItsOption() {
        val config = checkNotNull(runOnMain(60) { fixture.configure(); fixture.appPreferences.globalConfigFlow.first() })
        val handedOn = mutableListOf<String>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { activity = it }.get()
        restartComposeMainDispatcher()
        activity.setContent {
            CommentContent(
                config = config, avatarUrl = "", commentId = "rita-id", userName = "Rita Runner", commentPostedAt = OffsetDateTime.now(),
                commentMessage = "See you Sunday", limitLines = true, createdAtMillis = 0, onSwipeForOption = { handedOn += it },
                onUserProfileClicked = {},
            )
        }
        val root = composeRoots(activity).first()
        awaitShown(activity) { shows(activity, "See you Sunday") && root.view.width > 0 }
        // A finger drags the row from its end to the left, then taps the end the swipe uncovered.
        val y = nodes(activity).last { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "See you Sunday" } }.boundsInRoot.center.y
        val width = root.view.width.toFloat()
        val down = SystemClock.uptimeMillis()
        fun settle(frames: Int) { var n = 0; awaitShown(activity) { n++ >= frames } }
        fun touch(action: Int, x: Float, time: Long, start: Long = down) {
            val event = MotionEvent.obtain(start, time, action, x, y, 0)
            root.view.dispatchTouchEvent(event)
            event.recycle()
            settle(1)
        }
        touch(MotionEvent.ACTION_DOWN, width * 0.9f, down)
        (1..8).forEach { step -> touch(MotionEvent.ACTION_MOVE, width * (0.9f - step * 0.1f), down + step * 16L) }
        touch(MotionEvent.ACTION_UP, width * 0.1f, down + 144)
        settle(50)
        val tap = SystemClock.uptimeMillis()
        touch(MotionEvent.ACTION_DOWN, width * 0.95f, tap, tap)
        touch(MotionEvent.ACTION_UP, width * 0.95f, tap + 50, tap)
        settle(10)
        assertEquals(listOf("rita-id"), handedOn)
    }

    @Test
    fun theTeamsFirstRunnerIsOnGold() {
        val (accounts, teams) = runOnMain(60) {
            val (accounts, teams) = repositories()
            fixture.signUpAndLogIn(accounts, "Otto")
            teams.createTeam(TeamRequest("Isar Pacers", 500, CurrencyType.Eur, "Morning runs", isLocked = false))
            teams.updateTeamId()
            accounts to teams
        }
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        val activity = openTab(accounts, teams, owner)
        // The tab's leaderboard refresh fills the podium: Otto, its only runner, is first.
        awaitShown(activity) { model?.state?.data?.userTeamData != null }
        model!!.getTeamLeaderboard()
        awaitShown(activity) { shows(activity, "Otto Runner", ignoreCase = false) }
        assertTrue(nodes(activity).filter { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == "Otto Runner" } }
            .any { node -> node.layoutInfo.getModifierInfo().any { it.modifier == Modifier.background(ThemeColors.Gold) } })
        owner.viewModelStore.clear()
    }

    @Test
    fun theTabShowsTheUsersTeam() {
        val context = fixture.context
        val (accounts, teams) = runOnMain(60) {
            fixture.configure()
            val workManager = fixture.accountRepository().let { WorkManager.getInstance(context) }
            val clock = NetworkTimeRepositoryImpl(workManager, ScopeHolder())
            val raceTime = RaceTimeRepositoryImpl(fixture.appPreferences, fixture.userPreferences, RunningStatePreferences(context), clock, ScopeHolder())
            val accounts = AccountRepositoryImpl(
                context, fixture.accountApi, fixture.externalApi, fixture.userPreferences, fixture.appPreferences, RunConfigPreferences(context),
                raceTime, fixture.collaborator(), clock, RunningStatePreferences(context), DebugHelperPreferences(context), workManager,
                fixture.collaborator { },
            )
            val teams = TeamRepositoryImpl(fixture.authenticated.create(TeamApi::class.java), fixture.accountApi,
                fixture.authenticated.create(LeaderboardApi::class.java), Room.inMemoryDatabaseBuilder(context, TransientDatabase::class.java).build(),
                fixture.userPreferences, fixture.appPreferences, accounts, raceTime, clock, fixture.collaborator<AudioRepository>())
            fixture.signUpAndLogIn(accounts, "Otto")
            // The team is made on the stand-in before the tab opens; the tab finds it through the user's teams.
            teams.createTeam(TeamRequest("Salzach Striders", 500, CurrencyType.Eur, "Weekend runners", isLocked = false))
            teams.updateTeamId()
            fixture.userPreferences.setDistanceUnitIsKm(false)
            accounts to teams
        }

        // The tab's view model over the stand-in, in the store its hiltViewModel() reads (the app's factory map makes
        // the same one from the component).
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        ViewModelProvider(owner.viewModelStore, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = TeamViewModel(teams, accounts) as T
        })[TeamViewModel::class.java].also { model = it }
        // The tab opens once its view model has read the user's team.
        runOnMain(60) { fixture.awaitUntil { model?.state?.data?.userTeamData != null } }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { activity = it }.get()
        activity.setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
                TeamTabScreen(
                    tab = null, onDeeplinkConsumed = {}, onLoading = {}, onSnack = {},
                    onShouldChangeBottomBarVisibility = {}, onNavigateToAccountTab = {},
                )
            }
        }
        awaitShown(activity) { "Salzach Striders" in shownTexts(activity) }
        assertTrue(shownTexts(activity).toString(), shownTexts(activity).any { it.startsWith("Team members count 1") })
        // The team's leaderboard gives the distances in the unit the user picked in the settings (miles).
        tap(activity, activity.getString(R.string.team_leaderboard_title))
        val miles = activity.getString(R.string.demo_run_run_data__distance_miles).uppercase()
        awaitShown(activity) { shownTexts(activity).any { it.endsWith(miles) } }
        owner.viewModelStore.clear()
    }
}
