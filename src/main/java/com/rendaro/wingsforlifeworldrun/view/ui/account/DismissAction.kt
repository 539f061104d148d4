/*
 * A no-argument function that, when invoked, reports visibility false to the stored callback.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

internal class DismissAction(private val onVisibilityChange: (Boolean) -> Unit) : Function0<Unit> {
    fun dismiss() = onVisibilityChange(false)

    override fun invoke() {
        dismiss()
    }
}
