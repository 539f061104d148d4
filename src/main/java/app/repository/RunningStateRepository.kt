package app.repository

import activity.ActivityState
import app.config2.LiveActivityData
import app.config2.RunningConfig
import com.rendaro.wingsforlifeworldrun.domain.model.EndRunReason
import com.rendaro.wingsforlifeworldrun.domain.model.RunningState
import com.rendaro.wingsforlifeworldrun.model.account.UserInfo
import com.rendaro.wingsforlifeworldrun.model.race.RunnerLocation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The running state: the run's state with its timestamp, the runner and the split paces.
 */
interface RunningStateRepository {
    val runningStateFlow: Flow<Pair<RunningState, Long>>
    val userInfoFlow: Flow<UserInfo>
    val splitPaceFlow: Flow<Pair<ActivityState, ActivityState>>
    fun getRunLocations(): Flow<List<RunnerLocation>>
    suspend fun setRunReady()

    /**
     * Starts the countdown before a run; a training run counts down its own seconds, the race
     * counts down to the race start.
     */
    suspend fun startRun(isTraining: Boolean)
    suspend fun endRun(reason: EndRunReason)
    suspend fun clear()

    fun observeRunningState(): StateFlow<RunningState>
    suspend fun currentRunId(): String?

    suspend fun startLocationTracking()
    fun stopLocationTracking()
    suspend fun startCountdown()
    fun countdownRemaining(): Flow<Long>
    fun runStartSignals(): Flow<Boolean>
    fun liveActivityData(): Flow<LiveActivityData>
    fun isRaceDay(): Flow<Boolean>
    fun isManualStop(): Flow<Boolean>

    fun observeRunningConfig(): Flow<RunningConfig>
    fun observeCountdown(): Flow<Int>
    fun observeRunningDistance(): Flow<String>
    fun observeElapsedTime(): Flow<String>
    fun observeCarRemainingDistance(): Flow<String>
    fun observeCarClosingIn(): Flow<Boolean>
    fun observeCarTraveledDistance(): Flow<Double>
    fun observeIsFinished(): Flow<Boolean>
    fun observeCarCountdown(): Flow<String>
    fun observeWaypoints(): Flow<List<ActivityState>>

    /** Meters run so far. */
    fun distance(): Flow<Double>
    /** Milliseconds since the run started. */
    fun elapsedTime(): Flow<Long>
    fun goalReached(): Flow<Boolean>
    fun catcherCarApproaching(): Flow<Boolean>
}
