/*
 * Stores positions and run events in the app's persistent database and reads them back through
 * positionDao and runEventDao. Each test gets a database from PersistentDatabaseFactory in open,
 * which close shuts after the test. Rows come from the position and event helpers, whose values
 * follow only from their arguments, so a rebuilt item equals a stored one.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.database

import android.app.Application
import app.di.factory.DatabaseModule
import app.di.factory.PersistentDatabaseFactory
import com.rendaro.wingsforlifeworldrun.model.pubsub.LocationDebugData
import com.rendaro.wingsforlifeworldrun.model.pubsub.PositionItem
import com.rendaro.wingsforlifeworldrun.model.race.RunEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(application = Application::class)
class PersistentDatabaseTest {

    private lateinit var db: PersistentDatabase

    @Before
    fun open() {
        db = PersistentDatabaseFactory.providePersistentDatabase(DatabaseModule(), RuntimeEnvironment.getApplication())
    }

    @After
    fun close() = db.close()

    /**
     * Builds a position whose every field derives from runId, id, timeMs and meters. For example,
     * id 2 at 2_000 ms gives a first coordinate of 48.202 and a seconds value of 2, so two calls
     * with the same arguments build equal items for the assertions.
     */
    private fun position(runId: String, id: Long, timeMs: Long, meters: Double) = PositionItem(
        id, listOf(48.2 + id / 1000.0, 16.3, 180.0), 4.0, 2.5, "running", 0.9, 0.8, false, 90.0, 3.1, meters,
        timeMs / 1000, timeMs, listOf(48.2, 16.3, 181.0), meters + 0.4, timeMs + 5, timeMs + 3, runId, false, false, false,
        LocationDebugData("gps", null, null, null, null, 0.1, null, null, null, emptyList()),
    )

    /**
     * The payload embeds both type and time, so an event rebuilt with the same arguments compares
     * equal to the stored one.
     */
    private fun event(runId: String, timeMs: Long, type: String) =
        RunEvent(timeMs, runId, false, "{\"type\":\"$type\",\"t\":$timeMs}", type, false, false)

    @Test
    fun `positions and events of a run are stored in wflwr db and read back for that run`() = runBlocking(Dispatchers.IO) {
        val first = position("run-1", 1, 1_000, 12.5)
        val second = position("run-1", 2, 2_000, 20.0)
        // The rows go in out of time order and mixed with run-2, so the sorted read below must
        // both filter by run and order by time.
        db.positionDao().insertAll(listOf(second, position("run-2", 1, 1_500, 3.0), first))
        db.runEventDao().insert(event("run-1", 3_000, "stop"))
        db.runEventDao().insert(event("run-2", 1_200, "start"))
        db.runEventDao().insert(event("run-1", 900, "start"))

        assertEquals(listOf(first, second), db.positionDao().getSortedByRunId("run-1"))
        assertEquals(2L, db.positionDao().countByRunId("run-1"))
        // The events were inserted at 3_000 and then at 900; getEvents returns run-1's in time
        // order and leaves out run-2's.
        assertEquals(listOf(event("run-1", 900, "start"), event("run-1", 3_000, "stop")), db.runEventDao().getEvents("run-1"))

        // After a backup upload the window is marked, and only the rest still waits for S3.
        db.positionDao().markS3PublishedBetween(1_000, 1_000, "run-1")
        // Called with the start event's 900 ms as both bounds, this marks only that event, so
        // s3Published reads true for it and false for the stop at 3_000.
        db.runEventDao().insertTimed(900, 900, "run-1")
        assertEquals(listOf(second), db.positionDao().getByRunId("run-1"))
        assertEquals(listOf(true, false), db.runEventDao().getEvents("run-1").map { it.s3Published })

        db.positionDao().deleteByRunId("run-1")
        db.runEventDao().deleteByRunId("run-1")
        assertEquals(emptyList<PositionItem>(), db.positionDao().getSortedByRunId("run-1"))
        assertEquals(listOf(event("run-2", 1_200, "start")), db.runEventDao().getEvents("run-2"))
    }

    @Test
    fun `the IoT queue hands out spaced unsent positions and the oldest unsent event`() = runBlocking(Dispatchers.IO) {
        val positions = listOf(
            position("run-1", 1, 1_000, 0.0), position("run-1", 2, 1_500, 4.0),
            position("run-1", 3, 2_100, 9.0), position("run-1", 4, 3_000, 30.0),
        )
        db.positionDao().insertAll(positions)
        // At least 1 s and 5 m apart: 1 (0 m), then 3 (2.1 s, 9 m); 4 is less than 1 s after 3.
        assertEquals(listOf(positions[0], positions[2]), db.positionDao().getIotUnpublishedSpaced("run-1", 3, 1_000, 5))
        // With 0 as the third argument, the same query yields null instead of a list.
        assertEquals(null, db.positionDao().getIotUnpublishedSpaced("run-1", 3, 0, 5))

        db.positionDao().markIotPublishedBetween(1_000, 2_100, "run-1")
        // Positions 1 to 3 are now IoT-marked; getLatest returns position 4, which is both the
        // newest row and the only unmarked one.
        assertEquals(positions[3], db.positionDao().getLatest())

        db.runEventDao().insert(event("run-1", 2_000, "start"))
        db.runEventDao().insert(event("run-1", 2_500, "prerace"))
        db.runEventDao().insertNamed(2_000, "run-1", "start")
        // insertNamed gets the start event's time, run id and type; afterwards getLatest returns
        // the prerace event at 2_500, not the start at 2_000.
        assertEquals(event("run-1", 2_500, "prerace"), db.runEventDao().getLatest())
    }
}
