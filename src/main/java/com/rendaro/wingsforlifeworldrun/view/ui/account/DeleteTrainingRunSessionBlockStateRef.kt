/*
 * Exposes the state of the bound AccountViewModel as a KMutableProperty0 whose get and set go
 * straight to that view model's state property.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import com.rendaro.wingsforlifeworldrun.view.model.UiState
import kotlin.jvm.internal.MutablePropertyReference0Impl

@Suppress("UNCHECKED_CAST")
private class DeleteTrainingRunSessionBlockStateRef(receiver: Any?) :
    MutablePropertyReference0Impl(
        receiver,
        AccountViewModel::class.java,
        "state",
        "getState()Lcom/rendaro/wingsforlifeworldrun/view/model/UiState;",
        0
    ) {
    override fun get() = (receiver as AccountViewModel).state

    /**
     * A null or non-UiState value throws before the state changes.
     */
    override fun set(value: Any?) {
        (receiver as AccountViewModel).state = value as UiState<AccountTabData>
    }
}
