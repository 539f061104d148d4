package com.rendaro.wingsforlifeworldrun.ui.postrun

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class PostRunGoalSettingCloseAction(
    val showGoalSettingState: MutableState<Boolean>,
) : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        // Resets showGoalSettingState to false regardless of its current value.
        showGoalSettingState.value = false
    }
}
