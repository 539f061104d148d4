/*
 * Draws the body for one onboarding step inside an animated content switch, choosing a screen from
 * the step it is handed. Step two gets StepTwoScreen with a remembered click that runs
 * onFirstAction and then onSecondAction. Step three gets StepThreeScreen with the three permission
 * callbacks and onReport. Step five gets StepFiveScreen with onText, onNext and onSecondAction.
 * The three captured flag integers are reshaped by shifts and masks into each screen's last
 * argument, and any other step draws nothing.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.onboarding

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import com.rendaro.wingsforlifeworldrun.view.ui.onboarding.steps.StepFiveScreen
import com.rendaro.wingsforlifeworldrun.view.ui.onboarding.steps.StepThreeScreen
import com.rendaro.wingsforlifeworldrun.view.ui.onboarding.steps.StepTwoScreen

internal class AnimatedStepContent(
    private val state: OnboardingData,
    private val onBack: () -> Unit,
    private val onFirstAction: () -> Unit,
    private val onSecondAction: () -> Unit,
    private val changedFlags: Int,
    private val onFirstPermission: (OnboardingPermission) -> Unit,
    private val onSecondPermission: (OnboardingPermission) -> Unit,
    private val onThirdPermission: (OnboardingPermission) -> Unit,
    private val onReport: (OnboardingPermissionReport) -> Unit,
    private val changedFlags2: Int,
    private val onText: (String) -> Unit,
    private val onNext: () -> Unit,
    private val changedFlags3: Int
) : (AnimatedContentScope, OnboardingStep, Composer, Int) -> Unit {
    override fun invoke(
        scope: AnimatedContentScope,
        step: OnboardingStep,
        composer: Composer,
        unusedFlags: Int
    ) {
        when (step) {
            OnboardingStepTwo -> {
                // Each branch opens a group under its own key, so moving between steps swaps the
                // group's contents in the composer instead of matching one branch's slots against
                // another's.
                composer.startReplaceableGroup(971552500)
                composer.startReplaceableGroup(511388516)
                val changedFirst = composer.changed(onFirstAction)
                val changedPair = changedFirst or composer.changed(onSecondAction)
                var chained = composer.rememberedValue()
                // The chained click is rebuilt when either callback differs from the last
                // composition or when the slot is still empty on first composition; otherwise the
                // stored instance is reused.
                if (changedPair || chained == Composer.Empty) {
                    chained = StepTwoChainedClick(onFirstAction, onSecondAction)
                    composer.updateRememberedValue(chained)
                }
                composer.endReplaceableGroup()
                val chainedClick = chained as () -> Unit
                StepTwoScreen(
                    state,
                    onBack,
                    chainedClick,
                    composer,
                    (changedFlags shr 3 and 112) or 8
                )
                composer.endReplaceableGroup()
            }
            OnboardingStepThree -> {
                composer.startReplaceableGroup(971552833)
                val shifted = changedFlags shr 6
                StepThreeScreen(
                    state,
                    onFirstPermission,
                    onSecondPermission,
                    onThirdPermission,
                    onReport,
                    onBack,
                    composer,
                    (shifted and 57344) or ((shifted and 112) or 8 or (shifted and 896) or (shifted and 7168)) or (changedFlags shl 9 and 458752)
                )
                composer.endReplaceableGroup()
            }
            OnboardingStepFive -> {
                composer.startReplaceableGroup(971553277)
                val shifted = changedFlags shr 12
                val mask1 = ((changedFlags and 112) or 8 or (changedFlags3 shl 6 and 896) or
                        (shifted and 7168) or (shifted and 57344))
                StepFiveScreen(
                    state,
                    changedFlags2,
                    onText,
                    onNext,
                    onSecondAction,
                    composer,
                    mask1
                )
                composer.endReplaceableGroup()
            }
            else -> {
                // Any other step opens an empty group under its own key, so nothing is drawn.
                composer.startReplaceableGroup(971553616)
                composer.endReplaceableGroup()
            }
        }
    }
}
