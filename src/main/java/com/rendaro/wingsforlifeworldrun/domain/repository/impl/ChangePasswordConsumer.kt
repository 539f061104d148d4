/*
 * A function value that accepts a Unit result and does nothing with it.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

internal object ChangePasswordConsumer : (Unit) -> Unit {
    override fun invoke(result: Unit) {}
}
