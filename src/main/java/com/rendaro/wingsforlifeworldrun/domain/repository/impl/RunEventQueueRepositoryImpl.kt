/*
 * Queues run telemetry for later upload. Incoming position fixes are filtered against the newest
 * stored position, optionally passed through the retrofitter, and stored through PositionDao.
 * Lifecycle messages (hello, prerace, start, stop) are serialized with Moshi and stored as
 * RunEvent rows through RunEventDao. Each stored batch schedules RunEventWorker with a 10-second
 * delay, and distance milestones or a stop schedule BackupEventUploadWorker. queueHello is the
 * only method here that creates a local run; the other queue methods read the current run id and
 * return without queuing when there is none.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import android.content.pm.PackageInfo
import android.os.Build
import androidx.work.WorkManager
import logging.Logger
import app.config.CoordinatorConfigs
import app.repository.CarDataRepository
import app.repository.NetworkTimeRepository
import app.repository.RaceTimeRepository
import app.repository.LocationRetrofitterRepository
import app.repository.RunEventExtraDataRepository
import app.repository.RunEventQueueRepository
import app.repository.LocalRunRepository
import com.google.android.gms.maps.model.LatLng
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao.PositionDao
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao.RunEventDao
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunConfigPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunningStatePreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.localoverride.DebugRetrofitterSetting
import com.rendaro.wingsforlifeworldrun.domain.datasource.localoverride.RetrofittingTypeFlow
import com.rendaro.wingsforlifeworldrun.domain.datasource.localoverride.SettingFlow
import com.rendaro.wingsforlifeworldrun.domain.model.EndRunReason
import com.rendaro.wingsforlifeworldrun.domain.model.MessageType
import com.rendaro.wingsforlifeworldrun.domain.model.RetrofittingType
import com.rendaro.wingsforlifeworldrun.domain.model.StopType
import com.rendaro.wingsforlifeworldrun.domain.util.SplitTimes
import com.rendaro.wingsforlifeworldrun.domain.util.distanceMeters
import com.rendaro.wingsforlifeworldrun.domain.util.toPositionItem
import com.rendaro.wingsforlifeworldrun.domain.worker.pubsub.RunEventWorker
import com.rendaro.wingsforlifeworldrun.domain.worker.s3.BackupEventUploadWorker
import com.rendaro.wingsforlifeworldrun.model.pubsub.AntiCheatData
import com.rendaro.wingsforlifeworldrun.model.pubsub.AppInformation
import com.rendaro.wingsforlifeworldrun.model.pubsub.DeviceInformation
import com.rendaro.wingsforlifeworldrun.model.pubsub.HelloData
import com.rendaro.wingsforlifeworldrun.model.pubsub.PositionItem
import com.rendaro.wingsforlifeworldrun.model.pubsub.PreraceData
import com.rendaro.wingsforlifeworldrun.model.pubsub.StartData
import com.rendaro.wingsforlifeworldrun.model.pubsub.StopData
import com.rendaro.wingsforlifeworldrun.model.race.RunEvent
import com.rendaro.wingsforlifeworldrun.model.race.RunType
import com.rendaro.wingsforlifeworldrun.model.race.RunnerLocation
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

/**
 * Shares state through the DAOs and preferences it is given: the current local run id, the newest
 * stored position per run, and the S3 upload milestone kept in RunningStatePreferences.
 */
