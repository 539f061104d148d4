package com.rendaro.wingsforlifeworldrun.view.ui.account

import android.app.Application
import android.app.Activity
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.Role
import androidx.appcompat.app.AlertDialog
import backend.Backend
import com.rendaro.wingsforlifeworldrun.AppStartTest
import com.rendaro.wingsforlifeworldrun.WflApp
import com.rendaro.wingsforlifeworldrun.view.ui.activity.main.MainActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import testsupport.restartComposeMainDispatcher
import testsupport.all
import testsupport.composeRoots
import testsupport.nodes
import testsupport.pumpUntil
import testsupport.text
import testsupport.texts
import testsupport.windows
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.BroadcastFrameClock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.platform.ComposeView
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.view.children
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType
import com.rendaro.wingsforlifeworldrun.model.donation.Buyer
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyData
import com.rendaro.wingsforlifeworldrun.model.donation.DonationData
import com.rendaro.wingsforlifeworldrun.model.donation.DonationParts
import com.rendaro.wingsforlifeworldrun.model.donation.DonationType
import com.rendaro.wingsforlifeworldrun.model.donation.formatAmount
import com.rendaro.wingsforlifeworldrun.model.setting.DistanceUnit
import com.rendaro.wingsforlifeworldrun.view.ui.donation.DonationCard
import com.rendaro.wingsforlifeworldrun.view.ui.donation.DonationCardListItem
import com.rendaro.wingsforlifeworldrun.view.ui.account.modules.BigTicketSheetContent
import com.rendaro.wingsforlifeworldrun.view.ui.account.modules.SettingAccountDetail
import com.rendaro.wingsforlifeworldrun.domain.model.RunEventData
import com.rendaro.wingsforlifeworldrun.model.participant.ParticipantData
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.repository.AnalyticsRepository
import app.repository.ConsentRepository
import com.rendaro.wingsforlifeworldrun.domain.common.ScopeHolder
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.EventApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.PartnerApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.DebugHelperPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunConfigPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunningStatePreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.localoverride.DebugRetrofitterSetting
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.AccountRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.NetworkTimeRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.RaceTimeRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.RunEventRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.SettingRepositoryImpl
import com.rendaro.wingsforlifeworldrun.model.account.PasswordInfo
import com.rendaro.wingsforlifeworldrun.model.account.RegisterUserBody
import com.rendaro.wingsforlifeworldrun.view.ui.locations.LocationsBackendFixture
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import testsupport.runOnMain

