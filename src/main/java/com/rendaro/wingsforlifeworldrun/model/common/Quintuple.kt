/*
 * Bundles five values into one serializable value; toString prints them in order, like (1, a,
 * true, 2.0, x).
 */
package com.rendaro.wingsforlifeworldrun.model.common

import java.io.Serializable

data class Quintuple<T1,T2,T3,T4,T5>(
    val first: T1,
    val second: T2,
    val third: T3,
    val fourth: T4,
    val fifth : T5
    ): Serializable {

    override fun toString(): String = "($first, $second, $third, $fourth, $fifth)"
}
