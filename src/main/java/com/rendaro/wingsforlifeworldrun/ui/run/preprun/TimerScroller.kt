/*
 * Shows the catcher car timer options as a horizontal strip of large text that the user drags or
 * taps, and snaps the option nearest the screen centre into place as the selection. Drags and taps
 * only move a pixel offset. Each composition clamps that offset to the measured range, finds the
 * option whose bounds hold it, animates the strip to that option's midpoint and reports the index
 * through setCarTimerIndex. The bounds come once from the first item's layout, so snapping and
 * clamping only take effect after that first layout pass.
 */
package com.rendaro.wingsforlifeworldrun.ui.run.preprun

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.interaction.MutableInteractionSource
import com.rendaro.wingsforlifeworldrun.R

/**
 * Padding on each side of every option, so each option takes its text width plus twice this value.
 */
val ItemSpacing = 15.dp

@Composable
fun TimerScroller(
    selectedIndex: Int,
    setCarTimerIndex: (Int) -> Unit,
) {
    val resources = LocalContext.current.resources
    val items = resources.getStringArray(R.array.catcher_car_timer_options)
    // Per item pixel range (left, right) of strip offsets that select that item, ordered by index
    // and filled once by the layout callback below.
    val itemBounds = remember { mutableStateOf(mutableListOf<Pair<Int, Int>>()) }
    val density = LocalDensity.current
    // Raw strip offset in pixels, built up from drags or set to an item midpoint; larger values
    // shift the strip right and select lower indices.
    val currentOffset = remember { mutableStateOf(0) }
    // min and max range for scrolling
    val minOffset = remember { mutableStateOf(0) }
    val maxOffset = remember { mutableStateOf(0) }
    // Guards the one-time measurement; without it every layout pass would append more bounds and
    // the size check below would stop matching.
    val calculateItemSize = remember { mutableStateOf(false) }
    // Both limits stay 0 until item 0 is measured, so any drag before then is clamped back to 0.
    if (currentOffset.value > maxOffset.value) {
        currentOffset.value = maxOffset.value
    } else if (currentOffset.value < minOffset.value) {
        currentOffset.value = minOffset.value
    }

    var targetOffset = with(density) {
        currentOffset.value.toDp()
    }
    // current item determine to set corresponding position
    if (itemBounds.value.size == items.size) {
        for (index in items.indices) {
            // The left edge is excluded so that an offset on a shared boundary matches only the
            // item whose right edge it is.
            val item = itemBounds.value[index]
            val leftOffset = item.first
            val rightOffset = item.second
            // find the bounds containing the current offset
            if (leftOffset + 1 <= currentOffset.value && currentOffset.value <= rightOffset) {
                // Snap the displayed position to the item's midpoint, which centres that item on
                // screen; the raw offset keeps its own value.
                targetOffset = with(density) {
                    ((leftOffset + rightOffset) / 2).toDp()
                }
                if (selectedIndex != index) {
                    setCarTimerIndex(index)
                }
                break
            }
        }
    }
    // Animates every snap and drag toward the target with a stiff spring instead of jumping.
    val targetDp by animateDpAsState(
        targetOffset,
        spring(stiffness = 1500f),
    )

    val modifier = Modifier
        .horizontalScroll(
            rememberScrollState(),
        )
        .pointerInput(
            Unit,
        ) {
            detectHorizontalDragGestures { change, dragAmount ->
                change.consume()
                // Dragging right adds positive pixels, moving the selection toward index 0.
                currentOffset.value += dragAmount.toInt()
            }
        }
        .offset(
            targetDp,
        )
    val itemSpacingInPx = with(density) { ItemSpacing.toPx() }.toInt()
    Row(
        modifier,
    ) {
        items.forEachIndexed { index, s ->
            val alpha = if (selectedIndex == index) 1f else 0.1f

            val itemModifier = Modifier.padding(
                ItemSpacing,
            ).alpha(alpha)

            Text(
                text = s,
                modifier = itemModifier
                    .composed {
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                        ) {
                            // Moving the offset to the tapped item's midpoint lets the next
                            // composition select and report it through the same snapping path as a
                            // drag.
                            if (selectedIndex != index) {
                                val item = itemBounds.value[index]
                                currentOffset.value = (item.first + item.second) / 2
                            }
                        }
                    }
                    .onGloballyPositioned {
                        if (index == 0 && !calculateItemSize.value) {
                            val screenWidth = resources.displayMetrics.widthPixels
                            val width = it.size.width

                            // With a 1080 px screen, 200 px text and 40 px spacing, one item step
                            // is 280 px, so max is 540 − 100 − 40 = 400, the midpoint of item 0;
                            // for 3 items min is 540 − 840 + 40 + 100 = −160, the midpoint of the
                            // last item.
                            maxOffset.value = screenWidth / 2 - (width / 2) - itemSpacingInPx
                            minOffset.value =
                                screenWidth / 2 - (itemSpacingInPx * 2 + width) * items.size + itemSpacingInPx + (width / 2)

                            for (index in items.indices) {
                                // Every item is taken to be as wide as item 0, so each bounds pair
                                // is one step wide; in the example item 1 gets (−20, 260).
                                val leftOffset =
                                    screenWidth / 2 - (itemSpacingInPx * 2 + width) * (index + 1)
                                val rightOffset =
                                    screenWidth / 2 - (itemSpacingInPx * 2 + width) * index
                                if (selectedIndex == index) {
                                    // Start at the preselected item's midpoint so the strip opens
                                    // centred on it.
                                    currentOffset.value = (leftOffset + rightOffset) / 2
                                }
                                itemBounds.value.add(leftOffset to rightOffset)
                            }

                            calculateItemSize.value = true
                        }
                    },
                style = MaterialTheme.typography.h1.copy(
                    fontSize = 73.sp
                )
            )
        }
    }
}
