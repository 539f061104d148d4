/*
 * Adapts a Boolean callback into a no-argument action that always passes false.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

internal class EmitFalseAction(private val onRefresh: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() { onRefresh(false) }
}
