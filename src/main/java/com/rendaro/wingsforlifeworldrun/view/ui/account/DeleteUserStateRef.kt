/*
 * Makes the bound AccountViewModel's state usable as a KMutableProperty0, forwarding each get and
 * set to that view model.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import com.rendaro.wingsforlifeworldrun.view.model.UiState
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * The receiver must be an AccountViewModel; any other object makes each get or set throw.
 */
@Suppress("UNCHECKED_CAST")
private class DeleteUserStateRef(receiver: Any?) :
    MutablePropertyReference0Impl(
        receiver,
        AccountViewModel::class.java,
        "state",
        "getState()Lcom/rendaro/wingsforlifeworldrun/view/model/UiState;",
        0
    ) {
    override fun get(): UiState<AccountTabData> = (receiver as AccountViewModel).state

    /**
     * The cast checks only the raw UiState type, not AccountTabData.
     */
    override fun set(value: Any?) {
        (receiver as AccountViewModel).state = value as UiState<AccountTabData>
    }
}
