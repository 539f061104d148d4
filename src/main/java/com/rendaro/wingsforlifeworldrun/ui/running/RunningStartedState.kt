/*
 * Persistable started state with the start timestamp and resuming flag, tagged with
 * PersistedRunState.Started.
 */
package com.rendaro.wingsforlifeworldrun.ui.running

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RunningStartedState(
    val startTimestamp: Long,
    val resuming: Boolean,
) : PersistableState(
    PersistedRunState.Started
)
