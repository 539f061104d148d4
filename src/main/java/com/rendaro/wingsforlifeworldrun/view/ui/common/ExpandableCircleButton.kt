/*
 * Draws a round button whose background circle can grow outward from the button, by animation, and
 * passes the growth progress to the caller's content. The button's diameter comes from the layout
 * constraints, and the expanded radius comes from the button's position on screen. In
 * hold-to-confirm mode, a pressed state set by the tap detector drives a countdown effect. That
 * countdown grows the circle, calls onClick when time runs out and resets when released early.
 * Changing setExpand collapses the circle and restores the full hold time.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.material.RippleConfiguration
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import com.rendaro.wingsforlifeworldrun.view.AppDimens
import com.rendaro.wingsforlifeworldrun.view.theme.AppColors
import kotlinx.coroutines.delay
import kotlin.math.pow
import kotlin.math.sqrt

@Composable
fun ExpandableCircleButton(
    modifier: Modifier = Modifier,
    bgColor: Color = AppColors.buttonBackground(),
    onClick: () -> Unit = {},
    holdToConfirm : Boolean = false,
    expandToConfirmDuration : Int = 1000,
    setExpand : Boolean = false,
    textGroup: @Composable (isExpandProgress : Float,bgColor :Color) -> Unit,
) {
    var isPressing by remember { mutableStateOf(false) }
    var isExpand by remember { mutableStateOf(false) }
    var radiusDp by remember { mutableStateOf(0.dp) }
    var maxRadiusDp by remember { mutableStateOf(0.dp) }

    // radiusDp holds the button's diameter, so halving it gives a resting circle the same size as
    // the button. For example, a 120 dp button draws at a 60 dp radius until it is expanded.
    val maxSize = if(isExpand) maxRadiusDp.value.dp else (radiusDp.value / 2).dp
    val density = LocalDensity.current
    val maxSizePx = with(density) { maxSize.toPx() }

    // Growth takes the whole hold time, so the circle fills as the countdown runs, while shrinking
    // takes a fixed 200 ms.
    val animatedSize by animateFloatAsState(
        targetValue = maxSizePx,
        animationSpec = tween(durationMillis = if (isExpand) expandToConfirmDuration else 200)
    )
    var durationLeft by remember { mutableStateOf(expandToConfirmDuration) }
    // Runs on first composition and again whenever setExpand changes value, which lets a caller
    // reset the button after a confirm.
    LaunchedEffect(setExpand) {
        isExpand = false
        durationLeft = expandToConfirmDuration
    }
    if(holdToConfirm){
        // Counts the hold time down in 200 ms steps; onClick fires once it has run out
        LaunchedEffect(isPressing,durationLeft) {
            // Each change to durationLeft restarts this effect, so it works as a loop. With the
            // default 1000 ms, five 200 ms steps pass, onClick fires after the fifth, and
            // durationLeft ends at 0. Releasing changes isPressing, which cancels the pending
            // delay.
            if(isPressing && durationLeft > 0){
                isExpand = true
                delay(200)
                if(durationLeft - 200 <= 0){
                    onClick()
                }
                durationLeft -= 200
            }else{
                // At 0 the reset is skipped, so a finished hold stays expanded and cannot fire
                // again until setExpand changes.
                if(durationLeft > 0){
                    isExpand = false
                    durationLeft = expandToConfirmDuration
                }
            }
        }
    }

    BoxWithConstraints(
        modifier = Modifier
            .wrapContentSize()
            .drawBehind {
                drawCircle(
                    color = bgColor,
                    radius = animatedSize,
                )
            }
    ) {
        val width = this.maxWidth
        val height = this.maxHeight
        // The smaller of the available width and height, so the circle fits both.
        radiusDp = min(width, height).value.dp

        CompositionLocalProvider(LocalRippleConfiguration provides CircleButtonRippleConfiguration) {
            // Without the shadow while expanded, only the drawn circle shows.
            val shadowElevation = if (isExpand) 0.dp else dimensionResource(AppDimens.shadowElevation)

            val circleBaseModifier = Modifier
                .shadow(shadowElevation, CircleShape)
                .size(radiusDp)
                .clip(CircleShape)
                .background(bgColor)
                .pointerInput(Unit) {
                    detectTapGestures(
                        onPress = {
                            if(!holdToConfirm) {
                                onClick()
                            }
                            else{
                                isPressing = true
                                // Suspends until the pointer lifts, keeping isPressing true for
                                // the whole hold.
                                awaitRelease()
                                isPressing = false
                            }
                        }
                    )
                }
                .onGloballyPositioned { coords ->
                    val x = coords.localToRoot(Offset.Zero).x + coords.size.width / 2
                    val y = coords.localToRoot(Offset.Zero).y + coords.size.width / 2
                    // The distance from the root's top-left corner to the button's centre becomes
                    // the expanded radius, so the grown circle reaches that corner.
                    val distance = sqrt(x.pow(2) + y.pow(2))
                    maxRadiusDp = with(density) { distance.toDp() }
                }

            Column(
                modifier = modifier.then(circleBaseModifier),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // For example, a 50 dp resting radius and a 500 dp expanded radius give 0.1 at
                // rest and 1.0 when fully grown. Before the first measurement, the ratio is 0.
                val progressRatio = if (maxRadiusDp > 0.dp) animatedSize / with(density) { maxRadiusDp.toPx() } else 0f
                Box(
                    modifier = Modifier.padding(20.dp),
                    contentAlignment = androidx.compose.ui.Alignment.Center
                ) {
                    textGroup(progressRatio,bgColor)
                }
            }
        }
    }
}

/** Ripples on the circle button: green, with the alpha values a light theme gives dark content. */
private val CircleButtonRippleConfiguration = RippleConfiguration(
    color = ThemeColors.Green,
    rippleAlpha = RippleAlpha(draggedAlpha = 0.08f, focusedAlpha = 0.12f, hoveredAlpha = 0.04f, pressedAlpha = 0.12f),
)
