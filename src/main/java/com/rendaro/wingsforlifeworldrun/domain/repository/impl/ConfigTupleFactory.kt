/*
 * Bundles five config values into one Quintuple without changing any of them.
 * UserProfileConfigCombiner reads them back by position: config first, then hydration links, goal
 * flag, external hydration URL and currency.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.common.Quintuple
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType

internal object ConfigTupleFactory {
    suspend operator fun invoke(
        config: GlobalConfig,
        hydrationLinkList: List<String>,
        isSetYourGoalFeatureEnabled: Boolean,
        externalHydrationUrl: String,
        currencyType: CurrencyType,
    ): Quintuple<GlobalConfig, List<String>, Boolean, String, CurrencyType> =
        Quintuple(
            config,
            hydrationLinkList,
            isSetYourGoalFeatureEnabled,
            externalHydrationUrl,
            currencyType,
        )
}
