/*
 * Holds a required MeetupStaticConfig, carried in JSON under the key communityEvent.
 */
package com.rendaro.wingsforlifeworldrun.model.config

import com.rendaro.wingsforlifeworldrun.model.connect.MeetupStaticConfig
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StaticConfig(@Json(name = "communityEvent") val meetupStaticConfig: MeetupStaticConfig)
