/*
 * Holds fixed composable lambdas for the preview screen's back, Snapchat, download and small share
 * icons, and for its snackbar. They are object properties, so each lambda instance is created
 * once, when the object is first used, and then shared by every caller. The back content stacks a
 * 32dp cropped close image and a 24dp tinted arrow. The Snapchat and download contents are
 * RowScope lambdas, and the share icon is sized to 18dp.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.camerakit

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.SnackbarData
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowBack
import androidx.compose.material.icons.outlined.Download
import androidx.compose.material.icons.outlined.Share
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.ErrorSnack
import com.rendaro.wingsforlifeworldrun.view.ui.common.InfoSnack

object ComposableSingletonsPreviewActivityKt {
    // Close background image with a back arrow on top of it
    val backButtonContent: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_close_32x32_bg),
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            contentScale = ContentScale.Crop
        )
        Icon(
            imageVector = Icons.Outlined.ArrowBack,
            contentDescription = "",
            modifier = Modifier.size(24.dp),
            tint = ThemeColors.iconTint
        )
    }

    // The "image saved" message is shown as an info snack, everything else as an error
    val snackbarContent: @Composable (SnackbarData) -> Unit = { snackbarData ->
        if (snackbarData.message == stringResource(R.string.camerakit_image_saved)) {
            // The match compares exact text with the string resolved for the current
            // configuration, so any message with different wording takes the error branch.
            InfoSnack(snackbarData.message, ThemeColors.infoSnackBackground, ThemeColors.infoSnackText)
        } else {
            ErrorSnack(snackbarData.message)
        }
    }

    /**
     * The RowScope receiver matches the content slot of Material buttons, which lay out their
     * children in a row.
     */
    val snapchatButtonContent: @Composable RowScope.() -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_snapchat),
            contentDescription = null,
            contentScale = ContentScale.Crop
        )
    }

    val downloadButtonContent: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Outlined.Download,
            contentDescription = "",
            tint = ThemeColors.iconTint
        )
    }

    /**
     * The fixed 18dp size keeps this share icon small whatever container it is placed in.
     */
    val smallIconContent: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Outlined.Share,
            contentDescription = "",
            modifier = Modifier.size(18.dp),
            tint = ThemeColors.iconTint
        )
    }
}
