package com.rendaro.wingsforlifeworldrun.ui.postrun

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class PostRunGoalSettingOpenAction(
    val showGoalSettingState: MutableState<Boolean>,
) : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        // Sets showGoalSettingState to true; repeated calls leave it true.
        showGoalSettingState.value = true
    }
}
