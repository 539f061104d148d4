/*
 * Suspending effect that, unless the permission is still Unrequested, starts two sibling
 * coroutines in the given scope, one moving alpha to 1.0 and one moving scale to 0.0, with the
 * same delay.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.onboarding

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class IndividualPermissionTrackerEffect(
    private val state: OnboardingPermissionState,
    private val alphaAnimatable: Animatable<Float, AnimationVector1D>,
    private val delayMillis: Int,
    private val scaleAnimatable: Animatable<Float, AnimationVector1D>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Once the permission has been requested, run both animations in parallel
        if (state != OnboardingPermissionState.Unrequested) {
            // launch returns at once, so invoke ends without waiting and the two animations run
            // concurrently for as long as coroutineScope stays active.
            coroutineScope.launch {
                animateToTarget(alphaAnimatable, 1.0f, delayMillis)
            }
            coroutineScope.launch {
                // The targets are opposite ends: alpha rises to 1.0 while scale falls to 0.0; for
                // Unrequested neither coroutine starts and both animatables keep their current
                // values.
                animateToTarget(scaleAnimatable, 0.0f, delayMillis)
            }
        }
    }
}
