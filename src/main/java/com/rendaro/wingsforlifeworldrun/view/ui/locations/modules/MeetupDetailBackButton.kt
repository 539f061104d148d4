/*
 * Top-bar back control that hands onBack straight to the shared BackButton.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.Composable
import com.rendaro.wingsforlifeworldrun.view.ui.common.BackButton

@Composable
internal fun MeetupDetailBackButton(onBack: () -> Unit) {
    BackButton(onClick = onBack)
}
