/*
 * Enum for the two kinds of run as they appear in JSON, plus a helper that maps a prep-run flag to
 * one of them.
 */
package com.rendaro.wingsforlifeworldrun.model.race

import com.squareup.moshi.Json

enum class RunType {
    @Json(name = "preprun") PrepRun,
    @Json(name = "raceday") RaceDay;

    companion object {
        fun fromBoolean(isPrepRun: Boolean): RunType {
            return if (isPrepRun) {
                PrepRun
            } else {
                RaceDay
            }
        }
    }
}
