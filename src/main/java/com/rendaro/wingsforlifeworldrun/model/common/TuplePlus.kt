package com.rendaro.wingsforlifeworldrun.model.common

/** Appends a value to a pair: (a to b) + c gives Triple(a, b, c). */
operator fun <A, B, C> Pair<A, B>.plus(third: C): Triple<A, B, C> = Triple(first, second, third)

/** Appends a value to a triple: Triple(a, b, c) + d gives Quadruple(a, b, c, d). */
operator fun <A, B, C, D> Triple<A, B, C>.plus(fourth: D): Quadruple<A, B, C, D> =
    Quadruple(first, second, third, fourth)
