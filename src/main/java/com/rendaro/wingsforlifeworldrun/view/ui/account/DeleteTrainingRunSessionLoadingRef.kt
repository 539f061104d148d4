/*
 * Adapts StateUpdater.loading into a Function1<Boolean, Unit> bound to a mutable state property,
 * so callers set loading with only a flag.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import com.rendaro.wingsforlifeworldrun.view.model.StateUpdater
import com.rendaro.wingsforlifeworldrun.view.model.UiState
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.reflect.KMutableProperty0

private class DeleteTrainingRunSessionLoadingRef(receiver: Any?) :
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
     * The flag is passed on unchanged; a receiver that is not a KMutableProperty0 throws here.
     */
    override fun invoke(p1: Boolean) {
        StateUpdater.loading(receiver as KMutableProperty0<UiState<AccountData>>, p1)
    }
}
