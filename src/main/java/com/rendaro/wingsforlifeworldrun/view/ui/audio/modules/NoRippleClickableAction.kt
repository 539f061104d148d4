/*
 * Each invoke passes straight to the wrapped onClick and adds nothing.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.audio.modules

class NoRippleClickableAction(
    private val onClick: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onClick.invoke()
    }
}
