/*
 * Presents a UserAuth flow as a flow of access tokens; each collect call collects upstream anew
 * through an AccountConfigCollector that maps every value.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.account.UserAuth
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AccountConfigFlow(private val upstream: Flow<UserAuth?>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(AccountConfigCollector(collector))
    }
}
