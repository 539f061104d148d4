/*
 * Checks that ConfigRepositoryImpl.fetchConfig returns the last configuration it fetched
 * successfully when a later fetch fails. The server is an in-process HttpServer on a free local
 * port. Its /config handler answers with CONFIG while serving is true and with a 503 otherwise.
 * Each test fetches once, then either flips the flag or stops the server, fetches again from the
 * same repository and compares the two results. AppKitModule is a process-wide holder, so it is
 * set up once and both tests share its api and preferences.
 */
package com.dorrilix.analytics

import android.app.Application
import com.dorrilix.analytics.data.ConfigRepositoryImpl
import com.dorrilix.analytics.di.AppKitModule
import com.dorrilix.analytics.domain.LogLevel
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/** The analytics configuration: fetched from the analytics URL, the last good one kept for failures. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(application = Application::class)
class AnalyticsConfigTest {
    private lateinit var server: HttpServer
    private lateinit var base: String
    /**
     * Read by the server's handler for each request; setting it to false makes the next response a
     * 503 with a plain body.
     */
    private var serving = true

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port, and a backlog of 0 uses the default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        base = "http://127.0.0.1:${server.address.port}"
        server.createContext("/config") { exchange ->
            val body = (if (serving) CONFIG else "down").toByteArray()
            // The declared length is the byte count of the body written next.
            exchange.sendResponseHeaders(if (serving) 200 else 503, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // Configured only while still null, because the module outlives a single test instance.
        if (AppKitModule.application == null) {
            AppKitModule.application = RuntimeEnvironment.getApplication()
            AppKitModule.logLevel = LogLevel.NONE
        }
    }

    @After
    fun stopServer() = server.stop(0)

    @Test
    fun `a failed fetch falls back to the last fetched configuration`() {
        val repository = ConfigRepositoryImpl(AppKitModule.api, AppKitModule.preferences)
        val fetched = runBlocking { repository.fetchConfig("$base/config") }
        // 900_000 is the inactivityTimeout in CONFIG, which shows that the first fetch parsed the
        // server's response.
        assertEquals(900_000L, fetched.session.inactivityTimeout)

        serving = false
        val cached = runBlocking { repository.fetchConfig("$base/config") }
        assertEquals(fetched, cached)
    }

    @Test
    fun `an unreachable configuration URL falls back to the last fetched configuration`() {
        val repository = ConfigRepositoryImpl(AppKitModule.api, AppKitModule.preferences)
        val fetched = runBlocking { repository.fetchConfig("$base/config") }

        // With the listener closed, the second fetch fails to connect instead of getting an HTTP
        // error status.
        server.stop(0)
        val cached = runBlocking { repository.fetchConfig("$base/config") }
        assertEquals(fetched, cached)
    }

    private companion object {
        const val CONFIG = """{"session": {"explicitMaxTTL": 1800000, "inactivityTimeout": 900000},
          "consumers": [{"type": "http", "id": "main", "options": {"url": "http://127.0.0.1/events"},
            "transformations": []}]}"""
    }
}
