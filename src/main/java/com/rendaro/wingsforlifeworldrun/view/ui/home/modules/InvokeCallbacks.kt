/*
 * Click action that runs onClick first, then calls onCallback with text, or with an empty string
 * when text is null.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

class InvokeCallbacks(
    private val onClick: () -> Unit,
    private val onCallback: (String) -> Unit,
    private val text: String?
) : () -> Unit {
    override fun invoke() {
        onClick()
        onCallback(text ?: "")
    }
}
