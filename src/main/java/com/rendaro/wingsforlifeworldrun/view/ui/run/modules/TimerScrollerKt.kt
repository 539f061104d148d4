/*
 * Shows the catcher car timer options as a row of large labels that the runner drags or taps, and
 * reports the one that sits at the screen centre. Each label, once laid out, stores in rangeList
 * the row offset that centres it and a pixel range around it. The first label sets the upper limit
 * of scrollOffset and the last label sets the lower limit. Dragging or tapping writes
 * scrollOffset. Each composition then clamps it, snaps to the middle of the range it falls in,
 * calls onCarTimerIndexSelected if that index changed, and springs the row toward the result.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.run.modules

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.ui.common.noRippleClickable

/**
 * Space around each label, also added to both sides of its snap range.
 */
private val itemPadding = 15.dp

@Composable
fun TimerScroller(
    index: Int,
    onCarTimerIndexSelected: (Int) -> Unit
) {
    val context = LocalContext.current
    val resources = context.resources
    val elements = resources.getStringArray(R.array.catcher_car_timer_options)
    // Holds one (left, right) pair of scroll offsets per label, in pixels, written from
    // onGloballyPositioned.
    val rangeList = remember {
        mutableStateOf<List<Pair<Int, Int>>>(ArrayList())
    }

    val scrollState = rememberScrollState()
    val density = LocalDensity.current
    // Padding in pixels, so it can be added to the pixel positions below.
    val elementPadding = with(density) { itemPadding.toPx() }.toInt()
    // Row offset in pixels. A larger value shifts content right, so the first label's centring
    // offset is the largest.
    val scrollOffset = remember { mutableStateOf(0) }
    val maxScrollOffset = remember { mutableStateOf(0) }
    val minScrollOffset = remember { mutableStateOf(0) }
    // Set by the first drag or tap and never cleared here. After that, layout stops forcing the
    // offset back onto the selected label.
    val isDragging = remember { mutableStateOf(false) }

    val swipeableAnim = spring<Dp>(
        stiffness = 1500f
    )

    // Boundaries
    if (readIntState(scrollOffset) > maxScrollOffset.value) {
        scrollOffset.value = maxScrollOffset.value
    } else if (readIntState(scrollOffset) < minScrollOffset.value) {
        scrollOffset.value = minScrollOffset.value
    }

    // Fallback target, used while not every label has a range yet or when the offset lies in no
    // range.
    var currentOffset = with(LocalDensity.current) { readIntState(scrollOffset).toDp() }

    // Snap to the middle of the range the scroll offset falls into
    if (rangeList.value.size == elements.size) {
        for (i in elements.indices) {
            // Neighbouring ranges overlap by the padding on both sides, so the lowest matching
            // index wins.
            val (f, t) = rangeList.value[i]
            if (readIntState(scrollOffset) in (f + 1)..t) {
                // Example: range (100, 300) with offset 250 gives a target of 200, the midpoint.
                currentOffset = with(LocalDensity.current) { ((f + t) / 2).toDp() }
                // The callback runs only when the snapped label differs from the current
                // selection.
                if (index != i) {
                    onCarTimerIndexSelected(i)
                }
                break
            }
        }
    }

    val animatedOffset = animateDpAsState(
        targetValue = currentOffset,
        animationSpec = swipeableAnim,
        label = "TimerScrollerOffsetAnimation",
    )

    Row(
        modifier = Modifier
            .horizontalScroll(scrollState)
            .pointerInput(Unit) {
                // Dragging moves the scroll offset
                detectHorizontalDragGestures { change, dragAmount ->
                    change.consume()
                    isDragging.value = true
                    // Drag pixels add up here. Clamping and snapping happen on the next
                    // composition.
                    scrollOffset.value += dragAmount.toInt()
                }
            }
            .offset(x = animatedOffset.value)
        ,
    ) {
        for (i in elements.indices) {
            val text = elements[i]
            Text(
                text = text,
                modifier = Modifier
                    .padding(itemPadding)
                    .alpha(if (index == i) 1f else 0.1f)
                    .noRippleClickable {
                        // Skips the already selected label and any label that has no range yet.
                        if (index != i && rangeList.value.size > i) {
                            isDragging.value = true
                            val listItem = rangeList.value[i]
                            val from = listItem.first
                            val to = listItem.second
                            // Example: range (100, 300) gives 200, which falls inside (101..300),
                            // so the snap selects this label.
                            scrollOffset.value = (from + 1 + to) / 2
                        }
                    }
                    .onGloballyPositioned { layoutCoordinates ->
                        val itemWidth = layoutCoordinates.size.width
                        // A width of zero means the label is not measured yet, so no degenerate
                        // range is stored.
                        if (itemWidth == 0) {
                            return@onGloballyPositioned
                        }

                        // Offset that centers this item on the screen
                        val screenWidth = resources.displayMetrics.widthPixels
                        // Example: screen width 1080, x 200, width 300 gives 540 - 200 - 150 =
                        // 190.
                        val centerOffset = screenWidth / 2 - layoutCoordinates.positionInParent().x.toInt() - itemWidth / 2

                        // calculate ranges
                        val leftItemPosition = centerOffset - itemWidth / 2 - elementPadding
                        val rightItemPosition = centerOffset + itemWidth / 2 + elementPadding
                        // Appends when the list is shorter than i + 1, otherwise replaces entry i.
                        if (rangeList.value.size < i + 1) {
                            rangeList.value += Pair(leftItemPosition, rightItemPosition)
                        } else {
                            // Assigns a new list rather than mutating it, so the state write is
                            // observed.
                            rangeList.value = rangeList.value.toTypedArray().apply {
                                set(i, Pair(leftItemPosition, rightItemPosition))
                            }.toList()
                        }

                        // max limit
                        if (i == 0) {
                            maxScrollOffset.value = centerOffset
                        }

                        // min limit
                        if (i == elements.lastIndex) {
                            minScrollOffset.value = centerOffset
                        }

                        // Scroll position: centred on the selected item until the runner moves the
                        // scroller; from then on the offset leads (the selection it reports takes a
                        // moment to come back as index, and re-centring on the old one undid it).
                        if (index == i && !isDragging.value) {
                            scrollOffset.value = centerOffset
                        }

                        // move to required position (from boundaries)
                        if (readIntState(scrollOffset) > readIntState(maxScrollOffset)) {
                            scrollOffset.value = maxScrollOffset.value
                        } else if (readIntState(scrollOffset) < minScrollOffset.value) {
                            scrollOffset.value = minScrollOffset.value
                        }
                    },
                style = MaterialTheme.typography.h1.copy(
                    lineHeight = 73.sp,
                ),
            )
        }
    }
}

/**
 * Plain read of the state value, so a call during composition subscribes to it.
 */
fun readIntState(state: MutableState<Int>): Int = state.value
