/*
 * Calls MeetupMessagesModule with its eight parameters in order, passing currentTime through
 * unchanged.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.Composable
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import meetup.MeetupDetails

/** Draws the messages module again with the same arguments. */
@Composable
internal fun MeetupMessagesModuleContent(
    details: MeetupDetails,
    config: GlobalConfig?,
    isHost: Boolean,
    isAttending: Boolean,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    currentTime: Long,
    onUserClick: (String) -> Unit,
) {
    // onPrimaryClick and onSecondaryClick share a type, so swapping them here compiles but wires
    // the wrong handler.
    MeetupMessagesModule(
        details,
        config,
        isHost,
        isAttending,
        onPrimaryClick,
        onSecondaryClick,
        currentTime,
        onUserClick,
    )
}
