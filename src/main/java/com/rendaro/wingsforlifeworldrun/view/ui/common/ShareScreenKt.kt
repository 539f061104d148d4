/*
 * Builds a full-screen, white share layout in Jetpack Compose. A top bar's close action calls the
 * dismiss callback, and a ConstraintLayout below is split by two guidelines into a title and
 * description band, a slot for caller-supplied content, and a row of three share buttons. Each
 * share button passes the hosting Android View, read once from LocalView, to its own callback.
 * Taps go through a debounced wrapper that each button remembers while it stays in composition.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.rendaro.wingsforlifeworldrun.view.R
import com.rendaro.wingsforlifeworldrun.view.theme.buttonLabelStyle
import java.util.Locale

@Composable
fun ShareScreen(
    topBarTitleText: String,
    titleText: String,
    descriptionText: String,
    dismissCallback: () -> Unit,
    shareOnFacebook: (view: View) -> Unit,
    shareOnInstagram: (view: View) -> Unit,
    shareOnShareSheet: (view: View) -> Unit,
    content: @Composable () -> Unit
) {
    // The hosting Android View is read once per composition and captured by all three share
    // lambdas below, so every share callback receives this same View.
    val view = LocalView.current
    Column(
        Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        // The close button wraps dismissCallback in a lambda, and the top bar receives only the
        // title and this action slot.
        TopBoxWithText(
            titleText = topBarTitleText,
            actionContent = {
                CloseButton(
                    onClick = { dismissCallback() },
                )
            }
        )

        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
        ) {
            val (header, body, footer) = createRefs()
            // Splits the screen into the texts, the shared content and the share options
            val headerBottom = createGuidelineFromTop(0.2f)
            // With a 1000 px tall layout, headerBottom sits at 200 px and bodyBottom at 700 px.
            // That gives the header 200 px, the content 500 px and the footer 300 px.
            val bodyBottom = createGuidelineFromBottom(0.3f)

            Column(
                modifier = Modifier.constrainAs(header) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(headerBottom)
                    // Filling to constraints makes the column span exactly the band between the
                    // parent top and headerBottom, so Arrangement.Center centres the texts inside
                    // that band.
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = titleText,
                    modifier = Modifier.padding(horizontal = 24.dp),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h3
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = descriptionText,
                    modifier = Modifier.padding(horizontal = 24.dp),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body1
                )
                // This trailing spacer counts as part of the centred group, so the two texts sit
                // 12 dp above the band's true centre.
                Spacer(modifier = Modifier.height(24.dp))
            }

            Column(
                modifier = Modifier
                    .constrainAs(body) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(headerBottom)
                        // Top and bottom are both pinned to guidelines, so the content slot gets
                        // the fixed middle band whatever size the content itself would take.
                        bottom.linkTo(bodyBottom)
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints
                    }
                    .fillMaxWidth()
            ) {
                // The caller's content is placed inside a Column, so several children emitted here
                // stack vertically.
                content()
            }

            Column(
                modifier = Modifier.constrainAs(footer) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(bodyBottom)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(24.dp))
                Text(
                    stringResource(R.string.share_title).uppercase(Locale.getDefault()),
                    style = MaterialTheme.typography.h5
                )
                Spacer(modifier = Modifier.height(22.dp))
                // Each ShareButton takes weight 1f from this row, so the three buttons split the
                // full width into equal thirds, each centred in its third.
                Row(
                    Modifier
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    ShareButton(
                        icon = R.drawable.ic_share_facebook,
                        description = R.string.share_facebook,
                        dismissCallback = { shareOnFacebook(view) }
                    )
                    ShareButton(
                        icon = R.drawable.ic_share_instagram,
                        description = R.string.share_instagram,
                        dismissCallback = { shareOnInstagram(view) }
                    )
                    ShareButton(
                        icon = R.drawable.ic_share_more,
                        description = R.string.share_more,
                        dismissCallback = { shareOnShareSheet(view) }
                    )
                }
            }
        }
    }
}

/**
 * Draws one circular icon button with a label under it. The lambda it receives, whatever its
 * parameter name, runs the share action that ShareScreen chose for that button.
 */
@Composable
private fun RowScope.ShareButton(
    @DrawableRes icon: Int,
    @StringRes description: Int,
    dismissCallback: () -> Unit
) {

    // The weight modifier is only reachable because this function extends RowScope, so the button
    // can only be placed inside a Row.
    Column(
        Modifier.weight(1f),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val coroutineScope = rememberCoroutineScope()
        // remember keeps one debounced wrapper, bound to this composition's coroutine scope,
        // across recompositions. Any state it holds between taps therefore survives redraws of the
        // screen.
        val debouncedClick = remember { coroutineScope.debounce() }
        OutlinedButton(
            onClick = { debouncedClick { dismissCallback() } },
            modifier = Modifier
                .size(dimensionResource(R.dimen.share_button_size))
                .shadow(dimensionResource(R.dimen.share_button_elevation), CircleShape),
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.White,
            ),
            contentPadding = PaddingValues(0.dp),
        ) {
            // The icon has no content description of its own, and the text label below shows the
            // name of the share target.
            Image(
                painter = painterResource(id = icon),
                contentDescription = null,
            )
        }
        Text(
            text = stringResource(description),
            modifier = Modifier.padding(top = 8.dp),
            textAlign = TextAlign.Center,
            style = buttonLabelStyle
        )
    }
}
