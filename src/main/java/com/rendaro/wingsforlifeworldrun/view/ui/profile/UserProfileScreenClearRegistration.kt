/*
 * Calling it asks the captured view model to run clearRegistrationFresh, and nothing else.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

private class UserProfileScreenClearRegistration(
    private val receiver: UserProfileViewModel
) : Function0<Unit> {

    override fun invoke() {
        receiver.clearRegistrationFresh()
    }
}