class RunEventQueueRepositoryImpl(
    packageInfo: PackageInfo,
    val runEventDao: RunEventDao,
    val runPositionDao: PositionDao,
    val carDataRepository: CarDataRepository,
    val localRunRepository: LocalRunRepository,
    val moshi: Moshi,
    val runEventExtraDataRepository: RunEventExtraDataRepository,
    val raceTimeRepository: RaceTimeRepository,
    val runningStatePreferences: RunningStatePreferences,
    val runConfigPreferences: RunConfigPreferences,
    val debugRetrofitterSetting: DebugRetrofitterSetting,
    val locationRetrofitterRepository: LocationRetrofitterRepository,
    val workManager: WorkManager,
    val networkTimeRepository: NetworkTimeRepository
) : RunEventQueueRepository {
    /**
     * Read once at construction and sent as the app version in every hello payload.
     */
    val appVersion = packageInfo.versionName.orEmpty()

    /**
     * Returns the distance covered by the runner by the newest appended location. Null if unavailable
     */
    override suspend fun queuePositions(
        positions: List<RunnerLocation>,
    ): Double? {
        // With no current local run nothing is queued and the caller gets null instead of a
        // distance.
        val localRunId = localRunRepository.getCurrentLocalRunId() ?: return null
        // The newest stored position marks where the previous call stopped, so fixes that are
        // already stored are not queued again.
        val lastQueued = runPositionDao.getLatestByRunId(localRunId)

        if (lastQueued != null) {
            //Only keep locations after the last queued id and timestamp
            val lastQueuedId = lastQueued.id
            val lastQueuedTs = lastQueued.timestampInMilliseconds
            Logger.debug("Last queued id $lastQueuedId timestamp $lastQueuedTs")
            // Both id and timestamp must be strictly greater. For example, with a last stored id
            // of 10 at 5000 ms, an input with id 11 at 5000 ms is dropped.
            val unQueuedLocations =
                positions.filter { it.id > lastQueuedId && it.timestamp > lastQueuedTs }

            val unQueuedLocationIds = unQueuedLocations.map { it.id }
            Logger.debug("Size of unqueued position ${unQueuedLocations.size} with ids $unQueuedLocationIds")

            // Fixes are handled one at a time in input order, because tryBacktrackAndQueue reads
            // the newest stored position to compute each fix's distance.
            for (unQueuedLocation in unQueuedLocations) {
                Logger.debug("-- Queuing position ${unQueuedLocation.id} timestamp ${unQueuedLocation.timestamp}")
                tryBacktrackAndQueue(localRunId, unQueuedLocation)
            }
        } else {
            Logger.debug("No last queued id and using all the input locations")
            Logger.debug("Size of unqueued position ${positions.size} with ids ${positions.map { it.id }}")
            // With no position stored for this run yet, every input fix is treated as new.
            for (unQueuedLocation in positions) {
                Logger.debug("-- Queuing position ${unQueuedLocation.id} timestamp ${unQueuedLocation.timestamp}")
                tryBacktrackAndQueue(localRunId, unQueuedLocation)
            }
        }

        // Read again after the inserts, so the value reflects the fixes just stored. It is null
        // only if the run still has no stored position.
        return runPositionDao.getLatestByRunId(localRunId)?.distanceInMeters
    }

    override suspend fun queueStop(reason: EndRunReason) {
        val runId = localRunRepository.getCurrentLocalRunId() ?: return
        val previousEvents = runEventDao.getEvents(runId)

        // A stop event already exists, so no second stop is queued and only the backup upload is
        // scheduled again. MessageType.valueOf throws if a stored type is not an enum name.
        if (previousEvents.any { MessageType.valueOf(it.type) == MessageType.stop }) {
            BackupEventUploadWorker.schedule(workManager)
            return
        }

        val lastLatestPosition = runPositionDao.getLatestByRunId(runId)
        // The distance is truncated to whole meters and is 0 when the run has no stored position.
        val distanceMeters = lastLatestPosition?.distanceInMeters?.toLong() ?: 0L

        // Only the car catching the runner and the user ending the run have their own stop types;
        // every other reason is reported as Error.
        val stopType = when (reason) {
            EndRunReason.CaughtByCar -> StopType.Caught
            EndRunReason.UserEnded -> StopType.Cancelled
            else -> StopType.Error
        }
        val totalPositions = runPositionDao.countByRunId(runId)
        val cachedLocation = runConfigPreferences.getCachedLocation()
        val timestampSeconds = networkTimeRepository.getInstantNow().epochSecond

        // Uses the first three entries of the newest stored position. The fallback below uses the
        // cached location's latitude, longitude and altitude, with 0.0 for each when there is no
        // cached location.
        val coordinates = if (lastLatestPosition != null && lastLatestPosition.positionArray.size >= 3) {
            listOf(
                lastLatestPosition.positionArray[0],
                lastLatestPosition.positionArray[1],
                lastLatestPosition.positionArray[2]
            )
        } else {
            listOf(
                cachedLocation?.latitude ?: 0.0,
                cachedLocation?.longitude ?: 0.0,
                cachedLocation?.altitude ?: 0.0
            )
        }

        val stopData = StopData(
            time = timestampSeconds,
            position = coordinates,
            positionCount = totalPositions,
            stopType = stopType.name,
            distance = distanceMeters,
            cheating = AntiCheatData(0)
        )

        Logger.debug("sending stop")
        val payload = moshi.adapter(StopData::class.java).toJson(stopData)
        queueEvent(payload, MessageType.stop, runId)
        // Scheduled after the stop row is inserted, so a backup upload that runs after this point
        // can include it.
        BackupEventUploadWorker.schedule(workManager)
    }

    override suspend fun queueHello(preRun: Boolean) {

        // Training runs use the current network time as the global start; race runs use the shared
        // race start time.
        val runTimeSeconds = getRunTimeSeconds(preRun)
        val timestampSeconds = networkTimeRepository.getInstantNow().epochSecond
        val deviceInfo = DeviceInformation(
            manufacturer = Build.MANUFACTURER,
            model = Build.MODEL,
            platform = "Android",
            platformVersion = Build.VERSION.SDK_INT.toString()
        )
        val appInfo = AppInformation(
            version = appVersion
        )
        val extraData = runEventExtraDataRepository.getExtraData()

        val helloData = HelloData(
            globalStartTime = runTimeSeconds,
            time = timestampSeconds,
            app = appInfo,
            device = deviceInfo,
            extra = extraData,
        )
        Logger.debug("Sending hello with preprun = $preRun")
        val payload =
            moshi.adapter(HelloData::class.java)
                .toJson(helloData)

        // The run is created only after the payload is built, and the hello is stored as that
        // run's first event.
        val runId = localRunRepository.createNewRun(isTraining = preRun)
        queueEvent(payload, MessageType.hello, runId)
        Logger.debug("backup upload worker canceled")
        // Clears any pending backup and log uploads by their unique work names when a new run
        // begins.
        workManager.cancelUniqueWork("BACKUP_EVENT_UPLOAD_WORK")
        Logger.debug("log upload worker canceled")
        workManager.cancelUniqueWork("LOG_UPLOAD_WORK")
    }

    override suspend fun queueStart(raceTimerTimestamp: Long) {
        val cachedLocation = runConfigPreferences.getCachedLocation()
        // The training flag is read from the local run repository, while queueEvent reads its own
        // flag from RunningStatePreferences.
        val preRun = localRunRepository.isCurrentRunTraining()
        val runTimeSeconds = getRunTimeSeconds(preRun)
        val timestampSeconds = networkTimeRepository.getInstantNow().epochSecond
        val coordinates = listOf(
            cachedLocation?.latitude ?: 0.0,
            cachedLocation?.longitude ?: 0.0,
            cachedLocation?.altitude ?: 0.0
        )

        // Builds the profile as [speed truncated to Long, duration] per segment and then prepends
        // [0, raceTimerTimestamp]. For example, speeds [3.7, 4.2] give [[0, t], [3, d0], [4, d1]].
        // segmentDurations needs at least as many entries as segmentSpeeds.
        val mutableSplitTimes = SplitTimes.segmentSpeeds
            .mapIndexed { index, segment ->
                listOf(
                    segment.toInt().toLong(),
                    SplitTimes.segmentDurations[index]
                )
            }
            .toMutableList()
        mutableSplitTimes.add(0, listOf(0L, raceTimerTimestamp))


        val extraData = runEventExtraDataRepository.getExtraData()
        val startData = StartData(
            globalStartTime = runTimeSeconds,
            time = timestampSeconds,
            position = coordinates,
            ccProfile = mutableSplitTimes,
            extra = extraData,
        )
        val payload =
            moshi.adapter(StartData::class.java).toJson(startData)
        Logger.debug("sending start")
        // The payload is built before the run id is checked; when there is no current run it is
        // discarded without being queued.
        val runId = localRunRepository.getCurrentLocalRunId() ?: return
        queueEvent(payload, MessageType.start, runId)
    }

    override suspend fun queuePreRace() {
        val cachedLocation = runConfigPreferences.getCachedLocation()
        val isPreRun = localRunRepository.isCurrentRunTraining()
        val runTimeSeconds = getRunTimeSeconds(isPreRun)
        val timestampSeconds = networkTimeRepository.getInstantNow().epochSecond
        val coordinates = listOf(
            cachedLocation?.latitude ?: 0.0,
            cachedLocation?.longitude ?: 0.0,
            cachedLocation?.altitude ?: 0.0
        )
        val extraData = runEventExtraDataRepository.getExtraData()
        val preraceData = PreraceData(
            globalStartTime = runTimeSeconds,
            time = timestampSeconds,
            position = coordinates,
            extra = extraData
        )

        Logger.debug("sending prerace")
        val payload = moshi.adapter(PreraceData::class.java).toJson(preraceData)
        // As in queueStart, the prerace payload is dropped when no current local run exists.
        val runId = localRunRepository.getCurrentLocalRunId() ?: return
        queueEvent(payload, MessageType.prerace, runId)
    }

    /**
     * Schedules a backup upload each time the distance passes a new multiple of the active
     * interval. It returns silently if the configs, the S3 config, the upload strategy, a matching
     * interval or its minimum distance is missing.
     */
    suspend fun checkAndUploadToS3(distanceMeters: Long, isTraining: Boolean) {
        val runType = RunType.fromBoolean(isTraining)
        val coordinatorConfigs = runConfigPreferences.getCoordinatorConfigs(runType) ?: return

        val s3Config = CoordinatorConfigs.findS3Config(coordinatorConfigs) ?: return
        val uploadStrategy = s3Config.uploadStrategy ?: return
        // Searching the reversed list selects the last interval in list order whose
        // validAfterDistance is strictly below the current distance.
        val intervalConfig =
            uploadStrategy.interval
                ?.reversed()?.firstOrNull {
                    val afterDistance = it.validAfterDistance
                    afterDistance != null && distanceMeters > afterDistance.toDouble()
                } ?: return
        val minDistanceBetweenUpload = intervalConfig.minDistanceBetweenUpload ?: return

        // Integer division rounds down to the latest completed milestone. For example, 2350 m with
        // a 1000 m interval gives milestone 2 and intervalGap 2000.
        val roundedUpMilestone = (distanceMeters / minDistanceBetweenUpload.toInt()).toInt()
        val intervalGap = minDistanceBetweenUpload.toInt() * roundedUpMilestone

        // Uploads only when the milestone exceeds the stored one. With 1000 stored, 2000 lies in
        // 1001..2351, so 2000 is saved and the upload is scheduled. A later call at 2400 m gives
        // 2000 again, which is outside 2001..2401, so nothing is scheduled.
        val lastUploadGap = runningStatePreferences.getS3UploadMilestone() + 1
        if (intervalGap in lastUploadGap..distanceMeters + 1) {
            runningStatePreferences.setS3UploadMilestone(intervalGap)
            BackupEventUploadWorker.schedule(workManager)
        }
    }

    fun getRunTimeSeconds(isPreRun: Boolean): Long {
        val runTimeSeconds = if (isPreRun) {
            networkTimeRepository.getInstantNow().epochSecond
        } else {
            (raceTimeRepository.raceStartTime.value.epochSecond)
        }

        return runTimeSeconds
    }

    suspend fun getRetrofittablePositionItems(localRunId: String): List<PositionItem> {
        // Takes the first value from the car distance flow and uses it to fetch the stored
        // positions that the retrofitter may use as samples.
        val allCarPositions = carDataRepository.carTraveledDistanceInMeters.first()


        val allCapturedPositions =
            runPositionDao.getWithinDistance(localRunId, allCarPositions)
                .toList()


        // Only positions after the most recent throttled one can be retrofitted
        val lastThrottled = allCapturedPositions
            .lastOrNull { it.locationDebugData.type == "throttled" }

        // For example, stored types [ok, throttled, ok, ok] yield only the last two items. With no
        // throttled item, the whole list is used.
        if (lastThrottled != null) {
            val index = allCapturedPositions.indexOf(lastThrottled)

            return allCapturedPositions.subList(index + 1, allCapturedPositions.size)
        } else {
            return allCapturedPositions
        }
    }

    suspend fun queueEvent(
        payload: String,
        messageType: MessageType,
        runId: String,
    ) {
        // The training flag stored with the event comes from running-state preferences, not from
        // the run record.
        val isTraining = runningStatePreferences.isCurrentRunTraining()
        // Network time in milliseconds becomes the event's timestamp, the first RunEvent field.
        val timestamp = networkTimeRepository.getInstantNow().toEpochMilli()
        Logger.info("Inserting event $timestamp type $messageType")
        runEventDao.insert(
            RunEvent(
                timestamp,
                runId,
                isTraining,
                payload,
                messageType.name,
                false,
                false,
            )
        )

        // Each insert schedules the event worker to run after a 10-second delay.
        RunEventWorker.Scheduler.scheduleAdHocWork(workManager, delaySeconds = 10L)

    }

    suspend fun queueLocation(location: RunnerLocation) {
        // Stores a single fix without retrofitting and passes null to toPositionItem.
        sendPositions(listOf(location.toPositionItem(null)))
    }

    suspend fun sendPositions(positions: List<PositionItem>) {
        // An empty list, for example an empty retrofitter result, is logged and nothing is stored
        // or scheduled.
        if (positions.isEmpty()) {
            Logger.warn("No position item to send")
            return
        }
        runPositionDao.insertAll(positions)
        RunEventWorker.Scheduler.scheduleAdHocWork(workManager, delaySeconds = 10L)

        // The last item's distance and training flag decide whether a new S3 milestone has been
        // reached.
        val last = positions.last()

        checkAndUploadToS3(last.distanceInMeters.toLong(), last.isTrainingRun)
    }

    suspend fun tryBacktrackAndQueue(localRunId: String, location: RunnerLocation) {
        // Takes the current retrofitting type as the first value from the debug setting's data
        // store flow.
        val overrideSetting = debugRetrofitterSetting.typeSetting
        val type = RetrofittingTypeFlow(
            SettingFlow(overrideSetting.preferences.dataStore.data, overrideSetting).distinctUntilChanged()
        ).first()
        Logger.debug(
            "For id ${location.id} retrofitting type $type location type ${location.locationDebugData.type}"
        )
        // With retrofitting disabled, or for a throttled fix, the fix is stored as it arrived,
        // without recalculating its distance.
        if (type == RetrofittingType.disabled || location.locationDebugData.type == "throttled") {
            queueLocation(location)
            return
        }

        val runLatestPosition = runPositionDao.getLatestByRunId(localRunId)

        // Recalculate the distance relative to the latest stored position
        val newLocation = runLatestPosition?.let {
            val previousLatLng =
                LatLng(runLatestPosition.positionArray[0], runLatestPosition.positionArray[1])

            val incoming = LatLng(location.latitude, location.longitude)

            val distanceMeters = distanceMeters(previousLatLng, incoming)

            location.copy(
                distanceInMeter = runLatestPosition.distanceInMeters + distanceMeters
            )
        } ?: location



        // A fix flagged with a retrofitting error is stored with the recalculated distance but
        // without retrofitting.
        if (newLocation.locationDebugData.retrofittingError != null) {
            Logger.warn("Skipping retrofitting due to distance recalculation error for ${location.id}")
            queueLocation(newLocation)
            return
        }
        val retrofittable = getRetrofittablePositionItems(localRunId)

        // With no usable samples, the recalculated fix is stored as it is.
        if (retrofittable.isEmpty()) {
            Logger.info("Skipping retrofitting due to insufficient retrofittable locations for ${location.id}")
            queueLocation(newLocation)
            return
        }

        Logger.info("Retrofittable location sample size for ${location.id} is ${retrofittable.size} ")


        // Wall-clock timing covers both the retrofit call and storing its result.
        val startMillis = System.currentTimeMillis()
        val data = locationRetrofitterRepository.retrofit(
            type,
            retrofittable,
            newLocation,
        )
        // The retrofitter's output replaces the single fix, so one call can store several position
        // items.
        sendPositions(data)

        val endMillis = System.currentTimeMillis()


        Logger.info("End retrofitting for ${location.id} in ${endMillis - startMillis} ms")
    }

}
