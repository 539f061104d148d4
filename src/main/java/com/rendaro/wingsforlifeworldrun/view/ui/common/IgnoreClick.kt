package com.rendaro.wingsforlifeworldrun.view.ui.common

/**
 * Click handler with no effect; every call returns at once.
 */
private object IgnoreClick : () -> Unit {
    /**
     * do not do anything
     */
    override fun invoke() { }
}
