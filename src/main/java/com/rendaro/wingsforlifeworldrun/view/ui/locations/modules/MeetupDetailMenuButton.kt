package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.MoreHoriz
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBoxIconOption

/** Top bar action: either a direct action icon or a button that opens the more menu. */
@Composable
internal fun MeetupDetailMenuButton(
    showActionIcon: Boolean,
    onActionClick: () -> Unit,
    showMoreMenu: MutableState<Boolean>,
) {
    if (showActionIcon) {
        // The action icon takes the place of the more button, so the menu cannot be opened here.
        TopBoxIconOption(u.h_2.a(), onClick = onActionClick)
    } else {
        // Keyed on the state holder, so recomposition reuses one click object rather than a fresh
        // lambda.
        val onShowMenu = remember(showMoreMenu) { ShowMoreMenuAction(showMoreMenu) }
        TopBoxIconOption(Icons.Outlined.MoreHoriz, onClick = onShowMenu)
    }
}
