/*
 * Every flow here completes at once without emitting, so a subject that calls first() on one gets
 * NoSuchElementException instead of suspending. A test whose subject waits for a value must
 * override that member. Commands change nothing, so no call moves the run out of Ready.
 */
package app.repository

import activity.ActivityState
import app.config2.LiveActivityData
import app.config2.RunningConfig
import com.rendaro.wingsforlifeworldrun.domain.model.EndRunReason
import com.rendaro.wingsforlifeworldrun.domain.model.RunningState
import com.rendaro.wingsforlifeworldrun.model.account.UserInfo
import com.rendaro.wingsforlifeworldrun.model.race.RunnerLocation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow

/**
 * For tests whose subject reads only a few running-state members: a run that stays Ready, with
 * empty flows; a test overrides what its subject reads.
 */
open class RunningStateRepositoryStub : RunningStateRepository {
    /**
     * A collector of emptyFlow finishes immediately with no values, so a combine or first() over
     * it yields nothing or throws.
     */
    override val runningStateFlow: Flow<Pair<RunningState, Long>> = emptyFlow()
    override val userInfoFlow: Flow<UserInfo> = emptyFlow()
    override val splitPaceFlow: Flow<Pair<ActivityState, ActivityState>> = emptyFlow()
    override fun getRunLocations(): Flow<List<RunnerLocation>> = emptyFlow()
    /**
     * The commands return at once and keep no state, so observeRunningState still reports Ready
     * after startRun, endRun or clear.
     */
    override suspend fun setRunReady() {}
    override suspend fun startRun(isTraining: Boolean) {}
    override suspend fun endRun(reason: EndRunReason) {}
    override suspend fun clear() {}
    /**
     * Each call builds a new MutableStateFlow, so two callers get separate flows, and a value set
     * on one is never seen through another call.
     */
    override fun observeRunningState(): StateFlow<RunningState> = MutableStateFlow(RunningState.Ready)
    /**
     * Null on every call, so code asking for the current run always finds none.
     */
    override suspend fun currentRunId(): String? = null
    override suspend fun startLocationTracking() {}
    override fun stopLocationTracking() {}
    override suspend fun startCountdown() {}
    override fun countdownRemaining(): Flow<Long> = emptyFlow()
    override fun runStartSignals(): Flow<Boolean> = emptyFlow()
    override fun liveActivityData(): Flow<LiveActivityData> = emptyFlow()
    override fun isRaceDay(): Flow<Boolean> = emptyFlow()
    override fun isManualStop(): Flow<Boolean> = emptyFlow()
    override fun observeRunningConfig(): Flow<RunningConfig> = emptyFlow()
    override fun observeCountdown(): Flow<Int> = emptyFlow()
    override fun observeRunningDistance(): Flow<String> = emptyFlow()
    override fun observeElapsedTime(): Flow<String> = emptyFlow()
    override fun observeCarRemainingDistance(): Flow<String> = emptyFlow()
    override fun observeCarClosingIn(): Flow<Boolean> = emptyFlow()
    override fun observeCarTraveledDistance(): Flow<Double> = emptyFlow()
    override fun observeIsFinished(): Flow<Boolean> = emptyFlow()
    override fun observeCarCountdown(): Flow<String> = emptyFlow()
    override fun observeWaypoints(): Flow<List<ActivityState>> = emptyFlow()
    override fun distance(): Flow<Double> = emptyFlow()
    override fun elapsedTime(): Flow<Long> = emptyFlow()
    override fun goalReached(): Flow<Boolean> = emptyFlow()
    override fun catcherCarApproaching(): Flow<Boolean> = emptyFlow()
}
