/*
 * Runs RunEventWorker twice over one queued run event in an in-memory Room database, using an
 * IoTClientRepository stub whose publish result the test switches between the runs. While the stub
 * answers Failed, the worker returns retry() and the event is still the latest one. Once it
 * answers Success, the worker publishes the event once and returns success with a 10-second
 * next-work delay in its output. After that, getLatest() returns null.
 */
package com.rendaro.wingsforlifeworldrun.domain.worker.pubsub

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import app.di.factory.ApiModule
import message.RunPositionsMessage
import app.repository.IoTClientRepository
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.PersistentDatabase
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunConfigPreferences
import com.rendaro.wingsforlifeworldrun.model.race.RunEvent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/**
 * The run-event work publishes the oldest unsent run event through the run's pub/sub client and marks it sent; a
 * failed publish leaves it queued for a retry.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class RunEventWorkerTest {

    @Test
    fun anUnsentRunEventIsPublishedAndMarkedSentAndAFailedOneStaysQueued() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // Must run before the factory calls WorkManager.getInstance, which otherwise throws
        // because no WorkManager is set up.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        // FirebaseCrashlytics.getInstance() needs a default FirebaseApp, and initializing the
        // default app twice throws.
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("wfl").setApiKey("key").build())
        }
        val database = Room.inMemoryDatabaseBuilder(context, PersistentDatabase::class.java).allowMainThreadQueries().build()
        val published = mutableListOf<String>()
        // The stub reads this value at each publish, so changing it between the two runs changes
        // the outcome without rebuilding the client.
        var outcome = WorkStatus.Failed
        val client = object : IoTClientRepository {
            // Records the event type only on Success, so published lists just the events that were
            // accepted.
            override suspend fun publishRunEvent(event: RunEvent): WorkStatus = outcome.also { if (it == WorkStatus.Success) published += event.type }
            // A positions publish throws, so a run that tried to send positions would fail this
            // test.
            override suspend fun publishRunPositions(message: RunPositionsMessage) = error("no positions queued")
            override fun disconnect() = Unit
        }
        val factory = object : WorkerFactory() {
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) =
                RunEventWorker(appContext, workerParameters, WorkManager.getInstance(appContext), client, database.runEventDao(),
                    database.positionDao(), RunConfigPreferences(appContext), FirebaseCrashlytics.getInstance(), ApiModule().provideMoshi())
        }
        // Both runs receive the same exclusive work name as input.
        val input = Data.Builder().putString("EXCLUSIVE_WORK_NAME_INPUT_DATA_KEY", "RUN_EVENT_PERIODIC_PUBLISHING_WORK").build()
        val now = System.currentTimeMillis()
        // One event with both iotPublished and s3Published false, so the worker has something
        // unsent to publish.
        database.runEventDao().insert(RunEvent(now, "run-3", true, "{}", "start", iotPublished = false, s3Published = false))

        // Builds a fresh worker for each run, since a ListenableWorker instance runs only once.
        val worker = { TestListenableWorkerBuilder<RunEventWorker>(context).setWorkerFactory(factory).setInputData(input).build() }
        // A Failed publish leads to retry(), and the event stays queued.
        assertEquals(ListenableWorker.Result.retry(), worker().doWork())
        assertEquals("start", database.runEventDao().getLatest()!!.type)

        outcome = WorkStatus.Success
        // Result equality compares the output data, so the delay under
        // NEXT_WORK_DELAY_IN_SECOND_DATA_KEY must be exactly 10.
        assertEquals(ListenableWorker.Result.success(Data.Builder().putLong("NEXT_WORK_DELAY_IN_SECOND_DATA_KEY", 10L).build()),
            worker().doWork())
        // The event was published exactly once, on the second run.
        assertEquals(listOf("start"), published)
        assertNull(database.runEventDao().getLatest())
    }
}
