/*
 * Checks that RunEventRepositoryImpl lists only the flagship event for a map area around Vienna,
 * returns the app run through its own lookup, and loads an event's detail, or null for an unknown
 * id. It uses real Retrofit account and event services pointed at a Backend started for each test
 * instance, plus the user preferences store. Both time repositories are reflective proxies that
 * throw on any call, so listing and loading detail must get by without race or network time.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import android.app.Application
import app.di.factory.ApiModule
import app.repository.NetworkTimeRepository
import app.repository.RaceTimeRepository
import backend.Backend
import com.google.android.gms.maps.model.LatLng
import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.AccountApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.EventApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The run-event repository lists the race events of the map and loads an event's detail (track,
 * participants) from the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class RunEventRepositoryBackendTest {

    private val backend = Backend.start()
    private val context = RuntimeEnvironment.getApplication()
    private val moshi = ApiModule().provideMoshi()
    /**
     * NetworkResponseAdapterFactory lets the API methods return NetworkResponse values instead of
     * throwing on HTTP errors, and the Moshi instance is the one ApiModule provides.
     */
    private val retrofit = Retrofit.Builder()
        .baseUrl(backend.url)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .addCallAdapterFactory(NetworkResponseAdapterFactory())
        .client(OkHttpClient())
        .build()

    /** The race and network time, which the event list does not read. */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ -> error("not used: ${method.name}") } as T

    @After
    fun stop() = backend.stop()

    @Test
    fun listsEventsAndLoadsAnEventsDetail() = runBlocking {
        val appPreferences = AppPreferences(context, moshi)
        val repository = RunEventRepositoryImpl(
            retrofit.create(AccountApi::class.java), retrofit.create(EventApi::class.java),
            UserPreferencesStore(context, appPreferences, moshi), unused<RaceTimeRepository>(), unused<NetworkTimeRepository>(),
        )
        val vienna = LatLng(48.2082, 16.3738)
        // The two LatLng values bound the queried area, from Vienna's centre to the north-east.
        // first() takes only the flow's first emission, so later updates to the list are not
        // checked.
        val events = repository.getRunEvents(vienna, LatLng(48.3, 16.5), false, false, false, false, false, false).first()
        // The list holds the flagship and app-organized events, not the individual app run.
        assertEquals(listOf("flagship-vienna"), events.map { it.id })
        assertEquals("app-run", repository.getIndividualRunEvent()?.id)

        val detail = repository.getRunEventData("flagship-vienna")!!
        assertEquals("Vienna", detail.event.name)
        // 11 is the number of points in the flagship event's track as this backend serves it.
        assertEquals(11, detail.track!!.size)
        assertEquals(emptyList<Any>(), detail.participants)
        // An unknown id yields null rather than an exception.
        assertNull(repository.getRunEventData("no-such-event"))
    }
}
