/*
 * Stores the arguments for BottomSheetOptionsContent so the options sheet can be drawn again later
 * as a (Composer, Int) function.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.rendaro.wingsforlifeworldrun.model.race.RunSessionType

class BottomSheetOptionsContentLambda(
    private val sessionType: RunSessionType,
    private val onAction1: () -> Unit,
    private val onAction2: () -> Unit,
    private val onAction3: () -> Unit,
    private val changedFlags:Int
)  : (Composer, Int) -> Unit{
    override fun invoke(composer: Composer, usc: Int){
        // The usc argument is ignored; the stored changedFlags, with bit 0 set, go through
        // updateChangedFlags.
        BottomSheetOptionsContent(
            sessionType,
            onAction1,
            onAction2,
            onAction3,
            composer,
            updateChangedFlags(changedFlags or 0b1)
        )
    }
}
