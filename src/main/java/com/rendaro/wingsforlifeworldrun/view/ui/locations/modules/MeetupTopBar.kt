/*
 * Builds the top bar of the meetup editor as a composable lambda and picks the title by whether
 * meetup is null. It does not read its State arguments itself. It hands meetup, isSaveEnabled and
 * onSaveState to SaveButtonContent, and the keyboard, scope, dismiss and sheet values to
 * TopBarActions, so the state reads happen inside those inner lambdas.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBoxWithText
import kotlinx.coroutines.CoroutineScope
import meetup.MeetupDetails
import java.util.Locale

class MeetupTopBar(
    private val meetup: MeetupDetails?,
    private val isSaveEnabled: State<Boolean>,
    private val onSaveState: State<() -> Unit>,
    private val keyboardController: SoftwareKeyboardController?,
    private val scope: CoroutineScope,
    private val onDismiss: () -> Unit,
    private val hasChanges: State<Boolean>,
    private val modalBottomSheetState: ModalBottomSheetState,
) : (Composer, Int) -> Unit {
    override fun invoke(`$composer`: Composer, changed: Int) {

        // With changed = 6, 6 and 0xB gives 2, so the h() result decides whether C() runs. With
        // changed = 3 the mask gives 3, and the bar is drawn.
        if (changed and 0xB == 2 && `$composer`.h()) {
            `$composer`.C()
        } else {
            // The title is upper-cased with the default locale, so the result follows the device
            // language; under Turkish rules, for example, "i" becomes "İ".
            TopBoxWithText(
                showIcon = false,
                stringResource(
                    if (meetup == null) {
                        // A null meetup selects the new-meetup title. SaveButtonContent uses the
                        // same null test to pick its label, so the title and the button stay in
                        // step.
                        R.string.top_nav_bar__title_new
                    } else {
                        R.string.top_nav_bar_title_edit_meetup
                    },
                    `$composer`
                ).uppercase(Locale.getDefault()),
                androidx.compose.runtime.internal.b_2.b(
                    `$composer`,
                    -913988583,
                    SaveButtonContent(
                        meetup,
                        isSaveEnabled,
                        onSaveState
                    )
                ),
                androidx.compose.runtime.internal.b_2.b(
                    `$composer`,
                    467171704,
                    TopBarActions(
                        keyboardController,
                        scope,
                        onDismiss,
                        hasChanges,
                        modalBottomSheetState
                    )
                ),
                `$composer`,
                3456,
                1
            )
        }
    }
}
