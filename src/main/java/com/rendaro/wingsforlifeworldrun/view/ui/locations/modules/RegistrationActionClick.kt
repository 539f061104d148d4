/*
 * A click handler that calls the held callback, and does nothing when that callback is null.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

internal class RegistrationActionClick(
    private val onAction: (() -> Unit)?,
) : () -> Unit {

    override fun invoke() {
        val callback = onAction
        callback?.let { it() }
    }

}
