/*
 * Bundles four values into one serializable value; toString prints them like (1, a, true, 2.0).
 */
package com.rendaro.wingsforlifeworldrun.model.common

import java.io.Serializable

data class Quadruple<T1, T2, T3, T4>(
    val first: T1,
    val second: T2,
    val third: T3,
    val fourth: T4,
): Serializable {

    override fun toString(): String = "($first, $second, $third, $fourth)"
}
