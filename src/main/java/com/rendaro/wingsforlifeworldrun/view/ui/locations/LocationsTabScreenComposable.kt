/*
 * Callable in the (Composer?, Int) shape of a Compose restart lambda, which calls
 * LocationsTabScreen again with the arguments it captured. The Int passed in is ignored; the
 * captured changedFlags are used instead.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.rendaro.wingsforlifeworldrun.model.deeplink.Deeplink

private class LocationsTabScreenComposable(
	private val tab: Deeplink.LocationsTab,
	private val onBack: () -> Unit,
	private val onPermissionResult: (Boolean) -> Unit,
	private val onErrorChange: (String?) -> Unit,
	private val onDialogChange: (isDialogShown: Boolean) -> Unit,
	private val onAccountTabSelect: (Deeplink.AccountTab) -> Unit,
	private val onTeamTabSelect: (Deeplink.TeamTab) -> Unit,
	private val changedFlags: Int
) : (Composer?, Int) -> Unit {
	override fun invoke(composer: Composer?, unused: Int) {
		// Setting bit 0 of the flags forces the call, so for changedFlags 6 the value passed to
		// updateChangedFlags is 7 and the recomposition is not skipped.
		LocationsTabScreen(
			tab = tab,
			onBack = onBack,
			onPermissionResult = onPermissionResult,
			onErrorChange = onErrorChange,
			onDialogChange = onDialogChange,
			onAccountTabSelect = onAccountTabSelect,
			onTeamTabSelect = onTeamTabSelect,
			composer = composer,
			changed = updateChangedFlags(changedFlags or 1)
		)
	}
}
