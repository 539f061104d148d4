/*
 * Carries the global start time, position list and extra data, plus a time in epoch seconds that
 * defaults to the current clock at construction.
 */
package com.rendaro.wingsforlifeworldrun.data.pubsub

import java.util.concurrent.TimeUnit
import zg.f_2
import zg.j_2

@j_2(generateAdapter = true)
data class PreraceData(
    @f_2(name = "globalStartTime")
    val globalStartTime: Long,
    @f_2(name = "time")
    var time: Long = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()),
    @f_2(name = "position")
    var position: List<Double>,
    @f_2(name = "extra")
    val extra: ExtraData
)
