/*
 * Provides a round add-icon button and a variant that arms on tap, raises a background circle
 * behind its content and fires onClick once a set wait has passed. The variant keeps its pressed,
 * expanded and offset values in remembered states. Two size callbacks supply the offset targets,
 * an animated float moves both the drawn circle and the content column, and effects keyed on the
 * pressed state and remaining time run the wait.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.contentColorFor
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import kotlinx.coroutines.delay

@Composable
fun CircleButton(clickCallback: () -> Unit) {
    val coroutineScope = rememberCoroutineScope()
    // The handler is built once from the remembered coroutine scope, so recompositions reuse the
    // same instance.
    val launchClick = remember { scopedClickHandler(coroutineScope) }
    Button(
        onClick = { launchClick(clickCallback) },
        modifier = SizeKt.d(Modifier),
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = ThemeColors.CircleButtonBackground,
            contentColor = contentColorFor(ThemeColors.CircleButtonBackground)
        )
    ) {
        Icon(imageVector = Icons.Filled.Add, contentDescription = null)
    }
}

@Composable
fun BoxScope.ExpandableCircleButton(
    modifier: Modifier = Modifier,
    color: Color = ThemeColors.ExpandableButtonBackground,
    onClick: () -> Unit = {},
    enabled: Boolean = false,
    durationMillis: Int = 1000,
    expanded: Boolean = false,
    textGroup: @Composable ColumnScope.(Boolean) -> Unit
) {
    val density = LocalDensity.current

    val isPressed = remember { mutableStateOf(value = false) }
    val isExpanded = remember { mutableStateOf(value = false) }
    val animatedOffset = remember { mutableStateOf(value = 0.dp) }
    val targetOffset = remember { mutableStateOf(value = 0.dp) }

    // The target is the content column's height when expanded, otherwise half the button box's
    // height. For example, a 120dp column rises to 120dp in px over durationMillis, while a 56dp
    // button box settles back to 28dp over 200ms.
    val offset = animateFloatAsState(
        targetValue = with(density) {
            (if (isExpanded.value) targetOffset.value else animatedOffset.value / 2).toPx()
        },
        animationSpec = tween(durationMillis = if (isExpanded.value) durationMillis else 200)
    )

    val remainingMillis = remember { mutableStateOf(durationMillis) }

    // Runs on first composition and whenever the expanded argument changes. It collapses the
    // circle and restores the full wait without touching isPressed.
    LaunchedEffect(expanded) {
        isExpanded.value = false
        remainingMillis.value = durationMillis
    }

    if (enabled) {
        // While pressed, wait out the remaining time, then trigger the click
        LaunchedEffect(isPressed.value, remainingMillis.value) {
            if (isPressed.value) {
                isExpanded.value = true
                // Setting remainingMillis to 0 after the delay changes an effect key, so the
                // effect restarts and takes the branch that calls onClick and clears isPressed.
                // Releasing before the delay ends also restarts the effect, which cancels the
                // pending delay.
                if (remainingMillis.value > 0) {
                    delay(remainingMillis.value.toLong())
                    remainingMillis.value = 0
                } else {
                    onClick()
                    isPressed.value = false
                }
            } else {
                // A released button collapses and gets the full duration back, so the next press
                // waits the whole time again.
                isExpanded.value = false
                remainingMillis.value = durationMillis
            }
        }
    }

    Box(
        modifier = Modifier
            .wrapContentSize()
            .align(Alignment.BottomCenter)
            .drawBehind {
                // The circle's centre is shifted up by the same animated offset applied to the
                // column, so the circle and the content rise together.
                drawCircle(color = color, center = Offset(center.x, center.y - offset.value))
            }
    ) {
        Column(
            modifier = modifier
                .onSizeChanged { targetOffset.value = with(density) { it.height.toDp() } }
                .graphicsLayer { translationY = -offset.value },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            textGroup(isPressed.value)
            // Half of this box's height is the resting offset used while not expanded.
            Box(modifier = Modifier.onSizeChanged { animatedOffset.value = with(density) { it.height.toDp() } }) {
                // When enabled, a tap toggles the pressed state, so a second tap cancels before
                // the wait ends. When disabled, onClick fires at once.
                CircleButton(clickCallback = { if (enabled) isPressed.value = !isPressed.value else onClick() })
            }
        }
    }
}
