/*
 * Lets StateUpdater.error serve as a suspend (String) -> Unit. The constructor argument becomes
 * the receiver, and each message passed to invoke is forwarded along with that receiver, cast to a
 * mutable UiState<HomeTabData> property.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home

import com.rendaro.wingsforlifeworldrun.view.model.StateUpdater
import com.rendaro.wingsforlifeworldrun.view.model.UiState
import kotlin.jvm.internal.AdaptedFunctionReference
import kotlin.reflect.KMutableProperty0

/** Bound reference to [StateUpdater.error], adapted to a suspend function. */
internal class UpdateSearchErrorFunction(obj: Any?) :
    AdaptedFunctionReference(2, obj, StateUpdater::class.java, "error", "error(Lkotlin/reflect/KMutableProperty0;Ljava/lang/String;)V", 5),
    suspend (String) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(p1: String) {
        StateUpdater.error(receiver as KMutableProperty0<UiState<HomeTabData>>, p1)
    }
}
