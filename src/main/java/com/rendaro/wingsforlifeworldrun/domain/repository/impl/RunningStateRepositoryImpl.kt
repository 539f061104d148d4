/*
 * Keeps the state of the current run in a Tinder state machine and publishes it, with figures
 * derived from it, as flows for callers to read. Every event goes through transition(), which
 * records a start timestamp before the machine sees the event. Every transition the machine makes
 * is handed to a handler built with this repository. A run moves forward in three steps: startRun
 * sets the countdown length and fires OnReset, startCountdown ticks the seconds down and fires
 * OnStarted, and startLocationTracking launches one job that turns new stored locations into
 * OnLocationUpdate events and ends the run when the car catches up. Distance, elapsed time and the
 * catcher-car figures are combined flows over startTimestampFlow, a once-a-second network clock,
 * the location table and the car data.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import activity.ActivityState
import android.content.Context
import app.config2.LiveActivityData
import app.config2.PermissionConfig
import app.config2.RunningStateEvent
import app.config2.RunningConfig
import app.repository.AudioLoggingRepository
import app.repository.CarDataRepository
import app.repository.LocationCalibratorRepository
import app.repository.NetworkTimeRepository
import app.repository.RaceTimeRepository
import app.repository.LocationRepository
import app.repository.RunEventQueueRepository
import app.repository.RunningStateRepository
import app.repository.LocalRunRepository
import app.repository.SharedFlowProvider
import app.repository.LoggerRepository
import com.rendaro.wingsforlifeworldrun.domain.common.ScopeHolder
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao.LocationDao
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao.PositionDao
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.DebugHelperPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.FirstTimeLocationFlow
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.FirstTimePreciseLocationFlow
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunConfigPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunningStatePreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.domain.common.QueueScope
import com.rendaro.wingsforlifeworldrun.domain.model.EndRunReason
import com.rendaro.wingsforlifeworldrun.domain.model.PersistableRunningState
import com.rendaro.wingsforlifeworldrun.domain.model.RunningState
import com.rendaro.wingsforlifeworldrun.domain.util.SplitTimes
import com.rendaro.wingsforlifeworldrun.domain.util.distanceInUnit
import com.rendaro.wingsforlifeworldrun.domain.util.formatDistanceDefault
import com.rendaro.wingsforlifeworldrun.domain.util.formatHoursMinutesSeconds
import com.rendaro.wingsforlifeworldrun.domain.util.formatMinutesSeconds
import com.rendaro.wingsforlifeworldrun.domain.util.interpolate
import com.rendaro.wingsforlifeworldrun.domain.util.runnerLocationToLatLng
import com.rendaro.wingsforlifeworldrun.model.account.UserInfo
import com.rendaro.wingsforlifeworldrun.model.common.Quadruple
import com.rendaro.wingsforlifeworldrun.model.common.Quintuple
import com.rendaro.wingsforlifeworldrun.model.race.RaceResult
import com.rendaro.wingsforlifeworldrun.model.race.RunType
import com.rendaro.wingsforlifeworldrun.model.race.RunnerLocation
import com.tinder.StateMachine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import logging.Logger
import java.util.concurrent.TimeUnit

/**
 * The running state: a state machine over Ready, Countdown, Started, InProgress and Ended, fed by
 * the location tracking while a run is on, with the figures the running screen, the service, the
 * live notification and the audio read from it.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class RunningStateRepositoryImpl(
    val context: Context,
    val appPreferences: AppPreferences,
    val userPreferences: UserPreferencesStore,
    val debugHelperPreferences: DebugHelperPreferences,
    val runPositionDao: PositionDao,
    val raceTimeRepository: RaceTimeRepository,
    val locationCalibratorRepository: LocationCalibratorRepository,
    val runEventQueueRepository: RunEventQueueRepository,
    val locationRepository: LocationRepository,
    val loggerRepository: LoggerRepository,
    val audioLoggingRepository: AudioLoggingRepository,
    val locationDao: LocationDao,
    val runConfigPreferences: RunConfigPreferences,
    val localRunRepository: LocalRunRepository,
    val runningStatePreferences: RunningStatePreferences,
    val appScope: ScopeHolder,
    val networkTimeRepository: NetworkTimeRepository,
    val carDataRepository: CarDataRepository,
    val userActivityRepository: SharedFlowProvider,
) : RunningStateRepository {

    val queueScope = QueueScope()
    /**
     * Read by every state-based flow below. This class never assigns it, so it holds Ready until
     * code outside this class sets it.
     */
    val runningState = MutableStateFlow<RunningState>(RunningState.Ready)
    /**
     * Seconds left on the running countdown. startCountdown is its only writer here, and it sets
     * the value back to 0 whenever a countdown finishes or is abandoned.
     */
    val countdownValueFlow = MutableStateFlow(0)
    /** Network time in ms at which the run started, null while none is on. */
    val startTimestampFlow = MutableStateFlow<Long?>(null)
    /**
     * Set while tracking is on. The isActive check in startLocationTracking stops a second job
     * from starting, and stopLocationTracking cancels the job and clears this field.
     */
    private var trackingJob: Job? = null
    /**
     * Highest location id already sent to the machine. It starts at -1, so every stored id from 0
     * upward counts as new on the first collection.
     */
    private var lastSentLocationId = -1L

    /**
     * A state answers only the events listed under it. With this library, an event that a state
     * does not list leaves the machine in its current state.
     */
    private val stateMachine = StateMachine.create<RunningState, RunningStateEvent, RunningStateEvent> {
        initialState(RunningState.Ready)
        state<RunningState.Ready> {
            // countdownSeconds is read when the transition happens, not when the machine is built.
            // That is why startRun must set it before firing OnReset.
            on<RunningStateEvent.OnReset> { transitionTo(RunningState.Countdown(countdownSeconds), it) }
            on<RunningStateEvent.OnStarted> { transitionTo(PersistableRunningState.Started(it.raceStartTimestamp, it.isResuming), it) }
            on<RunningStateEvent.OnEnded> { transitionTo(PersistableRunningState.Ended(it.reason), it) }
            on<RunningStateEvent.OnPaused> { transitionTo(RunningState.Ready, it) }
        }
        state<RunningState.Countdown> {
            // A countdown leaves only through OnStarted or OnPaused. An OnEnded fired during a
            // countdown has no entry here.
            on<RunningStateEvent.OnStarted> { transitionTo(PersistableRunningState.Started(it.raceStartTimestamp, it.isResuming), it) }
            on<RunningStateEvent.OnPaused> { transitionTo(RunningState.Ready, it) }
        }
        state<PersistableRunningState.Started> {
            // The first location update after the start moves the run to InProgress. The state
            // rules for InProgress and Ended come from the two blocks on the next lines.
            on<RunningStateEvent.OnLocationUpdate> { transitionTo(RunningState.InProgress, it) }
            on<RunningStateEvent.OnEnded> { transitionTo(PersistableRunningState.Ended(it.reason), it) }
            on<RunningStateEvent.OnPaused> { transitionTo(RunningState.Ready, it) }
        }
        state<RunningState.InProgress>(InProgressStateBlock(this@RunningStateRepositoryImpl))
        state<PersistableRunningState.Ended>(EndedStateBlock)
        // Receives every transition the machine makes, together with this repository.
        onTransition(SideEffectHandler(this@RunningStateRepositoryImpl))
    }

    /** Seconds of the countdown the next OnReset starts with. */
    private var countdownSeconds = TRAINING_COUNTDOWN_SECONDS

    /**
     * Runs after countdownSeconds is set, because that field is declared above. Only the first
     * persisted value is read.
     */
    init {
        // A run that was on when the app stopped carries on from the persisted state
        appScope.scope.launch {
            // A stored Started is replayed through transition(), so startTimestampFlow gets the
            // stored start time back. Both replayed events are accepted from Ready, the state the
            // machine starts in. Any other persisted state leaves the machine as it is.
            when (val persisted = runningStatePreferences.getRunningStateFlow().first()) {
                is PersistableRunningState.Started ->
                    transition(RunningStateEvent.OnStarted(persisted.startTimestamp, isResuming = true))
                is PersistableRunningState.Ended ->
                    transition(RunningStateEvent.OnEnded(persisted.reason, isResuming = true))
                else -> Unit
            }
        }
    }

    fun transition(event: RunningStateEvent) {
        // The timestamp is written before the machine runs, so handlers and the elapsed-time flows
        // already see it. This happens even if the current state does not accept OnStarted.
        if (event is RunningStateEvent.OnStarted) startTimestampFlow.value = event.raceStartTimestamp
        stateMachine.transition(event)
    }

    suspend fun reset() = ResetAction(this).run()

    suspend fun persistState(state: PersistableRunningState) = PersistStateAction(this, state).run()

    /** Stores the finished run's distance and duration as the last result of its run type. */
    suspend fun setLastRunResult() {
        // With no stored location, the result has a distance of 0 and is timed up to the current
        // network time.
        val result = calculateRaceResult(locationDao.getLatest())
        val type = RunType.fromBoolean(localRunRepository.isCurrentRunTraining())
        runConfigPreferences.setLastRaceResult(type, result)
    }

    /**
     * Worked example: a start at 1,000,000 ms and a last point at 1,095,500 ms give a duration of
     * 95 s, because toSeconds truncates, and a start of 1,000 s. With no start timestamp, both
     * time fields are null.
     */
    fun calculateRaceResult(lastLocation: RunnerLocation?): RaceResult {
        val start = startTimestampFlow.value
        val end = lastLocation?.timestamp ?: networkTimeRepository.getOffsetMillis()
        return RaceResult(
            distance = lastLocation?.distanceInMeter ?: 0.0,
            durationInSeconds = start?.let { TimeUnit.MILLISECONDS.toSeconds(end - it) },
            startTimestampInSeconds = start?.let { TimeUnit.MILLISECONDS.toSeconds(it) },
        )
    }

    suspend fun getLiveActivityRefreshPeriodInSeconds(): Long = LIVE_ACTIVITY_REFRESH_SECONDS

    override suspend fun startRun(isTraining: Boolean) {
        // For a race, the remaining race countdown is clamped at 0, so -12 becomes 0. A countdown
        // of 0 makes startCountdown's loop run no rounds, and the run starts at once.
        countdownSeconds = if (isTraining) {
            TRAINING_COUNTDOWN_SECONDS
        } else {
            raceTimeRepository.countdownInSeconds.value.coerceAtLeast(0)
        }
        // The training flag is stored before OnReset, so anything reacting to the transition can
        // read it.
        runningStatePreferences.setIsCurrentRunTraining(isTraining)
        transition(RunningStateEvent.OnReset)
    }

    override suspend fun endRun(reason: EndRunReason) = transition(RunningStateEvent.OnEnded(reason))

    override suspend fun setRunReady() = transition(RunningStateEvent.OnPaused)

    /**
     * Tracking stops first, so no further location events reach the machine. OnPaused returns
     * Countdown, Started or Ready to Ready. After that the start time is cleared and reset() runs.
     */
    override suspend fun clear() {
        stopLocationTracking()
        transition(RunningStateEvent.OnPaused)
        startTimestampFlow.value = null
        reset()
    }

    /**
     * Each state is paired with the network time at the moment it is mapped.
     */
    override val runningStateFlow: Flow<Pair<RunningState, Long>>
        get() = runningState.map { it to networkTimeRepository.getOffsetMillis() }

    override val userInfoFlow: Flow<UserInfo> = userPreferences.userInfoFlow.filterNotNull()

    override val splitPaceFlow: Flow<Pair<ActivityState, ActivityState>>
        get() = flow<Pair<ActivityState, ActivityState>?> {
            // The latest waypoint with the one about 50 m before it (the filter passes gaps of 45 to 55 m)
            observeWaypoints().collect(RunSpeedPairCollector(SplitPaceFilter(this)))
        }.filterNotNull()

    override fun getRunLocations(): Flow<List<RunnerLocation>> = locationDao.observeAll()

    override fun observeRunningState(): StateFlow<RunningState> = runningState

    override suspend fun currentRunId(): String? = localRunRepository.getCurrentLocalRunId()

    /**
     * Repeated calls while the job is alive do nothing.
     */
    override suspend fun startLocationTracking() {
        if (trackingJob?.isActive == true) return
        // The three child launches and the collection below all belong to one job. Cancelling
        // trackingJob therefore stops all of them together.
        trackingJob = appScope.scope.launch {
            launch { startRunTrackingLocation() }
            launch { startRunTrackingUserActivity() }
            launch { endWhenCaught() }
            RunnerLocationListFlowCollector(locationDao.observeAll(), this@RunningStateRepositoryImpl)
                .collect { locations ->
                    val newLocations = locations.filter { it.id > lastSentLocationId }
                    if (newLocations.isNotEmpty()) {
                        lastSentLocationId = newLocations.maxOf { it.id }
                        // From Started, this event moves the run to InProgress.
                        transition(RunningStateEvent.OnLocationUpdate(newLocations))
                    }
                }
        }
    }

    override fun stopLocationTracking() {
        trackingJob?.cancel()
        trackingJob = null
        locationCalibratorRepository.stopLocationUpdates()
    }

    override suspend fun startCountdown() {
        // Returns at once unless the state is Countdown. The countdown length comes from the
        // state, not from countdownSeconds.
        val countdown = runningState.value as? RunningState.Countdown ?: return
        // The warm-up runs in the app scope, so it is not cancelled when this countdown returns
        // early.
        WarmUpGpsBlock(this).let { appScope.scope.launch { it() } }
        // With a targetTime of 5, the values 5, 4, 3, 2 and 1 are published, each followed by a 1
        // s wait, so the run starts about 5 s later.
        for (remaining in countdown.targetTime downTo 1) {
            countdownValueFlow.value = remaining
            delay(TimeUnit.SECONDS.toMillis(1))
            // The check follows each wait, so leaving Countdown (for example through OnPaused)
            // stops the loop within a second. In that case the run is not started.
            if (runningState.value !is RunningState.Countdown) {
                countdownValueFlow.value = 0
                return
            }
        }
        countdownValueFlow.value = 0
        // The start time is taken from the network clock when the last second ends.
        transition(RunningStateEvent.OnStarted(networkTimeRepository.getOffsetMillis()))
    }

    override fun countdownRemaining(): Flow<Long> =
        raceTimeRepository.countdownInSeconds.map { TimeUnit.SECONDS.toMillis(it.toLong()) }

    /**
     * Repeated equal values are dropped, so collectors only see changes.
     */
    override fun runStartSignals(): Flow<Boolean> = catcherCarStartingNow.distinctUntilChanged()

    override fun isRaceDay(): Flow<Boolean> = raceTimeRepository.isRaceActive

    override fun isManualStop(): Flow<Boolean> = runningState.map {
        it is PersistableRunningState.Ended && it.reason == EndRunReason.UserEnded
    }

    override fun liveActivityData(): Flow<LiveActivityData> = flow {
        val function = LiveActivityDataFunction(context, this@RunningStateRepositoryImpl)
        // Meters are truncated to Int here, so 1234.9 becomes 1234.
        val quadruple = combine(
            observeRunningDistance(), distance(), paceFlow, carFinalCountdownInSeconds,
        ) { text, meters, pace, finalCountdown -> Quadruple(text, meters.toInt(), pace, finalCountdown) }
        // Flows are grouped in fours and fives, and the groups are combined again below.
        val quintuple = combine(
            carRemainingDistance, carCountdownInMinutes, carSpeed, carDistanceFlow, catcherCarStartingNow,
        ) { text, minutes, speed, carDistance, startingNow -> Quintuple(text, minutes, speed, carDistance, startingNow) }
        val data = combine(isMetricFlow, caughtByCar, quadruple, quintuple) { metric, caught, quad, quint ->
            function(false, metric, caught, quad, quint)
        }
        collectTimedDelays(data, this@RunningStateRepositoryImpl)
    }.flowOn(Dispatchers.IO)

    override fun observeRunningConfig(): Flow<RunningConfig> = combine(
        raceTimeRepository.isRaceActive,
        runningState,
        isMetricFlow,
        permissionConfigFlow,
    ) { raceActive, state, metric, permissionConfig ->
        RunningConfigFactory(!raceActive, state, metric, false, permissionConfig)
    }

    override fun observeCountdown(): Flow<Int> = countdownValueFlow

    /**
     * The distance is truncated before formatting, so 1234.9 m is formatted as 1234.
     */
    override fun observeRunningDistance(): Flow<String> =
        combine(distance(), isMetricFlow) { meters, metric -> meters.toInt().formatDistanceDefault(metric) }

    override fun observeElapsedTime(): Flow<String> =
        elapsedTime().map { formatHoursMinutesSeconds(TimeUnit.MILLISECONDS.toSeconds(it)) }

    override fun observeCarRemainingDistance(): Flow<String> = carRemainingDistance

    override fun observeCarClosingIn(): Flow<Boolean> = carClosingIn

    override fun observeCarTraveledDistance(): Flow<Double> = carDistanceFlow

    override fun observeIsFinished(): Flow<Boolean> = runningState.map { it is PersistableRunningState.Ended }

    override fun observeCarCountdown(): Flow<String> = carCountdown

    /**
     * When the session's run id changes, collection switches to that run's positions. A null id
     * gives an empty list.
     */
    override fun observeWaypoints(): Flow<List<ActivityState>> =
        localRunRepository.observeSessionState().flatMapLatest { runId ->
            runId?.let { runPositionDao.observeByRunId(it) } ?: flowOf(emptyList())
        }

    /**
     * The last row of the table is taken as the current distance. An empty table gives 0.
     */
    override fun distance(): Flow<Double> =
        locationDao.observeAll().map { it.lastOrNull()?.distanceInMeter ?: 0.0 }.distinctUntilChanged()

    /**
     * Worked example: a start at 1,000,000 ms and a clock reading of 1,065,000 ms give 65,000 ms.
     * In Ready or Countdown, or with no start, the result is 0. Once the run has Ended, the time
     * freezes at the last stored point and only falls back to the clock when there is no point. A
     * clock reading earlier than the start is clamped to 0. The onStart null lets the combine emit
     * before the table has delivered anything.
     */
    override fun elapsedTime(): Flow<Long> = combine(
        startTimestampFlow,
        currentTimeFlow,
        runningState,
        locationDao.observeAll().map { it.lastOrNull()?.timestamp }.onStart { emit(null) },
    ) { start, clockNow, state, lastTimestamp ->
        val now = if (state is PersistableRunningState.Ended) lastTimestamp ?: clockNow else clockNow
        if (start == null || state == RunningState.Ready || state is RunningState.Countdown) 0L else (now - start).coerceAtLeast(0L)
    }.distinctUntilChanged()

    override fun goalReached(): Flow<Boolean> = combine(userInfoFlow, distance()) { userInfo, meters ->
        GoalReachedCheck(userInfo, meters.toInt())
    }.distinctUntilChanged()

    override fun catcherCarApproaching(): Flow<Boolean> = carClosingIn

    /** The network clock, once a second. */
    val currentTimeFlow: Flow<Long> = flow {
        // Each collector runs its own endless loop, which stops only when the collector is
        // cancelled during the delay.
        while (true) {
            emit(networkTimeRepository.getOffsetMillis())
            delay(TimeUnit.SECONDS.toMillis(1))
        }
    }

    val permissionConfigFlow: Flow<PermissionConfig> = combine(
        FirstTimeLocationFlow(appPreferences.dataStore.data),
        FirstTimePreciseLocationFlow(appPreferences.dataStore.data),
        ::PermissionConfig,
    )

    /**
     * A getter, so every read returns the preference flow afresh.
     */
    val isMetricFlow: Flow<Boolean> get() = userPreferences.distanceUnitIsKmFlow

    /**
     * True only in Started or InProgress. It gates catcherCarStartingNow.
     */
    private val isRunningFlow: Flow<Boolean> =
        runningState.map { it is PersistableRunningState.Started || it == RunningState.InProgress }

    /** The car starts the selected delay after the run started. */
    val carStartTimeFlow: Flow<Long> = combine(startTimestampFlow, carDataRepository.timerValueInMillis) { start, delay ->
        (start ?: networkTimeRepository.getOffsetMillis()) + delay
    }

    /** On race day the race's car, else one that starts with this run. */
    val carDistanceFlow: Flow<Double> = raceTimeRepository.isRaceActive.flatMapLatest { raceActive ->
        if (raceActive) carDataRepository.carTraveledDistanceInMeters
        else combine(elapsedTime(), carDataRepository.timerValueInMillis) { elapsed, delay ->
            if (elapsed < delay) 0.0 else SplitTimes.distanceForTime(elapsed - delay)
        }
    }.distinctUntilChanged()

    /** Seconds per meter so far, null before any distance. */
    val paceFlow: Flow<Double?> = combine(distance(), elapsedTime()) { meters, elapsed ->
        if (meters > 0.0) TimeUnit.MILLISECONDS.toSeconds(elapsed) / meters else null
    }

    val goalFlow: Flow<Double?> = userInfoFlow.map { it.personalGoal }

    /**
     * The pace is in seconds per meter. Worked example: 2,000 m in 600 s gives 0.3 s/m. With a
     * goal of 5,000 m, the 3,000 m left put the runner there at 0.3 × 3000 + 600 = 1500 s, so the
     * result is true if the car needs at least 1500 s for 5,000 m. The result is null when there
     * is no goal, the goal is already passed, or there is no distance yet.
     */
    val canReachGoal: Flow<Boolean?> = combine(
        paceFlow,
        goalFlow,
        distance(),
        elapsedTime(),
    ) { pace, goal, distance, elapsedTime ->
        goal?.takeIf { it > distance }?.let { reachableGoal ->
            val remainingDistance = reachableGoal - distance
            pace?.let {
                // The runner reaches the goal if the car gets there no earlier than the runner
                SplitTimes.timeForDistance(reachableGoal) >= it * remainingDistance + TimeUnit.MILLISECONDS.toSeconds(elapsedTime)
            }
        }
    }

    /**
     * The runner-minus-car gap is converted by distanceInUnit and compared with 1.0 in metric or
     * 0.5 otherwise. The result is true only once the car has moved. A car that is already ahead
     * gives a negative gap, which also counts.
     */
    val carClosingIn: Flow<Boolean> = combine(
        distance(),
        carDistanceFlow,
        isMetricFlow,
    ) { distance, carDistance, isMetric ->
        val gap = distanceInUnit((distance - carDistance).toInt(), isMetric)
        carDistance > 0.0 && gap <= (if (isMetric) 1.0 else 0.5)
    }

    /**
     * Worked example: 125,400 ms left is truncated to 125 s before formatting. Once the car has
     * started, the text is fixed at 00:00.
     */
    val carCountdown: Flow<String> = combine(
        currentTimeFlow,
        carStartTimeFlow,
    ) { now, carStartTime ->
        if (now < carStartTime) {
            formatMinutesSeconds(TimeUnit.MILLISECONDS.toSeconds(carStartTime - now))
        } else {
            "00:00"
        }
    }

    /**
     * Worked example: 89,000 ms + 30,000 gives 1 minute, and 95,000 ms + 30,000 gives 2. Below 30
     * s left, the result would be 0, so it is raised to 1. After the car's start the value is
     * always 1.
     */
    val carCountdownInMinutes: Flow<Long> = combine(
        currentTimeFlow,
        carStartTimeFlow,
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
     * True from 30 s before the car's start down to the start itself. Because toSeconds truncates
     * toward zero, up to 999 ms after the start still reads 0 and stays true.
     */
    val carFinalCountdownInSeconds: Flow<Boolean> = combine(
        currentTimeFlow,
        carStartTimeFlow,
    ) { now, carStartTime ->
        TimeUnit.MILLISECONDS.toSeconds(carStartTime - now) in 0L..30L
    }

    /**
     * The result is negative when the car is ahead of the runner.
     */
    val carRemainingDistance: Flow<String> = combine(
        distance(),
        carDistanceFlow,
        isMetricFlow,
    ) { distance, carDistance, isMetric ->
        (distance - carDistance).toInt().formatDistanceDefault(isMetric)
    }

    /**
     * Speeds are looked up by the time since the car started. The value is 0 before the car
     * starts.
     */
    val carSpeed: Flow<Int> = combine(
        currentTimeFlow,
        carStartTimeFlow,
    ) { now, carStartTime ->
        if (now >= carStartTime) {
            SplitTimes.segmentSpeeds[SplitTimes.segmentIndex(now - carStartTime)]
        } else {
            0
        }
    }

    /**
     * The window runs from 999 ms before the car's start to just under 4 s after it, because
     * toSeconds truncates toward zero. It only counts while the run is in Started or InProgress.
     */
    val catcherCarStartingNow: Flow<Boolean> = combine(
        currentTimeFlow,
        carStartTimeFlow,
        isRunningFlow,
    ) { now, carStartTime, isRunning ->
        TimeUnit.MILLISECONDS.toSeconds(carStartTime - now) in -3L..0L && isRunning
    }

    /**
     * Caught means the car has started, the run is InProgress, and the car's distance is at least
     * the runner's.
     */
    val caughtByCar: Flow<Boolean> = combine(
        currentTimeFlow,
        carStartTimeFlow,
        carDistanceFlow,
        distance(),
        runningState,
    ) { now, carStartTime, carDistance, distance, runningState ->
        now >= carStartTime && runningState is RunningState.InProgress && carDistance >= distance
    }

    /** Ends the run when the car has caught the runner; the tracking keeps this collected. */
    suspend fun endWhenCaught() {
        // This collection never completes on its own; it lasts until the tracking job is
        // cancelled. The state is read again here because the combined value can be behind the
        // live state, which keeps endRun from firing once the run has left InProgress.
        caughtByCar.collect { caught ->
            if (caught && runningState.value == RunningState.InProgress) endRun(EndRunReason.CaughtByCar)
        }
    }

    /**
     * Moves the last stored point back along its final segment to a calibrated distance. The
     * calibrated distance must lie between the second-to-last and last distances; otherwise the
     * method logs, returns false and leaves the table untouched. Worked example: points at 1000 m
     * and 1010 m with a calibrated distance of 1004 m put the new position 4 m from the
     * second-to-last point, toward the last. The timestamp is moved back by timeOffset.
     */
    fun updateLastWaypoint(
        secondToLast: RunnerLocation,
        last: RunnerLocation,
        calibratedDistance: Double,
        timeOffset: Long,
    ): Boolean {
        if (calibratedDistance < secondToLast.distanceInMeter || calibratedDistance > last.distanceInMeter) {
            Logger.e(
                "invalid calibrated distance $calibratedDistance with 2nd-to-last " +
                    "${secondToLast.distanceInMeter} last ${last.distanceInMeter}"
            )
            return false
        }

        val position = secondToLast.runnerLocationToLatLng().interpolate(
            last.runnerLocationToLatLng(),
            calibratedDistance - secondToLast.distanceInMeter
        )
        // The copy keeps last's id and every field not listed here.
        val calibratedLocation = last.copy(
            timestamp = last.timestamp - timeOffset,
            latitude = position.latitude,
            longitude = position.longitude,
            distanceInMeter = calibratedDistance,
        )

        // Replace the last stored point with the calibrated one
        locationDao.deleteByIds(listOf(last.id))
        // The row with last's id was deleted just above, so this insert leaves one row for that
        // id.
        locationDao.insert(calibratedLocation)
        Logger.i("End race after distance calibration")
        Logger.i("Calibrated: $calibratedDistance last: $last 2nd-to-last: $secondToLast")
        return true
    }

    companion object {
        /**
         * Used for training runs, and as the countdown before any run has been started.
         */
        const val TRAINING_COUNTDOWN_SECONDS = 5
        /**
         * Returned by getLiveActivityRefreshPeriodInSeconds.
         */
        const val LIVE_ACTIVITY_REFRESH_SECONDS = 5L
    }
}
