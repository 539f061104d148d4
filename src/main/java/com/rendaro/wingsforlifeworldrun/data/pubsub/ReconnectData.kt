/*
 * Wraps one nullable service string, read from the JSON key service.
 */
package com.rendaro.wingsforlifeworldrun.data.pubsub

import zg.f_2
import zg.j_2

@j_2(generateAdapter = true)
data class ReconnectData(
    @f_2(name = "service")
    val service: String?
)
