/*
 * Lays out the body of a dialog confirming an email change. A looping Lottie animation sits on
 * top, followed by a padded column with an uppercased title, a description with the email
 * inserted, and two full-width buttons. It keeps no state of its own: both callbacks go straight
 * to the buttons, so the caller decides what "forgot password" and dismiss actually do. All
 * vertical gaps come from the normal_padding and small_padding dimension resources.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieConstants
import androidx.compose.foundation.BorderStroke
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButton
import java.util.Locale

/**
 * Internal; EmailUpdatedDialogContent wraps it and supplies the surface, shape and shadow around
 * it.
 */
@Composable
internal fun EmailUpdatedDialogBody(
    animationComposition: LottieComposition?,
    email: String,
    onForgotPasswordClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The fixed 250dp height reserves the same space whether or not animationComposition is
        // null or still loading, so the text below does not jump. IterateForever loops the
        // animation while the dialog is shown, and Crop fills the width by trimming the edges.
        LottieAnimation(
            composition = animationComposition,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(250.dp)
                    .padding(horizontal = dimensionResource(R.dimen.large_padding)),
            iterations = LottieConstants.IterateForever,
            contentScale = ContentScale.Crop,
        )

        // Repeats the large_padding horizontal inset so the text and buttons line up with the
        // animation's edges.
        Column(
            modifier =
                Modifier
                    .padding(horizontal = dimensionResource(R.dimen.large_padding)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.normal_padding)))
            Text(
                text = stringResource(R.string.popup_updated_email_title).uppercase(Locale.getDefault()),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.h5,
            )
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.normal_padding)))
            // The email is passed as a format argument to the resource string; centering keeps
            // wrapped lines balanced when the address is long.
            Text(
                text = stringResource(R.string.popup_updated_email_description, email),
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.normal_padding)))
            // The extra small_padding on each side makes this button narrower than the dismiss
            // button below, which fills the full width.
            ActionButton(
                text = stringResource(R.string.forgot_password_title),
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimensionResource(R.dimen.small_padding)),
                onClick = onForgotPasswordClick,
            )
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.small_padding)))
            // Styled as an outlined button: a transparent background with a 1dp Ivory border sets
            // it apart from the primary action above.
            ActionButton(
                text = stringResource(R.string.race_day_end_run_share__button_label_dismiss),
                modifier = Modifier.fillMaxWidth(),
                colors =
                    ButtonDefaults.buttonColors(
                        backgroundColor = Color.Transparent,
                    ),
                onClick = onDismiss,
                border = BorderStroke(1.dp, ThemeColors.Ivory),
            )
            // Trailing spacer gives the bottom the same normal_padding gap as the top of the
            // column.
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.normal_padding)))
        }
    }
}
