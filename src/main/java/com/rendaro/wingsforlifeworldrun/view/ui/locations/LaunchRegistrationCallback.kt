/*
 * Curried factory: context, screen state and flag are bound once, and the returned lambda takes
 * only the URL to open.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import android.content.Context
import androidx.compose.runtime.MutableState
import com.rendaro.wingsforlifeworldrun.domain.util.appendAccessToken
import com.rendaro.wingsforlifeworldrun.view.ui.common.openCustomTab
import com.rendaro.wingsforlifeworldrun.view.model.UiState

// Opens the registration URL with the access token appended and marks the registration as started.
object LaunchRegistrationCallback: (Context, UiState<LocationsTabData>, MutableState<Boolean>) -> (String?) -> Unit {
    override fun invoke(
        context: Context,
        appState: UiState<LocationsTabData>,
        registrationStarted: MutableState<Boolean>
    ): (String?) -> Unit {
        // appState.value is read each time the lambda runs, so the token is the one current at the
        // click; a null url becomes an empty string first.
        return { url ->
            openCustomTab(
                context,
                (url ?: "").appendAccessToken((appState.value.config.accessToken), null)
            )
            registrationStarted.value = true
        }
    }
}
