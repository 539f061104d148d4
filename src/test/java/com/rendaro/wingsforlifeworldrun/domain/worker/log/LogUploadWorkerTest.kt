/*
 * Follows the audio log from AudioLoggingRepositoryImpl.stop() through WorkManager to the Backend.
 * A user is registered and logged in so that run tokens carry an access token. The configuration
 * repository loads the app and global configuration from backend.configUrl, and the stored
 * configuration is then copied with audioLoggingEnabled set. WorkManager is set up for tests with
 * a SynchronousExecutor and a factory that builds LogUploadWorker over the same in-memory Room
 * database the logger writes. Once stop() has enqueued the unique upload work, the test driver
 * clears its delay and constraints and the test polls until the work finishes. Finally it reads
 * the PUT body back from the backend and checks that the local events are gone.
 */
package com.rendaro.wingsforlifeworldrun.domain.worker.log

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.di.factory.ApiModule
import app.repository.AccountRepository
import app.repository.AudioRepository
import app.repository.RunTokenRepository
import app.repository.LocalRunRepository
import backend.Backend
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
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.AudioLoggingRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.ConfigurationRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.NetworkTimeRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.PubsubRepositoryImpl
import com.rendaro.wingsforlifeworldrun.model.account.RegisterUserBody
import com.rendaro.wingsforlifeworldrun.model.account.StandardLoginBody
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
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
 * When a run ends, the audio log's stop schedules the log upload; WorkManager's test driver runs it, and the run's
 * audio events are PUT to the audio log URL of the coordinator configuration.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class LogUploadWorkerTest {

    private val backend = Backend.start()
    private val context = RuntimeEnvironment.getApplication()
    private val moshi = ApiModule().provideMoshi()
    /**
     * One OkHttpClient serves both Retrofit and the plain GET at the end that reads the uploaded
     * log back.
     */
    private val client = OkHttpClient()
    private val retrofit = Retrofit.Builder()
        .baseUrl(backend.url)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .addCallAdapterFactory(NetworkResponseAdapterFactory())
        .client(client)
        .build()

    /**
     * Builds a proxy of interface T whose every method, Object methods included, returns
     * answer(method name). The default throws, so an unexpected call fails loudly. The answer sees
     * neither the arguments nor the return type, so a single value must suit every method that
     * gets called.
     */
    private inline fun <reified T> collaborator(noinline answer: (String) -> Any? = { error("not used: $it") }): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    private val appPreferences = AppPreferences(context, moshi)

    @After
    fun stop() {
        // runBlocking is needed because @After methods cannot suspend.
        runBlocking { appPreferences.clear() }
        backend.stop()
    }

    @Test
    fun stoppingTheAudioLogUploadsItToTheRunsAudioLogUrl() = runBlocking {
        val accountApi = retrofit.create(AccountApi::class.java)
        accountApi.registerUser("en", RegisterUserBody(email = "log@example.org", firstName = "Lou", password = "secret-pass"))
        // The cast throws unless login answers Success. Only the access token is kept.
        val token = (accountApi.standardLogin("en", StandardLoginBody("log@example.org", "secret-pass")) as NetworkResponse.Success).body.accessToken
        // Every RunTokenRepository method returns this access token, whatever is asked.
        val runTokens = collaborator<RunTokenRepository> { token }
        // Any AccountRepository call throws.
        val pubsub = PubsubRepositoryImpl(RunConfigPreferences(context), retrofit.create(PubsubApi::class.java), collaborator<AccountRepository>())
        val configurations = ConfigurationRepositoryImpl(UserPreferencesStore(context, appPreferences, moshi), appPreferences,
            DebugRetrofitterSetting(DebugHelperPreferences(context)), retrofit.create(ExternalApi::class.java), accountApi,
            retrofit.create(EventApi::class.java), collaborator<AudioRepository>(), collaborator<LocalRunRepository> { "race" }, runTokens, pubsub)
        // Stored before loadAppConfig and loadGlobalConfig run.
        appPreferences.setConfigurationUrl(backend.configUrl)
        configurations.loadAppConfig()
        configurations.loadGlobalConfig()
        // allowMainThreadQueries lets the test thread call the DAO directly. The worker and the
        // logger share this one database instance.
        val database = Room.inMemoryDatabaseBuilder(context, PersistentDatabase::class.java).allowMainThreadQueries().build()
        val factory = object : WorkerFactory() {
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) =
                LogUploadWorker(appContext, workerParameters, runTokens, configurations, pubsub, moshi, database.audioEventDao())
        }
        // Must run before WorkManager.getInstance below. SynchronousExecutor runs WorkManager's
        // internal tasks on the calling thread.
        WorkManagerTestInitHelper.initializeTestWorkManager(context,
            Configuration.Builder().setWorkerFactory(factory).setExecutor(SynchronousExecutor()).build())
        val workManager = WorkManager.getInstance(context)
        // The configuration turns the audio log on.
        appPreferences.setConfiguration(appPreferences.configurationFlow.first()!!.copy(audioLoggingEnabled = true))
        // The logger's own run collaborator: isCurrentRunTraining is false, and every other method
        // answers "run-7", the id the final checks use.
        val run = collaborator<LocalRunRepository> { if (it == "isCurrentRunTraining") false else "run-7" }
        val audioLog = AudioLoggingRepositoryImpl(ScopeHolder(), database.audioEventDao(), run, workManager, appPreferences,
            NetworkTimeRepositoryImpl(workManager, ScopeHolder()), context)

        audioLog.stop()
        // Must equal the unique name under which stop() enqueues the upload. If it differs, the
        // poll waits the full 10 s and single() below throws NoSuchElementException.
        val workName = "LOG_UPLOAD_WORKfalserun-7true"
        val queued = System.currentTimeMillis() + 10_000
        while (workManager.getWorkInfosForUniqueWork(workName).get().isEmpty() && System.currentTimeMillis() < queued) Thread.sleep(20)
        val work = workManager.getWorkInfosForUniqueWork(workName).get().single()
        // The driver exists only after initializeTestWorkManager, and !! fails otherwise. Marking
        // the initial delay and all constraints met lets the work run now instead of waiting.
        WorkManagerTestInitHelper.getTestDriver(context)!!.run {
            setInitialDelayMet(work.id)
            setAllConstraintsMet(work.id)
        }

        // The worker's coroutine finishes off the driver's thread.
        val end = System.currentTimeMillis() + 10_000
        // isFinished is true for SUCCEEDED, FAILED and CANCELLED. The loop stops on any of these
        // or after 10 s, and the assert below reports which state it ended in.
        while (!workManager.getWorkInfoById(work.id).get()!!.state.isFinished && System.currentTimeMillis() < end) Thread.sleep(20)
        val uploaded = workManager.getWorkInfoById(work.id).get()!!
        assertTrue("${uploaded.state}", uploaded.state == WorkInfo.State.SUCCEEDED)
        // Each entry in backend.requests reads as method then path. Exactly one PUT must target a
        // path under /uploads/runs/ that ends in /ax-log, or single() throws.
        val put = backend.requests.single { it.startsWith("PUT /uploads/runs/") && it.endsWith("/ax-log") }
        // Removing "PUT /" leaves a path relative to backend.url, which ends in a slash. A GET on
        // that path returns the stored body.
        val body = client.newCall(Request.Builder().url(backend.url + put.removePrefix("PUT /")).build()).execute().body!!.string()
        // The uploaded body must carry the logged event text and the run id.
        assertTrue(body, body.contains("scenario finished") && body.contains("run-7"))
        // After a successful upload, no audio events for run-7 remain in the database.
        assertTrue(database.audioEventDao().getAudioEvents("run-7").isEmpty())
    }
}
