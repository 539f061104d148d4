/*
 * Turns a stream of UserAuth values into a stream of their access tokens, emitting null whenever
 * the auth value or its token is null.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.account.UserAuth
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collect starts a fresh upstream collection through AccessTokenCollector.
 */
class AccessTokenFlow(private val upstream: Flow<UserAuth?>): Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        // Nothing is filtered or deduplicated, so each upstream emission, including a repeated
        // token, produces exactly one downstream emission.
        upstream.collect(AccessTokenCollector(collector))
    }

}
