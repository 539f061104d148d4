/*
 * Placement block for the click region. At its call site parentRef is the name reference. It pairs
 * the scope's e and d with the parent's d and c, the scope's f with parentRef.e and the scope's g
 * with the parent's f, all with zero offsets. It then passes p_2.a_2.a() to both scope.f and
 * scope.d.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.comment

import androidx.constraintlayout.compose.a0_2
import androidx.constraintlayout.compose.d_2
import androidx.constraintlayout.compose.e_2
import androidx.constraintlayout.compose.p_2
import androidx.constraintlayout.compose.s_2
import kotlin.jvm.internal.Lambda

internal class CommentContentParentConstraint(val parentRef: e_2) : Lambda<Unit>(1), (d_2) -> Unit {
        override fun invoke(scope: d_2) {
            val parent = scope.c
            s_2.a(scope.e, parent.d, 0f, 0f, 6)
            a0_2.a(scope.d, parent.c, 0f, 0f, 6)
            a0_2.a(scope.f, parentRef.e, 0f, 0f, 6)
            s_2.a(scope.g, parent.f, 0f, 0f, 6)
            scope.f(p_2.a_2.a())
            scope.d(p_2.a_2.a())
        }
    }
