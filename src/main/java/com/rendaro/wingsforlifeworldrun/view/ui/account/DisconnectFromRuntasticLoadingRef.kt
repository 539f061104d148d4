/*
 * Exposes StateUpdater.loading, bound to a mutable state property, as a Function1<Boolean, Unit>.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import com.rendaro.wingsforlifeworldrun.view.model.StateUpdater
import com.rendaro.wingsforlifeworldrun.view.model.UiState
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.reflect.KMutableProperty0

private class DisconnectFromRuntasticLoadingRef(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        StateUpdater::class.java,
        "loading",
        "loading(Lkotlin/reflect/KMutableProperty0;Z)V",
        1
    ),
    Function1<Boolean, Unit> {
    /**
     * The receiver cast runs on each call and throws if the receiver is not a KMutableProperty0.
     */
    override fun invoke(p1: Boolean) {
        StateUpdater.loading(receiver as KMutableProperty0<UiState<AccountData>>, p1)
    }
}
