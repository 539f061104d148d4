package com.rendaro.wingsforlifeworldrun.view.ui.onboarding

/**
 * Represents the individual screens (state) used on onboarding
 */
sealed class OnboardingStep {

    /**
     * Value representing the first screen
     */
    data object StepOne : OnboardingStep()

    /**
     * Value representing the second screen
     */
    data object StepTwo : OnboardingStep()

    /**
     * Value representing the third screen
     */
    data object StepThree : OnboardingStep()

    /**
     * Value representing the fourth screen
     */
    data object StepFour : OnboardingStep()

    /**
     * Value representing the fifth screen
     */
    data object StepFive : OnboardingStep()
}
