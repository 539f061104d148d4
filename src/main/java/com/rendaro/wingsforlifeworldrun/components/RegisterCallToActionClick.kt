/*
 * Wraps a click handler so that it logs the register call-to-action event before the handler runs.
 */
package com.rendaro.wingsforlifeworldrun.components

import com.rendaro.wingsforlifeworldrun.analytics.Analytics
import app.analytics.AnalyticsEvent

private class RegisterCallToActionClick(

    private val analytics: Analytics?,

    private val onClick: () -> Unit

) : () -> Unit {

    override fun invoke() {

        // Null analytics skips tracking, and onClick still runs.
        analytics?.trackEvent(AnalyticsEvent.RegisterCallToAction)

        onClick()
    }
}
