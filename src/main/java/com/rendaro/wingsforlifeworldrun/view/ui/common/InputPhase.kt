package com.rendaro.wingsforlifeworldrun.view.ui.common

/**
 * Focus and content state of the text field.
 */
enum class InputPhase {
    /**
     * Focused applies whether or not the field has content.
     */
    Focused,
    UnfocusedEmpty,
    UnfocusedNotEmpty,
}
