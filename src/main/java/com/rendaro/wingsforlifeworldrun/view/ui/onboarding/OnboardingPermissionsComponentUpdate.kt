/*
 * Restart lambda that calls OnboardingPermissionsComponent again with its stored modifier, data
 * and default flags, using the composer it is given.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.onboarding

import androidx.compose.runtime.Composer
import androidx.compose.runtime.u1_2
import androidx.compose.ui.Modifier

class OnboardingPermissionsComponentUpdate(
    private val modifier: Modifier,
    private val text: OnboardingData,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        val headerText = this.text
        // Bit 0 is set before u1_2.a; the changed value passed to invoke is ignored, only the
        // stored flags count.
        val updatedFlags = u1_2.a(changedFlags or 1)
        OnboardingPermissionsComponent(
                this.modifier, headerText, composer, updatedFlags, defaultFlags)
    }
}
