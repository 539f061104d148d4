/*
 * Fills the community lazy list. Outside the training-run period it adds only one fixed item.
 * Inside it, the list gets the header item, then an intro text item when the list is not searched
 * or filtered, then one of two fixed items depending on whether a search found nothing, and
 * finally one row per meetup.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.foundation.lazy.y_2
import com.rendaro.wingsforlifeworldrun.view.ui.locations.LocationsTabData

internal class CommunityTabContentLazyList(private val uiState: LocationsTabData, private val isSearching: Boolean, private val isFiltered: Boolean, private val onClick: () -> Unit, private val changed: Int, private val onMeetupClick: Function1<String, Unit>) : Function1<y_2, Unit> {

    override fun invoke(scope: y_2) {
        if (uiState.config.isTrainingRunPeriod) {
            y_2.b(scope, null, androidx.compose.runtime.internal.a_2(-966070573, true, CommunityTabContentHeaderItem(isSearching, isFiltered, uiState, onClick, changed)), 3)
            if (!isSearching && !isFiltered) {
                y_2.b(scope, null, androidx.compose.runtime.internal.a_2(-1452084712, true, CommunityTabContentTextItem(uiState)), 3)
            }
            val meetups = uiState.meetups
            // Item c is chosen only for an empty result while searching; filtering alone with no
            // meetups still adds item d.
            if (isSearching && meetups.isEmpty()) {
                y_2.b(scope, null, `ComposableSingletons$CommunityTabContentKt`.c, 3)
            } else {
                y_2.b(scope, null, `ComposableSingletons$CommunityTabContentKt`.d, 3)
            }
            if (meetups.isNotEmpty()) {
                // CommunityTabContentItemKeyNull maps every index to a null key, and each row is
                // drawn by MeetupItemsContent.
                scope.a(meetups.size, null, CommunityTabContentItemMapper(CommunityTabContentItemKeyNull, meetups), androidx.compose.runtime.internal.a_2(-632812321, true, MeetupItemsContent(meetups, uiState, onMeetupClick, changed)))
            }
        } else {
            y_2.b(scope, null, `ComposableSingletons$CommunityTabContentKt`.e, 3)
        }
    }
}
