/*
 * A user search hit with a required id and avatar; firstname, lastname, gender and nationalityIso2
 * may be null.
 */
package com.rendaro.wingsforlifeworldrun.model.search

import com.rendaro.wingsforlifeworldrun.model.common.PathWrapper
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserItem (
    val id: String,
    val firstname: String?,
    val lastname: String?,
    val gender: String?,
    val nationalityIso2: String?,
    val avatar: PathWrapper,
)
