/*
 * Runs the wrapped action once per invocation and adds no logic of its own.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

internal class ReportButtonAction(
    private val action: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        action()
    }
}
