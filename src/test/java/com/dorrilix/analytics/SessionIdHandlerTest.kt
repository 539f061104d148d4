/*
 * Drives SessionIdHandlerImpl through three Session settings, using real sleeps. With long
 * timeouts the id stays the same. A 300 ms inactivity timeout followed by 600 ms of silence gives
 * a new id, and a 300 ms lifetime with long inactivity gives a new id as well. A renewed id then
 * stays stable when it is read again at once.
 */
package com.dorrilix.analytics

import android.app.Application
import com.dorrilix.analytics.data.models.Session
import com.dorrilix.analytics.di.AppKitModule
import com.dorrilix.analytics.domain.LogLevel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/** The analytics session id: kept while events keep coming, renewed after inactivity or its lifetime. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(application = Application::class)
class SessionIdHandlerTest {

    @Test
    fun `the session id is kept while active and renewed after inactivity or its lifetime`() = runBlocking {
        // AppKitModule is shared by the whole run, so it is configured only if no earlier test did
        // so.
        if (AppKitModule.application == null) {
            AppKitModule.application = RuntimeEnvironment.getApplication()
            AppKitModule.logLevel = LogLevel.NONE
        }
        val handler = SessionIdHandlerImpl(AppKitModule.preferences)

        // 60_000 for both values, so nothing can expire between the two reads that follow.
        handler.setSession(Session(lifetimeDuration = 60_000, inactivityTimeout = 60_000))
        val first = handler.getSessionId()
        assertEquals(first, handler.getSessionId())

        handler.setSession(Session(lifetimeDuration = 60_000, inactivityTimeout = 300))
        // 600 ms is twice the 300 ms timeout, which leaves margin for timer imprecision.
        Thread.sleep(600)
        val afterInactivity = handler.getSessionId()
        assertNotEquals(first, afterInactivity)
        assertEquals(afterInactivity, handler.getSessionId())

        // A new Session with a short lifetime and a long inactivity timeout, so only the lifetime
        // can expire during the sleep.
        handler.setSession(Session(lifetimeDuration = 300, inactivityTimeout = 60_000))
        Thread.sleep(600)
        assertNotEquals(afterInactivity, handler.getSessionId())
    }
}
