package com.rendaro.wingsforlifeworldrun.ui.postrun

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class PostRunFragmentPostRunContent4131(
    val flagState: MutableState<Boolean>,
) : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        // Sets flagState to true; repeated calls leave it true.
        flagState.value = true
    }
}
