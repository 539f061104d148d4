/*
 * Renders the body of a bottom sheet about discarding a team. Unless the skip check holds, it
 * shows DismissBottomSheetContent with a localized message, the caller's onDismiss, and a handler
 * that launches sheetState.c() in scope.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.ui.locations.modules.DismissBottomSheetContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DiscardTeamSheetContent @OptIn(
    ExperimentalMaterialApi::class
) constructor(
    private val onDismiss: () -> Unit,
    private val flags: Int,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(columnScope: ColumnScope, composer: Composer, changed: Int) {
        // Rendering is skipped only when changed masked with 81 equals 16 and composer.h() is
        // true. For example, changed 17 masks to 17, so the content renders.
        if ((changed and 81) == 16 && composer.h()) {
            composer.C()
        } else {
            DismissBottomSheetContent(
                stringResource(R.string.new_meetup_discard_team, composer),
                onDismiss,
                {
                    scope.launch {
                        sheetState.c()
                    }
                },
                composer,
                (flags shr 3) and 112
            )
        }
    }
}
