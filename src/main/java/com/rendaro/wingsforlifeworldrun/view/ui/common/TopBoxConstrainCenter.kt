package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.constraintlayout.compose.a0_2
import androidx.constraintlayout.compose.d_2
import androidx.constraintlayout.compose.e_2
import androidx.constraintlayout.compose.s_2

/**
 * Constraints for the center slot. Its vertical anchors follow the parent; when [isTopAligned] is set
 * the slot is constrained to the parent, otherwise its start is linked to the end of the start slot.
 */
internal class TopBoxConstrainCenter(
    private val isTopAligned: Boolean,
    private val startRef: e_2,
) : (d_2) -> Unit {
    /**
     * The two links that follow are set in both branches; isTopAligned chooses only the remaining
     * link.
     */
    override fun invoke(scope: d_2) {
        val top = scope.e
        val parent = scope.c
        s_2.a(top, parent.d, 0f, 0f, 6)
        s_2.a(scope.g, parent.f, 0f, 0f, 6)
        if (isTopAligned) {
            scope.a(parent)
        } else {
            // startRef is read only on this branch.
            a0_2.a(scope.d, startRef.e, 0f, 0f, 6)
        }
    }
}
