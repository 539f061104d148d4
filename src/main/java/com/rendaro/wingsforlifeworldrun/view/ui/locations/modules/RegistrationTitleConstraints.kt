/*
 * A constraint block for the registration title text. It links `scope.e` to `titleRef.d` with an
 * offset of 4 and `scope.d` to `titleRef.e` with an offset of 16. It then picks `b0_2.e` for an
 * empty title and `b0_2.c` otherwise.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.constraintlayout.compose.a0_2
import androidx.constraintlayout.compose.b0_2
import androidx.constraintlayout.compose.d_2
import androidx.constraintlayout.compose.e_2
import androidx.constraintlayout.compose.s_2

internal class RegistrationTitleConstraints(
    private val titleRef: e_2,
    private val title: String,
) : Function1<d_2, Unit> {
    override fun invoke(scope: d_2) {
        val startAnchor = scope.e
        val ref = titleRef
        val anchor = ref.d
        s_2.a(
            startAnchor,
            anchor,
            4.toFloat(),
            0.0f,
            4
        )
        val topAnchor = scope.d
        val refTop = ref.e
        a0_2.a(topAnchor, refTop, 16.toFloat(), 0.0f, 4)
        // Only a length of zero counts as empty, so a title made only of spaces still gets
        // `b0_2.c`.
        val style = if (title.isEmpty()) b0_2.e else b0_2.c
        scope.e(style)
    }

}
