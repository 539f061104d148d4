/*
 * Provides nine shared composables for use as slots. Three draw nothing, two show the literal text
 * SAVE, two show the positive logo image at full height and 75 dp wide, and two show a back button
 * whose click does nothing.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.rendaro.wingsforlifeworldrun.R

object ComposableSingletonsTopBoxKt {

    val lambda1: @Composable () -> Unit = {}

    val lambda2: @Composable () -> Unit = {}

    val lambda3: @Composable () -> Unit = {}

    val lambda4: @Composable () -> Unit = {
        Text("SAVE")
    }

    /**
     * The logo fills the parent's full height but is fixed at 75 dp wide, and it is passed an
     * empty content description.
     */
    val lambda5: @Composable () -> Unit = {
        Image(
            painterResource(R.drawable.ic_wflwr_logo_positive),
            "",
            Modifier.fillMaxHeight().width(75.dp)
        )
    }

    /**
     * The onClick handler is empty, so tapping this back button has no effect.
     */
    val lambda6: @Composable () -> Unit = {
        BackButton(onClick = {})
    }

    /**
     * Draws the same text as lambda4 but is a separate instance.
     */
    val lambda7: @Composable () -> Unit = {
        Text("SAVE")
    }

    val lambda8: @Composable () -> Unit = {
        Image(
            painterResource(R.drawable.ic_wflwr_logo_positive),
            "",
            Modifier.fillMaxHeight().width(75.dp)
        )
    }

    /**
     * Draws the same content as lambda6, including the empty click handler, as a separate
     * instance.
     */
    val lambda9: @Composable () -> Unit = {
        BackButton(onClick = {})
    }
}
