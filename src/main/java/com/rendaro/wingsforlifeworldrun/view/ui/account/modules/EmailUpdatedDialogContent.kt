/*
 * Public entry point for the email-updated dialog. It wraps EmailUpdatedDialogBody in a Surface
 * with 6dp rounded corners and a drop shadow, passing all four parameters through unchanged.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.LottieComposition
import com.rendaro.wingsforlifeworldrun.R

@Composable
fun EmailUpdatedDialogContent(
    animationComposition: LottieComposition?,
    email: String,
    onForgotPasswordClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The same 6dp RoundedCornerShape is given to both shadow and Surface, so the shadow outline
    // matches the clipped corners; the elevation comes from the shadow_size dimension.
    Surface(
        modifier =
            Modifier
                .shadow(
                    elevation = dimensionResource(id = R.dimen.shadow_size),
                    shape = RoundedCornerShape(6.dp),
                ),
        shape = RoundedCornerShape(6.dp),
    ) {
        EmailUpdatedDialogBody(
            animationComposition = animationComposition,
            email = email,
            onForgotPasswordClick = onForgotPasswordClick,
            onDismiss = onDismiss,
        )
    }
}
