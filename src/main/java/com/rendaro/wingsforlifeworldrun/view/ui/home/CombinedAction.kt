/*
 * Runs two actions as one: always the first, then the second.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home

internal class CombinedAction(
    private val first: () -> Unit,
    private val second: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        first()
        second()
    }
}
