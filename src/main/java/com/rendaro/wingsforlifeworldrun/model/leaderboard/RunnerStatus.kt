/*
 * Lists runner states, each read from and written as the lowercase string in its @Json annotation.
 * Every constant satisfies exactly one of isFinished, isReady and isRunning, and Offline counts as
 * ready.
 */
package com.rendaro.wingsforlifeworldrun.model.leaderboard

import com.squareup.moshi.Json

enum class RunnerStatus {
    @Json(name = "registered") Registered,
    @Json(name = "prerace") PreRace,
    @Json(name = "running") Running,
    @Json(name = "finished") Finished,
    @Json(name = "caught") Caught,
    @Json(name = "cancelled") Cancelled,
    @Json(name = "offline") Offline;

    val isFinished
        get() = this == Finished || this == Caught || this == Cancelled

    val isReady
        get() = this == Registered || this == PreRace || this == Offline

    val isRunning
        get() = this == Running
}
