/*
 * Compose button components, all declared on the companion object of ButtonFactory. ActionButton
 * is a pill-shaped button that shows either a small spinner or an uppercased label, optionally led
 * by caller content. ExpandableCircleButton grows a circle drawn behind itself for as long as it
 * is held, and fires its click once the hold time runs out. PlaceableFloatCircleButton pins a
 * floating action button to one corner, and BackButton is a tinted arrow icon button.
 * ButtonRippleConfiguration is provided only around the expandable button's content, so ripples
 * there use it instead of the theme default.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package com.rendaro.wingsforlifeworldrun.components

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowBack
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.material.RippleConfiguration
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.constraintlayout.compose.ConstraintLayout
import com.rendaro.wingsforlifeworldrun.R
import kotlinx.coroutines.delay
import logging.Logger
import com.rendaro.wingsforlifeworldrun.view.theme.ColorAltGreen
import java.util.Locale
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Holds no state of its own; every component is a companion member, so callers use
 * ButtonFactory.ActionButton and the like without creating an instance.
 */
class ButtonFactory {
    companion object {

        //------------------------------------------------------------------------
        // Basic button.

        @Composable
        fun ActionButton(
            modifier: Modifier = Modifier,
            contentPadding: PaddingValues = PaddingValues(
                start = 24.dp,
                top = 8.dp,
                end = 24.dp,
                bottom = 8.dp
            ),
            colors: ButtonColors = ButtonDefaults.buttonColors(),
            content: (@Composable () -> Unit)? = null,
            iconSpaceDp: Dp = 12.dp,
            buttonLabel: String,
            fontWeight: FontWeight? = MaterialTheme.typography.button.fontWeight,
            textColor: Color = Color.White,
            fontSize: TextUnit = MaterialTheme.typography.button.fontSize,
            enabled: Boolean = true,
            loading: Boolean = false,
            border: BorderStroke? = BorderStroke(0.dp, Color.Transparent),
            clickCallback: () -> Unit
        ) {
            // Read during composition so that the click lambda can clear focus after running the
            // caller's callback.
            val focusManager = LocalFocusManager.current
            // The button is disabled while loading, so a second tap cannot fire clickCallback
            // during the spinner. The fixed height comes before the caller's modifier, and since
            // the outer size constraint wins, a height set in that modifier cannot change it.
            OutlinedButton(
                enabled = enabled && !loading,
                modifier = Modifier.height(dimensionResource(id = R.dimen.launch_button_size)).then(modifier),
                shape = RoundedCornerShape(50),
                border = border,
                colors = colors,
                contentPadding = contentPadding,
                content = {
                    if (loading) {
                        // The spinner is sized to the theme's button font size turned into dp, so
                        // it fills about one label line; for example, 14.sp at a font scale of 1
                        // gives 14.dp.
                        val progressSize = LocalDensity.current.run { MaterialTheme.typography.button.fontSize.toDp() }
                        CircularProgressIndicator(
                            modifier = Modifier.size(progressSize),
                            color = Color.White,
                            strokeWidth = ProgressIndicatorDefaults.StrokeWidth / 2
                        )
                    } else {
                        // Centres the optional leading content and the label as one group inside
                        // the button.
                        Row(
                            modifier = Modifier.wrapContentHeight(),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The gap of iconSpaceDp is added only when leading content exists, so
                            // a label on its own has no offset.
                            if (content != null) {
                                content()
                                Spacer(Modifier.width(iconSpaceDp))
                            }
                            // The label is uppercased with the device's default locale, and a null
                            // fontWeight falls back to the theme's button weight.
                            Text(
                                text = buttonLabel.uppercase(Locale.getDefault()),
                                style = MaterialTheme.typography.button,
                                fontWeight = fontWeight ?: MaterialTheme.typography.button.fontWeight,
                                color = textColor,
                                fontSize = fontSize
                            )
                        }
                    }
                },
                onClick = {
                    clickCallback()
                    focusManager.clearFocus()
                }
            )
        }

        //------------------------------------------------------------------------
        // Circular buttons.

        @Composable
        fun BasicCircleButton(
            modifier: Modifier = Modifier,
            buttonColor: Color = ColorAltGreen,
            onClick: () -> Unit = {},
            textGroup: @Composable () -> Unit
        ) {
            // A plain circular button whose background comes from buttonColor through
            // ButtonDefaults.buttonColors.
            OutlinedButton(
                modifier = modifier,
                shape = CircleShape,
                colors = ButtonDefaults.buttonColors(backgroundColor = buttonColor),
                onClick = onClick,
                content = { textGroup() }
            )
        }

        /**
         * A circle button that works in one of two modes. When enabled, holding it expands a
         * circle drawn behind it towards the window's top-left origin over timeForAction ms, and
         * onClick fires once the hold lasts that long. When not enabled, a press calls onClick at
         * once. textGroup receives the expansion progress, from 0 up to 1, and the button colour.
         */
        @Composable
        fun ExpandableCircleButton(
            modifier: Modifier = Modifier,
            buttonColor: Color = ColorAltGreen,
            onClick: () -> Unit = {},
            enabled: Boolean = false,
            timeForAction: Int = 1000,
            textGroup: @Composable (Float, Color) -> Unit
        ) {
            val density = LocalDensity.current
            // pointerInput is keyed on Unit, so its gesture block starts only once; these holders
            // let it read the latest enabled flag and onClick without restarting.
            val currentEnabled = rememberUpdatedState(enabled)
            val currentOnClick = rememberUpdatedState(onClick)
            val pressed = remember { mutableStateOf(false) }
            val expand = remember { mutableStateOf(false) }
            // Set from layout constraints to the button's diameter; half of it is the resting
            // circle radius.
            val initRadiusDp = remember { mutableStateOf(0.dp) }
            // Filled in after layout with the fully expanded radius; it stays 0.dp until the first
            // positioning pass.
            val radiusDp = remember { mutableStateOf(0.dp) }
            // While expanding, the radius animates to the full radius over timeForAction ms;
            // otherwise it returns to the button's own radius in 200 ms. For example, a 120.dp
            // button rests at a 60.dp circle hidden behind its own background.
            val radius = animateFloatAsState(
                targetValue = with(density) {
                    if (expand.value) radiusDp.value.toPx()
                    else initRadiusDp.value.toPx() / 2
                },
                tween(
                    durationMillis = if (expand.value) timeForAction else 200
                )
            )
            // Remaining hold time in ms; it is counted down only by the effect below.
            val timeLeftMs = remember { mutableStateOf(timeForAction) }
            // When enabled becomes false, the effect leaves composition and any pending countdown
            // is cancelled.
            if (enabled) {
                // Counts the hold time down while pressed and fires onClick once it runs out.
                LaunchedEffect(pressed.value, timeLeftMs.value) {
                    // On release, state is reset only if time was left, so a button whose action
                    // already fired stays expanded.
                    if (!pressed.value) {
                        if (timeLeftMs.value > 0) {
                            Logger.d("reset animation for timeleft ${timeLeftMs.value}")
                            expand.value = false
                            timeLeftMs.value = timeForAction
                        }
                    } else {
                        // Each 200 ms decrement changes a key and relaunches the effect, which
                        // makes a loop. With timeForAction 1000 it runs 800, 600, 400, 200, 0 and
                        // then fires onClick. With 1100 it runs down to -100, and that also fires.
                        expand.value = true
                        if (timeLeftMs.value <= 0) {
                            onClick()
                        } else {
                            delay(200)
                            timeLeftMs.value -= 200
                        }
                    }
                }
            }
            // BoxWithConstraints provides maxWidth and maxHeight, and drawBehind paints the
            // animated circle, which can reach past the button's own bounds.
            BoxWithConstraints(
                modifier = Modifier.wrapContentSize().drawBehind {
                    drawCircle(
                        color = buttonColor,
                        radius = radius.value
                    )
                }
            ) {
                // The button is kept square by using the smaller of the two available sides as its
                // diameter.
                val maxSideDp = min(maxWidth, maxHeight)
                initRadiusDp.value = maxSideDp
                // Ripples inside this button use ButtonRippleConfiguration instead of the theme default.
                CompositionLocalProvider(LocalRippleConfiguration provides ButtonRippleConfiguration) {
                    // The shadow is dropped while expanding, so only the growing circle is visible
                    // around the button.
                    Column(
                        modifier = modifier
                            .shadow(
                                elevation = if (expand.value) 0.dp else dimensionResource(id = R.dimen.shadow_size),
                                shape = CircleShape
                            )
                            .size(initRadiusDp.value)
                            .clip(CircleShape)
                            .background(buttonColor)
                            .pointerInput(Unit) {
                                // In hold mode, pressed stays true until tryAwaitRelease returns,
                                // on release or on cancellation, which drives the countdown effect
                                // above.
                                detectTapGestures(
                                    onPress = {
                                        if (currentEnabled.value) {
                                            pressed.value = true
                                            tryAwaitRelease()
                                            pressed.value = false
                                        } else currentOnClick.value()
                                    }
                                )
                            }
                            .onGloballyPositioned { layoutCoordinates ->
                                // Distance from the window origin to the button centre is the fully expanded radius.
                                val centerX = layoutCoordinates.localToWindow(Offset.Zero).x +
                                    layoutCoordinates.size.width / 2
                                // Both centre coordinates are in window space, measured from the
                                // window origin.
                                val centerY = layoutCoordinates.localToWindow(Offset.Zero).y +
                                    layoutCoordinates.size.width / 2
                                // The full radius is the straight-line distance from the window
                                // origin to the centre; a centre at (300, 400) px gives 500 px,
                                // converted to dp.
                                radiusDp.value = with(density) {
                                    sqrt(centerX.pow(2) + centerY.pow(2)).toDp()
                                }
                            },
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Progress is the current radius divided by the full radius, e.g. 250 px
                        // of 500 px gives 0.5. It stays 0 until layout has measured the full
                        // radius, so there is no division by zero.
                        val progress = if (radiusDp.value > 0.dp) {
                            radius.value / with(density) { radiusDp.value.toPx() }
                        } else 0f
                        Box(modifier = Modifier.padding(20.dp)) {
                            textGroup(progress, buttonColor)
                        }
                    }
                }
            }
        }

        //------------------------------------------------------------------------
        // Floating action button.

        @Composable
        fun PlaceableFloatCircleButton(@DrawableRes drawableId: Int, screenCorner: ScreenCorner, modifier: Modifier = Modifier, clickCallback: () -> Unit) {
            // Fills all the space it is given, so the button can be constrained against the
            // parent's corners.
            ConstraintLayout(
                modifier = Modifier.fillMaxSize().then(modifier)
            ) {
                val (fab) = createRefs()
                FloatingActionButton(
                    modifier = Modifier.constrainAs(fab) {
                        // Each corner links one horizontal and one vertical edge with a 16.dp
                        // margin. The absolute edges ignore layout direction, so TopLeft stays on
                        // the left in right-to-left layouts too.
                        when (screenCorner) {
                            ScreenCorner.TopLeft -> {
                                absoluteLeft.linkTo(parent.absoluteLeft, 16.dp)
                                top.linkTo(parent.top, 16.dp)
                            }
                            ScreenCorner.TopRight -> {
                                absoluteRight.linkTo(parent.absoluteRight, 16.dp)
                                top.linkTo(parent.top, 16.dp)
                            }
                            ScreenCorner.BottomLeft -> {
                                absoluteLeft.linkTo(parent.absoluteLeft, 16.dp)
                                bottom.linkTo(parent.bottom, 16.dp)
                            }
                            ScreenCorner.BottomRight -> {
                                absoluteRight.linkTo(parent.absoluteRight, 16.dp)
                                bottom.linkTo(parent.bottom, 16.dp)
                            }
                        }
                    },
                    onClick = clickCallback,
                    content = {
                        Icon(
                            painter = painterResource(id = drawableId),
                            contentDescription = null,
                            tint = Color.Unspecified
                        )
                    },
                    backgroundColor = Color.White
                )
            }
        }

        //------------------------------------------------------------------------
        // Icon button.

        @Composable
        fun BackButton(
            contentPadding: PaddingValues = PaddingValues(8.dp),
            onClick: () -> Unit
        ) {
            // The arrow is tinted ColorAltGreen, with contentPadding applied around the icon
            // inside the button's touch area.
            IconButton(
                onClick = onClick,
                content = {
                    Icon(
                        imageVector = Icons.Outlined.ArrowBack,
                        contentDescription = "",
                        modifier = Modifier.padding(contentPadding),
                        tint = ColorAltGreen
                    )
                }
            )
        }

        //------------------------------------------------------------------------
        // Button ripple theme.

        // Ripples are coloured ColorAltGreen, with the alpha values a light theme gives dark
        // content such as ServiceElement.

        val ButtonRippleConfiguration = RippleConfiguration(
            color = ColorAltGreen,
            rippleAlpha = RippleAlpha(
                draggedAlpha = 0.08f,
                focusedAlpha = 0.12f,
                hoveredAlpha = 0.04f,
                pressedAlpha = 0.12f,
            ),
        )
    }
}
