/*
 * Calls MeetupHeaderModule with its eight parameters in the same order.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import com.rendaro.wingsforlifeworldrun.model.common.ImageType
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import meetup.MeetupDetails

/** Draws the header module again with the same arguments. */
@Composable
internal fun MeetupHeaderModuleContent(
    meetupDetails: MeetupDetails,
    config: GlobalConfig?,
    isAttending: Boolean,
    isHost: Boolean,
    onLinkClick: () -> Unit,
    onJoin: () -> Unit,
    onAttendingChange: (Boolean) -> Unit,
    onImageSelected: (Bitmap, ImageType) -> Unit,
) {
    // Argument order is positional. onJoin and onLinkClick share a type, so swapping them would
    // compile but trigger the wrong action.
    MeetupHeaderModule(
        meetupDetails,
        config,
        isAttending,
        isHost,
        onLinkClick,
        onJoin,
        onAttendingChange,
        onImageSelected,
    )
}
