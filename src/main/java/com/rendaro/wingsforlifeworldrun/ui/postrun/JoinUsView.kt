/*
 * Shows a full-screen post-run prompt that invites the user to bring friends along. It places a
 * title block at the top, a looping share animation in the middle and two stacked buttons at the
 * bottom. JoinUsContent logs view and impression analytics once when it enters composition. It
 * then passes the user's choice back to the caller through two callbacks. Analytics is optional,
 * so a null instance skips every tracking call.
 */
package com.rendaro.wingsforlifeworldrun.ui.postrun

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.analytics.Analytics
import com.rendaro.wingsforlifeworldrun.components.ButtonFactory
import app.analytics.InviteFriendsClickedEvent
import app.analytics.JoinUsImpressionEvent
import app.analytics.JoinUsViewedEvent
import java.util.Locale
import com.rendaro.wingsforlifeworldrun.view.theme.AccentColor
import com.rendaro.wingsforlifeworldrun.view.theme.BackgroundColor
import com.rendaro.wingsforlifeworldrun.view.theme.TitleTextColor

@Composable
fun JoinUsContent(
    analyticsAvailable: Analytics?,
    inviteFriendsCallback: () -> Unit,
    dismissCallback: () -> Unit
) {
    // The composition loads asynchronously from a raw resource. Until it arrives, complex is null
    // and the animation draws nothing.
    val complex by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.share_with_friends))
    // Progress runs from 0 to 1 and then restarts, forever. Because it reads complex, it starts
    // moving only once the composition has loaded.
    val progress by animateLottieCompositionAsState(complex, iterations = LottieConstants.IterateForever)

    // The Unit key makes this run once per entry into composition, not on every recomposition.
    // Leaving the screen and coming back logs both events again.
    LaunchedEffect(Unit) {
        analyticsAvailable?.trackEvent(JoinUsViewedEvent)
        analyticsAvailable?.trackEvent(JoinUsImpressionEvent)
    }

    //declare layout
    ConstraintLayout(
        Modifier
            .fillMaxSize()
            .background(color = BackgroundColor)
    ) {
        // photoContainer holds the title texts, captionContainer holds the animation, and
        // buttonContainer holds the two buttons.
        val (photoContainer, captionContainer, buttonContainer) = createRefs()
        // The top margin applies only to the title column; defaultExtraSmall pads its sides and
        // bottom.
        val topMargin = dimensionResource(id = R.dimen.post_run_sharing_top_padding)
        val defaultExtraSmall = dimensionResource(id = R.dimen.large_padding)
        val defaultSmall = dimensionResource(id = R.dimen.normal_padding)
        //style and position the title texts
        Column(
            modifier = Modifier
                .padding(defaultExtraSmall, topMargin, defaultExtraSmall, defaultExtraSmall)
                .constrainAs(photoContainer) {
                    // With no bottom constraint, the title column stays at the top and is as tall
                    // as its content.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The title is uppercased with the device's default locale, so casing follows that
            // locale's rules.
            Text(
                text = stringResource(id = R.string.race_day_end_run_share__its_better_together).uppercase(Locale.getDefault()),
                Modifier.fillMaxWidth().padding(bottom = 12.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h3,
            )

            Text(
                stringResource(id = R.string.race_day_end_run_share__home_pre_race_not_reg_title_invite),
                Modifier
                    .fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1.copy(color = TitleTextColor)
            )

        }

        //style and position the animation between the texts and the buttons
        LottieAnimation(
            complex, progress,
            Modifier.constrainAs(captionContainer) {
                // Linking to both the title bottom and the button top centres the animation in the
                // space between them. ContentScale.Inside shrinks it to fit but never enlarges it
                // past its natural size.
                top.linkTo(photoContainer.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(buttonContainer.top)
            },
            alignment = Alignment.Center,
            contentScale = ContentScale.Inside
        )

        //style and position the buttons
        Column(
            modifier = Modifier
                .padding(defaultSmall, 81.dp, defaultSmall, defaultSmall)
                .constrainAs(buttonContainer) {
                    // This column is held only at the bottom. Its 81dp top padding counts toward
                    // its top edge, which the animation's bottom links to, so it keeps a gap above
                    // the buttons.
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            ButtonFactory.ActionButton(
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = AccentColor
                ),
                text = stringResource(id = R.string.race_day_end_run_share__button_label),
                labelFontSize = with(LocalDensity.current) {
                    // Dp.toSp divides by the font scale. For example, a 16dp dimension at font
                    // scale 1.5 becomes about 10.67sp, which still renders at 16dp, so this label
                    // ignores the user's text-size setting.
                    dimensionResource(id = R.dimen.post_run_sharing_font_size).toSp()
                },
                onClick = {
                    analyticsAvailable?.trackEvent(InviteFriendsClickedEvent)
                    inviteFriendsCallback()
                },
            )
            Spacer(modifier = Modifier.height(8.dp))
            // No labelFontSize is passed here, so this button uses whatever ActionButton does by
            // default. Its click goes straight to dismissCallback without tracking.
            ButtonFactory.ActionButton(
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color.White
                ),
                text = stringResource(id = R.string.race_day_end_run_share__button_label_dismiss),
                primaryColor = AccentColor,
                onClick = dismissCallback,
            )
        }
    }
}
