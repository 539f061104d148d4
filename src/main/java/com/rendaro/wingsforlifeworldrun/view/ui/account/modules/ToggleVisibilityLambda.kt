/*
 * Flips the shared visible flag and sets the constraint set's d field to true. PartnerScreenBody
 * hands it to ConstraintContentLambda as onEnd, which is used when refs.b changes.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.runtime.f1_2
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import kotlin.Unit
import kotlin.jvm.functions.Function0

class ToggleVisibilityLambda(val visible: f1_2<Boolean>, val dsl: ConstraintSetForInlineDsl) :
    Function0<Unit> {
    override fun invoke() {
        visible.value = !visible.value;
        dsl.d = true;
    }
}
