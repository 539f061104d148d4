/*
 * Meetup listing entry in which meetingPoint and upcomingDates may be null, while the other four
 * fields are required.
 */
package com.rendaro.wingsforlifeworldrun.model.connect

import com.rendaro.wingsforlifeworldrun.model.common.PathWrapper
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MeetupItem(
    val id: String,
    val name: String,
    val meetingPoint: MeetingPoint?,
    val trainingConfig: TrainingConfigItem,
    val headerImage: PathWrapper,
    val upcomingDates: List<UpcomingDate>?,
)
