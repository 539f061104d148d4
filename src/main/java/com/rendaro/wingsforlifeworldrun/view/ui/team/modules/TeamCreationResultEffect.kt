/*
 * Reacts to the outcome of creating or updating a team. When viewModel.teamAction equals
 * TeamCreationOrUpdateFailed, it sets showSheet to true and then calls onDismiss; any other action
 * leaves both untouched.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import androidx.compose.runtime.MutableState
import com.rendaro.wingsforlifeworldrun.view.ui.team.TeamAction
import com.rendaro.wingsforlifeworldrun.view.ui.team.TeamTabData
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.teamCreationResultEffect(
    viewModel: TeamTabData,
    onDismiss: () -> Unit,
    showSheet: MutableState<Boolean>,
) {
    if (viewModel.teamAction == TeamAction.TeamCreationOrUpdateFailed) {
        showSheet.value = true
        onDismiss()
    }
}
