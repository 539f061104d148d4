/*
 * Defines the two distance units, each holding the same short code Moshi uses as its JSON name.
 */
package com.rendaro.wingsforlifeworldrun.model.setting

import com.squareup.moshi.Json

enum class DistanceUnit(val value: String) {
    @Json(name = "km") Kilometer("km"),
    @Json(name = "mi") Mile("mi");

    companion object {
        /**
         * A true flag gives Kilometer and a false flag gives Mile.
         */
        fun fromKilometerFlag(isKilometer: Boolean): DistanceUnit {
            return if (isKilometer) Kilometer else Mile
        }
    }
}
