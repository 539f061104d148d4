/*
 * Turns the stages of a run (hello, prerace, start, positions and stop) into JSON payloads and
 * stores each one as a RunEvent row. It then schedules a worker to deliver the rows, and it
 * schedules a backup upload when a distance milestone is passed or when a stop is recorded. Each
 * send method builds a data object, serializes it with Moshi and hands it to queueMessage, which
 * inserts the row on a background coroutine, so callers never wait for the insert. sendHello
 * starts a run: it clears the event table, resets the in-memory position watermarks and stores the
 * prep-run flag, which the later sends read back. queuePositions checks each batch against both
 * the newest stored row and those watermarks, so overlapping batches are not stored twice.
 */
package com.rendaro.wingsforlifeworldrun.service.pubsub

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import androidx.work.WorkManager
import com.rendaro.wingsforlifeworldrun.configuration.RaceTimeStateProvider
import com.rendaro.wingsforlifeworldrun.data.pubsub.AntiCheatData
import com.rendaro.wingsforlifeworldrun.data.pubsub.AppInformation
import com.rendaro.wingsforlifeworldrun.data.pubsub.DeviceInformation
import com.rendaro.wingsforlifeworldrun.data.pubsub.HelloData
import com.rendaro.wingsforlifeworldrun.data.pubsub.PositionItem
import com.rendaro.wingsforlifeworldrun.data.pubsub.PreraceData
import com.rendaro.wingsforlifeworldrun.data.pubsub.StartData
import com.rendaro.wingsforlifeworldrun.data.pubsub.StopData
import com.rendaro.wingsforlifeworldrun.data.shared.RunConfigPreferences
import com.rendaro.wingsforlifeworldrun.data.shared.RunStatePreferences
import com.rendaro.wingsforlifeworldrun.data.shared.RunType
import com.rendaro.wingsforlifeworldrun.domain.entity.RunEvent
import com.rendaro.wingsforlifeworldrun.domain.entity.RunnerLocation
import com.rendaro.wingsforlifeworldrun.service.s3.BackupEventUploadWorker
import com.rendaro.wingsforlifeworldrun.ui.running.EndRunReason
import com.rendaro.wingsforlifeworldrun.util.FractionalPrecision
import com.squareup.moshi.Moshi
import eg.PubSubMessage
import eg.RunEventBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import ll.a_2
import nk.i0
import rf.RunEventDao
import tf.IoTConfigParser
import wg.CruiseControl
import wg.roundTo
import java.util.concurrent.TimeUnit

