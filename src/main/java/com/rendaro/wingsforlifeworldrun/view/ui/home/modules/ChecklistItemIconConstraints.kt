/*
 * Constraint block for the checklist title: it links the title's g() anchor to the parent's d()
 * anchor.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.constraintlayout.compose.ConstrainScope

internal class ChecklistItemIconConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        val constraintScope = p1
        constraintScope.g().linkTo(constraintScope.parent.d())
    }
    companion object {
        /**
         * A single shared instance hands constrainAs the same lambda object on every composition.
         */
        val instance: ChecklistItemIconConstraints = ChecklistItemIconConstraints()
    }
}
