package com.rendaro.wingsforlifeworldrun.ui.settings

/**
 * (Boolean) callback of the country content that does nothing.
 */
internal object CountryContentBoolCallback : (Boolean) -> Unit {
    /**
     * Ignores the flag, for callers that require a focus or toggle callback.
     */
    override fun invoke(isFocused: Boolean) = Unit
}
