/*
 * Stacks one full-width action button per login type, each with its own background color, icon,
 * uppercased label and click callback. Each button sits in a single column with fixed 24 dp gaps
 * between entries. Only FACEBOOK and GOOGLE draw anything. Their clicks are forwarded to the
 * caller's lambdas, and this composable keeps no state of its own.
 */
package com.rendaro.wingsforlifeworldrun.ui.login.email

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.components.ButtonFactory
import com.rendaro.wingsforlifeworldrun.data.network.AccountApi
import java.util.Locale
import com.rendaro.wingsforlifeworldrun.view.theme.AppColors

@OptIn(ExperimentalMaterialApi::class, ExperimentalAnimationApi::class)
@Composable
internal fun EmailSocialButtonsContent(
    types: List<AccountApi.LoginType>,
    onGoogleClick: () -> Unit,
    onFacebookClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize()
    ) {

        // mapIndexed is used only to get the index for the spacer check, and the list it returns
        // is discarded. For example, with [FACEBOOK, GOOGLE] one spacer follows index 0 because 0
        // + 1 < 2, and none follows index 1. A type that falls to the else branch draws no button
        // but still gets a spacer after it unless it is last.
        types.mapIndexed { index, loginType ->

            when (loginType) {
                // The label is uppercased with the device's default locale, so the casing rules
                // follow the user's language setting.
                AccountApi.LoginType.FACEBOOK -> {
                    ButtonFactory.ActionButton(
                        modifier = Modifier.fillMaxWidth(),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = AppColors.facebookButtonColor,
                        ),
                        iconContent = {
                            facebookIcon()
                        },
                        isEnabled = true,
                        action = stringResource(R.string.login_social_recognized__button_label)
                            .uppercase(Locale.getDefault()),
                        onClick = onFacebookClick
                    )
                }

                // Google also overrides contentColor so that its label and icon keep the text
                // color set for the Google button background, not the default derived from
                // buttonColors.
                AccountApi.LoginType.GOOGLE -> {
                    ButtonFactory.ActionButton(
                        modifier = Modifier.fillMaxWidth(),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = AppColors.googleButtonColor,
                        ),
                        contentColor = AppColors.googleButtonTextColor,
                        iconContent = { googleIcon() },
                        isEnabled = true,
                        action = stringResource(R.string.login_social_recognized_two__button_label)
                            .uppercase(Locale.getDefault()),
                        onClick = onGoogleClick
                    )
                }

                else -> {}
            }
            // Space between buttons, none after the last one
            if (index + 1 < types.size) {
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }
}
