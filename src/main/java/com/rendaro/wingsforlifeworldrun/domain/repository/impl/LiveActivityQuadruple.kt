/*
 * Groups a title, an Int, a nullable distance and a flag into one Quadruple, keeping argument
 * order and any null distance.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.common.Quadruple

internal object LiveActivityQuadruple {
    suspend operator fun invoke(title: String, value: Int, distance: Double?, flag: Boolean): Quadruple<String, Int, Double?, Boolean> {
        return Quadruple(title, value, distance, flag)
    }
}
