/*
 * Gives a run's completion state; only Finished has an explicit JSON name, "finished".
 */
package com.rendaro.wingsforlifeworldrun.model.race

import com.squareup.moshi.Json

enum class RunStatus {
    @Json(name = "finished")
    Finished,
    NotFinished
}
