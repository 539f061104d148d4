/*
 * For an AutoJoin deeplink whose state is not yet marked as handled, reads the registration status
 * and may hand the selected event's registration URL to whatever callback the state currently
 * holds.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import androidx.compose.runtime.State
import com.rendaro.wingsforlifeworldrun.view.model.UiState

// Opens the registration link when the deeplink asks for auto-join and the user can still register.
internal suspend fun autoJoinOnCallback(
    doCallback: RunEventDeeplink,
    stateHolder: UiState<LocationsTabData>,
    callbackState: State<(String?) -> Unit>
) {
    if (doCallback == RunEventDeeplink.AutoJoin) {
        val state = stateHolder.value
        if (!state.isAutoJoinHandled) {
            val registrationStatus = state.registrationStatus
            // Both conditions must hold, so an already registered user or a closed registration
            // skips the call.
            if (!registrationStatus.isUserRegistered && registrationStatus.isRegistrationOpen) {
                // Any missing link in the chain yields null, and the callback receives that null
                // unchanged.
                callbackState.value.invoke(
                    stateHolder.value.selectedRunEventData
                        ?.event
                        ?.registration
                        ?.url
                )
            }
        }
    }
}
