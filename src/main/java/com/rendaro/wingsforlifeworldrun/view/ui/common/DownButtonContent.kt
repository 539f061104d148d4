/*
 * Wraps DownButton with its padding and click handler as a (Composer, Int) function. On invoke the
 * flags argument is ignored, and the stored changed mask is OR-ed with 1 and passed through
 * updateChangedFlags.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class DownButtonContent(
    private val paddingValues: PaddingValues,
    private val onClick: () -> Unit,
    private val changed: Int,
    private val changed1: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        DownButton(paddingValues, onClick, composer, updateChangedFlags(changed or 1), changed1)
    }
}
