/*
 * Sealed base describing an onboarding page by its title, description and button strings plus a
 * raw animation file; the button defaults to the next-step text.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.run.modules

import androidx.annotation.RawRes
import androidx.annotation.StringRes
import com.rendaro.wingsforlifeworldrun.R

sealed class OnboardingModule(
    @StringRes val resTitleText: Int,
    @StringRes val resDescriptionText: Int,
    @StringRes val resButtonText: Int = R.string.training_run_onboarding__next,
    @RawRes val resLottieFile: Int
)
