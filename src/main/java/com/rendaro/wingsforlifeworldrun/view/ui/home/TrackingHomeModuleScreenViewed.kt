/*
 * Sends view analytics for the home tabs held in state, in tab order, with one event per partner
 * name plus an optional register prompt. The presenting partner is reported by both
 * PresentedByPartner and Header, so it is tracked twice when both tabs are shown.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home

import app.analytics.ChecklistRegisterNowVisibleEvent
import app.analytics.PartnerViewedEvent

// Reports a partner view for every partner shown by the visible home items
suspend fun HomeViewModel.trackingHomeModuleScreenViewed() {
    val globalConfig = state.data?.config?.globalConfig
    val homeItems = state.data?.tabs
    // This is null when data or config is missing, which suppresses the register event below.
    val isRegistred = state.data?.config?.isUserRegistered

    // Null tabs mean nothing is tracked. Unmatched items fall through to the empty branch.
    homeItems?.forEach {
        when (it) {
            HomeItem.PresentedByPartner -> {
                globalConfig?.presentingPartner?.name?.let {
                    trackAnalyticsEvent(PartnerViewedEvent(it))
                }
            }

            HomeItem.GlobalNationalPartners -> {
                // Global partners are reported before sponsors, each name separately.
                globalConfig?.globalPartners?.forEach {
                    trackAnalyticsEvent(PartnerViewedEvent(it.name))
                }
                globalConfig?.sponsors?.forEach {
                    trackAnalyticsEvent(PartnerViewedEvent(it.name))
                }
            }

            HomeItem.Header -> {
                globalConfig?.presentingPartner?.name?.let {
                    trackAnalyticsEvent(PartnerViewedEvent(it))
                }
                globalConfig?.watchPartner?.name?.let {
                    trackAnalyticsEvent(PartnerViewedEvent(it))
                }
                // Only an explicit false, not null, sends the register-now checklist event.
                isRegistred?.let {
                    if (!it)
                        trackAnalyticsEvent(ChecklistRegisterNowVisibleEvent)
                }
            }

            else -> {}
        }
    }
}
