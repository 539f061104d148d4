/*
 * Suspend callback, ignoring its scope, that tracks a PartnerEvent named after the partner through
 * the fragment's analytics; a null config, partner or name tracks nothing.
 */
package com.rendaro.wingsforlifeworldrun.ui.run

import analytics.PartnerEvent
import com.rendaro.wingsforlifeworldrun.domain.entity.GlobalConfig
import nk.a0_2

internal class OpenPartnerEffect(
    private val config: GlobalConfig?,
    private val fragment: PreRaceFragment
) : suspend (a0_2) -> Unit {
    override suspend fun invoke(scope: a0_2) {

        config?.partner?.name?.let {
            fragment.analytics.track(PartnerEvent(it))
        }
    }
}
