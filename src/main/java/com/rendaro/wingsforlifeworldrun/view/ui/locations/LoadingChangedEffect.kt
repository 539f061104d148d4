/*
 * Suspend function object that ignores its coroutine scope and reports loading as finished by
 * passing false to its callback.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import kotlinx.coroutines.CoroutineScope

class LoadingChangedEffect(
    private val onLoadingChanged: (Boolean) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        this.onLoadingChanged(false)
    }
}
