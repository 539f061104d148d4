/*
 * Records the local bookkeeping for one run, with an explicit JSON name on every field, and
 * derives one flag from its history state string and run name.
 */
package com.rendaro.wingsforlifeworldrun.model.race

import com.rendaro.wingsforlifeworldrun.model.account.RunSessionResponse
import com.squareup.moshi.Json

/**
 * historyState must exactly match a RunHistoryState constant name, because valueOf throws
 * IllegalArgumentException during construction otherwise.
 */
data class RunMetadata(

    @Json(name = "localRunId")
    val localRunId: String,
    @Json(name = "isTrainingRun")
    val isTrainingRun: Boolean,
    @Json(name = "createTime")
    val createTimestampInMilliseconds: Long,
    @Json(name = "historyState")
    val historyState: String = "Unset",
    @Json(name = "runHasEnded")
    val runHasEnded: Boolean = false,
    @Json(name = "allLocationsUploaded")
    val allLocationsUploaded: Boolean = false,
    @Json(name = "runName")
    val runName: String? = null,
    @Json(name = "cameraKitRaceName")
    val cameraKitRaceName: String? = null,
    @Json(name = "trainingSession")
    val trainingSession: RunSessionResponse? = null
) {
    // Evaluated once at construction: sent runs, or saved runs that have no name yet
    val isSentOrUnnamedSaved = RunHistoryState.valueOf(historyState) == RunHistoryState.Sent
            || RunHistoryState.valueOf(historyState) == RunHistoryState.Saved && runName == null
}
