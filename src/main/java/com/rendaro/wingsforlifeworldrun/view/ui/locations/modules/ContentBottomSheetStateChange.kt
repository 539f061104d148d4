/*
 * Confirm callback for bottom-sheet value changes that reports each change through ContextUtils
 * with the held Context; the sheetValue argument itself is never read.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import android.content.Context
import androidx.compose.material.BottomSheetValue
import util.ContextUtils

internal class ContentBottomSheetStateChange(
    private val context: Context
) : (BottomSheetValue) -> Boolean {
    // Every sheet value change is accepted
    override fun invoke(sheetValue: BottomSheetValue): Boolean {
        ContextUtils.onBottomSheetValueChange(context)
        return true
    }
}
