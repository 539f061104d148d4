package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import kotlin.Unit

// Extracted inner lambda for BackButton onClick
internal fun BackButtonAction(onClick: () -> Unit) {
    // Calls the callback once per call, with no debounce or state check.
    onClick()
}
