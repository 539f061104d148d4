/*
 * Placement block that CommentContentLayout uses for the body text. It passes nameRef.f and the
 * parent's f with 6f to d_2.b, then avatarRef.e and the parent's e with 8f to d_2.c.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.comment

import androidx.constraintlayout.compose.d_2
import androidx.constraintlayout.compose.e_2
import kotlin.jvm.internal.Lambda

    internal class CommentContentActionsConstraint(
        val nameRef: e_2,
        val avatarRef: e_2,
    ) : Lambda<Unit>(1), (d_2) -> Unit {
        override fun invoke(scope: d_2) {
            val parent = scope.c
            d_2.b(scope, nameRef.f, parent.f, 6f, 120)
            d_2.c(scope, avatarRef.e, parent.e, 8f, 0f, 56)
        }
    }
