/*
 * Groups a title, a Long, an Int, a Double and a Boolean into one Quintuple whose fields follow
 * argument order exactly, with nothing converted or checked.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.common.Quintuple

internal object LiveActivityQuintuple {
    suspend operator fun invoke(title: String, longValue: Long, intValue: Int, doubleValue: Double, booleanValue: Boolean): Quintuple<String, Long, Int, Double, Boolean> {
        return Quintuple(title, longValue, intValue, doubleValue, booleanValue)
    }
}
