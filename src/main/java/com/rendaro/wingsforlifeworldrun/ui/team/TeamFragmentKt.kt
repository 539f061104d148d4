/*
 * Builds Compose pieces for the team screens: a fading loading spinner, a two-button confirmation
 * dialog, a result-count header, a tab screen inside a modal bottom sheet, a header bar with the
 * partner logo, a share icon, and a swipe-to-reveal modifier. The composables hold no selection
 * state of their own; the tab index, sheet state and callbacks come from the caller, which must
 * update the index when a tab reports a click. topBoxShareTeamOption returns a composable lambda
 * whose type matches the content slot of TopBoxWithPartnerLogo. Only swipeForOption keeps state,
 * an Animatable remembered per element.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.horizontalDrag
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.consumePositionChange
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import coil.compose.rememberImagePainter
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.components.ButtonFactory
import com.rendaro.wingsforlifeworldrun.domain.entity.GlobalConfig
import com.rendaro.wingsforlifeworldrun.ui.login.LoginPageFactory
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import com.rendaro.wingsforlifeworldrun.view.theme.BackgroundColor
import com.rendaro.wingsforlifeworldrun.view.theme.ButtonTextColor
import com.rendaro.wingsforlifeworldrun.view.theme.HeaderTextColor
import com.rendaro.wingsforlifeworldrun.view.theme.InactiveTabTextColor
import com.rendaro.wingsforlifeworldrun.view.theme.IndicatorColor
import com.rendaro.wingsforlifeworldrun.view.theme.SubtitleTextColor
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Shows a spinner centered in all the space its parent allows, fading in and out; once the
 * fade-out ends while visible is false, the spinner is removed from the composition.
 */
@Composable
fun Loading(visible: Boolean) {
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }
}

