/*
 * Returns a coroutine block that, for the auto-join deeplink only, sets one of two shared state
 * flags to show a dialog or a form.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import androidx.compose.runtime.MutableState
import com.rendaro.wingsforlifeworldrun.view.model.UiStateHolder
import kotlinx.coroutines.CoroutineScope

internal fun AutoJoinEffectLambda(
    deeplink: TeamDeeplink?,
    uiState: UiStateHolder<TeamScreenState>,
    invitationDialogShownState: MutableState<Boolean>,
    registrationFormShownState: MutableState<Boolean>
): suspend CoroutineScope.() -> Unit = {
    if (deeplink == TeamDeeplink.AutoJoin) {
        // Registration status is read when the block runs, not when it is built.
        if (uiState.value.appState.isRegistered) {
            invitationDialogShownState.value = true
        } else {
            registrationFormShownState.value = true
        }
    }
}
