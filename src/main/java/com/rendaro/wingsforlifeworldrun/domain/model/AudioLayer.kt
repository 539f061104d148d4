/*
 * Enum of audio layers whose JSON names equal the constant names, each with a fixed number.
 */
package com.rendaro.wingsforlifeworldrun.domain.model

import com.squareup.moshi.Json

enum class AudioLayer(val number: Int) {
    @Json(name = "Default") Default(0),
    @Json(name = "Core") Core(1),
    @Json(name = "Entertainment") Entertainment(2);

    /**
     * Empty companion lets extension functions be declared on AudioLayer.Companion.
     */
    companion object

}
