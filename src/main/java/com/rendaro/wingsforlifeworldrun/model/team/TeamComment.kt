/*
 * Holds one team comment: id, posting time, optional creator and message text.
 */
package com.rendaro.wingsforlifeworldrun.model.team

import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class TeamComment(
    val id: String,
    val postedAt: OffsetDateTime,
    val creator: Creator?,
    val message: String
)
