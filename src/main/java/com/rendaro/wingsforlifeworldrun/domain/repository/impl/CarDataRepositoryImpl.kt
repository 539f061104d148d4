/*
 * Publishes the catcher car's start delay and its distance travelled. The delay combines the
 * preference-selected timer index with whether the race has started, and is cached as a StateFlow.
 * The distance then combines that cached delay with the race's elapsed time, so both read the same
 * delay value.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import android.content.Context
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.domain.common.ScopeHolder
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.CarTimerIndexFlow
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.domain.util.SplitTimes
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import app.repository.CarDataRepository
import app.repository.RaceTimeRepository
import kotlin.time.Duration.Companion.seconds

class CarDataRepositoryImpl(
    context: Context,
    raceTimeRepository: RaceTimeRepository,
    appScope: ScopeHolder,
    userPreferences: UserPreferencesStore,
) : CarDataRepository {
    /**
     * Read once at construction, and the stored preference index picks one entry from this array.
     */
    private val timerValuesInMillis =
        context.resources.getIntArray(R.array.catcher_car_timer_in_milliseconds)

    /**
     * Equal repeated indexes are dropped, so they don't trigger a new combine.
     */
    private val selectedTimerIndex =
        CarTimerIndexFlow(userPreferences.dataStore.data).distinctUntilChanged()
    private val raceState = raceTimeRepository.isRaceStarted

    /**
     * Before the start the delay is 1800 seconds (1,800,000 ms), which is also the initial value.
     * Lazily starts collecting at the first subscriber and keeps running afterwards.
     */
    override val timerValueInMillis: StateFlow<Long> = combine(
        selectedTimerIndex,
        raceState,
    ) { index, isRaceStarted ->
        if (isRaceStarted) timerValuesInMillis[index].toLong() else 1800L.seconds.inWholeMilliseconds
    }.stateIn(
        scope = ScopeHolder.createDispatcherScope(appScope),
        started = SharingStarted.Lazily,
        initialValue = 1800L.seconds.inWholeMilliseconds,
    )

    override val carTraveledDistanceInMeters: Flow<Double> = combine(
        raceTimeRepository.elapsedRaceTimeMilliseconds,
        timerValueInMillis,
    ) { state, timerValue ->
        if (state < timerValue)
            // Example: with a 1,800,000 ms delay and 2,000,000 ms elapsed, the distance is taken
            // for 200,000 ms, and before the delay ends it stays 0.
            0.0
        else
            SplitTimes.distanceForTime(state - timerValue)
    }.distinctUntilChanged()
}
