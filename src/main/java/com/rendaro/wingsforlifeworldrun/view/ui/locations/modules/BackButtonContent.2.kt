package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.h_2
import com.rendaro.wingsforlifeworldrun.view.ui.common.BackButton

internal class BackButtonContent(
    private val onClick: () -> Unit,
    flags: Int,
) : Function2<h_2, Int, Unit> {
    override fun invoke(composer: h_2, changed: Int) {
        if ((changed and 0xb) == 2 && composer.h()) {
            composer.C()
        } else {
            // Remembered click handler, recreated only when onClick changes
            composer.u(1157296644)
            val onClickChanged = composer.I(onClick)
            var clickAction = composer.v()
            // Rebuilt only when onClick differs or the slot holds h_2.a_2.b; otherwise the earlier
            // wrapper is reused, so the button's handler keeps the same identity.
            if (onClickChanged || clickAction === h_2.a_2.b) {
                clickAction = ReportButtonAction(onClick)
                composer.o(clickAction)
            }
            composer.H()
            // The cast is needed because the stored value comes back untyped.
            BackButton(null, clickAction as () -> Unit, composer, 0, 1)
        }
    }
}
