/*
 * Shows a four-page onboarding flow: a horizontal pager of Lottie animations above a footer with
 * the current page's title, description and button. The pager state is the shared source of truth,
 * and its current page picks the animation, the footer text and what the button does. The button
 * animates to the next page or, on the last page, calls the dismiss callback. PagerIndicator
 * separately draws page dots driven by a PagerState.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.run.modules

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun OnboardingRunScreen(requestToDismiss: () -> Unit) {
    val coroutineScope = rememberCoroutineScope()
    // The order of this list is the page order, and both the pager's page count and the last-page
    // check in the button handler read its size (4 here).
    val onboardingPages = listOf(
        WelcomeOnboardingPage,
        RaceFormatOnboardingPage,
        CatcherCarOnboardingPage,
        TrainOnboardingPage
    )
    val pagerState = rememberPagerState(pageCount = { onboardingPages.size })
    // Keyed on the settled page's raw resource, so a new file loads when currentPage changes; its
    // value stays null until loading finishes, and every pager page draws this one composition.
    val composition = rememberLottieComposition(
        LottieCompositionSpec.RawRes(onboardingPages[pagerState.currentPage].resLottieFile)
    )
    // Takes the full width and 70% of the available height; the footer is pinned to the bottom and
    // the pager stretches from the top down to the footer's top edge.
    ConstraintLayout(
        Modifier
            .fillMaxWidth()
            .fillMaxHeight(0.7f)
    ) {
        val (lottie, footer) = createRefs()
        // The pager the state belongs to: its pages show the animation, and the footer's button
        // scrolls it (a state with no pager never scrolls, and the button stayed on the first page).
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .constrainAs(lottie) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(footer.top)
                    width = Dimension.matchParent
                    height = Dimension.fillToConstraints
                },
        ) {
            LottieAnimation(
                modifier = Modifier.fillMaxSize(),
                composition = composition.value,
                iterations = LottieConstants.IterateForever
            )
        }
        OnboardingTextTopAppBar(
            onboardingPages[pagerState.currentPage],
            modifier = Modifier
                .constrainAs(footer) {
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                }
        ) {
            // Scrolling is a suspending animation, so it runs in the composition's coroutine
            // scope, which is cancelled once this screen leaves composition.
            coroutineScope.launch {
                // With four pages, pages 0 to 2 scroll to the next one (for example 2 goes to 3),
                // and a click on page 3 dismisses instead.
                if (pagerState.currentPage < onboardingPages.size - 1) {
                    pagerState.animateScrollToPage(pagerState.currentPage + 1)
                } else {
                    requestToDismiss()
                }
            }
        }
    }
}

/**
 * Draws one unselected dot per page in a row and overlays a single selected pill that slides
 * across them; both start at the left edge, so the pill's x offset alone marks the page.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PagerIndicator(
    pagerState: PagerState,
    pageCount: Int,
    modifier: Modifier = Modifier,
    selectedColor: Color = ThemeColors.Gray100,
    unselectedColor: Color = selectedColor.copy(alpha = ContentAlpha.medium),
    indicatorWidth: Dp = 12.dp,
    indicatorHeight: Dp = 8.dp,
    selectedIndicatorWidth: Dp = 32.dp,
    selectedIndicatorHeight: Dp = 8.dp,
    indicatorSpacing: Dp = 4.dp,
    indicatorShape: Shape = CircleShape
) {
    // Dp sizes become whole pixels here so the offset lambda can compute the pitch between dot
    // starts, which is dot width plus spacing.
    val indicatorWidthInPx = with(LocalDensity.current) { indicatorWidth.roundToPx() }
    val spacingInPx = with(LocalDensity.current) { indicatorSpacing.roundToPx() }

    Box(modifier = modifier, contentAlignment = Alignment.CenterStart) {
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(indicatorSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            items(pageCount) {
                Box(
                    Modifier
                        .size(width = indicatorWidth, height = indicatorHeight)
                        .background(color = unselectedColor, shape = indicatorShape)
                )
            }
        }
        Box(
            Modifier
                .offset {
                    // Moves the selected indicator along the row as the pager scrolls
                    val position = (pagerState.currentPage + pagerState.currentPageOffsetFraction)
                        .coerceIn(0f, (pageCount - 1).coerceAtLeast(0).toFloat())
                    // The clamp keeps the position within 0 to pageCount-1, and coerceAtLeast
                    // stops the upper bound going below 0 when pageCount is 0, where coerceIn
                    // would throw. At density 1 with default sizes the pitch is 12 + 4 = 16 px, so
                    // page 1 halfway to page 2 gives 1.5 × 16 = 24 px. The state is read inside
                    // the offset lambda, so scrolling moves the pill without recomposing.
                    IntOffset(x = (position * (indicatorWidthInPx + spacingInPx)).roundToInt(), y = 0)
                }
                .size(width = selectedIndicatorWidth, height = selectedIndicatorHeight)
                .background(color = selectedColor, shape = indicatorShape)
        )
    }
}

/** The footer of an onboarding page: its title, its description and its button. */
@Composable
fun OnboardingTextTopAppBar(
    page: OnboardingModule,
    modifier: Modifier = Modifier,
    onButtonClicked: () -> Unit,
) {
    // The background is applied before the padding, so the ivory colour also fills the 24 dp
    // inset.
    Column(
        modifier = modifier.background(ThemeColors.Ivory).padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(page.resTitleText),
            style = MaterialTheme.typography.h2,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = stringResource(page.resDescriptionText),
            style = MaterialTheme.typography.body1,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(24.dp))
        // The label comes from the page's resButtonText, which is the next-step string unless a
        // page overrides it.
        Button(onClick = onButtonClicked) {
            Text(text = stringResource(page.resButtonText))
        }
    }
}
