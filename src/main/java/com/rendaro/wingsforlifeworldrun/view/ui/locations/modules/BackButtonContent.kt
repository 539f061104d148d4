/*
 * Shows the shared back button with a click handler. The composable keeps the handler with
 * remember keyed on onClick. The class does the same work by hand against a composer object and a
 * change mask.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.rendaro.wingsforlifeworldrun.view.ui.common.BackButton

import kotlin.Unit
import androidx.compose.runtime.h_2

// Extracted composable content lambda for BackButton
@Composable
internal fun BackButtonContent(onClick: () -> Unit) {
    // Keyed on onClick, so the stored value is replaced whenever a different onClick arrives and
    // always equals the current one.
    val onClickAction = remember(onClick) { onClick }
    // The wrapper lambda calls the remembered action, so a click always reaches the latest
    // onClick.
    BackButton(onClick = { onClickAction() })
}

internal class BackButtonContentLambda(
    private val onClick: () -> Unit,
    flags: Int,
) : Function2<h_2, Int, Unit> {
    override fun invoke(composer: h_2, changed: Int) {
        // The mask 0xb keeps bits 0, 1 and 3; the result is 2 only when bit 1 is set and bits 0
        // and 3 are clear.
        if ((changed and 0xb) == 2 && composer.h()) {
            composer.C()
        } else {
            // Remembered click handler, recreated only when onClick changes
            composer.u(1157296644)
            val onClickChanged = composer.I(onClick)
            var clickAction = composer.v()
            // The action is rebuilt either when onClick differs from the stored one or when the
            // slot holds h_2.a_2.b.
            if (onClickChanged || clickAction === h_2.a_2.b) {
                clickAction = ReportButtonAction(onClick)
                composer.o(clickAction)
            }
            composer.H()
            BackButton(null, clickAction as () -> Unit, composer, 0, 1)
        }
    }
}
