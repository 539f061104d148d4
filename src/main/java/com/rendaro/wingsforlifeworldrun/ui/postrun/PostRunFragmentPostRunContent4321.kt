package com.rendaro.wingsforlifeworldrun.ui.postrun

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class PostRunFragmentPostRunContent4321(
    val flagState: MutableState<Boolean>,
) : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        // Resets flagState to false regardless of its current value.
        flagState.value = false
    }
}
