/*
 * Reads the last stored race result for whichever run type the repository currently holds, using
 * its run preferences.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.race.RaceResult
import com.rendaro.wingsforlifeworldrun.model.race.RunType
import kotlinx.coroutines.flow.first

private class RaceResultLoader(private val repository: RunSessionRepositoryImpl) {
    suspend fun load(): RaceResult? = with(repository) {
        val prefs = runConfigPreferences
        val runType = RunType.fromBoolean(raceTimeRepository.isTrainingRun().value)
        // first() suspends until the flow emits once and returns only that value.
        prefs.getLastRaceResult(runType).first()
    }
}
