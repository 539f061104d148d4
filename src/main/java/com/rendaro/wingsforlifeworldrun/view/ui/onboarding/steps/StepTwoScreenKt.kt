/*
 * Shows the greeting step of onboarding. It fades in and greets the user by the formatted display
 * name. For returning users whose returnBehavior is Notifications, it also fades in a notification
 * heading and body. Both bottom buttons pass straight to the two callbacks, and all displayed
 * state comes from OnboardingData.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.onboarding.steps

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.theme.White
import com.rendaro.wingsforlifeworldrun.view.ui.onboarding.BottomButtons
import com.rendaro.wingsforlifeworldrun.view.ui.onboarding.MiddleContent
import com.rendaro.wingsforlifeworldrun.view.ui.onboarding.OnboardingData
import com.rendaro.wingsforlifeworldrun.view.ui.onboarding.OnboardingPermission
import formatting.UserInfoFormatter

@Composable
fun StepTwoScreen(
    data: OnboardingData,
    onLetsGoClicked: () -> Unit,
    skipOnboardingClicked: () -> Unit
) {
    val animationMain = remember {
        Animatable(initialValue = 0f)
    }
    var isInProgress by remember {
        mutableStateOf(false)
    }

    // Runs once on first composition. animateTo suspends until the fade from 0 to 1 finishes.
    LaunchedEffect(Unit) {
        isInProgress = true
        animationMain.animateTo(targetValue = 1f)
        isInProgress = false
    }

    Column(
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxSize()
            .graphicsLayer {
                // The alpha is read inside the layer block, so each animation frame updates
                // drawing only.
                alpha = animationMain.value
            }
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp)
        ) {
            // When userInfo is null, the name argument to the greeting is empty and the formatter
            // is not called.
            Text(
                text = stringResource(
                    R.string.onboarding_hello_runner,
                    data.config.userInfo?.let { UserInfoFormatter.displayName(it) }.orEmpty()
                ).uppercase(),
                style = MaterialTheme.typography.h3.copy(
                    color = White
                )
            )
            MiddleContent(
                welcomeTitle = stringResource(R.string.onboarding_app_exp_title).uppercase(),
                body = null
            )
        }

        Column(
            verticalArrangement = Arrangement.Bottom
        ) {
            // The block appears only for returning users. It fades in when isReturningUser becomes
            // true.
            AnimatedVisibility(
                visible = data.config.isReturningUser,
                enter = fadeIn()
            ) {
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,

                    modifier = Modifier.padding(top = 12.dp)
                ) {
                    // Only Notifications renders anything. None and every other value leave this
                    // inner column empty.
                    when (data.config.returnBehavior) {
                        OnboardingPermission.None -> {
                        }

                        OnboardingPermission.Notifications -> {
                            Text(
                                text = stringResource(R.string.onboarding_notification_title2).uppercase(),
                                style = MaterialTheme.typography.h3,
                                color = White,
                                textAlign = TextAlign.Center,
                                modifier = Modifier.clearAndSetSemantics {
                                    heading()
                                }
                            )

                            Spacer(modifier = Modifier.height(8.dp))
                            Text(
                                text = stringResource(R.string.onboarding_notification_body2),
                                style = MaterialTheme.typography.body1,
                                color = White,
                                textAlign = TextAlign.Center
                            )

                        }

                        else -> {}
                    }

                }
            }

            // The labels here are fixed, unlike the permission step, and clicks go directly to the
            // given callbacks.
            BottomButtons(
                primaryTextRes = R.string.onboarding_app_exp_letsgo_cta,
                secondaryTextRes = R.string.onboarding_app_exp_later_cta,
                onPrimaryClick = onLetsGoClicked,
                onSecondaryClick = skipOnboardingClicked
            )
        }
    }
}
