/*
 * Flips the shared boolean state, then sets d on the inline constraint set to true.
 * PreviewPagerPage passes it to SpeakerLayoutContent, which hands it to i0_2.h when the scope's b
 * value changes during a pass.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.audio.modules

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import kotlin.jvm.internal.Lambda

// Kippt den Zustand und markiert das ConstraintSet als geändert.
class ToggleExpandedAction(
    private val toggleState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl,
) : Lambda<Unit>(0), Function0<Unit> {
    override operator fun invoke() {
        toggleState.value = !toggleState.value
        constraintSet.d = true
    }
}
