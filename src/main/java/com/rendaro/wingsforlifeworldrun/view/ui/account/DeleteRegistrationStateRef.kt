/*
 * Wraps an AccountViewModel's state as a bound mutable property reference, so code taking a
 * KMutableProperty0 can read and replace it.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import com.rendaro.wingsforlifeworldrun.view.model.UiState
import kotlin.jvm.internal.MutablePropertyReference0Impl

@Suppress("UNCHECKED_CAST")
private class DeleteRegistrationStateRef(receiver: Any?) :
    MutablePropertyReference0Impl(
        receiver,
        AccountViewModel::class.java,
        "state",
        "getState()Lcom/rendaro/wingsforlifeworldrun/view/model/UiState;",
        0
    ) {
    /**
     * Throws ClassCastException if the bound receiver is not an AccountViewModel.
     */
    override fun get() = (receiver as AccountViewModel).state

    override fun set(value: Any?) {
        (receiver as AccountViewModel).state = value as UiState<AccountTabData>
    }
}
