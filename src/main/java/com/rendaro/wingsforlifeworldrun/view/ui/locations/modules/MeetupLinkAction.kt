/*
 * On each invoke, sends the link from the stored meetup details' info to onLinkClick.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import meetup.MeetupDetails

internal class MeetupLinkAction(
    private val onLinkClick: (String) -> Unit,
    private val meetupDetails: MeetupDetails,
) : () -> Unit {
    override fun invoke() {
        onLinkClick(meetupDetails.info.link)
    }
}