@Composable
fun TeamConfirmationDialog(
    title: String,
    message: String? = null,
    positiveText: String,
    negativeText: String,
    onPositiveClicked: () -> Unit,
    dismissCallback: () -> Unit
) {
    // Back presses and taps outside the card also go through dismissCallback, the same path the
    // negative button uses.
    Dialog(onDismissRequest = dismissCallback) {
        Card(
            modifier = Modifier.shadow(dimensionResource(R.dimen.shadow_size), RoundedCornerShape(6.dp)),
            shape = RoundedCornerShape(6.dp)
        ) {
            Column(
                modifier = Modifier.fillMaxWidth().wrapContentHeight().background(BackgroundColor)
                    .padding(start = 24.dp, end = 24.dp, top = 32.dp, bottom = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Uppercasing uses the device locale, so the title's letters can differ between
                // locales.
                Text(
                    text = title.uppercase(Locale.getDefault()),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h3
                )
                // A null message drops the whole text, including its 12dp top gap, so the spacer
                // follows the title directly.
                message?.let {
                    Text(
                        modifier = Modifier.padding(top = 12.dp),
                        text = it,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.h5.copy(color = SubtitleTextColor, fontWeight = FontWeight.Medium)
                    )
                }
                Spacer(Modifier.height(24.dp))
                // The positive action runs first and the dialog then dismisses itself, so callers
                // do not need to close it inside onPositiveClicked.
                ButtonFactory.ActionButton(modifier = Modifier.fillMaxWidth(), text = positiveText, onClick = {
                    onPositiveClicked()
                    dismissCallback()
                })
                Spacer(Modifier.height(8.dp))
                ButtonFactory.ActionButton(
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
                    text = negativeText,
                    textColor = ButtonTextColor,
                    onClick = dismissCallback
                )
            }
        }
    }
}

/**
 * Writes count into the formatted string resource as a full-width, left-padded header line.
 */
@Composable
fun TeamListResultCountHeader(count: Int) {
    Text(
        stringResource(R.string.your_team_clicked_search__results_1_s, count),
        modifier = Modifier.fillMaxWidth().wrapContentHeight().background(BackgroundColor).padding(start = 16.dp),
        style = MaterialTheme.typography.button.copy(color = HeaderTextColor, fontWeight = FontWeight.Medium)
    )
}

/**
 * Stateless: the caller owns selectedIndex and sheetState and must feed the index reported by
 * onTabSelected back in. bottomContent receives the same index, so it chooses the page to show.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TeamsTabScreen(
    selectedIndex: Int,
    onTabSelected: (index: Int) -> Unit,
    showCaptain: Boolean,
    sheetState: ModalBottomSheetState,
    topContent: @Composable () -> Unit,
    bottomContent: @Composable (index: Int) -> Unit,
    sheetContent: @Composable () -> Unit
) {
    ModalBottomSheetLayout(
        sheetContent = { sheetContent() },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(12.dp, 12.dp, 0.dp, 0.dp)
    ) {
        Column(modifier = Modifier.fillMaxHeight(), verticalArrangement = Arrangement.Top) {
            topContent()

            // Tab Layout
            val tabTitles = listOfNotNull(
                stringResource(R.string.explore_teams__your_team).uppercase(Locale.getDefault()),
                stringResource(R.string.explore_teams__tab_item).uppercase(Locale.getDefault()),
                if (showCaptain) stringResource(R.string.team_captain__team_captain).uppercase(Locale.getDefault()) else null
            )
            // The size check matters when the tab list shrinks: if the caller still holds index 2
            // after showCaptain turns false, only two positions exist and the indicator is skipped
            // instead of indexing past the list.
            val tabIndicator = @Composable { tabPositions: List<TabPosition> ->
                if (selectedIndex < tabPositions.size) {
                    TabRowDefaults.Indicator(
                        modifier = Modifier.tabIndicatorOffset(tabPositions[selectedIndex]),
                        height = 1.dp,
                        color = IndicatorColor
                    )
                }
            }
            // divider is empty, so no line is drawn under the tabs; only the 1dp indicator marks
            // the selection.
            ScrollableTabRow(
                selectedTabIndex = selectedIndex,
                backgroundColor = Color.White,
                edgePadding = 12.dp,
                indicator = tabIndicator,
                divider = {},
                tabs = {
                    tabTitles.forEachIndexed { index, s ->
                        Tab(
                            selected = selectedIndex == index,
                            onClick = { onTabSelected(index) },
                            text = {
                                Text(
                                    s,
                                    style = MaterialTheme.typography.h5.copy(
                                        color = if (selectedIndex == index) MaterialTheme.typography.h5.color else InactiveTabTextColor
                                    )
                                )
                            }
                        )
                    }
                }
            )

            // Gets selectedIndex unchecked, so it must cope with an index that has no tab.
            bottomContent(selectedIndex)
        }
    }
}

/**
 * The logo URL comes from config.presentingPartner.logo.horizontal.url passed through
 * originalImageUrl; if config or any step is null it becomes an empty string, and the app logo
 * drawable serves as both placeholder and error image. A logo tap reports the partner url only
 * when one is set, and the back button appears only when onClose is given.
 */
@Composable
fun TopBoxWithPartnerLogo(
    config: GlobalConfig?,
    onLogoClicked: (url: String) -> Unit,
    onClose: (() -> Unit)? = null,
    content: (@Composable () -> Unit)? = null
) {
    LoginPageFactory.topBox(
        content = content ?: {},
        startings = {
            val image = config?.let { c -> c.presentingPartner?.logo?.horizontal?.url?.let { c.originalImageUrl(it) } } ?: ""
            Image(
                painter = rememberImagePainter(image, builder = {
                    placeholder(R.drawable.ic_wflwr_logo_positive)
                    error(R.drawable.ic_wflwr_logo_positive)
                }),
                contentDescription = null,
                modifier = Modifier
                    .wrapContentSize()
                    // Clickable without ripple indication
                    .composed {
                        // remember inside composed keeps one MutableInteractionSource across
                        // recompositions of this element.
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {
                                config?.presentingPartner?.url?.let { onLogoClicked(it) }
                            }
                        )
                    }
            )
        },
        endings = {
            if (onClose != null) {
                // Wrapped in a lambda so the button calls whatever onClose was passed on this
                // composition.
                ButtonFactory.BackButton(onClick = { onClose() })
            }
        }
    )
}

