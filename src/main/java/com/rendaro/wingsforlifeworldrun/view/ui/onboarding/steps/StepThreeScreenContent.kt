/*
 * Holds the arguments of one StepThreeScreen call and replays it with the composer Compose passes
 * in, matching the (Composer, Int) shape Compose uses for a restart lambda.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.onboarding.steps

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.rendaro.wingsforlifeworldrun.view.ui.onboarding.OnboardingData
import com.rendaro.wingsforlifeworldrun.view.ui.onboarding.OnboardingPermission
import com.rendaro.wingsforlifeworldrun.view.ui.onboarding.OnboardingPermissionReport

/**
 * Restarts StepThreeScreen on recomposition.
 */
internal class StepThreeScreenContent(
    private val state: OnboardingData,
    private val onRequest: (OnboardingPermission) -> Unit,
    private val onSkip: (OnboardingPermission) -> Unit,
    private val onPermissionSelected: (OnboardingPermission) -> Unit,
    private val onResult: (OnboardingPermissionReport) -> Unit,
    private val onDone: () -> Unit,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, unsafe_param: Int) {
        // Setting the lowest bit with changed or 1 is how Compose marks a forced recomposition,
        // and updateChangedFlags adjusts the remaining flag bits before they are passed on.
        StepThreeScreen(
            state = state,
            onRequest = onRequest,
            onSkip = onSkip,
            onPermissionSelected = onPermissionSelected,
            onResult = onResult,
            onDone = onDone,
            composer = composer,
            changed = updateChangedFlags(changed or 1)
        )
    }
}
