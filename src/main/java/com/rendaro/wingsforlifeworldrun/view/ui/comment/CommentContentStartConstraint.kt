/*
 * Placement block for the avatar that pairs the scope's e and d with the parent's d and c at zero
 * offsets. Being an object, the same instance is used on every pass, so unlike the other blocks it
 * is never rebuilt.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.comment

import androidx.constraintlayout.compose.a0_2
import androidx.constraintlayout.compose.d_2
import androidx.constraintlayout.compose.s_2
import kotlin.jvm.internal.Lambda

internal object CommentContentStartConstraint : Lambda<Unit>(1), (d_2) -> Unit {
    override fun invoke(scope: d_2) {
        val parent = scope.c
        s_2.a(scope.e, parent.d, 0f, 0f, 6)
        a0_2.a(scope.d, parent.c, 0f, 0f, 6)
    }
}
