/*
 * Registers the audio settings destination. Each time it composes, it reports onDismiss(false) and
 * shows the audio settings screen, whose back action pops the navigation stack.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import androidx.compose.runtime.SideEffect
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.rendaro.wingsforlifeworldrun.view.ui.audio.settings.AudioSettingScreen

internal fun NavGraphBuilder.AudioSettingsRoute(
    onDismiss: (start: Boolean) -> Unit,
    navController: NavController
) {
    composable(endpoint_na_audiosettings) {
        // SideEffect runs after every successful composition, so this call repeats on
        // recomposition.
        SideEffect {
            onDismiss(false)
        }
        AudioSettingScreen(
            backStackEntry = it,
            popBackStack = navController::popBackStack
        )
    }
}
