/*
 * Placement block for the date text. CommentContentLayout builds it with the avatar reference as
 * headerRef. It calls d_2.b with that reference's d and f, then calls a0_2.a to pair the scope's f
 * with the parent's e.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.comment

import androidx.constraintlayout.compose.a0_2
import androidx.constraintlayout.compose.d_2
import androidx.constraintlayout.compose.e_2
import kotlin.jvm.internal.Lambda

internal class CommentContentDateConstraint(val headerRef: e_2) : Lambda<Unit>(1), (d_2) -> Unit {
        override fun invoke(scope: d_2) {
            d_2.b(scope, headerRef.d, headerRef.f, 0f, 124)
            a0_2.a(scope.f, scope.c.e, 0f, 0f, 6)
        }
    }
