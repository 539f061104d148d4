/*
 * Paging metadata for cursor-based lists: optional total, page size, and optional cursors either
 * side.
 */
package com.rendaro.wingsforlifeworldrun.model.common

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Cursor(
    val total: Int?,
    val perPage: Int,
    val prevCursor: String?,
    val nextCursor: String?
)
