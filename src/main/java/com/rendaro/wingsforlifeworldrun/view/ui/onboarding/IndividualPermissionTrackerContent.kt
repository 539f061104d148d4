/*
 * Restart lambda that calls IndividualPermissionTracker again with every argument it was built
 * with, plus the composer it is handed; the changed argument it receives is not used.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.onboarding

import androidx.compose.runtime.Composer
import androidx.compose.runtime.u1_2
import androidx.compose.ui.Modifier

class IndividualPermissionTrackerContent(
    private val modifier: Modifier,
    private val state: OnboardingPermissionState,
    private val title: String,
    private val description: String,
    private val content: (Composer, Int) -> Unit,
    private val enabled: Boolean,
    private val changedFlags1: Int,
    private val changedFlags2: Int,
    private val defaultFlags: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Only changedFlags2 goes through u1_2.a, after bit 0 is forced on; changedFlags1 and
        // defaultFlags pass unchanged, and since all three are plain Ints, swapping their
        // positions would compile yet feed the wrong flags.
        IndividualPermissionTracker(
                this.modifier, this.state, this.title, this.description, this.content, this.enabled, this.changedFlags1,
                composer, u1_2.a(this.changedFlags2 or 1), this.defaultFlags)
    }
}
