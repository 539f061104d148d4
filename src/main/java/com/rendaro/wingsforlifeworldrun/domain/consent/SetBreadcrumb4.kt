package com.rendaro.wingsforlifeworldrun.domain.consent

import com.rendaro.wingsforlifeworldrun.model.account.UserInfo

private suspend fun setBreadcrumb4(
    breadcrumb4Data: Triple<UserInfo?, String?, String?>,
    initializer: FirebaseCrashlyticsInitializer
) {
    // Replaces only the user fields; if no breadcrumb was built yet, it stays null and no keys are
    // sent.
    initializer.sessionUpdate = initializer.sessionUpdate?.copy(
        userId = breadcrumb4Data.first?.userId.orEmpty(),
        eventAxId = breadcrumb4Data.second.orEmpty(),
        userAxId = breadcrumb4Data.third.orEmpty()
    )
    initializer.sessionUpdate?.breadcrumbMap?.let { breadcrumb ->
        initializer.crashlytics.setCustomKeys(breadcrumb)
    }
}
