/*
 * Forwards to the wrapped collector only emitted values that are instances of x_2.a_2 and silently
 * drops every other value, including null.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.paging.x_2
import kotlinx.coroutines.flow.FlowCollector

class FilterIsInstanceCollector(
    private val upstream: FlowCollector<x_2.a_2>
)
    : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if( value is x_2.a_2 ) upstream.emit( value )
    }
}
