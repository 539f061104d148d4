/*
 * Suspend block that calls setRateAppDisable on the fragment's user preferences each time it runs.
 */
package com.rendaro.wingsforlifeworldrun.ui.run

import kotlinx.coroutines.CoroutineScope

internal class RatingRunExperienceReset(
    private val fragment: PreRaceFragment
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.getUserPreferences().setRateAppDisable()
    }
}
