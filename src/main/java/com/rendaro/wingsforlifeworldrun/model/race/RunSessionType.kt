/*
 * Names each run kind for JSON, while toString gives a label that folds RaceTest into "race".
 */
package com.rendaro.wingsforlifeworldrun.model.race

import com.squareup.moshi.Json

enum class RunSessionType {
    @Json(name = "training")
    Training,
    @Json(name = "race")
    Race,
    @Json(name = "race-test")
    RaceTest;

    override fun toString(): String {
        return when (this) {
            Training -> "training"
            Race -> "race"
            // This label differs from the JSON name "race-test".
            RaceTest -> "race"
        }
    }
}
