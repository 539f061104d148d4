/*
 * Holds one meetup. Id, name, description, participant limit, header image and share URL are
 * non-null, while the meeting point, training config and creator are declared nullable.
 */
package com.rendaro.wingsforlifeworldrun.model.connect

import com.rendaro.wingsforlifeworldrun.model.common.PathWrapper
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Meetup(
    val id: String,
    val name: String,
    val description: String,
    val participantLimit: Int,
    val meetingPoint: MeetingPoint?,
    val trainingConfig: TrainingConfig?,
    val headerImage: PathWrapper,
    val creator: MeetupCreator?,
    val shareUrl: String
)
