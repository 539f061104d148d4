/*
 * Puts a SwitchEventError with the event name on the state, without taking the mutex.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import com.rendaro.wingsforlifeworldrun.view.ui.account.SwitchEventError

internal suspend fun LocationsViewModel.switchEvent(eventName: String?) {
    state = state.copy(error = SwitchEventError(eventName))
}