/**
 * Returns a composable lambda rather than emitting UI, so it can be handed to a content slot.
 */
fun topBoxShareTeamOption(onShareClicked: () -> Unit): @Composable () -> Unit = {
    IconButton(onClick = onShareClicked, modifier = Modifier.padding(horizontal = 12.dp)) {
        Icon(Icons.Default.Share, contentDescription = null)
    }
}

/**
 * Lets the element be dragged left to reveal what sits behind it, then settles either fully open
 * or closed when the finger lifts.
 */
fun Modifier.swipeForOption(): Modifier = composed {
    // Offset in pixels: 0 means closed, negative values mean dragged left.
    val offsetX = remember { Animatable(0f) }
    // Reading the value inside the offset lambda applies it at placement, so the animation moves
    // the element without recomposing it.
    offset { IntOffset(offsetX.value.roundToInt(), 0) }
        .pointerInput(Unit) {
            // coroutineScope lets snapTo and the settle animation run as child coroutines while
            // this loop keeps waiting for input.
            coroutineScope {
                // Each pass handles one gesture; bounds are reset every time because the width may
                // have changed. For a width of 1000 px the lower bound is -300.
                while (true) {
                    // The item may be swiped to the left by up to 30% of its width
                    offsetX.updateBounds(lowerBound = -(size.width * 0.3f), upperBound = 0f)
                    val pointerId = awaitPointerEventScope { awaitFirstDown().id }
                    // Stops any settle animation still running so the new drag starts from where
                    // the element is now.
                    offsetX.stop()
                    val velocityTracker = VelocityTracker()
                    awaitPointerEventScope {
                        // horizontalDrag returns when the pointer lifts or the gesture is
                        // cancelled, which ends the drag phase.
                        horizontalDrag(pointerId) { change ->
                            val isHorizontalAtBound = abs(change.positionChange().x) > 5f &&
                                abs(change.positionChange().x) > abs(change.positionChange().y) &&
                                (offsetX.value == offsetX.upperBound || offsetX.value == offsetX.lowerBound)
                            // Once the element sits between the bounds, every move is applied; at
                            // a bound only a clearly horizontal move over 5 px is taken, so a
                            // mostly vertical scroll passes through to the parent.
                            val isWithinBounds = offsetX.value < offsetX.upperBound!! && offsetX.value > offsetX.lowerBound!!
                            if (isHorizontalAtBound || isWithinBounds) {
                                val target = offsetX.value + change.positionChange().x
                                // A target above 0 is ignored, so the element never moves right of
                                // its resting place; snapTo also keeps values within the bounds
                                // set above.
                                if (target <= 0f) {
                                    launch { offsetX.snapTo(target) }
                                    // Only moves that were applied feed the tracker, so the
                                    // release velocity matches the motion on screen.
                                    velocityTracker.addPosition(change.uptimeMillis, change.position)
                                    // Consuming the change keeps parent scroll containers from
                                    // also reacting to this drag.
                                    change.consumePositionChange()
                                }
                            }
                        }
                    }
                    val velocity = velocityTracker.calculateVelocity().x
                    // A child coroutine lets the loop await the next press at once; that press
                    // calls stop(), which cancels this animation.
                    launch {
                        // Settle on the lower bound once the drag passed a third of the way to it
                        val target = if (abs(offsetX.lowerBound!! - offsetX.value) * 2 <= abs(offsetX.value - offsetX.upperBound!!)) {
                            // Example with bounds -300 and 0: at -200, 100 * 2 <= 200, so it
                            // opens; at -150, 150 * 2 = 300 is above 150, so it closes back to 0.
                            offsetX.lowerBound
                        } else {
                            offsetX.upperBound
                        }
                        // The drag's velocity carries into the settle, so a quick release keeps
                        // moving smoothly instead of starting from rest.
                        offsetX.animateTo(target!!, initialVelocity = velocity)
                    }
                }
            }
        }
}
