/*
 * Renders UniversalLoginScreen filling its parent, with LandingStatus.Initial, the global default
 * config and callbacks that do nothing, through a callable class with one shared instance.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login.modules

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.rendaro.wingsforlifeworldrun.view.ui.login.LandingStatus
import DefaultConfig

internal class UniversalLoginComposable3 {

    // Full-size login screen with the default config and no-op callbacks
    @Composable
    operator fun invoke() {
        Box(Modifier.fillMaxSize()) {
            // Arguments are positional: false, the status, the config, null, then eight empty
            // lambdas, so their meaning follows the parameter order of UniversalLoginScreen.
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

    companion object {
        val instance = UniversalLoginComposable3()
    }
}
