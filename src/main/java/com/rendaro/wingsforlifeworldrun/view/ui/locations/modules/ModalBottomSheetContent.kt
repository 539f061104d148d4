/*
 * Fills the bottom sheet with a discard prompt. It passes the discard text, the caller's onDismiss
 * and a new DismissRequestAction, tied to scope and modalBottomSheetState, to
 * DismissBottomSheetContent.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.rendaro.wingsforlifeworldrun.R
import kotlinx.coroutines.CoroutineScope

class ModalBottomSheetContent(
    private val onDismiss: () -> Unit,
    private val set: Int,
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
) : (ColumnScope, Composer, Int) -> Unit {

    override fun invoke(columnScope: ColumnScope, `$composer`: Composer, changed: Int) {

        // 0x51 is 81. With changed = 16 the mask gives 16, so h() decides; with changed = 17 it
        // gives 17, and the content is drawn.
        if (changed and 0x51 == 16 && `$composer`.h()) {
            `$composer`.C()
        } else {
            // For set = 1024, set shr 6 is 16 and 16 and 112 is 16. For set = 7168 the result is
            // 112.
            DismissBottomSheetContent(
                stringResource(R.string.new_meetup_discard_meetup, `$composer`),
                onDismiss,
                DismissRequestAction(scope, modalBottomSheetState),
                `$composer`,
                // Forwards the caller's change flags for onDismiss.
                set shr 6 and 112
            )
        }
    }


}
