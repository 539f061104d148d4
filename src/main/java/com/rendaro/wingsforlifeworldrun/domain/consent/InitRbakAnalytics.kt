/*
 * Sets up RbakAnalytics once, attaches the device id as metadata, keeps the analytics identity in
 * step with the account, and then marks analytics enabled.
 */
package com.rendaro.wingsforlifeworldrun.domain.consent

import com.dorrilix.analytics.RbakAnalytics
import com.dorrilix.analytics.domain.LogLevel
import com.rendaro.wingsforlifeworldrun.domain.common.ScopeHolder
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger

internal suspend fun initRbakAnalytics(initializer: AnalyticsInitializer, url: String) {
    // This guard makes repeated calls reuse the existing instance rather than initialise it again.
    if (RbakAnalytics.instance == null) {
        RbakAnalytics.initAnalytics(
            context = initializer.context,
            url = url,
            appId = "wings-for-life-world-run",
            appName = initializer.context.packageName,
            factories = arrayListOf(),
            logLevel = LogLevel.BASIC
        )
    }
    RbakAnalytics.instance?.metadata = mapOf(
        "Google Analytics" to mapOf("clientId" to initializer.androidId)
    )
    // Each emitted user, null included, goes to identifyRbakUser; collection keeps running after
    // this function returns.
    initializer.accountRepository.getUserInfo()
        .onEach(::identifyRbakUser)
        .launchIn(scope = ScopeHolder.createDispatcherScope(initializer.appScope))
    // enabledState is set only if an instance exists after initialisation.
    RbakAnalytics.instance ?: return
    with(initializer) {
        enabledState.value = true
        Logger.log("Rbak-analytics Initialized!")
    }
}
