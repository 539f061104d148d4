/*
 * Holds the person who created a meetup, in which only the id is required.
 */
package com.rendaro.wingsforlifeworldrun.model.connect

import com.rendaro.wingsforlifeworldrun.model.common.Nationality
import com.rendaro.wingsforlifeworldrun.model.common.PathWrapper
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MeetupCreator(
    val id: String,
    val firstname: String?,
    val lastname: String?,
    val avatar: PathWrapper?,
    val nationality: Nationality?
) {
    /**
     * Gives null when firstname is null or blank, and otherwise joins a non-blank lastname after a
     * space. For example "Ana" with " " gives "Ana", and null with "Lee" gives null.
     */
    val fullName: String?
        get() = firstname
            ?.takeIf { it.isNotBlank() }
            ?.let { name ->
                val lastName = lastname?.takeIf { it.isNotBlank() }
                if (lastName != null) "$name $lastName" else name
            }
}
