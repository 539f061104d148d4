/*
 * Replays ShareButton in the captured RowScope with the stored icon resource and click handler. It
 * ignores the incoming flags and forwards the stored changed value, with 1 ORed in, through
 * updateChangedFlags.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class ShareButtonCall(
    private val scope: RowScope,
    private val iconRes: Int,
    private val onClick: () -> Unit,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, flags: Int) {
        val changed1 = updateChangedFlags(changed or 1)
        val composer1 = composer
        ShareButton(scope, iconRes, onClick, composer1, changed1)
    }
}
