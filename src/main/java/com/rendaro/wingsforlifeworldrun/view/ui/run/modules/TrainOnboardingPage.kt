package com.rendaro.wingsforlifeworldrun.view.ui.run.modules

import com.rendaro.wingsforlifeworldrun.R

/**
 * This is the only page here that sets ctaText; the other pages leave it unset.
 */
internal object TrainOnboardingPage : OnboardingModule(
    titleText = R.string.training_run_onboarding_train_title,
    descriptionText = R.string.training_run_onboarding_train_description,
    ctaText = R.string.training_run_onboarding__done,
    lottieFile = R.raw.onboarding_training
)
