/*
 * Wraps the bound AccountViewModel's state in a KMutableProperty0 so it can be read and replaced
 * through a property reference.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import com.rendaro.wingsforlifeworldrun.view.model.UiState
import kotlin.jvm.internal.MutablePropertyReference0Impl

@Suppress("UNCHECKED_CAST")
private class DisconnectFromRuntasticErrorStateRef(receiver: Any?) :
    MutablePropertyReference0Impl(
        receiver,
        AccountViewModel::class.java,
        "state",
        "getState()Lcom/rendaro/wingsforlifeworldrun/view/model/UiState;",
        0
    ) {
    override fun get(): UiState<AccountTabData> = (receiver as AccountViewModel).state

    /**
     * Assigning replaces the whole state; a null or non-UiState value throws.
     */
    override fun set(value: Any?) {
        (receiver as AccountViewModel).state = value as UiState<AccountTabData>
    }
}
