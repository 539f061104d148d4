/*
 * Past meetup record whose four fields are all non-null, so its JSON adapter rejects absent or
 * null keys.
 */
package com.rendaro.wingsforlifeworldrun.model.connect

import com.rendaro.wingsforlifeworldrun.model.common.PathWrapper
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MeetupHistoryItem(
    val id: String,
    val name: String,
    val trainingConfig: TrainingConfigItem,
    val headerImage: PathWrapper,
)
