/*
 * Runs the run screen as a state machine over RunningState, in which processAction checks each
 * RunningAction against the current state and posts the next one. A fixed-rate timer posts elapsed
 * milliseconds, and these feed elapsed seconds, the catcher car distance and the countdown to the
 * car's start. MediatorLiveData sources turn distance, pace, elapsed time and the km/miles setting
 * into display texts. Location rows written through addLocation come back from the DAO's LiveData
 * as FusedLocationsUpdated actions. On construction a persisted started or ended state is
 * replayed, and calibrate then checks whether the car caught the runner during the gap; onCleared
 * undoes every observer and source that init registered.
 */
package com.rendaro.wingsforlifeworldrun.data

import android.content.Context
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import calibration.Calibrator
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.configuration.RaceTimeStateProvider
import com.rendaro.wingsforlifeworldrun.data.shared.RunConfigPreferences
import com.rendaro.wingsforlifeworldrun.data.shared.RunStatePreferences
import com.rendaro.wingsforlifeworldrun.data.shared.RunType
import com.rendaro.wingsforlifeworldrun.data.shared.UserPreferences
import com.rendaro.wingsforlifeworldrun.domain.entity.LocationIdProvider
import com.rendaro.wingsforlifeworldrun.domain.entity.RunnerLocation
import com.rendaro.wingsforlifeworldrun.domain.entity.RunnerLocationBuilder
import com.rendaro.wingsforlifeworldrun.service.pubsub.RunEventManager
import com.rendaro.wingsforlifeworldrun.ui.running.CountdownState
import com.rendaro.wingsforlifeworldrun.ui.running.EndRunReason
import com.rendaro.wingsforlifeworldrun.ui.running.FusedLocationsUpdated
import com.rendaro.wingsforlifeworldrun.ui.running.RunningEndedAction
import com.rendaro.wingsforlifeworldrun.ui.running.RunningEndedState
import com.rendaro.wingsforlifeworldrun.ui.running.RunningInProgressState
import com.rendaro.wingsforlifeworldrun.ui.running.RunningReadyAction
import com.rendaro.wingsforlifeworldrun.ui.running.RunningReadyState
import com.rendaro.wingsforlifeworldrun.ui.running.RunningStartedAction
import com.rendaro.wingsforlifeworldrun.ui.running.RunningStartedState
import com.rendaro.wingsforlifeworldrun.ui.running.StartCountdownAction
import com.rendaro.wingsforlifeworldrun.ui.settings.LogExtractor
import com.rendaro.wingsforlifeworldrun.util.RunResult
import db.FusedLocationDao
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import logging.Logger
import race.CatcherCar
import race.calculatePace
import running.RunningAction
import running.RunningState
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import kotlin.math.min

/**
 * The context is used only to read the catcher car timer array when the view model is built.
 */
