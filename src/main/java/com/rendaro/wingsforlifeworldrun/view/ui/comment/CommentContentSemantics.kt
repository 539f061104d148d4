/*
 * Semantics callback that passes the v_2 it receives, together with the stored measurer, to z_2.a
 * on every invoke.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.comment

import androidx.compose.ui.semantics.v_2
import androidx.constraintlayout.compose.w_2
import androidx.constraintlayout.compose.z_2
import kotlin.jvm.internal.Lambda

class CommentContentSemantics(val measurer: w_2): Lambda<Unit>(1), (v_2) -> Unit {
        override fun invoke(semantics: v_2) {
            z_2.a(semantics, measurer)
        }
    }
