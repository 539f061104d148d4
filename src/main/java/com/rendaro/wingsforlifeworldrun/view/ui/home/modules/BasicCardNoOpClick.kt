/*
 * A click handler that does nothing, passed to the card in ComposableSingletonsBasicCardKt2.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

internal object BasicCardNoOpClick : Function0<Unit> {
    override fun invoke() = Unit
}
