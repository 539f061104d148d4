/*
 * Joins runner locations into "lat,lng|lat,lng" text; an empty list yields an empty string.
 */
package com.rendaro.wingsforlifeworldrun.domain.util

import com.rendaro.wingsforlifeworldrun.model.race.RunnerLocation

fun List<RunnerLocation>.toPath(): String {
    return this.joinToString(prefix = "", postfix = "", separator = "|") {
        "${it.latitude},${it.longitude}"
    }
}
