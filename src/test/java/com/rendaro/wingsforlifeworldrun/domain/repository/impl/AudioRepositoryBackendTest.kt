/*
 * Runs AudioRepositoryImpl against the backend through a plain Retrofit with no authenticator,
 * then checks the pack list, the stored pack id and script, and the queued download. The
 * preference stores are cleared first, and the connection stub always reports online. The race
 * time and account repositories are proxies that fail on any call, so the pack switch is shown to
 * need neither. WorkManager comes from the test initializer, so enqueued work can be looked up by
 * unique name.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import android.app.Application
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.di.factory.ApiModule
import app.repository.AccountRepository
import app.repository.AnalyticsRepository
import app.repository.ConnectionRepository
import app.repository.RaceTimeRepository
import backend.Backend
import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import com.rendaro.wingsforlifeworldrun.domain.common.ScopeHolder
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.AccountApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.domain.worker.audio.WorkName
import com.rendaro.wingsforlifeworldrun.model.race.RunType
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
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
 * Choosing an audio pack from the backend's list stores its script and pack id and queues the
 * download of its files.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AudioRepositoryBackendTest {

    private val backend = Backend.start()
    private val context = RuntimeEnvironment.getApplication()
    private val moshi = ApiModule().provideMoshi()
    private val retrofit = Retrofit.Builder()
        .baseUrl(backend.url)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .addCallAdapterFactory(NetworkResponseAdapterFactory())
        .client(OkHttpClient())
        .build()

    /** Collaborators this job reaches only with their answers (analytics hears of the switch). */
    private inline fun <reified T> collaborator(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            check(method.name == "trackEvent") { "not used: ${method.name}" }
            // Reached only for trackEvent, which returns Unit; the check above throws
            // IllegalStateException naming any other method, so any call on the RaceTimeRepository
            // or AccountRepository proxy fails the test.
            Unit
        } as T

    @After
    fun stop() = backend.stop()

    @Test
    fun choosingAPackStoresItsScriptAndQueuesItsDownload() = runBlocking {
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        val workManager = WorkManager.getInstance(context)
        val appPreferences = AppPreferences(context, moshi)
        val userPreferences = UserPreferencesStore(context, appPreferences, moshi)
        userPreferences.clear()
        // Reports online both as a flow holding true and from isConnected, so the repository never
        // sees the device as offline.
        val online = object : ConnectionRepository {
            override val connectedFlow = MutableStateFlow(true)
            override fun isConnected() = true
        }
        val audio = AudioRepositoryImpl(retrofit.create(AccountApi::class.java), userPreferences, appPreferences,
            collaborator<RaceTimeRepository>(), workManager, ScopeHolder(), collaborator<AccountRepository>(),
            collaborator<AnalyticsRepository>(), online)

        val packs = audio.getAudioPackList()
        // Compared as a set, so the backend's list order does not matter, but an extra or missing
        // id fails the test.
        assertEquals(setOf("raceday-km", "raceday-mi", "preprun-km", "preprun-mi"), packs.map { it.id }.toSet())
        audio.setAudioPack(packs.first { it.id == "raceday-km" })

        assertEquals("raceday-km", userPreferences.raceAudioPackId.first())
        // The RaceDay script stored for the chosen pack must hold exactly one trigger; single()
        // fails on zero triggers or several.
        assertEquals("raceday-km-start", userPreferences.getAudioScriptFlow(RunType.RaceDay).first()!!.triggers.single().id)
        // get() blocks on the WorkManager future; exactly one work item under the race audio
        // download's unique name must exist.
        assertEquals(1, workManager.getWorkInfosForUniqueWork(WorkName.RaceAudioDownloadWork.name).get().size)
    }
}
