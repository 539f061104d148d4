/*
 * Converts each value to a LoadState.Error and emits its error's message downstream. Errors that
 * are not a ServiceException yield null.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.paging.LoadState
import com.rendaro.wingsforlifeworldrun.domain.exception.ServiceException
import kotlinx.coroutines.flow.FlowCollector

class ServiceErrorCollector<T>(
    private val downstream: FlowCollector<String?>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Any value that is not a LoadState.Error fails this cast.
        val throwable = (value as LoadState.Error).error as? ServiceException
        downstream.emit(throwable?.message)
    }
}
