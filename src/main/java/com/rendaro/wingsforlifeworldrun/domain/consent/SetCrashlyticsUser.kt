/*
 * Sets the Crashlytics user id from the given user; with a null user it does nothing.
 */
package com.rendaro.wingsforlifeworldrun.domain.consent

import com.rendaro.wingsforlifeworldrun.model.account.UserInfo

private suspend fun setCrashlyticsUser(
    initializer: FirebaseCrashlyticsInitializer,
    user: UserInfo?
) {
    user?.run { initializer.crashlytics.setUserId(id) }
}
