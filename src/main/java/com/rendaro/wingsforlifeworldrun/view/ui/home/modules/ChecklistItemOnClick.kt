/*
 * Click handler that calls state.onClick and does nothing when it is null.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

internal class ChecklistItemOnClick(
    private val state: TeamScreenState
) : Function0<Unit> {
    override fun invoke() {
        state.onClick?.invoke()
    }
}
