package com.rendaro.wingsforlifeworldrun.view.ui.common

/**
 * Focus and content state of the text field.
 */
internal enum class InputPhase {
    /**
     * Focused applies whether or not the field has content.
     */
    Focused,
    UnfocusedEmpty,
    UnfocusedNotEmpty,
}
