/*
 * Placement block for the author name, built with the avatar reference as sourceRef and the date
 * reference as targetRef. It calls d_2.b with sourceRef's d and f, then calls d_2.c from
 * sourceRef.e to targetRef.c with 8f on both sides.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.comment

import androidx.constraintlayout.compose.d_2
import androidx.constraintlayout.compose.e_2
import kotlin.jvm.internal.Lambda

internal class CommentContentNameConstraint(
        val sourceRef: e_2,
        val targetRef: e_2,
    ) : Lambda<Unit>(1), (d_2) -> Unit {
        override fun invoke(scope: d_2) {
            d_2.b(scope, sourceRef.d, sourceRef.f, 0f, 124)
            val margin = 8f
            d_2.c(scope, sourceRef.e, targetRef.c, margin, margin, 48)
        }
    }
