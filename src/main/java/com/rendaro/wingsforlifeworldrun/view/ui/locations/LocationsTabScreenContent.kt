/*
 * Callable in the (Composer?, Int) shape of a Compose restart lambda that calls LocationsTabScreen
 * again with its captured arguments. The Int passed in is ignored, and the captured changedFlags
 * are used in its place.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.rendaro.wingsforlifeworldrun.model.deeplink.Deeplink

private class LocationsTabScreenContent(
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
		// ORing with 1 sets the force bit, so for changedFlags 4 the value 5 goes to
		// updateChangedFlags and the screen is recomposed rather than skipped.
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
