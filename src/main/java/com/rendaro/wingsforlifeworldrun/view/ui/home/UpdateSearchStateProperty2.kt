/*
 * Gives StateUpdater-style helpers read and write access to a HomeViewModel's state. The receiver
 * passed in must be a HomeViewModel, because get and set both cast it.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home

import com.rendaro.wingsforlifeworldrun.view.model.UiState
import kotlin.jvm.internal.MutablePropertyReference0Impl

/** Bound reference to [HomeViewModel.state]. */
internal class UpdateSearchStateProperty2(obj: Any?) :
    MutablePropertyReference0Impl(obj, HomeViewModel::class.java, "state", "getState()Lcom/rendaro/wingsforlifeworldrun/view/model/UiState;", 0) {

    override fun get(): Any? {
        return (receiver as HomeViewModel).state
    }

    override fun set(value: Any?) {
        (receiver as HomeViewModel).state = value as UiState<HomeTabData>
    }
}
