/*
 * Pairs the latest run's full data with nullable older sessions.
 */
package app.config2

import com.rendaro.wingsforlifeworldrun.model.race.RunSession

data class RunHistoryData(
    val latestRun: RunSessionData?,
    val olderRuns: List<RunSession>?
)
