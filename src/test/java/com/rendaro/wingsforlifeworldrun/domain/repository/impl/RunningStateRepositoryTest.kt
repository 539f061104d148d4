package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.di.factory.ApiModule
import app.di.factory.DatabaseModule
import app.di.factory.PersistentDatabaseFactory
import app.repository.AudioLoggingRepository
import app.repository.RunEventQueueRepository
import com.rendaro.wingsforlifeworldrun.domain.common.ScopeHolder
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.DebugHelperPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunConfigPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunningStatePreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.domain.model.EndRunReason
import com.rendaro.wingsforlifeworldrun.domain.model.PersistableRunningState
import com.rendaro.wingsforlifeworldrun.domain.model.RunningState
import com.rendaro.wingsforlifeworldrun.model.race.RunnerLocation
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/**
 * A training run through the running state repository as the app joins it: the countdown starts
 * the run, the locations the device reports go through the location and calibrator repositories
 * into the run, and the catcher car ends it once it has caught up.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class RunningStateRepositoryTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val queuedPositions = mutableListOf<RunnerLocation>()
    private val queuedStops = mutableListOf<EndRunReason>()

    /** The run event queue (not in the build yet): records what the run hands it. */
    private val runEventQueue = object : RunEventQueueRepository {
        override suspend fun queuePositions(positions: List<RunnerLocation>): Double? {
            synchronized(queuedPositions) { queuedPositions.addAll(positions) }
            return positions.lastOrNull()?.distanceInMeter
        }
        override suspend fun queueStop(reason: EndRunReason) { queuedStops.add(reason) }
        override suspend fun queueHello(preRun: Boolean) = Unit
        override suspend fun queueStart(raceTimerTimestamp: Long) = Unit
        override suspend fun queuePreRace() = Unit
    }

    /** The audio log (not in the build yet) records nothing here. */
    private val audioLogging = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(AudioLoggingRepository::class.java),
    ) { _, _, _ -> null } as AudioLoggingRepository

    private fun awaitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    @Test
    fun trainingRunRecordsPositionsUntilTheCatcherCarCatchesUp() = runBlocking {
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)

        val moshi = ApiModule().provideMoshi()
        val appScope = ScopeHolder()
        val workManager = WorkManager.getInstance(context)
        val appPreferences = AppPreferences(context, moshi)
        val userPreferences = UserPreferencesStore(context, appPreferences, moshi)
        val debugHelperPreferences = DebugHelperPreferences(context)
        val runConfigPreferences = RunConfigPreferences(context)
        val runningStatePreferences = RunningStatePreferences(context)
        val database = PersistentDatabaseFactory.providePersistentDatabase(DatabaseModule(), context)
        val networkTime = NetworkTimeRepositoryImpl(workManager, appScope)
        // The network clock is the run's clock: it stands still unless the test moves it.
        var now = System.currentTimeMillis()
        fun setNow(millis: Long) {
            now = millis
            networkTime.setOffsetMillis(millis - SystemClock.elapsedRealtime())
        }
        setNow(now)
        val raceTime = RaceTimeRepositoryImpl(appPreferences, userPreferences, runningStatePreferences, networkTime, appScope)
        val localRun = LocalRunRepositoryImpl(database.runEventDao(), database.runMetadataDao(), database.positionDao(),
            runningStatePreferences, networkTime, raceTime, userPreferences)
        val userActivity = UserActivityRepository(context, appScope)
        val calibrator = LocationCalibratorRepositoryImpl(database.locationDao(), BatteryStatusRepositoryImpl(context, appScope),
            userActivity, runningStatePreferences, localRun, networkTime, runConfigPreferences)
        val locations = LocationRepositoryImpl(context, appScope, runConfigPreferences, appPreferences,
            debugHelperPreferences, calibrator, SensorRepositoryImpl(context, appScope))
        val carData = CarDataRepositoryImpl(context, raceTime, appScope, userPreferences)
        val repository = RunningStateRepositoryImpl(
            context, appPreferences, userPreferences, debugHelperPreferences, database.positionDao(), raceTime, calibrator,
            runEventQueue, locations, LoggerRepositoryImpl(context, appScope, workManager, runningStatePreferences, localRun,
                debugHelperPreferences), audioLogging, database.locationDao(), runConfigPreferences, localRun,
            runningStatePreferences, appScope, networkTime, carData, userActivity,
        )

        // Starting a training run counts down before the run is on
        repository.startRun(isTraining = true)
        awaitUntil("countdown") { repository.observeRunningState().value is RunningState.Countdown }
        repository.startCountdown()
        awaitUntil("start") { repository.observeRunningState().value is PersistableRunningState.Started }
        repository.startLocationTracking()
        // The GPS warm-up of the countdown and the run's tracking both listen for fixes
        awaitUntil("tracking") { shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER).size == 2 }

        // The runner heads north, about 110 m every 30 s
        val start = now
        for (step in 0..3) {
            // The device clock moves with the network clock, which the location manager's
            // interval goes by
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
            setNow(start + TimeUnit.SECONDS.toMillis(30L * (step + 1)))
            shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 48.2 + step * 0.001
                longitude = 16.37
                accuracy = 5f
                speed = 3.7f
                time = now
                elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
            awaitUntil("fix $step recorded") { synchronized(queuedPositions) { queuedPositions.size } > step }
        }
        assertEquals(RunningState.InProgress, repository.observeRunningState().value)
        val distance = repository.distance().first()
        assertTrue("distance $distance", distance in 250.0..400.0)
        assertEquals(distance, synchronized(queuedPositions) { queuedPositions.last().distanceInMeter }, 0.001)
        assertEquals("00:02:00", repository.observeElapsedTime().first())

        // Before the car's start delay has passed it has not moved; a minute after, it has
        // covered about 233 m at 14 km/h, short of the runner.
        assertEquals(0.0, repository.observeCarTraveledDistance().first(), 0.0)
        setNow(start + TimeUnit.MINUTES.toMillis(31))
        awaitUntil("car moving") { runBlocking { repository.observeCarTraveledDistance().first() } > 200.0 }
        assertEquals(RunningState.InProgress, repository.observeRunningState().value)

        // Two minutes after its start it has passed the runner, which ends the run
        setNow(start + TimeUnit.MINUTES.toMillis(32))
        awaitUntil("caught") { repository.observeRunningState().value is PersistableRunningState.Ended }
        assertEquals(PersistableRunningState.Ended(EndRunReason.CaughtByCar), repository.observeRunningState().value)
        awaitUntil("stop queued") { queuedStops.isNotEmpty() }
        assertEquals(listOf(EndRunReason.CaughtByCar), queuedStops)
        repository.stopLocationTracking()
    }
}
