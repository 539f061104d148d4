package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.Composable
import meetup.MeetupDetails

/** Draws the details module again with the same arguments. */
@Composable
internal fun MeetupDetailsModuleContent(details: MeetupDetails, isExpanded: Boolean, onAction: () -> Unit) {
    // isExpanded and onAction pass through unchanged to MeetupDetailsModule.
    MeetupDetailsModule(details, isExpanded, onAction)
}
