package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import activity.ActivityState
import app.repository.RunningStateRepository
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao.LocationDao
import com.rendaro.wingsforlifeworldrun.domain.model.RunningState
import com.rendaro.wingsforlifeworldrun.domain.util.SplitTimes
import com.rendaro.wingsforlifeworldrun.domain.util.distanceInUnit
import com.rendaro.wingsforlifeworldrun.domain.util.formatDistanceDefault
import com.rendaro.wingsforlifeworldrun.domain.util.formatMinutesSeconds
import com.rendaro.wingsforlifeworldrun.domain.util.interpolate
import com.rendaro.wingsforlifeworldrun.domain.util.runnerLocationToLatLng
import com.rendaro.wingsforlifeworldrun.model.account.UserInfo
import com.rendaro.wingsforlifeworldrun.model.race.RunnerLocation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import logging.Logger
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class RunningStateRepositoryImpl @Inject constructor(
    private val cpr: CProviderRepository,
    private val locationDao: LocationDao,
) : RunningStateRepository {

    override val runningStateFlow: Flow<Pair<RunningState, Long>>
        get() = cpr.countdownStateFlow

    override val userInfoFlow: Flow<UserInfo> = cpr.userInfoFlow.nonNull()

    override val splitPaceFlow: Flow<Pair<ActivityState, ActivityState>> =
        cpr.dataFlow.splitPaceFlow()

    override fun getRunLocations(): Flow<List<RunnerLocation>> = locationDao.observeAll()

    override suspend fun setRunReady() = ResetAction(this).run()

    /**
     * Emits null when there is no goal, the goal is already passed, or the pace is unknown.
     */
    val canReachGoal: Flow<Boolean?> = combine(
        cpr.paceFlow,
        cpr.goalFlow,
        cpr.distanceFlow,
        cpr.elapsedTimeFlow,
    ) { pace, goal, distance, elapsedTime ->
        goal?.takeIf { it > distance }?.let { reachableGoal ->
            val remainingDistance = reachableGoal - distance
            pace?.let {
                // The runner reaches the goal if the car gets there no earlier than the runner
                SplitTimes.timeToReach(reachableGoal) >= it * remainingDistance + elapsedTime
            }
        }
    }

    val carClosingIn: Flow<Boolean> = combine(
        cpr.distanceFlow,
        cpr.carDistanceFlow,
        cpr.isMetricFlow,
    ) { distance, carDistance, isMetric ->
        val gap = distanceInUnit((distance - carDistance).toInt(), isMetric)
        // The car must have moved. The gap limit is 1.0 in metric units and 0.5 otherwise.
        carDistance > 0.0 && gap <= (if (isMetric) 1.0 else 0.5)
    }

    val carCountdown: Flow<String> = combine(
        cpr.currentTimeFlow,
        cpr.carStartTimeFlow,
    ) { now, carStartTime ->
        if (now < carStartTime) {
            formatMinutesSeconds(TimeUnit.MILLISECONDS.toSeconds(carStartTime - now))
        } else {
            "00:00"
        }
    }

    /**
     * Never below 1. 89 s plus 30 s gives 119 s, which is 1 minute; 90 s gives 2.
     */
    val carCountdownInMinutes: Flow<Long> = combine(
        cpr.currentTimeFlow,
        cpr.carStartTimeFlow,
    ) { now, carStartTime ->
        if (now < carStartTime) {
            // 30 seconds added so the minutes are rounded to the nearest one
            TimeUnit.MILLISECONDS.toMinutes(carStartTime - now + 30000)
                .takeIf { it > 0L } ?: 1L
        } else {
            1L
        }
    }

    /**
     * toSeconds truncates toward zero, so this also stays true for just under a second after the
     * start.
     */
    val carFinalCountdownInSeconds: Flow<Boolean> = combine(
        cpr.currentTimeFlow,
        cpr.carStartTimeFlow,
    ) { now, carStartTime ->
        TimeUnit.MILLISECONDS.toSeconds(carStartTime - now) in 0L..30L
    }

    val carRemainingDistance: Flow<String> = combine(
        cpr.distanceFlow,
        cpr.carDistanceFlow,
        cpr.isMetricFlow,
    ) { distance, carDistance, isMetric ->
        formatDistanceDefault((distance - carDistance).toInt(), isMetric)
    }

    val carSpeed: Flow<Int> = combine(
        cpr.currentTimeFlow,
        cpr.carStartTimeFlow,
    ) { now, carStartTime ->
        if (now >= carStartTime) {
            // Falls back to 0 once the index runs past the speed table.
            SplitTimes.carSpeeds.getOrNull(SplitTimes.speedIndexAt(now - carStartTime)) ?: 0
        } else {
            0
        }
    }

    /**
     * With truncation, this window runs from just under 1 s before the start to just under 4 s
     * after it.
     */
    val catcherCarStartingNow: Flow<Boolean> = combine(
        cpr.currentTimeFlow,
        cpr.carStartTimeFlow,
        cpr.isRunningFlow,
    ) { now, carStartTime, isRunning ->
        TimeUnit.MILLISECONDS.toSeconds(carStartTime - now) in -3L..0L && isRunning
    }

    val caughtByCar: Flow<Boolean> = combine(
        cpr.currentTimeFlow,
        cpr.carStartTimeFlow,
        cpr.carDistanceFlow,
        cpr.distanceFlow,
        cpr.runningStateFlow,
    ) { now, carStartTime, carDistance, distance, runningState ->
        now >= carStartTime && runningState is RunningState.InProgress && carDistance >= distance
    }

    fun updateLastWaypoint(
        secondToLast: RunnerLocation,
        last: RunnerLocation,
        calibratedDistance: Double,
        timeOffset: Long,
    ): Boolean {
        // A calibrated distance outside the last segment is rejected and nothing is written to the
        // database.
        if (calibratedDistance < secondToLast.distance || calibratedDistance > last.distance) {
            Logger.e(
                "invalid calibrated distance $calibratedDistance with 2nd-to-last " +
                    "${secondToLast.distance} last ${last.distance}"
            )
            return false
        }

        // The offset is measured from the second-to-last point. With waypoints at 4000 and 4100
        // and a calibrated 4060, the point lands 60 along the segment.
        val position = interpolate(
            runnerLocationToLatLng(secondToLast),
            runnerLocationToLatLng(last),
            calibratedDistance - secondToLast.distance
        )
        // The copy keeps the last point's id and other fields, so the inserted row takes the place
        // of the deleted one.
        val calibratedLocation = last.copy(
            timestamp = last.timestamp - timeOffset,
            latitude = position.latitude,
            longitude = position.longitude,
            distance = calibratedDistance,
        )

        // Replace the last stored point with the calibrated one
        locationDao.deleteByIds(listOf(last.id))
        locationDao.insert(calibratedLocation)
        Logger.i("End race after distance calibration")
        Logger.i("Calibrated: $calibratedDistance last: $last 2nd-to-last: $secondToLast")
        return true
    }
}
