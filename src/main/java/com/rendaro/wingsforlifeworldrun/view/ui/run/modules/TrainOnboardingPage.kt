/*
 * Singleton onboarding page for OnboardingModule; unlike the other pages here, it also supplies
 * resButtonText, pointing at a done label string.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.run.modules

import com.rendaro.wingsforlifeworldrun.R

internal object TrainOnboardingPage : OnboardingModule(
    resTitleText = R.string.training_run_onboarding_train_title,
    resDescriptionText = R.string.training_run_onboarding_train_description,
    resButtonText = R.string.training_run_onboarding__done,
    resLottieFile = R.raw.onboarding_training
)
