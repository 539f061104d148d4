/*
 * Payload with required meetup fields and a list of dates, where type defaults to "training" when
 * the caller omits it.
 */
package com.rendaro.wingsforlifeworldrun.model.connect

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MeetupRequest(
    val name: String,
    val description: String,
    val participantLimit: Int,
    val meetingPoint: MeetingPoint,
    val trainingConfig: TrainingConfig,
    val dates: List<MeetingDate>,
    val type: String = "training"
)
