/*
 * Builds the team screen's top bar as a function over a Composer and a changed mask. It renders
 * TopBoxWithText with an uppercased title and two action slots, and each slot is a composable
 * lambda with its own skip check. Whether viewModel.selectedTeamData has an id chooses both the
 * title and the start action's label: a team with no id, or no selected team at all, gets the
 * create wording, and one with an id gets the edit and save wording. The end slot's back button
 * repeats the branching of DismissClickHandler.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.ui.common.BackButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBoxTextOption
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBoxWithText
import com.rendaro.wingsforlifeworldrun.view.ui.team.TeamTabData
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TeamTopBarContent @OptIn(
    ExperimentalMaterialApi::class
) constructor(
    private val viewModel: TeamTabData,
    private val enabled: State<Boolean>,
    private val onClick: State<Function0<Unit>>,
    private val focusManager: SoftwareKeyboardController?,
    private val scope: CoroutineScope,
    private val onDismiss: () -> Unit,
    private val showDialog: State<Boolean>,
    private val sheetState: ModalBottomSheetState
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The body renders unless changed masked with 11 equals 2 and composer.h() is true. For
        // example, changed 2 with h() true takes the else branch, while changed 3 masks to 3 and
        // renders.
        if ((changed and 11) != 2 || !composer.h()) {
            TopBoxWithText(
                isTransparent = false,
                title = stringResource(
                    if (viewModel.selectedTeamData?.id == null)
                        R.string.create_team_email__create_a_team
                    else
                        R.string.team_team_captain_edit__team_title,
                    composer
                )
                    .uppercase(Locale.getDefault()),
                actionContentStart = Composable@{ composer2, changed2 ->
                    if ((changed2 and 11) == 2 && composer2.h()) {
                        composer2.C()
                        return@Composable
                    }
                    // enabled and onClick are read from State inside the slot, so the button uses
                    // their current values each time this slot runs.
                    TopBoxTextOption(
                        if (viewModel.selectedTeamData?.id == null)
                            R.string.nav_bar__global_add_btn_title
                        else
                            R.string.global__save_btn_title,
                        colorResource = 0L,
                        enabled = enabled.value,
                        onClick = onClick.value,
                        composer2,
                        0, 2
                    )
                },
                actionContentEnd = Composable@{ composer2, changed2 ->
                    if ((changed2 and 11) == 2 && composer2.h()) {
                        composer2.C()
                        return@Composable
                    }
                    // On close, focusManager?.b() runs first and is skipped when no keyboard
                    // controller was passed. Then a true showDialog launches sheetState.e() in
                    // scope, and a false one calls onDismiss directly.
                    BackButton(
                        null,
                        onClose = {
                            focusManager?.b()
                            if (showDialog.value) {
                                scope.launch {
                                    sheetState.e()
                                }
                            } else {
                                onDismiss()
                            }
                        },
                        composer2,
                        0, 1
                    )
                },
                composer = composer,
                stack = 3456,
                1
            )
        } else {
            composer.C()
        }
    }
}
