/*
 * Gives a KMutableProperty0 view of the bound AccountViewModel's state, reading and writing that
 * property directly.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import com.rendaro.wingsforlifeworldrun.view.model.UiState
import kotlin.jvm.internal.MutablePropertyReference0Impl

@Suppress("UNCHECKED_CAST")
private class DeleteTrainingRunSessionErrorStateRef(receiver: Any?) :
    MutablePropertyReference0Impl(
        receiver,
        AccountViewModel::class.java,
        "state",
        "getState()Lcom/rendaro/wingsforlifeworldrun/view/model/UiState;",
        0
    ) {
    /**
     * Each read returns the view model's current state, so later writes to it are seen.
     */
    override fun get() = (receiver as AccountViewModel).state

    override fun set(value: Any?) {
        (receiver as AccountViewModel).state = value as UiState<AccountTabData>
    }
}
