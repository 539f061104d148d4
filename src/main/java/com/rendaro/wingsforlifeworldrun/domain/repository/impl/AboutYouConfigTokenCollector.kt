/*
 * Wraps a String? collector so that each UserAuth value arrives downstream as its access token.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.user.UserAuth
import kotlinx.coroutines.flow.FlowCollector

class AboutYouConfigTokenCollector<T>(private val collector: FlowCollector<String?>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A null UserAuth sends a null token downstream.
        collector.emit((value as UserAuth?)?.accessToken)
    }
}
