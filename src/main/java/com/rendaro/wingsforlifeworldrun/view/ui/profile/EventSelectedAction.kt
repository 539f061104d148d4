package com.rendaro.wingsforlifeworldrun.view.ui.profile

/**
 * Every selection passes false as the second argument of selectEvent.
 */
internal fun eventSelectedAction(viewModel: UserProfileViewModel): (String) -> Unit =
    { runEventId: String ->
        viewModel.selectEvent(runEventId, false)
    }
