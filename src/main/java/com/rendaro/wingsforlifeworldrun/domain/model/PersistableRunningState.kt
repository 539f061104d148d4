/*
 * The two RunningState cases that can be stored as JSON: a started run with its start timestamp
 * and resume flag, or an ended run with its reason, each given a generated Moshi adapter.
 */
package com.rendaro.wingsforlifeworldrun.domain.model

import com.squareup.moshi.JsonClass

sealed class PersistableRunningState(state: String) : RunningState {

    @JsonClass(generateAdapter = true)
    data class Started(
        val startTimestamp: Long,
        val resuming: Boolean,
    ) : PersistableRunningState(Started::class.java.simpleName)

    @JsonClass(generateAdapter = true)
    data class Ended(
        val reason: EndRunReason
    ) : PersistableRunningState(Ended::class.java.simpleName)
}
