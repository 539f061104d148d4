/*
 * Builds the real repository chain for a training run on top of LocationsBackendFixture's backend,
 * using an in-memory database. It then names the run while the run has only a local record and
 * runs BackupEventUploadWorker once. The runs DAO is shared by LocalRunRepositoryImpl,
 * RunSessionRepositoryImpl, RunTokenRepositoryImpl and the worker, so the name saved through the
 * session repository is the one the worker reads. The same clock and race-time repository go to
 * every collaborator. The test checks the run's state before the backup ("Saved") and after it
 * ("Sent"), and checks that the server run the backup produced carries the name.
 */
package com.rendaro.wingsforlifeworldrun.domain.worker.s3

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.TestListenableWorkerBuilder
import app.repository.AccountRepository
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.rendaro.wingsforlifeworldrun.domain.common.ScopeHolder
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.EventApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.PubsubApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.TrainingRunApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.PersistentDatabase
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.DebugHelperPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunConfigPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunningStatePreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.localoverride.DebugRetrofitterSetting
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.CameraKitRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.ConfigurationRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.LocalRunRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.NetworkTimeRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.PubsubRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.RaceTimeRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.RunSessionRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.RunTokenRepositoryImpl
import com.rendaro.wingsforlifeworldrun.view.ui.locations.LocationsBackendFixture
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import testsupport.runOnMain

/**
 * A training run named after the run but before it has its server run (as when the app could not reach the
 * server): the name is kept on the local run, and the backup work gets the run its server run and sends the name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class TrainingRunNameBackupTest {

    private val fixture = LocationsBackendFixture()

    @After
    fun stop() = fixture.stop()

    @Test
    fun aNameSavedBeforeTheServerRunExistsIsSentByTheBackup() = runOnMain<Unit> {
        // Runs first, before the test reads the fixture's context, preferences or APIs.
        fixture.configure()
        val context = fixture.context
        // Initialises FirebaseApp only if no default app exists, because
        // FirebaseCrashlytics.getInstance below needs one.
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("wfl").setApiKey("key").build())
        }
        val accounts = fixture.accountRepository()
        // The later training-run and pubsub calls go through the fixture's authenticated client,
        // so an account must be signed in first.
        fixture.signUpAndLogIn(accounts, "Nora")
        val workManager = WorkManager.getInstance(context)
        // This one clock instance is shared by race time, local runs, run sessions and the worker,
        // so they all read the same network time.
        val clock = NetworkTimeRepositoryImpl(workManager, ScopeHolder())
        val raceTime = RaceTimeRepositoryImpl(fixture.appPreferences, fixture.userPreferences, RunningStatePreferences(context), clock, ScopeHolder())
        val database = Room.inMemoryDatabaseBuilder(context, PersistentDatabase::class.java).allowMainThreadQueries().build()
        val runs = database.runMetadataDao()
        // Local runs write to the same runMetadataDao instance that the test reads in its
        // assertions.
        val localRuns = LocalRunRepositoryImpl(database.runEventDao(), runs, database.positionDao(),
            RunningStatePreferences(context), clock, raceTime, fixture.userPreferences)
        // Training-run calls go through the fixture's authenticated Retrofit; the last
        // collaborator returns null for every call.
        val runSessions = RunSessionRepositoryImpl(context.packageName, fixture.appPreferences, fixture.userPreferences,
            RunConfigPreferences(context), localRuns, accounts, raceTime, clock, RunningStatePreferences(context), context,
            fixture.authenticated.create(TrainingRunApi::class.java),
            CameraKitRepositoryImpl(fixture.userPreferences, fixture.appPreferences, fixture.moshi, fixture.collaborator()),
            fixture.collaborator { null })

        // Creates only the local run record; the assertions below expect it to have no server
        // session yet.
        val localRunId = localRuns.createNewRun(isTraining = true)
        runSessions.saveCurrentTrainingRunSessionName("Evening loop")
        // Comparing a Pair checks the history state and the stored name in a single assertion.
        assertEquals("Saved" to "Evening loop", runs.getByRunId(localRunId)!!.let { it.historyState to it.runName })

        // The token repository and the worker share the same Crashlytics instance.
        val crashlytics = FirebaseCrashlytics.getInstance()
        val runTokens = RunTokenRepositoryImpl(RunConfigPreferences(context), fixture.userPreferences, fixture.collaborator<AccountRepository>(),
            runs, runSessions, raceTime, crashlytics)
        val pubsub = PubsubRepositoryImpl(RunConfigPreferences(context), fixture.authenticated.create(PubsubApi::class.java), accounts)
        // Unlike the upload test, configuration is not loaded here; the worker gets the repository
        // as it is.
        val configurations = ConfigurationRepositoryImpl(fixture.userPreferences, fixture.appPreferences,
            DebugRetrofitterSetting(DebugHelperPreferences(context)), fixture.externalApi, fixture.accountApi,
            fixture.authenticated.create(EventApi::class.java), fixture.collaborator(), localRuns, runTokens, pubsub)
        val factory = object : WorkerFactory() {
            // Ignores workerClassName and builds the worker from the same database, repositories
            // and clock as the rest of the test.
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) =
                BackupEventUploadWorker(appContext, workerParameters, database.runEventDao(), database.positionDao(), runs,
                    runTokens, configurations, pubsub, runSessions, clock, fixture.appPreferences, crashlytics)
        }
        // The Result of doWork is not asserted; the test checks the work's effects on the database
        // and the server instead.
        TestListenableWorkerBuilder<BackupEventUploadWorker>(context).setWorkerFactory(factory).build().doWork()

        // Reads the row again because the worker changed it; !! fails the test if the run is gone.
        val run = runs.getByRunId(localRunId)!!
        // The backup must have given the run a training session with a server run id; otherwise !!
        // throws.
        val serverRunId = run.trainingSession!!.runId
        // Fetches the server run by that id and requires the saved name in its response body.
        assertTrue(fixture.get("app/v2/runs/$serverRunId").contains("Evening loop"))
        assertEquals("Sent", run.historyState)
    }
}
