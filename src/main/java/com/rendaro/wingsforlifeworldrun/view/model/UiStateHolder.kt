package com.rendaro.wingsforlifeworldrun.view.model

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** Holds a screen's state in Compose state, so that composables reading it recompose on change. */
open class UiStateHolder<T>(initial: T) {
    var value: T by mutableStateOf(initial)

    val state: T
        get() = value

    /** Replaces the state by what [reducer] makes of the current one. */
    fun setState(reducer: T.() -> T) {
        value = value.reducer()
    }
}
