/*
 * Click callback that opens the account tab by passing a Deeplink.AccountTab to onAccountTabClick.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import com.rendaro.wingsforlifeworldrun.model.deeplink.Deeplink
import com.rendaro.wingsforlifeworldrun.view.model.UiState

private class AccountTabClickAction(
	private val onAccountTabClick: (Deeplink.AccountTab) -> Unit,
	private val stateHolder: UiState<LocationsTabData>
) : () -> Unit {
	override fun invoke() {
		// eventId is read from the state at each click and is null when the config has no
		// participant.
		onAccountTabClick(
			Deeplink.AccountTab(ticketEventId = stateHolder.data.config.participant?.eventId)
		)
	}
}
