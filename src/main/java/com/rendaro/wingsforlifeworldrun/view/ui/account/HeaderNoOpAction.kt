/*
 * Zero-argument callable whose invoke body is empty, so invoking it does nothing.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

internal object HeaderNoOpAction : Function0<Unit> {
    override fun invoke() {
    }
}