/**
 * The account tab's registration, settings and donation jobs through AccountViewModel and the app's repositories
 * against the backend stand-in: a runner opens an event, registers on its registration page, finds the
 * registration with its bib among the tab's tickets, shares the bib's photo and moves the registration to another event; changes the units and the
 * password. From the start (the launcher, the log-in, the main screen's account tab, then taps): a donation made on the
 * donate page shows as soon as the user comes back; a wrong current password is named on the tab; sharing the bib on
 * Facebook without consent offers the preference centre.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AccountRegistrationTest {

    private val fixture = LocationsBackendFixture()
    private val context = fixture.context
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * The screens under test are recomposed by the test's own recomposer, its frames sent by [shown]: the app's
     * recomposers run on a dispatcher Compose keeps for the JVM's life, which an earlier test's reset main looper can
     * leave without its pending dispatch (the compose test rule brings a clock of its own for the same reason).
     */
    private val frames = BroadcastFrameClock()
    private val recomposer = Recomposer(scope.coroutineContext + frames)

    /** Shows [content] in a new activity. */
    private fun show(content: @Composable () -> Unit): ComponentActivity {
        scope.launch(frames) { recomposer.runRecomposeAndApplyChanges() }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContentView(ComposeView(activity).apply {
            setParentCompositionContext(recomposer)
            setContent(content)
        })
        return activity
    }

    private var main: ActivityController<MainActivity>? = null

    @After
    fun stop() {
        main?.pause()?.stop()?.destroy()
        ShadowLooper.idleMainLooper()
        recomposer.cancel()
        scope.cancel()
        fixture.stop()
    }

    /** Collaborators the jobs don't reach: flows are empty, other answers none. */
    private inline fun <reified T> absent(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            when {
                Flow::class.java.isAssignableFrom(method.returnType) -> emptyFlow<Any>()
                method.returnType == java.lang.Boolean.TYPE -> false
                else -> null
            }
        } as T

    private lateinit var accounts: AccountRepositoryImpl

    /** A signed-up, logged-in runner's account tab, loaded. */
    private suspend fun accountTab(): AccountViewModel {
        fixture.configure()
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        val appScope = ScopeHolder()
        val clock = NetworkTimeRepositoryImpl(WorkManager.getInstance(context), appScope)
        val raceTime = RaceTimeRepositoryImpl(fixture.appPreferences, fixture.userPreferences, RunningStatePreferences(context), clock, appScope)
        accounts = AccountRepositoryImpl(
            context, fixture.accountApi, fixture.externalApi, fixture.userPreferences, fixture.appPreferences,
            RunConfigPreferences(context), raceTime, absent(), clock, RunningStatePreferences(context), DebugHelperPreferences(context),
            WorkManager.getInstance(context), absent(),
        )
        fixture.signUpAndLogIn(accounts, "Rita")
        val runEvents = RunEventRepositoryImpl(fixture.accountApi, fixture.authenticated.create(EventApi::class.java),
            fixture.userPreferences, raceTime, clock)
        val debug = DebugHelperPreferences(context)
        val settings = SettingRepositoryImpl(debug, DebugRetrofitterSetting(debug), fixture.appPreferences, fixture.userPreferences,
            absent(), absent<ConsentRepository>(), fixture.authenticated.create(PartnerApi::class.java))
        val viewModel = AccountViewModel("1.0", context.packageName, accounts, runEvents, clock, absent<AnalyticsRepository>(),
            settings, raceTime, absent(), absent(), absent(), absent(), absent())
        fixture.awaitUntil { viewModel.state.data != null || viewModel.state.error != null }
        assertNull(viewModel.state.error)
        return viewModel
    }

    /** The items of a fresh collection of [flow], reloaded once, as soon as they satisfy [expected]. */
    private suspend fun <T : Any> items(flow: Flow<PagingData<T>>, expected: (List<T>) -> Boolean): List<T> {
        val presenter = object : PagingDataPresenter<T>() {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) = Unit
        }
        val job = scope.launch { flow.collectLatest { presenter.collectFrom(it) } }
        fixture.awaitUntil { presenter.loadStateFlow.value?.source?.refresh is LoadState.NotLoading }
        // A view model's pages are cached: the reload fetches what changed since.
        presenter.refresh()
        fixture.awaitUntil { expected(presenter.snapshot().items) }
        job.cancel()
        return presenter.snapshot().items
    }

    @Test
    fun registersForAnEventFindsTheTicketWithItsBibAndSharesIt() {
        val viewModel = runOnMain { accountTab() }
        val (participant, ticket) = runOnMain { register(viewModel) }

        // The ticket's big ticket shows the bib.
        val activity = show {
            BigTicketSheetContent(
                config = viewModel.state.data!!.config.globalConfig, blockedCountryFlags = emptyList(),
                bibNumber = participant.startNumber, runEventData = ticket, onShareBibNumberClicked = {}, onPartnerViewed = {},
                onPartnerClicked = {}, onReadMoreClicked = {}, onSwitchLocationClicked = {}, dismissCallback = {},
            )
        }
        val bibRow = context.getString(R.string.account_registration_registered__bib, participant.startNumber)
        assertTrue(shown(activity).any { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == bibRow } })

        runOnMain { shareAndSwitch(viewModel, participant) }
    }

    /** The runner opens an event and registers on its page; the tab's tickets then hold the registration. */
    private suspend fun register(viewModel: AccountViewModel): Pair<ParticipantData, RunEventData> {
        assertEquals(emptyList<Any>(), items(viewModel.runEvents) { true })

        // The event's detail, then its registration page (the app opens it; the browser, signed in as the runner, registers).
        val opened = viewModel.getRunEventData("flagship-vienna")
        fixture.awaitUntil { opened.isCompleted }
        assertEquals(AccountAction.RunEventTicketDataReady, viewModel.state.data!!.accountAction)
        val event = viewModel.state.data!!.selectedRunEventData!!
        fixture.get(event.event.registration.url!!.removePrefix(fixture.backend.url))

        val (participant, ticket) = items(viewModel.runEvents) { it.isNotEmpty() }.single()
        assertEquals("flagship-vienna", ticket.event.id)
        assertEquals("Rita", participant.firstname)
        assertFalse(participant.startNumber.isBlank())
        return participant to ticket
    }

    private suspend fun shareAndSwitch(viewModel: AccountViewModel, participant: ParticipantData) {
        // Sharing the bib downloads its photo from the image server for the chosen target.
        val bibUrl = viewModel.state.data!!.config.globalConfig!!.originalUrl(participant.startNumberImagePath)
        val shared = viewModel.shareBibNumber(bibUrl, "Bib ${participant.startNumber}", ShareBibAction.ShareOnSheet)
        fixture.awaitUntil { shared.isCompleted }
        val bib = viewModel.state.data!!.accountAction as AccountAction.ShareBibNumber
        assertEquals(ShareBibAction.ShareOnSheet, bib.shareAction)
        assertEquals("PNG", String(bib.file.readBytes(), 1, 3))

        // Switching the location moves the registration, bib and all, to the other event.
        val switched = viewModel.switchEvent(participant.id, "app-run")
        fixture.awaitUntil { switched.isCompleted }
        assertNull(viewModel.state.error)
        val moved = items(viewModel.runEvents) { it.singleOrNull()?.second?.event?.id == "app-run" }.single()
        assertEquals(participant.startNumber, moved.first.startNumber)
    }

    /**
     * The semantics nodes of what [activity] shows, depth first, once the state the test's actions wrote is announced
     * (as the compose test rule does; the app's announcer shares the app recomposers' dispatcher) and frames are drawn.
     */
    private fun shown(activity: ComponentActivity): List<SemanticsNode> {
        repeat(5) {
            Snapshot.sendApplyNotifications()
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            frames.sendFrame(System.nanoTime())
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        }
        val views = generateSequence(listOf<View>(activity.window.decorView)) { level ->
            level.flatMap { (it as? ViewGroup)?.children?.toList().orEmpty() }.takeIf { it.isNotEmpty() }
        }.flatten()
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
        return all(views.filterIsInstance<ViewRootForTest>().first().semanticsOwner.unmergedRootSemanticsNode)
    }

    @Test
    fun changesTheUnitsAndThePasswordOnItsPage() {
        val viewModel = runOnMain {
            accountTab().also { viewModel ->
                val wasKm = viewModel.state.data!!.settingConfig.distanceUnitIsKm
                val other = viewModel.setDistanceUnitIsKm(!wasKm)
                fixture.awaitUntil { other.isCompleted && viewModel.state.data!!.settingConfig.distanceUnitIsKm != wasKm }
                assertEquals(AccountAction.SettingUpdated, viewModel.state.data!!.accountAction)
                viewModel.clearAction()
            }
        }

        // The password page of the settings, its change going to the view model as the account tab wires it.
        val sent = mutableListOf<Job>()
        val activity = show {
            SettingAccountDetail(
                type = R.string.account_settings__label_change_password, title = null, userInfo = null, globalConfig = null,
                preferredCurrency = CurrencyType.Eur, distanceUnitIsKm = true, nationalities = null,
                accountAction = AccountAction.NoAction, onActionTaken = {}, updateUser = { _, _ -> },
                changePassword = { sent += viewModel.changePassword(it) }, changeEmail = { _, _ -> }, setDistanceUnitIsKm = {},
                setPreferredCurrency = {}, allNotificationsTurnedOn = false, setBooleanSettingValue = { _, _ -> },
                onPartnerClicked = {}, onVerifyPassword = {}, dismissCallback = {},
            )
        }
        val (current, new, confirm) = shown(activity).filter { SemanticsActions.SetText in it.config }
        val type = { field: SemanticsNode, text: String -> field.config[SemanticsActions.SetText].action!!(AnnotatedString(text)) }
        val save = { shown(activity).filter { SemanticsActions.OnClick in it.config && SemanticsActions.SetText !in it.config }
            .maxBy { it.boundsInRoot.left } }
        type(current, "secret-pass")
        type(new, "newer-secret")
        type(confirm, "newer-secrets")
        // A confirmation that differs is named and the page does not let it be saved.
        val mismatch = context.getString(R.string.error_passwords_do_not_match)
        assertTrue(shown(activity).any { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == mismatch } })
        assertTrue(SemanticsProperties.Disabled in save().config)

        type(confirm, "newer-secret")
        assertFalse(SemanticsProperties.Disabled in save().config)
        save().config[SemanticsActions.OnClick].action!!()
        shown(activity)

        runOnMain {
            fixture.awaitUntil { sent.singleOrNull()?.isCompleted == true }
            assertNull(viewModel.state.error)
            assertEquals(AccountAction.SettingUpdated, viewModel.state.data!!.accountAction)
            // The new password logs in.
            accounts.login(RegisterUserBody(email = "rita@example.org", password = "newer-secret"))
        }
    }

    @Test
    @Config(application = WflApp::class)
    fun aDonationOnTheDonatePageShowsAsSoonAsTheUserComesBack() {
        signUpAtStandIn(fixture.backend, "Rita")
        val main = openAccountTab(fixture.backend, "Rita").also { main = it }
        val screen = main.get()
        tap(screen, context.getString(R.string.account_about_you_empty_state__tab_item_4))
        tap(screen, context.getString(R.string.account_make_your_first_donation), part = true)
        // The donate page opens in the browser, where two donors give.
        val page = checkNotNull(shadowOf(screen).nextStartedActivity?.data?.toString()).removePrefix(fixture.backend.url)
        callStandIn(fixture.backend, "GET", "$page?amount=25&firstname=Ann&lastname=Giver")
        callStandIn(fixture.backend, "GET", "$page?amount=12.50&firstname=Ben&lastname=Giver")
        // Back in the app, the list shows both.
        main.pause().stop().restart().resume()
        awaitShown(screen, "the donations") { listOf("Ann Giver", "Ben Giver").all { donor -> texts(screen).any { it.contains(donor, true) } } }
    }

    @Test
    fun aDistanceDonationShowsItsAmountPerKilometre() {
        // 2 EUR a km, 42 EUR raised so far: the row gives the amount a km under its "per km" label.
        val perKm = CurrencyData(2f, null, null, null, CurrencyType.Eur)
        val raised = CurrencyData(42f, null, null, null, CurrencyType.Eur)
        val activity = show {
            DonationCardListItem(
                buyer = Buyer("Ann", "Giver", null), createdAt = "",
                parts = listOf(DonationParts(DonationType.DistanceDonation, raised, DistanceUnit.Kilometer, perKm)),
                preferredCurrency = CurrencyType.Eur, preferredDistanceUnit = DistanceUnit.Kilometer,
            )
        }
        val texts = shown(activity).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        assertTrue(texts.toString(), "+" + 2f.formatAmount(CurrencyType.Eur) in texts)
    }

    @Test
    fun aDonationCardAtItsGoalShowsAFullBar() {
        val hundred = CurrencyData(100f, null, null, null, CurrencyType.Eur)
        val activity = show {
            DonationCard(
                donationData = DonationData(raised = hundred, goal = hundred), donations = emptyList(), selectedIndex = 0,
                preferredCurrency = CurrencyType.Eur, preferredDistanceUnit = DistanceUnit.Kilometer, onViewAllClicked = {},
                getDonateUrl = { "" }, onUserDonated = {},
            )
        }
        val bar = shown(activity).mapNotNull { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) }.single()
        assertEquals(1f, bar.current)
    }

    @Test
    @Config(application = WflApp::class)
    fun aWrongCurrentPasswordIsNamedOnTheTab() {
        signUpAtStandIn(fixture.backend, "Rita")
        val screen = openAccountTab(fixture.backend, "Rita").also { main = it }.get()
        tap(screen, context.getString(R.string.account_about_you_empty_state__tab_item_3))
        tap(screen, context.getString(R.string.account_settings__label_change_password))
        awaitShown(screen, "the password fields") { nodes(screen).count { SemanticsActions.SetText in it.config } >= 3 }
        val fields = nodes(screen).filter { SemanticsActions.SetText in it.config }.toList().takeLast(3)
        fields.zip(listOf("not-the-pass", "newer-secret", "newer-secret")) { field, text -> field.config[SemanticsActions.SetText].action!!(AnnotatedString(text)) }
        // The top bar's check mark saves; the stand-in refuses the current password (403) and the tab's snack names it.
        val save = { nodes(screen).filter { SemanticsActions.OnClick in it.config && it.boundsInRoot.bottom <= fields[0].boundsInRoot.top }.maxBy { it.boundsInRoot.right } }
        awaitShown(screen, "the save mark") { SemanticsProperties.Disabled !in save().config }
        click(save())
        awaitShown(screen, "the refusal") { context.getString(R.string.change_password_error_invalid_existing) in texts(screen) }
    }

    @Test
    @Config(application = WflApp::class)
    fun sharingTheBibOnFacebookWithoutConsentOffersThePreferenceCentre() {
        val token = signUpAtStandIn(fixture.backend, "Rita")
        // Rita registered on the event's registration page (in the browser, signed in).
        callStandIn(fixture.backend, "GET", "events/flagship-vienna/register", token = token)
        val screen = openAccountTab(fixture.backend, "Rita").also { main = it }.get()
        // Her ticket, its big ticket's bib row, then the share sheet's first target, Facebook.
        tap(screen, "Vienna", part = true)
        tap(screen, context.getString(R.string.share_start_number), part = true)
        val targets = { lastWindowNodes(screen).filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Button } }
        awaitShown(screen, "the share targets") { targets().size == 4 }
        click(targets().minBy { it.boundsInRoot.left })
        // Facebook has no consent: the app says so and offers the consent SDK's preference centre.
        tap(screen, context.getString(R.string.consent__feature_disabled_updated_settings))
        awaitShown(screen, "the preference centre") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val centre = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Privacy preferences", centre.findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString())
    }
}

