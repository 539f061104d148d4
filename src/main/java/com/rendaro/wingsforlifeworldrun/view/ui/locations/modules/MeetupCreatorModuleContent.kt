/*
 * Calls MeetupCreatorModule with its own parameters in the same order. Here the second slot is
 * isEnabled, while MeetupDetailScreenContent fills that slot with isLoggedIn.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.Composable
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.event.CountryData
import meetup.MeetupDetails

/** Draws the creator module again with the same arguments. */
@Composable
internal fun MeetupCreatorModuleContent(
	meetupDetails: MeetupDetails,
	isEnabled: Boolean,
	config: GlobalConfig?,
	codes: List<String>,
	countriesData: List<CountryData>,
	onClick: (String) -> Unit,
) {
	// Arguments are positional, so their order must match MeetupCreatorModule's parameters.
	MeetupCreatorModule(meetupDetails, isEnabled, config, codes, countriesData, onClick)
}
