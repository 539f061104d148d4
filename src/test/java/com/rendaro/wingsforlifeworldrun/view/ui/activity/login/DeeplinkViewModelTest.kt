/*
 * Checks which log-in target DeeplinkViewModel derives from an incoming intent and the current
 * running state, using a real RaceTimeRepositoryImpl. Each resolve call builds a stub
 * running-state repository and a new view model, sends the intent, then pumps the main looper
 * until the UI state leaves Idle. The race-time repository is created lazily on first use, after
 * the test WorkManager is installed. The @After hook clears WorkManager's delegate so the next
 * test can install its own.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.login

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.WorkManagerTestInitHelper
import app.di.factory.ApiModule
import app.repository.RunningStateRepository
import app.repository.RunningStateRepositoryStub
import com.rendaro.wingsforlifeworldrun.domain.common.ScopeHolder
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunningStatePreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.domain.model.EndRunReason
import com.rendaro.wingsforlifeworldrun.domain.model.PersistableRunningState
import com.rendaro.wingsforlifeworldrun.domain.model.RunningState
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.NetworkTimeRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.RaceTimeRepositoryImpl
import com.rendaro.wingsforlifeworldrun.model.deeplink.Deeplink
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowLooper

/** Incoming links resolve to the screen the app opens after log in, through the real view model. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class DeeplinkViewModelTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Lazy, so it is built on the first resolve call and then shared by every resolve within one
     * test.
     */
    private val raceTime by lazy {
        // The test helper's init: a test that ran the app's own Application leaves WorkManager's default instance behind.
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().build())
        val moshi = ApiModule().provideMoshi()
        // One scope serves both the network-time repository and the race-time repository.
        val appScope = ScopeHolder()
        // The same Moshi instance backs both the preferences and the user preferences store.
        val appPreferences = AppPreferences(context, moshi)
        RaceTimeRepositoryImpl(
            appPreferences,
            UserPreferencesStore(context, appPreferences, moshi),
            RunningStatePreferences(context),
            NetworkTimeRepositoryImpl(WorkManager.getInstance(context), appScope),
            appScope,
        )
    }

    /** WorkManager is a process-wide singleton: let the next test set up its own. */
    @After
    fun resetWorkManager() = WorkManagerImpl.setDelegate(null)

    /**
     * The running state defaults to Ready, so only the ended-run test changes which target wins.
     */
    private fun resolve(link: String?, running: RunningState = RunningState.Ready): LoginTarget {
        // The running state repository's own implementation is not in the build yet; this one
        // reports the given state as the current one.
        val runningState = object : RunningStateRepositoryStub() {
            // Emits one pair with the given state and then completes.
            override val runningStateFlow = flowOf(running to 0L)
            override val userInfoFlow = emptyFlow<com.rendaro.wingsforlifeworldrun.model.account.UserInfo>()
            override val splitPaceFlow = emptyFlow<Pair<activity.ActivityState, activity.ActivityState>>()
            override fun getRunLocations() = emptyFlow<List<com.rendaro.wingsforlifeworldrun.model.race.RunnerLocation>>()
            override suspend fun setRunReady() = Unit
        }
        val viewModel = DeeplinkViewModel(runningState, raceTime)
        // With no link, the intent is ACTION_MAIN with no data, which the tests expect to resolve
        // to NoLink.
        val intent = link?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)) } ?: Intent(Intent.ACTION_MAIN)
        // The two strings match the schemes that the tested link URLs start with.
        viewModel.onIntent(intent, "https", "wflwrapp")
        // Each pass runs the pending main-looper tasks and then sleeps 20 ms, so work finishing on
        // other threads can post back; the 10 s limit allows about 500 passes.
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.getUiState().data == Idle && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        // If the state is still Idle at the deadline, the assertion fails on Idle; a null state
        // throws here instead.
        return viewModel.getUiState().data!!
    }

    @Test
    fun `web links open their tab with the linked item`() {
        // The manifest hands them to the log-in, which resolves them.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/teams/abc/?join=1")).addCategory(Intent.CATEGORY_BROWSABLE)
        // Checks the manifest's intent filter; resolveActivity with flags 0 applies no extra
        // matching options.
        assertEquals(LoginActivity::class.java.name, context.packageManager.resolveActivity(link, 0)?.activityInfo?.name)
        // The query join=1 becomes autoJoin = true.
        assertEquals(BottomTabLink(Deeplink.TeamTab(1, teamId = "abc", autoJoin = true)), resolve("https://example.org/teams/abc/?join=1"))
        assertEquals(BottomTabLink(Deeplink.HomeTab(userProfileId = "u7")), resolve("https://example.org/profiles/u7"))
        assertEquals(BottomTabLink(Deeplink.LocationsTab(runEventId = "e1")), resolve("https://example.org/locations/x?eId=e1"))
    }

    @Test
    fun `app scheme links pick the tab by host and unknown ones open the main screen`() {
        assertEquals(BottomTabLink(Deeplink.HomeTab(goToInbox = true)), resolve("wflwrapp://home/inbox"))
        assertEquals(BottomTabLink(Deeplink.LocationsTab(1)), resolve("wflwrapp://locations/meetups"))
        // A locations link with no path opens index 0, while the meetups path opens index 1.
        assertEquals(BottomTabLink(Deeplink.LocationsTab(0)), resolve("wflwrapp://locations"))
        // An unknown host gives the same NoLink as no link at all.
        assertEquals(NoLink, resolve("wflwrapp://nowhere"))
        assertEquals(NoLink, resolve(null))
    }

    @Test
    fun `an ended run goes to the run result whatever the link`() {
        // The link points at home, but the ended state wins and carCaught follows from the
        // CaughtByCar reason.
        assertEquals(PostRunLink(carCaught = true), resolve("wflwrapp://home", PersistableRunningState.Ended(EndRunReason.CaughtByCar)))
    }
}
