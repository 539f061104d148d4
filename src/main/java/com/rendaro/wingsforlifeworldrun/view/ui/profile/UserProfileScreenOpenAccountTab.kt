/*
 * Opens the account tab for the event of the shown profile's participant.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

import com.rendaro.wingsforlifeworldrun.model.deeplink.Deeplink
import state.ProfileStateHolder

internal class UserProfileScreenOpenAccountTab(
    private val viewModelState: ProfileStateHolder<UserProfileData>,
    private val onOpenAccountTab: (Deeplink.AccountTab) -> Unit
) : () -> Unit {

    override fun invoke() {
        // If the participant or its eventId is null, this returns before the callback, so no tab
        // is opened.
        val eventId = viewModelState.data.profile.participant?.eventId ?: return
        onOpenAccountTab(Deeplink.AccountTab(ticketEventId = eventId))
    }
}
