package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.Composable

/** Draws the disclaimer module again. */
@Composable
internal fun MeetupDisclaimerModuleContent() {
    // Takes no inputs, so it renders the same on every call.
    MeetupDisclaimerModule()
}
