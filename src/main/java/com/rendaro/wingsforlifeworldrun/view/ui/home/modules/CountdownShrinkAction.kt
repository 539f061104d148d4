package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.TextUnit

class CountdownShrinkAction(
    private val state: MutableState<TextUnit>
) : () -> Unit {
    override fun invoke() {
        // Shrinks the countdown text size by 10% each time it exceeds its bounds
        val oldSize = state.value
        // Repeated calls compound, for example 20.sp becomes 18.sp, then 16.2.sp; nothing here
        // sets a lower bound.
        val newSize = oldSize * 0.9
        state.value = newSize
    }
}
