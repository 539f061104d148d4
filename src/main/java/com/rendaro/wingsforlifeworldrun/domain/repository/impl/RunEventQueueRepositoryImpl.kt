package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import android.content.pm.PackageInfo
import android.os.Build
import androidx.work.WorkManager
import logging.Logger2
import app.config.CoordinatorConfigs
import app.repository.CarDataRepository
import app.repository.NetworkClock
import app.repository.ObservableStateApi
import app.repository.RetrofitCalculator
import app.repository.RunEventExtraDataRepository
import app.repository.RunEventQueueRepository
import app.repository.SessionApi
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
import com.rendaro.wingsforlifeworldrun.domain.util.runnerLocationToLatLng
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
import kotlinx.coroutines.flow.m
import kotlinx.coroutines.flow.p
import java.time.Instant
import java.util.concurrent.TimeUnit

class RunEventQueueRepositoryImpl(
    packageInfo: PackageInfo,
    val runEventDao: RunEventDao,
    val runPositionDao: PositionDao,
    val carDataRepository: CarDataRepository,
    val localRunRepository: SessionApi,
    val moshi: Moshi,
    val runEventExtraDataRepository: RunEventExtraDataRepository,
    val raceTimeRepository: ObservableStateApi<Instant>,
    val runningStatePreferences: RunningStatePreferences,
    val runConfigPreferences: RunConfigPreferences,
    val debugRetrofitterSetting: DebugRetrofitterSetting,
    val locationRetrofitterRepository: RetrofitCalculator,
    val workManager: WorkManager,
    val networkTimeRepository: NetworkClock
) : RunEventQueueRepository {
    /**
     * This is read once at construction and sent in every hello event.
     */
    val appVersion = packageInfo.versionName

    /**
     * Returns the distance covered by the runner by the newest appended location. Null if unavailable
     */
    override suspend fun queuePositions(
        positions: List<RunnerLocation>,
    ): Double? {
        val localRunId = localRunRepository.createSession()
        val lastQueued = runPositionDao.getLatestByRunId(localRunId)

        if (lastQueued != null) {
            //Only keep locations after the last queued id and timestamp
            val lastQueuedId = lastQueued.runPositionId
            val lastQueuedTs = lastQueued.timestampMillis
            Logger2.debug("Last queued id $lastQueuedId timestamp $lastQueuedTs")
            // Both the id and the timestamp must be strictly newer than the stored latest. This
            // keeps positions already queued from being inserted twice when the same batch is
            // passed again.
            val unQueuedLocations =
                positions.filter { it.locationId > lastQueuedId && it.timestampMillis > lastQueuedTs }

            val unQueuedLocationIds = unQueuedLocations.map { it.locationId }
            Logger2.debug("Size of unqueued position ${unQueuedLocations.size} with ids $unQueuedLocationIds")

            // Positions are queued one at a time and in order, because each one reads the latest
            // stored position to build its cumulative distance.
            for (unQueuedLocation in unQueuedLocations) {
                Logger2.debug("-- Queuing position ${unQueuedLocation.locationId} timestamp ${unQueuedLocation.timestampMillis}")
                tryBacktrackAndQueue(localRunId, unQueuedLocation)
            }
        } else {
            Logger2.debug("No last queued id and using all the input locations")
            Logger2.debug("Size of unqueued position ${positions.size} with ids ${positions.map { it.locationId }}")
            for (unQueuedLocation in positions) {
                Logger2.debug("-- Queuing position ${unQueuedLocation.locationId} timestamp ${unQueuedLocation.timestampMillis}")
                tryBacktrackAndQueue(localRunId, unQueuedLocation)
            }
        }

        // This is null when nothing has been stored for the session, including an empty input on a
        // fresh run.
        return runPositionDao.getLatestByRunId(localRunId)?.distanceMeters
    }

    override suspend fun queueStop(reason: EndRunReason) {
        val runId = localRunRepository.createSession()
        val previousEvents = runEventDao.getEvents(runId)

        // A run gets at most one stop event. A repeated call only re-schedules the backup upload.
        if (previousEvents.any { MessageType.valueOf(it.type) == MessageType.stop }) {
            BackupEventUploadWorker.schedule(workManager)
            return
        }

        val lastLatestPosition = runPositionDao.getLatestByRunId(runId)
        // The distance is truncated to whole meters, or 0 when no position has been stored.
        val distanceMeters = lastLatestPosition?.distanceMeters?.toLong() ?: 0L

        val stopType = when (reason) {
            EndRunReason.CaughtByCar -> StopType.Caught
            EndRunReason.UserEnded -> StopType.Cancelled
            else -> StopType.Error
        }
        val totalPositions = runPositionDao.countByRunId(runId)
        val cachedLocation = runConfigPreferences.getPreferencesFlow()
        val timestampSeconds = TimeUnit.MILLISECONDS.toSeconds(
            networkTimeRepository.getOffsetMillis()
        )

        // The latest stored position is used when it has all three coordinates. Otherwise the
        // cached configured location is used, with 0.0 for any part that is absent.
        val coordinates = if (lastLatestPosition != null && lastLatestPosition.coordinates.size >= 3) {
            listOf(
                lastLatestPosition.coordinates[0],
                lastLatestPosition.coordinates[1],
                lastLatestPosition.coordinates[2]
            )
        } else {
            listOf(
                cachedLocation?.latitude ?: 0.0,
                cachedLocation?.longitude ?: 0.0,
                cachedLocation?.altitude ?: 0.0
            )
        }

        val stopData = StopData(
            timestampSeconds = timestampSeconds,
            coordinates = coordinates,
            totalPositions = totalPositions,
            reason = stopType.name,
            distanceMeters = distanceMeters,
            antiCheatData = AntiCheatData(0)
        )

        Logger2.debug("sending stop")
        val payload = moshi.adapter(StopData::class.java).toJson(stopData)
        queueEvent(payload, MessageType.stop, runId)
        BackupEventUploadWorker.schedule(workManager)
    }

    override suspend fun queueHello(preRun: Boolean) {

        val runTimeSeconds = getRunTimeSeconds(preRun)
        val timestampSeconds = TimeUnit.MILLISECONDS.toSeconds(
            networkTimeRepository.getOffsetMillis()
        )
        val deviceInfo = DeviceInformation(
            deviceBrand = Build.MANUFACTURER,
            deviceModel = Build.MODEL,
            osName = "Android",
            osVersion = Build.VERSION.SDK_INT.toString()
        )
        val appInfo = AppInformation(
            appVersion = appVersion
        )
        val extraData = runEventExtraDataRepository.getExtraData()

        val helloData = HelloData(
            runTimeSeconds = runTimeSeconds,
            timestampSeconds = timestampSeconds,
            appInfo = appInfo,
            deviceInfo = deviceInfo,
            extraData = extraData,
        )
        Logger2.debug("Sending hello with preprun = $preRun")
        val payload =
            moshi.adapter(HelloData::class.java)
                .toJson(helloData)

        // The session is marked active before the hello is queued, so the event is stored under
        // the id returned here.
        val runId = localRunRepository.setSessionActive(isTraining = preRun)
        queueEvent(payload, MessageType.hello, runId)
        Logger2.debug("backup upload worker canceled")
        workManager.b("BACKUP_EVENT_UPLOAD_WORK")
        Logger2.debug("log upload worker canceled")
        workManager.b("LOG_UPLOAD_WORK")
    }

    override suspend fun queueStart(raceTimerTimestamp: Long) {
        val cachedLocation = runConfigPreferences.getPreferencesFlow()
        // The value from endSession decides which clock the run time is taken from.
        val preRun = localRunRepository.endSession()
        val runTimeSeconds = getRunTimeSeconds(preRun)
        val timestampSeconds = TimeUnit.MILLISECONDS.toSeconds(
            networkTimeRepository.getOffsetMillis()
        )
        val coordinates = listOf(
            cachedLocation?.latitude ?: 0.0,
            cachedLocation?.longitude ?: 0.0,
            cachedLocation?.altitude ?: 0.0
        )

        // Each row holds a speed, truncated to a whole number, and its duration. The two lists are
        // paired by index, so segmentDurations needs at least as many entries as segmentSpeeds.
        val mutableSplitTimes = SplitTimes.segmentSpeeds
            .mapIndexed { index, segment ->
                listOf(
                    segment.toInt().toLong(),
                    SplitTimes.segmentDurations[index]
                )
            }
            .toMutableList()
        // The first row always pairs 0 with the race timer timestamp. For example, speeds [14.7]
        // and durations [1800] become [[0, t], [14, 1800]].
        mutableSplitTimes.add(0, listOf(0L, raceTimerTimestamp))


        val extraData = runEventExtraDataRepository.getExtraData()
        val startData = StartData(
            runTimeSeconds = runTimeSeconds,
            timestampSeconds = timestampSeconds,
            coordinates = coordinates,
            splitSpeedsSeconds = mutableSplitTimes,
            extraData = extraData,
        )
        val payload =
            moshi.adapter(StartData::class.java).toJson(startData)
        Logger2.debug("sending start")
        val runId = localRunRepository.createSession()
        queueEvent(payload, MessageType.start, runId)
    }

    override suspend fun queuePreRace() {
        val cachedLocation = runConfigPreferences.getPreferencesFlow()
        val isPreRun = localRunRepository.endSession()
        val runTimeSeconds = getRunTimeSeconds(isPreRun)
        val timestampSeconds = TimeUnit.MILLISECONDS.toSeconds(
            networkTimeRepository.getOffsetMillis()
        )
        val coordinates = listOf(
            cachedLocation?.latitude ?: 0.0,
            cachedLocation?.longitude ?: 0.0,
            cachedLocation?.altitude ?: 0.0
        )
        val extraData = runEventExtraDataRepository.getExtraData()
        val preraceData = PreraceData(
            runTimeSeconds = runTimeSeconds,
            timestampSeconds = timestampSeconds,
            coordinates = coordinates,
            extraData = extraData
        )

        Logger2.debug("sending prerace")
        val payload = moshi.adapter(PreraceData::class.java).toJson(preraceData)
        val runId = localRunRepository.createSession()
        queueEvent(payload, MessageType.prerace, runId)
    }

    suspend fun checkAndUploadToS3(distanceMeters: Long, isTraining: Boolean) {
        val runType = RunType.fromBoolean(isTraining)
        val coordinatorConfigs = runConfigPreferences.getCoordinatorConfigs(runType) ?: return

        val s3Config = CoordinatorConfigs.findS3Config(coordinatorConfigs) ?: return
        val uploadStrategy = s3Config.uploadStrategy ?: return
        // The list is scanned from the end, so the last entry whose threshold is strictly below
        // the distance wins. Any missing config level ends the check without uploading.
        val intervalConfig =
            uploadStrategy.interval
                ?.reversed()?.firstOrNull {
                    val afterDistance = it.validAfterDistance
                    afterDistance != null && distanceMeters > afterDistance.toDouble()
                } ?: return
        val minDistanceBetweenUpload = intervalConfig.minDistanceBetweenUpload ?: return

        // Integer division rounds the distance down to a multiple of the upload step. For example,
        // 2350 m with a 1000 m step gives milestone 2 and intervalGap 2000.
        val roundedUpMilestone = (distanceMeters / minDistanceBetweenUpload.toInt()).toInt()
        val intervalGap = minDistanceBetweenUpload.toInt() * roundedUpMilestone

        // An upload is scheduled only when intervalGap is above the stored milestone. With 1000
        // stored, 2350 m stores 2000 and schedules an upload. A later 2600 m gives 2000 again,
        // which is outside 2001..2601, so nothing is scheduled.
        val lastUploadGap = runningStatePreferences.getS3UploadMilestone() + 1
        if (intervalGap in lastUploadGap..distanceMeters + 1) {
            runningStatePreferences.setS3UploadMilestone(intervalGap)
            BackupEventUploadWorker.schedule(workManager)
        }
    }

    fun getRunTimeSeconds(isPreRun: Boolean): Long {
        // Before the race this is the network clock's current time. During the race it is the
        // observed race time.
        val runTimeSeconds = if (isPreRun) {
            TimeUnit.MILLISECONDS.toSeconds(networkTimeRepository.getOffsetMillis())
        } else {
            (raceTimeRepository.observeState3().value.epochSecond)
        }

        return runTimeSeconds
    }

    suspend fun getRetrofittablePositionItems(localRunId: String): List<PositionItem> {
        val allCarPositions = carDataRepository.observeCarData().p().toDouble()


        val allCapturedPositions =
            runPositionDao.getWithinDistance(localRunId, allCarPositions)
                .toList()


        // Only positions after the most recent throttled one can be retrofitted
        val lastThrottled = allCapturedPositions
            .lastOrNull { it.locationDebugData.type == "throttled" }

        // Only positions after the most recent throttled one are returned. If the newest position
        // is throttled, the result is empty and retrofitting is skipped.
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
        val isTraining = runningStatePreferences.isCurrentRunTraining()
        // Events are stamped with network time, not the device clock.
        val timestamp = networkTimeRepository.getOffsetMillis()
        Logger2.info("Inserting event $timestamp type $messageType")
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

        // Each insert schedules the event worker with a 10 second delay.
        RunEventWorker.Scheduler.scheduleAdHocWork(workManager, delaySeconds = 10L)

    }

    suspend fun queueLocation(location: RunnerLocation) {
        sendPositions(listOf(location.toPositionItem(null)))
    }

    suspend fun sendPositions(positions: List<PositionItem>) {
        // An empty list stores nothing, schedules nothing and skips the upload check.
        if (positions.isEmpty()) {
            Logger2.warn("No position item to send")
            return
        }
        runPositionDao.insertAll(positions)
        RunEventWorker.Scheduler.scheduleAdHocWork(workManager, delaySeconds = 10L)

        val last = positions.last()

        // The upload check uses only the last item's distance and training flag.
        checkAndUploadToS3(last.distanceMeters.toLong(), last.isTraining)
    }

    suspend fun tryBacktrackAndQueue(localRunId: String, location: RunnerLocation) {
        val overrideSetting = debugRetrofitterSetting.setting
        val type = RetrofittingTypeFlow(
            SettingFlow(overrideSetting.store.dataStore.data, overrideSetting).m()
        ).p()
        Logger2.debug(
            "For id ${location.locationId} retrofitting type $type location type ${location.locationDebugData.type}"
        )
        // Throttled positions skip recalculation and are stored exactly as received.
        if (type == RetrofittingType.disabled || location.locationDebugData.type == "throttled") {
            queueLocation(location)
            return
        }

        val runLatestPosition = runPositionDao.getLatestByRunId(localRunId)

        // Recalculate the distance relative to the latest stored position
        val newLocation = runLatestPosition?.let {
            val previousLatLng =
                LatLng(runLatestPosition.coordinates[0], runLatestPosition.coordinates[1])

            val incoming = runnerLocationToLatLng(location)

            val distanceMeters = previousLatLng.distanceMeters(incoming)

            location.copy(
                distanceMeters = runLatestPosition.distanceMeters + distanceMeters
            )
        } ?: location



        // The location that falls back here still carries the recalculated distance.
        if (newLocation.locationDebugData.retrofittingError != null) {
            Logger2.warn("Skipping retrofitting due to distance recalculation error for ${location.locationId}")
            queueLocation(newLocation)
            return
        }
        val retrofittable = getRetrofittablePositionItems(localRunId)

        if (retrofittable.isEmpty()) {
            Logger2.info("Skipping retrofitting due to insufficient retrofittable locations for ${location.locationId}")
            queueLocation(newLocation)
            return
        }

        Logger2.info("Retrofittable location sample size for ${location.locationId} is ${retrofittable.size} ")


        val startMillis = System.currentTimeMillis()
        // The positions it returns are stored in place of the single incoming one.
        val data = locationRetrofitterRepository.calculateRetrofit(
            type,
            retrofittable,
            newLocation,
        )
        sendPositions(data)

        // The logged duration also includes storing the results.
        val endMillis = System.currentTimeMillis()


        Logger2.info("End retrofitting for ${location.locationId} in ${endMillis - startMillis} ms")
    }

}
