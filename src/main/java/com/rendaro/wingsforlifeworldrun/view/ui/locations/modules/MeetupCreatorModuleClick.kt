package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import meetup.MeetupDetails

/** Opens the creator's profile, but only when the creator and its id are known. */
internal class MeetupCreatorModuleClick(
	private val meetupDetails: MeetupDetails,
	private val onClick: (String) -> Unit,
) : () -> Unit {
	/**
	 * onClick receives only the creator's id from the meetup, never null.
	 */
	override fun invoke() {
		meetupDetails.meetup.creator?.id?.let(onClick)
	}
}
