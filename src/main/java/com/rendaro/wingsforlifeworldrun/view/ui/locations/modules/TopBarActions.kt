/*
 * Fills the action slot of the top bar with a BackButton whose click handler is a
 * TopBarCloseAction, built from the five values passed down from MeetupTopBar.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.rendaro.wingsforlifeworldrun.view.ui.common.BackButton
import kotlinx.coroutines.CoroutineScope

class TopBarActions(
    private val keyboardController: SoftwareKeyboardController?,
    private val scope: CoroutineScope,
    private val onDismiss: () -> Unit,
    private val hasChanges: State<Boolean>,
    private val modalBottomSheetState: ModalBottomSheetState
) : (Composer, Int) -> Unit {
    override fun invoke(`$composer`: Composer, changed: Int) {
        if (changed and 0xB == 2 && `$composer`.h()) {
            `$composer`.C()
        } else {
            // A new TopBarCloseAction is built each time this branch runs and carries the
            // constructor values as they are then. hasChanges is still read only when the button
            // is clicked.
            BackButton(null, TopBarCloseAction(keyboardController, scope, onDismiss, hasChanges, modalBottomSheetState), `$composer`, 0, 1)
        }
    }
}
