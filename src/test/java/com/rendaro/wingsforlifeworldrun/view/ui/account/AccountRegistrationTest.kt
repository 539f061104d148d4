package com.rendaro.wingsforlifeworldrun.view.ui.account

import android.app.Application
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
 * password; sees a donation made on the donate page.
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

    @After
    fun stop() {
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
    fun seesADonationMadeOnTheDonatePage() = runOnMain<Unit> {
        val viewModel = accountTab()
        val userId = accounts.getUserInfo().first()!!.id
        fixture.get("donate/$userId?amount=25&firstname=Ann&lastname=Giver")
        viewModel.updateDonationsList()
        val donation = items(viewModel.donations.value) { it.isNotEmpty() }.single()
        assertEquals("Ann", donation.buyer?.firstname)
        assertEquals(25f, donation.parts!!.single().raised!!.eur)
    }
}
