/*
 * Renders one lazy-list item for an individual run event by handing the screen action's countdown
 * data, the item and the select callback to IndividualRunEventRow.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.connect.modules

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.rendaro.wingsforlifeworldrun.model.event.RunEventItem
import com.rendaro.wingsforlifeworldrun.view.ui.account.registration.modules.IndividualRunEventRow
import com.rendaro.wingsforlifeworldrun.view.ui.connect.ConnectScreenAction

@Composable
private fun LazyItemScope.IndividualRunEventRowItem(
    action: ConnectScreenAction,
    item: RunEventItem?,
    onSelect: (String) -> Unit
) {
    // The nullable item is forwarded as it is; nothing here checks it for null.
    IndividualRunEventRow(
        countdownData = action.eventDetailsData.countdown,
        item = item,
        onSelect = onSelect
    )
}
