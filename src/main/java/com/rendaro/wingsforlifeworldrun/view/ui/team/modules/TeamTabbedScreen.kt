/*
 * Lays out a team area as a column under a modal bottom sheet: the caller's top bar, an optional
 * tab row, then the content for the selected tab. The selected tab is not stored here. The row
 * reports taps through onSelectedTabChanged, and the content changes only when the caller passes a
 * new selectedTab.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TeamTabbedScreen(
    selectedTab: Int,
    onSelectedTabChanged: (tab: Int) -> Unit,
    isTabsEnabled: Boolean,
    bottomSheetState: ModalBottomSheetState,
    isSearchEnabled: Boolean,
    topBarContent: @Composable () -> Unit,
    tabContent: @Composable (tab: Int) -> Unit,
    bottomSheetContent: @Composable () -> Unit,
) {
    // The sheet opens and closes through the caller's bottomSheetState; this layout supplies only
    // its content and its 12 dp top corners.
    ModalBottomSheetLayout(
        sheetContent = {
            bottomSheetContent()
        },
        sheetShape =
            RoundedCornerShape(
                topStart = 12.dp,
                topEnd = 12.dp
            ),
        sheetState = bottomSheetState
    ) {
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .statusBarsPadding()
        ) {
            topBarContent()

            if (isTabsEnabled) {
                FeaturedTeamsTabRow(
                    selectedTab = selectedTab,
                    onSelectedTabChanged = onSelectedTabChanged,
                    showSearchMode = isSearchEnabled
                )
            }

            // This runs even when the tab row is hidden, so the content for selectedTab is still
            // shown.
            tabContent(selectedTab)
        }
    }
}
