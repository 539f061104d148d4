/*
 * Singleton onboarding page built only from resource IDs handed to OnboardingModule: a title, a
 * description and the raw file for resLottieFile.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.run.modules

import com.rendaro.wingsforlifeworldrun.R

internal object WelcomeOnboardingPage : OnboardingModule(
    resTitleText = R.string.training_run_onboarding_welcome_title,
    resDescriptionText = R.string.training_onboarding_welcome_description,
    resLottieFile = R.raw.onboarding_welcome
)
