/*
 * Replays a LocationBottomSheet call with its stored content, enabled flag and callbacks. The
 * stored flags get their lowest bit set before updateChangedFlags, so 4 becomes 5, and the Int
 * passed to invoke is ignored.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class LocationBottomSheetContent(
    private val content: (Composer, Int) -> kotlin.Unit,
    private val enabled: Boolean,
    private val onDismiss: () -> kotlin.Unit,
    private val onConfirm: () -> kotlin.Unit,
    private val changedFlags: Int
) : (Composer, Int) -> kotlin.Unit {
    public override fun invoke(composer: Composer, unusedParameter941: Int) {
        LocationBottomSheet(content, enabled, onDismiss, onConfirm, composer, updateChangedFlags(changedFlags or 1))
    }
}
