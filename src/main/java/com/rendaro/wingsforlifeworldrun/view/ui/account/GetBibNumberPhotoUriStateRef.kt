/*
 * Exposes the bound AccountViewModel's state as a KMutableProperty0 whose reads and writes go to
 * that property.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import com.rendaro.wingsforlifeworldrun.view.model.UiState
import kotlin.jvm.internal.MutablePropertyReference0Impl

@Suppress("UNCHECKED_CAST")
private class GetBibNumberPhotoUriStateRef(receiver: Any?) :
    MutablePropertyReference0Impl(
        receiver,
        AccountViewModel::class.java,
        "state",
        "getState()Lcom/rendaro/wingsforlifeworldrun/view/model/UiState;",
        0
    ) {
    override fun get() = (receiver as AccountViewModel).state

    /**
     * Setting swaps in the given UiState whole; a null value or a value of another type throws.
     */
    override fun set(value: Any?) {
        (receiver as AccountViewModel).state = value as UiState<AccountTabData>
    }
}
