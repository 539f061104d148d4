/*
 * Maps lowercase JSON strings such as "prerace" to race phases. Each constant falls into exactly
 * one group: ready, running, finished (which includes caught and cancelled) or offline.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.squareup.moshi.Json

enum class RunnerStatus {
  @Json(name = "registered") Registered,
  @Json(name = "prerace") PreRace,
  @Json(name = "running") Running,
  @Json(name = "finished") Finished,
  @Json(name = "caught") Caught,
  @Json(name = "cancelled") Cancelled,
  @Json(name = "offline") Offline;

  val isFinished: Boolean
    get() = this == Finished || this == Caught || this == Cancelled
  val isOffline: Boolean
    get() = this == Offline
  val isReady: Boolean
    get() = this == Registered || this == PreRace
  val isRunning: Boolean
    get() = this == Running
}
