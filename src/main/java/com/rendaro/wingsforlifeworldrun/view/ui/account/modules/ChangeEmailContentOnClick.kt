/*
 * Forwards each invocation unchanged to the wrapped no-argument action.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

internal class ChangeEmailContentOnClick(
    private val onAction: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        onAction()
    }
}
