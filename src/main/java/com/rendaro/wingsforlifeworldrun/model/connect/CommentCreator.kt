/*
 * Describes who wrote a comment and derives a display name from it.
 */
package com.rendaro.wingsforlifeworldrun.model.connect

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentCreator(
    val id: String,
    val firstname: String?,
    val lastnameShort: String?,
    val avatar: String?,
) {
    /**
     * Null parts become empty before the trim, so "Jo" with null gives "Jo", and two nulls give
     * null.
     */
    val fullName: String?
        get() = "${firstname.orEmpty()} ${lastnameShort.orEmpty()}"
            .trim()
            .takeIf { it.isNotBlank() }
}
