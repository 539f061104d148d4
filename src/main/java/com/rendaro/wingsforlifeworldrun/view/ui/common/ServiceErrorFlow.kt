/*
 * A cold flow that collects upstream through a ServiceErrorCollector each time it is collected, so
 * collectors receive messages instead of raw values.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ServiceErrorFlow<T>(
    val upstream: Flow<T>
) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(ServiceErrorCollector(downstream = collector))
    }
}
