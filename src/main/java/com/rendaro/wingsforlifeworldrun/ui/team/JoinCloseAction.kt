/*
 * Zero-argument callback that calls o() on the held refresher when invoked.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import b4.k_2

internal class JoinCloseAction(
    private val refresher: k_2
) : () -> Unit {
    override fun invoke() {
        this.refresher.o()
    }
}
