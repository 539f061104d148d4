/*
 * Turns a list of AudioTrigger definitions into LiveData observers that enqueue each trigger on
 * the current AudioEngine once its condition is met. setTriggers stores the engine, forwards the
 * second-audio-layer flag and elapsed race time to it, starts a forever-observer on the running
 * state, and then registerTriggers sends each trigger by type to a time, distance or
 * custom-condition observer. Most observers detach themselves right after firing through
 * removeTriggerObserver, so they fire at most once per registration. End-of-run triggers wait in
 * stateListeners until the state becomes Ended, and removal callbacks collect in clearActions
 * until runClearActions runs them.
 */
package com.rendaro.wingsforlifeworldrun.service.audio

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferences
import com.rendaro.wingsforlifeworldrun.domain.model.EndRunReason
import com.rendaro.wingsforlifeworldrun.domain.model.PersistableRunningState
import com.rendaro.wingsforlifeworldrun.domain.model.RunningState
import com.rendaro.wingsforlifeworldrun.domain.repository.NetworkTimeRepository
import com.rendaro.wingsforlifeworldrun.domain.repository.RaceTimeRepository
import com.rendaro.wingsforlifeworldrun.domain.repository.RunningStateRepository
import com.rendaro.wingsforlifeworldrun.domain.util.FileUtils
import com.rendaro.wingsforlifeworldrun.domain.util.ThresholdUtils
import com.rendaro.wingsforlifeworldrun.model.audio.AudioTrigger
import com.rendaro.wingsforlifeworldrun.model.audio.AudioTriggerDependency
import com.rendaro.wingsforlifeworldrun.model.race.RunType
import kotlinx.coroutines.flow.combine
import timber.log.Timber
import java.time.Instant
import java.util.concurrent.TimeUnit

