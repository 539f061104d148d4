/*
 * Builds a transparent top bar holding a rounded PureLight card with three composable slots.
 * TopBox owns the layout: startContent sits at the card's default top-start corner, actionContent
 * at top-end, and displayContent in the centre. TopBoxWithText and TopBoxWithPartnerLogo fill the
 * centre slot with an uppercased title or a logo stack and pass the other slots through.
 * TopBoxIconOption and TopBoxTextOption draw single padded option buttons.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.theme.EventEspressoBlack
import com.rendaro.wingsforlifeworldrun.view.theme.Ink
import com.rendaro.wingsforlifeworldrun.view.theme.PureLight
import com.rendaro.wingsforlifeworldrun.view.theme.Red

/**
 * isCompact only changes the card's inner padding: 8dp when true and 16dp when false. The 8dp
 * outer margin stays the same.
 */
@Suppress("LongParameterList")
@Composable
fun TopBox(
    isCompact: Boolean = true,
    startContent: @Composable () -> Unit = { },
    displayContent: @Composable () -> Unit,
    actionContent: @Composable () -> Unit
) {
    // Transparent, flat app bar that only pads for the status bar at the top
    TopAppBar(
        backgroundColor = Color.Transparent,
        elevation = 0.dp,
        contentPadding = WindowInsets.statusBars.only(WindowInsetsSides.Top).asPaddingValues()
    ) {
        // Modifier order matters here. The first padding leaves a margin outside the rounded
        // background, and the second padding insets the slots inside it.
        Box(
            modifier = Modifier
                .padding(8.dp)
                .fillMaxWidth()
                .background(
                    color = PureLight,
                    shape = RoundedCornerShape(6.dp)
                )
                .padding(if (isCompact) 8.dp else 16.dp)
        ) {
            startContent()

            Column(
                modifier = Modifier.align(
                    alignment = Alignment.TopEnd
                )
            ) {
                actionContent()
            }

            // Declared last, so the centred display content is drawn above the start and action
            // slots wherever they overlap.
            Column(
                modifier = Modifier.align(
                    alignment = Alignment.Center
                )
            ) {
                displayContent()
            }
        }
    }
}

/**
 * The title is uppercased before display, so "Profile" shows as "PROFILE".
 */
@Composable
fun TopBoxWithText(
    isCompact: Boolean = true,
    titleText: String,
    startContent: @Composable () -> Unit = { },
    actionContent: @Composable () -> Unit
) {
    TopBox(
        isCompact = isCompact,
        startContent = startContent,
        displayContent = {
            Text(
                text = titleText.uppercase(),
                fontFamily = FontFamily.EventEspressoBlack,
                fontSize = 16.sp,
                color = Ink,
                textAlign = TextAlign.Center
            )
        },
        actionContent = actionContent
    )
}

/**
 * The URLs are passed as lambdas and called again on each read, so the current values decide
 * visibility, click target and image. Both drawable defaults point to the same logo resource.
 */
@Composable
fun TopBoxWithPartnerLogo(
    partnerSiteUrl: () -> String,
    partnerLogoUrl: () -> String,
    logoRes: Int = R.drawable.ic_wflwr_logo_positive,
    partnerRes: Int = R.drawable.ic_wflwr_logo_positive,
    onLogoClick: ((String) -> Unit)? = null,
    onBack: (() -> Unit)? = null,
    content: @Composable (() -> Unit)? = null
) {
    // Painters are resolved once per composition and reused: the main logo, and the partner
    // fallback for a blank URL or a failed load.
    val resLogo = painterResource(logoRes)
    val resPartnerLogo = painterResource(partnerRes)

    TopBox(
        isCompact = true,
        startContent = content ?: { },
        displayContent = {
            Column {
                Icon(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    painter = resLogo,
                    contentDescription = "Wings for Life World Run Logo Partner Page",
                    tint = Color.Unspecified
                )

                // The partner logo is shown only while the site URL is non-blank. It expands over
                // 600ms and shrinks over 400ms.
                AnimatedVisibility(
                    visible = partnerSiteUrl().isNotBlank(),
                    enter = expandVertically(animationSpec = tween(600)),
                    exit = shrinkVertically(animationSpec = tween(400)),
                ) {
                    // A tap passes the current site URL to onLogoClick. When onLogoClick is null
                    // the tap does nothing. The accessibility description is added only while that
                    // URL is non-blank.
                    Image(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .clickable { onLogoClick?.invoke(partnerSiteUrl()) }
                            .then(
                                if (partnerSiteUrl().isNotBlank()){
                                    Modifier
                                        .accessibilityDescription("press to open partner site ${partnerSiteUrl()}")
                                } else {
                                    Modifier
                                }
                            ),
                        painter = if (partnerLogoUrl().isNotBlank()) {
                            // A non-blank logo URL is loaded asynchronously, with resPartnerLogo
                            // shown if loading fails. A blank URL uses resPartnerLogo directly.
                            rememberAsyncImagePainter(
                                model = partnerLogoUrl(),
                                error = resPartnerLogo
                            )
                        } else {
                            resPartnerLogo
                        },
                        contentScale = ContentScale.Fit,
                        contentDescription = "Wings for Life World Run Logo Partner Page"
                    )
                }
            }
        },
        actionContent = {
            onBack?.let {
                // The action slot is filled only when onBack is non-null, otherwise it stays
                // empty.
                BackButton(onClick = it)
            }
        }
    )
}

@Composable
fun TopBoxIconOption(
    icon: ImageVector,
    tint: Color = Ink,
    onClicked: () -> Unit
) {
    val scope = rememberCoroutineScope()
    // remember keeps one debounced wrapper across recompositions, tied to this composition's
    // coroutine scope. Taps go through it instead of calling onClicked directly.
    val debounced = remember { debouncedAction(scope) }

    IconButton(
        modifier = Modifier.padding(horizontal = 12.dp),
        onClick = { debounced(onClicked) },
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            tint = tint,
        )
    }
}

@Composable
fun TopBoxTextOption(
    @StringRes textRes: Int,
    color: Color = Red,
    isSelected: Boolean = true,
    onClicked: () -> Unit
) {
    // isSelected also sets enabled, so an unselected option cannot be tapped.
    IconButton(
        modifier = Modifier.padding(horizontal = 12.dp),
        onClick = onClicked,
        enabled = isSelected
    ) {
        // The colour's alpha follows selection: Red stays at alpha 1 when selected and drops to
        // 0.4 when not.
        Text(
            modifier = Modifier,
            textAlign = TextAlign.Center,
            text = stringResource(textRes).uppercase(),
            fontFamily = FontFamily.EventEspressoBlack,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            color = color.copy(
                alpha = if (isSelected) 1f else 0.4f
            )
        )
    }
}
