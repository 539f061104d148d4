/*
 * Adapts StateUpdater.loading to a (Boolean) -> Unit callback bound at construction. Invoke
 * forwards the flag along with the receiver cast to a mutable UiState<HomeTabData> property, and
 * throws if that cast fails.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home

import com.rendaro.wingsforlifeworldrun.view.model.StateUpdater
import com.rendaro.wingsforlifeworldrun.view.model.UiState
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.reflect.KMutableProperty0

/** Bound reference to [StateUpdater.loading] on the view model's state property. */
internal class UpdateSearchLoadingFunction(obj: Any?) :
    FunctionReferenceImpl(1, obj, StateUpdater::class.java, "loading", "loading(Lkotlin/reflect/KMutableProperty0;Z)V", 1),
    (Boolean) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Boolean) {
        StateUpdater.loading(receiver as KMutableProperty0<UiState<HomeTabData>>, p1)
    }
}
