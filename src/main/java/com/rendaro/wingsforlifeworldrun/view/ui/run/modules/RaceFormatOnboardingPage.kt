package com.rendaro.wingsforlifeworldrun.view.ui.run.modules

import com.rendaro.wingsforlifeworldrun.R

/**
 * The title key uses the double-underscore form, like CatcherCarOnboardingPage.
 */
internal object RaceFormatOnboardingPage : OnboardingModule(
    titleText = R.string.training_run_onboarding__the_race_format,
    descriptionText = R.string.training_run_onboarding_race_format_description,
    lottieFile = R.raw.onboarding_race_format
)
