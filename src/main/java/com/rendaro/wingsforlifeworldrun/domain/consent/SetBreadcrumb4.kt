package com.rendaro.wingsforlifeworldrun.domain.consent

import com.rendaro.wingsforlifeworldrun.model.account.UserInfo

internal suspend fun setBreadcrumb4(
    breadcrumb4Data: Triple<UserInfo?, String?, String?>,
    initializer: FirebaseCrashlyticsInitializer
) {
    // Replaces only the user fields; if no breadcrumb was built yet, it stays null and no keys are
    // sent.
    initializer.sessionUpdate = initializer.sessionUpdate?.copy(
        userId = breadcrumb4Data.first?.id.orEmpty(),
        raceDayAxId = breadcrumb4Data.second.orEmpty(),
        trainingAxId = breadcrumb4Data.third.orEmpty()
    )
    initializer.sessionUpdate?.getBreadcrumb()?.let { breadcrumb ->
        initializer.crashlytics.setCustomKeys(breadcrumb)
    }
}
