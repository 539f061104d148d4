/*
 * Draws a pill-styled tab bar in which each title is a centred one-line label and an amber rounded
 * indicator slides behind the selected tab. PilledTabRow chooses a scrollable row when
 * selectionEnabled is true and a fixed full-width row otherwise. Both layouts share
 * SliderTabIndicator and TabRowContent and pass the same selectedTabIndex to each. Selection is
 * not held here: a tap only reports its index through onTabSelected, and the caller must pass the
 * new index back in for the indicator and label colours to move.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors

@Composable
fun PilledTabRow(
    titles: List<String>,
    selectionEnabled: Boolean,
    paddingValues: PaddingValues,
    selectedTabIndex: Int,
    onTabSelected: (Int) -> Unit) {
  // selectionEnabled only picks the layout; tabs stay tappable in both branches.
  if (selectionEnabled) {
    // The scrollable variant keeps 16dp edge padding and has no peach track behind its tabs.
    ScrollableTabRow(
      selectedTabIndex = selectedTabIndex,
      modifier = Modifier
        .height(48.dp)
        .background(color = ThemeColors.Blush)
        .padding(paddingValues)
        .semantics { isTraversalGroup = false },
      backgroundColor = Color.Transparent,
      edgePadding = 16.dp,
      indicator = { tabPositions ->
        SliderTabIndicator(
          tabPositions = tabPositions,
          selectedTabIndex = selectedTabIndex
        )
      },
      divider = {},
      tabs = {
        TabRowContent(titles = titles, selectedTabIndex = selectedTabIndex, onTabSelected = onTabSelected)
      }
    )
  } else {
    // The modifier order matters here. The blush background fills the whole 48dp, then the padding
    // insets the content, and then the peach pill track is drawn inside that padding.
    TabRow(
      selectedTabIndex = selectedTabIndex,
      modifier = Modifier
        .fillMaxWidth()
        .height(48.dp)
        .background(color = ThemeColors.Blush)
        .padding(paddingValues)
        .background(
          color = ThemeColors.Peach,
          shape = RoundedCornerShape(50))
        .semantics { isTraversalGroup = false },
      backgroundColor = Color.Transparent,
      indicator = { tabPositions ->
        SliderTabIndicator(
          tabPositions = tabPositions,
          selectedTabIndex = selectedTabIndex
        )
      },
      divider = {},
      tabs = {
        TabRowContent(titles = titles, selectedTabIndex = selectedTabIndex, onTabSelected = onTabSelected)
      }
    )
  }
}

@Composable
private fun SliderTabIndicator(
    tabPositions: List<TabPosition>,
    selectedTabIndex: Int) {
  // Both edges follow the same transition but with different specs, a tween for the left and a
  // non-bouncy spring for the right. Because of this, the pill can stretch or shrink while it
  // moves instead of sliding at a constant width.
  val transition = updateTransition(selectedTabIndex, label = "SliderTabIndicator")
  val indicatorLeft = transition.animateDp(
    transitionSpec = { tween() },
    label = "indicatorLeft",
    targetValueByState = { tabPositions[it].left }
  )
  val indicatorRight = transition.animateDp(
    transitionSpec = { spring(dampingRatio = Spring.DampingRatioNoBouncy) },
    label = "indicatorRight",
    targetValueByState = { tabPositions[it].right }
  )
  // The width is right minus left, so an indicator with left at 0dp and right at 120dp is 120dp
  // wide at offset 0. The rounded 50% shape turns the box into a pill.
  Box(
    Modifier
      .wrapContentSize(Alignment.BottomStart)
      .offset(x = indicatorLeft.value)
      .width(indicatorRight.value - indicatorLeft.value)
      .fillMaxSize()
      .background(
        color = ThemeColors.Amber,
        shape = RoundedCornerShape(50)
      )
  )
}

@Composable
private fun TabRowContent(
    titles: List<String>,
    selectedTabIndex: Int,
    onTabSelected: (Int) -> Unit) {
  // One Box is emitted per title in list order, so a title's index matches the tab position the
  // indicator uses.
  titles.forEachIndexed { index, title ->
    val fontColor = animateColorAsState(
      targetValue = if (selectedTabIndex == index) ThemeColors.White else ThemeColors.Inactive,
      label = "fontColor"
    )
    Box(
      modifier = Modifier
        .fillMaxSize()
        .noRippleClickable {
          onTabSelected.invoke(index)
        }
        .zIndex(1f)
        .semantics { isTraversalGroup = false },
      contentAlignment = Alignment.Center
    ) {
      // Long titles are cut to one line with an ellipsis, inside 16dp of horizontal padding.
      Text(
        text = title,
        modifier = Modifier
          .padding(horizontal = 16.dp)
          .semantics { isTraversalGroup = false },
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.typography.caption.copy(color = fontColor.value)
      )
    }
  }
}
