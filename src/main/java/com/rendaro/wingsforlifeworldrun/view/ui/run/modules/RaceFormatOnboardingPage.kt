/*
 * Singleton onboarding page that gives OnboardingModule its title and description string IDs plus
 * the raw resource passed as resLottieFile.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.run.modules

import com.rendaro.wingsforlifeworldrun.R

internal object RaceFormatOnboardingPage : OnboardingModule(
    resTitleText = R.string.training_run_onboarding__the_race_format,
    resDescriptionText = R.string.training_run_onboarding_race_format_description,
    resLottieFile = R.raw.onboarding_race_format
)
