/*
 * Holds three prebuilt composable lambdas for the email login screen: two 24 dp brand icons and a
 * snackbar body. Each is built once, when the object is first used, and cast to a plain function
 * type. Callers can then pass them as slot content and share one instance instead of creating a
 * new lambda on each recomposition.
 */
package com.rendaro.wingsforlifeworldrun.ui.login.email

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.components.errorSnack
import com.rendaro.wingsforlifeworldrun.view.theme.BrandColors

/**
 * The suppression covers the casts below, from each composableLambdaInstance result to a plain
 * function type.
 */
@Suppress("UNCHECKED_CAST")
internal object ComposableSingletons {
    var googleIconLambda: (Composer, Int) -> Unit = composableLambdaInstance(1813389940, false, @Composable {
        Image(
            modifier = Modifier.size(24.dp),
            painter = painterResource(id = R.drawable.ic_google),
            contentDescription = "",
        )
    }) as (Composer, Int) -> Unit

    var facebookIconLambda: (Composer, Int) -> Unit = composableLambdaInstance(-93995811, false, @Composable {
        // Unlike the Google icon, this one is tinted with BrandColors.iconTint.
        Image(
            modifier = Modifier.size(24.dp),
            painter = painterResource(id = R.drawable.ic_facebook_iso),
            contentDescription = "",
            colorFilter = ColorFilter.tint(BrandColors.iconTint),
        )
    }) as (Composer, Int) -> Unit

    /**
     * Receives the host's SnackbarData and passes only its message to errorSnack.
     */
    var snackbarLambda: (SnackbarData, Composer, Int) -> Unit = composableLambdaInstance(-1100954381, false, @Composable { snackbarData: SnackbarData ->
        errorSnack(snackbarData.message)
    }) as (SnackbarData, Composer, Int) -> Unit
}
