/*
 * Supplies the navigation host's exit animation, in which the outgoing destination fades out over
 * 250 ms.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.main

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry

internal object NavHostExitTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    /**
     * This matches the 250 ms in NavHostEnterTransition, so the fade-out and the fade-in take
     * equal time.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? {
        return fadeOut(
            animationSpec = tween(
                durationMillis = 250
            )
        )
    }
}
