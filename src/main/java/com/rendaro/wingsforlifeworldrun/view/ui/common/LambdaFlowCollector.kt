/*
 * Adapts a suspending lambda to a FlowCollector of strings, calling the lambda once for each
 * emitted value, in order.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import kotlinx.coroutines.flow.FlowCollector

class LambdaFlowCollector(private val function: suspend (String) -> Unit) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        function(value)
    }
}
