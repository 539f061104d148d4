/*
 * Checks that a "fetch-global-config" push message leads to a new global configuration being
 * stored. The test records the stored race year and wires ConfigurationRepositoryImpl with narrow
 * collaborators. It installs a test WorkManager whose factory builds FetchUpdateWorker and whose
 * executor runs work synchronously, then moves the backend's race start forward a year. It passes
 * the push data to MessagingRepositoryImpl, waits for the unique work, releases its constraints
 * through the test driver, and expects SUCCEEDED and the next year.
 */
package com.rendaro.wingsforlifeworldrun.domain.worker.update

import android.app.Application
import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.repository.RunningStateRepositoryStub
import com.rendaro.wingsforlifeworldrun.domain.common.ScopeHolder
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.EventApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.DebugHelperPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.localoverride.DebugRetrofitterSetting
import com.rendaro.wingsforlifeworldrun.domain.model.RunningState
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.ConfigurationRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.MessagingRepositoryImpl
import com.rendaro.wingsforlifeworldrun.view.ui.locations.LocationsBackendFixture
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import testsupport.runOnMain

/**
 * A "fetch-global-config" push message schedules the fetch-update work; WorkManager's test driver runs it, and the
 * global configuration the stand-in now serves is stored.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class FetchUpdateWorkerTest {

    private val fixture = LocationsBackendFixture()

    @After
    fun stop() = fixture.stop()

    @Test
    fun theGlobalConfigPushMessageFetchesTheNewGlobalConfig() = runOnMain<Unit> {
        // Runs first; it has to leave a stored global config, because the next lines read it with
        // !!.
        fixture.configure()
        val context = fixture.context
        // The year stored before the push, used as the baseline for the final check.
        val raceYear = fixture.appPreferences.globalConfigFlow.first()!!.raceYear
        // The LocalRunRepository proxy answers "race" only to getRacingDayLocalRunId and throws on
        // every other method.
        val configurations = ConfigurationRepositoryImpl(fixture.userPreferences, fixture.appPreferences,
            DebugRetrofitterSetting(DebugHelperPreferences(context)), fixture.externalApi, fixture.accountApi,
            fixture.authenticated.create(EventApi::class.java), fixture.collaborator(),
            fixture.collaborator { if (it == "getRacingDayLocalRunId") "race" else error("not used: $it") },
            fixture.collaborator { null }, fixture.collaborator())
        val notRunning = object : RunningStateRepositoryStub() {
            // Emits a single Ready state, so the worker sees no run in progress.
            override val runningStateFlow: Flow<Pair<RunningState, Long>> = flowOf(RunningState.Ready to 0L)
        }
        val factory = object : WorkerFactory() {
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) =
                FetchUpdateWorker(appContext, workerParameters, configurations, notRunning)
        }
        // Must run before WorkManager.getInstance and before any work is enqueued, so that this
        // factory and the synchronous executor apply.
        WorkManagerTestInitHelper.initializeTestWorkManager(context,
            Configuration.Builder().setWorkerFactory(factory).setExecutor(SynchronousExecutor()).build())
        val workManager = WorkManager.getInstance(context)
        // Built on the same WorkManager the test inspects, so the work it enqueues is the work the
        // test finds.
        val messaging = MessagingRepositoryImpl(fixture.moshi, fixture.appPreferences, fixture.userPreferences, fixture.accountApi,
            workManager, ScopeHolder())

        // Next year's race is announced on the server.
        fixture.backend.raceStart = fixture.backend.raceStart.plusYears(1)
        // The backend now serves next year's race start, so any fetch after this point stores
        // raceYear + 1.
        messaging.applyConfig(mapOf("type" to "fetch-global-config"))
        // Polls until the unique work appears, rather than assuming applyConfig has enqueued it by
        // the time it returns.
        fixture.awaitUntil { workManager.getWorkInfosForUniqueWork("FETCH_UPDATE_WORK").get().isNotEmpty() }
        // single() also requires exactly one work item under that name.
        val work = workManager.getWorkInfosForUniqueWork("FETCH_UPDATE_WORK").get().single()
        // The work does not run until the test driver marks its constraints met.
        WorkManagerTestInitHelper.getTestDriver(context)!!.setAllConstraintsMet(work.id)
        // Waits for a finished state, which covers success, failure and cancellation.
        fixture.awaitUntil { workManager.getWorkInfoById(work.id).get()!!.state.isFinished }

        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfoById(work.id).get()!!.state)
        assertEquals(raceYear + 1, fixture.appPreferences.globalConfigFlow.first()!!.raceYear)
    }
}