class RunEventManager(
    private val runEventDao: RunEventDao,
    private val moshi: Moshi,
    private val runEventBuilder: RunEventBuilder,
    private val raceTimeStateProvider: RaceTimeStateProvider,
    private val runStatePreferences: RunStatePreferences,
    private val runConfigPreferences: RunConfigPreferences,
    private val workManager: WorkManager,
    context: Context,
) {
    private val appVersion = context.packageManager.getPackageInfo(context.packageName, 128).versionName
    /**
     * SupervisorJob keeps the scope alive when one launched insert fails, so later messages can
     * still be queued.
     */
    private val coroutineScope = CoroutineScope(i0.c + SupervisorJob())

    // Newest id and timestamp handed to queueMessage, including inserts that are still pending.
    @Volatile
    private var queuedPositionId = Long.MIN_VALUE
    @Volatile
    private var queuedPositionTimestamp = Long.MIN_VALUE

    // Schedules a backup upload each time the runner passes a new distance milestone
    internal suspend fun checkAndUploadToS3(distance: Long, isPrepRun: Boolean) {
        // Returns without uploading if there is no coordinator config for this run type, no S3
        // config, no interval whose validAfterDistance is below the distance, or no minimum
        // spacing.
        val uploadConfig = runConfigPreferences.getCoordinatorConfigs(RunType.of(isPrepRun))
        val s3Config = uploadConfig?.let { IoTConfigParser.parseS3Config(it) } ?: return
        // lastOrNull takes the last qualifying interval in list order, and the comparison is
        // strict. Example: with thresholds 0 and 5000 listed in that order, a distance of 6000
        // picks the 5000 entry, while a distance of exactly 5000 still uses the 0 entry.
        val applicableStrategy = s3Config.uploadStrategy?.interval
            ?.lastOrNull { config ->
                config.validAfterDistance?.let { distance > it.toDouble() } == true
            } ?: return

        val minDistanceBetweenUpload = applicableStrategy.minDistanceBetweenUpload ?: return

        // The milestone index is the number of whole spacing units covered. Example: distance 2500
        // with spacing 1000 gives index 2. A jump from index 0 to index 3 still schedules only one
        // upload.
        val milestoneIndex = (distance / minDistanceBetweenUpload.toDouble()).toInt()
        val previousMilestone = runStatePreferences.getS3UploadMilestone()
        // The last milestone is kept in preferences, so each index triggers at most one upload
        // across calls.
        if (milestoneIndex <= previousMilestone) return

        runStatePreferences.setS3UploadMilestone(milestoneIndex)
        BackupEventUploadWorker.enqueue(workManager, runStatePreferences.getIsPrepRun())
    }

    /**
     * Prep runs use the device clock, while race runs use the provider's race instant. Both
     * results are in epoch seconds.
     */
    private fun getTimestampSeconds(isPrepRun: Boolean): Long {
        return if (isPrepRun) {
            TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        } else {
            raceTimeStateProvider.raceInstant.value.epochSecond
        }
    }

    /**
     * Non-position messages take the defaults: id 0, the current time and distance 0. With
     * distance 0 the milestone index is 0.
     */
    private fun queueMessage(
        message: PubSubMessage,
        id: Long = 0L,
        timestamp: Long = System.currentTimeMillis(),
        distance: Long = 0L
    ) {
        coroutineScope.launch {
            // The prep-run flag is read when the coroutine runs, not when the message was built.
            val isPrepRun = runStatePreferences.getIsPrepRun()
            val event = RunEvent(timestamp, id, distance, isPrepRun, message.type.name, message.payload, false)

            // The insert comes before the worker is enqueued, so the worker can find the new row.
            runEventDao.insert(event)
            RunEventWorker.enqueue(workManager, 10L)
            checkAndUploadToS3(distance, isPrepRun)

            // A stop message schedules a backup at once, whatever milestone has been reached.
            if (message.type == MessageType.stop) {
                // Upload events as soon as stop message recorded
                BackupEventUploadWorker.enqueue(workManager, runStatePreferences.getIsPrepRun())
            }
        }
    }

    /**
     * deleteAll and the watermark reset must come before the hello is queued so the new run starts
     * empty.
     */
    suspend fun sendHello(preRace: Boolean) {
        runEventDao.deleteAll()
        // Without this reset, a new run whose position ids start lower than the last run's ids
        // would have every position filtered out.
        queuedPositionId = Long.MIN_VALUE
        queuedPositionTimestamp = Long.MIN_VALUE
        runStatePreferences.setIsPrepRun(preRace)

        val globalStartTime = getTimestampSeconds(preRace)
        val deviceInformation = DeviceInformation(
            manufacturer = Build.MANUFACTURER,
            model = Build.MODEL,
            running_system = "Android",
            system_version = Build.VERSION.SDK_INT.toString()
        )
        val appInformation = AppInformation(this.appVersion)
        val data = HelloData(
            global_start_time = globalStartTime,
            app_information = appInformation,
            device_information = deviceInformation,
            extra_data = runEventBuilder.extraData()
        )

        a_2.a.a("sending hello with preprun = $preRace")
        val payload = moshi.adapter(HelloData::class.java).toJson(data)
        queueMessage(PubSubMessage(type = MessageType.hello, payload = payload))
    }

    /**
     * Synchronized so that two batches cannot both pass the filters before either one raises the
     * watermarks. Inserts happen asynchronously, so getLastEvent may not yet see rows from earlier
     * calls; the watermarks cover those rows. Example: ids 1 to 5 are queued but not yet inserted,
     * then a batch of 3 to 8 arrives. The stored row may still be the hello, so the first filter
     * keeps 3 to 8, and the watermark of 5 leaves only 6 to 8.
     */
    @SuppressLint("BinaryOperationInTimber")
    @Synchronized
    fun queuePositions(positions: List<RunnerLocation>) {
        val lastEvent = runEventDao.getLastEvent()
        val unqueuedPositions = (lastEvent?.let {
            val lastQueuedId = lastEvent.id
            val lastQueuedTimestamp = lastEvent.timestamp
            a_2.a.a("Last queued id $lastQueuedId timestamp $lastQueuedTimestamp")
            // A position is kept only if both its id and its timestamp are strictly greater. A
            // newer id with an equal or earlier timestamp is dropped.
            positions.filter { it.id > lastQueuedId && it.timestamp > lastQueuedTimestamp }
        } ?: run {
            a_2.a.a("No last queued id and using all the input locations")
            positions
        }).filter { it.id > queuedPositionId && it.timestamp > queuedPositionTimestamp }

        a_2.a.a("Size of unqueued position ${unqueuedPositions.size}")

        unqueuedPositions.forEach { runnerLocation ->
            a_2.a.a("-- Queuing position ${runnerLocation.id} timestamp ${runnerLocation.timestamp}")

            // Elevation, accuracies and heading use Default precision, while speed and distance
            // use Extended. The timestamp is converted from milliseconds to whole seconds by
            // truncation, so 1999 ms becomes 1 s.
            val positionItem = PositionItem(
                id = runnerLocation.id,
                positionArray = listOf(
                    runnerLocation.latitude,
                    runnerLocation.longitude,
                    runnerLocation.elevation.roundTo(FractionalPrecision.Default)
                ),
                lat_lng_accuracy = runnerLocation.latLngAccuracy.roundTo(FractionalPrecision.Default),
                elevation_accuracy = runnerLocation.elevationAccuracy.roundTo(FractionalPrecision.Default),
                activity_type = runnerLocation.activityType,
                activity_confidence = runnerLocation.activityConfidence,
                battery = runnerLocation.batteryLevel,
                charging = runnerLocation.charging,
                heading = runnerLocation.heading.roundTo(FractionalPrecision.Default),
                meterPerSecond = runnerLocation.meterPerSecond.roundTo(FractionalPrecision.Extended),
                distanceInMeter = runnerLocation.distanceInMeter.roundTo(FractionalPrecision.Extended),
                timestampInSeconds = TimeUnit.MILLISECONDS.toSeconds(runnerLocation.timestamp)
            )
            val payload = moshi.adapter(PositionItem::class.java).toJson(positionItem)
            queueMessage(
                message = PubSubMessage(type = MessageType.position, payload = payload),
                id = runnerLocation.id,
                timestamp = runnerLocation.timestamp,
                distance = runnerLocation.distanceInMeter.toLong()
            )
            // maxOf keeps the watermarks from ever decreasing, even when a batch is not sorted.
            queuedPositionId = maxOf(queuedPositionId, runnerLocation.id)
            queuedPositionTimestamp = maxOf(queuedPositionTimestamp, runnerLocation.timestamp)
        }
    }

    /**
     * Relies on the prep-run flag stored by sendHello. If there is no cached location, the spawn
     * position is 0.0 for each coordinate.
     */
    suspend fun sendPrerace() {
        val cachedLocation = runConfigPreferences.getCachedLocation().first()
        val isPrepRun = runStatePreferences.getIsPrepRun()

        val globalStartTime = getTimestampSeconds(isPrepRun)
        val spawnPosition = listOf(
            cachedLocation?.latitude ?: 0.0,
            cachedLocation?.longitude ?: 0.0,
            cachedLocation?.altitude ?: 0.0
        )

        val data = PreraceData(
            global_start_time = globalStartTime,
            spawn_position = spawnPosition,
            extra_data = runEventBuilder.extraData()
        )

        a_2.a.a("sending prerace")
        val payload = moshi.adapter(PreraceData::class.java).toJson(data)
        queueMessage(PubSubMessage(type = MessageType.prerace, payload = payload))
    }

    suspend fun sendStart(globalStartTime: Long) {
        val cachedLocation = runConfigPreferences.getCachedLocation().first()
        val isPrepRun = runStatePreferences.getIsPrepRun()

        // The payload's global_start_time is the time of sending. The globalStartTime argument is
        // used only in the cruise-control profile.
        val timeToSendStart = getTimestampSeconds(isPrepRun)
        val spawnPosition = listOf(
            cachedLocation?.latitude ?: 0.0,
            cachedLocation?.longitude ?: 0.0,
            cachedLocation?.altitude ?: 0.0
        )
        // Each entry pairs a speed, converted with toLong, with the time at the same index.
        // CruiseControl.times must have at least as many entries as speeds, or indexing throws.
        val cruiseControlProfile = CruiseControl.speeds.mapIndexed { index, speed ->
            listOf(speed.toLong(), CruiseControl.times[index])
        }.toMutableList()

        // Putting the pair of 0 and globalStartTime first makes the profile begin at zero speed at
        // the given start time.
        cruiseControlProfile.add(0, listOf(0L, globalStartTime))

        val data = StartData(
            global_start_time = timeToSendStart,
            spawn_position = spawnPosition,
            cc_profile = cruiseControlProfile,
            extra_data = runEventBuilder.extraData(),
        )

        val payload = moshi.adapter(StartData::class.java).toJson(data)
        a_2.a.a("sending start")
        queueMessage(PubSubMessage(type = MessageType.start, payload = payload))
    }

    suspend fun sendStop(reason: EndRunReason) {
        // The first row returned by getAll is parsed as a PositionItem. If the payload cannot be
        // parsed, the code falls back to null, which means zero distance and the cached location.
        val allEvents = runEventDao.getAll()
        val lastPositionItem = allEvents?.firstOrNull()?.payload?.let { payload ->
            try {
                moshi.adapter(PositionItem::class.java).fromJson(payload)
            } catch (e: Exception) {
                a_2.a.b("Failed to parse position item for sending stop")
                null
            }
        }

        // CaughtByCar maps to caught and UserEnded maps to cancelled. Every other reason is
        // reported as error.
        val stopType = when (reason) {
            EndRunReason.CaughtByCar -> StopType.caught
            EndRunReason.UserEnded -> StopType.cancelled
            else -> StopType.error
        }

        val totalDistance = lastPositionItem?.distanceInMeter?.toLong() ?: 0L
        // Counts every row returned by getAll, whatever its message type. It is 0 when getAll
        // returns null.
        val totalPositions = allEvents?.size?.toLong() ?: 0L
        val cachedLocation = runConfigPreferences.getCachedLocation().first()
        // The stop time always uses the device clock, even in a race run, unlike
        // getTimestampSeconds.
        val timestampInSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        // Uses the first three entries of the parsed position array only when at least three are
        // present. Otherwise it uses the cached location, with 0.0 for any missing coordinate.
        val stopPosition = lastPositionItem?.positionArray?.takeIf { it.size >= 3 }
            ?.let { listOf(it[0], it[1], it[2]) }
            ?: listOf(
                cachedLocation?.latitude ?: 0.0,
                cachedLocation?.longitude ?: 0.0,
                cachedLocation?.altitude ?: 0.0
            )

        val stopData = StopData(
            timestampInSeconds = timestampInSeconds,
            position = stopPosition,
            totalPositions = totalPositions,
            stopType = stopType.name,
            totalDistance = totalDistance,
            anti_cheat_data = AntiCheatData(result = 0)
        )

        a_2.a.a("sending stop")
        val payload = moshi.adapter(StopData::class.java).toJson(stopData)
        queueMessage(PubSubMessage(type = MessageType.stop, payload = payload))
    }
}
