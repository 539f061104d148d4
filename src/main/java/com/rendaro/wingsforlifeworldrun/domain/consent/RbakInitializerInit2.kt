package com.rendaro.wingsforlifeworldrun.domain.consent

import com.dorrilix.analytics.RbakAnalytics
import com.dorrilix.analytics.domain.LogLevel
import com.rendaro.wingsforlifeworldrun.domain.common.createDispatcherScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger

private suspend fun rbakInitializerInit2(initializer: RbakInitializer, url: String) {
    // Initialises only once; later calls reuse the existing instance.
    if (RbakAnalytics.instance == null) {
        RbakAnalytics.initAnalytics(
            config = RbakAnalytics.AnalyticsConfig(
                context = initializer.context,
                url = url,
                appName = initializer.context.packageName,
                appId = "wings-for-life-world-run"
            ),
            logLevel = LogLevel.BASIC
        )
    }
    RbakAnalytics.instance?.metadata = mapOf(
        "Google Analytics" to mapOf("clientId" to initializer.androidId)
    )
    // Keeps the analytics identity in step with every later user change.
    initializer.accountRepository.observeUser()
        .onEach(::rbakInitializerSetUser1)
        .launchIn(scope = createDispatcherScope(initializer.appScope))
    // If initialisation produced no instance, the enabled state stays unchanged.
    RbakAnalytics.instance ?: return
    with(initializer) {
        enabledState.value = true
        Logger.log("Rbak-analytics Initialized!")
    }
}
