package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

/** No-op handler for a String callback. */
internal object NoOpStringHandler : (String) -> Unit {
    /**
     * Deliberately empty: it accepts any string and ignores it.
     */
    override fun invoke(p1: String) {
    }
}
