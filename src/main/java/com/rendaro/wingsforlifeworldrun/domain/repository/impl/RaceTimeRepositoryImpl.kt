/*
 * Turns the race settings into live state flows for the race timeline. Settings from user
 * preferences and the global config become RaceTimeData, which is reduced to a start instant and
 * an end instant. Those instants are combined with network time into second counts relative to the
 * race start and the countdown end. The start-relative count drives a TimelineState stream, from
 * which the active, available and finished flags are derived. Properties are initialised top to
 * bottom and later ones read the current values of earlier ones, so their order must be kept.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.domain.common.ScopeHolder
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RaceTimeDataFlow
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunningStatePreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.domain.model.PersistableRunningState
import com.rendaro.wingsforlifeworldrun.model.race.RaceTimeData
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlin.math.abs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import logging.Logger
import app.repository.NetworkTimeRepository
import app.repository.RaceTimeRepository
import app.config2.TimelineState

/**
 * The constructor parameters are not stored as fields; they are only read by the property
 * initialisers below.
 */
class RaceTimeRepositoryImpl(
    appPreferences: AppPreferences,
    userPreferences: UserPreferencesStore,
    runningStatePreferences: RunningStatePreferences,
    networkTimeRepository: NetworkTimeRepository,
    appScope: ScopeHolder
) : RaceTimeRepository {

    /**
     * The value from the preferences flow is ignored and serves only as a trigger: each emission
     * rebuilds the data with the latest config. combine waits until both flows have emitted, so
     * the initial value passed to stateIn holds until then. A null config, or a null field in it,
     * falls back to the fixed defaults, except leaderboardYear, which stays nullable, and
     * isRegistrationOpen, which becomes false.
     */
    override val raceTimeData: StateFlow<RaceTimeData> = userPreferences.dataStore.let { dataStore ->
        combine(
            RaceTimeDataFlow(
                dataStore.data,
                userPreferences,
                dataStore
            ),
            appPreferences.globalConfigFlow
        ) { _, config ->
            RaceTimeData(
                raceStartDate = config?.raceStartDate ?: "2025-05-04T11:00:00.000000Z",
                countdownDate = config?.countdownDate ?: "2025-05-04T11:00:00.000000Z",
                registrationYear = config?.registrationYear ?: 2025,
                raceYear = config?.raceYear ?: 2025,
                leaderboardYear = config?.leaderboardYear,
                isRegistrationOpen = config?.registrationAvailability?.isAvailable ?: false
            )
        }
    }.stateIn(
        ScopeHolder.createDispatcherScope(appScope),
        SharingStarted.Eagerly,
        RaceTimeData(
            raceStartDate = "2025-05-04T11:00:00.000000Z",
            countdownDate = "2025-05-04T11:00:00.000000Z",
            registrationYear = 2025,
            raceYear = 2025,
            isRegistrationOpen = false
        )
    )


    // Stores race starting time, parsed from strings in format "2025-05-04T11:00:00.000000Z"
    override val raceStartTime = RaceStartInstantFlow(
        RaceStartTimeFlow(raceTimeData)
    ).stateIn(
        ScopeHolder.createDispatcherScope(appScope),
        SharingStarted.Eagerly,
        Instant.parse("2025-05-04T11:00:00.000000Z")
    )

    // Stores race ending time (end of countdown time), parsed from strings in format "2025-05-04T11:00:00.000000Z"
    override val raceEndTime = RaceEndInstantFlow(RaceEndTimeFlow(raceTimeData)).stateIn(
        ScopeHolder.createDispatcherScope(appScope),
        SharingStarted.Eagerly,
        Instant.parse("2025-05-04T11:00:00.000000Z")
    )
    /**
     * Example: with the start at T and network time at T+10s, the count is between(T, T+9s) = 9.
     * The initial value skips the one-second shift and uses whatever raceStartTime holds at
     * construction, so raceStartTime must be declared above this property.
     */
    override val relativeTimeToRunInSeconds = combine(
        raceStartTime,
        networkTimeRepository.getTimeState()
    ) { raceStartInstant, networkTime ->
        // Seconds between the race start instant and the current instant, truncated towards zero
        // (if the value is negative, it indicates we are BEFORE the start)
        ChronoUnit.SECONDS.between(raceStartInstant, networkTime.minusSeconds(1))
    }.stateIn(
        ScopeHolder.createDispatcherScope(appScope),
        SharingStarted.Eagerly,
        networkTimeRepository.getInstantNow().getEpochSecond() - raceStartTime.value.getEpochSecond()
    )
    
    /**
     * The combine step gives a negative count before the end instant, and the result passes
     * through CountdownSecondsFlow. For the initial value, the current time 90 seconds before the
     * end gives -90, which becomes 90. At or after the end instant it becomes 0.
     */
    override val countdownInSeconds = CountdownSecondsFlow(
        combine(
            raceEndTime,
            networkTimeRepository.getTimeState()
        ) { countingEndInstant, networkTime ->
            // Seconds between the counting end instant and the current instant, truncated towards zero
            // (if the value is negative, it indicates we are BEFORE the end)
            ChronoUnit.SECONDS.between(countingEndInstant, networkTime.minusSeconds(1))
        }
    ).stateIn(
        ScopeHolder.createDispatcherScope(appScope),
        SharingStarted.Eagerly,
        networkTimeRepository.getInstantNow().getEpochSecond().minus(raceEndTime.value.getEpochSecond()).let {
            // Any non-negative difference, meaning the countdown has passed, is clamped to 0
            // before the narrowing toInt.
            if (it < 0) abs(it) else 0L
        }.toInt()
    )
    /**
     * This is a cold flow, not a StateFlow, so each collector below runs its own copy of the chain
     * and logs separately. distinctUntilChanged drops repeated states, so a log line appears only
     * when the state class changes.
     */
    override val stateByTimeToRace: Flow<TimelineState> = RaceStateFlow(
        relativeTimeToRunInSeconds
    ).distinctUntilChanged().onEach {
        // The log line records only the simple class name of the emitted state.
        Logger.log("Time relative to Race Instant state -> ${it.javaClass.simpleName}")
    }


    /**
     * This flag is derived from the race settings data, not from the clock-based timeline.
     */
    override val isRaceStarted = IsRaceStartedFlow(raceTimeData).stateIn(
        ScopeHolder.createDispatcherScope(appScope),
        SharingStarted.Eagerly,
        false
    )


    /**
     * The finished flag starts as false and follows the timeline state once collection begins,
     * which happens straight away because sharing is eager.
     */
    override val isRaceFinished = IsRaceFinishedFlow(stateByTimeToRace).stateIn(
        ScopeHolder.createDispatcherScope(appScope),
        SharingStarted.Eagerly,
        false
    )
    // Elapsed race time in milliseconds since the run was started
    override val elapsedRaceTimeMilliseconds: Flow<Long> = combine(
        runningStatePreferences.getRunningStateFlow(),
        networkTimeRepository.observeTime()
    ) { runningState, time ->
        // If the running state is running use that start time as a base time
        // to get the elapsed time since the run start instant
        val elapsedMilliseconds = if (runningState is PersistableRunningState.Started) {
            // Example: with startTimestamp 1_000 and time 4_500, the result is 3_500. The result
            // is in milliseconds only if both values use that unit.
            time - runningState.startTimestamp
        } else {
            // Any state other than Started, including one with no run in progress, reports zero
            // elapsed time.
            0L
        }

        elapsedMilliseconds
    }.stateIn(ScopeHolder.createDispatcherScope(appScope), SharingStarted.Eagerly, 0L)
    /**
     * Sharing here is lazy, unlike the other flags. Upstream collection starts only with the first
     * subscriber, and until then the value stays false.
     */
    override val isRaceAvailable: StateFlow<Boolean> = IsRaceAvailableFlow(stateByTimeToRace).stateIn(
        ScopeHolder.createDispatcherScope(appScope),
        SharingStarted.Lazily,
        false
    )

    /**
     * The active flag is derived from the same cold timeline stream, through its own collection of
     * it.
     */
    override val isRaceActive = IsRaceActiveFlow(stateByTimeToRace).stateIn(
        ScopeHolder.createDispatcherScope(appScope),
        SharingStarted.Eagerly,
        false
    )

    /**
     * Each nested flow below follows the same pattern: on collect, it passes its upstream to a
     * named collector that wraps the downstream collector.
     */
    class IsRaceActiveFlow(private val upstream: Flow<TimelineState>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(RaceActiveMapper(collector))
        }
    }

    /**
     * Picks the start time string out of the race data through RaceTimeIdCollector.
     */
    class RaceStartTimeFlow(private val upstream: Flow<RaceTimeData>) : Flow<String?> {
        override suspend fun collect(collector: FlowCollector<String?>) {
            upstream.collect(RaceTimeIdCollector(collector))
        }
    }

    /**
     * Used with RaceStartTimeFlow to give raceStartTime.
     */
    class RaceStartInstantFlow(private val upstream: Flow<String?>) : Flow<Instant> {
        override suspend fun collect(collector: FlowCollector<Instant>) {
            upstream.collect(InstantParseMapper(collector))
        }
    }

    /**
     * This end-time flow uses RaceTimeIdMapper, a different collector from the one the start-time
     * flow uses.
     */
    class RaceEndTimeFlow(private val upstream: Flow<RaceTimeData>) : Flow<String?> {
        override suspend fun collect(collector: FlowCollector<String?>) {
            upstream.collect(RaceTimeIdMapper(collector))
        }
    }

    /**
     * Used with RaceEndTimeFlow to give raceEndTime.
     */
    class RaceEndInstantFlow(private val upstream: Flow<String?>) : Flow<Instant> {
        override suspend fun collect(collector: FlowCollector<Instant>) {
            upstream.collect(InstantParsingCollector(collector))
        }
    }

    /**
     * Feeds the start-relative seconds into PeriodMappingCollector to produce TimelineState
     * values.
     */
    class RaceStateFlow(private val upstream: Flow<Long>) : Flow<TimelineState> {
        override suspend fun collect(collector: FlowCollector<TimelineState>) {
            upstream.collect(PeriodMappingCollector(collector))
        }
    }

    /**
     * Narrows the Long second counts to Int through AbsoluteDurationCollector.
     */
    class CountdownSecondsFlow(private val upstream: Flow<Long>) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            upstream.collect(AbsoluteDurationCollector(collector))
        }
    }

    /**
     * Feeds timeline states into MidnightCheckCollector for isRaceFinished.
     */
    class IsRaceFinishedFlow(private val upstream: Flow<TimelineState>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(MidnightCheckCollector(collector))
        }
    }
    /**
     * Feeds race data into RaceTimeFlagMapper for isRaceStarted.
     */
    class IsRaceStartedFlow(private val upstream: Flow<RaceTimeData>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(RaceTimeFlagMapper(collector))
        }
    }

    /**
     * Feeds timeline states into RaceStartedCollector for isRaceAvailable.
     */
    class IsRaceAvailableFlow(private val upstream: Flow<TimelineState>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(RaceStartedCollector(collector))
        }
    }
}
