/*
 * Adds one lazy-list item per group of run events. Each item is an OrganizedRunEventRow given the
 * action's countdown and countdown style, the group, its layout sizes and the select callback.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.connect.modules

import androidx.compose.foundation.lazy.LazyListScope

import com.rendaro.wingsforlifeworldrun.model.event.RunEventItem
import com.rendaro.wingsforlifeworldrun.view.ui.account.registration.modules.OrganizedRunEventRow
import com.rendaro.wingsforlifeworldrun.view.ui.connect.ConnectScreenAction

private fun LazyListScope.OrganizedRunEventRowItems(
    groups: List<List<RunEventItem?>>,
    action: ConnectScreenAction,
    itemsPerRow: Int,
    rowSpan: Int,
    onSelect: (String) -> Unit
) {
    // The item count is groups.size, so an empty list adds no items and every rowIndex is in
    // range.
    items(groups.size) { rowIndex ->
        val rowGroup = groups[rowIndex]
        OrganizedRunEventRow(
            countdownData = action.eventDetailsData.countdown,
            styleData = action.eventDetailsData.countdownStyle,
            group = rowGroup,
            itemsPerRow = itemsPerRow,
            rowSpan = rowSpan,
            onSelect = onSelect
        )
    }
}
