/*
 * Supplies the body of the locations bottom sheet as a function object over a ColumnScope, a
 * Composer and an int of change flags. The constructor captures the view model, list, sheet,
 * camera and selection states and the click callbacks. invoke passes all of them to
 * LocationsSheetContent, which becomes LocationBottomSheet's content. The same scope, sheetState
 * and listState also feed the sheet's expand action and its scroll-to-top-then-collapse action, so
 * those actions change the state the content reads.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.BottomSheetState
import androidx.compose.runtime.a3_2
import androidx.compose.runtime.d1_2
import androidx.compose.runtime.f1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.b_2
import androidx.compose.foundation.layout.ColumnScope

import com.google.maps.android.compose.c_2
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupItem
import com.rendaro.wingsforlifeworldrun.model.event.RunEventItem
import com.rendaro.wingsforlifeworldrun.view.ui.locations.LocationsTabData
import com.rendaro.wingsforlifeworldrun.view.ui.locations.RunEventDeeplink

import kotlinx.coroutines.CoroutineScope

/**
 * Every constructor value, including changedBits and defaultBits, is forwarded to
 * LocationsSheetContent unchanged and in the same order.
 */
internal class BottomSheetScaffoldContent(
    private val viewModel: LocationsTabData,
    private val listState: LazyListState,
    private val changedBits: Int,
    private val onRetry: Function0<Unit>,
    private val defaultBits: Int,
    private val enabled: Boolean,
    private val onEventSelected: Function2<String, Boolean, Unit>,
    private val onSignUp: Function0<Unit>,
    private val pageIndexState: d1_2,
    private val onBackClick: Function0<Unit>,
    private val showDialog: f1_2<Boolean>,
    private val tabIndexState: d1_2,
    private val showMeetupSheet: f1_2<Boolean>,
    private val scope: CoroutineScope,
    private val onEventClick: Function1<String, Unit>,
    private val onEventDeeplinkClick: Function2<String, RunEventDeeplink, Unit>,
    private val sheetState: BottomSheetState,
    private val selectedEventState: a3_2<RunEventItem?>,
    private val cameraPositionState: c_2,
    private val showBottomSheet: f1_2<Boolean>,
    private val onMeetupClick: Function1<String, Unit>,
    private val onMeetupDeeplinkClick: Function2<String, Boolean, Unit>,
    private val selectedMeetupState: a3_2<MeetupItem?>,
) : Function3<ColumnScope, Composer, Int, Unit> {
    /**
     * The mask 0x51 keeps bits 0, 4 and 6 of i. For example, i = 0x10 gives 16 and may skip, while
     * i = 0x11 gives 17 and always composes the sheet.
     */
    override fun invoke(sheetScope: ColumnScope, composer: Composer, i: Int) {
        // Nothing changed and the composer may skip this group
        if ((i and 0x51) == 16) {
            if (composer.h()) {
                composer.C()
                return
            }
        }
        // The content is passed to b_2.b together with a fixed integer key. Both sheet actions
        // share scope and sheetState with that content, and isSheetEnabled comes from the view
        // model's config.
        LocationBottomSheet(b_2.b(composer, 1566028241, LocationsSheetContent(viewModel, listState, changedBits, onRetry, defaultBits, enabled, onEventSelected, onSignUp, pageIndexState, onBackClick, showDialog, tabIndexState, showMeetupSheet, scope, onEventClick, onEventDeeplinkClick, sheetState, selectedEventState, cameraPositionState, showBottomSheet, onMeetupClick, onMeetupDeeplinkClick, selectedMeetupState)), viewModel.config.isSheetEnabled, ExpandSheetAction(scope, sheetState), ScrollToTopAndCollapseAction(scope, listState, sheetState), composer, 6)
    }
}