class ApplicationRunningViewModel(
    userPreferences: UserPreferences,
    private val fusedLocationDao: FusedLocationDao,
    private val runStatePreferences: RunStatePreferences,
    private val logExtractor: LogExtractor,
    private val runConfigPreferences: RunConfigPreferences,
    private val locationIdProvider: LocationIdProvider,
    private val runEventManager: RunEventManager,
    private val runnerLocationBuilder: RunnerLocationBuilder,
    private val raceTimeStateProvider: RaceTimeStateProvider,
    private val context: Context,
) : WflwrViewModel() {

    var raceJob: Job? = null

    // ticks the elapsed time while a run is active
    var timer: Timer? = null

    /**
     * This holds the state that is written only through postValue at the end of processAction.
     * Reads of _state.value inside the same main-thread turn still see the previous state.
     */
    private val _state =
        MutableLiveData<RunningState>(RunningReadyState)
    /**
     * RunningReadyState and similar values are compared by equality, so posting
     * RunningInProgressState for every location batch notifies observers only on a real change.
     */
    val state: LiveData<RunningState> = _state.distinctUntilChanged()

    /**
     * Holds the catcher car distance from CatcherCar.distanceAt, truncated to Int and updated on
     * every timer tick.
     */
    private val _counter = MutableLiveData(0)
    val counter: LiveData<Int> = _counter.distinctUntilChanged()


    /**
     * Treated as seconds per metre: calibrate inverts it into metres per second, and isCarAhead
     * multiplies it by a goal in metres to get seconds.
     */
    private val _pace = MutableLiveData(0.0)
    val pace: LiveData<Double> = _pace

    /**
     * Holds the distance in the chosen unit with two decimals, recomputed when distance, pace or
     * the unit setting changes.
     */
    private val _message = MediatorLiveData<String>()

    val message: LiveData<String> = _message

    /**
     * True once the pace is positive; distance and unit changes only trigger a recomputation.
     */
    private val _flag = MediatorLiveData<Boolean>()

    val flag: LiveData<Boolean> = _flag

    /**
     * Passed to the builder for every new location. Its fields are reset on each
     * RunningStartedAction so a new run does not start from the previous run's fix.
     */
    private val calibrator: Calibrator = Calibrator()

    /**
     * Car start delays in milliseconds; the last entry is the default until carTimerIndex emits.
     */
    private val carTimerMilliseconds = context.resources.getIntArray(
        R.array.catcher_car_timer_in_milliseconds,
    )

    /**
     * This is an index into carTimerMilliseconds, taken from the user preferences.
     */
    private val carTimerIndex =
        userPreferences.carTimerIndex.distinctUntilChanged().asLiveData().distinctUntilChanged()

    /**
     * Delay between the run start and the car's departure. It is read by isCarAhead, the tick
     * observer, calibrate and the race start event.
     */
    var currentCarTimer = carTimerMilliseconds.last().toLong()

    /**
     * Milliseconds since the run's start timestamp, posted from the timer thread, which is why
     * postValue is used for it.
     */
    private val elapsedMillis = MutableLiveData(0L)

    private val _elapsed = MediatorLiveData<Long>()

    val elapsedTime: LiveData<Long> = _elapsed

    private val _elapsedText = MutableLiveData("00:00:00")

    val elapsedText: LiveData<String> = _elapsedText

    /**
     * A null value before the first emission is treated as kilometres by unitDistance.
     */
    val settingFlag = userPreferences.distanceUnitIsKm.asLiveData()

    /**
     * Lazily starts collecting only at the first subscriber. Reading value without a collector
     * leaves it null, and isCarAhead then returns null.
     */
    val progressFlow: StateFlow<Int?> = userPreferences.userInfoFlow
        .map { it.distanceGoal }
        .stateIn(viewModelScope, SharingStarted.Lazily, null)

    /**
     * Metres taken from the latest location, or the catch point that calibrate sets.
     */
    private val _distance = MutableLiveData(0)

    val distance: LiveData<Int> = _distance

    private val _startText = MediatorLiveData<String>()

    val startText: LiveData<String> = _startText

    private val _paceText = MediatorLiveData<String>()

    val paceText: LiveData<String> = _paceText

    /**
     * Countdown in mm:ss until the catcher car starts, clamped at 00:00.
     */
    private val _splitText = MutableLiveData("00:00")

    val splitText: LiveData<String> = _splitText

    /**
     * Only stores the row; processing happens when the DAO's location LiveData emits and
     * locationsObserver forwards the list.
     */
    fun addLocation(location: Location) {
        runInIo {
            fusedLocationDao.insert(runnerLocationBuilder.build(location, calibrator))
        }
    }

    /**
     * Also read directly by saveRunResult for the final list.
     */
    val runnerLocations = fusedLocationDao.locationsFlow().distinctUntilChanged()

    /**
     * Each emission carries the whole stored list. processAction ignores it unless the state is
     * started or in progress.
     */
    private val locationsObserver = Observer<List<RunnerLocation>> { locations ->
        processAction(FusedLocationsUpdated(locations))
    }

    /**
     * Returns null when there is no goal or the goal is already covered. Otherwise it compares the
     * car's arrival time at the goal, including the start delay, with the runner's time at the
     * current average pace. For a 10000 m goal, a car time of 2400 s plus an 1800 s delay gives
     * 4200 s, and a pace of 0.5 s/m gives 5000 s, so the result is true.
     */
    val isCarAhead: Boolean?
        get() {
            val goal = progressFlow.value?.takeIf { it > (_distance.value ?: 0) } ?: return null
            return CatcherCar.timeToReach(goal.toDouble()) + TimeUnit.MILLISECONDS.toSeconds(currentCarTimer) <
                calculatePace(_distance.value, _elapsed.value ?: 0L) * goal.toDouble()
        }

    /**
     * 3725 seconds formats as 01:02:05, and hours are not wrapped at 24.
     */
    private val elapsedObserver = Observer<Long> { seconds ->
        _elapsedText.value = "%02d:%02d:%02d".format(seconds / 3600, seconds / 60 % 60, seconds % 60)
    }

    /**
     * With a 1_800_000 ms delay and 1_740_000 ms elapsed, 60 seconds remain, so the split text
     * reads 01:00. The car distance is asked for a negative time until the car departs.
     */
    private val elapsedMillisObserver = Observer<Long> { millis ->
        _counter.value = CatcherCar.distanceAt(millis - currentCarTimer).toInt()
        val untilCarStart = TimeUnit.MILLISECONDS.toSeconds((currentCarTimer - millis).coerceAtLeast(0L))
        _splitText.value = "%02d:%02d".format(untilCarStart / 60, untilCarStart % 60)
    }

    /**
     * Changing the index changes only later readings, not a race start event that has already been
     * sent.
     */
    private val carTimerIndexObserver = Observer<Int> {
        currentCarTimer = carTimerMilliseconds[it].toLong()
    }

    /**
     * A closing race window ends a countdown, started or in-progress run as Terminated, while
     * ready and ended states are left alone.
     */
    private val raceTimeObserver = Observer<Boolean> { isInRace ->
        val running = _state.value
        if (!isInRace && (running is RunningStartedState || running is RunningInProgressState || running is CountdownState)) {
            processAction(RunningEndedAction(EndRunReason.Terminated))
        }
    }

    /**
     * Only entering the hello time range sends anything; the current race-window flag picks the
     * racing-day variant.
     */
    private val settingsObserver = Observer<Boolean> { inHelloTimeRange ->
        if (inHelloTimeRange) {
            trySendingHelloAndPreRace(raceTimeStateProvider.inRaceWindow.value)
        }
    }

    val raceTimeState = raceTimeStateProvider.inRaceWindow.asLiveData().distinctUntilChanged()

    /**
     * True while the current time lies inside the configured hello range, and recomputed when
     * either flow emits.
     */
    val isInRacingDayHelloTimeRange = combine(
        raceTimeStateProvider.currentTime,
        userPreferences.globalConfigFlow.map { it.helloTimeRange },
    ) { now, helloTimeRange -> now in helloTimeRange }.asLiveData().distinctUntilChanged()

    init {
        Logger.info("application view model init")
        // observeForever and addSource must be called on the main thread, so all wiring is done
        // inside runInMain.
        runInMain {
            runnerLocations.observeForever(locationsObserver)
            _elapsed.observeForever(elapsedObserver)
            elapsedMillis.observeForever(elapsedMillisObserver)
            carTimerIndex.observeForever(carTimerIndexObserver)
            raceTimeState.observeForever(raceTimeObserver)
            isInRacingDayHelloTimeRange.observeForever(settingsObserver)

            // This converts milliseconds to whole seconds by truncation, so 1999 ms becomes 1 s;
            // the 64 ms ticks repeat the same second many times.
            _elapsed.addSource(elapsedMillis) { _elapsed.value = TimeUnit.MILLISECONDS.toSeconds(it) }

            // distance in the selected unit, kilometres or miles
            val unitDistance = {
                val meters = (_distance.value ?: 0).toDouble()
                if (settingFlag.value != false) meters / 1000.0 else meters / 1609.344
            }

            // With 12340 m in kilometres this gives "12.34", and 1609.344 m in miles gives "1.00".
            val messageObserver = Observer<Any?> { _message.value = "%.2f".format(unitDistance()) }
            _message.addSource(_distance, messageObserver)
            _message.addSource(_pace, messageObserver)
            _message.addSource(settingFlag, messageObserver)

            val flagObserver = Observer<Any?> { _flag.value = (_pace.value ?: 0.0) > 0.0 }
            _flag.addSource(_distance, flagObserver)
            _flag.addSource(_pace, flagObserver)
            _flag.addSource(settingFlag, flagObserver)

            val startTextObserver = Observer<Any?> { _startText.value = "%.1f".format(unitDistance()) }
            _startText.addSource(_distance, startTextObserver)
            _startText.addSource(settingFlag, startTextObserver)

            // This gives seconds per unit; 1500 s over 5 km is 300, shown as "05:00". A zero
            // distance shows "00:00" instead of dividing by zero.
            val paceTextObserver = Observer<Any?> {
                val unitDistanceValue = unitDistance()
                val secondsPerUnit =
                    if (unitDistanceValue > 0.0) ((_elapsed.value ?: 0L) / unitDistanceValue).toLong() else 0L
                _paceText.value = "%02d:%02d".format(secondsPerUnit / 60, secondsPerUnit % 60)
            }
            _paceText.addSource(_elapsed, paceTextObserver)
            _paceText.addSource(_distance, paceTextObserver)
            _paceText.addSource(settingFlag, paceTextObserver)
        }
        // The state starts as RunningReadyState, so both replayed actions pass the compatibility
        // check. Because they carry resume = true, nothing is persisted or sent again.
        runInIo {
            when (val running = runStatePreferences.getRunningState()) {
                is RunningStartedState -> {
                    Logger.info("resuming race at ${running.startTimestamp}")
                    processAction(
                        RunningStartedAction(
                            running.startTimestamp,
                            resume = true
                        )
                    )
                }

                is RunningEndedState -> {
                    Logger.info("resuming end race for reason ${running.reason}")
                    processAction(
                        RunningEndedAction(
                            running.reason,
                            resume = true
                        )
                    )
                }

                else -> {}
            }
        }
    }

    /**
     * Uses setValue, so it must run on the main thread. Row deletion runs asynchronously and may
     * finish after the values are zeroed.
     */
    private fun reset() {
        Logger.info("run reset called")
        runInIo { fusedLocationDao.deleteAll() }
        timer?.cancel()
        elapsedMillis.value = 0L
        _distance.value = 0
        _paceText.value = "00:00"
        _counter.value = 0
        _pace.value = 0.0
    }

    private fun trySendingHelloAndPreRace(isRacingDay: Boolean) {
        runInIo { runEventManager.sendHelloAndPreRace(isRacingDay) }
    }

    // After resuming, replays the time between the last two locations against the catcher car's
    // speed stages to find out whether the car has caught the runner meanwhile.
    private fun calibrate(locations: List<RunnerLocation>, startTimestamp: Long): Boolean {
        // Returns true only after onCaught has ended the run, which tells the caller to stop
        // handling the update. False means normal processing should continue.
        Logger.debug("Start calibrating location after resuming")
        val last = locations.lastOrNull() ?: return false
        // Per the log, -1 means the car had not started by the last location's time, so nothing
        // could have been caught.
        if (CatcherCar.stageAt(last.timestamp - startTimestamp - currentCarTimer) == -1) {
            Logger.debug("Car not started yet and exiting calibration")
            return false
        }
        // Two points are needed to derive the runner's speed over the gap.
        val previous = locations.getOrNull(locations.size - 2)
        if (previous == null) {
            Logger.warn("2nd-to-last location does not exist so nothing to calibrate")
            return false
        }
        val carTimer = currentCarTimer
        // Moves the distance to the catch point and ends the run as Terminated. It always returns
        // true.
        val onCaught = { _: RunnerLocation, _: RunnerLocation, caughtAt: Double, _: Long ->
            _distance.value = caughtAt.toInt()
            processAction(RunningEndedAction(EndRunReason.Terminated))
            true
        }
        // The pace of the last segment is used as a constant speed for the whole gap; the seconds
        // value truncates the gap.
        val pace = calculatePace(
            (last.distance - previous.distance).toInt(),
            TimeUnit.MILLISECONDS.toSeconds(last.timestamp - previous.timestamp),
        )
        // A zero pace would make the speed infinite.
        if (pace == 0.0) {
            Logger.error("Invalid pace during calibration")
            return false
        }
        val speed = 1 / pace
        // If the car had not started at the previous point, the time before its departure is
        // dropped. For example, with a 1_800_000 ms delay, previous at 1_700_000 and last at
        // 1_900_000, remaining falls from 200_000 to 100_000.
        var stage = CatcherCar.stageAt(previous.timestamp - startTimestamp - carTimer)
        var remaining = last.timestamp - previous.timestamp
        if (stage == -1) {
            remaining -= carTimer - (previous.timestamp - startTimestamp)
            stage = 0
        }
        // This places both runner and car at the moment remaining milliseconds before the last
        // fix, extrapolating the runner backwards at constant speed.
        var carDistance = CatcherCar.distanceAt(last.timestamp - startTimestamp - remaining - carTimer)
        var runnerDistance = last.distance - TimeUnit.MILLISECONDS.toSeconds(remaining) * speed
        // the car keeps each speed stage for 30 minutes
        var stageLeft = 1_800_000L - (last.timestamp - startTimestamp - remaining - carTimer) % 1_800_000L
        // Whole stages are stepped through while more time remains than the current stage holds
        // and the runner is still ahead.
        while (remaining > stageLeft && runnerDistance > carDistance) {
            val carSpeed = CatcherCar.speeds[stage] / 3.6
            // Gap divided by closing speed, converting km/h to m/s. An equal speed yields 0, which
            // counts as no catch in this stage.
            val catchSeconds = (carSpeed - speed).takeIf { it != 0.0 }
                ?.let { (runnerDistance - carDistance) / it } ?: 0.0
            // A catch inside this stage moves both positions to the catch moment and stops the
            // loop.
            if (!(catchSeconds <= 0.0) && !(catchSeconds > TimeUnit.MILLISECONDS.toSeconds(stageLeft))) {
                remaining -= TimeUnit.SECONDS.toMillis(catchSeconds.toLong())
                runnerDistance += speed * catchSeconds
                carDistance += carSpeed * catchSeconds
                break
            }
            // After the final stage the last speed is kept.
            stage = min(stage + 1, CatcherCar.speeds.lastIndex)
            remaining -= stageLeft
            runnerDistance += TimeUnit.MILLISECONDS.toSeconds(stageLeft) * speed
            carDistance += carSpeed * TimeUnit.MILLISECONDS.toSeconds(stageLeft)
            stageLeft = 1_800_000L
        }
        // With the runner still ahead, only a catch within the leftover time at the current
        // stage's speed ends the run; a catch later than that returns false.
        return if (runnerDistance > carDistance) {
            val catchSeconds = (CatcherCar.speeds[stage] / 3.6 - speed).takeIf { it != 0.0 }
                ?.let { (runnerDistance - carDistance) / it } ?: 0.0
            if (0.0 < catchSeconds && catchSeconds <= TimeUnit.MILLISECONDS.toSeconds(remaining)) {
                onCaught(
                    previous,
                    last,
                    speed * catchSeconds + runnerDistance,
                    remaining - TimeUnit.SECONDS.toMillis(catchSeconds.toLong()),
                )
            } else {
                false
            }
        } else {
            // The runner is no longer ahead, so the catch is placed at the runner's extrapolated
            // distance.
            onCaught(previous, last, runnerDistance, remaining)
        }
    }

    /**
     * A distance is reported only with more than two locations, capped by the current distance.
     * Elapsed time falls back to the span between the first and last timestamps.
     */
    private suspend fun saveRunResult() {
        val locations = runnerLocations.value
        val elapsed = _elapsed.value
        if (elapsed == null) {
            Logger.error("Elapsed time is not available for result!")
        }
        Logger.debug("Elapsed time $elapsed for result")
        val result = locations?.takeIf { it.size > 2 }?.let { locs ->
            val distance = min(locs.last().distance.toInt(), _distance.value ?: Int.MAX_VALUE)
            val seconds = TimeUnit.MILLISECONDS.toSeconds(locs.last().timestamp - locs.first().timestamp)
            Logger.debug("Elapsed time from locations $seconds")
            RunResult(distance, elapsed ?: seconds)
        } ?: run {
            Logger.warn("Not enough location in list to provide distance result")
            RunResult(0, elapsed ?: 0L)
        }
        // The run type follows the race window at save time, not at start.
        val isRacingDay = raceTimeStateProvider.inRaceWindow.value
        Logger.debug("Result for $isRacingDay is $result")
        runConfigPreferences.saveRunResult(RunType.from(isRacingDay), result)
    }

    /**
     * Readiness is always accepted, a countdown only from the ready state, a start unless already
     * started, location lists only while started or in progress, and an end unless already ended.
     * A null state is logged and processing goes on.
     */
    fun processAction(action: RunningAction) {
        Logger.debug(
            "Action is: ${action::class.java.simpleName} for state ${_state.value?.let { it::class.java.simpleName }}"
        )
        _state.value?.let { current ->
            val incompatible = when (action) {
                is RunningReadyAction -> false
                is StartCountdownAction -> current is CountdownState || current is RunningStartedState ||
                    current is RunningInProgressState || current is RunningEndedState
                is RunningStartedAction -> current is RunningStartedState
                is FusedLocationsUpdated -> !(current is RunningStartedState || current is RunningInProgressState)
                is RunningEndedAction -> current is RunningEndedState
            }
            if (incompatible) {
                Logger.debug("Skipping incompatible action for state: $current")
                return
            }
        } ?: Logger.error("Current _state null")

        val newState: RunningState = when (action) {
            RunningReadyAction -> {
                Logger.info("running ready action received")
                reset()
                runInIo { runStatePreferences.clear() }
                RunningReadyState
            }

            // trySendingHelloAndPreRace launches its own IO job, so the hello is not ordered after
            // setRunType.
            StartCountdownAction -> {
                Logger.info("start count down action received")
                val isRacingDay = raceTimeStateProvider.inRaceWindow.value
                runInIo {
                    locationIdProvider.reset()
                    runConfigPreferences.setRunType(RunType.from(isRacingDay))
                    trySendingHelloAndPreRace(isRacingDay)
                }
                CountdownState
            }

            is RunningStartedAction -> {
                Logger.info("Running start action received with resuming flag = ${action.resume}")
                runInIo { logExtractor.start(viewModelScope, action.resume) }
                raceJob?.cancel()
                calibrator.timestamp = 0L
                calibrator.latitude = 0.0
                calibrator.longitude = 0.0
                calibrator.variance = -1.0
                timer?.cancel()
                // Elapsed time is computed from the wall clock against the original start
                // timestamp, so a resumed run continues from its true start. The daemon thread
                // does not keep the process alive.
                timer = Timer(true).apply {
                    scheduleAtFixedRate(object : TimerTask() {
                        override fun run() {
                            elapsedMillis.postValue(System.currentTimeMillis() - action.startTimestamp)
                        }
                    }, 0L, 64L)
                }
                val startedState = RunningStartedState(action.startTimestamp, action.resume)
                // Only a fresh start persists the state and sends the race start with the car
                // delay in seconds; a resume skips both.
                if (!action.resume) {
                    runInIo {
                        runStatePreferences.saveRunningState(startedState)
                        runEventManager.sendRaceStart(TimeUnit.MILLISECONDS.toSeconds(currentCarTimer))
                    }
                }
                startedState
            }

            is FusedLocationsUpdated -> {
                // An empty list leaves the state and values untouched.
                if (action.locations.isEmpty()) {
                    Logger.warn("Received location update with empty location list")
                    return
                }
                val startedState = _state.value as? RunningStartedState
                // The state becomes in progress once this branch posts. Calibration therefore runs
                // only while the resumed started state is still current.
                if (startedState != null && startedState.resuming) {
                    if (calibrate(action.locations, startedState.startTimestamp)) {
                        Logger.warn("Calibrated and terminating the race")
                        return
                    }
                }
                val location = action.locations.last()
                Logger.debug("Received location update $location")
                // This is set before the mocked check so an ended run keeps the last distance.
                _distance.value = location.distance.toInt()
                if (location.mocked.toBoolean()) {
                    Logger.warn("terminating race due to mocked GPS detection")
                    // The nested call posts the ended state, and returning here keeps
                    // RunningInProgressState from overwriting it.
                    processAction(RunningEndedAction(EndRunReason.Terminated))
                    return
                }
                // This is the average pace over the whole stored list, from its first to its last
                // location.
                runInIo {
                    val first = action.locations.first()
                    val latest = action.locations.last()
                    _pace.postValue(
                        calculatePace(
                            (latest.distance - first.distance).toInt(),
                            TimeUnit.MILLISECONDS.toSeconds(latest.timestamp - first.timestamp),
                        )
                    )
                }
                RunningInProgressState
            }

            is RunningEndedAction -> {
                Logger.info("Running ended action received with resuming flag = ${action.resume}")
                val endedState = RunningEndedState(action.reason)
                // On a fresh end, the state is saved, then the result, then the end event is sent
                // and log extraction stops, in that order inside one IO job. A resumed end only
                // stops the timer.
                if (!action.resume) {
                    runInIo {
                        runStatePreferences.saveRunningState(endedState)
                        saveRunResult()
                        runEventManager.sendRaceEnd(action.reason)
                        logExtractor.stop()
                    }
                }
                timer?.cancel()
                endedState
            }
        }
        // If several states are posted before the main thread dispatches them, only the last one
        // is applied.
        _state.postValue(newState)
    }

    override fun onCleared() {
        super.onCleared()
        Logger.info("application viewmodel cleared")

        timer?.cancel()
        // elapsedTime and distance are the same objects as _elapsed and _distance, so these calls
        // undo the registrations made in init.
        runnerLocations.removeObserver(locationsObserver)
        elapsedTime.removeObserver(elapsedObserver)
        elapsedMillis.removeObserver(elapsedMillisObserver)
        carTimerIndex.removeObserver(carTimerIndexObserver)
        raceTimeState.removeObserver(raceTimeObserver)
        isInRacingDayHelloTimeRange.removeObserver(settingsObserver)

        _elapsed.removeSource(elapsedMillis)

        _message.removeSource(distance)
        _message.removeSource(pace)
        _message.removeSource(settingFlag)

        _flag.removeSource(distance)
        _flag.removeSource(pace)
        _flag.removeSource(settingFlag)

        _startText.removeSource(distance)
        _startText.removeSource(settingFlag)

        _paceText.removeSource(elapsedTime)
        _paceText.removeSource(distance)
        _paceText.removeSource(settingFlag)
    }
}
