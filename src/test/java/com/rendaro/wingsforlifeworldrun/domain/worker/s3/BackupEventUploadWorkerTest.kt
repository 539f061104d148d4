/*
 * Runs BackupEventUploadWorker once against a local backend from Backend.start() and checks the
 * upload and the sent flag it leaves behind. The test logs a user in over Retrofit and loads app
 * and global configuration through ConfigurationRepositoryImpl. It then seeds an in-memory Room
 * database with one run and one unsent "start" event, and builds the worker through a
 * WorkerFactory that hands it that database and those repositories. The backend, Moshi and
 * Retrofit are instance fields shared by the test. Everything else is built inside the test, in
 * the order the worker needs: configuration first, then data, then the worker.
 */
package com.rendaro.wingsforlifeworldrun.domain.worker.s3

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.WorkManager
import app.di.factory.ApiModule
import app.repository.AccountRepository
import app.repository.AudioRepository
import app.repository.RunSessionRepository
import app.repository.RunTokenRepository
import app.repository.LocalRunRepository
import backend.Backend
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.haroldadmin.cnradapter.NetworkResponse
import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import com.rendaro.wingsforlifeworldrun.domain.common.ScopeHolder
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.AccountApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.EventApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.ExternalApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.PubsubApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.PersistentDatabase
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.DebugHelperPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunConfigPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.domain.datasource.localoverride.DebugRetrofitterSetting
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.ConfigurationRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.NetworkTimeRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.PubsubRepositoryImpl
import com.rendaro.wingsforlifeworldrun.model.account.RegisterUserBody
import com.rendaro.wingsforlifeworldrun.model.account.StandardLoginBody
import com.rendaro.wingsforlifeworldrun.model.race.RunEvent
import com.rendaro.wingsforlifeworldrun.model.race.RunMetadata
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The backup upload work, run by WorkManager's test driver, sends a run's unsent events to the
 * pre-signed upload URL of the run's coordinator configuration and marks them sent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class BackupEventUploadWorkerTest {

    private val backend = Backend.start()
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Uses the app's own Moshi setup, so the JSON written and read here has the shapes the
     * production code expects.
     */
    private val moshi = ApiModule().provideMoshi()
    /**
     * NetworkResponseAdapterFactory makes the API methods return NetworkResponse, which is why the
     * login result below can be cast to NetworkResponse.Success.
     */
    private val retrofit = Retrofit.Builder()
        .baseUrl(backend.url)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .addCallAdapterFactory(NetworkResponseAdapterFactory())
        .client(OkHttpClient())
        .build()

    /** Collaborators the upload reaches only with these answers. */
    private inline fun <reified T> collaborator(noinline answer: (String) -> Any? = { error("not used: $it") }): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    @After
    fun stop() = backend.stop()

    /**
     * runBlocking lets the test call the suspend API methods and doWork directly on the test
     * thread.
     */
    @Test
    fun unsentEventsArePutToTheRunsUploadUrl() = runBlocking {
        // WorkManager.getInstance, called when the factory builds NetworkTimeRepositoryImpl, needs
        // a WorkManager initialised beforehand.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        // FirebaseApp allows one default app per process, so it is initialised only if none
        // exists; FirebaseCrashlytics.getInstance in the factory needs that default app.
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("wfl").setApiKey("key").build())
        }
        val accountApi = retrofit.create(AccountApi::class.java)
        // The registration result is not checked; only the login on the next line has to succeed.
        accountApi.registerUser("en", RegisterUserBody(email = "run@example.org", firstName = "Rae", password = "secret-pass"))
        // The cast throws ClassCastException if login returns any other NetworkResponse, which
        // fails the test before any worker is built.
        val token = (accountApi.standardLogin("en", StandardLoginBody("run@example.org", "secret-pass")) as NetworkResponse.Success).body.accessToken
        val appPreferences = AppPreferences(context, moshi)
        val userPreferences = UserPreferencesStore(context, appPreferences, moshi)
        // Every method of this RunTokenRepository returns the access token, whatever the method
        // is.
        val runTokens = collaborator<RunTokenRepository> { token }
        // The AccountRepository proxy throws on any call, so the test fails if the pubsub path
        // reaches for the account.
        val pubsub = PubsubRepositoryImpl(RunConfigPreferences(context), retrofit.create(PubsubApi::class.java), collaborator<AccountRepository>())
        // The LocalRunRepository proxy answers "race" to every method; the AudioRepository proxy
        // throws on any call.
        val configurations = ConfigurationRepositoryImpl(userPreferences, appPreferences, DebugRetrofitterSetting(DebugHelperPreferences(context)),
            retrofit.create(ExternalApi::class.java), accountApi, retrofit.create(EventApi::class.java), collaborator<AudioRepository>(),
            collaborator<LocalRunRepository> { "race" }, runTokens, pubsub)
        // The configuration URL must point at the local backend before either load call reads it.
        appPreferences.setConfigurationUrl(backend.configUrl)
        // The worker gets its settings from this repository, so both loads finish before the
        // worker is created.
        configurations.loadAppConfig()
        configurations.loadGlobalConfig()

        // allowMainThreadQueries lets the DAO calls below run synchronously on the test thread.
        val database = Room.inMemoryDatabaseBuilder(context, PersistentDatabase::class.java).allowMainThreadQueries().build()
        // One timestamp serves the run's creation time, the event key and both times in the
        // payload, so they all agree.
        val now = System.currentTimeMillis()
        database.runMetadataDao().insert(RunMetadata(localRunId = "run-1", isTrainingRun = false, createTimestampInMilliseconds = now))
        // In the second and third raw-string pieces, the fourth leading quote opens the next JSON
        // key.
        val start = """{"globalStartTime":$now,"time":$now,"position":[48.2082,16.3738],"ccProfile":[[0,0]],"extra":{"batteryOptimizationOff":true,""" +
            """"playServiceAvailable":true,"isActivityPermissionGranted":true,"gpsAccessLevel":"precise","timeZone":"UTC","isAutoTimeEnabled":true,""" +
            """"isAutoTimeZoneEnabled":true,"retrofitting":"disabled"}}"""
        // Both published flags are false, so the worker treats this event as unsent for run-1.
        database.runEventDao().insert(RunEvent(now, "run-1", false, start, "start", iotPublished = false, s3Published = false))

        val factory = object : WorkerFactory() {
            // Ignores workerClassName and always returns a BackupEventUploadWorker. The
            // RunSessionRepository proxy throws on any call.
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) =
                BackupEventUploadWorker(appContext, workerParameters, database.runEventDao(), database.positionDao(),
                    database.runMetadataDao(), runTokens, configurations, pubsub, collaborator<RunSessionRepository>(),
                    NetworkTimeRepositoryImpl(WorkManager.getInstance(appContext), ScopeHolder()), appPreferences,
                    FirebaseCrashlytics.getInstance())
        }
        // The builder runs the worker directly, with no scheduling or constraints, using the
        // factory's collaborators.
        val worker = TestListenableWorkerBuilder<BackupEventUploadWorker>(context).setWorkerFactory(factory).build()

        assertEquals(ListenableWorker.Result.success(), worker.doWork())
        // backend.requests holds one "METHOD path" string per request; one of them must be a PUT
        // ending in "/backup" under /uploads/runs/.
        assertTrue(backend.requests.any { it.startsWith("PUT /uploads/runs/") && it.endsWith("/backup") })
        // single() also requires exactly one event for the run, and that event must now be marked
        // published.
        assertTrue(database.runEventDao().getEvents("run-1").single().s3Published)
    }
}
