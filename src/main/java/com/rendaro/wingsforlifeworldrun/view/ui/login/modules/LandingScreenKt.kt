/*
 * Draws the sign-in landing screen: splash photos that cross-fade in turn, a darkening gradient,
 * and a bottom column with the logo, title, tagline, continue button and a partner carousel. The
 * caller passes in the state and the callbacks, and this code only reports clicks and views back
 * through them. After that content, `status` chooses an extra layer: a plain blue fill while
 * loading, a forced-update dialog, or a launch-failure dialog with retry. A null status, or any
 * other value, adds nothing.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login.modules

import android.content.Intent
import android.net.Uri
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.ConfirmationDialog
import com.rendaro.wingsforlifeworldrun.view.ui.common.crossFadeTransition
import com.rendaro.wingsforlifeworldrun.view.ui.login.LandingStatus
import com.rendaro.wingsforlifeworldrun.view.ui.partners.PartnerCarousel

import kotlinx.coroutines.delay

/**
 * Stateless apart from the background timer and the saved flag. `config` is read only for its
 * partner list, so passing null just leaves the carousel area empty.
 */
@Composable
fun LandingScreen(
    status: LandingStatus?,
    config: GlobalConfig? = null,
    retryInitialLoading: () -> Unit,
    onPartnerViewed: (String) -> Unit,
    onPartnerClicked: (String, String) -> Unit,
    onContinueClicked: (Boolean) -> Unit,
) {
    // The order here is the order the backgrounds are shown in, and its size sets the wrap-around
    // point for the index.
    val backgrounds = listOf(
        R.drawable.splashbg1,
        R.drawable.splashbg2,
        R.drawable.splashbg3,
        R.drawable.splashbg4,
        R.drawable.splashbg5,
        R.drawable.splashbg6
    )
    // Saved state, so the value passed to `onContinueClicked` is kept when the activity is
    // recreated.
    val skipOnboarding by rememberSaveable { mutableStateOf(false) }
    // Plain `remember`, so recreation starts the cycle again from the first image.
    var backgroundIndex by remember { mutableStateOf(0) }

    // Cycles through the splash backgrounds
    LaunchedEffect(backgroundIndex) {
        // The effect is keyed on the index, so each change cancels this effect and starts a new
        // one. Each image therefore stays five seconds, then the index moves on. The modulo wraps
        // it: index 5 becomes (5 + 1) % 6 = 0.
        delay(timeMillis = 5_000)
        backgroundIndex = (backgroundIndex + 1) % backgrounds.size
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // The lambda receives the animated index, not the outer variable, so during a cross-fade
        // the old and new images are drawn with their own indices.
        AnimatedContent(
            targetState = backgroundIndex,
            transitionSpec = crossFadeTransition(),
            label = "BACKGROUND"
        ) { index ->
            Image(
                modifier = Modifier.matchParentSize(),
                painter = painterResource(backgrounds[index]),
                contentDescription = null,
                contentScale = ContentScale.Crop
            )
        }

        // Darkening gradient behind the bottom content
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .height(812.dp)
                .background(
                    Brush.verticalGradient(
                        listOf(
                            Color(0x00260254),
                            Color(0x4D1C0A4C),
                            Color(0xAB0F1343),
                            Color(0xFF031C3A)
                        )
                    )
                )
        )

        // The column is anchored to the bottom and sized to its content, so it grows upward over
        // the gradient.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(bottom = dimensionResource(R.dimen.sponsors_bottom_padding)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.ic_wflwr_logo_negative),
                contentDescription = null,
                modifier = Modifier.width(132.dp),
                contentScale = ContentScale.FillWidth,
            )

            Spacer(Modifier.height(24.dp))
            // Uppercasing is done after the resource lookup, so translations need no upper-case
            // copies. Titles longer than two lines are cut off.
            Text(
                text = stringResource(R.string.splashscreen_title).uppercase(),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 40.dp),
                color =  ThemeColors.Sunset,
                textAlign = TextAlign.Center,
                maxLines = 2,
                style = MaterialTheme.typography.h2,
            )

            // The tagline gets wider side padding than the title (60dp against 40dp), which makes
            // it a narrower block.
            Spacer(Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.login__create_an_account_to),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 60.dp),
                color = ThemeColors.Blush,
                textAlign = TextAlign.Center,
                maxLines = 3,
                style = MaterialTheme.typography.body2,
            )

            Spacer(Modifier.height(32.dp))
            // The click passes the current saved flag rather than a fixed value, so the caller
            // decides whether to skip onboarding.
            ActionButton(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                text = stringResource(R.string.splashscreen_cta),
                onClick = { onContinueClicked(skipOnboarding) })

            Spacer(Modifier.height(32.dp))
            // The fixed 60dp height keeps the space reserved even when there is no config or no
            // partner list, so the layout above does not shift when partners arrive.
            Box(modifier = Modifier.height(60.dp).fillMaxWidth()) {
                config?.globalPartners?.let {
                    PartnerCarousel(
                        globalConfig = { config },
                        partners = it,
                        onPartnerViewed = onPartnerViewed,
                        onPartnerClicked = onPartnerClicked,
                    ) { }
                }
            }
            // Adds space equal to the navigation-bar inset, so the carousel sits above the system
            // navigation bar.
            Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
        }
    }

    // These layers are emitted after the landing content. Null and every case not listed fall
    // through to `else`, which adds nothing.
    when (status) {
        LandingStatus.Loading -> {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(LocalContext.current.getColor(R.color.splash_background_blue)))
            )
        }

        LandingStatus.Splash -> {
            // The context and the URL are read here, during composition. `stringResource` is
            // composable and cannot be called inside the click lambda.
            val context = LocalContext.current
            val updateUrl = stringResource(R.string.launch_force_update_url)

            Box(modifier = Modifier.fillMaxSize().background(ThemeColors.Ivory))
            // The negative button, close button and dismiss control are all hidden, and the
            // dismiss callback does nothing, so the update button is this dialog's one action. It
            // opens the update URL with `ACTION_VIEW`.
            ConfirmationDialog(
                title = stringResource(R.string.app_update_title),
                text = stringResource(R.string.app_update_description),
                positiveText = stringResource(R.string.app_update_button),
                showText = false,
                showNegative = false,
                showClose = false,
                showTitle = true,
                showDismiss = false,
                onPositiveClicked = {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl)))
                },
                dismissCallback = { }
            )
        }

        LandingStatus.Landing -> {
            // The ivory fill goes down first so the dialog sits on a plain surface instead of the
            // photos.
            Box(modifier = Modifier.fillMaxSize().background(ThemeColors.Ivory))
            val title = stringResource(id = R.string.launch_failure_title)
            val message = stringResource(id = R.string.launch_failure_content)
            val buttonLabel = stringResource(id = R.string.launch_failure_button_label)
            // The dialog can only be left through its retry button. That button calls
            // `retryInitialLoading`, and the caller is expected to change `status` afterwards.
            ConfirmationDialog(
                title = title,
                text = message,
                positiveText = buttonLabel,
                showText = false,
                showNegative = false,
                showClose = false,
                showTitle = true,
                showDismiss = false,
                onPositiveClicked = retryInitialLoading,
                dismissCallback = { }
            )
        }

        else -> {}
    }

}
