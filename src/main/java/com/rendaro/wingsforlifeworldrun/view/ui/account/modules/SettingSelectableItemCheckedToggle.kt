/*
 * Each call flips a Boolean state and then sets constraintSet.d to true.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.runtime.f1_2
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import kotlin.jvm.internal.Lambda

class SettingSelectableItemCheckedToggle(
    val checkedState: f1_2<Boolean>,
    val constraintSet: ConstraintSetForInlineDsl
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // The same state is read and written, so two calls restore the original value.
        checkedState.value = !checkedState.value
        constraintSet.d = true
    }
}
