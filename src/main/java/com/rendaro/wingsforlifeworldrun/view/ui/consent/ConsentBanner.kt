/*
 * Drives the consent banner without drawing anything: once the view model's data has loaded, two
 * effects pass its state to the banner sync and completion helpers.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.consent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel

@Composable
fun ConsentBanner(
    onComplete: () -> Unit
) {
    val activity = LocalContext.current
    val viewModel: ConsentViewModel = hiltViewModel()
    val state = viewModel.state

    val data = state.data ?: return

    LaunchedEffect(data.consentState) {
        consentBannerSync(
            state = state,
            viewModel = viewModel
        )
    }
    // Restarts on any data change, including banner state, not only on consent status.
    LaunchedEffect(state.data) {
        consentBannerComplete(
            state = state,
            onComplete = onComplete,
            activity = activity,
            viewModel = viewModel
        )
    }
}
