/*
 * Callback for picked race time data. It launches a coroutine in the given scope to apply the
 * data, so the caller returns without waiting for the preference and view model updates.
 */
package com.rendaro.wingsforlifeworldrun.ui.account

import com.rendaro.wingsforlifeworldrun.domain.entity.RaceTimeData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class RaceTimeDataLambda(private val scope: CoroutineScope, private val fragment: AccountFragment) : (RaceTimeData) -> Unit {
    override fun invoke(raceTimeData: RaceTimeData) {
        scope.launch {
            applyRaceTimeData(fragment, raceTimeData)
        }
    }
}
