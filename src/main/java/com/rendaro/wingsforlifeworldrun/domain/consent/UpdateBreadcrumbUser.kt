/*
 * Replaces the user id and both audio-pack ids in the stored breadcrumb, then re-sends it as
 * Crashlytics custom keys.
 */
package com.rendaro.wingsforlifeworldrun.domain.consent

import com.rendaro.wingsforlifeworldrun.model.account.UserInfo

internal suspend fun updateBreadcrumbUser(
    userAndAudioPackIds: Triple<UserInfo?, String?, String?>,
    initializer: FirebaseCrashlyticsInitializer
) {
    // The Triple's order is user, race-day id, training id; nulls become empty strings, and
    // nothing happens before a breadcrumb exists.
    initializer.sessionUpdate = initializer.sessionUpdate?.copy(
        userId = userAndAudioPackIds.first?.id.orEmpty(),
        raceDayAxId = userAndAudioPackIds.second.orEmpty(),
        trainingAxId = userAndAudioPackIds.third.orEmpty()
    )
    initializer.sessionUpdate?.getBreadcrumb()?.let { breadcrumb ->
        initializer.crashlytics.setCustomKeys(breadcrumb)
    }
}
