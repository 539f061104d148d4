/*
 * Passes the user's id, or null without a user, to RbakAnalytics.identify.
 */
package com.rendaro.wingsforlifeworldrun.domain.consent

import com.dorrilix.analytics.RbakAnalytics
import com.rendaro.wingsforlifeworldrun.model.account.UserInfo

internal fun identifyRbakUser(user: UserInfo?) {
    RbakAnalytics.identify(user?.id)
}
