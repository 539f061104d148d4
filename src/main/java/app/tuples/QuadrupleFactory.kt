package app.tuples

import com.rendaro.wingsforlifeworldrun.model.common.Quadruple

/**
 * Creates a [Quadruple] from this [Triple] and one more value.
 */
fun <A, B, C, D> Triple<A, B, C>.add(t: D): Quadruple<A, B, C, D> {
    // The Triple's values keep their positions, and t becomes the fourth.
    return Quadruple(first, second, third, t)
}
