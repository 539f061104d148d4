/*
 * Consumes a pending locations-tab deeplink once, gated by isDeeplinkProcessing. A non-null target
 * is routed by which of its fields is set, switching tabs and firing the matching callback before
 * onCompleted. After that, the code either re-sends the last search requests or clears loading and
 * sets the sheet mode after a short delay. Both paths clear isDeeplinkProcessing.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.a3_2
import androidx.compose.runtime.d1_2
import com.rendaro.wingsforlifeworldrun.model.deeplink.Deeplink
import com.rendaro.wingsforlifeworldrun.view.ui.locations.LocationsTabData
import com.rendaro.wingsforlifeworldrun.view.ui.locations.MeetupSearchRequest
import com.rendaro.wingsforlifeworldrun.view.ui.locations.RunEventDeeplink
import com.rendaro.wingsforlifeworldrun.view.ui.locations.RunEventSearchRequest
import kotlinx.coroutines.delay

internal suspend fun DeeplinkEffect(
    deeplinkTarget: Deeplink.LocationsTab?,
    viewState: LocationsTabData,
    onRunEventSearchRequest: (RunEventSearchRequest) -> Unit,
    onMeetupSearchRequest: (MeetupSearchRequest) -> Unit,
    isDeeplinkProcessing: MutableState<Boolean>,
    showSnackbar: (String, Boolean) -> Unit,
    onCompleted: () -> Unit,
    selectedTabIndex: d1_2,
    onRunEventDeeplinkOpened: (String, RunEventDeeplink) -> Unit,
    selectedRunEventId: MutableState<String?>,
    showLoading: MutableState<Boolean>,
    setSheetMode: a3_2<(Boolean, Boolean, Boolean) -> Unit>
) {
    if (!isDeeplinkProcessing.value) return

    deeplinkTarget?.let {
        val meetupIdFromDeeplink = it.meetupId
        val eventIdFromDeeplink = it.runEventId
        val selectedTab = it.selectedRunEventId
        val pei = it.tabIndex

        // Branches are tried in order, so a meetup id wins over a run event id, which wins over a
        // selected run event id, then a bare tab index; if none is set, onCompleted is not called.
        if (meetupIdFromDeeplink != null) {
            // Meetup deeplink
            delay(300)
            selectedTabIndex.i(1)
            showSnackbar(meetupIdFromDeeplink, false)
            onCompleted()
        } else if (eventIdFromDeeplink != null) {
            // Run Event deeplink
            delay(300)
            selectedTabIndex.i(0)
            val deeplinkState = if (it.autoJoin) {
                RunEventDeeplink.AutoJoin
            } else {
                RunEventDeeplink.ViewOnly
            }
            onRunEventDeeplinkOpened(eventIdFromDeeplink, deeplinkState)
            onCompleted()
        } else if (selectedTab != null) {
            val id = it.selectedRunEventId
            selectedRunEventId.value = id
            // A null tab index or one outside 0..1 falls back to 0; for example tabIndex 3 selects
            // 0 and tabIndex 1 selects 1.
            selectedTabIndex.i(if (pei != null && pei in 0..1) pei else 0)
            onCompleted()
        } else if (pei != null && pei in 0..1) {
            selectedTabIndex.i(pei)
            onCompleted()
        }
    }

    // Both stored requests are re-sent with showLoading set to false, and the early return skips
    // the loading reset and sheet-mode step below.
    if (viewState.shouldUpdateInfoUsingLastRequest) {
        viewState.runEventSearchRequest?.copy(showLoading = false)?.let { request ->
            onRunEventSearchRequest(request)
        }
        viewState.meetupSearchRequest?.copy(showLoading = false)?.let { request ->
            onMeetupSearchRequest(request)
        }
        isDeeplinkProcessing.value = false
        return
    }

    // Also reached when deeplinkTarget is null, so the sheet mode is still set whenever processing
    // was flagged.
    showLoading.value = false
    delay(300)
    setSheetMode.value(false, true, true)
    isDeeplinkProcessing.value = false
}
