/*
 * Shared do-nothing action, usable wherever a () -> Unit handler is required.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

internal object NoOpAction : () -> Unit {
    override fun invoke() {
        // NO-OP
    }
}
