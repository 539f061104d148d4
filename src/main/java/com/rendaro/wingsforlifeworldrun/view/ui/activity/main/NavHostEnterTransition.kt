/*
 * Supplies the navigation host's enter animation, in which each incoming destination fades in over
 * 250 ms.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.main

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.navigation.NavBackStackEntry

internal object NavHostEnterTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    /**
     * The scope is never read, so forward and back navigation use the same fade.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? {
        return fadeIn(
            animationSpec = tween(
                durationMillis = 250
            )
        )
    }
}
