package com.rendaro.wingsforlifeworldrun.view.ui.profile

/**
 * Every selection passes false as the second argument of getRunEventData.
 */
internal fun eventSelectedAction(viewModel: UserProfileViewModel): (String) -> Unit =
    { runEventId: String ->
        viewModel.getRunEventData(runEventId, false)
    }
