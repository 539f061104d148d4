/*
 * Lists a runner's race states, each mapped to a lowercase JSON string, and groups them:
 * Registered and PreRace count as ready, while Finished, Caught and Cancelled all count as
 * finished.
 */
package com.rendaro.wingsforlifeworldrun.model.team

import com.squareup.moshi.Json

enum class RunnerStatus {
    @Json(name = "registered") Registered,
    @Json(name = "prerace") PreRace,
    @Json(name = "running") Running,
    @Json(name = "finished") Finished,
    @Json(name = "caught") Caught,
    @Json(name = "cancelled") Cancelled,
    @Json(name = "offline") Offline;

    val isReady: Boolean get() = this == Registered || this == PreRace
    val isRunning: Boolean get() = this == Running
    val isFinished: Boolean get() = this == Finished || this == Caught || this == Cancelled
    val isOffline: Boolean get() = this == Offline
}
