/*
 * Callback that hands its b1_2.a_2 scope, together with the measurables list captured at
 * construction, to measurer.e on each invoke.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.comment

import androidx.compose.ui.layout.b1_2
import androidx.constraintlayout.compose.w_2
import kotlin.jvm.internal.Lambda

class CommentContentLayoutMeasure(
        val measurer: w_2,
        val measurables: List<Any?>,
    ) : Lambda<Unit>(1), (b1_2.a_2) -> Unit {
        override fun invoke(scope: b1_2.a_2) {
            measurer.e(scope, measurables)
        }
    }
