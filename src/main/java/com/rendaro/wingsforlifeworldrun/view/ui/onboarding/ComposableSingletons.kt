package com.rendaro.wingsforlifeworldrun.view.ui.onboarding

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

/**
 * Shared [Composable] lambdas of the onboarding permissions component.
 */
internal object ComposableSingletons {

    /** Shows the given vector drawable as a 24 dp image inside animated content. */
    val componentLambda: @Composable AnimatedContentScope.(Int) -> Unit = { iconRes ->
        Image(
            imageVector = ImageVector.vectorResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
        )
    }

}
