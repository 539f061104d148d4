/*
 * Builds an AboutYouConfig by taking the user info, location and login flag out of a Triple and
 * adding two optional strings and a currency. Every value is copied across unchanged, and donation
 * data, nationality and prefix number all come from the UserInfo.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.domain.model.AboutYouConfig
import com.rendaro.wingsforlifeworldrun.model.account.UserInfo
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType

internal object AboutYouConfigBuilder : suspend (
    Triple<UserInfo, String, Boolean>,
    String?,
    String?,
    CurrencyType
) -> AboutYouConfig {
    /**
     * The Triple is destructured by position as (info, location, isLoggedIn), so it must be built
     * in that order.
     */
    override suspend fun invoke(
        triple: Triple<UserInfo, String, Boolean>,
        firstString: String?,
        secondString: String?,
        currency: CurrencyType,
    ): AboutYouConfig = triple.let { (info, location, isLoggedIn) ->
        AboutYouConfig(
            donationData = info.donationData,
            nationality = info.nationality,
            location = location,
            firstString = firstString,
            secondString = secondString,
            currencyType = currency,
            isLoggedIn = isLoggedIn,
            prefixNumber = info.prefixNumber
        )
    }
}
