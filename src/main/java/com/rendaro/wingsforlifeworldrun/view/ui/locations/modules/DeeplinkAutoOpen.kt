/*
 * Acts only on a locations-tab deeplink whose expandSheet flag is set: it raises the loading flag,
 * runs the list and sheet calls, then reports completion.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.MutableState
import com.rendaro.wingsforlifeworldrun.model.deeplink.Deeplink

internal suspend fun DeeplinkAutoOpen(
    deeplinkTarget: Deeplink.LocationsTab?,
    listState: androidx.compose.foundation.lazy.LazyListState,
    sheetState: androidx.compose.material.BottomSheetState,
    onCompleted: () -> Unit,
    showLoading: MutableState<Boolean>
) {
    if (deeplinkTarget != null && deeplinkTarget.expandSheet) {
        showLoading.value = true
        // Scroll the list back to the first item
        androidx.compose.foundation.lazy.layout.e_2.a(0, listState.h, listState.d, 0)
        sheetState.b()
        // Skipped for a null target or an unset flag, so the caller is then not notified.
        onCompleted()
    }
}
