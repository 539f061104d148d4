package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.constraintlayout.compose.a0_2
import androidx.constraintlayout.compose.d_2
import androidx.constraintlayout.compose.s_2

/**
 * Constraints for the end slot: linked to the parent, with a margin of 12 at the end.
 */
internal val TopBoxConstrainEnd: (d_2) -> Unit = { scope ->
    val top = scope.e
    val parent = scope.c
    s_2.a(top, parent.d, 0f, 0f, 6)
    s_2.a(scope.g, parent.f, 0f, 0f, 6)
    val end = scope.f
    a0_2.a(end, parent.e, 12f, 0f, 4)
}
