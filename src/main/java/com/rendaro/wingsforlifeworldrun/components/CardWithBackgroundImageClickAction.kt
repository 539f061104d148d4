package com.rendaro.wingsforlifeworldrun.components

/**
 * Runs the wrapped click action.
 */
internal class CardWithBackgroundImageClickAction(private val action: () -> Unit) : () -> Unit {

    /**
     * Any exception thrown by action propagates to the caller unchanged.
     */
    override fun invoke() {
        action()
    }
}
