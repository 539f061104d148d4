/*
 * Calls the captured onClick when invoked, adding nothing else.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

internal class ShareButtonClickAction(
    private val onClick: () -> Unit,
) : Function0<Unit> {

    override fun invoke() {
        onClick()
    }
}
