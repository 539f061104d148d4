/*
 * Runs AudioDownloadWorker directly through TestListenableWorkerBuilder, with a WorkerFactory that
 * injects the user preference store, an AudioDownloadApi and a no-op AudioRepository proxy. Each
 * test first fetches the raceday-km script from the Backend, then stores the pack id and the
 * script as the RaceDay script the worker reads. The first test lets downloads reach the backend
 * and checks the files written under RaceDay's audio folder. The second gives the worker an OkHttp
 * client whose interceptor throws IOException on every request, and expects Result.retry().
 */
package com.rendaro.wingsforlifeworldrun.domain.worker.audio

import android.app.Application
import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import app.di.factory.ApiModule
import app.repository.AudioRepository
import backend.Backend
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.haroldadmin.cnradapter.NetworkResponse
import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.AccountApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.AudioDownloadApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.model.race.RunType
import java.io.IOException
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The audio download work, run by WorkManager's test driver, writes the files of the stored race
 * day script from the backend stand-in into the race day audio folder that the player reads.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AudioDownloadWorkerTest {

    private val backend = Backend.start()
    private val context = RuntimeEnvironment.getApplication()
    private val moshi = ApiModule().provideMoshi()
    private val retrofit = Retrofit.Builder()
        .baseUrl(backend.url)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .addCallAdapterFactory(NetworkResponseAdapterFactory())
        .client(OkHttpClient())
        .build()

    @After
    fun stop() = backend.stop()

    @Test
    fun raceDayDownloadWritesTheScriptsFiles() = runBlocking {
        val userPreferences = UserPreferencesStore(context, AppPreferences(context, moshi), moshi)
        // The cast throws unless the backend answers Success. The script comes from the same
        // backend that serves the audio files.
        val script = (retrofit.create(AccountApi::class.java).getAudioScript("en", "raceday-km") as NetworkResponse.Success).body.data
        userPreferences.setRaceAudioPackId("raceday-km")
        // The pack id and the script must both be stored before doWork runs, since the worker
        // takes its work from these preferences.
        userPreferences.setAudioScript(script, RunType.RaceDay)
        // FirebaseCrashlytics.getInstance() needs a default FirebaseApp. Initializing the default
        // app twice throws, so the guard skips it when one already exists in this process.
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("wfl").setApiKey("key").build())
        }
        // The audio repository only hears of the progress here.
        val audioRepository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AudioRepository::class.java)) { _, _, _ -> Unit } as AudioRepository
        // createWorker ignores workerClassName and always builds an AudioDownloadWorker wired to
        // this test's store and API.
        val factory = object : WorkerFactory() {
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) =
                AudioDownloadWorker(appContext, workerParameters, userPreferences, retrofit.create(AudioDownloadApi::class.java),
                    audioRepository, FirebaseCrashlytics.getInstance())
        }
        // The worker receives RaceAudioDownloadWork as its WorkNameArg input.
        val worker = TestListenableWorkerBuilder<AudioDownloadWorker>(context)
            .setInputData(workDataOf("WorkNameArg" to WorkName.RaceAudioDownloadWork.name))
            .setWorkerFactory(factory)
            .build()

        // doWork runs on the test thread inside runBlocking, so the download has finished before
        // the file checks.
        assertEquals(ListenableWorker.Result.success(), worker.doWork())
        // walk() descends into subfolders, so a file counts wherever the worker nests it under the
        // RaceDay folder.
        val files = RunType.RaceDay.audioFolderFor(context).walk().filter { it.isFile }.toList()
        assertEquals(1, files.size)
        // The count of 1 and the size of 8044 bytes match what this backend serves for raceday-km.
        // A partial or duplicated write changes one of them.
        assertEquals(8044L, files.single().length())
    }

    @Test
    fun aConnectionDroppedDuringADownloadIsRetried() = runBlocking {
        val userPreferences = UserPreferencesStore(context, AppPreferences(context, moshi), moshi)
        // The script is fetched with the working retrofit, so setup still succeeds even though the
        // worker's client below cannot reach the network.
        val script = (retrofit.create(AccountApi::class.java).getAudioScript("en", "raceday-km") as NetworkResponse.Success).body.data
        userPreferences.setRaceAudioPackId("raceday-km")
        userPreferences.setAudioScript(script, RunType.RaceDay)
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("wfl").setApiKey("key").build())
        }
        // Answers every call with Unit, which is enough for the progress calls. A method whose
        // return type cannot hold Unit would throw ClassCastException.
        val audioRepository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AudioRepository::class.java)) { _, _, _ -> Unit } as AudioRepository
        // The network drops while the file downloads.
        val dropped = retrofit.newBuilder().client(OkHttpClient.Builder().addInterceptor { throw IOException("connection reset") }.build()).build()
        // Same wiring as the first test, except that the API comes from dropped, so every download
        // request hits the throwing interceptor.
        val factory = object : WorkerFactory() {
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) =
                AudioDownloadWorker(appContext, workerParameters, userPreferences, dropped.create(AudioDownloadApi::class.java),
                    audioRepository, FirebaseCrashlytics.getInstance())
        }
        val worker = TestListenableWorkerBuilder<AudioDownloadWorker>(context)
            .setInputData(workDataOf("WorkNameArg" to WorkName.RaceAudioDownloadWork.name))
            .setWorkerFactory(factory)
            .build()

        // An IOException during the download yields retry() rather than failure(), which tells
        // WorkManager to run the work again later.
        assertEquals(ListenableWorker.Result.retry(), worker.doWork())
    }
}
