/*
 * Renders a horizontally scrollable strip of text tabs on a white background, with a red underline
 * under the selected tab and no divider. It keeps no selection state. A tap reports the tab's
 * index through onSelectedTabChanged, and the highlight moves only when the caller passes that
 * index back as selectedIndex.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * The selected tab's label is Black and the others are Grey3. Both colors and the Tab's selected
 * flag come from the same selectedIndex == index test.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CustomScrollableTabRow(
    titles: List<String>,
    selectedIndex: Int,
    onSelectedTabChanged: (Int) -> Unit,
) {
    // selectedIndex must be a valid index into titles, because the indicator reads
    // tabPositions[selectedIndex]. An empty titles list, for example, has no valid index at all.
    ScrollableTabRow(
        selectedTabIndex = selectedIndex,
        modifier = Modifier
            .background(color = Color.White)
            .semantics { testTag = "custom_tab" },
        backgroundColor = Color.Transparent,
        edgePadding = 12.dp,
        tabs = {
            titles.forEachIndexed { index, title ->
                androidx.compose.material.Tab(
                    text = {
                        TextBody(
                            text = title,
                            modifier = Modifier
                                .padding(vertical = 14.dp)
                                .padding(horizontal = 32.dp)
                                .fillMaxWidth(),
                            textAlign = TextAlign.Center,
                            color = if (selectedIndex == index) Black else Grey3
                        )
                    },
                    selected = selectedIndex == index,
                    onClick = {
                        onSelectedTabChanged.invoke(index)
                    }
                )
            }
        },
        indicator = { tabPositions ->
            TabRowDefaults.Indicator(
                modifier = Modifier.tabIndicatorOffset(tabPositions[selectedIndex]),
                color = Red
            )
        },
        divider = {}
    )
}
