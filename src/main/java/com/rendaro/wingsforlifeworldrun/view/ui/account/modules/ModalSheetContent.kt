/*
 * Supplies the content of a modal bottom sheet for one run session by drawing
 * BottomSheetOptionsContent with three actions. The first confirms with the session id and the
 * current name. The second opens renaming by setting visibleState. The third hides the sheet after
 * a short delay. The rename callback is kept in the composer's remembered slot, so recompositions
 * reuse it until visibleState changes.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.config2.RunSessionData

class ModalSheetContent(
    private val sessionHolder: RunSessionData,
    private val visibleState: MutableState<Boolean>,
    private val onConfirm: (String, String) -> Unit,
    private val nameState: State<String>,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
)  : (ColumnScope, Composer, Int) -> Unit{

    override fun invoke(colScope: ColumnScope, composer: Composer, p2: Int){
        // Skips the whole body when the masked p2 bits equal 16 and the composer allows skipping.
        if (p2 and 0b0101_0001 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return@invoke
        }
        // Remembered while the visibility state stays the same
        composer.startReplaceableGroup(1157296644)
        val visibleChanged = composer.changed(visibleState)
        var renameAction = composer.rememberedValue()
        if (visibleChanged || renameAction === Composer.Empty) {
            renameAction = onRename
            composer.updateRememberedValue(renameAction)
        }
        composer.endReplaceableGroup()
        BottomSheetOptionsContent(
            sessionHolder.runSession.run.type,
            {
                // nameState is read when the action fires, so the latest name is confirmed.
                onConfirm(sessionHolder.runSession.id, nameState.value)
            },
            renameAction as () -> Unit,
            {
                scope.launch {
                    // Waits 150 ms after the tap before hide is called.
                    delay(150)
                    sheetState.hide()
                }
            },
            composer,
            0
        )
    }

    private val onRename: () -> Unit = {
        visibleState.value = true
    }
}
