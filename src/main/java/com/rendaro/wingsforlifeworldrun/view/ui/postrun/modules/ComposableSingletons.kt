/*
 * Holds composable lambdas as values inside objects, so each one is created only once and then
 * shared: three icons tinted from ThemeColors, a race day tag, and content that draws nothing.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.postrun.modules

import androidx.compose.foundation.layout.z0_2
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.RoundedCornerTag
import iconvectors.ResultIconVector
import trackingicons.SurfaceTrackingFallback

object `ComposableSingletons$ResultsScreenKt` {
    // Draws nothing.
    val emptyContent: @Composable () -> Unit = {}
}

object `ComposableSingletons$RunResultContentKt` {
    val resultIcon: @Composable () -> Unit = {
        Icon(ResultIconVector.imageVector(), "", tint = ThemeColors.IconTint)
    }

    /**
     * A null content description marks this icon as decorative for accessibility services.
     */
    val trackingFallbackIcon: @Composable () -> Unit = {
        Icon(SurfaceTrackingFallback.imageVector(), null, tint = ThemeColors.WhiteAlt2)
    }

    /**
     * Unlike the other two icons, this one loads its vector from the app's drawable resources when
     * it is composed.
     */
    val cameraKitIcon: @Composable () -> Unit = {
        Icon(ImageVector.vectorResource(R.drawable.ic_camerakit), "", tint = ThemeColors.WhiteAlt2)
    }

    // Content of a RunDataView: the race day tag.
    val raceDayTag: @Composable z0_2.() -> Unit = {
        RoundedCornerTag(R.string.raceday_tag, ThemeColors.Cream)
    }

    // Content of a RunDataView that draws nothing.
    val emptyRunData: @Composable z0_2.() -> Unit = {}
}