class AudioScheduler(
    private val userPreferences: UserPreferences,
    private val raceTimeRepository: RaceTimeRepository,
    private val runningStateRepository: RunningStateRepository,
    private val networkTimeRepository: NetworkTimeRepository,
) {
    /**
     * Stays null until setTriggers runs; while it is null, every enqueue and update call is
     * skipped by the safe call.
     */
    private var audioEngine: AudioEngine? = null
    /**
     * Attached with observeForever, so it runs regardless of any lifecycle owner. On the first
     * Ended state it runs every pending listener, clears them and detaches itself, so end-of-run
     * triggers cannot fire a second time.
     */
    private val stateObserver = Observer<RunningState> { state ->
        if (state is PersistableRunningState.Ended) {
            stateListeners.forEach { it(state) }
            stateListeners.clear()
            unobserveState()
        }
    }
    private val flagObserver = Observer<Boolean> { audioEngine?.updateSecondAudioLayer(it) }
    private val elapsedObserver = Observer<Long> { audioEngine?.updateRaceTime(it) }
    /**
     * Holds the caught and finished callbacks, which stateObserver runs only once the state is
     * Ended.
     */
    private val stateListeners = mutableListOf<(RunningState) -> Unit>()
    /**
     * Kept so unobserveState can detach stateObserver from the exact LiveData instance it was
     * attached to; it is replaced on each setTriggers call.
     */
    private var stateData: LiveData<RunningState>? = null
    /**
     * Each entry removes one observer that was added through setupObserver.
     */
    private var clearActions = mutableListOf<() -> Unit>()

    /**
     * Removes the trigger observers and drops pending end-of-run listeners; flagObserver and
     * elapsedObserver stay attached to their lifecycle owner.
     */
    fun runClearActions() {
        Timber.a("Clear triggers.")
        clearActions.forEach { it() }
        stateListeners.clear()
        unobserveState()
    }

    /**
     * Returns null when there is no goal or the goal is already covered. Otherwise it compares
     * ThresholdUtils.timeForDistance(goal) with FileUtils.pace(distance, elapsedTime) times the
     * goal. For example, 3600 against 3400 gives true.
     */
    fun isOnTrackForGoal(): Boolean? {
        val goalDistance = runningStateRepository.goalDistance.value ?: return null
        val runDistance = runningStateRepository.distance.value
        // Returning null here means distance triggers gated on true or false stop firing once the
        // goal is passed.
        if (goalDistance <= runDistance) return null

        val goal = goalDistance.toDouble()
        return ThresholdUtils.timeForDistance(goal) >=
            FileUtils.pace(runningStateRepository.distance.value, runningStateRepository.elapsedTime.value) * goal
    }

    /**
     * Enqueues first and then detaches the given observer, so a trigger fires once even if the
     * value keeps matching.
     */
    private fun <T : Any> LiveData<T>.removeTriggerObserver(trigger: AudioTrigger, observer: Observer<T>) {
        fireTrigger(trigger)
        removeObserver(observer)
    }

    /**
     * Resets the listeners and the previous state observer before registering, so pending
     * end-of-run callbacks from an earlier call are discarded.
     */
    fun setTriggers(
        audioEngine: AudioEngine,
        audioTriggers: List<AudioTrigger>,
        lifecycleOwner: LifecycleOwner
    ) {
        Timber.a("Set triggers.")
        this.audioEngine = audioEngine
        stateListeners.clear()
        unobserveState()

        userPreferences.secondAudioLayerEnabled
            .asLiveData()
            .distinctUntilChanged()
            .observe(lifecycleOwner, flagObserver)
        raceTimeRepository.elapsedRaceTime
            .asLiveData()
            .distinctUntilChanged()
            .observe(lifecycleOwner, elapsedObserver)
        // Uses observeForever, so the subscription lasts until unobserveState or an Ended state
        // removes it.
        stateData = runningStateRepository.state
            .asLiveData()
            .distinctUntilChanged()
            .also { it.observeForever(stateObserver) }
        // Runs after audioEngine is assigned, because time triggers read audioEngine?.runType to
        // pick their clock.
        registerTriggers(audioTriggers, lifecycleOwner)
    }

    private fun registerTriggers(
        triggers: List<AudioTrigger>,
        owner: LifecycleOwner
    ) {
        // For example, a catcherCarStartDelay of 1800000 ms becomes 1800 s, so only triggers whose
        // dependency seconds equal 1800 are kept; a dependency with null seconds never matches and
        // its trigger is skipped.
        triggers.forEach { trigger ->
            // Skip triggers bound to a different catcher car start delay
            trigger.dependencies?.firstOrNull { it.type == "catcherCarStart" }?.let { dependency ->
                if (dependency.seconds?.toLong() != TimeUnit.MILLISECONDS.toSeconds(
                        runningStateRepository.catcherCarStartDelay.value
                    )) return@forEach
            }

            // Trigger types other than time, distance and custom register nothing.
            when (trigger.type) {
                "time" -> {
                    val timeTrigger = trigger.value?.toInt() ?: return@forEach
                    // On race day the shared race clock drives time triggers without
                    // distinctUntilChanged; other run types use the run's own elapsed time.
                    val data = if (audioEngine?.runType == RunType.RaceDay)
                        raceTimeRepository.elapsedRaceTime.asLiveData() else
                        runningStateRepository.elapsedTime.asLiveData().distinctUntilChanged()

                    data.setupObserver(TimeTriggerObserver(timeTrigger, this, data, trigger), owner)
                }
                "distance" -> {
                    val distanceTrigger = trigger.value?.toInt() ?: return@forEach
                    // Distance triggers always watch the runner's distance, whatever the run type.
                    val data = runningStateRepository.distance.asLiveData().distinctUntilChanged()

                    data.setupObserver(DistanceTriggerObserver(distanceTrigger, trigger, this, data), owner)
                }
                "custom" -> {
                    val customType = trigger.customType ?: return@forEach

                    // customType is matched against CustomAudioTriggers entry names; a name that
                    // matches none of them registers nothing.
                    if (customType == CustomAudioTriggers.appOpened.name) {
                        // App opened within a time window relative to the run time
                        trigger.dependencies?.firstOrNull { it.type == "timeBetween" }
                            ?.takeIf { it.startOffset != null && it.endOffset != null }
                            ?.let {
                                // The observer checks the window on the first runTime value and
                                // then always detaches, so this trigger gets a single chance.
                                val data = raceTimeRepository.runTime.asLiveData()
                                data.setupObserver(TimeBetweenObserver(it, this, data, trigger), owner)
                            }
                    } else if (customType == CustomAudioTriggers.startButtonPressed.name) {
                        // Start button pressed
                        val data = runningStateRepository.elapsedTime.asLiveData().distinctUntilChanged()
                        data.setupObserver(object : Observer<Long> {
                            override fun onChanged(eventTime: Long) {
                                // The first positive elapsed time counts as the run having
                                // started.
                                if (eventTime > 0) {
                                    data.removeTriggerObserver(trigger, this)
                                }
                            }
                        }, owner)
                    } else if (customType == CustomAudioTriggers.catcherCarApproaching.name) {
                        // The catcher car is approaching
                        val data = runningStateRepository.catcherCarApproaching.asLiveData().distinctUntilChanged()
                        data.setupObserver(object : Observer<Boolean> {
                            override fun onChanged(catcherCarApproaching: Boolean) {
                                if (catcherCarApproaching) {
                                    data.removeTriggerObserver(trigger, this)
                                }
                            }
                        }, owner)
                    } else if (customType == CustomAudioTriggers.goalReached.name) {
                        // The goal has been reached
                        val data = runningStateRepository.goalReached.asLiveData().distinctUntilChanged()
                        data.setupObserver(object : Observer<Boolean> {
                            override fun onChanged(goalReached: Boolean) {
                                if (goalReached) data.removeTriggerObserver(trigger, this)
                            }
                        }, owner)
                    } else if (customType == CustomAudioTriggers.caught.name) {
                        // The catcher car has caught the runner
                        stateListeners.add { state ->
                            if (state is PersistableRunningState.Ended && state.reason == EndRunReason.CaughtByCar) {
                                // Needed because stateObserver outlives the owner; a destroyed
                                // owner suppresses the caught trigger.
                                if (owner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
                                    fireTrigger(trigger)
                                }
                            }
                        }
                    } else if (customType == CustomAudioTriggers.finished.name) {
                        // The user had finished the run manually
                        stateListeners.add { state ->
                            if (state is PersistableRunningState.Ended && state.reason == EndRunReason.UserEnded) {
                                // Unlike the caught listener, this fires without checking the
                                // owner's lifecycle.
                                fireTrigger(trigger)
                            }
                        }
                    } else if (customType == CustomAudioTriggers.distanceToCatcherCar.name) {
                        // The catcher car is within a specified distance
                        val threshold = trigger.dependencies?.firstOrNull()?.distance?.toDouble() ?: return@forEach
                        // Captured by the combine lambda and kept across emissions. The runner
                        // must first lead the car by at least the threshold, and the trigger fires
                        // when the gap later shrinks back to it. With a threshold of 500, gaps of
                        // 800 and then 450 fire it, while a gap that starts at 300 never arms it.
                        var wentAboveThreshold = false
                        val data = combine(
                            runningStateRepository.state,
                            runningStateRepository.distance,
                            runningStateRepository.catcherCarDistance
                        ) { state, runnerDistance, carDistance ->
                            val inProgress = (state is RunningState.InProgress && carDistance > 0)
                            // Only counts while the run is in progress and the car has a positive
                            // distance.
                            if (inProgress && runnerDistance - carDistance >= threshold) wentAboveThreshold = true

                            inProgress && wentAboveThreshold && runnerDistance - carDistance <= threshold
                        }.asLiveData().distinctUntilChanged()

                        data.setupObserver(object : Observer<Boolean> {
                            override fun onChanged(thresholdReached: Boolean) {
                                if (thresholdReached) data.removeTriggerObserver(trigger, this)
                            }
                        }, owner)
                    } else if (customType == CustomAudioTriggers.catcherCarStart.name) {
                        // The catcher car has entered the course
                        val data = runningStateRepository.catcherCarDistance.asLiveData().distinctUntilChanged()
                        data.setupObserver(object : Observer<Double> {
                            override fun onChanged(distance: Double?) {
                                // A positive car distance is taken as the car having entered the
                                // course.
                                if (distance != null && distance > 0) {
                                    data.removeTriggerObserver(trigger, this)
                                }
                            }
                        }, owner)
                    } else if (customType == CustomAudioTriggers.fanCheering.name) {
                        // A fan wants to cheer, bypass given trigger to immediately take into the queue
                        audioEngine?.enqueue(trigger)
                    }
                }
            }
        }
    }


    /**
     * Ties the observer to the owner's lifecycle and records a matching removal so runClearActions
     * can detach it early.
     */
    private fun <T> LiveData<T>.setupObserver(observer: Observer<T>, owner: LifecycleOwner) {
        observe(owner, observer).also { clearActions.add { removeObserver(observer) } }
    }

    private fun fireTrigger(trigger: AudioTrigger) {
        audioEngine?.enqueue(trigger)
    }

    /**
     * Does nothing when setTriggers has not run yet.
     */
    private fun unobserveState() {
        stateData?.removeObserver(stateObserver)
    }

    /**
     * Fires only after it has seen a value at or below the threshold, so a threshold that has
     * already passed at registration never fires. With a threshold of 600, values 590 and then 600
     * fire it, while a first value of 700 leaves it waiting.
     */
    class TimeTriggerObserver(
        private val threshold: Int,
        private val scheduler: AudioScheduler,
        private val data: LiveData<Long>,
        private val trigger: AudioTrigger,
    ) : Observer<Long> {
        private var thresholdReached = false

        override fun onChanged(seconds: Long?) {
            seconds ?: return
            // A value exactly equal to the threshold arms and fires in the same call.
            if (seconds <= threshold) thresholdReached = true
            if (thresholdReached && seconds >= threshold) {
                with(scheduler) { data.removeTriggerObserver(trigger, this@TimeTriggerObserver) }
            }
        }
    }

    /**
     * Arms on a distance strictly between 0 and the threshold, and fires at or beyond the
     * threshold. A canReachGoal or canNotReachGoal dependency makes firing depend on
     * isOnTrackForGoal, and the observer stays attached to recheck on later distance changes.
     */
    private class DistanceTriggerObserver(
        private val threshold: Int,
        private val trigger: AudioTrigger,
        private val scheduler: AudioScheduler,
        private val data: LiveData<Int>,
    ) : Observer<Int> {
        private var wentBelowWinningDistance = false

        override fun onChanged(meters: Int?) {
            if (meters != null && meters >= threshold && wentBelowWinningDistance) {
                val canReachGoal = trigger.dependencies?.any { it.type == "canReachGoal" } == true
                if (canReachGoal) {
                    if (scheduler.isOnTrackForGoal() == true) {
                        with(scheduler) { data.removeTriggerObserver(trigger, this@DistanceTriggerObserver) }
                    }
                } else {
                    val canNotReachGoal = trigger.dependencies?.any { it.type == "canNotReachGoal" } == true
                    if (canNotReachGoal) {
                        if (scheduler.isOnTrackForGoal() == false) {
                            with(scheduler) { data.removeTriggerObserver(trigger, this@DistanceTriggerObserver) }
                        }
                    } else {
                        with(scheduler) { data.removeTriggerObserver(trigger, this@DistanceTriggerObserver) }
                    }
                }
            } else if (meters != null && meters > 0 && meters < threshold) {
                // A zero distance does not arm the observer, so a run that starts past the
                // threshold never fires.
                wentBelowWinningDistance = true
            }
        }
    }

    /**
     * Fires only when the current time falls strictly inside runTime plus startOffset to runTime
     * plus endOffset. For offsets of -600 and 300 with a runTime of 10:00:00, a current time of
     * 09:55 fires it, while 10:06 only detaches.
     */
    private class TimeBetweenObserver(
        private val dependency: AudioTriggerDependency,
        private val scheduler: AudioScheduler,
        private val data: LiveData<Instant>,
        private val trigger: AudioTrigger,
    ) : Observer<Instant> {
        override fun onChanged(runTime: Instant) {
            val start = runTime.plusSeconds(dependency.startOffset?.toLong() ?: 0)
            val end = runTime.plusSeconds(dependency.endOffset?.toLong() ?: 0)
            // Uses the network time source rather than the device clock for the comparison.
            val now = scheduler.networkTimeRepository.currentTime()
            if (now.isAfter(start) && now.isBefore(end)) {
                with(scheduler) { data.removeTriggerObserver(trigger, this@TimeBetweenObserver) }
            } else {
                // Detaches without firing, so a run time outside the window is never rechecked.
                data.removeObserver(this)
            }
        }
    }
}
