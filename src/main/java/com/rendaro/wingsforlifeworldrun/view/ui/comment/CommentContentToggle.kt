/*
 * Toggle callback: each invoke negates the Boolean held by expandedState and then sets dsl.d to
 * true, keeping no state of its own.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.comment

import androidx.compose.runtime.f1_2
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import kotlin.jvm.internal.Lambda

class CommentContentToggle(val expandedState: f1_2, val dsl: ConstraintSetForInlineDsl) :
    Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        expandedState.value = !(expandedState.value as Boolean)
        dsl.d = true
    }
}
