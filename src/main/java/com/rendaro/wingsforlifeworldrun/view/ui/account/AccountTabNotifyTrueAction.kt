/*
 * No-argument action that passes true to the wrapped Boolean callback on each invocation.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

class AccountTabNotifyTrueAction(
    private val callback: (Boolean) -> Unit,
) : () -> Unit {

    fun notifyTrue() {
        callback(true)
    }

    override fun invoke() {
        notifyTrue()
    }
}