// From the start, as a user meets the account tab: the launcher, the log-in, the main screen's bottom bar, then taps
// on what the screens show (their semantics, as accessibility services and UI tests see them).

/** Calls the stand-in's API with [token] (none: anonymous) and gives the body. */
internal fun callStandIn(backend: Backend, method: String, path: String, json: String? = null, token: String? = null): String {
    val request = Request.Builder().url(backend.url + path).method(method, json?.toRequestBody("application/json".toMediaType()))
        .apply { token?.let { header("Authorization", "Bearer $it") } }.build()
    return OkHttpClient().newCall(request).execute().use { it.body!!.string() }
}

/** Signs [first] up at the stand-in (as the sign-up does) and gives an access token of theirs. */
internal fun signUpAtStandIn(backend: Backend, first: String): String {
    val email = "${first.lowercase()}@example.org"
    callStandIn(backend, "POST", "app/v2/users",
        """{"email":"$email","password":"secret-pass","firstname":"$first","lastname":"Runner","countryIso2":"AT"}""")
    val tokens = callStandIn(backend, "POST", "auth/v1/token", """{"email":"$email","password":"secret-pass"}""")
    return Regex("\"accessToken\":\"([^\"]+)\"").find(tokens)!!.groupValues[1]
}

/** From the launcher: [first] logs in, the main screen opens and its bottom bar's account tab is tapped. */
internal fun openAccountTab(backend: Backend, first: String): ActivityController<MainActivity> {
    val login = AppStartTest.startAtLanding(backend)
    AppStartTest.logIn(login, "${first.lowercase()}@example.org")
    // Logged in, the log-in screen opens the main screen.
    val opener = Robolectric.buildActivity(Activity::class.java).setup().get()
    MainActivity.start(opener, null)
    restartComposeMainDispatcher()
    val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(opener).nextStartedActivity).setup()
    tap(main.get(), main.get().getString(R.string.tab_icons__account))
    return main
}

