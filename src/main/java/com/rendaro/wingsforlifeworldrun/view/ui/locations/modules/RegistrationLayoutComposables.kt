/*
 * A placement callback that passes each placement scope, together with the held list of
 * composables, to `layoutScope.e`.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.ui.layout.b1_2
import androidx.constraintlayout.compose.w_2

internal class RegistrationLayoutComposables(
    private val layoutScope: w_2,
    private val composables: List<*>,
) : Function1<b1_2.a_2, Unit> {
    override fun invoke(placementScope: b1_2.a_2) {
        layoutScope.e(placementScope, composables)
    }

}
