/*
 * Defines one onboarding page as a singleton by passing OnboardingModule a title string, a
 * description string and a raw resLottieFile resource.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.run.modules

import com.rendaro.wingsforlifeworldrun.R

internal object CatcherCarOnboardingPage : OnboardingModule(
    resTitleText = R.string.training_run_onboarding__the_catcher_car,
    resDescriptionText = R.string.training_run_onboarding_catcher_car_description,
    resLottieFile = R.raw.onboarding_catcher_car
)
