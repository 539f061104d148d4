/*
 * Defers placement of the captured measurables to scope.e, using whatever placement scope is
 * passed in.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.ui.layout.b1_2
import androidx.constraintlayout.compose.w_2
import kotlin.jvm.internal.Lambda

class SettingSelectableItemLayout(
    val scope: w_2,
    val measurables: MutableList<*>
) : Lambda<Unit>(1), Function1<b1_2.a_2, Unit> {

    override fun invoke(placementScope: b1_2.a_2) {
        // The list is passed by reference, so the entries present at invoke time are what get
        // placed.
        scope.e(placementScope, this.measurables)
    }
}
