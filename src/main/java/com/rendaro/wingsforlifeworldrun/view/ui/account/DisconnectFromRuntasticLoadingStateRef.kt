/*
 * Lets the bound AccountViewModel's state be read and assigned through a KMutableProperty0.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import com.rendaro.wingsforlifeworldrun.view.model.UiState
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Both get and set cast the receiver to AccountViewModel, so any other receiver throws on first
 * use.
 */
@Suppress("UNCHECKED_CAST")
private class DisconnectFromRuntasticLoadingStateRef(receiver: Any?) :
    MutablePropertyReference0Impl(
        receiver,
        AccountViewModel::class.java,
        "state",
        "getState()Lcom/rendaro/wingsforlifeworldrun/view/model/UiState;",
        0
    ) {
    override fun get() = (receiver as AccountViewModel).state

    override fun set(value: Any?) {
        (receiver as AccountViewModel).state = value as UiState<AccountTabData>
    }
}
