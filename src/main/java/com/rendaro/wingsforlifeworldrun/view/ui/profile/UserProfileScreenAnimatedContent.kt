/*
 * Shows the full-screen image overlay, dismissing through an action bound to imageTypeState and
 * rendering the image chosen by that same state.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.rendaro.wingsforlifeworldrun.view.model.UiState

@Composable
internal fun AnimatedVisibilityScope.UserProfileScreenAnimatedContent(
    imageTypeState: MutableState<FullScreenImageType>,
    profileState: UiState<UserProfileData>,
) {
    ShowImageFullScreen(
        onDismissRequest = remember(imageTypeState) { FullScreenDismissAction(imageTypeState) },
    ) {
        FullScreenImageContent(profileState, imageTypeState)
    }
}
