/*
 * Holds one team comment. Moshi has no built-in OffsetDateTime adapter, so postedAt needs one
 * registered.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class TeamComment(
  val id: String,
  val postedAt: OffsetDateTime,
  val creator: Creator?,
  val message: String,
)
