/*
 * Shows the home tab destination. It keeps a lambda that calls onDismiss(false) and hands it with
 * the composer to u.h, then shows HomeTabSection. The stored callbacks are forwarded to
 * HomeTabSection, and the two settings actions become navigation to the GOAL_SETTINGS and
 * AUDIO_SETTINGS routes. The constructor's changed bits are repacked before they are passed on.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.u
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

internal class HomeTabScreenContent(
    private val onDismiss: (Boolean) -> Unit,
    private val changed: Int,
    private val onToggle: (Boolean) -> Unit,
    private val onText: (String) -> Unit,
    private val onAction1: () -> Unit,
    private val onAction2: () -> Unit,
    private val onAction3: () -> Unit,
    private val onToggle2: (Boolean) -> Unit,
    private val navController: NavController,
) : Function3<NavBackStackEntry, Composer, Int, Unit> {
    override operator fun invoke(
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        flags: Int,
    ) {
        // The effect is remembered per onDismiss instance.
        composer.startReplaceableGroup(1157296644)
        val dismissChanged = composer.changed(onDismiss)
        var effect: Any? = composer.rememberedValue()
        // The slot is Composer.Empty only before anything has been stored, so the lambda is
        // created once and reused until onDismiss changes.
        if (dismissChanged || effect === Composer.Empty) {
            effect = { onDismiss(false) }
            composer.updateRememberedValue(effect)
        }
        composer.endReplaceableGroup()
        @Suppress("UNCHECKED_CAST")
        u.h(effect as () -> Unit, composer, 0)
        // The changed argument keeps bit positions 1 to 12 (counting from 0) in place, moves bits
        // 13 to 18 up six places to 19 to 24, and drops all other bits. For example, 0x2002
        // becomes 0x80002.
        HomeTabSection(
            isOn = onToggle,
            testLabel = onText,
            countdownCompleted = onAction1,
            timerFinishedAction = onAction2,
            goToSettingsAction = { navController.navigate(route = RouteName.GOAL_SETTINGS) },
            goToAudioSettingsAction = { navController.navigate(route = RouteName.AUDIO_SETTINGS) },
            openWebViewAction = onAction3,
            goToLiveRunning = onToggle2,
            composer = composer,
            changed = (0xe and changed) or (0x70 and changed) or (0x380 and changed) or (0x1c00 and changed) or (0x380000 and (changed shl 6)) or (0x1c00000 and (changed shl 6)),
        )
    }
}
