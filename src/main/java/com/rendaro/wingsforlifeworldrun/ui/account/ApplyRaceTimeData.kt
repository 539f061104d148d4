/*
 * Stores the race time data as the overriding value in user preferences. Then either clears the
 * race-selected flag when raceId is null, or selects that race in the view model.
 */
package com.rendaro.wingsforlifeworldrun.ui.account

import com.rendaro.wingsforlifeworldrun.domain.entity.RaceTimeData
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.applyRaceTimeData(fragment: AccountFragment, data: RaceTimeData) {
    fragment.getUserPreferences().setOverriddenRaceTimeData(data)
    if (data.raceId == null) {
        fragment.getUserPreferences().setRaceSelected(false)
    }
    val raceId = data.raceId
    if (raceId != null) {
        fragment.getViewModel().selectRace(raceId)
    }
}
