/*
 * Shared no-argument callback that does nothing when it is invoked.
 */
package com.rendaro.wingsforlifeworldrun.ui.account

object StickyHeaderEmpty : () -> Unit {
    override fun invoke() {}
}
