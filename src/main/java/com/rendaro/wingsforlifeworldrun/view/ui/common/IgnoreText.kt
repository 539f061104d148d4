package com.rendaro.wingsforlifeworldrun.view.ui.common

/**
 * Discards every string it receives, empty ones included, with no side effects.
 */
private object IgnoreText : (String) -> Unit {
    /**
     * do not do anything
     */
    override fun invoke(it: String) { }
}
