/*
 * Suspend callback that records in the fragment's user preferences that the tooltip should no
 * longer be shown.
 */
package com.rendaro.wingsforlifeworldrun.ui.run

internal class PreRaceScreenTooltipReset(
    private val fragment: PreRaceFragment
) : suspend () -> Unit {
    override suspend fun invoke() {
        fragment.getUserPreferences().setShouldShowTooltip(false)
    }
}
