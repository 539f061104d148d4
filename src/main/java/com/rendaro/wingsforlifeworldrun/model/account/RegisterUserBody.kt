/*
 * Request body for registering an account, with contact, name, country, language, birthdate,
 * password, an optional social link and accepted terms, serialized by Moshi under the JSON keys
 * given in the @Json names.
 */
package com.rendaro.wingsforlifeworldrun.model.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only firstName, lastName, languageIso and terms are non-null; when absent they default to empty
 * names, "en" and an empty list.
 */
@JsonClass(generateAdapter = true)
data class RegisterUserBody(
    @Json(name = "email")
    val email: String? = null,
    @Json(name = "gender")
    val gender: String? = null,
    @Json(name = "firstname")
    val firstName: String = "",
    @Json(name = "lastname")
    val lastName: String = "",
    @Json(name = "countryIso2")
    val countryIso2: String? = null,
    @Json(name = "languageIso")
    val languageIso: String = "en",
    @Json(name = "birthdate")
    val birthdate: String? = null,
    @Json(name = "password")
    val password: String? = null,
    @Json(name = "socialLink")
    val socialLink: SocialLink? = null,
    @Json(name = "terms")
    val terms: List<AcceptedTerm> = emptyList()
)
