/*
 * Wraps one call to DebouncedSwitch as a (Composer, Int) function, capturing its arguments and
 * both changed masks so the call can be repeated with identical inputs.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.material.SwitchColors
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class DebouncedSwitchContent(
    private val modifier: Modifier,
    private val checked: Boolean,
    private val enabled: Boolean,
    private val colors: SwitchColors,
    private val onCheckedChange: (Boolean) -> Unit,
    private val changed: Int,
    private val changed1: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // The flags argument is unused. The changed mask gets its lowest bit set before
        // updateChangedFlags, and changed1 passes through as is.
        DebouncedSwitch(
            modifier,
            checked,
            enabled,
            colors,
            onCheckedChange,
            composer,
            updateChangedFlags(changed or 1),
            changed1
        )
    }
}
