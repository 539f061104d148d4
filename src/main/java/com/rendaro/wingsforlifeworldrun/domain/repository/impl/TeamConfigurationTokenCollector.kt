/*
 * Turns each upstream value into its access token by casting it to a nullable UserAuth. A null
 * value emits a null token.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.user.UserAuth
import kotlinx.coroutines.flow.FlowCollector

internal class TeamConfigurationTokenCollector<T>(
    private val collector: FlowCollector<String?>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val authentication = value as UserAuth?
        collector.emit(authentication?.accessToken)
    }
}
