/*
 * Wires RunEventQueueRepositoryImpl to the app's persistent database, LocalRunRepositoryImpl,
 * RaceTimeRepositoryImpl and one NetworkTimeRepositoryImpl clock. It then queues a hello and two
 * stops and reads back the current local run's stored events. The clock and the ScopeHolder are
 * shared by all these repositories, so the stamps checked at the end come from the same source the
 * test reads as now. The device time settings are put in place in init before any event is queued.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import android.app.Application
import android.provider.Settings
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.di.factory.ApiModule
import app.di.factory.DatabaseModule
import app.di.factory.PersistentDatabaseFactory
import app.repository.CarDataRepository
import app.repository.LocationRetrofitterRepository
import com.rendaro.wingsforlifeworldrun.domain.common.ScopeHolder
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.DebugHelperPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunConfigPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunningStatePreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.domain.datasource.localoverride.DebugRetrofitterSetting
import com.rendaro.wingsforlifeworldrun.domain.model.EndRunReason
import com.rendaro.wingsforlifeworldrun.model.pubsub.HelloData
import com.rendaro.wingsforlifeworldrun.model.pubsub.StopData
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import testsupport.runOnMain

/**
 * The run's pub/sub queue over the app's database: a training run's hello opens a new local run, its stop is stored
 * once (a second stop only schedules the backup again), both stamped with the network clock's time.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class RunEventQueueRepositoryTest {

    private val context = RuntimeEnvironment.getApplication()
    private val db = PersistentDatabaseFactory.providePersistentDatabase(DatabaseModule(), context)
    private val moshi = ApiModule().provideMoshi()
    private val appScope = ScopeHolder()
    /**
     * Initialises the test WorkManager before getInstance; the initializer's own result is
     * ignored.
     */
    private val workManager = WorkManagerTestInitHelper.initializeTestWorkManager(context).let { WorkManager.getInstance(context) }
    private val clock = NetworkTimeRepositoryImpl(workManager, appScope)
    private val appPreferences = AppPreferences(context, moshi)
    private val userPreferences = UserPreferencesStore(context, appPreferences, moshi)
    private val runningState = RunningStatePreferences(context)
    private val raceTime = RaceTimeRepositoryImpl(appPreferences, userPreferences, runningState, clock, appScope)
    /**
     * Uses the same database's event and position DAOs as the queue, so the run it opens is the
     * one whose events the test reads.
     */
    private val runs = LocalRunRepositoryImpl(db.runEventDao(), db.runMetadataDao(), db.positionDao(), runningState, clock,
        raceTime, userPreferences)
    private val retrofitter = DebugRetrofitterSetting(DebugHelperPreferences(context))

    /** The car and the retrofitter are not reached by a run without positions. */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ -> error("not used: ${method.name}") } as T

    /**
     * Receives the app's own package info, the shared DAOs and the shared clock. The debug
     * retrofitter setting goes both into the extra-data repository and straight to the queue. The
     * car data and location retrofitter repositories are proxies that throw on any call.
     */
    private val queue = RunEventQueueRepositoryImpl(context.packageManager.getPackageInfo(context.packageName, 0),
        db.runEventDao(), db.positionDao(), unused<CarDataRepository>(), runs, moshi,
        RunEventExtraDataRepositoryImpl(context, retrofitter), raceTime, runningState, RunConfigPreferences(context),
        retrofitter, unused<LocationRetrofitterRepository>(), workManager, clock)

    init {
        // Settings a device always has; the events' extra data reads them.
        Settings.Global.putInt(context.contentResolver, Settings.Global.AUTO_TIME, 1)
        Settings.Global.putInt(context.contentResolver, Settings.Global.AUTO_TIME_ZONE, 1)
    }

    @After
    fun close() {
        // Cancelling the shared scope ends the coroutines the repositories started on it before
        // the database is closed.
        appScope.scope.cancel()
        db.close()
    }

    @Test
    fun `a training run's hello and stop are stored for its new local run, the stop once`() = runOnMain {
        // All queueing and the read run on the IO dispatcher; getCurrentLocalRunId()!! fails if
        // the hello opened no local run.
        val events = withContext(Dispatchers.IO) {
            queue.queueHello(preRun = true)
            queue.queueStop(EndRunReason.UserEnded)
            queue.queueStop(EndRunReason.UserEnded)
            db.runEventDao().getEvents(runs.getCurrentLocalRunId()!!)
        }
        // Read after queueing, so every stamp must fall at or before this instant.
        val now = clock.getInstantNow()

        assertEquals(listOf("hello", "stop"), events.map { it.type })
        // Millisecond stamps must lie in the 60_000 ms window ending at now; the payload times
        // below use the same 60 s window in epoch seconds.
        assertTrue(events.all { it.timestampInMilliseconds in now.toEpochMilli() - 60_000..now.toEpochMilli() })
        // A training run's start is now; the race's would be the race start.
        val hello = moshi.adapter(HelloData::class.java).fromJson(events[0].payload)!!
        assertTrue(hello.globalStartTime in now.epochSecond - 60..now.epochSecond)
        val stop = moshi.adapter(StopData::class.java).fromJson(events[1].payload)!!
        // A user-ended training run's stop payload carries the stop type Cancelled.
        assertEquals("Cancelled", stop.stopType)
        // No positions were stored for this run, so the stop counts zero.
        assertEquals(0L, stop.positionCount)
        assertTrue(stop.time in now.epochSecond - 60..now.epochSecond)
    }
}
