package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.constraintlayout.compose.a0_2
import androidx.constraintlayout.compose.d_2
import androidx.constraintlayout.compose.s_2

/**
 * Constraints for the start slot: three of its anchors are linked to the matching parent anchors.
 */
internal val TopBoxConstrainStart: (d_2) -> Unit = { scope ->
    val top = scope.e
    val parent = scope.c
    s_2.a(top, parent.d, 0f, 0f, 6)
    a0_2.a(scope.d, parent.c, 0f, 0f, 6)
    s_2.a(scope.g, parent.f, 0f, 0f, 6)
}
