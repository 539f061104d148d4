package com.rendaro.wingsforlifeworldrun.view.ui.run.modules

import com.rendaro.wingsforlifeworldrun.R

/**
 * The title key uses a double underscore, unlike the description key.
 */
internal object CatcherCarOnboardingPage : OnboardingModule(
    titleText = R.string.training_run_onboarding__the_catcher_car,
    descriptionText = R.string.training_run_onboarding_catcher_car_description,
    lottieFile = R.raw.onboarding_catcher_car
)
