/*
 * Holds two composable lambdas for the account tab as single instances built once with
 * composableLambdaInstance, so every use passes the same object instead of allocating a new
 * lambda. One renders a snackbar's message through ErrorSnack; the other draws the header image.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.ui.common.ErrorSnack

/**
 * ComposableSingletons for AccountTabScreen.
 */
object ComposableSingletons {
    /**
     * Lambda-1: shows the error snack for a snackbar's message
     */
    val errorMessageComposable: ComposableLambda =
        composableLambdaInstance(
            key = -832728163,
            tracked = false,
            block = @Composable { snackbarData: SnackbarData ->
                ErrorSnack(snackbarData.message)
            }
        )

    /**
     * Lambda-2: shows the header image
     */
    val headerImageComposable: ComposableLambda =
        composableLambdaInstance(
            key = -692584873,
            tracked = false,
            block = @Composable {
                // Coil loads the drawable resource id as its model; full width with Crop scaling
                // trims an image of another aspect ratio around the center instead of letterboxing
                // it, and a null contentDescription leaves it as decoration for accessibility.
                AsyncImage(
                    model = R.drawable.adidas_confirmation_header,
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Crop
                )
            }
        )
}
