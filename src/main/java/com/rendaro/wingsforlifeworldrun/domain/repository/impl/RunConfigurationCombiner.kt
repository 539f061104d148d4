/*
 * Merges three grouped tuples of user, race and permission settings into one RunConfig, passing
 * every value on by name with no logic of its own.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import app.config2.PermissionConfig
import app.config2.RunConfig
import com.rendaro.wingsforlifeworldrun.model.common.Quintuple
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig

private object RunConfigurationCombiner {
    fun combine(
        global: Quintuple<String?, GlobalConfig?, Boolean, Boolean, Boolean>,
        race: Quintuple<Boolean, Boolean, Boolean, Int, Boolean>,
        auth: Pair<PermissionConfig, Boolean>
    ): RunConfig {
        // Destructuring goes by position, so each order here must match the order the tuple was
        // built in; swapping two Boolean slots would still compile but mix up the flags.
        val (userToken, globalConfig, userAlreadyRan, onboardingRunShown, rateAppEnabled) = global
        // The fourth slot is the Int year, and isPrepRunPeriod is passed on as isPrepRunTime.
        val (isPrepRunPeriod, isRegistered, isRegistrationOpen, raceYear, canRateApp) = race
        val (permissionConfig, isAudioConfirmed) = auth

        return RunConfig(
            userToken = userToken,
            globalConfig = globalConfig,
            userAlreadyRan = userAlreadyRan,
            onboardingRunShown = onboardingRunShown,
            rateAppEnabled = rateAppEnabled,
            isPrepRunTime = isPrepRunPeriod,
            isUserRegistered = isRegistered,
            canRateApp = canRateApp,
            isRegistrationOpen = isRegistrationOpen,
            raceYear = raceYear,
            permissionConfig = permissionConfig,
            isAudioConfirmed = isAudioConfirmed,
        )
    }
}
