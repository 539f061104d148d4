/*
 * Suspending hook that records an account screen view through the fragment's analytics.
 */
package com.rendaro.wingsforlifeworldrun.ui.account

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.trackAccountMainContent(fragment: AccountFragment) {
    fragment.getAnalytics().trackScreenView()
}
