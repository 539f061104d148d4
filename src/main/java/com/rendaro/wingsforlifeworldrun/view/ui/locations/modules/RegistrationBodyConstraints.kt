/*
 * A constraint block for the registration action. It calls `d_2.b` with the held `titleRef.f` and
 * `scope.c.f`, then calls `a0_2.a` to link `scope.d` to `bodyRef.e` with an offset of 12. Finally
 * it passes a style chosen from `b0_2` to `scope.e`.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.constraintlayout.compose.a0_2
import androidx.constraintlayout.compose.b0_2
import androidx.constraintlayout.compose.d_2
import androidx.constraintlayout.compose.e_2

internal class RegistrationBodyConstraints(
    private val titleRef: e_2,
    private val bodyRef: e_2,
    private val subtitle: String?,
    private val onAction: (() -> Unit)?,
) : Function1<d_2, Unit> {
    override fun invoke(scope: d_2) {
        val ref = titleRef
        val refF = ref.f
        d_2.b(scope, refF, scope.c.f, 0.0f, 124)
        val topAnchor = scope.d
        val refTop = bodyRef.e
        a0_2.a(topAnchor, refTop, 12.toFloat(), 0.0f, 4)
        // `b0_2.c` is chosen only when both the subtitle and the callback are non-null. For
        // example, a null subtitle with a callback still gets `b0_2.e`.
        val style = if (subtitle != null && onAction != null) {
            b0_2.c
        } else {
            b0_2.e
        }
        scope.e(style)
    }

}
