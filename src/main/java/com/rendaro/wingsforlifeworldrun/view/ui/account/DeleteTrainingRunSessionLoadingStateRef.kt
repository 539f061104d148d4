/*
 * Presents the bound AccountViewModel's state as a mutable property reference that reads and
 * assigns it.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import com.rendaro.wingsforlifeworldrun.view.model.UiState
import kotlin.jvm.internal.MutablePropertyReference0Impl

@Suppress("UNCHECKED_CAST")
private class DeleteTrainingRunSessionLoadingStateRef(receiver: Any?) :
    MutablePropertyReference0Impl(
        receiver,
        AccountViewModel::class.java,
        "state",
        "getState()Lcom/rendaro/wingsforlifeworldrun/view/model/UiState;",
        0
    ) {
    /**
     * The receiver is cast on each call, so a wrong receiver fails at first use, not at
     * construction.
     */
    override fun get() = (receiver as AccountViewModel).state

    override fun set(value: Any?) {
        (receiver as AccountViewModel).state = value as UiState<AccountTabData>
    }
}