/** The nodes of the window shown last (the open dialog or sheet). */
internal fun lastWindowNodes(activity: Activity): List<SemanticsNode> =
    composeRoots(windows(activity).last()).flatMap { it.semanticsOwner.rootSemanticsNode.all() }

/**
 * Runs the main looper until [done] holds; a timeout tells what [activity] showed. Nothing draws under Robolectric, so
 * the layout that a recomposition asks for (a size an element reads back, what is placed) is done here each round.
 */
@OptIn(ExperimentalComposeUiApi::class)
internal fun awaitShown(activity: Activity, what: String, done: () -> Boolean) =
    pumpUntil(what, shown = { texts(activity) }) { windows(activity).flatMap(::composeRoots).forEach { it.measureAndLayoutForTest() }; done() }

/** Waits for [text] (the whole text, or a part with [part]) and taps what holds it: the nearest clickable node at or above its last match, once enabled. */
internal fun tap(activity: Activity, text: String, part: Boolean = false) {
    val target = {
        var node: SemanticsNode? = nodes(activity).lastOrNull { it.text().trim().let { shown -> if (part) shown.contains(text, true) else shown.equals(text, true) } }
        while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
        node?.takeIf { SemanticsProperties.Disabled !in it.config }
    }
    awaitShown(activity, "$text to tap") { target() != null }
    click(target()!!)
}

internal fun click(node: SemanticsNode) = node.config[SemanticsActions.OnClick].action!!.invoke()

/** Types [text] into the last text field shown. */
internal fun type(activity: Activity, text: String) {
    awaitShown(activity, "a text field") { nodes(activity).any { SemanticsActions.SetText in it.config } }
    nodes(activity).last { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
}
