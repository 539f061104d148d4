package com.rendaro.wingsforlifeworldrun.view.ui.account.setting.modules

/**
 * Wraps a callback as a function object that forwards each call unchanged.
 */
internal class InvokeCallbackAction(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() = callback()
}
