package com.rendaro.wingsforlifeworldrun.view.ui.account

import android.app.Application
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
 * against the backend stand-in: a runner opens an event, registers on its registration page and finds the
 * registration with its bib among the tab's tickets, then moves it to another event; changes the units and the
 * password; sees a donation made on the donate page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AccountRegistrationTest {

    private val fixture = LocationsBackendFixture()
    private val context = fixture.context
    private val scope = CoroutineScope(Dispatchers.Main)

    @After
    fun stop() {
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
    fun registersForAnEventAndFindsTheTicketWithItsBib() = runOnMain<Unit> {
        val viewModel = accountTab()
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

        // Switching the location moves the registration, bib and all, to the other event.
        val switched = viewModel.switchEvent(participant.id, "app-run")
        fixture.awaitUntil { switched.isCompleted }
        assertNull(viewModel.state.error)
        val moved = items(viewModel.runEvents) { it.singleOrNull()?.second?.event?.id == "app-run" }.single()
        assertEquals(participant.startNumber, moved.first.startNumber)
    }

    @Test
    fun changesTheUnitsAndThePassword() = runOnMain<Unit> {
        val viewModel = accountTab()
        val wasKm = viewModel.state.data!!.settingConfig.distanceUnitIsKm
        val other = viewModel.setDistanceUnitIsKm(!wasKm)
        fixture.awaitUntil { other.isCompleted && viewModel.state.data!!.settingConfig.distanceUnitIsKm != wasKm }
        assertEquals(AccountAction.SettingUpdated, viewModel.state.data!!.accountAction)
        viewModel.clearAction()

        val changed = viewModel.changePassword(PasswordInfo("secret-pass", "newer-secret", "newer-secret"))
        fixture.awaitUntil { changed.isCompleted }
        assertNull(viewModel.state.error)
        assertEquals(AccountAction.SettingUpdated, viewModel.state.data!!.accountAction)
        // The new password logs in.
        accounts.login(RegisterUserBody(email = "rita@example.org", password = "newer-secret"))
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
