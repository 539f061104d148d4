/*
 * Draws a tab row shaped as a rounded track, with an accent-coloured pill sliding behind the
 * selected title. PilledTabRow lays out one clickable box per title and passes the selected index
 * to SliderTabIndicator, which animates the pill's two edges separately. The caller owns
 * selection: a tap only reports its index through onTabSelected, and nothing moves until that
 * index comes back as selectedTabIndex.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.rendaro.wingsforlifeworldrun.view.theme.AppColors

@Composable
fun PilledTabRow(
    titles: List<String>,
    paddingValues: PaddingValues,
    selectedTabIndex: Int,
    onTabSelected: (Int) -> Unit
) {
    // The first background fills the full 48dp, and the padding then insets the rounded track so
    // the row colour shows around it. RoundedCornerShape(50) is a percentage, which gives fully
    // round ends at any width.
    TabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(AppColors.tabRowBackgroundColor())
            .padding(paddingValues)
            .background(AppColors.tabRowPillColor(), RoundedCornerShape(50)),
        backgroundColor = Color.Transparent,
        indicator = { tabPositions ->
            SliderTabIndicator(tabPositions, selectedTabIndex)
        },
        divider = {}
    ) {
        // Each title's list position is its tab index. selectedTabIndex must fall inside that
        // range, because the indicator looks up tabPositions by it.
        titles.forEachIndexed { index, title ->
            val isSelected = selectedTabIndex == index
            // The label fades between the selected colour over the pill and the accent colour on
            // the track.
            val textColor by animateColorAsState(
                if (isSelected) AppColors.selectedTabTextColor() else AppColors.accentColor()
            )
            // zIndex 2 draws the label above the indicator, which sits at zIndex 1.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .composed {
                        // Passing null indication removes the ripple. The interaction source is
                        // remembered inside composed, so each tab keeps its own.
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = { onTabSelected(index) }
                        )
                    }
                    .zIndex(2f),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = title,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.caption.copy(color = textColor)
                )
            }
        }
    }
}

@Composable
private fun SliderTabIndicator(tabPositions: List<TabPosition>, selectedTabIndex: Int) {
    val transition = updateTransition(selectedTabIndex, label = "SliderTabIndicator")
    // Moving right, the left edge follows slowly; moving left, it leads quickly
    val indicatorLeft by transition.animateDp(
        transitionSpec = {
            spring(stiffness = if (initialState < targetState) 1000f else 10000f)
        },
        label = "indicatorLeft"
    ) { page -> tabPositions[page].left }
    // This edge mirrors the left one: when moving right, the right edge leads. Going from tab 0 to
    // tab 2, the pill first stretches over tabs 0 to 2, then its left edge catches up and it
    // shrinks to fit tab 2.
    val indicatorRight by transition.animateDp(
        transitionSpec = {
            spring(stiffness = if (initialState < targetState) 10000f else 1000f)
        },
        label = "indicatorRight"
    ) { page -> tabPositions[page].right }

    // The pill is anchored at the start, shifted to the animated left edge and sized to the gap
    // between the two edges, so its width follows both springs on every frame.
    Box(
        modifier = Modifier
            .wrapContentSize(Alignment.CenterStart)
            .offset(x = indicatorLeft)
            .width(indicatorRight - indicatorLeft)
            .fillMaxHeight()
            .background(AppColors.accentColor(), RoundedCornerShape(50))
            .zIndex(1f)
    )
}
