/*
 * Draws the onboarding permission checklist as four stacked rows, each with a status icon, an
 * optional connector line, a title and a description coloured by that permission's state.
 * OnboardingPermissionsComponent reads each state from OnboardingData and hands it to
 * IndividualPermissionTracker, which maps it to an icon and to a granted or denied colour. Icons
 * crossfade when the state changes, and each description scales and fades in after an optional
 * delay. The battery row adds a link that opens a URL from the config.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.onboarding

import android.content.Intent
import android.net.Uri
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.theme.DeniedColor
import com.rendaro.wingsforlifeworldrun.view.theme.GrantedColor

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * enabled only controls the connector line under the icon, and delayMillis only delays the
 * description's entrance, not the icon or the title.
 */
@Composable
internal fun IndividualPermissionTracker(
    modifier: Modifier = Modifier,
    state: OnboardingPermissionState,
    title: String,
    description: String,
    content: @Composable (() -> Unit)? = null,
    enabled: Boolean = true,
    delayMillis: Int = 0
) {
    // The start values make the description invisible and 100 times its size; both animate to 1,
    // so it shrinks into place while fading in.
    val alpha = remember { Animatable(0f) }
    val scale = remember { Animatable(100f) }
    // Restarts the description animation whenever the permission state changes
    LaunchedEffect(state) {
        // If the state changes before a run finishes, the effect is cancelled and the new run
        // waits delayMillis again, then continues from the current alpha and scale rather than
        // from 0 and 100; after a completed run both are already 1, so later state changes leave
        // the description still.
        delay(delayMillis.toLong())
        // The fade runs in its own coroutine, so it plays alongside the scale-down.
        launch { alpha.animateTo(1f) }
        scale.animateTo(1f)
    }
    // Requested is coloured as granted, so a permission that has been asked for shows GrantedColor
    // before any answer; Selected, Unrequested and Denied get DeniedColor.
    val isGranted = state in listOf(
        OnboardingPermissionState.Requested,
        OnboardingPermissionState.Granted
    )

    // The when has no else branch, so a new OnboardingPermissionState value needs an icon here
    // before the code compiles.
    val iconId = when (state) {
        OnboardingPermissionState.Selected,
        OnboardingPermissionState.Requested -> R.drawable.permission_requested_icon
        OnboardingPermissionState.Granted -> R.drawable.permission_icon_granted
        OnboardingPermissionState.Denied -> R.drawable.permission_denied_icon
        OnboardingPermissionState.Unrequested -> R.drawable.permission_not_requested_icon
    }

    Row(modifier = modifier) {
        Column(
            modifier = Modifier.padding(top = 4.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This crossfades only when the drawable id changes, so moving between Selected and
            // Requested, which share an icon, shows no transition.
            AnimatedContent(
                targetState = iconId,
                transitionSpec = { fadeIn() togetherWith fadeOut() },
                label = ""
            ) { targetIconId ->
                Image(
                    painter = painterResource(targetIconId),
                    contentDescription = null
                )
            }

            // The connector runs from this row's icon towards the next row; the battery row passes
            // enabled = false, so nothing hangs below the last row.
            AnimatedVisibility(
                visible = enabled,
                enter = fadeIn(
                    animationSpec = tween(
                        durationMillis = 1000,
                        delayMillis = 300
                    )
                ) + expandVertically(
                    animationSpec = tween(
                        durationMillis = 1000,
                        delayMillis = 300
                    )
                )
            ) {
                Box(
                    modifier = Modifier
                        .width(2.dp)
                        .height(24.dp)
                        .background(if (isGranted) GrantedColor else DeniedColor)
                )
            }
        }

        Column(
            modifier = Modifier.padding(start = 16.dp)
        ) {
            AnimatedVisibility(
                visible = true,
                enter = fadeIn(
                    animationSpec = tween(
                        durationMillis = 1000,
                        delayMillis = 300
                    )
                ) + expandVertically(
                    animationSpec = tween(
                        durationMillis = 1000,
                        delayMillis = 300
                    )
                )
            ) {
                Text(
                    text = title,
                    color = if (isGranted) GrantedColor else DeniedColor
                )
            }

            // Reading the Animatable values inside the graphicsLayer block updates only the layer
            // on each frame instead of recomposing the row, and the default centre origin makes
            // the text shrink towards its middle.
            Column(
                modifier = Modifier.graphicsLayer {
                    this.alpha = alpha.value
                    scaleY = scale.value
                    scaleX = scale.value
                },
                verticalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                Text(
                    text = description,
                    style = MaterialTheme.typography.body2.copy(
                        color = if (isGranted) GrantedColor else DeniedColor
                    )
                )
                // The extra content sits in the same layer, so it fades and scales together with
                // the description.
                content?.invoke()
            }
        }
    }
}

@Composable
internal fun OnboardingPermissionsComponent(
    modifier: Modifier = Modifier,
    data: OnboardingData
) {
    Column(
        modifier = modifier
    ) {
        // One link annotation covers the whole whats_this text; when the config or any step of the
        // URL path is null, the annotation is an empty string, which the click handler ignores.
        val linkText = buildAnnotatedString {
            pushStringAnnotation(
                tag = "link",
                annotation = data.config.globalConfig?.urls?.helpAppSetup?.urlApp ?: ""
            )
            withStyle(
                style = SpanStyle(
                    color = GrantedColor,
                    textDecoration = TextDecoration.Underline
                )
            ) {
                append(stringResource(R.string.whats_this))
            }
            pop()
        }

        // The Context is captured during composition because the click handler runs outside it and
        // needs a Context to start the view activity.
        val context = LocalContext.current
        // Only this first row waits 300 ms before its description animates; the other rows start
        // at once.
        IndividualPermissionTracker(
            state = data.runActivityPermissionState,
            title = stringResource(R.string.onboarding_app_exp_motion_data_title).uppercase(),
            description = stringResource(R.string.onboarding_app_exp_motion_data_subcopy),
            delayMillis = 300
        )
        IndividualPermissionTracker(
            modifier = Modifier.padding(top = 4.dp),
            state = data.foregroundLocationPermissionState,
            title = stringResource(R.string.onboarding_app_exp_location_data_title).uppercase(),
            description = stringResource(R.string.onboarding_app_exp_location_data_subcopy)
        )
        IndividualPermissionTracker(
            modifier = Modifier.padding(top = 4.dp),
            state = data.notificationsPermissionState,
            title = stringResource(R.string.onboarding_app_exp_notification_data_title).uppercase(),
            description = stringResource(R.string.receive_important_updates)
        )

        // The tap offset is matched against the link annotation, and a non-empty URL is opened
        // with ACTION_VIEW.
        IndividualPermissionTracker(
            modifier = Modifier.padding(top = 4.dp),
            state = data.batteryOptimizationState,
            title = stringResource(R.string.contents__home_race_day_title_battery_optimization).uppercase(),
            description = stringResource(R.string.contents__home_pre_race_not_reg_description_battery_optimization),
            content = {
                ClickableText(
                    text = linkText,
                    onClick = { offset ->
                        linkText.getStringAnnotations(tag = "link", start = offset, end = offset)
                            .firstOrNull()
                            ?.item
                            ?.takeIf { it.isNotEmpty() }
                            ?.let { url ->
                                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                            }
                    }
                )
            },
            enabled = false
        )
    }
}
