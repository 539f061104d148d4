/*
 * Runs the RbakAnalytics singleton end to end against a local HttpServer. initAnalytics fetches
 * CONFIG from /config, with BASE replaced by this server's address, and tracked events are then
 * posted to the consumer's /events URL. The events handler queues each request body with its X-Key
 * header. The test blocks on that queue for the first post and then checks that nothing else
 * arrives. stopServer clears RbakAnalytics.instance, so the next test starts without an
 * initialised singleton.
 */
package com.dorrilix.analytics

import android.app.Application
import com.dorrilix.analytics.domain.LogLevel
import com.fasterxml.jackson.databind.ObjectMapper
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/** The analytics library against a local analytics server: config GET, then event POSTs. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(application = Application::class)
class RbakAnalyticsTest {
    /**
     * Filled on the server's handler thread and drained on the test thread, hence a blocking
     * queue; the second element is null when a request has no X-Key header.
     */
    private val events = LinkedBlockingQueue<Pair<String, String?>>()
    private lateinit var server: HttpServer
    private lateinit var base: String

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        base = "http://127.0.0.1:${server.address.port}"
        // Putting this server's address in place of BASE makes the consumer post its events back
        // to this server.
        server.createContext("/config") { respond(it, CONFIG.replace("BASE", base)) }
        server.createContext("/events") {
            events.add(it.requestBody.readBytes().decodeToString() to it.requestHeaders.getFirst("X-Key"))
            respond(it, "{}")
        }
        server.start()
    }

    @After
    fun stopServer() {
        server.stop(0)
        RbakAnalytics.instance = null
    }

    @Test
    fun `events are posted, patched by the consumer's transformations, once analytics is set up`() {
        // Tracked before initAnalytics, so the final one-second poll checks that this event never
        // reaches the server.
        RbakAnalytics.track(linkedMapOf("action" to "Before Setup"))

        runBlocking {
            RbakAnalytics.initAnalytics(
                RuntimeEnvironment.getApplication(), "$base/config", "app-id", "app", arrayListOf(), LogLevel.NONE,
            )
        }
        RbakAnalytics.track(linkedMapOf("action" to "Screen Viewed", "category" to "Interaction"))

        // Waits up to 20 seconds, since events are posted asynchronously; the !! fails the test if
        // nothing arrived.
        val (body, key) = events.poll(20, TimeUnit.SECONDS)!!
        val payload = ObjectMapper().readTree(body)
        assertEquals("Screen Viewed", payload["event"].asText())
        assertEquals("track", payload["type"].asText())
        assertEquals("Interaction", payload["properties"]["category"].asText())
        // The tracked map has no session_id, so its presence in the posted properties shows it was
        // added on the way.
        assertFalse(payload["properties"]["session_id"].asText().isEmpty())
        assertEquals("k1", key)
        // The first operation applies, the failing second one is skipped, the third still applies.
        assertEquals("android", payload["properties"]["platform"].asText())
        assertNull(payload["traits"])
        // The event tracked before set-up was dropped.
        assertNull(events.poll(1, TimeUnit.SECONDS))
    }

    /**
     * Serves the body as JSON with its exact byte length, and closing the response stream
     * completes the exchange.
     */
    private fun respond(exchange: HttpExchange, body: String) {
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private companion object {
        /**
         * One http consumer with an X-Key header of k1 and three operations: add a platform
         * property, remove a path that does not exist, and remove traits.
         */
        const val CONFIG = """{
          "session": {"explicitMaxTTL": 1800000, "inactivityTimeout": 600000},
          "consumers": [{
            "type": "http", "id": "main",
            "options": {"url": "BASE/events", "headers": {"X-Key": "k1"}},
            "transformations": [
              {"op": "add", "path": "/properties/platform", "value": "android"},
              {"op": "remove", "path": "/missing"},
              {"op": "remove", "path": "/traits"}
            ]
          }]
        }"""
    }
}
