/*
 * A Flow of String? that emits the access token of each UserAuth? value from upstream, using
 * AboutYouConfigTokenCollector for the mapping.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.user.UserAuth
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AboutYouConfigTokenFlow(private val upstream: Flow<UserAuth?>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) =
        upstream.collect(AboutYouConfigTokenCollector(collector))
}
