/*
 * Turns a bound mutable state property into a suspend (String) -> Unit that reports an error
 * message through StateUpdater.error.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import com.rendaro.wingsforlifeworldrun.view.model.StateUpdater
import com.rendaro.wingsforlifeworldrun.view.model.UiState
import kotlin.jvm.internal.AdaptedFunctionReference
import kotlin.reflect.KMutableProperty0

private class DeleteTrainingRunSessionErrorRef(receiver: Any?) :
    AdaptedFunctionReference(
        2,
        receiver,
        StateUpdater::class.java,
        "error",
        "error(Lkotlin/reflect/KMutableProperty0;Ljava/lang/String;)V",
        5
    ),
    suspend (String) -> Unit {
    /**
     * The bound receiver must be a KMutableProperty0, or each call throws; the message is passed
     * on unchanged.
     */
    override suspend fun invoke(p1: String) {
        StateUpdater.error(receiver as KMutableProperty0<UiState<AccountData>>, p1)
    }
}
