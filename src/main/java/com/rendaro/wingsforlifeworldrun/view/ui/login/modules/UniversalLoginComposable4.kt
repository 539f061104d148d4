/*
 * Renders the same screen as UniversalLoginComposable3: UniversalLoginScreen filling its parent,
 * in LandingStatus.Initial, with the default global config and inert callbacks.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login.modules

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.rendaro.wingsforlifeworldrun.view.ui.login.LandingStatus
import DefaultConfig

internal class UniversalLoginComposable4 {

    // Full-size login screen with the default config and no-op callbacks
    @Composable
    operator fun invoke() {
        Box(Modifier.fillMaxSize()) {
            // Reordering the parameters of UniversalLoginScreen would silently change which slot
            // gets false, null or each empty lambda here.
            UniversalLoginScreen(
                false,
                LandingStatus.Initial,
                DefaultConfig.globalConfig,
                null,
                {},
                {},
                {},
                {},
                {},
                {},
                {},
                {}
            )
        }
    }

    /**
     * Holds one shared instance, built when the companion first loads.
     */
    companion object {
        val instance = UniversalLoginComposable4()
    }
}
