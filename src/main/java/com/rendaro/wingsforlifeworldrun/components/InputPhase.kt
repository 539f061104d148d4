package com.rendaro.wingsforlifeworldrun.components

/**
 * The focus and content state of an input field.
 */
enum class InputPhase {

    /**
     * The input has focus and is therefore active.
     */
    Focused,


    /**
     * The input is not focused and empty.
     */
    UnfocusedEmpty,


    /**
     * The input is not focused and has a value.
     */
    UnfocusedNotEmpty
}
