/*
 * Builds a registration link carrying the profile config's access token, opens it in a custom tab
 * and then marks registration as started in shared state.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

import android.content.Context
import androidx.compose.runtime.MutableState
import com.rendaro.wingsforlifeworldrun.domain.util.appendAccessToken
import com.rendaro.wingsforlifeworldrun.view.ui.common.openCustomTab
import com.rendaro.wingsforlifeworldrun.view.model.UiState

internal class RegistrationLaunchHandler(
    private val context: Context,
    private val profileState: UiState<UserProfileData>,
    private val registeredState: MutableState<Boolean>,
) : (String?) -> Unit {
    override fun invoke(registrationUrl: String?) {
        // A null URL is replaced by an empty string before the token is appended.
        val uri =
            (registrationUrl ?: "").appendAccessToken(
                carePlatformUrl =
                    profileState
                        .data.config.carePlatform,
                accessToken =
                    profileState
                        .data.config.accessToken,
            )
        context.openCustomTab(uri = uri)
        // Set after the tab is launched, and on every call, even when it is already true.
        registeredState.value = true
    }
}
