/*
 * Maps the prep-run flag to a run type with a lowercase printable name.
 */
package com.rendaro.wingsforlifeworldrun.data.shared

enum class RunType(val printableName: String) {
  PrepRun("preprun"), RaceDay("raceday");

  companion object {
    fun fromPrepRun(isPrepRun: Boolean) = if (isPrepRun) PrepRun else RaceDay
  }
}
