/*
 * Persistable ended state holding the end reason, tagged with PersistedRunState.Ended.
 */
package com.rendaro.wingsforlifeworldrun.ui.running

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RunningEndedState(
    val reason: EndRunReason
) : PersistableState(
    PersistedRunState.Ended
)
