/*
 * Renders a horizontally scrolling row of text tabs, one per title, with no divider line under the
 * row. The tab at selectedIndex gets a 1 dp underline in the menu close color. The caller owns the
 * selection: tapping a tab only reports its index through onSelectedTabChanged, and the highlight
 * moves once the caller passes that index back in.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.foundation.background
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.rendaro.wingsforlifeworldrun.view.theme.AppColors

@Composable
fun CustomScrollableTabRow(
    titles: List<String>,
    selectedIndex: Int,
    onSelectedTabChanged: (Int) -> Unit) {
    // A selected title keeps its typography style's own color, and every other title is recolored
    // with the menu text color.
    ScrollableTabRow(
        selectedTabIndex = selectedIndex,
        modifier = Modifier.background(color = Color.f()),
        backgroundColor = Color.d(),
        edgePadding = 12.dp,
        indicator = { tabPositions ->
            if (selectedIndex < tabPositions.size) {
                with(TabRowDefaults) {
                    Indicator(Modifier.tabIndicatorOffset(tabPositions[selectedIndex]), height = 1.dp, color = AppColors.menuClose())
                }
            }
        },
        divider = { },
        tabs = {
            titles.forEachIndexed { index, title ->
                Tab(
                    text = { Text(title, style = MaterialTheme.typography.i().copy(color = if (selectedIndex == index) MaterialTheme.typography.i().color else AppColors.menuText())) },
                    selected = selectedIndex == index,
                    onClick = { onSelectedTabChanged(index) }
                )
            }
        }
    )
}
