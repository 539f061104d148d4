/*
 * Describes a team creator with a required id and avatar and optional first and last names.
 */
package com.rendaro.wingsforlifeworldrun.model.team

import com.rendaro.wingsforlifeworldrun.model.common.PathWrapper
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Creator(
        val id: String,
        val firstname: String?,
        val lastname: String?,
        val avatar: PathWrapper,
) {
        /**
         * Joins the names with a space and then trims. For example, "Ann" and null give "Ann",
         * while two nulls give null.
         */
        fun getFullName(): String? = (firstname.orEmpty() + " " + lastname.orEmpty()).trim().takeIf { it.isNotBlank() }
}
