/*
 * Holds one comment on a meetup: id, posting time with its UTC offset, text and an optional
 * creator.
 */
package com.rendaro.wingsforlifeworldrun.model.connect

import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class MeetupComment(
    val id: String,
    val postedAt: OffsetDateTime,
    val message: String,
    val creator: CommentCreator?
)
