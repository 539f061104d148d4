/*
 * Lazily wraps an untyped flow so that each collection passes upstream values through
 * AuthTokenMapper, giving nullable token strings.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AuthTokenFlow(private val upstream: Flow<*>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(AuthTokenMapper(collector))
    }
}
