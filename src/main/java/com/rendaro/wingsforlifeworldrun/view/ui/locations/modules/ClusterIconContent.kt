/*
 * Runs as composable content that picks one of two values, from t.h_2 only when activeState is
 * true and available is true, otherwise from u.o_2, and passes it with AppColors.iconTint to
 * j1_2.b.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

import com.rendaro.wingsforlifeworldrun.view.theme.AppColors

internal class ClusterIconContent(
    private val available: Boolean,
    private val activeState: MutableState<Boolean>,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Nothing to redraw when the inputs are unchanged and the composer may skip.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Reading activeState.value here means a change to that flag makes this content run
            // again, while available stays fixed for the instance.
            val icon = if (activeState.value && available) t.h_2.a() else u.o_2.a()
            androidx.compose.material.j1_2.b(icon, null, null, AppColors.iconTint, composer, 3120, 4)
        }
    }

}
