/*
 * Builds an AccountConfig from a pair of user info and optional participant data, together with a
 * global config, a configuration, an access token and a route drawing. The user's fields become
 * UserDetails, and the participant's fields become ParticipantDetails.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.domain.model.AccountConfig
import com.rendaro.wingsforlifeworldrun.domain.model.ParticipantDetails
import com.rendaro.wingsforlifeworldrun.domain.model.RouteDrawing
import com.rendaro.wingsforlifeworldrun.domain.model.UserDetails
import com.rendaro.wingsforlifeworldrun.model.account.UserInfo
import com.rendaro.wingsforlifeworldrun.model.config.Configuration
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.participant.ParticipantData

/**
 * The parameters must come in this order: pair, GlobalConfig, Configuration, token String,
 * RouteDrawing.
 */
internal object AccountConfigBuilder : suspend (
    Pair<UserInfo, ParticipantData?>,
    GlobalConfig,
    Configuration,
    String,
    RouteDrawing
) -> AccountConfig {
    /**
     * A null participant gives a ParticipantDetails in which all four fields are null. Nested
     * values are reduced to their key: currency becomes its type and preferredLanguage becomes its
     * code. termsOfUseAgreed is stored as termsOfUserAgreed, and configuration is stored as
     * initData.
     */
    override suspend fun invoke(
        pair: Pair<UserInfo, ParticipantData?>,
        globalConfig: GlobalConfig,
        configuration: Configuration,
        token: String,
        routeDrawing: RouteDrawing,
    ): AccountConfig = pair.let { (info, participant) ->
        AccountConfig(
            userDetails = UserDetails(
                email = info.email,
                currencyType = info.currency.type,
                preferredLanguage = info.preferredLanguage.code,
                nationality = info.nationality,
                termsOfUserAgreed = info.termsOfUseAgreed,
                prefixNumber = info.prefixNumber,
                analyticsInformationAllowed = info.analyticsInformationAllowed
            ),
            participantDetails = ParticipantDetails(
                currentExperiment = participant?.currentExperiment,
                role = participant?.role,
                group = participant?.group,
                status = participant?.status,
            ),
            globalConfig = globalConfig,
            initData = configuration,
            accessToken = token,
            routeDrawing = routeDrawing
        )
    }
}
