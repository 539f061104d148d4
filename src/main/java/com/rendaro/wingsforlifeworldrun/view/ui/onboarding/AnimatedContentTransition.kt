/*
 * Function object that, given a content scope, returns a newly built pair of transitions on each
 * call; it never reads the scope argument, so every caller gets the same result.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.onboarding

import androidx.compose.animation.EnterExitTransitionKt

class AnimatedContentTransition : (androidx.compose.animation.j_2<*>) -> Any {

    // Enter and exit transitions, each driven by a 1000 ms animation spec
    override fun invoke(contentScope: androidx.compose.animation.j_2<*>): Any {
        // Both sides get identical timing arguments, so enter and exit finish together; changing
        // one number without the other makes them run for different times.
        return androidx.compose.animation.f_2.c(
            EnterExitTransitionKt.c(androidx.compose.animation.core.h_2.c(1000, 0, null, 6), 2),
            EnterExitTransitionKt.d(androidx.compose.animation.core.h_2.c(1000, 0, null, 6), 2)
        )
    }
}
