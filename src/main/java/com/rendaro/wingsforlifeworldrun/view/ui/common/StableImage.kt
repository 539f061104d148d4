/*
 * Shows a drawable resource as an Image through painterResource, cropping it to fill its bounds
 * unless another ContentScale is passed. The default null contentDescription marks the image as
 * decorative for accessibility services.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

@Composable
fun StableImage(
    @DrawableRes @RawRes imageResId: Int,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Crop
) {
    Image(
        modifier = modifier,
        painter = painterResource(imageResId),
        contentDescription = contentDescription,
        contentScale = contentScale,
    )
}
