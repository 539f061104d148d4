package com.rendaro.wingsforlifeworldrun.domain.model

import com.rendaro.wingsforlifeworldrun.model.race.RunSession
import com.rendaro.wingsforlifeworldrun.model.race.RunTrackPoints
import com.squareup.moshi.JsonClass

/** Run history model.  */
@JsonClass(generateAdapter = true)
data class RunHistory(
    val lastRun: RunSession,
    val lastRunTrack: List<RunTrackPoints.TrackPoint>?,
    val myRuns: List<RunSession>?
)
