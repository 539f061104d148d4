/*
 * A two-argument callback that passes an event name and start time straight to the view model's
 * switchEvent.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

internal class SwitchEventReference(
    private val viewModel: UserProfileViewModel
) : (String, String) -> Unit {
    override fun invoke(eventName: String, startTime: String) {
        viewModel.switchEvent(eventName, startTime)
    }
}
