/*
 * Holds two composable lambdas as properties of a single object, so every reference gets the same
 * lambda instance. The first draws the profile icon in white with an empty content description.
 * The second renders a snackbar as an InfoSnack in red and white.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

import androidx.compose.foundation.layout.o0_2
import androidx.compose.material.Icon
import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.InfoSnack
import icons.ProfileIcon

object UserProfileScreenSingletons {
    val emptyTextLambda: @Composable () -> Unit = {
        val modifier = o0_2.h(Modifier, o0_2.a(12))
        val imageVector = ProfileIcon.imageVector()
        Icon(imageVector, "", modifier, ThemeColors.White)
    }

    /**
     * Only the message text of the SnackbarData is passed on; any other snackbar fields are not
     * used here.
     */
    val messageLambda: @Composable (SnackbarData) -> Unit = { snackbarData: SnackbarData ->
        InfoSnack(
            snackbarData.message,
            ThemeColors.Red,
            ThemeColors.White
        )
    }
}
