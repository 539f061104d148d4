/*
 * Shows the audio settings destination in a navigation graph. Each call keeps a lambda that calls
 * onDismiss(false) and passes it with the composer to u.h. It then shows AudioSettingScreen, whose
 * navigateToHome pops the back stack.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.u
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.rendaro.wingsforlifeworldrun.view.ui.audio.settings.AudioSettingScreen

internal class AudioSettingsContent(
    private val onDismiss: (Boolean) -> Unit,
    private val changed: Int,
    private val navController: NavController,
) : Function3<NavBackStackEntry, Composer, Int, Unit> {
    override operator fun invoke(
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        flags: Int,
    ) {
        // The effect is remembered per onDismiss instance.
        composer.startReplaceableGroup(1157296644)
        // Calling changed records onDismiss in the slot table, so a different callback instance on
        // a later recomposition makes the check true and forces a fresh lambda.
        val dismissChanged = composer.changed(onDismiss)
        var effect: Any? = composer.rememberedValue()
        // The slot holds Composer.Empty until something is stored, as on first composition; in
        // every other case the stored lambda is reused unchanged.
        if (dismissChanged || effect === Composer.Empty) {
            effect = { onDismiss(false) }
            composer.updateRememberedValue(effect)
        }
        composer.endReplaceableGroup()
        @Suppress("UNCHECKED_CAST")
        u.h(effect as () -> Unit, composer, 0)
        AudioSettingScreen(
            navBackStackEntry = backStackEntry,
            navigateToHome = navController::popBackStack,
            composer = composer,
            changed = 8,
        )
    }
}
